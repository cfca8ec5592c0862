/*
 * An end panel offering a rewarded video. When the video's callback runs, the shared game state
 * gets three more lives and its status goes back to idle. The aim line is marked for redrawing and
 * the panel closes. Giving up swaps this panel for a LoseView.
 */
package com.garrevio.world.pool.view;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.garrevio.world.pool.PoolGame;
import com.garrevio.world.pool.engine.GameStateData;

/**
 * Out of lives: a video gives three more and play goes on, or the level is given up.
 */
public class ContinueView extends EndView {

    public ContinueView() {
        super("ccs/game/continueView.json");
        button("button_video", new Runnable() {
            @Override
            public void run() {
                PoolGame.getGame().platformAll.doodleHelper.showVideoAds(new Runnable() {
                    @Override
                    public void run() {
                        GameStateData.instance.life += 3;
                        GameStateData.instance.status = "idle";
                        // Makes GameMidView recompute the aim line on its next act.
                        GameStateData.instance.needUpdateShootline = true;
                        hide();
                    }
                });
            }
        });
        button("button_giveup", new Runnable() {
            @Override
            public void run() {
                // Read before hide, so the LoseView goes onto the same stage even if hiding
                // detaches this panel.
                Stage stage = getStage();
                hide();
                stage.addActor(new LoseView());
            }
        });
    }
}
