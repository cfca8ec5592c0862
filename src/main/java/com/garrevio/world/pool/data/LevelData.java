/*
 * init() builds the single instance once Gdx is ready, because the field initialiser opens the
 * preferences. Level paths and lives sit in parallel arrays indexed by gameid, and stars has one
 * entry for each listed level. Each setter writes its value to the "LevelData" preferences and
 * flushes at once.
 */
package com.garrevio.world.pool.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

/**
 * The level list from Levels/levels.csv (file name, lives) and the saved progress.
 */
public class LevelData {
    public static LevelData instance;
    public final Array<String> levelpath = new Array<>();
    public final IntArray lifes = new IntArray();
    public int[] stars;
    public int viewpage;
    public int sticktuto;
    private final Preferences preferences = Gdx.app.getPreferences("LevelData");

    public static void init() {
        instance = new LevelData();
    }

    private LevelData() {
        // Lines with fewer than two cells, such as a blank line, are skipped; a lives cell that is
        // not a number makes parseInt throw.
        for (String line : Gdx.files.internal("Levels/levels.csv").readString().split("\r?\n")) {
            String[] cells = line.split(",");
            if (cells.length >= 2) {
                levelpath.add(cells[0].trim());
                lifes.add(Integer.parseInt(cells[1].trim()));
            }
        }
        stars = new int[levelpath.size];
        for (int i = 0; i < stars.length; i++) {
            stars[i] = preferences.getInteger("star" + i, 0);
        }
        // -1 when no page has ever been saved.
        viewpage = preferences.getInteger("viewpage", -1);
        sticktuto = preferences.getInteger("sticktuto", 1);
    }

    public void setViewpage(int viewpage) {
        this.viewpage = viewpage;
        preferences.putInteger("viewpage", viewpage).flush();
    }

    public void updateStickTuto(int sticktuto) {
        this.sticktuto = sticktuto;
        preferences.putInteger("sticktuto", sticktuto).flush();
    }

    /**
     * Keeps the best result of the level.
     */
    public void updateStar(int gameid, int star) {
        if (star > stars[gameid]) {
            stars[gameid] = star;
            preferences.putInteger("star" + gameid, star).flush();
        }
    }
}
