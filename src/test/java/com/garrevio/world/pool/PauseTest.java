/*
 * Covers the in-game pause panel, the sound and music switches, the pause panel's bare template,
 * and the stick tutorial. Private state of libGDX's Android audio and Robolectric's SoundPool
 * shadow is read by reflection: clicks() counts played sounds and musicPlays() checks the first
 * Music. Pause, restart and return to the menu are checked through the game's status, new screen
 * objects and the analytics log lines.
 */
package com.garrevio.world.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.doodlemobile.helper.DoodleAds;
import com.garrevio.world.pool.component.PoolBall;
import com.garrevio.world.pool.engine.GameStateData;
import com.garrevio.world.pool.host.GameHost;
import com.garrevio.world.pool.panel.PanelTemp;
import com.garrevio.world.pool.panel.PausePanel;
import com.garrevio.world.pool.panel.StickPanel;
import com.garrevio.world.pool.screen.GameScreen2;
import com.garrevio.world.pool.screen.MenuScreen2;
import com.qs.assets.MyAssets;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

public class PauseTest extends GameCase {

    /**
     * Reads a private field by name, searching the object's class and then each superclass in
     * turn.
     */
    static Object field(Object object, String name) throws ReflectiveOperationException {
        // The loop has no end condition; it stops only when the field is returned or no class
        // remains.
        for (Class<?> type = object.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // Only Object has no superclass, so the lookup gives up there and rethrows.
                if (type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    /**
     * Counts every sound the SoundPool shadow has recorded, so a delta between two calls is the
     * number of clicks played in between.
     */
    static int clicks() throws ReflectiveOperationException {
        return ((List<?>) field(shadowOf((SoundPool) field(Gdx.audio, "soundPool")), "playedSounds")).size();
    }

    /**
     * Assumes at least one Music has been created; the game's music is taken to be the first one.
     */
    static boolean musicPlays() throws ReflectiveOperationException {
        return ((List<Music>) field(Gdx.audio, "musics")).get(0).isPlaying();
    }

    @Test
    public void pauseFreezesAShotUntilClosedAndRestartReportsTheRetry() {
        menu();
        GameScreen2 screen = play(0);
        tapTable(1435, 1300);
        shoot(0.5f);
        // The shot is under way when back is pressed, so the pause lands mid-shot.
        host.frames(0.1f);
        host.back();
        PoolBall white = GameStateData.instance.white.getComponent(PoolBall.class);
        float y = white.y;
        assertEquals("pause", GameStateData.instance.status);
        host.frames(1);
        // An exact match: paused frames must not move the ball at all.
        assertEquals(y, white.y, 0);
        host.back();
        host.frames(0.5f);
        assertNull(find(screen.stage, PausePanel.class));
        assertEquals("shooting", GameStateData.instance.status);
        // After closing, the shot resumes from where it stopped and the ball keeps moving up.
        assertTrue(white.y > y);
        settle();

        host.tap(1215, 670);
        host.frames(0.6f);
        assertNotNull(find(screen.stage, PausePanel.class));
        host.tap(540, 250);
        host.frames(0.5f);
        assertTrue(host.screen() != screen);
        // The restart is reported to analytics, along with the ad close.
        assertTrue(ShellTest.logs("FlurryAgent").contains("Level1-10 {level_retry=0}"));
        assertTrue(ShellTest.logs("FlurryAgent").contains("Ads {ads_close=1}"));
    }

    @Test
    public void soundAndMusicSwitchesAreSavedAndAppliedAtOnce() throws Exception {
        menu();
        GameScreen2 screen = play(0);
        assertTrue(musicPlays());
        host.back();
        host.frames(0.6f);
        // Baseline taken with the pause panel open, before the switches are touched.
        int clicks = clicks();
        host.tap(540, 380);
        assertFalse(prefs("UserData").getBoolean("sound", true));
        // Turning sound off plays no click for that tap.
        assertEquals(clicks, clicks());
        Actor soundOff = screen.stage.getRoot().findActor("button_soundoff");
        assertTrue(soundOff.isVisible());
        host.tap(740, 380);
        assertFalse(musicPlays());
        assertFalse(prefs("UserData").getBoolean("music", true));
        host.tap(740, 380);
        assertTrue(musicPlays());
        host.tap(540, 380);
        // Turning sound back on plays exactly one click.
        assertEquals(clicks + 1, clicks());
        host.tap(740, 250);
        host.until(MenuScreen2.class);
        assertTrue(ShellTest.logs("FlurryAgent").contains("Ads {ads_close=1}"));

        // A bare template panel, added to the menu's stage, tests how the layout asset's reference
        // count is held and released.
        PanelTemp temp = new PanelTemp();
        ((MenuScreen2) host.screen()).stage.addActor(temp);
        host.frames(0.6f);
        // Counted after the panel has been on the stage for 0.6 s, so its reference is included.
        int references = MyAssets.getManager().getReferenceCount("ccs/game/pausePanel.json");
        // The template's restart button carries no listeners.
        assertEquals(0, temp.findActor("button_restart").getListeners().size);
        temp.hide();
        host.frames(0.6f);
        temp.dispose();
        // Dispose releases exactly the one reference this panel held.
        assertEquals(references - 1, MyAssets.getManager().getReferenceCount("ccs/game/pausePanel.json"));
    }

    @Test
    public void stickTutorialShowsOnceAndTheCueButtonReopensIt() {
        // sticktuto is left unset here, unlike in menu(), so the tutorial counts as not yet seen.
        prefs("LevelData").edit().putInt("viewpage", 0).commit();
        host = new GameHost().surface();
        host.until(MenuScreen2.class);
        GameScreen2 screen = play(0);
        assertNotNull(find(screen.stage, StickPanel.class));
        assertFalse(DoodleAds.bannerShown);
        // Marked as done as soon as it shows, so a later restart skips it.
        assertEquals(2, prefs("LevelData").getInt("sticktuto", 1));
        // With no input, the panel closes on its own within 15.6 s and the banner returns.
        host.frames(15.6f);
        assertNull(find(screen.stage, StickPanel.class));
        assertTrue(DoodleAds.bannerShown);

        // Reopened by hand. While it shows the banner is hidden; closing it brings the banner
        // back.
        host.tap(1215, 610);
        host.frames(0.6f);
        assertNotNull(find(screen.stage, StickPanel.class));
        assertFalse(DoodleAds.bannerShown);
        host.tap(640, 240);
        host.frames(0.6f);
        assertNull(find(screen.stage, StickPanel.class));
        assertTrue(DoodleAds.bannerShown);

        host.back();
        host.tap(540, 250);
        host.frames(0.5f);
        GameScreen2 restarted = (GameScreen2) host.screen();
        assertTrue(restarted != screen);
        // The restarted level does not show the tutorial again, since the preference is already 2.
        assertNull(find(restarted.stage, StickPanel.class));
    }
}
