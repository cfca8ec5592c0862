/*
 * A pocket's centre; a ball within 1.5 radii of it starts falling.
 */
package com.garrevio.world.pool.component;

import com.badlogic.ashley.core.Component;

public class PoolHole implements Component {
    public float x, y;
}
