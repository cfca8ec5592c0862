/*
 * Small helpers that read or write a ball's PoolBall through its entity. The setters copy the
 * given vectors instead of keeping them, and they expect the entity to carry a PoolBall.
 */
package com.garrevio.world.pool.engine;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector2;
import com.garrevio.world.pool.component.PoolBall;
import com.garrevio.world.pool.component.PoolHole;

public class EntityMethod2 {
    // A new vector, from the ball's position, or the hole's when the entity is not a ball.
    public static Vector2 getComponentPosition(Entity e) {
        PoolBall b = e.getComponent(PoolBall.class);
        if (b != null) return new Vector2(b.x, b.y);
        // An entity with neither component leaves h null, and the next line throws.
        PoolHole h = e.getComponent(PoolHole.class);
        return new Vector2(h.x, h.y);
    }

    public static void setVelocity(Entity e, Vector2 v) {
        e.getComponent(PoolBall.class).velocity.set(v);
    }

    public static void setRollVelocity(Entity e, Vector2 v) {
        e.getComponent(PoolBall.class).rollVelocity.set(v);
    }

    public static void setRRoll(Entity e, float rroll) {
        e.getComponent(PoolBall.class).rroll = rroll;
    }

    public static void setPosition(Entity e, Vector2 p) {
        PoolBall b = e.getComponent(PoolBall.class);
        b.x = p.x;
        b.y = p.y;
    }
}
