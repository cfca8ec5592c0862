/*
 * Gives the ad helper library the hosting activity and the banner, interstitial and rewarded-video
 * unit lists, and reacts to its callbacks. Banner sizing reads the display metrics and stores a
 * computed ad height and the screen pixel height in public static fields. Closing a rewarded video
 * posts the task held in DoodleHelperAndroid.toRun to the libGDX thread. Closing an interstitial
 * logs an event through the game's platform helper.
 */
package com.garrevio.world.pool;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.badlogic.gdx.Gdx;
import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.BannerConfig;
import com.doodlemobile.helper.BannerSize;
import com.doodlemobile.helper.DAdsConfig;
import com.doodlemobile.helper.DoodleAdsListener;
import com.qs.platform.android.DoodleHelperAndroid;

public class DoodleAdsAdapter implements DoodleAdsListener {

    public static final boolean PlanA = false;
    public static final boolean PlanB = true;
    Activity activity;
    /**
     * Banner height in dp, set by getAdmobBannerConfigs; it stays 50 until that runs.
     */
    public static int adheight = 50;
    public static int screenHPix = 50;

    public DoodleAdsAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public BannerConfig[] getAdmobBannerConfigs() {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        int mw = displayMetrics.widthPixels;
        int mh = displayMetrics.heightPixels;
        screenHPix = displayMetrics.heightPixels;
        float dp = displayMetrics.density;

        // Simplifies to min(heightDp / 9, widthDp / 16). For example, a 1920x1080 landscape screen
        // at density 3 is 640x360 dp, giving min(40, 40) = 40.
        adheight = (int) Math.min(mh / dp * 5 / 72f * 8 / 5f, mw / dp * 5 / 128f * 8 / 5f);

        int awporg = 320;
        int ahporg = 50;
        int awpmax = 480;
        int ahpmax = 32;

        // Widths scaled from adheight at the 480:32 and 320:50 aspect ratios; with adheight 40,
        // awpmin is 600 and awp is 256.
        int awpmin = adheight * awpmax / ahpmax;
        int awp = adheight * awporg / ahporg;

        if (PoolSetting.debug6) {
        }
        System.out.println("doodleqs FF1 " + awp + " " + adheight);

        return new BannerConfig[]{
                new BannerConfig(AdsType.Admob, "YOUR_ADMOB_BANNER_UNIT_ID", true, BannerSize.BANNER),
        };
    }

    /**
     * Maps a banner width to a height by standard ad formats. Above 655 it uses the 728x90 ratio,
     * above 526 the 468x60 ratio, and otherwise the 320x50 ratio, with fixed 81 and 68 in the
     * gaps. For example, awp 700 gives round(700 / 728 * 90) = 87.
     */
    public BannerSize getSize(int awp) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        int mh = displayMetrics.heightPixels;
        float dp = displayMetrics.density;
        int cmh = (int) (mh / dp);
        // 15% of the screen height in dp, capped at 90; on a screen 300 dp tall it is 45, which
        // the floor of 50 below then overrides.
        int cmhmax = Math.min(90, Math.round(cmh * 0.15f));

        int ahPix;

        if (awp > 655) {
            ahPix = Math.round(awp / 728f * 90);
        } else if (awp > 632) {
            ahPix = 81;
        } else if (awp > 526) {
            ahPix = Math.round(awp / 468f * 60);
        } else if (awp > 432) {
            ahPix = 68;
        } else {
            ahPix = Math.round(awp / 320f * 50);
        }

        // Cap by screen height, but never below 50
        ahPix = Math.max(Math.min(ahPix, cmhmax), 50);
        return new BannerSize(awp, ahPix);
    }

    @Override
    public DAdsConfig[] getInterstitialConfigs() {
        // Interstitial sources handed to the library in this listed order, alternating between the
        // two networks.
        return new DAdsConfig[]{
                new DAdsConfig(AdsType.Facebook, "YOUR_FACEBOOK_PLACEMENT_ID_1"),
                new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID"),
                new DAdsConfig(AdsType.Facebook, "YOUR_FACEBOOK_PLACEMENT_ID_2"),
                new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID"),
                new DAdsConfig(AdsType.Facebook, "YOUR_FACEBOOK_PLACEMENT_ID_3"),
                new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_REWARDED_UNIT_ID"),
        };

    }

    @Override
    public void onVideoAdsReady(AdsType type) {

    }

    @Override
    public void onVideoAdsClosed(AdsType type) {
        // toRun is cleared after posting, so a repeated close callback cannot queue the same task
        // twice. postRunnable runs it on the libGDX rendering thread.
        if (DoodleHelperAndroid.toRun != null) {
            Gdx.app.postRunnable(DoodleHelperAndroid.toRun);
            DoodleHelperAndroid.toRun = null;
        }
    }

    @Override
    public void onInterstitialAdLoaded() {
    }

    @Override
    public void onInterstitialAdClosed() {
        // Relies on PoolGame being the running application listener, since getGame returns null
        // otherwise.
        PoolGame.getGame().platformAll.doodleHelper.flurry("Ads", "ads_close", "1");
    }

    @Override
    public void onVideoAdsSkipped(AdsType type) {

    }

    @Override
    public DAdsConfig[] getVideoAdsConfigs() {
        return new DAdsConfig[]{
                new DAdsConfig(AdsType.Facebook, "YOUR_FACEBOOK_PLACEMENT_ID_4"),
                new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_REWARDED_UNIT_ID"),
                new DAdsConfig(AdsType.UnityAds, "YOUR_UNITY_GAME_ID", "rewardedVideo")
        };
    }

    @Override
    public void onVideoShowStart(AdsType type) {

    }
}
