// Stand-in for the maker's shared library (com.qs): an actor that draws a nine-patch.
package com.qs.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MyNinePatchActor extends Actor {
    private final NinePatch patch;

    public MyNinePatchActor(NinePatch patch) {
        this.patch = patch;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        patch.draw(batch, getX(), getY(), getWidth(), getHeight());
    }
}
