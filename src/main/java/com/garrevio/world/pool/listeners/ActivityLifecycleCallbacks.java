package com.garrevio.world.pool.listeners;

import android.app.Activity;
import android.os.Bundle;

/**
 * Lifecycle events that DoodleGame hands to its own listener list; a listener takes those it
 * needs.
 */
public interface ActivityLifecycleCallbacks {
    default void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    default void onActivityStarted(Activity activity) {
    }

    default void onActivityResumed(Activity activity) {
    }

    default void onActivityPaused(Activity activity) {
    }

    default void onActivityStopped(Activity activity) {
    }

    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    default void onActivityDestroyed(Activity activity) {
    }
}
