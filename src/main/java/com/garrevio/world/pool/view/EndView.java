/*
 * Base for the end-of-play panels. It loads a layout into the panel's dialog group and turns off
 * closing by a tap on the backdrop. Subclasses get button(), which links a named actor to a click
 * sound plus a Runnable, and home(), which returns to the menu.
 */
package com.garrevio.world.pool.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.garrevio.world.pool.PoolGame;
import com.garrevio.world.pool.panel.Panel;
import com.garrevio.world.pool.screen.MenuScreen2;
import com.garrevio.world.pool.sound.SoundPlayer;
import com.qs.assets.MyAssets;
import com.qs.listener.ShadowClickListener;
import com.qs.ui.ManagerUIEditor;

/**
 * A panel at the end of play, which a tap on the backdrop does not close.
 */
abstract class EndView extends Panel {
    /**
     * The loaded layout, kept so subclasses can find buttons and labels by name.
     */
    protected final Group group;

    EndView(String layout) {
        group = (Group) MyAssets.getManager().get(layout, ManagerUIEditor.class).createGroup();
        maindia.addActor(group);
        // Touches on the backdrop hit it rather than actors below, and the empty backhit makes
        // them do nothing.
        group.findActor("back").setTouchable(Touchable.enabled);
    }

    /**
     * Left empty so a backdrop tap keeps the panel open, and the player must pick a button.
     */
    @Override
    protected void backhit() {
    }

    protected void button(String name, final Runnable run) {
        // The name must exist in the layout, or findActor returns null and this line throws.
        group.findActor(name).setTouchable(Touchable.enabled);
        group.findActor(name).addListener(new ShadowClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The sound starts before the action, even when the action switches the screen.
                SoundPlayer.instance.playsound("sounds/Setting_Click.ogg");
                run.run();
            }
        });
    }

    protected void home() {
        button("button_home", new Runnable() {
            @Override
            public void run() {
                // Opens the menu with openPlay false, so no PlayPanel is shown.
                PoolGame.getGame().setScreen(new MenuScreen2());
            }
        });
    }
}
