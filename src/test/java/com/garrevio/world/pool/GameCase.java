package com.garrevio.world.pool;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.garrevio.world.pool.engine.GameStateData;
import com.garrevio.world.pool.host.GameHost;
import com.garrevio.world.pool.screen.GameScreen2;
import com.garrevio.world.pool.screen.MenuScreen2;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What a player does: start the game, pick a level, aim and shoot. Positions are in the 1280x720
 * design; table points are converted as the game scales its table.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase {
    static final float K = 0.34118468f;
    protected GameHost host;

    static SharedPreferences prefs(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * Starts on an install whose menu was shown (page 0) and whose stick tutorial is done.
     */
    protected MenuScreen2 menu() {
        prefs("LevelData").edit().putInt("viewpage", 0).putInt("sticktuto", 2).commit();
        host = new GameHost().surface();
        MenuScreen2 menu = host.until(MenuScreen2.class);
        host.frames(0.5f);
        return menu;
    }

    /**
     * From the menu's first page: the level's page, its button, and Play in its preview.
     */
    protected GameScreen2 play(int gameid) {
        for (int page = 0; page < gameid / 6; page++) {
            host.tap(1170, 360);
        }
        int slot = gameid % 6;
        host.tap(400 + 240 * (slot % 3), slot < 3 ? 470 : 250);
        host.frames(0.6f);
        host.tap(640, 225);
        GameScreen2 screen = host.until(GameScreen2.class);
        host.frames(0.6f);
        return screen;
    }

    protected void tapTable(float x, float y) {
        host.tap(640 + (x - 1435) * K, 360 + (y - 805) * K);
    }

    /**
     * Pulls the power bar down by that part of its length and lets go.
     */
    protected void shoot(float progress) {
        host.drag(60, 540, 60, 540 - 400 * progress);
    }

    /**
     * Drives frames until the balls rest and the shot is over.
     */
    protected void settle() {
        for (int i = 0; i < 1200 && GameStateData.instance.status.equals("shooting"); i++) {
            host.frame();
        }
        host.frames(0.6f);
    }

    protected static <T extends Actor> T find(Stage stage, Class<T> type) {
        for (Actor actor : stage.getRoot().getChildren()) {
            if (type.isInstance(actor)) {
                return type.cast(actor);
            }
        }
        return null;
    }

    protected static String text(Group group, String name) {
        return ((Label) group.findActor(name)).getText().toString();
    }
}
