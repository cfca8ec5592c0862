/*
 * Builds a help panel from a UI-editor layout and hides the banner ad while the panel is up. The
 * close button and a timer queued at construction both end in hide(), and onclose puts the banner
 * back.
 */
package com.garrevio.world.pool.panel;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.garrevio.world.pool.PoolGame;
import com.qs.assets.MyAssets;
import com.qs.listener.ShadowClickListener;
import com.qs.ui.ManagerUIEditor;

/**
 * Explains the cue and the power bar; closes by its button or after the given seconds.
 */
public class StickPanel extends Panel {

    public StickPanel(int seconds) {
        // The layout must contain actors named back and button_close; findActor returns null for a
        // missing name, and the next lines would then throw.
        Group group = (Group) MyAssets.getManager().get("ccs/game/stickPanel.json", ManagerUIEditor.class).createGroup();
        maindia.addActor(group);
        group.findActor("back").setTouchable(Touchable.enabled);
        group.findActor("button_close").setTouchable(Touchable.enabled);
        group.findActor("button_close").addListener(new ShadowClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });
        // The timer is an action on the panel itself, so it counts down only while the panel is
        // acting on a stage. For example, GameView passes 15, which closes the panel after 15
        // seconds.
        addAction(Actions.sequence(Actions.delay(seconds), Actions.run(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        })));
        // The banner is hidden here and shown again in onclose, so each panel's two calls pair up.
        PoolGame.getGame().platformAll.doodleHelper.showBanner(false);
    }

    @Override
    protected void onclose() {
        PoolGame.getGame().platformAll.doodleHelper.showBanner(true);
    }
}
