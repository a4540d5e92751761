/*
 * Launches activities by a SCREEN enum value instead of by class. The enum's ordinal indexes
 * mScreens, so the two must stay in the same order. The gotoScreen overloads all end in the
 * five-argument form, which records the screen in static fields, adds flags, copies extras and
 * starts the activity. mCurrentScreen and mPreScreen are shared across the whole process.
 */
package com.samsung.mediahub.ics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.mediahub.ics.common.ShowChargeDialog;
import com.samsung.mediahub.ics.common.Utils;

public class NaviManager {

    /* SCREEN List */
    public enum SCREEN {
       /**
        * Adding a constant needs a class at the same index in mScreens; otherwise setClass throws
        * ArrayIndexOutOfBoundsException, which the catch in gotoScreen only logs.
        */
       SHOW_CHARGE_DIALOG
    };

    /**
     * The Screen list
     */
    public static final Class<?> mScreens[] = {
        ShowChargeDialog.class
    };

    public static SCREEN mCurrentScreen = SCREEN.SHOW_CHARGE_DIALOG;
    public static SCREEN mPreScreen = SCREEN.SHOW_CHARGE_DIALOG;

    public static void gotoScreen(Context c, NaviManager.SCREEN next, Bundle bundle) {
        // A requestCode of -1 selects a plain startActivity with no result expected.
        gotoScreen(c, next, bundle, -1);
    }

    public static void gotoScreen(Context c, NaviManager.SCREEN next, Bundle bundle,
            int requestCode) {
        // The flag argument is passed through, but setCurrentScreen never reads it.
        gotoScreen(c, next, bundle, requestCode, -1);
    }

    public static void gotoScreen(Context c, NaviManager.SCREEN next, Bundle bundle,
                                  int requestCode, int flag) {

        try {

            Intent intent = new Intent();

            // This must run before setClass, because setClass reads mCurrentScreen to choose the
            // target class.
            setCurrentScreen(c, next, intent, flag);

            intent.setClass(c, mScreens[mCurrentScreen.ordinal()]);
            // put arguments into the intent
            if (bundle != null) {
                intent.putExtras(bundle);
            }

            // Any requestCode other than -1 needs c to be an Activity; otherwise the cast throws
            // ClassCastException, it is logged, and nothing is launched.
            if (requestCode == -1) {
                c.startActivity(intent);
            } else {
                ((Activity) c).startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            // Every failure ends here, so callers get no sign that navigation did not happen.
            Utils.LogE("MediaHubAPP", e.getMessage(), e);
        }
    }


    /**
     * Get the arguments inside the context
     *
     * @param context the context instance
     * @return the bundle arguments
     */
    public static Bundle getData(Context context) {
        // context must be an Activity; the result is null when its intent carries no extras.
        Bundle bundle = ((Activity) context).getIntent().getExtras();
        return bundle;
    }

    /**
     * Remove the arguments inside the context
     *
     * @param context the context instance
     */
    public static void removeData(Context context) {
        // Passing null to replaceExtras clears all extras, so a later getData returns null.
        Bundle data = null;
        ((Activity) context).getIntent().replaceExtras(data);
    }

    /**
     * Set current screen
     *
     * @param val
     */
    public static void setCurrentScreen(Context context, SCREEN val) {
        // With no intent, no flags are added; only the screen history moves.
        setCurrentScreen(context, val, null, -1);
    }

    public static boolean setCurrentScreen(Context context, SCREEN val, Intent intent, int flag) {
        boolean isPopup = false;
        // NEW_TASK lets a non-Activity context such as a service start this screen, and SINGLE_TOP
        // with CLEAR_TOP reuse an existing instance instead of stacking another.
        if (val == SCREEN.SHOW_CHARGE_DIALOG && intent != null) {
        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
        // The previous screen is overwritten even when val equals the current screen, so both can
        // end up the same.
        mPreScreen = mCurrentScreen;
        mCurrentScreen = val;
        // Always false, since isPopup is never changed.
        return isPopup;
    }

    public static SCREEN getCurrentScreen() {
        return mCurrentScreen;
    }

    public static SCREEN getPreScreen() {
        return mPreScreen;
    }
}
