/*
 * A dialog fragment that shows one of two screens, picked by an integer argument: a five-digit zip
 * code form or a paged list of service providers. The host activity must implement
 * OnEPGSetupListener and the adapter's scroll-bottom listener, and each screen reports back
 * through onEPGSetup. The zip screen stores the typed code and signals with a null value, and the
 * host then calls isValidZipCode with the outcome. The provider screen signals with null when it
 * opens, receives pages of HeadendItem through setArrayList, and on a tap stores the chosen item
 * and reports its name. Provider names key a map that setArrayList fills and the click handler
 * reads.
 */
package com.sec.msc.android.yosemite.ui.settings;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.HeadendItem;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingListAdapter;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EPGSetupDialogFragment extends DialogFragment {
    /**
     * ZIPCODEDIALOG and SERVICEPROVIDERDIALOG pick the screen through the DIALOGTYPE argument.
     * ZIPCODEDIALOG is also passed to setZipCodeView, where any flag other than ZIPCODE_INVALID
     * resets the form.
     */
    private final static int ZIPCODEDIALOG = 1;
    private final static int SERVICEPROVIDERDIALOG = 2;
    /**
     * The exact length that checkInputEditText requires.
     */
    private final static int ZIPCODESIZE = 5;
    private final static String DIALOGTYPE = "dialog_type";
    private final static String SERVICEPROVIDER = "serviceprovider";
    private final static int ZIPCODE_VALID = 3;
    private final static int ZIPCODE_INVALID = 4;

    private EditText mZipCodeEditText;
    private TextView mZipCodeMessage;
    private TextView mZipCodewrong;
    private LinearLayout mZipCodeBtnLayout;
    private LinearLayout mZipCodeResultBtnLayout;
    private TextView listTitle;
    private Button btn_ok;
    private Button btn_cancel;
    private Button sp_btn_cancel;
    private View mContentView;
    /**
     * The screen type, read from the arguments in onCreate. It is also the first argument of every
     * onEPGSetup call, so the host can tell which screen is reporting.
     */
    private int mNum = 0;
    private ServiceProviderAdapter providerAdapter;
    private ListView listView;
    /**
     * Keyed by headend name. An item from a later page with the same name replaces the earlier
     * one, so each name appears once in the list, in HashMap key order rather than arrival order.
     */
    private HashMap<String, HeadendItem> serviceProviderMap = new HashMap<String, HeadendItem>();
    private ISettingPreferenceManager mSettingPreferenceManager;
    protected OnEPGSetupListener onEPGSetupListener;
    protected BaseLoadingAdapter.OnScrollBottomReachedListener onScrollBottomReachedlistener;

    /**
     * A host that lacks either interface fails here, at attach time, rather than at the first
     * callback.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            onEPGSetupListener = (OnEPGSetupListener) activity;
            onScrollBottomReachedlistener = (BaseLoadingAdapter.OnScrollBottomReachedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnEPGSetupListener");
        }
    }

    public interface OnEPGSetupListener {
        public void onEPGSetup(int num, String provider);
    }

    /**
     * The provider is the name of the current choice, which setArrayList uses to check the
     * matching row. A null provider skips that step.
     */
    public static EPGSetupDialogFragment newInstance(int num, String provider) {
        EPGSetupDialogFragment frag = new EPGSetupDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DIALOGTYPE, num);
        bundle.putString(SERVICEPROVIDER, provider);
        frag.setArguments(bundle);

        return frag;
    }

    /**
     * Only the provider list is resized on rotation. Landscape uses a fixed width and height from
     * dimensions, and portrait fills the width with a fixed height.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (mNum == SERVICEPROVIDERDIALOG) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                listView.setLayoutParams(new LinearLayout.LayoutParams(
                        (int) getResources().getDimension(R.dimen.serviceproviderdialog_land_width), (int) getResources().getDimension(
                                R.dimen.serviceproviderdialog_land_height)));
                listView.requestLayout();
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(
                        R.dimen.serviceproviderdialog_port_height)));
                listView.requestLayout();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is null unless arguments were set, as newInstance does, and this call
        // would then throw.
        mNum = getArguments().getInt(DIALOGTYPE);

        this.setStyle(DialogFragment.STYLE_NO_TITLE, com.sec.yosemite.phone.R.style.Yosemite_Common_Popup);

        mSettingPreferenceManager = ManagerFactory.createSettingPreferenceManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Any mNum other than the two screen values inflates nothing, and the method returns null.
        switch (mNum) {
            case ZIPCODEDIALOG:
                mContentView = inflater.inflate(R.layout.settings_zipcode_d, container, false);
                mZipCodeEditText = (EditText) mContentView.findViewById(R.id.settings_zipcode_input_editext);
                mZipCodeMessage = (TextView) mContentView.findViewById(R.id.settings_zipcode_message);
                mZipCodeBtnLayout = (LinearLayout) mContentView.findViewById(R.id.settings_zipcode_button_layout);
                mZipCodeResultBtnLayout = (LinearLayout) mContentView.findViewById(R.id.settings_zipcode_result_button_layout);
                mZipCodewrong = (TextView) mContentView.findViewById(R.id.settings_zipcode_wrong);
                btn_ok = (Button) mContentView.findViewById(R.id.settings_btn_zipcode_ok);
                btn_cancel = (Button) mContentView.findViewById(R.id.settings_btn_zipcode_cancel);

                setZipCodeView(ZIPCODEDIALOG);

                break;
            case SERVICEPROVIDERDIALOG:
                mContentView = inflater.inflate(R.layout.settings_serviceprovider_d, container, false);
                listTitle = (TextView) mContentView.findViewById(R.id.settings_serviceprovider_d_title);
                // The title stays hidden until setArrayList delivers the first page.
                listTitle.setVisibility(View.GONE);
                listView = (ListView) mContentView.findViewById(R.id.settings_serviceprovider_list);

                // The adapter starts with a null list. Rows arrive later through setArrayList.
                providerAdapter = new ServiceProviderAdapter(getActivity(), R.layout.settings_serviceprovider_item, null);
                providerAdapter.setOnScrollBottomReachedListener(new BaseLoadingAdapter.OnScrollBottomReachedListener() {

                    @Override
                    public void onScrollBottomReached() {
                        // Passes the bottom-of-list event on to the host, which supplies the next
                        // page through setArrayList.
                        onScrollBottomReachedlistener.onScrollBottomReached();
                    }
                });
                listView.setAdapter(providerAdapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        view.setActivated(true);

                        // The list holds only names, so the name at the tapped row is looked up in
                        // the map to get the full HeadendItem.
                        HeadendItem item = serviceProviderMap.get((String) parent.getItemAtPosition(position));
                        // The choice is stored, and made the default room's when there is no
                        // room yet, before the host is told and the dialog is dismissed.
                        mSettingPreferenceManager.setServiceProvider(item);
                        ManagerFactory.createRoomSetupManager().initDefaultRoomSetup();
                        onEPGSetupListener.onEPGSetup(mNum, (String) parent.getItemAtPosition(position));
                        EPGSetupDialogFragment.this.dismiss();
                    }

                });
                // Reports with a null provider as soon as the view is built, before any row
                // exists.
                onEPGSetupListener.onEPGSetup(mNum, null);
                sp_btn_cancel = (Button) mContentView.findViewById(R.id.settings_serviceprovider_btn_cancel);
                sp_btn_cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Cancel only dismisses. Any cleanup for a missing provider happens in
                        // onDestroy.
                        EPGSetupDialogFragment.this.dismiss();
                    }
                });
                break;
        }

        return mContentView;

    }

    /**
     * Takes the outcome of checking the stored zip code. On success the dialog closes first, and
     * the host then gets the saved code read back from preferences. On failure the form stays
     * open, shows the error line and keeps the typed text.
     */
    public void isValidZipCode(boolean ret) {
        if (ret) {
            dismiss();
            onEPGSetupListener.onEPGSetup(mNum, mSettingPreferenceManager.getZipCode());
        } else {
            setZipCodeView(ZIPCODE_INVALID);

        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.settings_btn_zipcode_ok) {
                mZipCodewrong.setVisibility(View.GONE);
                String mZipCode = String.valueOf(mZipCodeEditText.getText().toString());

                // The typed code is saved before any check. The host is then signalled with null,
                // and isValidZipCode is the entry point that reacts to the outcome.
                mSettingPreferenceManager.setZipCode(mZipCode);
                onEPGSetupListener.onEPGSetup(mNum, null);

            } else if (v.getId() == R.id.settings_btn_zipcode_cancel) {
                EPGSetupDialogFragment.this.dismiss();

                // Only when hosted by ChannelListSetupActivity does cancel also clear the saved
                // zip code and finish the host. Elsewhere the dialog just closes.
                if (getActivity().getClass().equals(ChannelListSetupActivity.class)) {
                    mSettingPreferenceManager.setZipCode(null);
                    getActivity().finish();
                }

            } else if (v.getId() == R.id.settings_btn_zipcode_result_ok) {
                setZipCodeView(ZIPCODEDIALOG);
            }
        }
    };

    /**
     * ZIPCODE_INVALID only shows the error text. Any other flag resets the form: it empties the
     * input, wires both buttons and disables OK until a valid code is typed.
     */
    private void setZipCodeView(int flag) {
        if (flag == ZIPCODE_INVALID) {
            mZipCodewrong.setVisibility(View.VISIBLE);
            mZipCodewrong.setText(getResources().getString(R.string.settings_remote_cont_setup_enter_zipcode_incorrect));

        } else {
            mZipCodeResultBtnLayout.setVisibility(View.GONE);
            mZipCodeEditText.setVisibility(View.VISIBLE);
            mZipCodeEditText.setText("");
            mZipCodeBtnLayout.setVisibility(View.VISIBLE);
            mZipCodeMessage.setText(getResources().getString(R.string.settings_pleaseenterthezipcode));
            btn_ok.setOnClickListener(onClickListener);
            btn_cancel.setOnClickListener(onClickListener);
            btn_ok.setEnabled(false);
            mZipCodeEditText.addTextChangedListener(testWatcher);
            mZipCodeEditText.requestFocus();
            // The soft keyboard is forced open only when the host is SettingsActivity.
            if (getActivity().getClass().equals(SettingsActivity.class)) {
                getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
    }

    private TextWatcher testWatcher = new TextWatcher() {
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Only non-empty text is checked. For example, "1234" disables OK and "12345" enables it.
        // Deleting every character leaves OK in its last state.
        public void afterTextChanged(final Editable s) {
            if (s.length() > 0) {
                btn_ok.requestFocus();
                if (checkInputEditText()) {
                    btn_ok.setEnabled(true);
                } else {
                    btn_ok.setEnabled(false);
                }
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Returns true only for exactly five characters that are all '0' to '9'. "1234" fails on
     * length before the loop runs. "12a45" fails at index 2, where the loop breaks.
     */
    private boolean checkInputEditText() {
        boolean flag = false;
        String temp = mZipCodeEditText.getText().toString();

        if (temp.length() == ZIPCODESIZE) {
            for (int i = 0; i < temp.length(); i++) {
                if (temp.charAt(i) >= '0' && '9' >= temp.charAt(i)) {
                    flag = true;
                } else {
                    flag = false;
                    break;
                }
            }
        } else {
            flag = false;
        }

        return flag;
    }

    /**
     * Rows show provider names. Each radio button mirrors the ListView's single checked position,
     * which setArrayList sets for the preset provider.
     */
    private class ServiceProviderAdapter extends BaseLoadingListAdapter<String> {
        public ServiceProviderAdapter(Context ctx, int resID, List<String> dataList) {
            super(ctx, resID, dataList);
        }

        class ViewHolder {
            TextView title;
            RadioButton checkBtn;
        }

        @Override
        protected void drawItemView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is built on each call and is not cached on the row view.
            ViewHolder holder = new ViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.settings_serviceprovider);
            holder.title.setSelected(true);
            holder.checkBtn = (RadioButton) convertView.findViewById(R.id.settings_serviceprovider_radiobtn);

            String data = dataList.get(position);
            holder.title.setText(data);

            // Rows are redrawn on scroll, so the radio state follows whichever position is checked
            // at that moment.
            if (((ListView) parent).getCheckedItemPosition() == position) {
                holder.checkBtn.setChecked(true);
            } else {
                holder.checkBtn.setChecked(false);
            }
        }
    }

    /**
     * Called by the host with each loaded page, where isLast tells the adapter whether more pages
     * may follow. Names are merged into the map, and the adapter's list is rebuilt from all keys
     * each time, so row order can change between pages. Before the view exists the adapter is null
     * and the page is dropped, map included.
     */
    public void setArrayList(List<HeadendItem> dataList, boolean isLast) {
        if (providerAdapter != null) {
            listTitle.setVisibility(View.VISIBLE);
            for (HeadendItem item : dataList) {
                serviceProviderMap.put(item.getHeadendName(), item);
            }

            ArrayList<String> sList = new ArrayList<String>(serviceProviderMap.keySet());

            providerAdapter.setDataList(sList, isLast);
            providerAdapter.notifyDataSetChanged();
        }

        // Scans every row of the merged list. On a name match with the
        // preset provider, it checks the row, scrolls to it and stops.
        if (getArguments().getString(SERVICEPROVIDER) != null && providerAdapter != null) {
        	
			for (int i = 0; i < serviceProviderMap.size(); i++) {
				// Compares each row with the name given to newInstance. The index runs to the map
				// size, which equals the length of the list just set.
				if (providerAdapter.getItem(i).equals(getArguments().getString(SERVICEPROVIDER))) {
					listView.setSelected(true);
					listView.setSelection(i);
					listView.setItemChecked(i, true);
					break;
				}else{
					if(!listView.isSelected()&& i == serviceProviderMap.size()){
						onScrollBottomReachedlistener.onScrollBottomReached();

					}
				}
			}
		}
    }

    /**
     * Only for the provider screen in ChannelListSetupActivity: closing without a stored provider
     * clears the zip code and finishes the activity. A row tap stores a provider before
     * dismissing, so this runs when the dialog closes without a choice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNum == SERVICEPROVIDERDIALOG && getActivity().getClass().equals(ChannelListSetupActivity.class)) {
            if (mSettingPreferenceManager.getServiceProvider() == null) {
                mSettingPreferenceManager.setZipCode(null);
                getActivity().finish();
            }
        }
        
    }

}
