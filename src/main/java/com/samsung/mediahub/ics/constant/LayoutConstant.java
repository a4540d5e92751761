/*
 * Holds layout dimensions for the current screen configuration in static fields, which
 * initLayoutConstant fills from the id that ConfigManager reports and static getters read back.
 * Getters that take a Context choose the landscape or portrait value through Utils.isLandscape on
 * each call, so a rotation needs no new init. Fields start at 0, and a case does not reset the
 * fields it leaves out, so they keep 0 or a value from an earlier init. The display helpers cast
 * the Context to Activity, so callers must pass an Activity.
 */
package com.samsung.mediahub.ics.constant;

import android.app.Activity;
import android.content.Context;
import android.view.Display;

import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.config.ConfigManager;

public class LayoutConstant {

	/**
	 * Land/Port pairs are chosen by orientation in the matching getter, never by
	 * initLayoutConstant.
	 */
	private static int mWhatsNewTitleMarginTopLand = 0;
	private static int mWhatsNewTitleMarginTopPort = 0;
	private static int mPromotionMarginBottomLand = 0;
	private static int mPromotionMarginBottomPort = 0;
	/**
	 * Promotion width and height are set only for ids 7, 8 and 14; other ids leave them unchanged.
	 */
	private static int mPromotionMarginWidth = 0;
	private static int mPromotionMarginHeight = 0;
	private static int mListDividerMarginLeft = 0;
	private static int mListDividerMarginRight = 0;
	private static int mGVColumnWidthPort = 0;
	private static int mGVColumnWidthLand = 0;
	private static int mGVColumnHeightPort = 0;
	private static int mGVColumnHeightLand = 0;
	
	/**
	 * Split limits are pixel positions taken as percentages of the display width, set only for ids
	 * 11, 15 and 17.
	 */
	private static int mSplitLimitLeft = 0;
	private static int mSplitLimitRight = 0;

	/**
	 * Fixed left menu widths, read by getLeftMenuWidth and not touched by initLayoutConstant.
	 */
	private static final int WXGA_LEFT_MENU_WIDTH_PORT = 240;
	private static final int WXGA_LEFT_MENU_WIDTH_LAND = 305;
	private static final int WSVGA_LEFT_MENU_WIDTH_PORT =180;
	private static final int WSVGA_LEFT_MENU_WIDTH_LAND = 305;

	// Cases are the screen configuration ids returned by ConfigManager
	public static void initLayoutConstant(Context context) {
		// Each branch writes only the fields its layout uses, so the grid column fields stay as
		// they were for ids 11, 15, 17, 18 and 19.
		switch (ConfigManager.getDeviceScreenConfiguration(context)) {
			case 5 :
			{
				mWhatsNewTitleMarginTopLand = 6;
				mWhatsNewTitleMarginTopPort = 90;
				mPromotionMarginBottomLand = 0;
				mPromotionMarginBottomPort = 0;
				mGVColumnWidthPort = 118;
				mGVColumnWidthLand = 131;
				mGVColumnHeightPort = 168;
				mGVColumnHeightLand = 187;
			}
			break;
			
			case 6 :
			{
				mWhatsNewTitleMarginTopLand = 18;
				mWhatsNewTitleMarginTopPort = 105;
				mPromotionMarginBottomLand = 0;
				mPromotionMarginBottomPort = 0;
				mGVColumnWidthPort = 118;
				mGVColumnWidthLand = 131;
				mGVColumnHeightPort = 168;
				mGVColumnHeightLand = 187;
			}
			break;
			
			case 7 :
			case 8 :
			case 14 :
			{
				mWhatsNewTitleMarginTopLand = 12;
				mWhatsNewTitleMarginTopPort = 124;
				mPromotionMarginBottomLand = 0;
				mPromotionMarginBottomPort = 0;
				mPromotionMarginWidth = 502;
				mPromotionMarginHeight = 120;
				mGVColumnWidthPort = 178;
				mGVColumnWidthLand = 211;
				mGVColumnHeightPort = 252;
				mGVColumnHeightLand = 301;
			}
			break;
			
			case 11 :
			{
				mWhatsNewTitleMarginTopLand = 15;
				mWhatsNewTitleMarginTopPort = 20;
				mPromotionMarginBottomLand = 2;
				mPromotionMarginBottomPort = 0;
				mListDividerMarginLeft = 7;
				mListDividerMarginRight = 8;
				// Multiplying before dividing keeps integer precision; for a display width of 1024
				// this gives 1024*8/100 = 81 and 1024*66/100 = 675, with the fractions truncated.
				mSplitLimitLeft = getDisplayWidth(context) * 8 / 100;
				mSplitLimitRight = getDisplayWidth(context) * 66 / 100;
			}
			break;
			
			case 13 :
			{
				mWhatsNewTitleMarginTopLand = 19;
				mWhatsNewTitleMarginTopPort = 110;
				mPromotionMarginBottomLand = 0;
				mPromotionMarginBottomPort = 170;
				mGVColumnWidthPort = 118;
				mGVColumnWidthLand = 126;
				mGVColumnHeightPort = 168;
				mGVColumnHeightLand = 179;
			}
			break;
			
			case 18 :
			case 19 :
			{
				mWhatsNewTitleMarginTopLand = 30;
				mWhatsNewTitleMarginTopPort = 80;
				mPromotionMarginBottomLand = 2;
				mPromotionMarginBottomPort = 28;
				mListDividerMarginLeft = 7;
				mListDividerMarginRight = 8;
			}
			break;
			
			case 15 :
			{
				mWhatsNewTitleMarginTopLand = 15;
				mWhatsNewTitleMarginTopPort = 20;
				mPromotionMarginBottomLand = 26;
				mPromotionMarginBottomPort = 0;
				mListDividerMarginLeft = 11;
				mListDividerMarginRight = 11;
				mSplitLimitLeft = getDisplayWidth(context) * 8 / 100;
				mSplitLimitRight = getDisplayWidth(context) * 66 / 100;
			}
			break;
			
			case 17 :
			{
				mWhatsNewTitleMarginTopLand = 20;
				mWhatsNewTitleMarginTopPort = 26;
				mPromotionMarginBottomLand = 35;
				mPromotionMarginBottomPort = 0;
				mListDividerMarginLeft = 14;
				mListDividerMarginRight = 15;
				mSplitLimitLeft = getDisplayWidth(context) * 8 / 100;
				mSplitLimitRight = getDisplayWidth(context) * 66 / 100;
			}
			break;
			
			// Any unlisted id lands here, which matches case 5 except for a landscape promotion
			// bottom margin of 11 instead of 0.
			default :
			{
				mWhatsNewTitleMarginTopLand = 6;
				mWhatsNewTitleMarginTopPort = 90;
				mPromotionMarginBottomLand = 11;
				mPromotionMarginBottomPort = 0;
				mGVColumnWidthPort = 118;
				mGVColumnWidthLand = 131;
				mGVColumnHeightPort = 168;
				mGVColumnHeightLand = 187;
			}
			break;
		}
	}

	/**
	 * The cast throws ClassCastException when the Context is not an Activity; the flag picks which
	 * display dimension is returned.
	 */
	public static int getScreenWidth(Context context, boolean isLandscape)
	{
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		if(isLandscape){
			return display.getHeight();
		}
		else
		{
			return display.getWidth();	
		}
	}

	/**
	 * Reads the current display width, which follows the present rotation, so split limits depend
	 * on the orientation at init time.
	 */
	public static int getDisplayWidth(Context context){
		Display display = ((Activity) context)
				.getWindowManager().getDefaultDisplay();
		return display.getWidth();
	}

	public static int getDisplayHeight(Context context){
		Display display = ((Activity) context)
				.getWindowManager().getDefaultDisplay();
		return display.getHeight();
	}

	public static int getWhatsNewTitleMarginTop(Context context) {
		return Utils.isLandscape(context) ? mWhatsNewTitleMarginTopLand
				: mWhatsNewTitleMarginTopPort;
	}

	public static int getPromotionMarginBottom(Context context) {
		return Utils.isLandscape(context) ? mPromotionMarginBottomLand
				: mPromotionMarginBottomPort;
	}

	/**
	 * Unlike the margin getters, this ignores both the Context and the orientation and returns the
	 * single value from init.
	 */
	public static int getPromotionWidth(Context context) {
		return mPromotionMarginWidth;
	}

	public static int getPromotionHeight(Context context) {
		return mPromotionMarginHeight;
	}

	public static int getListDividerMarginLeft() {
		return mListDividerMarginLeft;
	}

	public static int getListDividerMarginRight() {
		return mListDividerMarginRight;
	}

	public static int getGVColumnWidth(Context context) {
		return Utils.isLandscape(context) ? mGVColumnWidthLand
				: mGVColumnWidthPort;
	}

	public static int getGVColumnHeight(Context context) {
		return Utils.isLandscape(context) ? mGVColumnHeightLand
				: mGVColumnHeightPort;
	}

	public static int getSplitLimitLeft(){
		return mSplitLimitLeft;
	}

	public static int getSplitLimitRight(){
		return mSplitLimitRight;
	}

	public static int getLeftMenuWidth(Context context){
		// Queries ConfigManager on every call rather than relying on init; for id 11 the portrait
		// width is 180 instead of 240, while landscape is 305 for all ids.
		if(ConfigManager.getDeviceScreenConfiguration(context)== 11){
			return Utils.isLandscape(context)? WSVGA_LEFT_MENU_WIDTH_LAND: WSVGA_LEFT_MENU_WIDTH_PORT;
		}
		else
		{
			return Utils.isLandscape(context)? WXGA_LEFT_MENU_WIDTH_LAND: WXGA_LEFT_MENU_WIDTH_PORT;
		}
	}

}
