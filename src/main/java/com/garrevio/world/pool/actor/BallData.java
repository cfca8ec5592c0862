/*
 * A ball's start position and number; the number picks its texture, and 0 is the white.
 */
package com.garrevio.world.pool.actor;

import com.badlogic.gdx.math.Vector2;

public class BallData {
    public Vector2 position;
    public int number;

    public BallData(Vector2 position, int number) {
        this.position = position;
        this.number = number;
    }
}
