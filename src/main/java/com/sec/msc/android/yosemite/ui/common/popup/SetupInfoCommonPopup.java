/*
 * Shows a borderless custom dialog with a title, a message and up to three buttons whose labels
 * and click listeners come from chained setters. The constructor loads the layout and looks up its
 * views, the setters store text and listeners, and show wires each stored listener to its button
 * before displaying the dialog. The positive and neutral buttons appear only when a listener was
 * set; the negative button keeps the visibility its layout defines.
 */
package com.sec.msc.android.yosemite.ui.common.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.sec.yosemite.phone.R;

public class SetupInfoCommonPopup extends Dialog {
    private TextView mSetupText;
    private TextView mSetupTitle;

    private Button mNegativeButton;
    private Button mPositiveButton;
    private Button mNeutralButton;
    private OnClickListener mPositiveButtonListener;
    private OnClickListener mNegativeButtonListener;
    private OnClickListener mNeutralButtonListener;

    public SetupInfoCommonPopup(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content has been added; the transparent background lets the layout draw
        // its own frame.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.setupinfo_popup_p);

        init();
    }

    private void init() {
        mSetupTitle = (TextView) findViewById(R.id.setupinfopopup_title);
        mSetupText = (TextView) findViewById(R.id.setupinfopopup_text);

        mNegativeButton = (Button) findViewById(R.id.btn_cancel);
        mPositiveButton = (Button) findViewById(R.id.btn_skip);
        mNeutralButton = (Button) findViewById(R.id.btn_setup);
    }

    /**
     * Writes into the custom title view rather than a window title, which FEATURE_NO_TITLE
     * removed; errors are printed and then ignored.
     */
    public void setTitle(String title) {
        try {
            mSetupTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTitle(int title) {
        try {
            mSetupTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMessage(String message) {
        try {
            mSetupText.setText(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMessage(int resId) {
        try {
            mSetupText.setText(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The label is applied at once, but the listener takes effect only when show runs, so these
     * setters should be called before show.
     */
    public SetupInfoCommonPopup setPositiveButton(int resId, OnClickListener listener) {
        mPositiveButton.setText(resId);
        mPositiveButtonListener = listener;
        return this;
    }

    public SetupInfoCommonPopup setNegativeButton(int resId, OnClickListener listener) {
        mNegativeButton.setText(resId);
        mNegativeButtonListener = listener;
        return this;
    }

    public SetupInfoCommonPopup setNeutralButton(int resId, OnClickListener listener) {
        mNeutralButton.setText(resId);
        mNeutralButtonListener = listener;
        return this;
    }

    @Override
    public void show() {
        // Exceptions during binding or super.show are swallowed, so the dialog may simply not
        // appear.
        try {
            // With no negative listener the button keeps its layout visibility and gets no click
            // handler here.
            if (mNegativeButtonListener != null) {
                // Clicks do not dismiss the dialog; each listener must call dismiss itself if the
                // dialog should close.
                mNegativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        mNegativeButtonListener.onClick(
                                SetupInfoCommonPopup.this, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            if (mPositiveButtonListener != null) {
                mPositiveButton.setVisibility(View.VISIBLE);
                mPositiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        mPositiveButtonListener.onClick(
                                SetupInfoCommonPopup.this, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            } else {
                mPositiveButton.setVisibility(View.GONE);
            }
            // The neutral button reports BUTTON_POSITIVE as which, the same value the positive
            // button reports.
            if (mNeutralButtonListener != null) {
                mNeutralButton.setVisibility(View.VISIBLE);
                mNeutralButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        mNeutralButtonListener.onClick(
                                SetupInfoCommonPopup.this, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            } else {
                mNeutralButton.setVisibility(View.GONE);
            }
            super.show();
        } catch (Exception e) {
        }
    }
}
