/*
 * Checks which screen a launch reaches: a fresh install passes the loading screen into the
 * tutorial, while a saved menu page opens the menu on it. It also checks that the saved music and
 * sound flags are applied, with both on by default.
 */
package com.garrevio.world.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrevio.world.pool.data.LevelData;
import com.garrevio.world.pool.data.UserData;
import com.garrevio.world.pool.host.GameHost;
import com.garrevio.world.pool.screen.GameScreenTutorial;
import com.garrevio.world.pool.screen.LoadingScreen;
import com.garrevio.world.pool.screen.MenuScreen2;
import com.garrevio.world.pool.sound.SoundPlayer;

import org.junit.Test;

public class StartTest extends GameCase {

    @Test
    public void freshInstallLoadsThenOpensTheTutorial() {
        host = new GameHost().surface();
        assertTrue(host.screen() instanceof LoadingScreen);
        host.until(GameScreenTutorial.class);
        // A page of -1 marks an install whose menu has never been shown.
        assertEquals(-1, LevelData.instance.viewpage);
        // Twelve level files are listed.
        assertEquals(12, LevelData.instance.levelpath.size);
        assertTrue(UserData.data.music && SoundPlayer.instance.sound);
    }

    @Test
    public void savedMenuPageAndSoundFlagsOpenTheMenu() {
        // Page 1 is the second page, shown as 2 / 2.
        prefs("LevelData").edit().putInt("viewpage", 1).commit();
        prefs("UserData").edit().putBoolean("music", false).commit();
        host = new GameHost().surface();
        MenuScreen2 menu = host.until(MenuScreen2.class);
        assertEquals(1, PoolGame.getGame().viewpage);
        assertEquals("2 / 2", text(menu.stage.getRoot(), "text_page"));
        assertFalse(SoundPlayer.instance.music);
        // Only music was saved as off; sound keeps its default.
        assertTrue(SoundPlayer.instance.sound);
    }
}
