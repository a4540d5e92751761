/*
 * SwipeyTabsView calls getView for every index from zero up to the pager's page count, on each
 * rebuild.
 */
package com.sec.msc.android.yosemite.ui.common.pager.extentions;

import android.view.View;

/**
 * Supplies the tab view shown for each page of a SwipeyTabsView.
 */
public interface TabsAdapter {
	public View getView(int index);
}
