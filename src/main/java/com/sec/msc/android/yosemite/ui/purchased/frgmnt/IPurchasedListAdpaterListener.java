/*
 * Declares the operations that list code calls on its implementer. They cover UI state queries
 * such as scrolling and remove mode, download state, DRM license checks, starting and cancelling
 * downloads, CP and thumbnail image lookups and requests, and requests for season data, detail
 * views and filtered lists.
 */
package com.sec.msc.android.yosemite.ui.purchased.frgmnt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CPItem;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.msc.android.yosemite.ui.purchased.common.MyContentsItem;

import java.util.ArrayList;

public interface IPurchasedListAdpaterListener {
	boolean isLayoutScrolling();
	
	boolean isMediaHubSupport();
	
	boolean isRemoveMenuMode();
	
	/**
	 * Together with getCurrentDownloadingProductRes, this identifies the download in progress by
	 * product ID and the Res value.
	 */
	String getCurrentDownloadingProductID();
	
	String getCurrentDownloadingProductRes();
	
	// 컨텐츠 다운로드 관련
	CommonStructure.ContentStatus checkDownloadingStatus(MyContentsItem item, String res);	
	
	void notifyAllViewChanged();
	
	/**
	 * Returns an int status for the license of the item under the given product ID; this interface
	 * defines no meaning for the values.
	 */
	int checkDRMLicense(MyContentsItem contentItem, String productID);
	
	boolean hasDownloadQueue( int category, String productID );	
	
	void startDownloadContent(MyContentsItem contentItem, boolean dialogWarning);
	
	/**
	 * reason is an int code that the implementer interprets.
	 */
	void cancelDownloadContent(MyContentsItem contentItem, int reason);
	
	void launchCPManagerActivity(MyContentsItem contentItem);
	
	void deleteExpiredContent(ArrayList<MyContentsItem> contents);
	
	void startDownloadAllContents();
	
	void refreshNewList();
	
	// ------------------------------------------------------------------------------
	// Fragment 데이터
	// ------------------------------------------------------------------------------
	
	int getFragmentCategory();
	
	// ------------------------------------------------------------------------------
	// CP 관련
	// ------------------------------------------------------------------------------	
	
	void requestYMProductIDForMHImage( String mediaHubProductID );
	
	String getCPImageURL( String productID );
		
	ArrayList<CPItem> getCPitemList( String productID );
	
	void requestCPImage( String productImgURL );
	
	
	//------------------------------------------------------------------
	// 웹 이미지
	//------------------------------------------------------------------
	
	void setWebThumbnailImg(WebImageView targetItem, ImageView imgBase);
	
	
	Drawable getWebThumbnailImg(String productID);
	
	boolean getSeasonEpisodeTitle();
	
	String getEpisodeTitle();
	
	/**
	 * Unlike hasDownloadQueue, this takes a Context along with the category and product ID.
	 */
	boolean checkDownloadThreadExist(Context context, int category, String productID);
	
	void requestSeasonData( final String showTitle, final String productID );
	
	void requestDetailView( String productID, String productRes );
	
	/**
	 * The two flags match the purchased-only and rent-only filters, which PurchasedActionBarMngr's
	 * menu handlers never leave on together.
	 */
	void requestFilteredList( boolean isPurchasedOnly, boolean isRentOnly );
	
}
