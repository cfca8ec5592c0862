package com.garrevio.world.pool.listeners;

import android.app.Activity;
import android.os.Bundle;

import com.doodlemobile.helper.DoodleAds;
import com.garrevio.world.pool.DoodleAdsAdapter;

/**
 * Starts the ads SDK with the game's adapter once the activity is created.
 */
public class ListenerDoodleAds implements ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        DoodleAds.onCreate(new DoodleAdsAdapter(activity));
    }
}
