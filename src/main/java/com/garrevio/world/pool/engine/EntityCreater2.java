/*
 * Turns level data into Ashley entities: one each for every cushion segment, every pocket and
 * every ball. Each entity is added to the engine and also appended to the caller's array, so the
 * game state can reach it later. Adding a ball entity triggers GameGroupSystem's listener, which
 * places its actor, so that system must already be in the engine.
 */
package com.garrevio.world.pool.engine;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.garrevio.world.pool.actor.BallActor;
import com.garrevio.world.pool.actor.BallData;
import com.garrevio.world.pool.actor.BoardData;
import com.garrevio.world.pool.component.BallComponent;
import com.garrevio.world.pool.component.PoolBall;
import com.garrevio.world.pool.component.PoolEdge;
import com.garrevio.world.pool.component.PoolHole;

public class EntityCreater2 {
    public static void createEdges(Engine engine, BoardData boardData, Array<Entity> edges) {
        for (Vector2[] s : boardData.edges) {
            PoolEdge edge = new PoolEdge();
            // The endpoints are copied, so the components do not share vectors with the board
            // data.
            edge.p1.set(s[0]);
            edge.p2.set(s[1]);
            Entity e = new Entity().add(edge);
            engine.addEntity(e);
            edges.add(e);
        }
    }

    public static void createHoles(Engine engine, BoardData boardData, Array<Entity> holes) {
        for (Vector2 p : boardData.holes) {
            PoolHole hole = new PoolHole();
            hole.x = p.x;
            hole.y = p.y;
            Entity e = new Entity().add(hole);
            engine.addEntity(e);
            holes.add(e);
        }
    }

    public static void createBalls(Engine engine, Array<Entity> balls, Array<BallData> ballDatas, PotListener potListener) {
        for (BallData d : ballDatas) {
            PoolBall ball = new PoolBall();
            ball.x = d.position.x;
            ball.y = d.position.y;
            // Only createWhite2 passes null; a potted white is never removed, so it needs no
            // listener.
            ball.potListener = potListener;
            BallComponent bc = new BallComponent();
            bc.actor = new BallActor(d.number);
            Entity e = new Entity().add(ball).add(bc);
            engine.addEntity(e);
            balls.add(e);
        }
    }

    public static Entity createWhite2(Engine engine, Vector2 position) {
        Array<Entity> white = new Array<>();
        // Number 0 gives the white its texture; the temporary array only serves to collect the one
        // entity.
        createBalls(engine, white, Array.with(new BallData(position, 0)), null);
        return white.first();
    }
}
