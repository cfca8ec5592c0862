package com.garrevio.world.pool.view;

import com.garrevio.world.pool.engine.tuto.GameEngineTutorial;

/**
 * The cue of the tutorial screen.
 */
public class GameMidStickViewTutorial extends GameMidStickView {
    public GameMidStickViewTutorial(GameEngineTutorial gameEngine) {
        super(gameEngine.engine);
    }
}
