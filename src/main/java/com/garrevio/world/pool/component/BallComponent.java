/*
 * Holds a ball entity's actor, which GameGroupSystem keeps in gameGroup.
 */
package com.garrevio.world.pool.component;

import com.badlogic.ashley.core.Component;
import com.garrevio.world.pool.actor.BallActor;

public class BallComponent implements Component {
    public BallActor actor;
}
