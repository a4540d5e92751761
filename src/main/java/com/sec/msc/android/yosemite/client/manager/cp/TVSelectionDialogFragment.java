/*
 * Shows a dialog that fetches the device list from the connection manager and reports the device
 * the user picks back to the hosting activity. newInstance stores the dialog type and title in the
 * arguments. onCreate gets the managers and samples the connection state. onCreateView inflates
 * the list layout and captures the dialog. onActivityCreated sets the context and starts
 * TVSearchTask, which shows a spinner, loads the list off the main thread, then messages mHandler
 * to bind it. mTVList is written by the background task and read on the main thread by the
 * handler, the adapter and the click listeners. The host activity must implement both listener
 * interfaces, since selection and dismissal are reported only through them.
 */
package com.sec.msc.android.yosemite.client.manager.cp;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.connection.IConnectionManager;
import com.sec.msc.android.yosemite.client.manager.remotecontrol.IRemoteControlManager;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;
import com.sec.yosemite.common.R;

import java.util.ArrayList;

public class TVSelectionDialogFragment extends DialogFragment {
    /**
     * Dialog type that makes onCreateView inflate the TV list layout; with any other value
     * contentView is never set and stays null.
     */
    public static final int TV_SELECTION = 1;
    private static final String TAG = "TVSelectionDialogFragment";

    /**
     * Captured in onCreateView from getDialog(); the search task turns its outside-touch cancel
     * off while scanning and back on afterwards.
     */
    private Dialog dialog;
    private View contentView = null;
    private RelativeLayout scanningLayout = null;
    private ImageView scanningProgress = null;
    /**
     * Assigned in onActivityCreated; the handler treats null as not yet attached and skips
     * binding.
     */
    private Context context;
    private static final String TV_LIST = "tv_list";
    private static final String DIALOG_TYPE = "dialog_type";
    private static final String TITLE = "title";

    /**
     * Set on the background thread by TVSearchTask and read on the main thread afterwards; null if
     * the connection manager returns null.
     */
    private ArrayList<Device> mTVList;
    private IRemoteControlManager remoteControlManager;
    private IConnectionManager mConnectionManager;

    private ListView listView = null;
    private TextView noTvLayout = null;
    private LinearLayout tvBtnLayout = null;
    private Button buttonTurnOn = null;
    private Button buttonOk = null;
    private TextView ordertext = null;

    private OnTVSelectListener mOnTVSelectListener;
    private OnDialogDismissListener mOnDialogDismissListener;
    private TVListAdapter mTVAdapter;
    /**
     * Sampled once in onCreate; getView sets radio buttons only when this was true then.
     */
    private boolean mIsConnected = false;

    public static interface OnTVSelectListener {
        /**
         * Callback called when tv is selected.
         *
         * @param device : a selected tv
         */
        public void onTVSelection(Device device);
    }

    public static interface OnDialogDismissListener {
        /**
         * This callback will be called when onDismiss is invoked.
         * Callback for notifying DialogFragment is dismissed.
         */
        public void onDialogDismissed();
    }

    /**
     * Type and title are kept in the arguments bundle, so a re-created fragment reads the same
     * values back in onCreateView.
     */
    static TVSelectionDialogFragment newInstance(int dialogType, String title) {
        SLog.d(TAG, "newInstance called :: dialogType=" + dialogType + ", title=" + title);
        TVSelectionDialogFragment frag = new TVSelectionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DIALOG_TYPE, dialogType);
        bundle.putString(TITLE, title);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        SLog.d(TAG, "onAttach called :: activity=" + activity);
        super.onAttach(activity);
        // Both casts target the same activity, so it must implement both interfaces; a failed cast
        // is only logged, leaving the listener fields unset.
        try {
            mOnTVSelectListener = (OnTVSelectListener) activity;
            mOnDialogDismissListener = (OnDialogDismissListener) activity;
        } catch (ClassCastException e) {
            SLog.et(TAG, "Activity should implement OnTVSelectListener and OnDialogDismissListener", e);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SLog.d(TAG, "onDismiss called :: dialog=" + dialog);
        super.onDismiss(dialog);
        // Reached on every close path: row click, single-device auto-select, the OK button and
        // outside touch.
        mOnDialogDismissListener.onDialogDismissed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SLog.d(TAG, "onCreate called :: savedInstanceState=" + savedInstanceState);
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Yosemite_Common_Popup);
        remoteControlManager = ManagerFactory.createRemoteControlManager();
        mConnectionManager = ManagerFactory.createConnectionManager();
        // The connection manager is kept for getView, which compares each row with the connected
        // device.
        mIsConnected = mConnectionManager.isConnected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SLog.d(TAG, "onCreateView called");
        int dialogType = getArguments().getInt(DIALOG_TYPE);

        if(dialogType == TV_SELECTION) {
            SLog.d(TAG, "dialogType == TV_SELECTION");
            contentView = inflater.inflate(R.layout.vp_layout_tvlist_d, container, false);
            TextView textView = (TextView) contentView.findViewById(R.id.vp_tvlist_d_title);
            textView.setText(getArguments().getString(TITLE));
            scanningLayout = (RelativeLayout) contentView.findViewById(R.id.vp_tv_scanning);
            scanningProgress = (ImageView) contentView.findViewById(R.id.vp_tv_scanning_progress);
            listView = (ListView) contentView.findViewById(R.id.vp_tvlist_d_list);
            noTvLayout = (TextView) contentView.findViewById(R.id.vp_tvlist_d_no_tv_layout);
            tvBtnLayout = (LinearLayout) contentView.findViewById(R.id.vp_tv_btn_layout);
            buttonTurnOn = (Button) contentView.findViewById(R.id.vp_tv_turn_on_btn);
            buttonOk = (Button) contentView.findViewById(R.id.vp_no_tv_ok);

            ordertext = (TextView) contentView.findViewById(R.id.tvconnection_text);
            // Built as message1, a line break, then message2 in parentheses.
            ordertext.setText(getActivity().getString(R.string.tv_connection_message1)+"\n("
                    + getActivity().getString(R.string.tv_connection_message2)+")");
        }
        dialog = getDialog();
        // Outside touch may close the dialog; TVSearchTask disables this only while the scan runs.
        dialog.setCanceledOnTouchOutside(true);

        return contentView ;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        SLog.d(TAG, "onActivityCreated called");
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Started after context is set, because startAnimation in onPreExecute loads the animation
        // with it.
        new TVSearchTask().execute();
    }

    private class TVSearchTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            SLog.d(TAG, "TVSearchTask onPreExecute called");
            super.onPreExecute();
            // Keeps the dialog from closing mid-scan; onPostExecute restores it.
            dialog.setCanceledOnTouchOutside(false);
            startAnimation();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            SLog.d(TAG, "TVSearchTask doInBackground called");
            // Uses a fresh manager from the factory and casts to ArrayList, so the returned list
            // must be an ArrayList or null.
            mTVList = (ArrayList<Device>)ManagerFactory.createConnectionManager().getDeviceList();
            if(mTVList != null) {
                SLog.d(TAG, "TVSearchTask doInBackground mTVList=" + mTVList + ", size=" + mTVList.size());
            } else {
                SLog.d(TAG, "TVSearchTask doInBackground mTVList=" + mTVList);
            }
            // Always false; onPostExecute only logs it.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            SLog.d(TAG, "TVSearchTask onPostExecute called :: result=" + result);
            stopAnimation();
            dialog.setCanceledOnTouchOutside(true);
            // Binding is left to mHandler, which first checks that context is set and the dialog
            // still exists.
            mHandler.sendEmptyMessage(0);
        }
    }

    private void startAnimation() {
        SLog.d(TAG, "startAnimation called");
        scanningLayout.setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.common_animation_thumbnail_loading_rotate);
        // Repeats until stopAnimation clears the animation from the view.
        animation.setRepeatCount(Animation.INFINITE);
        scanningProgress.setAnimation(animation);
        animation.start();
    }

    private void stopAnimation() {
        SLog.d(TAG, "stopAnimation called");
        scanningProgress.setAnimation(null);
        scanningLayout.setVisibility(View.GONE);
    }

    /**
     * Picks one of three outcomes by list size: none shows the no-TV text with an OK button, one
     * is selected automatically, and two or more show the list, the order text, its divider line
     * and the OK button.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            SLog.d(TAG, "handleMessage called :: msg=" + msg);
            // Both guards stop views from being bound when the fragment has no activity or the
            // dialog is already gone.
            if(context == null) {
                SLog.d(TAG, "handleMessage context == null !!");
            } else if(getDialog() == null) {
                SLog.d(TAG, "handleMessage dialog already dismissed");
            } else {
                mTVAdapter = new TVListAdapter(context, 0, mTVList);
                listView.setAdapter(mTVAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mOnTVSelectListener.onTVSelection(mTVList.get(position));
                        getDialog().dismiss();
                    }
                });
                // isEmpty relies on getCount, which returns 0 for a null list, so a null search
                // result lands here and never reaches the size checks below.
                if(mTVAdapter.isEmpty()){
                    SLog.d(TAG, "handleMessage mTVAdapter.isEmpty() == true");
                    noTvLayout.setVisibility(View.VISIBLE);
                    tvBtnLayout.setVisibility(View.VISIBLE);
                    buttonOk.setVisibility(View.VISIBLE);
                    buttonOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDialog().dismiss();
                        }
                    });
                } else if(mTVList.size() == 1) {
                    // Example: a list holding only device A calls onTVSelection(A) and closes the
                    // dialog without showing the list.
                    SLog.d(TAG, "handleMessage mTVList.size() == 1");
                    mOnTVSelectListener.onTVSelection(mTVList.get(0));
                    getDialog().dismiss();
                } else {
                    SLog.d(TAG, "handleMessage mTVList.size() = " + mTVList.size());
                    noTvLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    ordertext.setVisibility(View.VISIBLE);
                    // The divider is looked up here because only this branch shows it.
                    View ordertext_line = contentView.findViewById(R.id.tvconnection_text_line);
                    ordertext_line.setVisibility(View.VISIBLE);
                    tvBtnLayout.setVisibility(View.VISIBLE);
                    buttonOk.setVisibility(View.VISIBLE);
                    buttonOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDialog().dismiss();
                        }
                    });
                }
            }
        }
    };

    /**
     * The super constructor gets no items; the row count comes from the getCount override and each
     * row's device from tvList.
     */
    public class TVListAdapter extends ArrayAdapter<Device> {

        private LayoutInflater mInflater;
        private ArrayList<Device> tvList;
        /**
         * The resource id is not used for rows, since getView inflates its own item layout.
         */
        private TVListAdapter(Context context, int textViewResurceId, ArrayList<Device> TVList) {
            super(context, textViewResurceId);
            mInflater = LayoutInflater.from(context);
            tvList = TVList;
            SLog.d(TAG, "TVListAdapter created :: context=" + context + ",textViewResurceId=" + textViewResurceId + ",tvList=" +tvList);
        }

        @Override
        public int getCount() {
            // Reads the fragment's mTVList, not tvList; a null list gives 0 rows.
            if(mTVList == null) {
                SLog.d(TAG, "TVListAdapter getCount called :: mTVList == null !!");
                return 0;
            }
            SLog.d(TAG, "TVListAdapter getCount called :: mTVList.size()=" + mTVList.size());
            return mTVList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when the ListView offers no recycled view.
            if(convertView == null){
                convertView = mInflater.inflate(R.layout.vp_layout_tvlist_item_i, null);
            }
            // tvList is the list passed in by the handler, which is mTVList at that moment.
            Device device = tvList.get(position);

            TextView textView = (TextView)convertView.findViewById(R.id.vp_tvlist_d_list_item_tvip);
            String mDeviceType = "";
            // Type 0 gets "[TV] ", type 1 "[BD] ", any other type no prefix; a type 1 device named
            // X reads "[BD] X".
            if(device.getDeviceType() == 0) {
                mDeviceType = "[TV] ";
            } else if(device.getDeviceType() == 1) {
                mDeviceType = "[BD] ";
            }
            textView.setText(mDeviceType + device.getName());

            Device connectedDevice = mConnectionManager.getConnectedDevice();
            // The radio button is changed only when connected with a known device; it is checked
            // just for the row equal to that device.
            if(mIsConnected && connectedDevice != null) {
                if(connectedDevice.equals(device)) {
                    ((RadioButton)convertView.findViewById(R.id.vp_tvlist_d_list_item_radiobutton)).setChecked(true);
                } else {
                    ((RadioButton)convertView.findViewById(R.id.vp_tvlist_d_list_item_radiobutton)).setChecked(false);
                }
            }

            // The position goes into the tag, so the listener reads the index the row is bound to
            // now, even after the view is recycled for another position.
            convertView.setTag(position);
            // Reports the tapped device through the host's listener, then closes this fragment.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnTVSelectListener.onTVSelection(mTVList.get((Integer)view.getTag()));
                    dismiss();
                }
            });
            return convertView;
        }
    }
}
