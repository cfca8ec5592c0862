package com.garrevio.world.pool.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import com.garrevio.world.pool.engine.PotListener;

public class PoolBall implements Component {
    public float x, y;
    public Quaternion quat = new Quaternion();
    public float vis = 1;
    public Vector2 velocity = new Vector2();
    // Surface velocity from spin; the ball rolls without slipping when it equals velocity.
    public Vector2 rollVelocity = new Vector2();
    public float rroll;
    public boolean falling;
    public Entity fallHole;
    public PotListener potListener;
}
