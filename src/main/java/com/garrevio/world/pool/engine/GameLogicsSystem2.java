/*
 * Each frame it reads the requests the UI leaves in GameStateData: first a new spot for the white,
 * then a pending shot, which it turns into the white's velocity, spin and side spin. While status
 * is "shooting" it waits for PhysicalWorldSystem2 to report no motion, then settles the round. The
 * physics calls onPotBall for each potted ball other than the white. It must run after the physics
 * in the engine, so that stillRunning is current.
 */
package com.garrevio.world.pool.engine;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.garrevio.world.pool.Config;
import com.garrevio.world.pool.PoolGame;
import com.garrevio.world.pool.component.BallComponent;
import com.garrevio.world.pool.component.PoolBall;
import com.garrevio.world.pool.data.LevelData;
import com.garrevio.world.pool.view.ContinueView;
import com.garrevio.world.pool.view.WinView;

/**
 * The rules of a level. A shot that pots nothing, or pots the white, costs a life and ends the
 * combo; clearing the table wins, running out of lives offers to continue.
 */
public class GameLogicsSystem2 extends EntitySystem implements PotListener {
    /**
     * Score thresholds for one, two and three stars.
     */
    static final int[] STAR_SCORES = {110, 215, 305};
    int ballinthisround = 0;
    GameEngine gameEngine;

    public GameLogicsSystem2(GameEngine gameEngine) {
        this.gameEngine = gameEngine;
        // Lives come from the level list entry for the current gameid.
        GameStateData.instance.life = LevelData.instance.lifes.get(PoolGame.getGame().gameid);
    }

    public void shoot(float shootProgress, float aimPointX, float aimPointY) {
        GameStateData data = GameStateData.instance;
        // Shots are refused unless the table is idle or the white has just been potted ("dead"),
        // so no shot can start while balls are moving.
        if (!data.status.equals("idle") && !data.status.equals("dead"))
            return;
        float power = shootProgress * Config.MAX_FORCE;
        data.forceTarget.setLength(power);
        // aimPointY −1 makes the surface velocity equal to the velocity, so the white starts
        // rolling; 0 gives no spin, so it slides; positive values turn the surface against the
        // travel.
        Vector2 spin = new Vector2(data.forceTarget).scl(-aimPointY);
        EntityMethod2.setVelocity(data.white, data.forceTarget);
        EntityMethod2.setRollVelocity(data.white, spin);
        // A positive aimPointX gives a negative rroll, which the cushion code bends toward the
        // shooter's right; the spin grows with power.
        EntityMethod2.setRRoll(data.white, -aimPointX * power / Config.BALL_RADIUS);
        data.status = "shooting";
        // Set here because the physics has already run this frame and may have left it false;
        // without it, the check in update would end the round at once.
        getEngine().getSystem(PhysicalWorldSystem2.class).stillRunning = true;
        ballinthisround = 0;
    }

    @Override
    public void update(float deltaTime) {
        GameStateData data = GameStateData.instance;
        // The actor moves as well, so the white shows at its new spot without waiting for the
        // physics.
        if (data.whitemove) {
            data.white.getComponent(BallComponent.class).actor.setPosition(data.whitenewposition.x, data.whitenewposition.y, Align.center);
            EntityMethod2.setPosition(data.white, data.whitenewposition);
            data.whitemove = false;
        }
        if (data.logicShoot) {
            data.logicShoot = false;
            shoot(data.shootProgress, data.aimpoint.x, data.aimpoint.y);
        }
        if (data.status.equals("shooting") && !getEngine().getSystem(PhysicalWorldSystem2.class).stillRunning) {
            endRound(data);
        }
    }

    private void endRound(GameStateData data) {
        data.status = "idle";
        // A shot that pots nothing costs a life, and potting the white costs one even when other
        // balls fell.
        boolean lifeLost = ballinthisround == 0;
        if (data.whitedie) {
            data.whitedie = false;
            data.white.getComponent(PoolBall.class).vis = 1;
            // The white returns to whitePosition on the next update through whitemove; status
            // "dead" still allows the next shot.
            data.whitenewposition.set(data.whitePosition);
            data.whitemove = true;
            data.status = "dead";
            lifeLost = true;
        }
        if (lifeLost) {
            data.combo = 0;
            data.life--;
            lifeSub();
        }
        if (data.balls.size == 0) {
            data.star = 0;
            // Counts the thresholds reached: a score of 220 passes 110 and 215 but not 305, giving
            // 2 stars.
            while (data.star < STAR_SCORES.length && data.score >= STAR_SCORES[data.star]) {
                data.star++;
            }
            LevelData.instance.updateStar(PoolGame.getGame().gameid, data.star);
            data.status = "win";
            gameEngine.gameGroupSystem.gameGroup.getStage().addActor(new WinView());
        } else if (data.life <= 0) {
            data.status = "continue";
            gameEngine.gameGroupSystem.gameGroup.getStage().addActor(new ContinueView());
        } else {
            data.needUpdateShootline = true;
        }
    }

    @Override
    public void onPotBall(Entity ball, Entity hole) {
        GameStateData data = GameStateData.instance;
        ballinthisround++;
        data.combo++;
        data.maxcombo = Math.max(data.maxcombo, data.combo);
        // Each pot in a run scores more: three pots in a row, in one shot or across shots, give
        // 10, 20 and 30.
        data.addScore(10 * data.combo);
    }

    public void lifeSub() {
        // Only raises a flag in GameStateData; endRound has already counted the life down.
        GameStateData.instance.lifeSub = true;
    }
}
