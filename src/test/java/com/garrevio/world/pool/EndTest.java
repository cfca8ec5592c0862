/*
 * Plays a level to its end through the menu and taps. One test covers the win path: score, best
 * stars, and leaving for the next level's preview. The other covers the out-of-lives path: giving
 * up brings a retry on a new screen, and continuing keeps the same one. Both start from menu() and
 * read their results from GameStateData and the stage's actors.
 */
package com.garrevio.world.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrevio.world.pool.data.LevelData;
import com.garrevio.world.pool.engine.GameStateData;
import com.garrevio.world.pool.panel.PausePanel;
import com.garrevio.world.pool.panel.PlayPanel;
import com.garrevio.world.pool.screen.GameScreen2;
import com.garrevio.world.pool.screen.MenuScreen2;
import com.garrevio.world.pool.view.ContinueView;
import com.garrevio.world.pool.view.LoseView;
import com.garrevio.world.pool.view.WinView;

import org.junit.Test;

public class EndTest extends GameCase {

    @Test
    public void clearingTheTableSavesTheBestStarsAndNextOpensTheNextPreview() {
        menu();
        GameScreen2 screen = play(1);
        // Preset so that the pot's 10 points give the SCORE 110 shown, which earns one star but
        // not two.
        GameStateData.instance.score = 100;
        // Converts to the design point (640, about 528.9): 640 + 0*K and 360 + 495*K.
        tapTable(1435, 1300);
        shoot(0.5f);
        settle();
        WinView win = find(screen.stage, WinView.class);
        assertEquals(1, GameStateData.instance.star);
        assertEquals(1, prefs("LevelData").getInt("star1", 0));
        assertEquals("SCORE 110", text(win, "text_score"));
        assertTrue(win.findActor("star1").isVisible());
        assertFalse(win.findActor("star2").isVisible());
        // A lower star count for the same level does not replace the saved best.
        LevelData.instance.updateStar(1, 0);
        assertEquals(1, LevelData.instance.stars[1]);

        // While the win view is up, back and a tap at (200, 650) open no pause panel.
        host.back();
        host.tap(200, 650);
        assertNull(find(screen.stage, PausePanel.class));
        assertNotNull(find(screen.stage, WinView.class));

        // Leaves for the menu, which opens the preview of the level after gameid 1, labelled LEVEL
        // 3.
        host.tap(640, 260);
        MenuScreen2 menu = host.until(MenuScreen2.class);
        host.frames(0.6f);
        assertEquals("LEVEL 3", text(find(menu.stage, PlayPanel.class), "text_level"));
    }

    @Test
    public void outOfLivesGivingUpRetriesAndAVideoPlaysOn() {
        menu();
        GameScreen2 screen = play(1);
        // Design point about (1003.4, 255.9). At 0.3 power this shot misses and uses up level 2's
        // single life.
        tapTable(2500, 500);
        shoot(0.3f);
        settle();
        assertEquals(0, GameStateData.instance.life);
        assertNotNull(find(screen.stage, ContinueView.class));
        // Declining and then retrying from the end views gives a new GameScreen2 whose life is
        // back to 1.
        host.tap(740, 300);
        host.frames(0.6f);
        host.tap(540, 300);
        GameScreen2 retried = host.until(GameScreen2.class);
        assertTrue(retried != screen);
        host.frames(0.6f);
        assertEquals(1, GameStateData.instance.life);

        tapTable(2500, 500);
        shoot(0.3f);
        settle();
        // On the second continue view, the tap at (540, 300) continues on the same screen with 3
        // lives and status idle. A shot can then start without aiming again.
        host.tap(540, 300);
        host.frames(0.6f);
        assertEquals(3, GameStateData.instance.life);
        assertEquals("idle", GameStateData.instance.status);
        assertNull(find(retried.stage, ContinueView.class));
        assertNull(find(retried.stage, LoseView.class));
        shoot(0.3f);
        assertEquals("shooting", GameStateData.instance.status);
    }
}
