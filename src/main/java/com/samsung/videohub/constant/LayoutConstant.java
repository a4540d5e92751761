/*
 * Holds screen-dependent layout numbers in static fields shared by every caller:
 * initLayoutConstant fills them from the device screen configuration id that ConfigManager
 * reports. The getters then read them back, and several pick the landscape or portrait value from
 * Utils.isLandscape at each call. Call initLayoutConstant before the getters. A field that the
 * chosen case does not assign keeps its earlier value, or zero if it was never set.
 */
package com.samsung.videohub.constant;

import android.app.Activity;
import android.content.Context;
import android.view.Display;

import com.samsung.videohub.common.Utils;
import com.samsung.videohub.config.ConfigManager;

public class LayoutConstant {

    /**
     * Each case assigns only some of these fields, so what a getter returns depends on which
     * configuration ran last.
     */
    private static int mWhatsNewTitleMarginTopLand;
    private static int mWhatsNewTitleMarginTopPort;
    private static int mPromotionMarginBottomLand;
    private static int mPromotionMarginBottomPort;
    private static int mPromotionMarginWidth;
    private static int mPromotionMarginHeight;
    private static int mListDividerMarginLeft;
    private static int mListDividerMarginRight;
    private static int mGVColumnWidthLand;
    private static int mGVColumnWidthPort;
    
    // Cases are the device screen configuration ids reported by ConfigManager.
    public static void initLayoutConstant(Context con) {
		// For example, id 5 sets title margins 6/90 and column widths 131/118, and leaves the
		// promotion size and divider margins unchanged.
		switch (ConfigManager.getDeviceScreenConfiguration(con)) {
		// These three ids are the only ones that set the promotion width and height.
		case 7:
		case 8:
		case 14:
			mWhatsNewTitleMarginTopLand = 12;
			mWhatsNewTitleMarginTopPort = 124;
			mPromotionMarginBottomLand = 0;
			mPromotionMarginBottomPort = 0;
			mPromotionMarginWidth = 502;
			mPromotionMarginHeight = 120;
			mGVColumnWidthLand = 211;
			mGVColumnWidthPort = 178;
			break;
		case 5:
			mWhatsNewTitleMarginTopLand = 6;
			mWhatsNewTitleMarginTopPort = 90;
			mPromotionMarginBottomLand = 0;
			mPromotionMarginBottomPort = 0;
			mGVColumnWidthLand = 131;
			mGVColumnWidthPort = 118;
			break;
		case 6:
			mWhatsNewTitleMarginTopLand = 10;
			mWhatsNewTitleMarginTopPort = 105;
			mPromotionMarginBottomLand = 0;
			mPromotionMarginBottomPort = 0;
			mGVColumnWidthLand = 131;
			mGVColumnWidthPort = 118;
			break;
		// Ids 18, 19, 11, 15 and 17 set the divider margins but not the grid column widths.
		case 18:
			mWhatsNewTitleMarginTopLand = 30;
			mWhatsNewTitleMarginTopPort = 80;
			mPromotionMarginBottomLand = 2;
			mPromotionMarginBottomPort = 28;
			mListDividerMarginLeft = 7;
			mListDividerMarginRight = 8;
			break;
		case 19:
			mWhatsNewTitleMarginTopLand = 30;
			mWhatsNewTitleMarginTopPort = 80;
			mPromotionMarginBottomLand = 2;
			mPromotionMarginBottomPort = 28;
			mListDividerMarginLeft = 7;
			mListDividerMarginRight = 8;
			break;
		case 11:
			mWhatsNewTitleMarginTopLand = 15;
			mWhatsNewTitleMarginTopPort = 20;
			mPromotionMarginBottomLand = 2;
			mPromotionMarginBottomPort = 0;
			mListDividerMarginLeft = 7;
			mListDividerMarginRight = 8;
			break;
		case 15:
			mWhatsNewTitleMarginTopLand = 15;
			mWhatsNewTitleMarginTopPort = 20;
			mPromotionMarginBottomLand = 26;
			mPromotionMarginBottomPort = 0;
			mListDividerMarginLeft = 11;
			mListDividerMarginRight = 11;
			break;
		case 17:
			mWhatsNewTitleMarginTopLand = 20;
			mWhatsNewTitleMarginTopPort = 26;
			mPromotionMarginBottomLand = 35;
			mPromotionMarginBottomPort = 0;
			mListDividerMarginLeft = 14;
			mListDividerMarginRight = 15;
			break;
		case 13:
			mWhatsNewTitleMarginTopLand = 19;
			mWhatsNewTitleMarginTopPort = 110;
			mPromotionMarginBottomLand = 0;
			mPromotionMarginBottomPort = 170;
			mGVColumnWidthLand = 126;
			mGVColumnWidthPort = 118;
			break;
		// Any unlisted id gets these values, which match case 5 except for a landscape promotion
		// bottom margin of 11.
		default:
			mWhatsNewTitleMarginTopLand = 6;
			mWhatsNewTitleMarginTopPort = 90;
			mPromotionMarginBottomLand = 11;
			mPromotionMarginBottomPort = 0;
			mGVColumnWidthLand = 131;
			mGVColumnWidthPort = 118;
			break;
		}
    }

	/**
	 * <p>isLandScape = true , the screen is rotated 90 degrees. <br>
	 * So width and height are swapped.</p>
	 */
	public static int getScreenWidth(Context context, boolean isLandScape){
		// The context must be an Activity or the cast throws ClassCastException.
		Display display = ((Activity)context).getWindowManager()
				.getDefaultDisplay();
		// With isLandScape true, the display height is returned as the width, since the axes are
		// swapped.
		return isLandScape ? display.getHeight():display.getWidth();
	}
    
    public static int getDisplayWidth(Context context) {
    	return ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
    }
    
    public static int getDisplayHeight(Context context) {
    	return ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
    }
    
    public static int getWhatsNewTitleMarginTop(Context con) {
        // Orientation is checked on every call, so after a rotation the other stored value is
        // returned without re-initialising.
        return Utils.isLandscape(con) ? mWhatsNewTitleMarginTopLand : mWhatsNewTitleMarginTopPort;
    }
    
    public static int getPromotionMarginBottom(Context con) {
        return Utils.isLandscape(con) ? mPromotionMarginBottomLand : mPromotionMarginBottomPort;
    }
    
    /**
     * Returns 502 for ids 7, 8 and 14, otherwise zero or a value left by an earlier call.
     */
    public static int getPromotionWidth(Context context) {
        return mPromotionMarginWidth;
    }
    
    public static int getPromotionHeight(Context context) {
        return mPromotionMarginHeight;
    }
    
    /**
     * Set only by ids 11, 15, 17, 18 and 19.
     */
    public static int getListDividerMarginLeft() {
        return mListDividerMarginLeft;
    }
    
    public static int getListDividerMarginRight() {
        return mListDividerMarginRight;
    }
    
    public static int getGVColumnWidth(Context con) {
    	// For id 13, this returns 126 in landscape and 118 in portrait.
    	return Utils.isLandscape(con) ? mGVColumnWidthLand : mGVColumnWidthPort;
    }
}
