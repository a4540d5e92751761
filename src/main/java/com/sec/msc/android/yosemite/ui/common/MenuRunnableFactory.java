/*
 * Builds Runnables for menu and drawer actions. Each factory only captures its arguments, and
 * nothing happens until run() is called. Most of them open a screen by getting that screen's
 * launch intent and starting it from the captured context. Help passes the current web page to a
 * help manager, and sign-in starts a login and shows a loading popup.
 */
package com.sec.msc.android.yosemite.ui.common;

import android.content.Context;
import android.content.Intent;

import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
import com.sec.msc.android.yosemite.client.manager.login.LoginListener;
import com.sec.msc.android.yosemite.client.manager.webtrends.IWebtrendsManager;
import com.sec.msc.android.yosemite.ui.common.help.HelpManager;
import com.sec.msc.android.yosemite.ui.favorite.FavoritePagerActivity;
import com.sec.msc.android.yosemite.ui.featured.FeaturedActivity;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.android.yosemite.ui.mypage.MypageListMenuActivity;
import com.sec.msc.android.yosemite.ui.product.ProductListPagerActivity;
import com.sec.msc.android.yosemite.ui.settings.SettingsActivity;

public class MenuRunnableFactory {
	public static Runnable createSettingsRunnable(final Context context) {
		return new Runnable() {

			@Override
			public void run() {
				Intent launchIntent = SettingsActivity.getLaunchInent(context);
				context.startActivity(launchIntent);
			}
		};
	}

	public static Runnable createMyPageRunnable(final Context context) {
		return new Runnable() {

			@Override
			public void run() {
				Intent launchIntent = MypageListMenuActivity.getLaunchIntent(context);
				// setFlags replaces any flags the launch intent already carried, whereas the home
				// runnable uses addFlags and keeps them. CLEAR_TOP with SINGLE_TOP reuses an
				// instance already in the task and finishes the activities above it.
				launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				context.startActivity(launchIntent);
			}
		};
	}
	
	public static Runnable createHelpRunnable(final HelpManager mHelpManager,final IWebtrendsManager mWebtrendsManager, final Context context) {
		return new Runnable() {

			@Override
			public void run() {
				// The context is set on the manager first, before processData runs, and
				// processData is given the page reported by the webtrends manager.
				mHelpManager.setContext(context);
				mHelpManager.processData(mWebtrendsManager.getCsWebPage());
			}
		};
	}

	public static Runnable createHomeRunnable(final Context context) {
		return new Runnable() {

			@Override
			public void run() {
				Intent launchIntent = HomeScreenActivity.getLaunchedIntent(context, false);
				// Adds the reuse flags on top of the flags from getLaunchedIntent instead of
				// replacing them.
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				context.startActivity(launchIntent);
			}
		};
	}
	
	public static Runnable createFavoriteRunnable(final Context context) {
		return new Runnable() {

			@Override
			public void run() {
				Intent launchIntent = FavoritePagerActivity.getLaunchIntent(context);
				context.startActivity(launchIntent);
			}
		};
	}
	
	public static Runnable createFeaturedRunnable(final Context context) {
		return new Runnable() {

			@Override
			public void run() {
				Intent launchIntent = FeaturedActivity.getLaunchIntent(context);
				context.startActivity(launchIntent);
			}
		};
	}
	
	public static Runnable createTvShowsRunnable(final Context context) {
		return new Runnable() {

			@Override
			public void run() {
				Intent launchIntent = ProductListPagerActivity.getLaunchIntentForTVshows(context);
				context.startActivity(launchIntent);
			}
		};
	}

	public static Runnable createMoviesRunnable(final Context context) {
		return new Runnable() {

			@Override
			public void run() {
				Intent launchIntent = ProductListPagerActivity.getLaunchIntentForMovie(context);
				context.startActivity(launchIntent);
			}
		};
	}

	public static Runnable closeDrawerMenuRunnable() {
		return new Runnable() {

			// Does nothing when run.
			@Override
			public void run() {
			}
		};
	}
	
	public static Runnable createSignInRunnable(final ILoginManager mLoginManager,final LoginListener loginListener, final YosemiteActivity activity) {
		return new Runnable() {

			@Override
			public void run() {
				// The login request is issued first, and the loading popup is shown right after
				// it; this runnable does not dismiss it.
				mLoginManager.login (1, loginListener);
				activity.showLoadingPopUp();
			}
		};
	}
}
