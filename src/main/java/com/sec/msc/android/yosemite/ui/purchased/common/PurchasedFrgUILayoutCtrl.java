/*
 * Abstract contract for a controller over a list section: initialise and update it from the list
 * adapter and ListView, then release resources.
 */
package com.sec.msc.android.yosemite.ui.purchased.common;

import android.widget.ListView;

import com.sec.msc.android.yosemite.ui.purchased.frgmnt.PurchasedFrgListAdapter;

public abstract class PurchasedFrgUILayoutCtrl {
	public abstract void initUI(PurchasedFrgListAdapter aListAdpater, ListView aListView);
	public abstract void updateUI(PurchasedFrgListAdapter aListAdpater, ListView aListView);
	public abstract void releaseResourceUI();
}
