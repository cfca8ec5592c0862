/*
 * Plays the tutorial's one shot from a fresh install and checks that potting the nine leads to the
 * menu on page 0 with the first level's preview open. The tutorial event is logged exactly once.
 */
package com.garrevio.world.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrevio.world.pool.component.PoolBall;
import com.garrevio.world.pool.engine.GameStateData;
import com.garrevio.world.pool.host.GameHost;
import com.garrevio.world.pool.panel.PlayPanel;
import com.garrevio.world.pool.screen.GameScreenTutorial;
import com.garrevio.world.pool.screen.MenuScreen2;

import org.junit.Test;

import java.util.Collections;

public class TutorialTest extends GameCase {

    @Test
    public void tutorialShotLeadsToTheFirstLevelsPreviewReportedOnce() throws Exception {
        host = new GameHost().surface();
        host.until(GameScreenTutorial.class);
        host.frames(0.5f);
        assertTrue(PauseTest.musicPlays());
        PoolBall white = GameStateData.instance.white.getComponent(PoolBall.class);
        PoolBall nine = GameStateData.instance.balls.get(0).getComponent(PoolBall.class);
        assertEquals(2000, white.x, 0);
        assertEquals(1300, nine.y, 0);

        // Aims straight at the nine ball's center, which puts the shot on the ball's line.
        tapTable(nine.x, nine.y);
        assertTrue(GameStateData.instance.onShootLineBall);
        shoot(0.6f);
        settle();
        MenuScreen2 menu = host.until(MenuScreen2.class);
        // Extra frames after reaching the menu would expose a repeated tutorial event.
        host.frames(1);
        assertEquals(1, Collections.frequency(ShellTest.logs("FlurryAgent"), "Tutorial {tutorial_ball_in=1}"));
        // The tutorial leaves the saved page set to 0.
        assertEquals(0, PoolGame.getGame().viewpage);
        assertEquals("LEVEL 1", text(find(menu.stage, PlayPanel.class), "text_level"));
    }
}
