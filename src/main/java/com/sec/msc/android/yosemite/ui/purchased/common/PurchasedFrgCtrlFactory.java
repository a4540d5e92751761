/*
 * Declares an abstract factory whose subclasses wrap views in controllers. Four methods turn a
 * section view (season title, Etc, no-content, delete) into a layout controller. Five bind one row
 * widget view, together with its MyContentsItem and the list adapter, to a widget controller.
 */
package com.sec.msc.android.yosemite.ui.purchased.common;

import android.view.View;

import com.sec.msc.android.yosemite.ui.purchased.frgmnt.PurchasedFrgListAdapter;

public abstract class PurchasedFrgCtrlFactory {
	
	public abstract PurchasedFrgUILayoutCtrl createLayoutUISeasonTitle( View vSeasonTitle );
	public abstract PurchasedFrgUILayoutCtrl createLayoutUIEtc( View vEtc );
	public abstract PurchasedFrgUILayoutCtrl createLayoutUINoContent( View vNoContent );
	public abstract PurchasedFrgUILayoutCtrl createLayoutUIDelete( View vDelete );
	
	/**
	 * Each widget method receives the adapter, the widget view and the item that view shows, so
	 * the controller it returns is tied to that single item.
	 */
	public abstract PurchasedFrgUICtrl createUIButtonCtrl(PurchasedFrgListAdapter listAdapter, View vBtn, MyContentsItem aBtnItem);
	public abstract PurchasedFrgUICtrl createUIProgressBarCtrl(PurchasedFrgListAdapter listAdapter, View vPBar, MyContentsItem aPBarItem);
	public abstract PurchasedFrgUICtrl createUIThumbnailCtrl(PurchasedFrgListAdapter listAdapter, View vThlBl, MyContentsItem aThlItem);
	
	public abstract PurchasedFrgUICtrl createUITextCtrl(PurchasedFrgListAdapter listAdapter, View vTxt, MyContentsItem aTxtItem);
	public abstract PurchasedFrgUICtrl createUIEtcCtrl(PurchasedFrgListAdapter listAdapter, View vEtc, MyContentsItem aTxtItem);
}
