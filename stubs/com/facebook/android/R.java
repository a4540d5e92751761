// Resource ids of the old Facebook Android SDK library project (com.facebook.android), as the
// build generates them for a library: the app's own values for the same names. The app's code
// refers to these names through this class.
package com.facebook.android;

public final class R {
    public static final class drawable {
        public static final int tw_widget_progressbar = 2130838885;
    }
    public static final class string {
        public static final int app_name = 0x7f0a02a3;
    }
    public static final class style {
        public static final int Transparent_Dialog = 0x7f0b005a;
    }
}
