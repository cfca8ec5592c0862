package com.garrevio.world.pool.engine;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.garrevio.world.pool.Config;

public class GameGroup extends Group {
    public GameGroup() {
        setSize(Config.TABLE_WIDTH, Config.TABLE_HEIGHT);
        // Touches fall through the balls to the aiming area beneath.
        setTouchable(Touchable.disabled);
    }
}
