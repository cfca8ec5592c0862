// Stand-in for the ads SDK (not rebuilt): a banner's size in dp.
package com.doodlemobile.helper;

public class BannerSize {
    public static final BannerSize BANNER = new BannerSize(320, 50);
    public final int width;
    public final int height;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
