/*
 * Shows the level menu on a stage whose Back key closes an open PlayPanel and otherwise exits the
 * app. On show it records that the menu was seen, loops the menu music and adds the page view.
 * With openPlay it also adds a PlayPanel, built from the gameid and levelFile that callers set
 * beforehand. At performance 1 or more it adds the fade-out left by a BlackBackUtils transition.
 */
package com.garrevio.world.pool.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.garrevio.world.pool.PoolBase;
import com.garrevio.world.pool.PoolGame;
import com.garrevio.world.pool.panel.PlayPanel;
import com.garrevio.world.pool.sound.SoundPlayer;
import com.garrevio.world.pool.view.MenuScreen1View;
import com.qs.assets.AssetsValues;
import com.qs.stage.ShipeiStage;

/**
 * The level menu. With openPlay, the PlayPanel of the current gameid opens at once; callers set
 * gameid and levelFile first.
 */
public class MenuScreen2 extends ScreenAdapter {
    public ShipeiStage stage;
    /**
     * True when reached from WinView's next button, so the next level's panel is open on arrival.
     */
    private final boolean openPlay;

    public MenuScreen2() {
        this(false);
    }

    public MenuScreen2(boolean openPlay) {
        this.openPlay = openPlay;
    }

    @Override
    public void show() {
        stage = new ShipeiStage(PoolBase.getShipeiExtendViewport(), PoolGame.getGame().batch) {
            // Back closes an open PlayPanel, else leaves the game.
            @Override
            public boolean keyDown(int keyCode) {
                if (keyCode == Keys.BACK) {
                    // Only direct children of the root are checked; the first PlayPanel found is
                    // hidden, and Back goes no further.
                    for (Actor actor : getRoot().getChildren()) {
                        if (actor instanceof PlayPanel) {
                            ((PlayPanel) actor).hide();
                            return true;
                        }
                    }
                    Gdx.app.exit();
                    return true;
                }
                return super.keyDown(keyCode);
            }
        };
        // Setting page 0 records that the menu was shown, so LoadingScreen sends later launches
        // here rather than to the tutorial. It also has to happen before MenuScreen1View reads
        // viewpage.
        if (PoolGame.getGame().viewpage == -1) {
            PoolGame.getGame().setViewpage(0);
        }
        SoundPlayer.instance.loopMusic("sounds/2D Pool BGM30s.ogg");
        MenuScreen1View view = new MenuScreen1View();
        stage.addActor(view);
        if (openPlay) {
            // Added after the view so the panel draws on top of it.
            stage.addActor(new PlayPanel(view));
        }
        if (AssetsValues.performance >= 1) {
            // Added after the view and the panel, so the fading black covers both.
            Actor blackoffActor = BlackBackUtils.blackoffActor(stage.getWidth(), stage.getHeight());
            if (blackoffActor != null) {
                stage.addActor(blackoffActor);
            }
        }
        // Input goes to the stage only once all its actors are in place.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        // Caps the step at 1/30 s, so a 0.2 s stall advances actions by only about 0.033 s.
        stage.act(Math.min(delta, 1 / 30f));
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
    }
}
