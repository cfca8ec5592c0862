package com.garrevio.world.pool.listeners;

import android.app.Activity;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;

/**
 * Opens the analytics session while the activity is started.
 */
public class ListenerFlurry implements ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        FlurryAgent.onStartSession(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        FlurryAgent.onEndSession(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
