package com.garrevio.world.pool.data;

import com.garrevio.world.pool.PoolGame;

/**
 * Analytics events of the levels and the tutorial.
 */
public class FlurryData {
    public static FlurryData instance;
    public boolean levelfirst;

    public static void init() {
        instance = new FlurryData();
    }

    /**
     * Reports the level's start once per opening of a level screen.
     */
    public void firstEnter(int gameid) {
        if (levelfirst) {
            levelfirst = false;
            flurry("Level" + getLevelRange(), "level_start", "" + gameid);
        }
    }

    /**
     * "1-10", "11-20", ... for the current gameid.
     */
    public String getLevelRange() {
        int first = PoolGame.getGame().gameid / 10 * 10 + 1;
        return first + "-" + (first + 9);
    }

    public void Ftutorial_ball_in() {
        flurry("Tutorial", "tutorial_ball_in", "1");
    }

    private void flurry(String category, String event, String value) {
        PoolGame.getGame().platformAll.doodleHelper.flurry(category, event, value);
    }
}
