/*
 * Android entry activity that configures and starts the libGDX game. For each lifecycle event, it
 * calls the base class and then passes the event to a list of listener objects. Pausing, and on
 * API 26 and up any focus change, reschedules the reminder alarms through MyReceiver by cancelling
 * them all and adding them again. Destroying the activity ends the whole process.
 */
package com.garrevio.world.pool;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.garrevio.world.pool.data.AbTestData;
import com.garrevio.world.pool.listeners.ActivityLifecycleCallbacks;
import com.garrevio.world.pool.listeners.ListenerDoodleAds;
import com.garrevio.world.pool.listeners.ListenerFlurry;
import com.qs.assets.AssetsValues;
import com.qs.platform.android.PlatformAndroid;

import java.util.ArrayList;

public class DoodleGame extends AndroidApplication {

    ArrayList<ActivityLifecycleCallbacks> callbacks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useGL30 = false;
        // Two-sample multisampling, turned off for one device model matched by Build.MODEL below.
        cfg.numSamples = 2;
        AssetsValues.model = Build.MODEL;
        if (AssetsValues.model.equalsIgnoreCase("MediaPad 10 FHD")) {
            cfg.numSamples = 0;
        }
        cfg.useImmersiveMode = true;
        cfg.maxSimultaneousSounds = 256;
        PlatformAndroid platformAndroid = new PlatformAndroid(this);
        // initialize hands PoolGame to libGDX; the game's create runs later, once the GL surface
        // exists, not inside this call.
        initialize(new PoolGame(platformAndroid), cfg);
        AbTestData.init(); //初始化方案

        // The list must exist before the registrations below add to it. Those calls go to the
        // private method in this class, whose parameter is the project's own listener type, so
        // only the loops here notify these listeners.
        callbacks = new ArrayList<>();
        registerActivityLifecycleCallbacks(new ListenerDoodleAds());
        registerActivityLifecycleCallbacks(new ListenerFlurry());
        // Order here is initialize, registrations, super.onCreate, then each listener's
        // onActivityCreated.
        super.onCreate(savedInstanceState);
        // callbacks is null only before onCreate assigns it; every lifecycle hook below guards the
        // same way.
        if(callbacks != null) {
            for (ActivityLifecycleCallbacks callback : callbacks) {
                callback.onActivityCreated(this, savedInstanceState);
            }
        }
    }

    private void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        callbacks.add(callback);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(callbacks != null) {
            for (ActivityLifecycleCallbacks callback : callbacks) {
                callback.onActivityStopped(this);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(callbacks != null) {
            for (ActivityLifecycleCallbacks callback : callbacks) {
                callback.onActivityStarted(this);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(callbacks != null) {
            for (ActivityLifecycleCallbacks callback : callbacks) {
                callback.onActivitySaveInstanceState(this, outState);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(callbacks != null) {
            for (ActivityLifecycleCallbacks callback : callbacks) {
                callback.onActivityResumed(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any failure while rescheduling is swallowed, so the pause still reaches the listeners.
        try {
            MyReceiver.cancelAll(this);
            MyReceiver.add(this);
        } catch (Throwable t) {
        }
        if(callbacks != null) {
            for (ActivityLifecycleCallbacks callback : callbacks) {
                callback.onActivityPaused(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(callbacks != null) {
            for (ActivityLifecycleCallbacks callback : callbacks) {
                callback.onActivityDestroyed(this);
            }
        }
        // Ends the process after the listeners see the destroy event, so all static state starts
        // fresh on the next launch.
        java.lang.System.exit( 0 );
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // On API 26 and up, the alarms are also reset on every focus change, whether focus is
        // gained or lost.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                MyReceiver.cancelAll(this);
                MyReceiver.add(this);
            } catch (Throwable t) {
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Moves key focus back to the libGDX view before the event is dispatched.
        graphics.getView().requestFocus();
        return super.dispatchKeyEvent(event);
    }
}
