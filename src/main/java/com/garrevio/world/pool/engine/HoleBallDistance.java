/*
 * Groups a hole position, a ball position and the distance between them.
 */
package com.garrevio.world.pool.engine;

import com.badlogic.gdx.math.Vector2;

class HoleBallDistance {
    Vector2 hole, ball;
    float distance;
}
