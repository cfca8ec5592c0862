// Stand-in for the maker's shared library (com.qs): its bundled notification builder, handed on
// to the support library's.
package com.qs.compat_app_25_4_0;

import android.content.Context;

public class NotificationCompat {
    public static class Builder extends android.support.v4.app.NotificationCompat.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
