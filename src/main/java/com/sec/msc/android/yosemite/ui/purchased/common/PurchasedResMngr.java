/*
 * Maps each purchased-content screen to its Android layout or view id. It returns the phone
 * resource when PurchasedUtil.getUIType() equals "PhoneType" and 0 otherwise, and it reads the UI
 * type again on every call.
 */
package com.sec.msc.android.yosemite.ui.purchased.common;

import com.sec.yosemite.phone.R;

public class PurchasedResMngr {
	
	/**
	 * A result of 0 means this UI type has no resource. Android never assigns 0 as a resource id,
	 * so a caller must check for it before inflating.
	 */
	public static int getContentViewPurchasedActivity() {
		return PurchasedUtil.getUIType().equals("PhoneType") ? R.layout.purchased_content_a : 0;
	}
	
	public static int getContentViewFragment() {
		return PurchasedUtil.getUIType().equals("PhoneType") ? R.layout.purchased_fragment_list_layout_f : 0;
	}
	
	public static int getListViewFragment() {
		return PurchasedUtil.getUIType().equals("PhoneType") ? R.id.purchased_common_list : 0;
	}
	
	public static int getListAdapterViewFragment() {
		return PurchasedUtil.getUIType().equals("PhoneType") ? R.layout.purchased_listview_i : 0;
	}
	
	public static int getRemovePopup() {
		return PurchasedUtil.getUIType().equals("PhoneType") ? R.layout.purchased_remove_popup : 0;
	}
	
	public static int getContentPopup() {
		return PurchasedUtil.getUIType().equals("PhoneType") ? R.layout.purchased_popup : 0;
	}
	
	public static int getSeasonPassPopup() {
		return PurchasedUtil.getUIType().equals("PhoneType") ? R.layout.purchased_season_pass_popup_p : 0;
	}
	
	public static int getSeasonPassListContent() {
		return PurchasedUtil.getUIType().equals("PhoneType") ? R.layout.purchased_season_pass_update_content_i : 0;
	}
}
