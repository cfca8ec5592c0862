// Stand-in for the maker's shared library (com.qs): the game's viewport.
package com.qs.stage;

import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class ShipeiExtendViewport extends ExtendViewport {
    public ShipeiExtendViewport(float minWorldWidth, float minWorldHeight) {
        super(minWorldWidth, minWorldHeight);
    }
}
