/*
 * Abstract contract for a row-widget controller: two UI calls that take a context, the row view
 * and its item, plus a resource release.
 */
package com.sec.msc.android.yosemite.ui.purchased.common;

import android.content.Context;
import android.view.View;

public abstract class PurchasedFrgUICtrl {
	public abstract void setFixedUI(Context context, View vItem, MyContentsItem aItem);
	
	public abstract void updateUI(Context context, View vItem, MyContentsItem aItem);
	
	public abstract void releaseResourceUI();
}
