/*
 * Drives the level menu: paging, the saved page, level buttons with their stars, the play preview
 * and its banner, starting a level, and back from the preview and from the menu. The preview is
 * found as a PlayPanel child of the menu's stage.
 */
package com.garrevio.world.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.doodlemobile.helper.DoodleAds;
import com.garrevio.world.pool.engine.GameStateData;
import com.garrevio.world.pool.host.GameHost;
import com.garrevio.world.pool.panel.PlayPanel;
import com.garrevio.world.pool.screen.GameScreen2;
import com.garrevio.world.pool.screen.MenuScreen2;

import org.junit.Test;

public class MenuTest extends GameCase {

    @Test
    public void levelOfTheSecondPageOpensItsPreviewAndPlays() {
        // Two stars saved for gameid 7, which the second page's level_2 button, labelled 8, must
        // show.
        prefs("LevelData").edit().putInt("star7", 2).commit();
        MenuScreen2 menu = menu();
        // Turns to the second page. The page is saved at once, with no extra frames driven.
        host.tap(1170, 360);
        assertEquals(1, prefs("LevelData").getInt("viewpage", -1));
        assertEquals("2 / 2", text(menu.stage.getRoot(), "text_page"));
        Group level = menu.stage.getRoot().findActor("level_2");
        assertEquals("8", text(level, "text_num"));
        assertTrue(level.findActor("star2").isVisible());
        assertFalse(level.findActor("star3").isVisible());

        // Slot 1 of page 1 gives gameid 1*6 + 1 = 7, shown as LEVEL 8.
        host.tap(640, 470);
        host.frames(0.6f);
        PlayPanel panel = find(menu.stage, PlayPanel.class);
        assertEquals(7, PoolGame.getGame().gameid);
        assertEquals("LEVEL 8", text(panel, "text_level"));
        assertEquals("Billiards amount : [#2CD06B]6[]", text(panel, "text_info"));
        assertEquals("305 POINTS", text(panel, "text_score3"));
        assertTrue(panel.findActor("pic_star3d").isVisible());
        assertNull(panel.findActor("pic_star1"));
        assertTrue(DoodleAds.bannerShown);

        host.tap(640, 225);
        host.frames(0.1f);
        // Starting is not immediate: 0.1 s after Play the menu is still the current screen.
        assertTrue(host.screen() instanceof MenuScreen2);
        GameScreen2 game = host.until(GameScreen2.class);
        // Level 8 places six balls, as the preview's Billiards amount says.
        assertEquals(6, GameStateData.instance.balls.size);
        assertEquals("level8.txt", PoolGame.getGame().levelFile.name());
        assertNotNull(find(game.stage, Image.class));

        // A second launch reads the saved page and reopens on page 2.
        GameHost restarted = new GameHost().surface();
        assertEquals("2 / 2", text(restarted.until(MenuScreen2.class).stage.getRoot(), "text_page"));
    }

    @Test
    public void backClosesThePreviewThenLeavesAndOpenPlayShowsItAtOnce() {
        MenuScreen2 menu = menu();
        host.tap(400, 470);
        host.frames(0.6f);
        host.back();
        host.frames(0.6f);
        assertNull(find(menu.stage, PlayPanel.class));
        assertFalse(DoodleAds.bannerShown);
        host.back();
        // Runs the main looper's queued work so the effect of the second back can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.activity.isFinishing());

        // Sets the level directly, and MenuScreen2(true) then opens the preview for it without a
        // tap.
        PoolGame.getGame().gameid = 3;
        PoolGame.getGame().levelFile = Gdx.files.internal("Levels/level4.txt");
        PoolGame.getGame().setScreen(new MenuScreen2(true));
        host.frames(0.6f);
        PlayPanel panel = find(((MenuScreen2) host.screen()).stage, PlayPanel.class);
        assertEquals("LEVEL 4", text(panel, "text_level"));
    }
}
