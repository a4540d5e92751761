package com.sec.msc.android.yosemite.ui.guide;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.pager.PagerAdapter;
import com.sec.msc.android.yosemite.ui.common.popup.SetupInfoCommonPopup;
import com.sec.msc.android.yosemite.ui.settings.ChannelListSetupActivity;
import com.sec.msc.android.yosemite.ui.settings.SettingsActivity;
import com.sec.yosemite.phone.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.TimeZone;

/**
 * Guide screen with Now, Coming, Guide and Genre tabs. Each tab gets its own argument bundle.
 */
public class PagerGuideActivity extends PagerBaseGuideActivity {
	
	public static final String GUIDE_MOMENT_TYPE_KEY = "MomentType";
	
	/**
	 * These formats are shared by all instances, and updateDateFormatTimeZone resets their zone on
	 * each onCreate. In an English locale this pattern gives, for example, "9:30 PM Fri 14th Mar".
	 */
	private static final SimpleDateFormat DateFormatGallery12 = new SimpleDateFormat("h:mm a E d'th' MMM");
	private static final SimpleDateFormat DateFormatGallery24 = new SimpleDateFormat("HH:mm");
	
	/**
	 * Gives, for example, "09:30PM": zero-padded, with no space before the marker.
	 */
	private static final SimpleDateFormat DateFormatProgram12 = new SimpleDateFormat("hh:mma");
	private static final SimpleDateFormat DateFormatProgram24 = new SimpleDateFormat("HH:mm");
	
	private static final SimpleDateFormat DateFormatMonth = new SimpleDateFormat("MMM");
	private static final SimpleDateFormat DateFormatDate = new SimpleDateFormat("d");
	
	private SimpleDateFormat currentGalleryDateFormatter = null;
	private SimpleDateFormat currentProgramDateFormatter = null;
	private boolean isAddedTabs = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Relies on super.onCreate having already chosen the formatters. Called any earlier, these
		// bundles would hold null.
		Bundle nowArg = getDefaultBundle();
		nowArg.putString(GUIDE_MOMENT_TYPE_KEY, "FUNCTION_TV_GUIDE_RECOMMENDED_NOW");
		// Now and Coming use the same fragment class and differ only in the moment type.
		PagerAdapter.FragInfo info = new PagerAdapter.FragInfo (NowCommingPagerFragment.class, nowArg);
		addTab("Now", info);
		
		Bundle commingupArg = getDefaultBundle();
		commingupArg.putString(GUIDE_MOMENT_TYPE_KEY, "FUNCTION_TV_GUIDE_RECOMMENDED_COMINGUP");
		PagerAdapter.FragInfo info1 = new PagerAdapter.FragInfo (NowCommingPagerFragment.class, commingupArg);
		addTab("Coming", info1);
		
		PagerAdapter.FragInfo info2 = new PagerAdapter.FragInfo(GuidePagerFragment.class, getDefaultBundle());
		addTab("Guide", info2);
		
		Bundle genreArg = getDefaultBundle();
		genreArg.putString(GUIDE_MOMENT_TYPE_KEY, "FUNCTION_TV_GUIDE_GENRE");
		PagerAdapter.FragInfo info3 = new PagerAdapter.FragInfo(GenrePagerFragment.class, genreArg);
		addTab("Genre", info3);
		
		setOffscreenPageLimit(4);
		isAddedTabs = true;
	}
	
	@Override
	protected void onPageSelected(int page, int position) {

	}
	
	@Override
	protected void setCurrentPath() {

	}

	private Bundle getDefaultBundle() {
		Bundle arg = new Bundle();
		arg.putSerializable("currentGalleryDateFormatter", currentGalleryDateFormatter);
		arg.putSerializable("currentProgramDateFormatter", currentProgramDateFormatter);
		return arg;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return getYosemiteMenuManager().registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.DefaultMenu, YosemiteMenuManager.ActionbarMenu.TvGuideCategory));
    }

	@Override
	public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result) {
		// These two items are consumed with no action. Every other item goes to super, and this
		// method then returns false whatever super returned.
		switch (result) {
			case DRAWER_MENU_TVGUIDE:
			case TvGuideCategory_All:
				break;
			default:
				super.onOptionsItemSelected(result);
				return false;
		}
		return true;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void updateDateFormatTimeZone() {
		Calendar cal = Calendar.getInstance();
		TimeZone timeZone = cal.getTimeZone();
		DateFormatGallery12.setTimeZone(timeZone);
		DateFormatGallery24.setTimeZone(timeZone);
		DateFormatProgram12.setTimeZone(timeZone);
		DateFormatProgram24.setTimeZone(timeZone);
		DateFormatMonth.setTimeZone(timeZone);
		DateFormatDate.setTimeZone(timeZone);
	}

	@Override
	protected void setDateFormatterByHourFormat() {
		// The formatters are chosen only in onCreate, so a change to the hour format takes effect
		// on the next onCreate.
		boolean isHourFormat12 = isHourFormat12();
		currentProgramDateFormatter = isHourFormat12 ? DateFormatProgram12 : DateFormatProgram24;
		currentGalleryDateFormatter = isHourFormat12 ? DateFormatGallery12 : DateFormatGallery24;
	}
	
	public static Intent getLaunchIntent(Context ctx) {
		ISettingPreferenceManager mSettingPreferenceManager = ManagerFactory.createSettingPreferenceManager();
		
		Intent launchIntent;
		
		// Only the zip code is checked here, while the task from getTask also requires a service
		// provider.
		if ( mSettingPreferenceManager.getZipCode() == null ) {
			launchIntent = new Intent(ctx, SettingsActivity.class);
		}

		else {
			launchIntent = new Intent(ctx, PagerGuideActivity.class);
		}
		
		return launchIntent;
	}
	
	@Override
	public int getPageNum() {
		return getCurrentPageNum();
	}
	
	public static Runnable getTask(final Activity activity) {
		// The manager is created when the task is built, but the zip code and provider are read
		// each time run() executes.
		final ISettingPreferenceManager mSettingPreferenceManager = ManagerFactory.createSettingPreferenceManager();
		ManagerFactory.createRemoteControlManager();
		
		return new Runnable() {
			private void showChannelListSetupPopup() {
				SetupInfoCommonPopup setupDialog = new SetupInfoCommonPopup( activity );
				setupDialog.setTitle(R.string.common_title_channel_list_setup);
				setupDialog.setMessage(R.string.common_msg_channel_list_setup_required);
				
				// Exit only closes the dialog; the guide is not opened.
				setupDialog.setNegativeButton(R.string.common_button_exit,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int arg1) {
									dialog.dismiss();
								}
				});
				
				setupDialog.setPositiveButton( R.string.common_button_continue,
								new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int arg1) {
										dialog.dismiss();
										
										// Continue leads to channel list setup instead of straight
										// to the guide.
										Intent launchIntent = new Intent(activity, ChannelListSetupActivity.class);
										launchIntent.putExtra("category", "zipcode");
										launchIntent.putExtra("jumpcase", "goto_guide");
										activity.startActivity(launchIntent);
									}
				});
				
				setupDialog.show();
			}
			
			@Override
			public void run() {
				// The guide opens only when both the zip code and the service provider are set.
				// Otherwise the user is asked to set up the channel list.
				if ( mSettingPreferenceManager.getZipCode() != null 
						&& mSettingPreferenceManager.getServiceProvider() != null ) {
					Intent launchIntent = new Intent(activity, PagerGuideActivity.class);
					activity.startActivity(launchIntent);
				} else {
					showChannelListSetupPopup();
				}
			}
		};
	}
}
