/*
 * A cushion as the segment p1 to p2, which balls rebound from.
 */
package com.garrevio.world.pool.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Vector2;

public class PoolEdge implements Component {
    public final Vector2 p1 = new Vector2(), p2 = new Vector2();
}
