/*
 * Contract for receiving an action bar menu result; PagerYosemiteActivity passes each result to
 * every fragment.
 */
package com.sec.msc.android.yosemite.ui.common.interfaces;

import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;

public interface MenuEventAcceptable {

	public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result);
	
}
