/*
 * A year picker dialog: the year shows in a text view, and the up and down buttons step it by one
 * within 1900 to 2100. OK hands the displayed year text to the listener, Cancel calls onCancel,
 * and both then close the dialog. The views are bound and the listeners attached in show(), so the
 * buttons work only after show() has run.
 */
package com.sec.msc.android.yosemite.ui.search;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sec.yosemite.phone.R;

import java.util.Calendar;

public class SetYearPopup extends Dialog {
    private Context mContext;
    private TextView mYear_name;
    /**
     * Year to display when show() runs. It is kept in step with each up or down press, so showing
     * the dialog again restores the last chosen year.
     */
    private String mYear;
    private OnSetYearListener mOnSetYearListener;

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    public interface OnSetYearListener
    {
        void onOk(String year);
        void onCancel();
    }

    private View.OnClickListener positiveBtnListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (mOnSetYearListener != null)
                mOnSetYearListener.onOk(mYear_name.getText().toString()); // [data] year
            dismiss();
        }
    };

    private View.OnClickListener negativeBtnListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (mOnSetYearListener != null)
                mOnSetYearListener.onCancel();
            dismiss();
        }
    };

    private View.OnClickListener upBtnListener = new View.OnClickListener() {
        public void onClick(View v) {

            // The bound is checked before the step, so 2099 goes to 2100 and a further press does
            // nothing. The text must parse as an integer, or parseInt throws.
            if (Integer.parseInt(mYear_name.getText().toString()) < MAX_YEAR) {
                mYear = "" + (Integer.parseInt(mYear_name.getText().toString()) + 1);
                mYear_name.setText(mYear);
            }
        }
    };

    private View.OnClickListener downBtnListener = new View.OnClickListener() {
        public void onClick(View v) {

            // The same rule holds at the lower end: 1901 steps to 1900, and further presses do
            // nothing.
            if (Integer.parseInt(mYear_name.getText().toString()) > MIN_YEAR) {
                mYear = "" + (Integer.parseInt(mYear_name.getText().toString()) - 1);
                mYear_name.setText(mYear);
            }
        }
    };

    /**
     * Starts at the current calendar year.
     */
    public SetYearPopup(Context context, int theme) {
        super(context, theme);

        mContext = context;

        Calendar nowCalendar = Calendar.getInstance();
        mYear = "" + nowCalendar.get(Calendar.YEAR);
    }

    /**
     * Starts at the given year text, which must be an integer string for the buttons to work. It
     * also stops outside touches from closing the dialog.
     */
    public SetYearPopup(Context context, int theme, String text) {
        super(context, theme);

        mContext = context;
        mYear = text;
        this.setCanceledOnTouchOutside(false);

    }

    @Override
    public void show() {
        int layoutId = R.layout.advancedsearch_setyear_popup_p;

        setContentView(layoutId);

        Button okButton = (Button)findViewById(R.id.btn_ok);
        okButton.setOnClickListener(positiveBtnListener);

        Button cancelButton = (Button)findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(negativeBtnListener);

        mYear_name = (TextView)findViewById(R.id.year_name);
        mYear_name.setText(mYear);

        Button upButton = (Button)findViewById(R.id.year_up_btn);
        upButton.setOnClickListener(upBtnListener);

        Button downButton = (Button)findViewById(R.id.year_down_btn);
        downButton.setOnClickListener(downBtnListener);

        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The listener is optional; without one, OK and Cancel only close the dialog.
     */
    public void setOnSetYearListener(OnSetYearListener onSetMinuteListener) {
        mOnSetYearListener = onSetMinuteListener;
    }
}
