// Stand-in for the ads SDK (not rebuilt): one banner placement.
package com.doodlemobile.helper;

public class BannerConfig {
    public final AdsType type;
    public final String id;
    public final boolean enabled;
    public final BannerSize size;

    public BannerConfig(AdsType type, String id, boolean enabled, BannerSize size) {
        this.type = type;
        this.id = id;
        this.enabled = enabled;
        this.size = size;
    }
}
