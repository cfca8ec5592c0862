// The host's part under Robolectric, a stand-in for the device's GL thread: it starts
// MainActivity, hands the game a GL stand-in, and drives frames of 1/30 s of the device's clock.
// Touches go to the game's view and keys to the activity, as a device sends them. The media
// player is told each sound lasts an hour, since it cannot read the files.
package com.garrevio.world.pool.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.garrevio.world.pool.MainActivity;
import com.garrevio.world.pool.PoolGame;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public class GameHost {
    public static final float FRAME = 1 / 30f;
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    private AndroidGraphics graphics;

    /**
     * Starts MainActivity as a user does; frames are not driven yet.
     */
    public GameHost() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Hands the game its GL surface of 1280x720, which creates the game, and drives one frame.
     */
    public GameHost surface() {
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.setGL20(gl(GL20.class));
        graphics.onSurfaceChanged(gl(GL10.class), 1280, 720);
        frame();
        return this;
    }

    /**
     * The device's clock moves on by a frame, then the frame is drawn.
     */
    public void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos((long) (FRAME * 1e9)));
        graphics.onDrawFrame(null);
    }

    public void frames(float seconds) {
        for (int i = 0; i < seconds / FRAME; i++) {
            frame();
        }
    }

    public Screen screen() {
        return PoolGame.getGame().getScreen();
    }

    /**
     * Drives frames until the screen is of that type, for at most a minute of real time: the
     * assets load on another thread.
     */
    public <T extends Screen> T until(Class<T> type) {
        long end = System.currentTimeMillis() + 60000;
        while (!type.isInstance(screen()) && System.currentTimeMillis() < end) {
            frame();
        }
        if (!type.isInstance(screen())) {
            throw new AssertionError("screen is " + screen() + ", not " + type.getSimpleName());
        }
        return type.cast(screen());
    }

    /**
     * A finger down and up at a point of the 1280x720 design, y upwards.
     */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frames(0.2f);
    }

    /**
     * A finger put down, moved in steps to the end point, and lifted.
     */
    public void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        frame();
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
            frame();
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        frame();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 720 - y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(0.2f);
    }

    /**
     * A GL that creates fresh ids, reports every shader and program as built, and does nothing.
     */
    @SuppressWarnings("unchecked")
    private static <T> T gl(Class<T> type) {
        AtomicInteger ids = new AtomicInteger();
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.startsWith("glCreate") || name.startsWith("glGen") && method.getReturnType() == int.class) {
                return ids.incrementAndGet();
            }
            if (name.startsWith("glGen")) {
                IntBuffer buffer = (IntBuffer) args[1];
                for (int i = 0; i < (int) args[0]; i++) {
                    buffer.put(ids.incrementAndGet());
                }
                return null;
            }
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv") || name.equals("glGetIntegerv")) {
                IntBuffer buffer = (IntBuffer) args[args.length - 1];
                buffer.put(0, name.equals("glGetIntegerv") ? 4096 : 1);
                return null;
            }
            Class<?> result = method.getReturnType();
            if (result == boolean.class) {
                return false;
            }
            if (result == int.class || result == float.class || result == long.class) {
                return result == int.class ? (Object) 0 : result == float.class ? (Object) 0f : (Object) 0L;
            }
            if (result == String.class) {
                return "";
            }
            return null;
        });
    }
}
