// Stand-in for the maker's shared library (com.qs): a Stage on the extend viewport.
package com.qs.stage;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

public class ShipeiStage extends Stage {
    public ShipeiStage(Viewport viewport, Batch batch) {
        super(viewport, batch);
    }

    /**
     * How much the 1280x720 design must grow to cover the extended world.
     */
    public float getModScale() {
        return Math.max(getWidth() / 1280f, getHeight() / 720f);
    }
}
