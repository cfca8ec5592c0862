// Stand-in for the ads SDK (not rebuilt): the ad networks.
package com.doodlemobile.helper;

public enum AdsType {
    Admob, Facebook, UnityAds
}
