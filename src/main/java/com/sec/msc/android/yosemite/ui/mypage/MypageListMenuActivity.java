/*
 * Shows the My Page screen as an expandable list of menu entries and turns taps on them into
 * launches of purchased-content, payment, device or account screens. onCreate builds the group
 * entries with setGroupMenuList, gives them and a child list to the inner adapter, and adds group
 * and child click listeners. Each listener reads the tapped entry's menu id and compares it,
 * ignoring case, against the id constants declared here. The static intent builders pack a
 * position, that id and a title into extras for MypageContentActivity, and the group listener
 * starts the intents they return.
 */
package com.sec.msc.android.yosemite.ui.mypage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.msc.android.common.utils.MediaHubUtils;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.cp.MediaHub;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.accountsettings.AccountSettingsActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.purchased.PurchasedContentActivity;
import com.sec.msc.android.yosemite.ui.purchased.leftmenu.ListMenu;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.List;

public class MypageListMenuActivity extends YosemiteActivity {

    /**
     * Extra keys read by MypageContentActivity; the builders below put all three into every intent
     * they make for it.
     */
    public static final String MENU_POSITION = "menu_position";
    public static final String MENU_ID = "menu_id";
    public static final String MENU_TEXT = "menu_text";

    /**
     * Menu ids stored in each ListMenu entry; the click listeners match on these values, ignoring
     * case.
     */
    public static final String PURCHASED = "purchased";
    public static final String PAYMENT_HISTORY = "payment_history";
    public static final String MYPAYMENT_METHOD = "mypayment_method";
    public static final String UNIFIEDPAYMENT_METHOD = "unifiedpayment_method";
    public static final String MYDEVICES = "mydevices";
    public static final String ACCOUNTS_SETTINGS = "account_settings";

    /**
     * Child menu ids; any child id other than the movie and TV show ids opens the all-contents
     * view.
     */
    public static final String ALL_CONTENTS = "all_contents";
    public static final String MOVIES_CONTENTS = "movie_contents";
    public static final String TVSHOWS_CONTENTS = "tvshow_contents";

    /**
     * Holds the group list built in onCreate; the listeners read entries back through the list
     * view's adapter, not through this field.
     */
    private MypageListMenuAdatper adapter;
    private MediaHub mMediaHub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActionBar().setTitle(getString(R.string.common_title_my_page));
        setContentView(R.layout.mypage_listmenu_layout_a);

        // Cached so the Purchased tap can choose between the two purchased-content screens without
        // fetching the instance again.
        mMediaHub = MediaHub.getInstance(this);

        ArrayList<ListMenu> groupList = setGroupMenuList();
        // Starts empty, and the adapter reports this list's size as group 0's child count, so
        // group 0 has exactly as many children as this list holds.
        ArrayList<ListMenu> childList = new ArrayList<ListMenu>();

        ExpandableListView lv = (ExpandableListView) findViewById(R.id.mypage_list_fragment_expandablelistview);
        adapter = new MypageListMenuAdatper(this, R.layout.favorite_listmenu_list_layout, groupList, childList);
        lv.setAdapter(adapter);
        // A null indicator removes the list's built-in arrow; getGroupView draws its own expand or
        // collapse image instead.
        lv.setGroupIndicator(null);

        lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                ListMenu data = (ListMenu) parent.getExpandableListAdapter().getGroup(groupPosition);
                // Purchased opens one of two screens: the MediaHub variant when MediaHub is
                // supported, otherwise the purchased_de variant, both in all-contents mode.
                if (data.getMenuId().equalsIgnoreCase(PURCHASED)) {
                    Intent intent = null;
                    if (mMediaHub.isSupport()) {
                        intent = PurchasedContentActivity.getLaunchIntentForAll(mContext, false);
                        startActivity(intent);
                    } else {
                        intent = com.sec.msc.android.yosemite.ui.purchased_de.PurchasedContentActivity
                                .getLaunchIntentForAll(mContext, false);
                        startActivity(intent);
                    }
                } else if (data.getMenuId().equalsIgnoreCase(MYPAYMENT_METHOD)) {
                    Intent intent = getMyPaymentsMethodLuanchIntent(MypageListMenuActivity.this);
                    startActivity(intent);
                } else if (data.getMenuId().equalsIgnoreCase(UNIFIEDPAYMENT_METHOD)) {
                    Intent intent = getUnifiedPaymentsMethodLuanchIntent(MypageListMenuActivity.this);
                    startActivity(intent);
                } else if (data.getMenuId().equalsIgnoreCase(PAYMENT_HISTORY)) {
                    Intent intent = getPaymentHistoryLuanchIntent(MypageListMenuActivity.this);
                    startActivity(intent);
                } else if (data.getMenuId().equalsIgnoreCase(MYDEVICES)) {
                    Intent intent = getMyDevicesLuanchIntent(MypageListMenuActivity.this);
                    startActivity(intent);
                } else if (data.getMenuId().equalsIgnoreCase(ACCOUNTS_SETTINGS)) {
                    Intent intent = AccountSettingsActivity.getLinkedAccountLaunchIntent(MypageListMenuActivity.this);
                    startActivity(intent);
                }
                // Returning false lets ExpandableListView go on with its default expand or
                // collapse handling after the screen is launched.
                return false;
            }
        });

        lv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                    long id) {

                Intent intent = null;
                ListMenu data = (ListMenu) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
                // Child taps always use the purchased_de screen, unlike the Purchased group tap,
                // which checks MediaHub support first.
                if (MOVIES_CONTENTS.equalsIgnoreCase(data.getMenuId())) {
                    intent = com.sec.msc.android.yosemite.ui.purchased_de.PurchasedContentActivity
                            .getLaunchIntentForMovies(mContext);
                } else if (TVSHOWS_CONTENTS.equalsIgnoreCase(data.getMenuId())) {
                    // Empty strings are passed for both extra arguments of the TV shows launcher.
                    intent = com.sec.msc.android.yosemite.ui.purchased_de.PurchasedContentActivity
                            .getLaunchIntentForTvShows(mContext, "", "");
                } else {
                    intent = com.sec.msc.android.yosemite.ui.purchased_de.PurchasedContentActivity
                            .getLaunchIntentForAll(mContext, false);
                }

                if (intent != null) {
                    startActivity(intent);
                }
                // Returning true marks the tap as handled, so the list does no further default
                // processing for it.
                return true;
            }
        });

        // expand the first group by default
        lv.expandGroup(0);

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem findlItem = menu.findItem(R.id.om_mypage);
        findlItem.setVisible(false); // mypage 인경우 mypage menuitem은 hide
        return true;
    }

    /**
     * Group order is Purchased, then at most one payment-method entry, then payment history, then
     * Account. The unified
     * entry needs both MediaHub support and unified payment support; otherwise the plain payment
     * entry is used. In KR only, no payment entry is added when MediaHub is unsupported. Elsewhere
     * that case still gets the plain entry.
     */
    private ArrayList<ListMenu> setGroupMenuList() {
        ArrayList<ListMenu> menuList = new ArrayList<ListMenu>();
        menuList.add(new ListMenu(getResources().getString(R.string.om_purchased), MypageListMenuActivity.PURCHASED));

        // payment method menu depends on country and MediaHub support
        String countryCode = ManagerFactory.createMobileCodeManager().getCountryCode();
        if (countryCode.equals("KR")) {
            if (MediaHub.getInstance(this.getApplicationContext()).isSupport() == true) {
                if (MediaHubUtils.getSupportUnifiedPaymentMethod() == true) {
                    menuList.add(new ListMenu(getResources()
                            .getString(R.string.mypage_leftmenu_mypaymentmethod), MypageListMenuActivity.UNIFIEDPAYMENT_METHOD));
                } else {
                    menuList.add(new ListMenu(getResources()
                            .getString(R.string.mypage_leftmenu_mypaymentmethod), MypageListMenuActivity.MYPAYMENT_METHOD));
                }
            }
        } else {
            if (MediaHub.getInstance(this.getApplicationContext()).isSupport() == true) {
                if (MediaHubUtils.getSupportUnifiedPaymentMethod() == true) {
                    menuList.add(new ListMenu(getResources()
                            .getString(R.string.mypage_leftmenu_mypaymentmethod), MypageListMenuActivity.UNIFIEDPAYMENT_METHOD));
                } else {
                    menuList.add(new ListMenu(getResources()
                            .getString(R.string.mypage_leftmenu_mypaymentmethod), MypageListMenuActivity.MYPAYMENT_METHOD));
                }
            } else {
                menuList.add(new ListMenu(getResources()
                        .getString(R.string.mypage_leftmenu_mypaymentmethod), MypageListMenuActivity.MYPAYMENT_METHOD));
            }
        }
        // Payment history and Account are added in every case, so the list holds four entries, or
        // three in KR when MediaHub is unsupported.
        menuList.add(new ListMenu(getResources().getString(R.string.mypage_leftmenu_paymenthistory), MypageListMenuActivity.PAYMENT_HISTORY));
        menuList.add(new ListMenu(getResources().getString(R.string.common_title_account), MypageListMenuActivity.ACCOUNTS_SETTINGS));
        return menuList;
    }

    private ArrayList<ListMenu> setChildMenuList() {
        ArrayList<ListMenu> menuList = new ArrayList<ListMenu>();
        menuList.add(new ListMenu(getResources().getString(R.string.purchased_all_contnents),
                MypageListMenuActivity.ALL_CONTENTS));
        menuList.add(new ListMenu(getResources().getString(R.string.common_title_movies), MypageListMenuActivity.MOVIES_CONTENTS));
        menuList.add(new ListMenu(getResources().getString(R.string.common_title_tvshows),
                MypageListMenuActivity.TVSHOWS_CONTENTS));
        return menuList;
    }

    /**
     * Plain explicit intent with no extras; the screen rebuilds its menu from country and support
     * checks on each create.
     */
    public static Intent getLaunchIntent(Context ctx) {

        Intent intent = new Intent(ctx, MypageListMenuActivity.class);
        return intent;
    }

    /**
     * MENU_POSITION tells MypageContentActivity which menu to show: 0 payment history, 1 payment
     * method, 2 devices, 3 unified payment. MENU_ID repeats the matching constant's value.
     */
    public static Intent getMyDevicesLuanchIntent(Context ctx) {

        Intent intent = new Intent(ctx, MypageContentActivity.class);
        intent.putExtra(MENU_POSITION, 2);
        intent.putExtra(MENU_ID, "mydevices");
        intent.putExtra(MENU_TEXT, ctx.getString(R.string.common_title_my_devices));
        return intent;
    }

    /**
     * Same as the devices intent plus a "DeviceState" extra set to "full", for
     * MypageContentActivity to read.
     */
    public static Intent getDeviceFullLuanchIntent(Context ctx) {

        Intent intent = new Intent(ctx, MypageContentActivity.class);
        intent.putExtra("DeviceState", "full");
        intent.putExtra(MENU_POSITION, 2);
        intent.putExtra(MENU_ID, "mydevices");
        intent.putExtra(MENU_TEXT, ctx.getString(R.string.common_title_my_devices));
        return intent;
    }

    public static Intent getPaymentHistoryLuanchIntent(Context ctx) {

        Intent intent = new Intent(ctx, MypageContentActivity.class);
        intent.putExtra(MENU_POSITION, 0);
        intent.putExtra(MENU_ID, PAYMENT_HISTORY);
        intent.putExtra(MENU_TEXT, ctx.getString(R.string.mypage_leftmenu_paymenthistory));
        return intent;
    }

    public static Intent getMyPaymentsMethodLuanchIntent(Context ctx) {

        Intent intent = new Intent(ctx, MypageContentActivity.class);
        intent.putExtra(MENU_POSITION, 1);
        intent.putExtra(MENU_ID, "mypayment_method");
        intent.putExtra(MENU_TEXT, ctx.getString(R.string.mypage_leftmenu_mypaymentmethod));
        return intent;
    }

    /**
     * Uses the same title string as the plain payment-method entry; only position 3 and the id
     * tell the two apart.
     */
    public static Intent getUnifiedPaymentsMethodLuanchIntent(Context ctx) {

        Intent intent = new Intent(ctx, MypageContentActivity.class);
        intent.putExtra(MENU_POSITION, 3);
        intent.putExtra(MENU_ID, "unifiedpayment_method");
        intent.putExtra(MENU_TEXT, ctx.getString(R.string.mypage_leftmenu_mypaymentmethod));
        return intent;
    }

    /**
     * Only group 0 can have children, and those children all come from the single child list;
     * every other group reports none.
     */
    private class MypageListMenuAdatper extends BaseExpandableListAdapter {

        private Context mContext;
        private int mLayout;
        private List<ListMenu> mGroupList;
        private List<ListMenu> mChildList;
        private LayoutInflater mInflater;

        public MypageListMenuAdatper(Context ctx, int itemLayoutId, List<ListMenu> groupList, List<ListMenu> childList) {
            mContext = ctx;
            mLayout = itemLayoutId;
            mGroupList = groupList;
            mChildList = childList;
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getGroupCount() {
            // One row per entry in the group list, in the order setGroupMenuList added them.
            return mGroupList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {

            // Any group other than the first returns 0, so those groups never expand and never ask
            // for child views.
            if (groupPosition == 0) {
                return mChildList.size();
            }
            return 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mGroupList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {

            if (groupPosition == 0) {
                return mChildList.get(childPosition);
            }
            // Null for groups other than 0; this is never reached from the list because those
            // groups report no children.
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            if (groupPosition == 0) {
                return childPosition;
            }
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are the positions themselves; they stay stable because the lists are not changed
            // after onCreate.
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            // A new row is inflated on every call, so convertView is not reused here.
            View view = mInflater.inflate(R.layout.mypage_listmenu_list_group_layout, null);
            ListMenu data = mGroupList.get(groupPosition);
            TextView menuText = (TextView) view.findViewById(R.id.mypage_listmenu_group_text);
            ImageView expand_btn = (ImageView) view.findViewById(R.id.mypage_listmenu_group_expand_button);
            menuText.setText(data.getMenuText());
            // The button appears only for groups with children; with the current lists that can
            // only be group 0, and only when the child list is non-empty.
            if (getChildrenCount(groupPosition) != 0) {
                expand_btn.setVisibility(View.VISIBLE);
                if (isExpanded) {
                    expand_btn.setImageResource(R.drawable.common_selector_button_expand);
                } else {
                    expand_btn.setImageResource(R.drawable.common_selector_button_collapse);
                }

            } else {
                expand_btn.setVisibility(View.GONE);
            }
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                ViewGroup parent) {
            View view = null;
            // Returns null when the group has no children, a case the list does not reach because
            // such groups report a count of 0.
            if (getChildrenCount(groupPosition) != 0) {
                view = mInflater.inflate(R.layout.mypage_listmenu_list_child_layout, null);
                ListMenu data = mChildList.get(childPosition);
                TextView menuText = (TextView) view.findViewById(R.id.mypage_listmenu_child_text);
                menuText.setText(data.getMenuText());
            }
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Only children of group 0 respond to taps, matching the only group that can have
            // children.
            if (groupPosition == 0) {
                return true;
            }
            return false;
        }

    }

    @Override
    protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {

    }

    @Override
    protected void parseResponseImageData(String responseInfo, String function, String subFunction) {

    }

    @Override
    protected void recoveryUnloadedImage() {

    }

    @Override
    protected void setCurrentPath() {
        // Reports this screen's tracking path through the inherited mWebtrendsManager.
        mWebtrendsManager.setPath("/video/mypage");
    }
}
