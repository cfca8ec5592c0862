/*
 * Queues all assets and then, each frame, lets the asset manager load a slice and shows its
 * progress as a percentage. Once loading is done, it picks the next screen by viewpage. The stage
 * is created in show and disposed in hide, so render and resize rely on show having run first.
 */
package com.garrevio.world.pool.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.garrevio.world.pool.PoolBase;
import com.garrevio.world.pool.PoolGame;
import com.qs.assets.MyAssets;
import com.qs.stage.ShipeiStage;

/**
 * Loads the assets with a percentage shown, then opens the tutorial on a fresh install and the
 * menu once the menu has been shown.
 */
public class LoadingScreen extends ScreenAdapter {
    public ShipeiStage stage;
    private Label percent;

    @Override
    public void show() {
        // Loading must be queued before the first render calls update.
        PoolGame.getGame().assets.load();
        stage = new ShipeiStage(PoolBase.getShipeiExtendViewport(), PoolGame.getGame().batch);
        // Uses libGDX's built-in font, which needs nothing from the asset manager that is still
        // loading.
        percent = new Label("0%", new Label.LabelStyle(new BitmapFont(), null));
        percent.setFontScale(2);
        percent.setPosition(640, 360, Align.center);
        stage.addActor(percent);
    }

    @Override
    public void render(float delta) {
        // update loads part of the queue and returns true only when everything is loaded. For
        // example, a progress of 0.456 shows "45%".
        boolean done = MyAssets.getManager().update();
        percent.setText((int) (MyAssets.getManager().getProgress() * 100) + "%");
        stage.act(delta);
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);
        stage.draw();
        if (done) {
            PoolGame game = PoolGame.getGame();
            // A viewpage of -1 means the menu has not yet set a page, since MenuScreen2 turns -1
            // into 0 on show. A first run therefore goes to the tutorial.
            game.setScreen(game.viewpage == -1 ? new GameScreenTutorial() : new MenuScreen2());
        }
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
    }

    @Override
    public void hide() {
        stage.dispose();
    }
}
