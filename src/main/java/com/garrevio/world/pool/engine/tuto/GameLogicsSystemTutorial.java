/*
 * Runs the tutorial's turn logic as an Ashley system, sharing all state through GameStateData.
 * Each update first applies a pending white-ball move, then fires a pending shot. After a shot,
 * once the physics system reports it has stopped, it ends the tutorial by switching to the menu
 * screen, behind a black fade on higher performance settings. It also offers an aiming helper that
 * picks a ball and hole pair (setting nexthole and nextball), and item spawning that places a life
 * or hand item at nexthole.
 */
package com.garrevio.world.pool.engine.tuto;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.garrevio.world.pool.Config;
import com.garrevio.world.pool.PoolGame;
import com.garrevio.world.pool.component.ActorComponent;
import com.garrevio.world.pool.component.BallComponent;
import com.garrevio.world.pool.component.ItemComponent;
import com.garrevio.world.pool.component.PoolHole;
import com.garrevio.world.pool.data.FlurryData;
import com.garrevio.world.pool.data.LevelData;
import com.garrevio.world.pool.engine.EntityMethod2;
import com.garrevio.world.pool.engine.GameStateData;
import com.garrevio.world.pool.engine.PhysicalWorldSystem2;
import com.garrevio.world.pool.engine.PotListener;
import com.garrevio.world.pool.screen.BlackBackUtils;
import com.garrevio.world.pool.screen.MenuScreen2;
import com.qs.assets.AssetsValues;
import com.qs.spine.MySpineActor;
import com.qs.spine.MySpineStatus;

public class GameLogicsSystemTutorial extends EntitySystem implements PotListener {
	int ballinthisround=0;

	Entity nexthole;
	Entity nextball;
	boolean clear=true;
	GameEngineTutorial gameEngine;

	/**
	 * Lives come from the level list indexed by the current game id; any exception, such as
	 * missing data or an index out of range, falls back to 9999.
	 */
	public GameLogicsSystemTutorial(GameEngineTutorial gameEngine) {
		nexthole = null;
		nextball = null;
		this.gameEngine=gameEngine;
		try {
				GameStateData.instance.life = LevelData.instance.lifes.get(PoolGame.getGame().gameid);
		}catch (Exception e){
			GameStateData.instance.life=9999;
		}
	}

	/**
	 * For every hole and ball pair, holeball becomes the point two radii beyond the ball on the
	 * hole-to-ball line, where the white must arrive. delval is the cut angle between the white's
	 * travel and the ball-to-hole direction, folded into [0,180]: 350° against 10° gives 340, then
	 * 20. Only cuts under 90° qualify, scored by sin(cut)·d so straighter and shorter shots win.
	 * The winner's aim is offset randomly by 3–5° to either side. If no pair qualifies,
	 * forceTarget, nextball and nexthole are unchanged.
	 */
	public void cacuNewForceTarget() {
		float dmin = Float.MAX_VALUE;
		for (Entity nextholetmp : GameStateData.instance.holes) {
			Vector2 holep = EntityMethod2.getComponentPosition(nextholetmp);
			for (Entity nextballtmp : GameStateData.instance.balls) {
				Vector2 whitep = EntityMethod2.getComponentPosition(nextballtmp);
				Vector2 holeball = new Vector2(whitep).sub(holep);
				float d = holeball.len() + Config.BALL_RADIUS*2;
				holeball.setLength(d).add(holep);
				Vector2 ballthrow_whitep = new Vector2(holeball).sub(EntityMethod2.getComponentPosition(GameStateData.instance.white));
				float throwAngle = ballthrow_whitep.angle();
				float delval = Math.abs(whitep.sub(holeball).angle() - throwAngle) % 360;
				if (delval > 180) {
					delval = 360 - delval;
				}
				if (delval < 90) {
					boolean plusorminus = MathUtils.randomBoolean();
					float newFAngle;
					int sinfactor = plusorminus ? 1 : -1;
					newFAngle = throwAngle + sinfactor * MathUtils.random(3f, 5f);
					float ndmin = MathUtils.sinDeg(delval) * (d);
					if (ndmin < dmin) {
						// Normalized here; shoot later sets the length to the shot power.
						GameStateData.instance.forceTarget.setAngle(newFAngle).nor();
						nextball = nextballtmp;
						nexthole = nextholetmp;
						dmin = ndmin;
					}
				}
			}
		}
	}

	public void shoot(float shootProgress, float aimPointX, float aimPointY) {
		// A shot request in any other status is dropped.
		if(!GameStateData.instance.status.equals("idle") && !GameStateData.instance.status.equals("dead"))
			return;
		aimPointY = -aimPointY;
		// Example: shootProgress 0.5 gives half of MAX_FORCE. Topspin scales the direction by the
		// negated aimPointY, and side spin is −aimPointX·power/BALL_RADIUS.
		float power = shootProgress*Config.MAX_FORCE;
		GameStateData.instance.forceTarget.setLength(power);
		Vector2 spin = new Vector2(GameStateData.instance.forceTarget);
		spin.scl(aimPointY);
		EntityMethod2.setVelocity(GameStateData.instance.white, GameStateData.instance.forceTarget);
		EntityMethod2.setRollVelocity(GameStateData.instance.white, spin);
		EntityMethod2.setRRoll(GameStateData.instance.white, -aimPointX * power / Config.BALL_RADIUS);

		GameStateData.instance.status = "shooting";
		// Raised here because update calls checkstop in the same frame; if it kept the value from
		// the last stop, the round would end at once.
		getEngine().getSystem(PhysicalWorldSystem2.class).stillRunning = true;
		ballinthisround=0;
	}

	@Override
	public void update(float deltaTime) {
		if (GameStateData.instance.whitemove) {
			// Both the actor and the physics body are moved, and the flag is cleared so the move
			// applies once.
			GameStateData.instance.white.getComponent(BallComponent.class).actor.setPosition(GameStateData.instance.whitenewposition.x, GameStateData.instance.whitenewposition.y,Align.center);
			EntityMethod2.setPosition(GameStateData.instance.white, GameStateData.instance.whitenewposition);
			GameStateData.instance.whitemove = false;
		}
		if (GameStateData.instance.logicShoot) {
			// Cleared before shoot, so the request is consumed even if shoot ignores it.
			GameStateData.instance.logicShoot = false;
			shoot(GameStateData.instance.shootProgress, GameStateData.instance.aimpoint.x, GameStateData.instance.aimpoint.y);
		}
		if (GameStateData.instance.status.equals("shooting")) {
			if (checkstop()) {
				// Moving to "over" keeps this block from running again on later frames.
				GameStateData.instance.status = "over";
				FlurryData.instance.Ftutorial_ball_in();
				PoolGame.getGame().gameid=0;
				Runnable r =new Runnable() {
					@Override
					public void run() {
						PoolGame.getGame().gameid=0;
						// The next level file is the first entry of the level path list.
						PoolGame.getGame().levelFile = Gdx.files.internal("Levels/"+LevelData.instance.levelpath.get(0));
						PoolGame.getGame().setScreen(new MenuScreen2(true));
					}
				};
		    	// On higher performance settings the switch is handed to a full-stage black
		    	// overlay built with r; otherwise the menu screen is set immediately.
		    	if(AssetsValues.performance>=1)
		    	{
		    		Stage stage = gameEngine.gameGroupSystem.gameGroup.getStage();
		    		stage.addActor(BlackBackUtils.blackonActor(stage.getWidth(), stage.getHeight(), r));
		    	}
		    	else r.run();
			}
		}
	}

	@Override
	public void onPotBall(Entity ball, Entity hole) {
	}

	/**
	 * Removes the current item entity from the engine if there is one, then forgets it.
	 */
	public void clearItem() {
		if (GameStateData.instance.item != null)
			getEngine().removeEntity(GameStateData.instance.item);
		GameStateData.instance.item = null;
	}


	/**
	 * nexthole must already be set, for example by cacuNewForceTarget. Any previous item is
	 * overwritten without being removed, so callers clear it first as addComboItem does. It shows
	 * a looping spine animation "1" or a static life image at twice size on the hole's centre,
	 * tagged kind 0.
	 */
	public void addLifeItem() {
		GameStateData.instance.item = new Entity();
		if (AssetsValues.performance >= 1) {
			Group g = new Group();
			MySpineStatus mss = new MySpineStatus(GameStateData.instance.gameUpView.lifespine);
			mss.animationState.setAnimation(0, "1", true);
			g.addActor(new MySpineActor(PoolGame.getSkeletonRenderer(), mss));
			PoolHole phole = nexthole.getComponent(PoolHole.class);
			g.setPosition(phole.x, phole.y, Align.center);
			g.setOrigin(Align.center);
			g.setScale(2);
			GameStateData.instance.item.add(new ActorComponent(g));
		} else {
			Image image = new Image(GameStateData.instance.gameMidData.life.getDrawable());
			PoolHole phole = nexthole.getComponent(PoolHole.class);
			image.setPosition(phole.x, phole.y, Align.center);
			image.setOrigin(Align.center);
			image.setScale(2);
			GameStateData.instance.item.add(new ActorComponent(image));
		}
		GameStateData.instance.item.add(new ItemComponent(0, nexthole));
		getEngine().addEntity(GameStateData.instance.item);
	}

	/**
	 * Like addLifeItem, but shows the hand image at three times size and is tagged kind 1.
	 */
	public void addHandItem() {
		GameStateData.instance.item = new Entity();

		Image image = new Image(GameStateData.instance.gameMidData.hand.getDrawable());
		PoolHole phole = nexthole.getComponent(PoolHole.class);
		image.setPosition(phole.x, phole.y, Align.center);
		image.setOrigin(Align.center);
		image.setScale(3);
		GameStateData.instance.item.add(new ActorComponent(image));

		GameStateData.instance.item.add(new ItemComponent(1, nexthole));
		getEngine().addEntity(GameStateData.instance.item);

	}

	/**
	 * Below combo 3 no item appears. With one ball or none left it is always a life item;
	 * otherwise combo 3 gives life, combo 4 gives hand 80% of the time, combo 5 gives hand 20% of
	 * the time, and higher combos are 50/50.
	 */
	private void addComboItem() {
		clearItem();
		if(GameStateData.instance.combo < 3)return ;
		if(GameStateData.instance.balls.size <= 1){
			addLifeItem();
			return ;
		}
		if (GameStateData.instance.combo == 3) {
			addLifeItem();
		} else if (GameStateData.instance.combo == 4) {
			if(MathUtils.randomBoolean(0.8f))
			{
				addHandItem();
			}else{
				addLifeItem();
			}
		} else if (GameStateData.instance.combo == 5) {
			if(MathUtils.randomBoolean(0.2f))
			{
				addHandItem();
			}else{
				addLifeItem();
			}
		} else {

			if(MathUtils.randomBoolean(0.5f))
			{
				addHandItem();
			}else{
				addLifeItem();
			}
		}
	}

	private boolean checkstop() {
		return !getEngine().getSystem(PhysicalWorldSystem2.class).stillRunning;
	}


	/**
	 * Aims forceTarget as a unit vector from the white ball to the entity and asks for the shoot
	 * line to be redrawn.
	 */
	public void target(Entity entity) {
		GameStateData.instance.forceTarget.set(EntityMethod2.getComponentPosition(entity).sub(EntityMethod2.getComponentPosition(GameStateData.instance.white))).nor();
		GameStateData.instance.needUpdateShootline = true;
	}
	public void lifeSub() {
		// Only raises the flag; other code reads it.
		GameStateData.instance.lifeSub = true;
	}

}
