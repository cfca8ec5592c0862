/*
 * Each act does three things. It first applies a pending tapped aim. It then shows itself only
 * when physics is still and the white ball has not died. When flagged, it recomputes the aim line:
 * a ray from the white ball along forceTarget stops at the nearest ball contact or cushion
 * contact, and the line and ghost ball are drawn there. It also sets onShootLineBall to whether a
 * ball, rather than a cushion, is hit first.
 */
package com.garrevio.world.pool.view;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.garrevio.world.pool.Config;
import com.garrevio.world.pool.component.PoolBall;
import com.garrevio.world.pool.component.PoolEdge;
import com.garrevio.world.pool.engine.EntityMethod2;
import com.garrevio.world.pool.engine.GameEngine;
import com.garrevio.world.pool.engine.GameGroup;
import com.garrevio.world.pool.engine.GameStateData;
import com.garrevio.world.pool.engine.LineCross;
import com.garrevio.world.pool.engine.PhysicalWorldSystem2;
import com.qs.assets.MyAssets;

/**
 * The aim line from the white ball to the first ball or cushion on its way, with the ghost ball
 * there. Drawn in table units, like the game group.
 */
public class GameMidView extends GameGroup {
    private final Engine engine;
    private final Image line = new Image(MyAssets.getManager().get("ccs/images/line.png", Texture.class));
    private final Image ghost = new Image(MyAssets.getManager().get("ccs/images/ghost.png", Texture.class));

    public GameMidView(GameEngine gameEngine) {
        this(gameEngine.engine);
    }

    protected GameMidView(Engine engine) {
        this.engine = engine;
        setOrigin(Align.center);
        setScale(0.34118468f);
        setPosition(640, 360, Align.center);
        line.setHeight(10);
        line.setOrigin(0, 5);
        ghost.setSize(2 * Config.BALL_RADIUS, 2 * Config.BALL_RADIUS);
        addActor(line);
        addActor(ghost);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        GameStateData data = GameStateData.instance;
        // A tap hands its aim over by flag: the tapped direction is copied in and a redraw is
        // requested.
        if (data.forceTap) {
            data.forceTap = false;
            data.forceTarget.set(data.forceTargetTap);
            data.needUpdateShootline = true;
        }
        setVisible(!engine.getSystem(PhysicalWorldSystem2.class).stillRunning && !data.whitedie);
        // With no white ball yet, the flag stays set, so the line is drawn as soon as one exists.
        if (data.needUpdateShootline && data.white != null) {
            data.needUpdateShootline = false;
            updateShootline(data);
        }
    }

    private void updateShootline(GameStateData data) {
        Vector2 white = EntityMethod2.getComponentPosition(data.white);
        // The ray reaches two table widths, so it crosses the whole table from any spot on it.
        Vector2 far = new Vector2(data.forceTarget).setLength(Config.TABLE_WIDTH * 2).add(white);
        // Starts at the ray's far end, so with nothing in the way the line runs all the way there.
        Vector2 hit = new Vector2(far);
        Vector2 a = new Vector2(), b = new Vector2();
        data.onShootLineBall = false;
        // Two balls touch when their centres are 2R apart. Intersecting the ray with a circle of
        // radius 2R round each ball (squared radius passed) gives the white centre at contact,
        // stored in a.
        float r = 2 * Config.BALL_RADIUS;
        for (Entity ball : data.balls) {
            PoolBall pb = ball.getComponent(PoolBall.class);
            // Balls already falling into a pocket are skipped; a nearer contact replaces hit.
            if (!pb.falling && LineCross.LineInterCircle(white, far, new Vector2(pb.x, pb.y), r * r, a, b) > 0
                    && a.dst2(white) < hit.dst2(white)) {
                hit.set(a);
                data.onShootLineBall = true;
            }
        }
        // A cushion stops the line where the ball's edge would touch it.
        Vector2 cross = new Vector2();
        // One ball radius along the aim; subtracting it from the cushion crossing gives the white
        // centre when its edge meets the cushion.
        Vector2 back = new Vector2(data.forceTarget).setLength(Config.BALL_RADIUS);
        for (Entity edge : data.edges) {
            PoolEdge pe = edge.getComponent(PoolEdge.class);
            // cross.sub changes cross in place, so hit receives the pulled-back point. Example: a
            // crossing 500 units away puts the ghost 500 − BALL_RADIUS along the aim.
            if (LineCross.get_segment_intersection(white, far, pe.p1, pe.p2, cross)
                    && cross.sub(back).dst2(white) < hit.dst2(white)) {
                hit.set(cross);
                // A cushion nearer than every ball contact means the first thing struck is not a
                // ball.
                data.onShootLineBall = false;
            }
        }
        // With height 10 and origin (0, 5), moving the line down by 5 centres it on the white
        // ball, and rotation turns it about the ball centre.
        line.setPosition(white.x, white.y - 5);
        line.setWidth(hit.dst(white));
        line.setRotation(new Vector2(hit).sub(white).angleDeg());
        ghost.setPosition(hit.x, hit.y, Align.center);
    }
}
