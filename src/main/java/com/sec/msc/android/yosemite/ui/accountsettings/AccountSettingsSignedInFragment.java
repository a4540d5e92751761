/*
 * Shows the signed-in account name and a list of linked SERVICE accounts, and lets the user add,
 * remove, log out of, or toggle auto sign-in for each one. The host activity must implement
 * IGetAccountManagerImple, and every account query goes through the AccountManagerImpl it returns.
 * onCreate wraps the account list and builds an adapter over the same list object. onResume
 * registers login and logout listeners and rebuilds the list, and onPause unregisters them. After
 * a rebuild, index 0 holds an empty SNSAccount placeholder drawn as a one-pixel row, so every size
 * check counts one extra entry.
 */
package com.sec.msc.android.yosemite.ui.accountsettings;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Slog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.sns.AccountManagerImpl;
import com.sec.msc.android.yosemite.ui.common.sns.AccountManagerListener;
import com.sec.msc.android.yosemite.ui.common.sns.SERVICE;
import com.sec.msc.android.yosemite.ui.common.sns.SNSAccount;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountSettingsSignedInFragment extends Fragment {

    private static final String LOG_TAG = AccountSettingsSignedInFragment.class.getSimpleName();

    /**
     * Created in onCreate; only used to fill the header with the signed-in account name.
     */
    private ILoginManager mLoginManager;

    /**
     * Shared by reference with the adapter. notiArrayList and updateAccountList clear and refill
     * this same object rather than replacing it, and both put the placeholder at index 0.
     */
    private List<SNSAccount> mAccountList;
    private ListView mAccountListView;
    /**
     * Replaced by a new instance on every notiArrayList call, so any other holder of the old
     * adapter goes stale.
     */
    private AccountListAdapter myAccountListAdapter;

    private Button mAdd_Btn;
    private TextView mSNSCategory;
    private TextView mNoSnsAccount;

    /**
     * The attached activity, set in onAttach; each call to getAccImpl() goes through it rather
     * than caching the AccountManagerImpl.
     */
    private IGetAccountManagerImple mAccImpleListener;

    private YosemiteMenuManager mMenuManager;

    /**
     * Contract the host activity must implement, since onAttach casts the activity to it.
     */
    public interface IGetAccountManagerImple {
        AccountManagerImpl getAccImpl();
    }

    public static AccountSettingsSignedInFragment newInstance(YosemiteMenuManager menuManger) {
        AccountSettingsSignedInFragment f = new AccountSettingsSignedInFragment();
        f.setMenuManager(menuManger);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws ClassCastException if the activity does not implement IGetAccountManagerImple.
        mAccImpleListener = (IGetAccountManagerImple) activity;
    }

    private void setMenuManager(YosemiteMenuManager menuManager) {
        this.mMenuManager = menuManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps its fields across activity recreation, while onAttach still
        // runs again and points mAccImpleListener at the new activity.
        setRetainInstance(true);

        mLoginManager = ManagerFactory.createLoginManager();

        // Without an AccountManagerImpl, the list and adapter stay null and no options menu is
        // requested.
        if (mAccImpleListener == null || mAccImpleListener.getAccImpl() == null) {
            return;
        }

        // The wrapper is what later clear and add calls mutate. This first fill has no placeholder
        // entry; the notiArrayList call in onResume adds one.
        mAccountList = Collections.synchronizedList(mAccImpleListener.getAccImpl()
                .getServiceAccountList(true));

        Slog.d(LOG_TAG, "mAccountList :" + mAccountList.hashCode());

        myAccountListAdapter = new AccountListAdapter(getActivity(),
                R.layout.accountsettings_list_item, mAccountList);

        Slog.d(LOG_TAG, "myAccountListAdapter :" + myAccountListAdapter.hashCode());

        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on every resume and removed in onPause, so login and logout refreshes only
        // run while the fragment is resumed.
        AccountManagerImpl.registerLoginCompleteListener(loginListener);
        AccountManagerImpl.registerLogoutCompleteListener(logoutListener);

        Slog.d(LOG_TAG, "onResume() is called");

        // Rebuilds the list on every resume so changes made while paused, such as from the
        // dialogs, show up.
        notiArrayList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.accountsettings_layout_b, container, false);

        TextView userId = (TextView) contentView.findViewById(R.id.accountsettings_accountaddress);

        userId.setText(mLoginManager.getAccountName());
        userId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Opens the system account sync settings for the first account of type
                // "com.osp.app.signin"; if there is no such account, the click does nothing.
                intent.setAction("android.settings.ACCOUNT_SYNC_SETTINGS");

                AccountManager mAccountManager = (AccountManager) getActivity().getSystemService(Context.ACCOUNT_SERVICE);
                Account[] accountList = mAccountManager.getAccountsByType("com.osp.app.signin");
                if (accountList.length != 0)
                {
                    Account account = accountList[0];
                    intent.putExtra("account", account);
                    getActivity().startActivity(intent);
                }
            }
        });

        mAdd_Btn = (Button) contentView.findViewById(R.id.accountsettings_add_button);
        mAdd_Btn.setOnClickListener(addBtnListener);

        mAccountListView = (ListView) contentView.findViewById(R.id.accountsettings_listview);

        // Uses the adapter built in onCreate; notiArrayList later swaps in a new one.
        mAccountListView.setAdapter(myAccountListAdapter);
        mAccountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SERVICE mSNSService = SERVICE.FACEBOOK;

                if (mAccountList.get(position).getServiceName() == SERVICE.FACEBOOK)
                    mSNSService = SERVICE.FACEBOOK;
                else if (mAccountList.get(position).getServiceName() == SERVICE.TWITTER)
                    mSNSService = SERVICE.TWITTER;

                // The expire time is a string of epoch milliseconds compared with the current
                // time; an empty value counts as not expired. A non-numeric value makes
                // Long.parseLong throw.
                if (!TextUtils.isEmpty(mAccountList.get(position).getExpireTime())
                        && Long.parseLong(mAccountList.get(position).getExpireTime()) <= (System
                        .currentTimeMillis())) {
                    AccountSettingAlertDialog newFragment = AccountSettingAlertDialog
                            .newInstance(AccountSettingAlertDialog.ACCOUNT_SETTING.TOKEN_EXPIRED, mAccountList.get(position)
                                    .getServiceName(), mAccountList.get(position).getAccountId());
                    newFragment.show(getFragmentManager(), "expireddialog");
                } else if (mAccImpleListener.getAccImpl().isSupportFbSso()
                        && mAccountList.get(position).getServiceName() == SERVICE.FACEBOOK) {
                    mAccImpleListener.getAccImpl().doLogout(mAccountList.get(position).getServiceName());
                } else if (mAccImpleListener.getAccImpl().isSupportTwSso()
                        && mAccountList.get(position).getServiceName() == SERVICE.TWITTER) {
                    mAccImpleListener.getAccImpl().doLogout(mAccountList.get(position).getServiceName());
                } else {
                    // Every other case asks for confirmation through a REMOVE dialog carrying the
                    // service and account id.
                    AccountSettingAlertDialog newFragment = AccountSettingAlertDialog.newInstance(AccountSettingAlertDialog.ACCOUNT_SETTING.REMOVE, mAccountList.get(position).getServiceName(), mAccountList.get(position)
                            .getAccountId());
                    newFragment.show(getFragmentManager(), "removedialog");
                }
            }
        });

        mSNSCategory = (TextView) contentView.findViewById(R.id.accountsettings_snsaccount_category);
        mNoSnsAccount = (TextView) contentView.findViewById(R.id.accountsettings_nosnsaccount);

        // Must run after the three views above are found, because it sets their state.
        checkAccountListSize();

        return contentView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        if (mAccountList.size() == SERVICE.values().length) {
        }
    }

    /**
     * Shows the ADD dialog only when getServiceAccountList(false) returns at least one account;
     * with an empty result, the tap does nothing.
     */
    View.OnClickListener addBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ArrayList<SNSAccount> mAccountItemList = mAccImpleListener.getAccImpl()
                    .getServiceAccountList(false);

            if (mAccountItemList.size() != 0) {
                AccountSettingAlertDialog newFragment = AccountSettingAlertDialog
                        .newInstance(AccountSettingAlertDialog.ACCOUNT_SETTING.ADD);
                newFragment.show(getFragmentManager(), "dialog");
            }
        }
    };

    /**
     * Reads rows straight from the list reference it holds, so the fragment's in-place edits show
     * after notifyDataSetChanged.
     */
    private class AccountListAdapter extends BaseAdapter {

        Context context;
        LayoutInflater Inflater;
        int layout;
        private List<SNSAccount> mAdapterAccountList;

        public AccountListAdapter(Context context, int alayout, List<SNSAccount> mSNSAccountList) {
            this.context = context;
            this.Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            this.layout = alayout;
            mAdapterAccountList = mSNSAccountList;
        }

        /**
         * Swaps the reference without notifying; callers follow it with notifyDataSetChanged.
         */
        public void setAccountList(List<SNSAccount> accountList) {
            Slog.d(LOG_TAG, "setAccountList1 :" + accountList.size());
            Slog.d(LOG_TAG, "setAccountList2 :" + mAdapterAccountList.size());
            mAdapterAccountList = accountList;
            Slog.d(LOG_TAG, "setAccountList3 :" + mAdapterAccountList.size());
        }

        @Override
        public int getCount() {
            Slog.d(LOG_TAG, "getCount :" + mAdapterAccountList.size());
            return mAdapterAccountList.size();
        }

        @Override
        public SNSAccount getItem(int position) {
            Slog.d(LOG_TAG, "getItem :" + String.valueOf(mAdapterAccountList.get(position)));
            return mAdapterAccountList.get(position);
        }

        @Override
        public long getItemId(int position) {
            Slog.d(LOG_TAG, "getItemId :" + position);
            // The row position is used as the id.
            return position;
        }

        @Override
        public void notifyDataSetChanged() {
            Slog.d(LOG_TAG, "notifyDataSetChanged()");
            super.notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View mConvertView;
            // Row 0 is always drawn as a fresh ImageView of full width (-1 is MATCH_PARENT) and 1
            // pixel high, whatever entry sits there, so index 0 must be the placeholder.
            if (position == 0) {
                // The first row is a one-pixel placeholder
                ImageView mImage = new ImageView(getActivity());
                mImage.setLayoutParams(new AbsListView.LayoutParams(-1, 1));
                mConvertView = mImage;

            } else {
                Slog.d(LOG_TAG, "getView :" + position);

                // Inflates only when there is no recycled view to reuse.
                if (convertView == null) {
                    convertView = Inflater.inflate(layout, parent, false);
                }

                // The icon is chosen per service; FACEBOOK and TWITTER each map to their own
                // drawable.
                if (mAdapterAccountList.get(position).getServiceName() == SERVICE.FACEBOOK) {
                    ImageView mImage = (ImageView) convertView.findViewById(R.id.accountsettings_image);
                    mImage.setImageResource(R.drawable.list_facebook);
                } else if (mAdapterAccountList.get(position).getServiceName() == SERVICE.TWITTER) {
                    ImageView mImage = (ImageView) convertView.findViewById(R.id.accountsettings_image);
                    mImage.setImageResource(R.drawable.list_twitter);
                }

                TextView accountAddress = (TextView) convertView.findViewById(R.id.accountsettings_address);
                accountAddress.setText(mAdapterAccountList.get(position).getAccountId());
                TextView accountName = (TextView) convertView.findViewById(R.id.accountsettings_name);

                String exprired_date = mAdapterAccountList.get(position).getExpireTime();
                // Uses the same expiry test as the item click: an expired entry shows the expired
                // label in red instead of the service name.
                if (!TextUtils.isEmpty(exprired_date) && (Long.parseLong(exprired_date) <= System.currentTimeMillis())) {
                    accountName.setText(getActivity().getResources().getString(
                            R.string.purchased_expired));
                    accountName.setTextColor(getActivity().getResources()
                            .getColor(R.color.RGB_100_221_17_17));
                } else {
                    // setServiceTitle returns a string resource id, which setText(int) resolves.
                    accountName.setText(setServiceTitle(mAdapterAccountList.get(position)
                            .getServiceName()));
                }

                LinearLayout switchLayout = (LinearLayout) convertView.findViewById(R.id.accountsettings_switch_layout);
                Switch accountSwitch = (Switch) convertView.findViewById(R.id.accountsettings_switch);

                // Services with SSO support hide the auto sign-in switch, matching the click
                // handler that logs them out directly.
                if (mAccImpleListener.getAccImpl().isSupportFbSso() && mAdapterAccountList.get(position)
                        .getServiceName() == SERVICE.FACEBOOK) {
                    switchLayout.setVisibility(View.GONE);
                } else if (mAccImpleListener.getAccImpl().isSupportTwSso() && mAdapterAccountList
                        .get(position).getServiceName() == SERVICE.TWITTER) {
                    switchLayout.setVisibility(View.GONE);
                } else {
                    switchLayout.setVisibility(View.VISIBLE);
                    // A non-focusable switch leaves the list row able to receive item clicks.
                    accountSwitch.setFocusable(false);
                    // The switch starts from the stored auto sign-in status for this row's
                    // service.
                    if (mAccImpleListener.getAccImpl().getAutoSignInButtonStatus(
                            mAdapterAccountList.get(position).getServiceName()) == true) {
                        accountSwitch.setChecked(true);
                    } else {
                        accountSwitch.setChecked(false);
                    }
                    accountSwitch
                            .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView,
                                                             boolean isChecked) {
                                    // Writes the new state back for the service at the position
                                    // captured when the row was bound.
                                    mAccImpleListener
                                            .getAccImpl()
                                            .setAutoSignInButtonStatus(
                                                    mAdapterAccountList.get(position)
                                                            .getServiceName(), isChecked);
                                }
                            });
                }
                mConvertView = convertView;

            }
            return mConvertView;

        }
    }

    /**
     * Rebuilds the list after any successful login so a newly linked account appears.
     */
    AccountManagerListener.LoginCompleteListener loginListener = new AccountManagerListener.LoginCompleteListener() {
        @Override
        public void onLoginSucceed(SERVICE service, int resultCode) {
            Slog.d(LOG_TAG, "onLoginSucceed");
            notiArrayList();
        }
    };

    /**
     * Rebuilds the list after logout so the removed account disappears.
     */
    AccountManagerListener.LogoutCompleteListener logoutListener = new AccountManagerListener.LogoutCompleteListener() {
        @Override
        public void onLogoutSucceed() {
            Slog.d(LOG_TAG, "onLogoutSucceed");
            notiArrayList();
        }
    };

    /**
     * Refills the same list and reuses the current adapter. Like notiArrayList, it adds the
     * placeholder entry first.
     */
    public void updateAccountList() {
        // Unlike notiArrayList, this keeps the adapter and view binding and does not re-run
        // checkAccountListSize or refresh the menu.
        mAccountList.clear();
        mAccountList.add(new SNSAccount());
        mAccountList.addAll(mAccImpleListener.getAccImpl().getServiceAccountList(true));
        Slog.d(LOG_TAG, "updateAccountList() mAccountList :" + mAccountList.size());
        myAccountListAdapter.setAccountList(mAccountList);
        myAccountListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        AccountManagerImpl.unRegisterLoginCompleteListener(loginListener);
        AccountManagerImpl.unRegisterLogoutCompleteListener(logoutListener);
    }

    /**
     * Any service other than FACEBOOK gets the TWITTER name resource.
     */
    private int setServiceTitle(SERVICE mSNSService) {
        if (mSNSService == SERVICE.FACEBOOK) {
            return R.string.common_servicename_facebook;
        } else {
            return R.string.common_servicename_twitter;
        }
    }

    /**
     * Needs mAccountList from onCreate and mAccountListView from onCreateView. The list is first
     * emptied and the old adapter notified, then refilled. For example, two linked accounts give a
     * size of three.
     */
    private void notiArrayList() {
        Slog.d(LOG_TAG, "notiArrayList()");
        mAccountList.clear();
        myAccountListAdapter.setAccountList(mAccountList);
        myAccountListAdapter.notifyDataSetChanged();

        // Placeholder entry shown as the first (empty) row
        mAccountList.add(new SNSAccount());
        mAccountList.addAll(mAccImpleListener.getAccImpl().getServiceAccountList(true));
        Slog.d(LOG_TAG, "notiArrayList() mAccountList :" + mAccountList.size());
        // Runs after the refill, so the size it checks already includes the placeholder.
        checkAccountListSize();
        myAccountListAdapter = new AccountListAdapter(getActivity(),
                R.layout.accountsettings_list_item, mAccountList);

        // Binding a new adapter makes the ListView redraw from the refilled list.
        mAccountListView.setAdapter(myAccountListAdapter);

        Slog.d(LOG_TAG, "myAccountListAdapter2 :" + myAccountListAdapter.hashCode());

        // Requests a rebuild of the options menu so onCreateOptionsMenu sees the new list size.
        getFragmentManager().invalidateOptionsMenu();

    }

    /**
     * Needs the views from onCreateView. A size of one or less, the placeholder alone, shows the
     * no-account text. The support count
     * plus one means every service is added. For example, two services give three entries, so
     * adding is disabled and the accounts are shown.
     */
    private void checkAccountListSize() {

        // A null list fails both tests and falls to the last branch. One linked account out of two
        // supported services gives a size of two, so the category is shown and adding stays
        // enabled.
        if (mAccountList != null && mAccountList.size() <= 1) {
            mNoSnsAccount.setVisibility(View.VISIBLE);
            mSNSCategory.setVisibility(View.GONE);
            mAdd_Btn.setEnabled(true);
        } else if (mAccountList != null
                && mAccountList.size() == mAccImpleListener.getAccImpl().getSupportServiceCount() + 1) {
            mNoSnsAccount.setVisibility(View.GONE);
            mSNSCategory.setVisibility(View.VISIBLE);
            mAdd_Btn.setEnabled(false);
        } else {
            mNoSnsAccount.setVisibility(View.GONE);
            mSNSCategory.setVisibility(View.VISIBLE);
            mAdd_Btn.setEnabled(true);
        }

    }

}
