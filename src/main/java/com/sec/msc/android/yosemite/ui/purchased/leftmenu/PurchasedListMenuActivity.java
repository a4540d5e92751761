/*
 * Shows a fixed three-entry menu (all contents, movies, TV shows) in a ListView and, when an entry
 * is tapped, starts PurchasedContentActivity with the launch intent that matches the entry's menu
 * id. setMenuList pairs localized labels with id constants, the inner adapter draws each label,
 * and the click listener maps the tapped entry's id back to an intent builder. The
 * response-parsing callbacks and the path and image-recovery hooks are empty overrides, so this
 * screen reacts to nothing but taps.
 */
package com.sec.msc.android.yosemite.ui.purchased.leftmenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.adapter.common.BaseCommonListAdapter;
import com.sec.msc.android.yosemite.ui.purchased.PurchasedContentActivity;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.List;

public class PurchasedListMenuActivity extends YosemiteActivity {

    protected static final int DIALOG_INITIALIZE = 200;
    protected static final int DIALOG_REMOVED = 201;
    protected static final int DIALOG_PURCHASED = 202;

    public static final String TAG = "PurchasedListMenuActivity";

    private MypageListMenuAdatper adapter;
    private Context mContext;

    public static final String MENU_ID = "menu_id";
    public static final String MENU_TEXT = "menu_text";
    public static final String MENU_POSITION = "menu_position";

    /**
     * Menu ids stored in each ListMenu; the click listener compares them case-insensitively to
     * choose the launch intent.
     */
    public static final String ALL_CONTENTS = "all_contents";
    public static final String MOVIES_CONTENTS = "movie_contents";
    public static final String TVSHOWS_CONTENTS = "tvshow_contents";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept in a field so the anonymous click listener can hand the activity to the intent
        // builders as a Context.
        mContext = this;

        setContentView(R.layout.favorite_listmenu_layout_a);

        ArrayList<ListMenu> list = setMenuList(); // 메뉴 리스트 콤보 초기화

        ListView lv = (ListView) findViewById(R.id.favorite_listmenu_list);
        // The adapter wraps the list from setMenuList, so a row position is also an index into
        // that list: 0 is all contents, 1 movies, 2 TV shows.
        adapter = new MypageListMenuAdatper(this, R.layout.favorite_listmenu_list_layout, list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // getItem returns an Object here, so the cast to ListMenu relies on the adapter
                // holding only ListMenu entries.
                ListMenu data = (ListMenu) adapter.getItem(position);

                Intent intent = null;

                // Calling equalsIgnoreCase on the constant yields false instead of throwing when
                // getMenuId returns null, so such an entry falls through to the all-contents
                // intent.
                if (MOVIES_CONTENTS.equalsIgnoreCase(data.getMenuId())) {
                    intent = PurchasedContentActivity.getLaunchIntentForMovies(mContext);

                } else if (TVSHOWS_CONTENTS.equalsIgnoreCase(data.getMenuId())) {
                    intent = PurchasedContentActivity.getLaunchIntentForTvShows(mContext, "", "");

                } else { // ALL Content (default)
                    intent = PurchasedContentActivity.getLaunchIntentForAll(mContext, false);
                }

                // Every branch assigns an intent, so this guard only matters if one of the
                // launch-intent builders returns null.
                if (intent != null) {
                    PurchasedListMenuActivity.this.startActivity(intent);
                }
            }
        });

        getActionBar().setTitle(getString(R.string.om_purchased));

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Empty, so any metadata response delivered to this activity is ignored.
     */
    @Override
    protected void parseResponseMetaData(IResponseInfo response, String eventKey, String param) {
    }

    /**
     * Empty, so image responses are ignored as well.
     */
    @Override
    protected void parseResponseImageData(String eventKey, String param, String thumbnailURL) {
    }

    /**
     * Builds the entries in display order; each pairs a localized label with the id constant that
     * the click listener matches on.
     */
    private ArrayList<ListMenu> setMenuList() {
        ArrayList<ListMenu> menuList = new ArrayList<ListMenu>();

        menuList.add(new ListMenu(getResources().getString(R.string.purchased_all_contnents),
                ALL_CONTENTS));
        menuList.add(new ListMenu(getResources().getString(R.string.common_title_movies),
                MOVIES_CONTENTS));
        menuList.add(new ListMenu(getResources().getString(R.string.common_title_tvshows),
                TVSHOWS_CONTENTS));
        return menuList;
    }

    /**
     * Adapter for the menu rows; drawItemView only writes the entry's label into the row view it
     * receives.
     */
    private class MypageListMenuAdatper extends BaseCommonListAdapter<ListMenu> {

        public MypageListMenuAdatper(Context ctx, int itemLayoutId, List<ListMenu> dataList) {
            super(ctx, itemLayoutId, dataList);
        }

        class ViewHolder {
            TextView menuText;
        }

        @Override
        protected void drawItemView(int position, View convertView, ViewGroup parent) {
            // A new holder is made on each call and never stored as a tag, so the text view is
            // looked up every time a row is drawn.
            ViewHolder holder = new ViewHolder();

            View returnView = convertView;
            // dataList is inherited from BaseCommonListAdapter and is read by position without a
            // bounds check.
            ListMenu data = dataList.get(position);

            holder.menuText = (TextView) returnView.findViewById(R.id.favorite_listmenu_text);
            holder.menuText.setText(data.getMenuText());
        }
    }

    /**
     * Plain explicit intent with no extras; onCreate reads nothing from its intent.
     */
    public static Intent getLaunchIntent(Context ctx) {
        Intent launchIntent = new Intent(ctx, PurchasedListMenuActivity.class);

        return launchIntent;
    }

    /**
     * Empty override; this screen records no current path.
     */
    @Override
    protected void setCurrentPath() {

    }

    /**
     * Empty override; the menu has no images to reload.
     */
    @Override
    protected void recoveryUnloadedImage() {

    }

}
