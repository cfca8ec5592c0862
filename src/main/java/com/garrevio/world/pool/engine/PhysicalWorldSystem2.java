/*
 * Each update spends the frame's time in fixed steps, then sets stillRunning when any live ball is
 * still falling or moving. A step first moves each ball alone, applying pocket fall, friction and
 * spin, cushion rebounds and capture, and then separates overlapping pairs. A potted ball other
 * than the white loses its entity and notifies its PotListener; a potted white only sets whitedie.
 */
package com.garrevio.world.pool.engine;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import com.garrevio.world.pool.Config;
import com.garrevio.world.pool.component.PoolBall;
import com.garrevio.world.pool.component.PoolEdge;
import com.garrevio.world.pool.component.PoolHole;

/**
 * Ball physics in table units, advanced in fixed steps of 1/480 s. Config values are read on every
 * step, so they can be tuned while playing.
 */
public class PhysicalWorldSystem2 extends EntitySystem {
    public boolean stillRunning;
    private static final float STEP = 1 / 480f;
    private float time;
    private ImmutableArray<Entity> balls, holes, edges;
    /**
     * Scratch objects reused within a step; their values do not carry over between uses.
     */
    private final Vector2 n = new Vector2(), t = new Vector2();
    private final Quaternion q = new Quaternion();

    @Override
    public void addedToEngine(Engine engine) {
        // Ashley keeps these views up to date, so balls added or removed later are seen without
        // fetching them again.
        balls = engine.getEntitiesFor(Family.all(PoolBall.class).get());
        holes = engine.getEntitiesFor(Family.all(PoolHole.class).get());
        edges = engine.getEntitiesFor(Family.all(PoolEdge.class).get());
    }

    @Override
    public void update(float deltaTime) {
        // Paused time is dropped rather than stored, so play resumes without a burst of steps.
        if (GameStateData.instance.status.equals("pause")) return;
        // A frame of 1/60 s runs 8 steps; any leftover shorter than one step waits in time for the
        // next frame.
        for (time += deltaTime; time >= STEP; time -= STEP) step(STEP);
        stillRunning = false;
        for (int i = 0; i < balls.size(); i++) {
            PoolBall b = balls.get(i).getComponent(PoolBall.class);
            if (!balls.get(i).isScheduledForRemoval() && (b.falling || !b.velocity.isZero() || !b.rollVelocity.isZero())) stillRunning = true;
        }
    }

    private void step(float dt) {
        GameStateData g = GameStateData.instance;
        float r = Config.BALL_RADIUS, cap = 1.5f * r, k2 = Config.ROLL_K * Config.ROLL_K;
        // Backwards, as a pot outside engine.update removes the ball at once.
        for (int i = balls.size() - 1; i >= 0; i--) {
            Entity e = balls.get(i);
            PoolBall b = e.getComponent(PoolBall.class);
            // The potted white stays at vis 0 while whitedie is set and is skipped until endRound
            // restores it.
            if (e.isScheduledForRemoval() || b.vis <= 0 && g.whitedie) continue;
            Vector2 v = b.velocity, rv = b.rollVelocity;
            if (b.falling) {
                PoolHole h = b.fallHole.getComponent(PoolHole.class);
                v.add(n.set(h.x - b.x, h.y - b.y).nor().scl(Config.GRAVITY * dt));
                b.x += v.x * dt;
                b.y += v.y * dt;
                // The pocket's rim keeps the ball inside the capture circle.
                n.set(b.x - h.x, b.y - h.y);
                if (n.len() > cap) {
                    n.setLength(cap);
                    b.x = h.x + n.x;
                    b.y = h.y + n.y;
                    n.nor();
                    v.mulAdd(n, -Math.max(0, v.dot(n)));
                }
                // vis falls by 4 per second, so a fall lasts a quarter of a second.
                if ((b.vis -= dt * 4) > 0) continue;
                b.vis = 0;
                b.falling = false;
                if (e == g.white) {
                    g.whitedie = true;
                    v.setZero();
                    rv.setZero();
                    b.rroll = 0;
                } else {
                    getEngine().removeEntity(e);
                    // The ball leaves the game list before the listener runs, so endRound sees the
                    // shorter list.
                    g.balls.removeValue(e, true);
                    if (b.potListener != null) b.potListener.onPotBall(e, b.fallHole);
                }
                continue;
            }
            n.set(v).sub(rv);
            float slip = n.len();
            // Sliding: a friction change of FORCE·dt along the slip slows the travel and shifts
            // the surface by k2 times as much, so the slip shrinks by (1+k2)·FORCE·dt.
            if (slip > (1 + k2) * Config.FORCE * dt) {
                n.scl(Config.FORCE * dt / slip);
                v.sub(n);
                rv.mulAdd(n, k2);
            } else if (slip > 0) {
                rv.set(v.sub(n.scl(1 / (1 + k2))));
            } else {
                // Pure rolling: speed drops by ROLLFORCE·dt, and when it reaches zero the side
                // spin stops too.
                float s = v.len() - Config.ROLLFORCE * dt;
                if (s > 0) {
                    v.setLength(s);
                } else {
                    v.setZero();
                    b.rroll = 0;
                }
                rv.set(v);
            }
            float w = rv.len();
            // Turns the ball about the horizontal axis across its surface velocity by w·dt/r
            // radians; nor keeps the quaternion at unit length despite rounding.
            if (w > 0) b.quat.mulLeft(q.setFromAxisRad(-rv.y, rv.x, 0, w * dt / r)).nor();
            b.rroll -= b.rroll * Config.ROLLW_FORCE_K * dt;
            b.x += v.x * dt;
            b.y += v.y * dt;
            for (int j = 0; j < edges.size(); j++) {
                PoolEdge ed = edges.get(j).getComponent(PoolEdge.class);
                float d = LineCross.PointToSegDist(b.x, b.y, ed.p1.x, ed.p1.y, ed.p2.x, ed.p2.y);
                // Skips cushions out of reach, and a centre lying exactly on the line, which gives
                // no direction to push along.
                if (d >= r || d == 0) continue;
                Intersector.nearestSegmentPoint(ed.p1, ed.p2, n.set(b.x, b.y), n);
                // n becomes the unit normal from the cushion to the ball, and the ball is pushed
                // out until it just touches.
                n.set(b.x - n.x, b.y - n.y).scl(1 / d);
                b.x += n.x * (r - d);
                b.y += n.y * (r - d);
                float vn = v.dot(n);
                // A ball already moving away gets only the push-out, no rebound.
                if (vn >= 0) continue;
                // Side spin bends the rebound along the cushion: with BLOCKER_FORCE 1200, by a
                // quarter of the spin's surface speed. rroll < 0 (cue ball hit on its right)
                // bends it to the shooter's right.
                float k = Config.BLOCKER_FORCE / 4800;
                t.set(n.y, -n.x).scl(b.rroll * r * k);
                v.mulAdd(n, -2 * vn).scl(Config.BLOCK_HIT_LOST).add(t);
                rv.mulAdd(n, -2 * rv.dot(n)).scl(Config.BLOCK_HIT_LOST).add(t);
                // Each rebound uses up part of the side spin.
                b.rroll *= Math.max(0, 1 - k * k2);
            }
            for (int j = 0; j < holes.size(); j++) {
                PoolHole h = holes.get(j).getComponent(PoolHole.class);
                // Squared distances avoid a root; the first pocket in range takes the ball.
                if (Vector2.dst2(b.x, b.y, h.x, h.y) < cap * cap) {
                    b.falling = true;
                    b.fallHole = holes.get(j);
                    break;
                }
            }
        }
        for (int i = 0; i < balls.size(); i++) {
            Entity ea = balls.get(i);
            PoolBall a = ea.getComponent(PoolBall.class);
            // Pairs skip balls that are being removed, falling or hidden, so the potted white
            // collides with nothing.
            if (ea.isScheduledForRemoval() || a.falling || a.vis <= 0) continue;
            for (int j = i + 1; j < balls.size(); j++) {
                Entity ec = balls.get(j);
                PoolBall c = ec.getComponent(PoolBall.class);
                if (ec.isScheduledForRemoval() || c.falling || c.vis <= 0) continue;
                n.set(c.x - a.x, c.y - a.y);
                float d = n.len();
                if (d >= 2 * r || d == 0) continue;
                n.scl(1 / d);
                // Each ball moves half the overlap, which leaves the pair just touching.
                float o = r - d / 2;
                a.x -= n.x * o;
                a.y -= n.y * o;
                c.x += n.x * o;
                c.y += n.y * o;
                // Equal masses: the velocities along the line of centres are swapped; spin stays.
                float rel = a.velocity.dot(n) - c.velocity.dot(n);
                // Only approaching pairs exchange: if a moves at 100 straight at a still c, rel is
                // 100, so a stops and c leaves at 100.
                if (rel > 0) {
                    a.velocity.mulAdd(n, -rel);
                    c.velocity.mulAdd(n, rel);
                }
            }
        }
    }
}
