package com.garrevio.world.pool.view;

import com.garrevio.world.pool.engine.tuto.GameEngineTutorial;

/**
 * The aim line of the tutorial screen.
 */
public class GameMidViewTutorial extends GameMidView {
    public GameMidViewTutorial(GameEngineTutorial gameEngine) {
        super(gameEngine.engine);
    }
}
