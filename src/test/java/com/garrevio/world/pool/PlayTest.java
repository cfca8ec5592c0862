/*
 * Checks play on the table: aiming, the aim line and cue, the power-bar shot with spin, potting
 * and scoring, and the life lost on a miss. It also checks loading a board file and level file
 * from disk, and the physics system run directly in its own Ashley engine. Positions are in table
 * units; taps are converted by tapTable.
 */
package com.garrevio.world.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.garrevio.world.pool.actor.BallData;
import com.garrevio.world.pool.actor.BoardData;
import com.garrevio.world.pool.component.PoolBall;
import com.garrevio.world.pool.component.PoolHole;
import com.garrevio.world.pool.engine.EntityCreater2;
import com.garrevio.world.pool.engine.GameStateData;
import com.garrevio.world.pool.engine.PhysicalWorldSystem2;
import com.garrevio.world.pool.screen.GameScreen2;
import com.garrevio.world.pool.view.GameMidStickView;
import com.garrevio.world.pool.view.GameMidView;
import com.garrevio.world.pool.view.GameUpView;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class PlayTest extends GameCase {

    static PoolBall ball(Entity entity) {
        return entity.getComponent(PoolBall.class);
    }

    @Test
    public void aimedShotThroughThePowerBarPotsABallAndAMissCostsALife() {
        menu();
        GameScreen2 screen = play(0);
        GameStateData data = GameStateData.instance;
        // Level 1 places the white at (1435, 500) and one ball straight above it at (1435, 1000).
        assertEquals(new Vector2(1435, 500), new Vector2(ball(data.white).x, ball(data.white).y));
        assertEquals(new Vector2(1435, 1000), new Vector2(ball(data.balls.get(0)).x, ball(data.balls.get(0)).y));
        assertEquals(5, data.life);

        // A horizontal drag across the table does not leave the aim horizontal.
        host.drag(640, 200, 700, 200);
        assertFalse(data.forceTarget.isOnLine(new Vector2(1, 0), 0.01f));
        tapTable(1435, 1300);
        // The tap straight above the white aims along the unit vector (0, 1) and lands on a ball's
        // line.
        assertTrue(data.forceTarget.epsilonEquals(0, 1, 0.001f));
        assertTrue(data.onShootLineBall);
        GameMidView mid = find(screen.stage, GameMidView.class);
        // The ghost ball stops one ball diameter short of the target: 1000 - 2*BALL_RADIUS.
        assertEquals(1000 - 2 * Config.BALL_RADIUS, mid.getChildren().get(1).getY(1), 0.5f);
        Actor cue = find(screen.stage, GameMidStickView.class).getChildren().get(0);
        assertEquals(90, cue.getRotation(), 0.01f);
        // The cue points along the aim and sits behind the white.
        assertTrue(cue.getY(1) < 500 - Config.BALL_RADIUS);

        // After this tap the shot carries roll against its motion, as the checks below show.
        host.tap(1235, 125);
        shoot(0.5f);
        // Speed scales with the pulled share of the bar. At MAX_FORCE 4000, a 0.5 pull gives 2000.
        assertEquals(0.5f * Config.MAX_FORCE, ball(data.white).velocity.len(), 1);
        // Roll is half the speed and reversed. At MAX_FORCE 4000 that is -1000, within 20.
        assertEquals(-0.5f * Config.MAX_FORCE / 2, ball(data.white).rollVelocity.y, 20);
        assertTrue(ball(data.white).rroll < 0);
        assertEquals("shooting", data.status);
        settle();
        // One ball of the two was potted, for 10 points, with no life lost.
        assertEquals(1, data.balls.size);
        assertEquals(10, data.score);
        assertEquals("idle", data.status);
        assertEquals(5, data.life);
        host.frames(1);
        assertEquals("10", ((Label) find(screen.stage, GameUpView.class).getChildren().get(0)).getText().toString());

        // A shot 500 units to the white's right along the same row, at 0.3 power, misses.
        tapTable(ball(data.white).x + 500, ball(data.white).y);
        shoot(0.3f);
        settle();
        // A miss resets the combo and costs one life, which the lives label shows.
        assertEquals(0, data.combo);
        assertEquals(4, data.life);
        assertEquals("LIVES 4", text(screen.stage.getRoot(), "text_life"));
    }

    @Test
    public void boardFileGivesThePocketsAndCushions() throws Exception {
        menu();
        File dir = Files.createTempDirectory("board").toFile();
        File board = new File(dir, "board_1.xml");
        Files.writeString(board.toPath(), "<board><hole x=\"300\" y=\"300\"/><edge x1=\"200\" y1=\"200\" x2=\"900\" y2=\"200\"/></board>");
        File level = new File(dir, "level.txt");
        Files.writeString(level.toPath(), board.getPath() + "\n500\t600\n700\t800\t4\n");
        PoolGame.getGame().levelFile = Gdx.files.absolute(level.getPath());
        PoolGame.getGame().setScreen(new GameScreen2());
        host.frame();
        GameStateData data = GameStateData.instance;
        // The board's path is kept without its directory or extension.
        assertEquals("board_1", data.boardData.filepath);
        assertEquals(1, data.holes.size);
        assertEquals(300, data.holes.get(0).getComponent(PoolHole.class).x, 0);
        assertEquals(1, data.edges.size);
        assertEquals(700, ball(data.balls.get(0)).x, 0);
    }

    @Test
    public void physicsRules() {
        menu();
        // The menu gives the app its context; the physics then runs in its own Engine, outside any
        // screen.
        GameStateData data = GameStateData.init();
        Engine engine = new Engine();
        PhysicalWorldSystem2 world = new PhysicalWorldSystem2();
        engine.addSystem(world);
        EntityCreater2.createEdges(engine, BoardData.defaultBoardData, data.edges);
        EntityCreater2.createHoles(engine, BoardData.defaultBoardData, data.holes);
        data.white = EntityCreater2.createWhite2(engine, new Vector2(800, 805));
        Array<Entity> potted = new Array<>();
        // The pot callback stores both the ball and its hole, so each pot adds two entries.
        EntityCreater2.createBalls(engine, data.balls, Array.with(new BallData(new Vector2(1200, 805), 1),
                new BallData(new Vector2(2200, 400), 2), new BallData(new Vector2(400, 400), 3)),
                (ball, hole) -> potted.add(ball, hole));
        PoolBall white = ball(data.white), one = ball(data.balls.get(0)), two = ball(data.balls.get(1)), three = ball(data.balls.get(2));
        white.velocity.set(1200, 0);
        white.rollVelocity.set(1200, 0);
        two.velocity.set(0, -900);
        two.rollVelocity.set(0, -900);
        three.velocity.set(-600, -600);
        three.rollVelocity.set(-600, -600);

        // With status pause, even a whole second of update moves nothing.
        data.status = "pause";
        engine.update(1);
        assertEquals(800, white.x, 0);
        assertEquals(400, two.y, 0);
        data.status = "shooting";

        float before = 0;
        // Steps until the white has hit ball one and ball two has bounced off the lower cushion;
        // before keeps two's last speed on the way in.
        while (one.velocity.isZero() || two.velocity.y < 0) {
            if (two.velocity.y < 0) {
                before = two.velocity.len();
            }
            float whiteSpeed = white.velocity.x;
            engine.update(1 / 30f);
            // In a head-on hit between equal balls, once the white drops below half its speed,
            // ball one has taken that speed and the white is near rest.
            if (!one.velocity.isZero() && whiteSpeed > 0 && white.velocity.x < whiteSpeed / 2) {
                assertEquals(whiteSpeed, one.velocity.x, whiteSpeed * 0.1f);
                assertEquals(0, white.velocity.x, whiteSpeed * 0.1f);
            }
        }
        // The cushion keeps the BLOCK_HIT_LOST share of the speed.
        assertEquals(Config.BLOCK_HIT_LOST, two.velocity.len() / before, 0.02f);

        // Runs at most 30 s of 1/30 s steps, until the system reports that everything has stopped.
        for (int i = 0; i < 30 * 30 && world.stillRunning; i++) {
            engine.update(1 / 30f);
        }
        assertFalse(world.stillRunning);
        assertEquals(2, potted.size);
        // One ball was potted, in the first hole of the default board.
        assertSame(data.holes.get(0), potted.get(1));
        // A potted ball leaves both the ball list and the engine.
        assertFalse(data.balls.contains(potted.get(0), true));
        assertFalse(engine.getEntities().contains(potted.get(0), true));
        assertTrue(one.velocity.isZero() && two.velocity.isZero() && one.x > 1200);

        // The white is sent straight down into a pocket below it.
        white.x = 1435;
        white.y = 400;
        white.velocity.set(0, -800);
        engine.update(1 / 30f);
        for (int i = 0; i < 90 && !data.whitedie; i++) {
            engine.update(1 / 30f);
        }
        assertTrue(data.whitedie);
        assertEquals(0, white.vis, 0);
        // A potted white is hidden and flagged as dead, but stays in the engine.
        assertTrue(engine.getEntities().contains(data.white, true));
    }
}
