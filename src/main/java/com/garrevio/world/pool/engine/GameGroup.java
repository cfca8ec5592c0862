package com.garrevio.world.pool.engine;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.garrevio.world.pool.Config;

public class GameGroup extends Group {
    public GameGroup() {
        setSize(Config.TABLE_WIDTH, Config.TABLE_HEIGHT);
    }
}
