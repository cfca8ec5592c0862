/*
 * Builds the drawn form of one numbered ball: a group one ball diameter wide holding a shadow and
 * the ball picture, each centred on its origin so that rotation and scaling turn about the middle.
 * Both textures come from the shared asset manager, so "balls/<number>.png" and the shadow must be
 * loaded first.
 */
package com.garrevio.world.pool.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.garrevio.world.pool.Config;
import com.qs.assets.MyAssets;

public class BallActor extends Group {
    public BallImage ball;
    public Image shadow;

    public BallActor(int number) {
        float d = 2 * Config.BALL_RADIUS;
        setSize(d, d);
        setOrigin(Align.center);
        shadow = new Image(MyAssets.getManager().get("balls/shadow.png", Texture.class));
        ball = new BallImage(MyAssets.getManager().get("balls/" + number + ".png", Texture.class));
        // The shadow sits 6 units right of and below the ball, and it is added first so the ball
        // covers it.
        shadow.setBounds(6, -6, d, d);
        ball.setSize(d, d);
        shadow.setOrigin(Align.center);
        ball.setOrigin(Align.center);
        addActor(shadow);
        addActor(ball);
    }

    public static class BallImage extends Image {
        // Ball rotation, set from PoolBall.quat by PhysicalRenderSystem2.
        public final Matrix4 matrix4 = new Matrix4();

        public BallImage(Texture texture) {
            super(texture);
        }
    }
}
