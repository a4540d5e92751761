/*
 * Callbacks for asking the host to open the genre edit popup or refresh the genre fragment.
 */
package com.sec.msc.android.yosemite.ui.common.genreedit;

public interface CommonGenreReturnListener {
	public void callGenreEditpopup();

	public void refreshGenreFragment();
}
