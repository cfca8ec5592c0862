// Stand-in for the maker's shared library (com.qs): the platform services the game calls.
package com.qs.platform;

public interface DoodleHelper {
    void showBanner(boolean show);

    void showInterstitial();

    void showVideoAds(Runnable reward);

    void flurry(String category, String event, String value);
}
