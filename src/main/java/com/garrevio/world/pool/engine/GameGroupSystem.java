/*
 * Registers itself as an entity listener when it joins the engine and has no per-frame update.
 * When an entity enters, it adds the ball's actor centred on the ball, or else the entity's plain
 * actor; when the entity leaves, it removes that actor from the scene.
 */
package com.garrevio.world.pool.engine;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.garrevio.world.pool.component.ActorComponent;
import com.garrevio.world.pool.component.BallComponent;
import com.garrevio.world.pool.component.PoolBall;

/**
 * Keeps the scene in step with the engine: ball actors live in gameGroup, other actors in gameMid.
 */
public class GameGroupSystem extends EntitySystem implements EntityListener {
    public GameGroup gameGroup;
    private Group gameMid;

    public GameGroupSystem(GameGroup gameGroup, Group gameMid, Group gameUp) {
        this.gameGroup = gameGroup;
        this.gameMid = gameMid;
    }

    @Override
    public void addedToEngine(Engine engine) {
        // One listener serves both families; entityAdded tells them apart by whether a
        // BallComponent is present.
        engine.addEntityListener(Family.all(BallComponent.class).get(), this);
        engine.addEntityListener(Family.all(ActorComponent.class).get(), this);
    }

    @Override
    public void removedFromEngine(Engine engine) {
        engine.removeEntityListener(this);
    }

    @Override
    public void entityAdded(Entity entity) {
        BallComponent bc = entity.getComponent(BallComponent.class);
        if (bc != null) {
            PoolBall b = entity.getComponent(PoolBall.class);
            // Align.center puts the actor's middle on the ball's stored position, which the
            // physics keeps as the ball's centre.
            bc.actor.setPosition(b.x, b.y, Align.center);
            gameGroup.addActor(bc.actor);
        } else {
            gameMid.addActor(entity.getComponent(ActorComponent.class).actor);
        }
    }

    @Override
    public void entityRemoved(Entity entity) {
        BallComponent bc = entity.getComponent(BallComponent.class);
        (bc != null ? bc.actor : entity.getComponent(ActorComponent.class).actor).remove();
    }
}
