// Stand-in for the ads SDK (not rebuilt): what the SDK asks of and tells the game.
package com.doodlemobile.helper;

import android.app.Activity;

public interface DoodleAdsListener {
    Activity getActivity();

    BannerConfig[] getAdmobBannerConfigs();

    DAdsConfig[] getInterstitialConfigs();

    DAdsConfig[] getVideoAdsConfigs();

    void onVideoAdsReady(AdsType type);

    void onVideoAdsClosed(AdsType type);

    void onVideoAdsSkipped(AdsType type);

    void onVideoShowStart(AdsType type);

    void onInterstitialAdLoaded();

    void onInterstitialAdClosed();
}
