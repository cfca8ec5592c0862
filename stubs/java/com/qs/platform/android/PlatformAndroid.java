// Stand-in for the maker's shared library (com.qs): the Android platform.
package com.qs.platform.android;

import android.app.Activity;

import com.qs.platform.PlatformAll;

public class PlatformAndroid extends PlatformAll {
    public PlatformAndroid(Activity activity) {
        doodleHelper = new DoodleHelperAndroid();
    }
}
