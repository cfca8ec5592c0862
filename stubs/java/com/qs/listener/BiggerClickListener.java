// Stand-in for the maker's shared library (com.qs): a click listener that scales its actor by a
// factor while it is pressed.
package com.qs.listener;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class BiggerClickListener extends ClickListener {
    private final Actor actor;
    private final float scale;

    public BiggerClickListener(Actor actor, float scale) {
        this.actor = actor;
        this.scale = scale;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        actor.setScale(scale);
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        actor.setScale(1);
        super.touchUp(event, x, y, pointer, button);
    }
}
