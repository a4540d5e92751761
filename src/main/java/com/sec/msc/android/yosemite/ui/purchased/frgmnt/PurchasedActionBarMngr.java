/*
 * Keeps the purchased screen's action bar in step with the fragment's remove mode and with the
 * facade's filter flags. On "PhoneType" it drives the platform ActionBar title and a
 * YosemiteMenuManager. On other types it drives an ActiveBar and receives its overflow selections
 * as the IOverflowMenu listener. Menu callbacks change remove mode or filters on the fragment and
 * facade, then ask the fragment to refresh: with 500 after a delete and with 501 in every other
 * case. The bars are supplied after construction, so the matching setter must run before any
 * callback uses them.
 */
package com.sec.msc.android.yosemite.ui.purchased.frgmnt;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.view.Menu;

import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.msc.android.yosemite.ui.purchased.PurchasedDataMngrFacade;
import com.sec.msc.android.yosemite.ui.purchased.adapt.ActiveBar;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedUtil;
import com.sec.yosemite.phone.R;

import java.util.EnumSet;

public class PurchasedActionBarMngr implements ActiveBar.IOverflowMenu {
	/**
	 * Tablet bar; it stays null until setTabletActiveBar runs and is used only on non-phone paths.
	 */
	private ActiveBar mActiveBar;
	private PurchasedDataMngrFacade mPurchasedContentMngr;
	private PurchasedFragment mPurchasedFragment;
	/**
	 * Platform bar set by setOriginalActionBar; the phone paths call it without a null check.
	 */
	private ActionBar mActionBar;
	private Context mContext;
	
	/**
	 * Phone menu manager; it stays null until setPhoneActiveBar runs, and until then
	 * onCreateOptionsMenu does nothing.
	 */
	private YosemiteMenuManager mMenuManager;
	
	//Constructor
	public PurchasedActionBarMngr(PurchasedFragment fragment, PurchasedDataMngrFacade mPurchasedContentMngr, Context Context)
	{
		mPurchasedFragment = fragment;
		this.mPurchasedContentMngr = mPurchasedContentMngr;
		// This context is cast to Activity when the menu is invalidated, so it must be an Activity
		// or a ClassCastException is thrown.
		this.mContext = Context;
	}
	public void setOriginalActionBar(ActionBar mActionBar)
	{
		this.mActionBar = mActionBar;
	}
	
	public ActiveBar getTabletActiveBar(){
		return mActiveBar;
	}
	
	/**
	 * Registers this object as the overflow listener straight away, so ActiveBar selections reach
	 * onOverflowMenuSelected.
	 */
	public void setTabletActiveBar(ActiveBar mActiveBar)
	{
		this.mActiveBar = mActiveBar;
		this.mActiveBar.setOverflowMenuListener(this);
	}
	
	public void setPhoneActiveBar(YosemiteMenuManager mMenuManager){
		this.mMenuManager = mMenuManager;
	}
	
	/**
	 * Phone only. In remove mode the title shows the checked count (three checked items format
	 * favorite_selected with 3), and Done is enabled only when the count is above 0. Outside
	 * remove mode it shows the purchased title. Other UI types leave the title unchanged.
	 */
	public void setActionBarNotify(){
		if(PurchasedUtil.getUIType().equals("PhoneType")){
			if(mPurchasedFragment.getRemoveMenu()){
				final int DeleteCount = mPurchasedContentMngr.getCountCheckedItem();
				if(DeleteCount > 0 ){
					mActionBar.setTitle(String.format(mContext.getResources().getString(R.string.favorite_selected), DeleteCount));
					mMenuManager.setEnableDone(true);
				}else{
					mActionBar.setTitle(mContext.getString(R.string.favorite_select_contents));
					mMenuManager.setEnableDone(false);
				}
			}else{
				mActionBar.setTitle(mContext.getString(R.string.om_purchased));
			}
		}
	}
	public void onCreateOptionsMenu(Menu menu)
	{
		if(mMenuManager != null){
			setActionBarNotify();
			// Remove mode registers only Cancel/Done and turns off home-up. Normal mode registers
			// the full set, turns home-up back on, and calls onReFresh to set whether Remove is
			// visible.
			if(mPurchasedFragment.getRemoveMenu()) {
				mMenuManager.registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.CancelDone));
				mActionBar.setDisplayHomeAsUpEnabled(false);
				mActionBar.setHomeButtonEnabled(false);
			} else {
				mMenuManager.registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.Refresh));
				mMenuManager.registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.DualTvRemocon));
				mMenuManager.registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.TV_Connection));
				// Category 102 gets no Purchased_View entry; Home is also handled specially for
				// 102.
				if(mPurchasedFragment.getFragmentCategory() != 102) {
					mMenuManager.registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.Purchased_View));
				}
				mMenuManager.registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.Remove));
				
				mActionBar.setDisplayHomeAsUpEnabled(true);
				mActionBar.setHomeButtonEnabled(true);
				onReFresh();
			}
			
			//focusing.
			mMenuManager.setPurchasedOnly(mPurchasedContentMngr.getPurchasedOnly());
			mMenuManager.setRentOnly(mPurchasedContentMngr.getRentOnly());
		}
	}
	
	/**
	 * Select option menu 
	 * @param item
	 * @return False when consumed
	 */
	public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult item)
	{
		// As the javadoc says, false means the item was consumed; unmatched results return true
		// and are left to the caller.
		switch(item)
		{
			case Home://back button
				// Only category 102 handles Home here, by going back; every other category returns
				// true.
				if(mPurchasedFragment.getFragmentCategory() == 102) // sticker only
					mPurchasedFragment.onBackPressed();
				else
					return true;
	    		return false;
			case Purchased_movies:
				// The movie and TV-show filters exclude each other. Choosing the active one
				// switches it off; choosing the other switches it on and clears the first. For
				// example, with movies on, choosing movies leaves both off.
				if(mPurchasedContentMngr.getMoviesOnly()) {
					mPurchasedContentMngr.setMoviesOnly(false);
				}
				else {
					mPurchasedContentMngr.setTvshowsOnly(false);
					mPurchasedContentMngr.setMoviesOnly(true);
				}
				mPurchasedFragment.setOnFragmentSelected(mContext.getResources().getString(R.string.common_title_movies));
				break;
			case Purchased_tvshows:
				if(mPurchasedContentMngr.getTvshowsOnly()) {
					mPurchasedContentMngr.setTvshowsOnly(false);
				}
				else {
					mPurchasedContentMngr.setMoviesOnly(false);
					mPurchasedContentMngr.setTvshowsOnly(true);
				}
				mPurchasedFragment.setOnFragmentSelected(mContext.getResources().getString(R.string.common_title_tvshows));
				break;
			case Purchased_all:
				mPurchasedContentMngr.setMoviesOnly(false);
				mPurchasedContentMngr.setTvshowsOnly(false);
				mPurchasedFragment.setOnFragmentSelected(mContext.getResources().getString(R.string.purchased_all_contnents));
				break;
			case CancelDone_Done:
			case Remove_Remove:
				// Done and Remove share this path. With no removable content an alert with code
				// 204 is shown. In remove mode the checked items are deleted, and the fragment
				// goes back once nothing removable remains. Otherwise remove mode is switched on.
				// In every case the options menu is then invalidated so it can be rebuilt for the
				// new state.
				if(!mPurchasedFragment.isExistRemoveContent()){
					mPurchasedFragment.showAlertDialog(204, null);
				} else if(mPurchasedFragment.getRemoveMenu()){ // Done button
					mPurchasedFragment.deleteCheckedItem();
					mPurchasedFragment.refreshActiviy( 500 );
					
					if(mPurchasedFragment.isExistRemoveContent() == false) {
						mPurchasedFragment.onBackPressed();
					}
				}else {
					mPurchasedFragment.setRemoveMenu(true);
					mPurchasedFragment.refreshActiviy( 501 );	
				}
				((Activity) mContext).invalidateOptionsMenu();
				return false;
			case Refresh_Refresh:
			    // In remove mode, Refresh only leaves remove mode and needs no network. Otherwise,
			    // with no network it shows a toast and returns before any request.
			    if(mPurchasedFragment.getRemoveMenu()){
			    	mPurchasedFragment.setRemoveMenu(false);
			    	mPurchasedFragment.refreshActiviy( 501 );
			    }else {
					if(!NetworkStatusMonitor.isNetworkAvaible(mContext)) {
						YosemiteToast.makeText(mContext, com.samsung.videohub.R.string.network_not_connected, 0).show();
						return false;
					}else {
						// The MH login flag is cleared before metadata is requested again with
						// argument 1.
						mPurchasedContentMngr.setMHLogin(false);
						mPurchasedFragment.requestPurchasedMetaData(1);
					}
				}
				break;
			case Purchased_Only:
				// Purchased-only and rent-only toggle the same way as the movie/TV pair, and
				// ALL_CONTENTS clears both; each change refreshes with 501.
				if(mPurchasedContentMngr.getPurchasedOnly()) {
					mPurchasedContentMngr.setPurchasedOnly(false);
				} else {
					mPurchasedContentMngr.setRentOnly(false);
					mPurchasedContentMngr.setPurchasedOnly(true);
				}
				mPurchasedFragment.refreshActiviy( 501 );
				break;
			case Rent_Only:
				if(mPurchasedContentMngr.getRentOnly() ) {
					mPurchasedContentMngr.setRentOnly(false);
				} else {
					mPurchasedContentMngr.setPurchasedOnly(false);
					mPurchasedContentMngr.setRentOnly(true);
				}
				mPurchasedFragment.refreshActiviy( 501 );
				break;
			case ALL_CONTENTS:
				mPurchasedContentMngr.setPurchasedOnly(false);
				mPurchasedContentMngr.setRentOnly(false);
				mPurchasedFragment.refreshActiviy( 501 );
				break;
			default:
				return true;
		}
		return false;
	}
	
	public void setTitle(String mMyContent)
	{
		// Only the tablet bar takes a title here; the phone title comes from setActionBarNotify.
		if(!PurchasedUtil.getUIType().equals("PhoneType")) // Tablet my page
			mActiveBar.setTitle(mMyContent);
	}
	
	public void onReFresh()
	{
		// Tablet: registers as listener again and picks the bar mode from remove mode. Phone
		// outside remove mode: Remove is shown only when removable content exists, and
		// mMenuManager must already be set. Phone in remove mode: nothing changes.
		if(!PurchasedUtil.getUIType().equals("PhoneType")){ // Tablet myPage
			mActiveBar.setOverflowMenuListener(this);
			
			if(mPurchasedFragment.getRemoveMenu()) {
				mActiveBar.setScreenMode(ActiveBar.ScreenMode.MYPAGE_DELETE);
			}
			else {
				mActiveBar.setScreenMode(ActiveBar.ScreenMode.MY_CONTENTS);
			}
		}
		else if(!mPurchasedFragment.getRemoveMenu()) {
			if(!mPurchasedFragment.isExistRemoveContent()) {
				mMenuManager.setRemoveMenuVisiblity(false);
			}
			else {
				mMenuManager.setRemoveMenuVisiblity(true);
			}
		}
	}
	
	@Override
	public void onOverflowMenuSelected(ActiveBar.Menu menu)
	{
		switch(menu)
		{
		
		// Mirrors the phone Refresh, except that leaving remove mode also sets the select-contents
		// title.
		case REFRESH:
			if(mPurchasedFragment.getRemoveMenu()) {
				mPurchasedFragment.setRemoveMenu(false);
				mPurchasedFragment.refreshActiviy( 501 );
				mActiveBar.setTitle(mContext.getString(R.string.favorite_select_contents));
			} else {
				if(!NetworkStatusMonitor.isNetworkAvaible(mContext)) {
					YosemiteToast.makeText(mContext, com.samsung.videohub.R.string.network_not_connected, 0).show();
					return;
				} else {
					// get product list
					mPurchasedContentMngr.setMHLogin(false);
					mPurchasedFragment.requestPurchasedMetaData(1);
				}
			}
			break;
		case REMOVE:
			// Unlike the phone handler, this tests remove mode before checking for removable
			// content. Done deletes the checked items and then either goes back or stays in
			// MYPAGE_DELETE.
			if( mPurchasedFragment.getRemoveMenu() ){ // Done button
				mPurchasedFragment.deleteCheckedItem();
				mPurchasedFragment.refreshActiviy( 500 );
								
				if(mPurchasedFragment.isExistRemoveContent() == false) {
					mPurchasedFragment.onBackPressed();
				} else {
					mActiveBar.setScreenMode(ActiveBar.ScreenMode.MYPAGE_DELETE);
				}
			} else {
				// Entering remove mode requires removable content; without it the 204 alert is
				// shown and the mode stays as it is.
				if(!mPurchasedFragment.isExistRemoveContent()){
					mPurchasedFragment.showAlertDialog(204, null);
					break;
				} else {
					mPurchasedFragment.setRemoveMenu(true);
					mPurchasedFragment.refreshActiviy( 501 );	
					mActiveBar.setTitle(mContext.getResources().getString(R.string.favorite_select_contents));
					mActiveBar.setScreenMode(ActiveBar.ScreenMode.MYPAGE_DELETE);
				}
			}
			break;
		case CANCEL:	
			// CANCEL always returns to normal mode: it refreshes with 501 and resets the title to
			// my page and the mode to MY_CONTENTS.
			mPurchasedFragment.setRemoveMenu(false);
			mPurchasedFragment.refreshActiviy( 501 );
			mActiveBar.setTitle(mContext.getResources().getString(R.string.common_title_my_page));
			mActiveBar.setScreenMode(ActiveBar.ScreenMode.MY_CONTENTS);	
			
			break;
			
		default:
			break;
		}
	}
}
