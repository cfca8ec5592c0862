/*
 * End panel for a lost level. Retry opens a new GameScreen2 with the game's level fields
 * unchanged, and home returns to the menu through EndView.
 */
package com.garrevio.world.pool.view;

import com.garrevio.world.pool.PoolGame;
import com.garrevio.world.pool.screen.GameScreen2;

/**
 * The lost level: retry or home.
 */
public class LoseView extends EndView {

    public LoseView() {
        super("ccs/game/loseView.json");
        button("button_retry", new Runnable() {
            @Override
            public void run() {
                PoolGame.getGame().setScreen(new GameScreen2());
            }
        });
        home();
    }
}
