/*
 * Moves the user between the two screens in SCREEN and keeps the current and previous screen in
 * static fields shared by all callers. gotoScreen first updates that state through
 * setCurrentScreen, which also sets launch flags. It then picks the target Activity class from
 * mScreens, finishes any open ShowChargeDialog when that dialog is the target, copies the data
 * bundle, and starts the activity. getData and removeData read or clear the extras of the intent
 * that launched an Activity.
 */
package com.samsung.videohub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.videohub.common.ShowChargeDialog;
import com.samsung.videohub.lib.activity.InicisActivity;

public class NaviManager {
    public enum SCREEN {
        SHOW_CHARGE_DIALOG,
        INICIS_ACTIVITY,
    }
    public static SCREEN mCurrentScreen = SCREEN.SHOW_CHARGE_DIALOG;
    public static SCREEN mPreScreen = SCREEN.SHOW_CHARGE_DIALOG;
    /**
     * Looked up by SCREEN.ordinal(), so the entries must follow the enum's declaration order. An
     * enum constant with no entry here causes an ArrayIndexOutOfBoundsException in gotoScreen.
     */
    public static final Class<?>[] mScreens = {
        ShowChargeDialog.class,
        InicisActivity.class
    };

    public static void gotoScreen(Context context, SCREEN screen, Bundle data) {
        Intent intent = new Intent();
        setCurrentScreen(context, screen, intent);

        intent.setClass(context, mScreens[mCurrentScreen.ordinal()]);

        final SCREEN currentScreen = getCurrentScreen();
        // At this point the current screen is already the target, so the open dialog instance is
        // finished before a new one is started, for example when going from the dialog to the
        // dialog again.
        if (currentScreen == SCREEN.SHOW_CHARGE_DIALOG) {
            if (ShowChargeDialog.getInstance() != null) {
                ShowChargeDialog.getInstance().finish();
            }
        }
        if (data != null) {
            intent.putExtras(data);
        }
        context.startActivity(intent);
    }

    public static Bundle getData(Context context) {
        // The cast requires an Activity; any other Context throws ClassCastException.
        final Activity activity = (Activity) context;
        final Bundle data = activity.getIntent().getExtras();
        return data;
    }

    public static void removeData(Context context) {
        final Activity activity = (Activity) context;
        final Intent intent = activity.getIntent();
        Bundle extras = null;
        // Passing a null bundle removes every extra, so a later getData on the same Activity
        // returns null.
        intent.replaceExtras(extras);
    }

    /**
     * Records the old current screen as previous before switching, and always returns false.
     * FLAG_ACTIVITY_NEW_TASK is set only for the dialog, which lets gotoScreen start it from a
     * non-Activity context.
     */
    public static boolean setCurrentScreen(Context context, SCREEN screen, Intent intent) {
        boolean hasData = false;
        switch (screen) {
        case SHOW_CHARGE_DIALOG:
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            break;
        default:
            break;
        }
        mPreScreen = mCurrentScreen;
        mCurrentScreen = screen;
        return hasData;
    }
    public static SCREEN getCurrentScreen() {
        return mCurrentScreen;
    }
    public static SCREEN getPreScreen() {
        return mPreScreen;
    }
    
    
}
