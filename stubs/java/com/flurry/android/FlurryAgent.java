// Stand-in for the analytics SDK (not rebuilt): sessions and events go to the Android log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
    public static void onStartSession(Context context) {
        Log.i("FlurryAgent", "session start");
    }

    public static void onEndSession(Context context) {
        Log.i("FlurryAgent", "session end");
    }

    public static void logEvent(String event, Map<String, String> params) {
        Log.i("FlurryAgent", event + " " + params);
    }
}
