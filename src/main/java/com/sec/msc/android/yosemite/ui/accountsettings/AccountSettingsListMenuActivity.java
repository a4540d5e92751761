/*
 * Shows the account settings menu as a list and opens the matching account settings screen when an
 * entry is tapped. onCreate builds the list view over mListMenu and installs the click handler.
 * onResume refills mListMenu and notifies the adapter, so the entries follow the current sign-in
 * state each time the screen returns. Each row's text comes from drawItemView in the inner
 * adapter, and each tap is dispatched by comparing the row's menu id with the id constants
 * declared here.
 */
package com.sec.msc.android.yosemite.ui.accountsettings;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.adapter.common.BaseCommonListAdapter;
import com.sec.msc.android.yosemite.ui.purchased.leftmenu.ListMenu;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.List;

public class AccountSettingsListMenuActivity extends YosemiteActivity {

    private static final String LOG_TAG = AccountSettingsListMenuActivity.class.getSimpleName();
    public static final String MENU_ID       		= "menu_id";
    public static final String MENU_POSITION 		= "menu_position";
    public static final String MENU_TEXT 			= "menu_text";
    /**
     * Menu id values stored in each ListMenu; onItemClick compares a tapped row's id against these
     * three to choose which launch intent to start.
     */
    public static final String PRIVACY_NOTICE       = "privacy_notice";
    public static final String LINKED_ACCOUNT       = "linked_account";
    public static final String OPT_OUT 				= "opt_out";
    /**
     * Backing list for the adapter; setMenuList clears and refills it in place rather than
     * replacing it.
     */
    private ArrayList<ListMenu> mListMenu;
    private AccountSettingsListMenuAdatper mAdapter;
	private ILoginManager mLoginManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite_listmenu_layout_a);
        mLoginManager = ManagerFactory.createLoginManager();
        mListMenu = new ArrayList<ListMenu>();
        ListView lv = (ListView)findViewById(R.id.favorite_listmenu_list);
        // The adapter is built over mListMenu while it is still empty; the entries are only added
        // in onResume.
        mAdapter = new AccountSettingsListMenuAdatper(AccountSettingsListMenuActivity.this
                            , R.layout.favorite_listmenu_list_layout, mListMenu);
        lv.setAdapter(mAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            // The tapped row's menu id picks one of three AccountSettingsActivity launch
	            // intents; an id that matches none of them does nothing.
	            ListMenu data = mAdapter.getItem(position);

	            if(data.getMenuId().equals(LINKED_ACCOUNT)){
	            	Intent intent = AccountSettingsActivity.getLinkedAccountLaunchIntent(AccountSettingsListMenuActivity.this);
					AccountSettingsListMenuActivity.this.startActivity(intent);
	            } else if(data.getMenuId().equals(PRIVACY_NOTICE)){
	            	Intent intent = AccountSettingsActivity.getPrivacyNoticeLaunchIntent(AccountSettingsListMenuActivity.this);
					AccountSettingsListMenuActivity.this.startActivity(intent);
	            } else if (data.getMenuId().equals(OPT_OUT)) {
	            	Intent intent = AccountSettingsActivity.getOptOutLaunchIntent(AccountSettingsListMenuActivity.this);
					AccountSettingsListMenuActivity.this.startActivity(intent);
				}
			}
		});
		ActionBar bar = getActionBar();
        bar.setTitle(getString(R.string.common_title_account));
    }

    @Override
    public void onResume(){
    	super.onResume();
		// Rebuilding here rather than in onCreate lets the opt-out entry appear or vanish after
		// the user signs in or out on another screen; notifyDataSetChanged then redraws the rows
		// from the refilled list.
		setMenuList();
		mAdapter.notifyDataSetChanged();
    }

	/**
	 * Rebuilds the entries: the account entry always, then the opt-out entry only when
	 * getAccountName returns non-null. Example: signed out gives one row, signed in gives two.
	 */
	private void setMenuList() {
		mListMenu.clear();
      	mListMenu.add(new ListMenu(getResources().getString(R.string.common_title_account), LINKED_ACCOUNT));

		// Opt-out is only offered while an account is signed in
		if(mLoginManager.getAccountName() != null)
			mListMenu.add(new ListMenu(getResources().getString(R.string.common_button_opt_out), OPT_OUT));
	}

	/**
	 * Returns a plain explicit intent for this activity with no extras; callers start it
	 * themselves.
	 */
	public static Intent getLaunchIntent(Context ctx) {
    	Intent launchIntent = new Intent(ctx, AccountSettingsListMenuActivity.class);
    	return launchIntent;
    }

    @Override
    protected void parseResponseMetaData(IResponseInfo responseInfo,	String function, String subFunction) {
    }
    @Override
    protected void parseResponseImageData(String string, String function,
            String subFunction) {
    }
    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);

     }
    private class AccountSettingsListMenuAdatper extends BaseCommonListAdapter<ListMenu>{

        public AccountSettingsListMenuAdatper(Context ctx, int itemLayoutId,
                List<ListMenu> dataList) {
            super(ctx, itemLayoutId, dataList);

        }

        @Override
        protected void drawItemView(int position, View convertView, ViewGroup parent) {

            // The holder is local to this call, so the text view is looked up again on every draw,
            // and the row's text is set from the ListMenu at the same position.
            ViewHolder holder = new ViewHolder();
            View returnView = convertView;
            ListMenu data = dataList.get(position);
            holder.menuText = (TextView)returnView.findViewById(R.id.favorite_listmenu_text);
            holder.menuText.setText(data.getMenuText());

        }

        class ViewHolder {
            TextView menuText;
        }
    }

    @Override
    protected void recoveryUnloadedImage() {
    }

    @Override
    protected void setCurrentPath() {
    }
}
