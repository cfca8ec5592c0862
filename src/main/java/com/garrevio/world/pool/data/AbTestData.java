package com.garrevio.world.pool.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.garrevio.world.pool.DoodleAdsAdapter;
import com.garrevio.world.pool.PoolGame;

/**
 * The install's A/B plan: chosen at random on the first start and kept in the preferences.
 */
public class AbTestData {

    public static void init() {
        Preferences preferences = Gdx.app.getPreferences("AbTestData");
        if (!preferences.contains("plan")) {
            preferences.putBoolean("plan", MathUtils.randomBoolean());
            preferences.flush();
        }
        boolean plan = preferences.getBoolean("plan");
        PoolGame.getGame().platformAll.doodleHelper.flurry("AbTest", "plan", plan == DoodleAdsAdapter.PlanA ? "A" : "B");
    }
}
