// Stand-in for the maker's shared library (com.qs): a click listener that darkens its actor
// while it is pressed.
package com.qs.listener;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ShadowClickListener extends ClickListener {

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        shade(event.getListenerActor(), 0.6f);
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        shade(event.getListenerActor(), 1f);
        super.touchUp(event, x, y, pointer, button);
    }

    private static void shade(Actor actor, float value) {
        actor.getColor().set(value, value, value, actor.getColor().a);
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                shade(child, value);
            }
        }
    }
}
