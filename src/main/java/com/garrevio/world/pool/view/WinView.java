/*
 * End panel for a cleared level that shows the score and stars from the shared game state. Next
 * moves to the following level through the menu, with its PlayPanel open. Replay restarts the
 * screen, and home goes back to the menu.
 */
package com.garrevio.world.pool.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.garrevio.world.pool.PoolGame;
import com.garrevio.world.pool.data.LevelData;
import com.garrevio.world.pool.engine.GameStateData;
import com.garrevio.world.pool.screen.GameScreen2;
import com.garrevio.world.pool.screen.MenuScreen2;

/**
 * The cleared level: score and stars; next, replay and home.
 */
public class WinView extends EndView {

    public WinView() {
        super("ccs/game/winView.json");
        ((Label) group.findActor("text_score")).setText("SCORE " + GameStateData.instance.score);
        for (int s = 1; s <= 3; s++) {
            // Star s shows when at least s stars were earned.
            group.findActor("star" + s).setVisible(GameStateData.instance.star >= s);
        }
        button("button_next", new Runnable() {
            @Override
            public void run() {
                PoolGame game = PoolGame.getGame();
                // On the last level there is nothing to advance to, so the menu opens without a
                // panel.
                if (game.gameid + 1 < LevelData.instance.levelpath.size) {
                    game.gameid++;
                    // gameid and levelFile change before the screen switch, since
                    // MenuScreen2(true) builds its PlayPanel from them.
                    game.levelFile = Gdx.files.internal("Levels/" + LevelData.instance.levelpath.get(game.gameid));
                    game.setScreen(new MenuScreen2(true));
                } else {
                    game.setScreen(new MenuScreen2());
                }
            }
        });
        button("button_replay", new Runnable() {
            @Override
            public void run() {
                PoolGame.getGame().setScreen(new GameScreen2());
            }
        });
        home();
    }
}
