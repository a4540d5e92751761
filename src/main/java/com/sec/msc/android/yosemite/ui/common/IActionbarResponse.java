package com.sec.msc.android.yosemite.ui.common;

public interface IActionbarResponse {
	/**
	 * 
	 * @param result the option ID and the drop down menu selected position
	 * @return If the item selection was handled by this listener, return true; 
	 * if you want the normal handling of the menu item to be perform, return false
	 */
	boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result);
	
	/**
	 * Hands over the runnable the caller uses to close its menu. Implementations may ignore it.
	 */
	void setRunnableObject(Runnable mClosePeelMenuRunnable);
}
