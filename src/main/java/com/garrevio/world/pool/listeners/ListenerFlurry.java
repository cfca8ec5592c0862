package com.garrevio.world.pool.listeners;

import android.app.Activity;

import com.flurry.android.FlurryAgent;

/**
 * Opens the analytics session while the activity is started.
 */
public class ListenerFlurry implements ActivityLifecycleCallbacks {
    @Override
    public void onActivityStarted(Activity activity) {
        FlurryAgent.onStartSession(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        FlurryAgent.onEndSession(activity);
    }
}
