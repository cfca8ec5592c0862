/*
 * Called by the physics when a ball other than the white finishes falling into a hole.
 */
package com.garrevio.world.pool.engine;

import com.badlogic.ashley.core.Entity;

public interface PotListener {
    void onPotBall(Entity ball, Entity hole);
}
