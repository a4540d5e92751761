/*
 * A modal dialog picks a half-hour time slot from now up to 23:00 six days ahead and returns it to
 * a listener. It edits the Calendar passed to the constructor directly. The chosen weekday is held
 * as a day offset (mGotoWeek) from today, and that offset is added to the calendar only when OK is
 * pressed. The left and right arrows step the time by 30 minutes within that window. show() must
 * run first, because it looks up the buttons and time label that every click handler uses.
 */
package com.sec.msc.android.yosemite.ui.guide;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sec.yosemite.phone.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SetDateTimePopup extends Dialog {
    /**
     * Formats 24-hour hour and minute with spaced colons, so 20:00 shows as "20 : 00"; it is
     * static, so all instances share it.
     */
    private static final SimpleDateFormat DateFormatGallery24 = new SimpleDateFormat("HH : mm");
    /**
     * "Now", captured once in the constructor; the lower and upper limits and today's weekday do
     * not move while the dialog stays open.
     */
    final private Calendar BaseCalendar;
    private Context mContext;
    private Button sunButton, monButton, tueButton, wedButton, thuButton, friButton, satButton;
    /**
     * Number of days to add to mCalendar's date on OK; the weekday handlers set it to 0..6,
     * counted from today.
     */
    private int mGotoWeek = 0;
    /**
     * Weekday of mCalendar plus mGotoWeek, so it ranges 1..13; it is 0 until selectWeekDay first
     * runs.
     */
    private int mSlotWeek;
    /**
     * Today's Calendar.DAY_OF_WEEK, 1 (Sunday) to 7 (Saturday).
     */
    private int mDayOfWeek;
    private Button leftButton, rightButton;
    /**
     * The caller's own Calendar object, not a copy, so every step and the OK offset change the
     * caller's instance.
     */
    private Calendar mCalendar;
    private TextView time;
    private OnSetDateTimeListener mOnSetDateTimeListener;

    /**
     * The theme is passed to Dialog, and tapping outside the dialog does not close it.
     */
    public SetDateTimePopup(Context context, int theme, Calendar timeSlotSelectedCalendar) {
        super(context, theme);

        mContext = context;
        BaseCalendar = Calendar.getInstance();
        mCalendar = timeSlotSelectedCalendar;
        mDayOfWeek = BaseCalendar.get(Calendar.DAY_OF_WEEK);
        setCanceledOnTouchOutside(false);
    }

    /**
     * onOk receives the same Calendar given to the constructor, already shifted by the day offset;
     * onCancel gets nothing.
     */
    public interface OnSetDateTimeListener {
        public void onOk(Calendar calendar);

        public void onCancel();
    }

    // Rounds the minute down to 0 or 30.
    public int adjustMinute(int CalendarMinute) {
        int mAdjustMinute;
        // Any value outside 0..29, including a negative one, gives 30; for example 47 gives 30 and
        // 12 gives 0.
        if (CalendarMinute >= 0 && CalendarMinute < 30) {
            mAdjustMinute = 0;
        } else
            mAdjustMinute = 30;
        return mAdjustMinute;
    }

    /**
     * Moves mCalendar onto today's date but keeps its hour and minute, so a later mGotoWeek offset
     * counts from today and not from a date reached by stepping.
     */
    private void dayReset() {
        mCalendar.set(Calendar.YEAR, BaseCalendar.get(Calendar.YEAR));
        mCalendar.set(Calendar.MONTH, BaseCalendar.get(Calendar.MONTH));
        mCalendar.set(Calendar.DAY_OF_MONTH, BaseCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Clears all seven weekday highlights so that only one can be selected afterwards.
     */
    private void weekButtonReset() {
        sunButton.setSelected(false);
        monButton.setSelected(false);
        tueButton.setSelected(false);
        wedButton.setSelected(false);
        thuButton.setSelected(false);
        friButton.setSelected(false);
        satButton.setSelected(false);
    }

    /**
     * One listener serves the now, prime-time and seven weekday buttons and branches on the view
     * id. None of the weekday branches change the displayed time.
     */
    private View.OnClickListener weekclickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v.getId() == R.id.setdateyear_now) {
                dayReset();
                weekButtonReset();
                mGotoWeek = 0;

                // Sets the current hour with the minute rounded down to a half hour, so 14:47
                // becomes 14:30; seconds are left as they were.
                mCalendar.set(Calendar.HOUR_OF_DAY, BaseCalendar.get(Calendar.HOUR_OF_DAY));
                mCalendar.set(Calendar.MINUTE, adjustMinute(BaseCalendar.get(Calendar.MINUTE)));
                selectWeekDay();

                String mTime = DateFormatGallery24.format(mCalendar.getTime());
                time.setText(mTime);

            } else if (v.getId() == R.id.setdateyear_primetime) {
                // Sets prime time to 20:00 on whatever date and offset are already chosen, without
                // touching the weekday highlight.
                mCalendar.set(Calendar.HOUR_OF_DAY, 20);
                mCalendar.set(Calendar.MINUTE, 0);
                String mTime = DateFormatGallery24.format(mCalendar.getTime());
                time.setText(mTime);

            } else if (v.getId() == R.id.setdateyear_sunday) {
                dayReset();
                // The Sunday offset is the days remaining until the next Sunday: with today
                // Wednesday (4) it is 7 - 4 + 1 = 4, and with today Sunday it is 0.
                if ((Calendar.SUNDAY - mDayOfWeek) != 0)
                    mGotoWeek = Calendar.SATURDAY - mDayOfWeek + 1;
                else if (mDayOfWeek == Calendar.SUNDAY)
                    mGotoWeek = 0;
                weekButtonReset();
                sunButton.setSelected(true);

            } else if (v.getId() == R.id.setdateyear_monday) {
                dayReset();
                // A later weekday in this week is the plain difference; an earlier one wraps into
                // next week. With today Wednesday (4), Monday gives 7 - 4 + 2 = 5, and Friday
                // gives 6 - 4 = 2. The Tuesday to Friday branches below follow the same pattern.
                if ((Calendar.MONDAY - mDayOfWeek) > 0)
                    mGotoWeek = Calendar.MONDAY - mDayOfWeek;
                else if ((Calendar.MONDAY - mDayOfWeek) < 0)
                    mGotoWeek = Calendar.SATURDAY - mDayOfWeek + 2;
                else if (mDayOfWeek == Calendar.MONDAY)
                    mGotoWeek = 0;
                weekButtonReset();

                monButton.setSelected(true);
            } else if (v.getId() == R.id.setdateyear_tuesday) {
                dayReset();
                if ((Calendar.TUESDAY - mDayOfWeek) > 0)
                    mGotoWeek = Calendar.TUESDAY - mDayOfWeek;
                else if ((Calendar.TUESDAY - mDayOfWeek) < 0)
                    mGotoWeek = Calendar.SATURDAY - mDayOfWeek + 3;
                else if (mDayOfWeek == Calendar.TUESDAY)
                    mGotoWeek = 0;
                weekButtonReset();

                tueButton.setSelected(true);
            } else if (v.getId() == R.id.setdateyear_wednesday) {
                dayReset();
                if ((Calendar.WEDNESDAY - mDayOfWeek) > 0)
                    mGotoWeek = Calendar.WEDNESDAY - mDayOfWeek;
                else if ((Calendar.WEDNESDAY - mDayOfWeek) < 0)
                    mGotoWeek = Calendar.SATURDAY - mDayOfWeek + 4;
                else if (mDayOfWeek == Calendar.WEDNESDAY)
                    mGotoWeek = 0;
                weekButtonReset();
                wedButton.setSelected(true);
            } else if (v.getId() == R.id.setdateyear_thursday) {
                dayReset();
                if ((Calendar.THURSDAY - mDayOfWeek) > 0)
                    mGotoWeek = Calendar.THURSDAY - mDayOfWeek;
                else if ((Calendar.THURSDAY - mDayOfWeek) < 0)
                    mGotoWeek = Calendar.SATURDAY - mDayOfWeek + 5;
                else if (mDayOfWeek == Calendar.THURSDAY)
                    mGotoWeek = 0;
                weekButtonReset();
                thuButton.setSelected(true);
            } else if (v.getId() == R.id.setdateyear_friday) {
                dayReset();
                if ((Calendar.FRIDAY - mDayOfWeek) > 0)
                    mGotoWeek = Calendar.FRIDAY - mDayOfWeek;
                else if ((Calendar.FRIDAY - mDayOfWeek) < 0)
                    mGotoWeek = Calendar.SATURDAY - mDayOfWeek + 6;
                else if (mDayOfWeek == Calendar.FRIDAY)
                    mGotoWeek = 0;
                weekButtonReset();
                friButton.setSelected(true);
            } else if (v.getId() == R.id.setdateyear_saturday) {
                dayReset();
                // Saturday is the last weekday, so the difference is never negative; with today
                // Wednesday it is 3.
                if ((Calendar.SATURDAY - mDayOfWeek) != 0)
                    mGotoWeek = Calendar.SATURDAY - mDayOfWeek;
                else if (mDayOfWeek == Calendar.SATURDAY)
                    mGotoWeek = 0;
                weekButtonReset();
                satButton.setSelected(true);
            }
        }
    };

    private void selectWeekDay() {
        // Select the weekday button for the slot time shifted by mGotoWeek days.
        mSlotWeek = mCalendar.get(Calendar.DAY_OF_WEEK) + mGotoWeek;
        weekButtonReset();

        // The +7 cases handle the offset carrying past Saturday. For example, with mCalendar on
        // Friday (6) and mGotoWeek 3 the sum is 9, which highlights Monday. A sum of 14 or more
        // matches no case and leaves every button cleared.
        switch (mSlotWeek) {
            case Calendar.SUNDAY:
                sunButton.setSelected(true);
                break;
            case Calendar.MONDAY:
                monButton.setSelected(true);
                break;
            case Calendar.TUESDAY:
                tueButton.setSelected(true);
                break;
            case Calendar.WEDNESDAY:
                wedButton.setSelected(true);
                break;
            case Calendar.THURSDAY:
                thuButton.setSelected(true);
                break;
            case Calendar.FRIDAY:
                friButton.setSelected(true);
                break;
            case Calendar.SATURDAY:
                satButton.setSelected(true);
                break;

            case Calendar.SUNDAY + 7:
                sunButton.setSelected(true);
                break;
            case Calendar.MONDAY + 7:
                monButton.setSelected(true);
                break;
            case Calendar.TUESDAY + 7:
                tueButton.setSelected(true);
                break;
            case Calendar.WEDNESDAY + 7:
                wedButton.setSelected(true);
                break;
            case Calendar.THURSDAY + 7:
                thuButton.setSelected(true);
                break;
            case Calendar.FRIDAY + 7:
                friButton.setSelected(true);
                break;
            case Calendar.SATURDAY + 7:
                satButton.setSelected(true);
                break;
        }
    }

    private View.OnClickListener positiveBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnSetDateTimeListener != null) {
                // The offset is applied only when a listener exists; without one the dialog closes
                // and mCalendar keeps today's date.
                mCalendar.add(Calendar.DAY_OF_MONTH, mGotoWeek);
                mOnSetDateTimeListener.onOk(mCalendar);
            }

            dismiss();
        }
    };
    private View.OnClickListener negativeBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnSetDateTimeListener != null) {
                mOnSetDateTimeListener.onCancel();
            }
            dismiss();
        }
    };

    private View.OnClickListener leftBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A clone with the offset added gives the real chosen moment for the check, without
            // disturbing mCalendar.
            Calendar tempCalendar = (Calendar) mCalendar.clone();
            tempCalendar.add(Calendar.DAY_OF_MONTH, mGotoWeek);

            // If the selected time (=tempCalendar) is not before now, it goes back
            // the previous time using left-button.
            if (!tempCalendar.before(BaseCalendar)) {
                mCalendar.add(Calendar.MINUTE, -30);
                selectWeekDay();
                String mTime = DateFormatGallery24.format(mCalendar.getTime());
                time.setText(mTime);
            }
        }
    };

    private View.OnClickListener rightBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The upper limit is today plus six days at 23:00.
            Calendar tempCalendar1 = (Calendar) BaseCalendar.clone();
            tempCalendar1.add(Calendar.DAY_OF_MONTH, 6);
            tempCalendar1.set(Calendar.HOUR_OF_DAY, 23);
            tempCalendar1.set(Calendar.MINUTE, 00);

            // If the selected time is not after 23:00 six days from now,
            // it goes next time using right-button.
            Calendar tempCalendar2 = (Calendar) mCalendar.clone();
            // The offset must be included here too, or a slot six days ahead would be compared as
            // if it were today.
            tempCalendar2.add(Calendar.DAY_OF_MONTH, mGotoWeek);

            // The limit is checked before the step, on the value about to be increased. Crossing
            // midnight changes mCalendar's own weekday, so selectWeekDay refreshes the highlight.
            if (!tempCalendar2.after(tempCalendar1)) {
                mCalendar.add(Calendar.MINUTE, 30);
                selectWeekDay();
                String mTime = DateFormatGallery24.format(mCalendar.getTime());
                time.setText(mTime);
            }
        }
    };

    /**
     * The layout is fixed, and the view fields are assigned here, so the click handlers depend on
     * show() having run.
     */
    public void show() {
        int res;

            res = R.layout.guide_setdateyear_popup_p;
        
        setContentView(res);

        Button nowButton = (Button) findViewById(R.id.setdateyear_now);
        nowButton.setOnClickListener(weekclickListener);

        Button primetimeButton = (Button) findViewById(R.id.setdateyear_primetime);
        primetimeButton.setOnClickListener(weekclickListener);

        sunButton = (Button) findViewById(R.id.setdateyear_sunday);
        sunButton.setOnClickListener(weekclickListener);

        monButton = (Button) findViewById(R.id.setdateyear_monday);
        monButton.setOnClickListener(weekclickListener);

        tueButton = (Button) findViewById(R.id.setdateyear_tuesday);
        tueButton.setOnClickListener(weekclickListener);

        wedButton = (Button) findViewById(R.id.setdateyear_wednesday);
        wedButton.setOnClickListener(weekclickListener);

        thuButton = (Button) findViewById(R.id.setdateyear_thursday);
        thuButton.setOnClickListener(weekclickListener);

        friButton = (Button) findViewById(R.id.setdateyear_friday);
        friButton.setOnClickListener(weekclickListener);

        satButton = (Button) findViewById(R.id.setdateyear_saturday);
        satButton.setOnClickListener(weekclickListener);

        // If today's weekday and the slot's weekday differ,
        // the weekday buttons are updated to match the slot.
        if (mDayOfWeek != mSlotWeek) {
            // On the first call mSlotWeek is still 0 and never equals a weekday, so this always
            // runs then and highlights the slot's weekday from the passed calendar.
            selectWeekDay();
        }

        Button okButton = (Button) findViewById(R.id.btn_ok);
        okButton.setOnClickListener(positiveBtnListener);
        
        Button cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(negativeBtnListener);

        leftButton = (Button) findViewById(R.id.setdateyear_left);
        leftButton.setOnClickListener(leftBtnListener);

        rightButton = (Button) findViewById(R.id.setdateyear_right);
        rightButton.setOnClickListener(rightBtnListener);

        time = (TextView) findViewById(R.id.setdateyear_time);

        // The label starts with the caller's time as given; it is not rounded to a half hour.
        String mTime = DateFormatGallery24.format(mCalendar.getTime());
        time.setText(mTime);

        super.show();
    }

    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Set this before the user presses OK or Cancel; with it null, both buttons just close the
     * dialog.
     */
    public void setOnSetDateTimeListener(OnSetDateTimeListener listener) {
        mOnSetDateTimeListener = listener;
    }
}
