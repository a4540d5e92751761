/*
 * Base fragment for one tab page of a PagerYosemiteActivity. It receives broadcast metadata,
 * image, refresh and menu events from the activity. It sends data requests back through the
 * activity, which must implement DataRequestable. Loading popup and drawable cache calls cast the
 * host activity, so they only work while the fragment is attached to a PagerYosemiteActivity.
 */
package com.sec.msc.android.yosemite.ui.common.pager;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICommonParameter;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.interfaces.DataReceivable;
import com.sec.msc.android.yosemite.ui.common.interfaces.DataRefreshable;
import com.sec.msc.android.yosemite.ui.common.interfaces.DataRequestable;
import com.sec.msc.android.yosemite.ui.common.interfaces.MenuEventAcceptable;

public abstract class PagerFragment extends Fragment implements DataReceivable, DataRefreshable, MenuEventAcceptable {

	/**
	 * Set in onAttach, so requestMetaData throws NullPointerException if it is called before
	 * attach.
	 */
	private DataRequestable requestListner = null;
	private int mPagerId = 0;
	
	 public void onAttach(Activity activity) {
         super.onAttach(activity);
         
         // Throws ClassCastException if the host activity does not implement DataRequestable.
         requestListner = (DataRequestable)activity;
     }
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the pager index that addTab puts into each FragInfo's args; getArguments() must
		// not be null here.
		mPagerId = getArguments().getInt("pagerId");
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	protected void requestMetaData(IRequestArgument argu, ICommonParameter param)
	{
		requestListner.retriveMetaData(argu, param);
	}
	
	public Drawable getCachedDrawable(String path) {
		return ((YosemiteActivity)getActivity()).getCachedDrawable(path);
	}
	
	/**
	 * Registers this fragment as a waiting caller; the popup stays up until every registered
	 * caller has called dismissLoadingPopUp.
	 */
	public void showLoadingPopUp()
	{
		((PagerYosemiteActivity)getActivity()).showLoadingPopUp(this);
	}
	
	public void dismissLoadingPopUp()
	{
		((PagerYosemiteActivity)getActivity()).dismissLoadingPopUp(this);
	}
}
