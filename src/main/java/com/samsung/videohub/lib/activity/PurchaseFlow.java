/*
 * Declares an activity with no behaviour beyond the platform Activity base.
 */
package com.samsung.videohub.lib.activity;

import android.app.Activity;

public class PurchaseFlow extends Activity {
}
