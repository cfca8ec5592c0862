/*
 * Builds the Ashley engine for the tutorial: it adds the physics, group, render and tutorial-logic
 * systems, then creates edges, holes, the white ball at (2000,600) aimed left, and one ball at
 * (300,1300). render advances the engine by one frame. The animation helpers convert positions to
 * stage coordinates and raise flags in GameStateData for other code to play. GameStateData.init
 * must have run before construction.
 */
package com.garrevio.world.pool.engine.tuto;

import com.badlogic.ashley.core.Engine;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.garrevio.world.pool.actor.BallData;
import com.garrevio.world.pool.engine.EntityCreater2;
import com.garrevio.world.pool.engine.GameGroup;
import com.garrevio.world.pool.engine.GameGroupSystem;
import com.garrevio.world.pool.engine.GameStateData;
import com.garrevio.world.pool.engine.PhysicalRenderSystem2;
import com.garrevio.world.pool.engine.PhysicalWorldSystem2;

public class GameEngineTutorial {

    private PhysicalWorldSystem2 physicalWorld;
    public   GameGroupSystem gameGroupSystem;
    private GameLogicsSystemTutorial gameLogics;
    

    public final Engine engine=new Engine();


    /**
     * Systems are created before entities because createBalls receives gameLogics, which
     * initSystems assigns. The shoot line is flagged for refresh once the table exists.
     */
    public GameEngineTutorial(GameGroup game_group, Group gameMid, Group gameUp) {
        initSystems(game_group,gameMid,gameUp);
        initEntities();
        GameStateData.instance.needUpdateShootline = true;
    }

    private void initEntities() {
        EntityCreater2.createEdges(engine,GameStateData.instance.boardData,GameStateData.instance.edges);
        EntityCreater2.createHoles(engine,GameStateData.instance.boardData, GameStateData.instance.holes);
        // Set before createWhite, because createWhite places the white ball at whitePosition.
        GameStateData.instance.whitePosition.set(2000, 600);
        GameStateData.instance.forceTarget.set(-1, 0);
        GameStateData.instance.ballPositions.add(new BallData(new Vector2(300,1300),9));
        createWhite();
        EntityCreater2.createBalls(engine,GameStateData.instance.balls, GameStateData.instance.ballPositions,gameLogics);
    }
    private void initSystems(GameGroup game_group, Group gameMid, Group gameUp) {
        physicalWorld = new PhysicalWorldSystem2();
        gameGroupSystem = new GameGroupSystem(game_group,gameMid,gameUp);
        // The logic system reads level lives in its constructor and keeps this engine wrapper so
        // it can reach the stage later.
        gameLogics = new GameLogicsSystemTutorial(this);
        PhysicalRenderSystem2 pr = new PhysicalRenderSystem2();
        engine.addSystem(physicalWorld);
        engine.addSystem(gameGroupSystem);
        engine.addSystem(pr);
        engine.addSystem(gameLogics);
    }


    public void render(float delta) {
        engine.update(delta);
    }

    public void dispose() {
    }

    public void createWhite() {
        GameStateData.instance.white = EntityCreater2.createWhite2(engine, GameStateData.instance.whitePosition);
    }
    public void addLifeAnim(Vector2 lifep1) {
        // localToStageCoordinates rewrites the caller's vector in place, and the same object is
        // then stored in GameStateData, so later changes by the caller show up there.
        gameGroupSystem.gameGroup.localToStageCoordinates(lifep1);
        GameStateData.instance.addLifeAnim = true;
        GameStateData.instance.addLifeAnimP1 = lifep1;
    }

    public void removeBallAnim(Vector2 ballp1, Vector2 holep1) {
        gameGroupSystem.gameGroup.localToStageCoordinates(ballp1);
        gameGroupSystem.gameGroup.localToStageCoordinates(holep1);
        GameStateData.instance.removeBallAnim = true;
        GameStateData.instance.removeBallAnimP1 = ballp1;
        GameStateData.instance.removeBallAnimP2 = holep1;
    }
}
