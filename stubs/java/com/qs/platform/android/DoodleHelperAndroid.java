// Stand-in for the maker's shared library (com.qs): hands the game's calls on to the ads SDK and
// to analytics.
package com.qs.platform.android;

import com.doodlemobile.helper.DoodleAds;
import com.flurry.android.FlurryAgent;
import com.qs.platform.DoodleHelper;

import java.util.HashMap;
import java.util.Map;

public class DoodleHelperAndroid implements DoodleHelper {
    public static Runnable toRun;

    @Override
    public void showBanner(boolean show) {
        DoodleAds.showBanner(show);
    }

    @Override
    public void showInterstitial() {
        DoodleAds.showInterstitial();
    }

    @Override
    public void showVideoAds(Runnable reward) {
        toRun = reward;
        DoodleAds.showVideoAds();
    }

    @Override
    public void flurry(String category, String event, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(event, value);
        FlurryAgent.logEvent(category, params);
    }
}
