/*
 * Gives an entity a scene actor, which GameGroupSystem places in gameMid while the entity lives.
 */
package com.garrevio.world.pool.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorComponent implements Component {
    public Actor actor;

    public ActorComponent(Actor actor) {
        this.actor = actor;
    }
}
