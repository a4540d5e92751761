/*
 * Wraps an Android ProgressDialog made by the static show overloads, which build the dialog and
 * show it at once. They also install a key listener that swallows long presses of the menu key
 * and, when a Handler is given, turns a released back key into a dismissal plus a message to that
 * Handler. The returned helper then offers chained setters and guarded show and dismiss calls on
 * the same dialog.
 */
package com.sec.msc.android.common.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;

public class ProgressDialogHelper {
    
    private ProgressDialog mDialog;
    
    /**
     * Private, so instances come only from the static show, which assigns mDialog before
     * returning; the context argument is not stored.
     */
    private ProgressDialogHelper(Context context) {
    }
    
    
    public ProgressDialog getDialog() {
        return mDialog;
    }
    
    public ProgressDialogHelper setTitle(CharSequence title) {
        mDialog.setTitle(title);
        return this;
    }
    
    public ProgressDialogHelper setIcon(int resId) {
        mDialog.setIcon(resId);
        return this;
    }
    
    
    /**
     * Replaces the listener installed by the static show, so its menu and back key handling is
     * lost after this call.
     */
    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        mDialog.setOnKeyListener(onKeyListener);
    }

    /**
     * Does nothing if the dialog is absent or already hidden; any exception from dismissing is
     * printed and swallowed rather than passed to the caller.
     */
    public void dismiss() {
        if (mDialog != null) {
            try {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    public void show() {
    	if (mDialog != null) {
            try {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    
    public static ProgressDialogHelper show(Context context, CharSequence title, CharSequence message, boolean indeterminate) {
        return show(context, title, message, indeterminate, null, -1);
    }
    
    public static ProgressDialogHelper show(Context context, CharSequence title, CharSequence message, boolean indeterminate, final Handler backHandler) {
        return show(context, title, message, indeterminate, backHandler, -1);
    }
    
    public static ProgressDialogHelper show(Context context, CharSequence title, CharSequence message, boolean indeterminate, final Handler backHandler, final int what) {
        
        ProgressDialogHelper helper = new ProgressDialogHelper(context);
        
        helper.mDialog = ProgressDialog.show(context, title, message, indeterminate);
        
        helper.mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            
            @Override
            public boolean onKey(final DialogInterface dialog, int keyCode, KeyEvent event) {
                
                boolean result = false;
                
                // A long press of the menu key is consumed; a short press falls through and
                // returns false.
                if ( keyCode == KeyEvent.KEYCODE_MENU ) {
                    
                    if ((event.getFlags() & KeyEvent.FLAG_LONG_PRESS) != 0) {
                        result = true;
                    }
                    
                } else if ( backHandler != null && event.getAction() == KeyEvent.ACTION_UP ) {
                    
                    // Only the release of the back key acts: the dialog is dismissed and the
                    // Handler gets an empty message whose what is the given value, -1 from the
                    // shorter overloads. Other keys return false and keep the dialog's default
                    // handling.
                    if ( keyCode == KeyEvent.KEYCODE_BACK ) {
                        dialog.dismiss();
                        backHandler.sendEmptyMessage(what);
                        result = true;
                    }
                    
                }
                
                return result;
            }
        });
        return helper;
    }
}
