/*
 * Hosts a two-tab pager for one promotion, with a movies tab and a TV-shows tab. The promotion id
 * arrives as an Intent extra, built by getLaunchIntent. onCreate copies it into one argument
 * Bundle that both tab fragments receive. Tab order fixes the page positions, movies at 0 and TV
 * shows at 1, and onPageSelected relies on that when it reports the analytics path. setCurrentPath
 * reports the movies path as the starting one.
 */
package com.sec.msc.android.yosemite.ui.seasonalfavorites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.pager.PagerAdapter;
import com.sec.msc.android.yosemite.ui.common.pager.PagerYosemiteActivity;
import com.sec.yosemite.phone.R;

import java.util.EnumSet;

public class SeasonalFavoritesActivity extends PagerYosemiteActivity {

	    private String promotionId = null;

	    public static final String EXTRA_PROMOTION_ID = "promotionId";


	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        Intent intent = getIntent();
	        // Null if the launching Intent carried no extra under this key; the null is then
	        // passed on to both fragments unchanged.
	        promotionId = intent.getStringExtra(EXTRA_PROMOTION_ID);

	        // Both tabs receive this same Bundle instance, and each fragment only reads the
	        // promotion id from it.
	        Bundle args = new Bundle();
	        args.putString(SeasonalFavoritesMoviePagerFragment.EXTRA_PROMOTION_ID, promotionId);
	        
	        PagerAdapter.FragInfo eventsFragment = new PagerAdapter.FragInfo(SeasonalFavoritesMoviePagerFragment.class, args);
	        addTab(getString(R.string.common_title_movies), eventsFragment);

	        PagerAdapter.FragInfo serviceFragment = new PagerAdapter.FragInfo(SeasonalFavoritesTvshowPagerFragment.class, args);
	        addTab(getString(R.string.common_title_tvshows), serviceFragment);

	    }


	    /**
	     * The extra key here must match the one onCreate reads, so callers get the promotion id
	     * through without knowing the key.
	     */
	    public static Intent getLaunchIntent(Context context, String promotionId) {
	        final Intent launchIntent = new Intent(context, SeasonalFavoritesActivity.class);
	        launchIntent.putExtra(SeasonalFavoritesActivity.EXTRA_PROMOTION_ID, promotionId);
	        
	        return launchIntent;

	    }


		@Override
		protected void onResume() {
			super.onResume();
			
			// The action bar shows the shared featured title on every resume, not the name of the
			// current tab.
			getActionBar().setTitle(getString(R.string.common_title_featured));
		}


		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			super.onCreateOptionsMenu(menu);

			// Adds only the dual TV remote item to the menu the superclass built. Returning true
			// tells Android to show the menu.
			mYosemiteMenuManager.registerMenu(menu, EnumSet
					.of(YosemiteMenuManager.ActionbarMenu.DualTvRemocon));

			return true;
		}


		@Override
		protected void setCurrentPath() {
			mWebtrendsManager.setPath("/video/featured/movies");
		}


		/**
		 * Positions must follow the addTab order in onCreate; any position other than 0 or 1
		 * leaves the path unchanged.
		 */
		@Override
		protected void onPageSelected(int page, int position) {
			if (position == 0)
				mWebtrendsManager.setPath("/video/featured/movies");
			else if (position == 1)
				mWebtrendsManager.setPath("/video/featured/tvshows");
		}

}
