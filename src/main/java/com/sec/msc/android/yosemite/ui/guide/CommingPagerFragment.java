/*
 * A pager page that only inflates a static layout. Its response and refresh hooks do nothing, and
 * it returns false for every action-bar result.
 */
package com.sec.msc.android.yosemite.ui.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.pager.PagerFragment;
import com.sec.yosemite.phone.R;

public class CommingPagerFragment extends PagerFragment{
	private View mView;
	
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
    	// Inflated with a null root, so the container's layout parameters are not applied to the
    	// root view.
    	mView = inflater.inflate(R.layout.guide_comming_layout_f, null);
    	
		return mView;
	}
    
	@Override public void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {}

	@Override
	public void parseResponseImageData(String url, String function, String subFunction) {
							
	}

	@Override
	public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result) {
		
		return false;
	}
	
	@Override
	public void refresh() {	
		
	}
}
