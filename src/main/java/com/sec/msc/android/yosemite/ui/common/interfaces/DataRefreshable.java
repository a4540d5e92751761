/*
 * Contract for objects that can reload their content on request.
 */
package com.sec.msc.android.yosemite.ui.common.interfaces;

public interface DataRefreshable {
	public void refresh();
}
