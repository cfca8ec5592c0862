// Stand-in for the ads SDK (not rebuilt): it reads the game's placements and shows no real ad.
// An interstitial is loaded and closed at once; a video starts and closes at once.
package com.doodlemobile.helper;

import android.util.Log;

public class DoodleAds {
    public static DoodleAdsListener listener;
    public static BannerConfig[] bannerConfigs;
    public static DAdsConfig[] interstitialConfigs;
    public static DAdsConfig[] videoConfigs;
    public static boolean bannerShown;

    public static void onCreate(DoodleAdsListener adsListener) {
        listener = adsListener;
        bannerConfigs = adsListener.getAdmobBannerConfigs();
        interstitialConfigs = adsListener.getInterstitialConfigs();
        videoConfigs = adsListener.getVideoAdsConfigs();
        Log.i("DoodleAds", "banners " + bannerConfigs.length + ", interstitials " + interstitialConfigs.length
                + ", videos " + videoConfigs.length);
    }

    public static void showBanner(boolean show) {
        bannerShown = show;
    }

    public static void showInterstitial() {
        if (listener != null) {
            listener.onInterstitialAdLoaded();
            listener.onInterstitialAdClosed();
        }
    }

    public static void showVideoAds() {
        if (listener != null) {
            AdsType type = videoConfigs[0].type;
            listener.onVideoShowStart(type);
            listener.onVideoAdsClosed(type);
        }
    }
}
