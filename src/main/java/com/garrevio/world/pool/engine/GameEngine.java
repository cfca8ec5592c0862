package com.garrevio.world.pool.engine;

import com.badlogic.ashley.core.Engine;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Builds the Ashley engine of a level: the table, the white at whitePosition and the balls of
 * ballPositions, played by GameLogicsSystem2.
 */
public class GameEngine {

    public GameGroupSystem gameGroupSystem;
    private GameLogicsSystem2 gameLogics;

    public final Engine engine = new Engine();

    public GameEngine(GameGroup game_group, Group gameMid, Group gameUp) {
        gameGroupSystem = new GameGroupSystem(game_group, gameMid, gameUp);
        gameLogics = new GameLogicsSystem2(this);
        // Physics steps before the actors follow and before the logic reads stillRunning.
        engine.addSystem(new PhysicalWorldSystem2());
        engine.addSystem(gameGroupSystem);
        engine.addSystem(new PhysicalRenderSystem2());
        engine.addSystem(gameLogics);

        GameStateData data = GameStateData.instance;
        EntityCreater2.createEdges(engine, data.boardData, data.edges);
        EntityCreater2.createHoles(engine, data.boardData, data.holes);
        data.white = EntityCreater2.createWhite2(engine, data.whitePosition);
        EntityCreater2.createBalls(engine, data.balls, data.ballPositions, gameLogics);
        data.needUpdateShootline = true;
    }

    public void render(float delta) {
        engine.update(delta);
    }

    public void dispose() {
    }
}
