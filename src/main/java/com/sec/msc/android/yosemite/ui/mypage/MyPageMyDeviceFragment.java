/*
 * Lists the user's registered devices and lets each be renamed or removed through dialogs shown by
 * the hosting MypageContentActivity. The host pushes data with setMyDeviceList, which stores the
 * UserDeviceInfo for later date maths and hands its device list and the current-device index to
 * MyDeviceAdapter. As each row is drawn, the adapter picks its label from the device status and
 * calls getLimitedDate to decide whether removal is still locked; when locked, it may disable the
 * remove button and show the remaining days. onCreateView must run before setMyDeviceList, because
 * the adapter is created there.
 */
package com.sec.msc.android.yosemite.ui.mypage;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.mediahub.ics.common.CommonStructure.UserDeviceInfo;
import com.samsung.mediahub.ics.common.CommonStructure.UserDeviceList;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.cp.MediaHub;
import com.sec.msc.android.yosemite.infrastructure.calendar.CommonCalendar;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.adapter.common.BaseCommonListAdapter;
import com.sec.yosemite.phone.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyPageMyDeviceFragment extends Fragment {

    private static final String LOG_TAG = MyPageMyDeviceFragment.class.getSimpleName();
    private MyDeviceAdapter mMyDeviceAdapter = null;

    /**
     * Rows shown by the adapter; after setMyDeviceList this is the same list object as the
     * UserDeviceInfo's device list, so clearing it empties that list too.
     */
    private ArrayList<UserDeviceList> mMyDeviceList = null;
    private YosemiteMenuManager mMenuManager;
    private IRequestItemListener mRequestItemListener = null;
    /**
     * Kept so getLimitedDate can read the last removal date and delete period, which are shared by
     * all rows.
     */
    private UserDeviceInfo mDeviceInfo = null;

    //It is to calculate the date from now to last-day of delete(restore) for device
    private SimpleDateFormat DateFormatForCheck = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat DateFormatForExpire = new SimpleDateFormat();
    private SimpleDateFormat TimeFormatForExpire = new SimpleDateFormat("hh:mm a");

    /**
     * Divisor that turns a millisecond difference into whole days in getLimitedDate.
     */
    private final long CONSTANT_DAY = 86400000;   //1000 * 60 * 60 * 24; //days

    private LinearLayout mRemovePeriodLayout = null;
    private TextView mRemovePeriodTextView = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement IRequestItemListener; any other activity makes this
        // cast throw ClassCastException.
        mRequestItemListener = (IRequestItemListener) activity;
    }

    public static MyPageMyDeviceFragment newInstance() {
        MyPageMyDeviceFragment fragment = new MyPageMyDeviceFragment();
        return fragment;
    }

    public MyPageMyDeviceFragment() {
    }

    public void setMenuManager(YosemiteMenuManager menuManager) {
        mMenuManager = menuManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the framework would not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Hides the settings entry while this page is shown; the lookup may return null when the
        // menu has no such item.
        MenuItem settingsMenu = menu.findItem(R.id.om_settings);
        if (settingsMenu != null) {
            settingsMenu.setVisible(false);
        }
        // mMenuManager is used without a null check, so setMenuManager must be called before the
        // menu is built.
        mMenuManager.adjustSignInMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        activity.getActionBar().setTitle(R.string.common_title_my_devices);
        View v = inflater.inflate(R.layout.mypage_mydevice_fragment_list, null);
        ListView commonList = (ListView) v.findViewById(R.id.mypage_mydevice_list);
        commonList.setHeaderDividersEnabled(false);
        // Starts with an empty list; rows appear only once setMyDeviceList supplies data.
        mMyDeviceList = new ArrayList<UserDeviceList>();
        mMyDeviceAdapter = new MyDeviceAdapter(getActivity(), R.layout.mypage_mydevice_fragment_listitem, mMyDeviceList);
        commonList.setAdapter(mMyDeviceAdapter);

        mRemovePeriodLayout = (LinearLayout) v.findViewById(R.id.mypage_mydevice_remove_period);
        mRemovePeriodTextView = (TextView) v.findViewById(R.id.mypage_mydevice_remove_period_description);
        return v;
    }

    /**
     * Loads a device list into the adapter; MyDeviceIndex is the position of the current device,
     * or a value that matches no row. A null deviceInfo is ignored and the previous rows stay.
     */
    public void setMyDeviceList(final UserDeviceInfo deviceInfo, int MyDeviceIndex) {
        if (deviceInfo != null) {
            mDeviceInfo = deviceInfo;
            int deviceTotalCount = deviceInfo.mTotalCount;
            // Final copy taken before MyDeviceIndex may be reset below, so the worker thread still
            // reads the original position.
            final int mMyDevIndex = MyDeviceIndex;
            // Iterates up to mTotalCount rather than the list size; get(i) is evaluated only when
            // i equals the current index, because && short-circuits.
            for (int i = 0; i < deviceTotalCount; i++) {
                // the current device is marked for removal
                if ((i == mMyDevIndex) && deviceInfo.mUserDeviceList.get(i).mDeviceStatus.equals("03")) {
                    // Asks the activity, from a new thread, to show the remove-my-device dialog
                    // for the current device.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            UserDeviceList userList = deviceInfo.mUserDeviceList.get(mMyDevIndex);
                            ((MypageContentActivity) getActivity()).showMypageAlertDialog(RequestList.REQUEST_DL_DEVICE_REMOVE_MYDEVICE, userList, 1, userList.mDeviceNickname);
                        }
                    }).start();
                    // Resetting to -1 means the adapter marks no row as current, so that row loses
                    // the current-device suffix and its remove button opens the ordinary removal
                    // dialog. Example: index 2 with status "03" leads to the dialog and then to
                    // setMediaHubLib(-1).
                    MyDeviceIndex = -1;
                }
            }

            // From here on, the adapter holds this same list object, not a copy.
            mMyDeviceList = deviceInfo.mUserDeviceList;
            mMyDeviceAdapter.setDataList(mMyDeviceList);
            mMyDeviceAdapter.setMediaHubLib(MyDeviceIndex);
            mMyDeviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empties the list in place without notifying the adapter; after setMyDeviceList this also
     * empties deviceInfo's device list and the adapter's rows, since all three are one object.
     */
    public void clearDeviceList() {
        if (mMyDeviceList == null) {
            mMyDeviceList = new ArrayList<UserDeviceList>();
        } else {
            mMyDeviceList.clear();
        }
    }

    /**
     * Draws one row per UserDeviceList entry; mMyDeviceIndex, set through setMediaHubLib, decides
     * which row is treated as the current device.
     */
    private class MyDeviceAdapter extends BaseCommonListAdapter<UserDeviceList> {

        class Viewholder {
            TextView registeredTime;
            TextView textTtl;
            TextView TextLimit;
            ImageButton ImageRename;
            ImageButton ImageRemove;
        }

        private int mMyDeviceIndex;

        public MyDeviceAdapter(Context ctx, int itemLayoutId, List<UserDeviceList> dataList) {
            super(ctx, itemLayoutId, dataList);
        }

        public void setMediaHubLib(int myDeviceIndex) {
            mMyDeviceIndex = myDeviceIndex;
        }

        protected void setDataList(List<UserDeviceList> dataList) {
            this.dataList = dataList;
        }

        @Override
        protected void drawItemView(final int position, View returnView, ViewGroup parent) {
            Viewholder holder = new Viewholder();
            final UserDeviceList device = dataList.get(position);
            holder.ImageRename = (ImageButton) returnView.findViewById(R.id.mypage_mydevice_list_txt_edit);
            holder.ImageRemove = (ImageButton) returnView.findViewById(R.id.mypage_mydevice_list_txt_remove);
            holder.ImageRename.setEnabled(true);
            holder.ImageRemove.setEnabled(true);
            // A row is current only when its position equals mMyDeviceIndex, so -1 marks none.
            final boolean isMyDevice = (position == mMyDeviceIndex) ? true : false;
            holder.textTtl = (TextView) returnView.findViewById(R.id.mypage_mydevice_list_devicename);
            if (device.mDeviceNickname != null) {
                if (isMyDevice) {

                    // The current device gets its nickname, a localized suffix in parentheses and
                    // a highlight colour; a row with a null nickname keeps whatever text the view
                    // already has.
                    String str = " (" + getActivity().getResources().getString(R.string.mypage_mydevices_currentdevice) + ")";
                    holder.textTtl.setText(device.mDeviceNickname + str);
                    holder.textTtl.setTextColor(mContext.getResources().getColor(R.color.settings_mydevice_text_color));
                } else {
                    holder.textTtl.setText(device.mDeviceNickname);
                }
            }

            holder.registeredTime = (TextView) returnView.findViewById(R.id.mypage_mydevice_list_added_time);

            // Status "01" shows when the device was added, "02" and "03" both show the
            // to-be-removed text, and any other status leaves this line unchanged.
            if (device.mDeviceStatus.equals("01")) {
                if (device.mRegDate != null) {
                    String addedStr = getActivity().getResources().getString(R.string.mypage_mydevice_text_added);
                    String strDate = "";
                    try {
                        // Parses the server date with DateFormatForCheck, then formats it with the
                        // device's locale date and time formats, lowercased, as "time, date".
                        Date nDefault = DateFormatForCheck.parse(device.mRegDate);
                        java.text.DateFormat dateFormat = android.text.format.DateFormat
                                .getDateFormat(mContext);
                        java.text.DateFormat timeFormat = android.text.format.DateFormat
                                .getTimeFormat(mContext);
                        String date = dateFormat.format(nDefault).toLowerCase();
                        String time = timeFormat.format(nDefault).toLowerCase();
                        strDate = time + ", " + date;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String date = getActivity().getResources().getString(R.string.mypage_mydevice_text_added) + ": " + strDate;
                    holder.registeredTime.setText(date);
                }
            } else if (device.mDeviceStatus.equals("02")) {
                String toberemovedStr = getActivity().getResources().getString(R.string.mypage_mydevice_text_toberemoved);
                holder.registeredTime.setText(toberemovedStr);
            } else if (device.mDeviceStatus.equals("03")) {
                String toberemovedStr = getActivity().getResources().getString(R.string.mypage_mydevice_text_toberemoved);
                holder.registeredTime.setText(toberemovedStr);
            }

            holder.ImageRename.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ((MypageContentActivity) getActivity()).showMypageAlertDialog(RequestList.REQUEST_DL_DEVICE_RENAME, device, 1, device.mDeviceNickname);
                }
            });
            // Final copy so the click listener can read whether this row is the current device.
            final boolean z = isMyDevice;
            holder.ImageRemove.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (z) {
                        // Records on the activity whether the row being removed is the current
                        // device, then opens the matching dialog type.
                        MypageContentActivity.setMyDeviceDelete(true);
                        ((MypageContentActivity) getActivity()).showMypageAlertDialog(RequestList.REQUEST_DL_DEVICE_REMOVE_MYDEVICE, device, 1, device.mDeviceNickname);
                    } else {
                        MypageContentActivity.setMyDeviceDelete(false);
                        ((MypageContentActivity) getActivity()).showMypageAlertDialog(RequestList.REQUEST_DL_DEVICE_REMOVE, device, 1, device.mDeviceNickname);
                    }
                }
            });

            holder.TextLimit = (TextView) returnView.findViewById(R.id.mypage_mydevice_list_text_limitedfordays);

            // Gives the same result for every row, since getLimitedDate reads only mDeviceInfo; a
            // positive value means removal is still locked for that many days.
            int limited = getLimitedDate(device.mRegDate);

            // Type code "02" (logged as a TV) is never locked: the limit text is hidden and
            // removal stays enabled.
            if (device.mDeviceTypeCode.equals("02")) {
                SLog.d(LOG_TAG, "deviceType is TV");
                holder.TextLimit.setVisibility(View.GONE);
                holder.ImageRemove.setEnabled(true);

            } else if (limited <= 0) {
                SLog.d(LOG_TAG, "to delete is possible");
                holder.TextLimit.setVisibility(View.GONE);
                holder.ImageRemove.setEnabled(true);
            } else {
                SLog.d(LOG_TAG, "to delete is impossible, have to wait during 60 days");
                // Even while locked, the limit stays hidden and the button enabled unless the
                // domain-hardening flag is "N" or the hub type is 2; only then is the day count
                // shown and removal disabled.
                if (!device.mDomainHardeningYn.toUpperCase().equals("N") && 2 != MediaHub.getInstance(getActivity()).getHubType()) {
                    holder.TextLimit.setVisibility(View.GONE);
                } else {
                    String limitStr = getActivity().getResources().getString(R.string.mypage_mydevice_text_limitedfor);
                    holder.TextLimit.setVisibility(View.VISIBLE);
                    holder.ImageRemove.setEnabled(false);
                    // limitStr is a format pattern that receives the day count, for example 59.
                    holder.TextLimit.setText(String.format(limitStr, limited));
                }
            }
        }
    }

    /**
     * Counts the days until removal unlocks, from mLastRemovalDate plus mDeletePeriod days;
     * returns -1 when there is no device info or removal date, or when the date cannot be used.
     */
    private int getLimitedDate(String regDate) {
        int restoreRemainDay = -1;
        if (mDeviceInfo != null && mDeviceInfo.mLastRemovalDate != null) {
            int deletePeriodInt = mDeviceInfo.mDeletePeriod;
            Date lastRemovedDate = null;
            try {
                // A blank date leaves lastRemovedDate null; a parse failure is only logged and
                // also leaves it null.
                if (!mDeviceInfo.mLastRemovalDate.trim().equals("")) {
                    lastRemovedDate = DateFormatForCheck.parse(mDeviceInfo.mLastRemovalDate);
                }
            } catch (ParseException e) {
                SLog.d(LOG_TAG, "DateFormatForCheck is fail");
                e.printStackTrace();
            }

            Date plusDeletePeriodDate = null;
            try {
                // A null lastRemovedDate makes setTime throw, and the empty catch below then
                // leaves the result at -1.
                Calendar cal = (Calendar) Calendar.getInstance(CommonCalendar.getGmtZeroTimeZone()).clone();
                cal.setTime(lastRemovedDate);
                cal.add(cal.DAY_OF_MONTH, deletePeriodInt);
                plusDeletePeriodDate = cal.getTime();

                Calendar nowCal = (Calendar) Calendar.getInstance(CommonCalendar.getGmtZeroTimeZone()).clone();

                long rsTmp = plusDeletePeriodDate.getTime();
                long nowTmp = nowCal.getTime().getTime();
                // Integer division truncates the millisecond gap to whole days, and 1 is added.
                // Example: a removal exactly two days ago with a 60-day period leaves 58 days of
                // milliseconds, giving 58 + 1 = 59.
                restoreRemainDay = (int) ((rsTmp - nowTmp) / CONSTANT_DAY + 1);
            } catch (Exception e) {
            }
        }
        return restoreRemainDay;
    }

}
