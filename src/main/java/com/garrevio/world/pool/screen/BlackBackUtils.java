/*
 * Makes full-size black overlays for screen changes, linked by one static flag. blackonActor fades
 * in over 0.3 s, sets the flag, and then runs the callback, which typically switches screens. The
 * new screen then calls blackoffActor, which uses up the flag and returns an overlay that fades
 * out and removes itself. The fade-out exists only after a fade-in has finished.
 */
package com.garrevio.world.pool.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.qs.assets.MyAssets;

/**
 * The black transition between screens: blackonActor fades in and then switches, blackoffActor
 * fades out on the new screen.
 */
public class BlackBackUtils {
    /**
     * Set only when a fade-in finishes and cleared by the next blackoffActor, so each fade-in
     * yields at most one fade-out.
     */
    private static boolean blackon;

    public static Actor blackonActor(float w, float h, final Runnable run) {
        Image black = black(w, h, 0);
        black.addAction(Actions.sequence(Actions.alpha(1, 0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                // The flag is set before the callback runs, so a screen shown inside the callback
                // already sees it.
                blackon = true;
                run.run();
            }
        })));
        return black;
    }

    /**
     * Null when no blackonActor switched to this screen.
     */
    public static Actor blackoffActor(float w, float h) {
        if (!blackon) {
            return null;
        }
        blackon = false;
        Image black = black(w, h, 1);
        // Left untouchable so the fading overlay does not take input from the new screen during
        // its 0.3 s.
        black.setTouchable(Touchable.disabled);
        black.addAction(Actions.sequence(Actions.alpha(0, 0.3f), Actions.removeActor()));
        return black;
    }

    private static Image black(float w, float h, float alpha) {
        // The white texture is tinted black by setColor below.
        Image black = new Image(MyAssets.getManager().get("tongyong/white.png", Texture.class));
        black.setSize(w, h);
        // Centred at (640, 360), the middle of the 1280x720 layout, and sized from the stage's
        // width and height.
        black.setPosition(640, 360, Align.center);
        black.setColor(0, 0, 0, alpha);
        return black;
    }
}
