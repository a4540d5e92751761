/*
 * Turns a deep-link Uri into in-app navigation by checking its scheme and host, parsing path
 * segments, and either launching a screen Activity through an Intent action string or recording a
 * home sub-page in mHomePath. setUri caches the host and, for MainPage links, the home path;
 * doDeepLinking then branches on the host, and each navigation helper passes its Intent to
 * excuteIntent. excuteIntent reads the mHost and mFinishContext values that doDeepLinking sets, so
 * it only works after doDeepLinking has run. Parse errors inside doDeepLinking are logged and
 * produce no navigation.
 */
package com.sec.android.yosemite.client.manager.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;

public class YosemiteDeepLinkParser {
	/**
	 * Segment counts and positions in a ProductDetail path after split("/"); index 0 is always the
	 * empty string before the leading slash, so "/1/123" gives 3 segments and "/3/p/s/h/t/n/time"
	 * gives 8.
	 */
	private final int YOSEMITE_DEEPLINK_DETAIL_PATH_SIZE = 3;
	private final int YOSEMITE_DEEPLINK_DETAIL_DEATIL_PATH_SIZE = 8;
	private final int YOSEMITE_DEEPLINK_DETAIL_PATH_CATEGORY_INDEX = 1;
	private final int YOSEMITE_DEEPLINK_DETAIL_PATH_PRODUCTID_INDEX = 2;
	private final int YOSEMITE_DEEPLINK_DETAIL_PATH_SOURCEID_INDEX = 3;
	private final int YOSEMITE_DEEPLINK_DETAIL_PATH_HEADENDID_INDEX = 4;
	private final int YOSEMITE_DEEPLINK_DETAIL_PATH_CHANNELDEVICETYPE_INDEX = 5;
	private final int YOSEMITE_DEEPLINK_DETAIL_PATH_CHANNELNUMBER_INDEX = 6;
	private final int YOSEMITE_DEEPLINK_DETAIL_PATH_STANDARDTIME_INDEX = 7;

	public static final String YOSEMITE_DEEPLINK_SCHEME = "sym";
	public static final String YOSEMITE_DEEPLINK_MAINPAGE_HOST = "MainPage";
	public static final String YOSEMITE_DEEPLINK_PRODUCTDETAIL_HOST = "ProductDetail";
	public static final String YOSEMITE_DEEPLINK_CATEGORY_TVSHOW = "/1";
	public static final String YOSEMITE_DEEPLINK_CATEGORY_MOVIE = "/2";
	public static final String YOSEMITE_DEEPLINK_CATEGORY_TVGUIDE = "/3";
	public static final String YOSEMITE_DEEPLINK_CATEGORYLIST_HOST = "CategoryList";
	public static final String YOSEMITE_DEEPLINK_PRODUCTDETAIL_PATH_TVSHOW = "/1";
	public static final String YOSEMITE_DEEPLINK_PRODUCTDETAIL_PATH_MOVIE = "/2";
	public static final String YOSEMITE_DEEPLINK_PRODUCTDETAIL_PATH_DETAIL = "/3";
	public static final String YOSEMITE_DEEPLINK_PURCHASEDLIST_HOST = "PurchasedList";
	public static final String FB_DEEPLINK_SCHEME = "sstream";
	public static final String FB_DEEPLINK_PROMOTION_HOST = "storyitem";
	private static final String EXTRA_PROMOTION_ID = "promotionId";
	/**
	 * Intent extra key that excuteIntent sets to "Y" on every launch except for the storyitem
	 * host.
	 */
	public static final String YOSEMITE_DEEPLINK_FLAG = "DeepLinkFlag";
	public static final String YOSEMITE_DEEPLINK_FLAG_TRUE = "Y";
	public static final String YOSEMITE_DEEPLINK_FLAG_FALSE = "N";

	private Context mContext;
	private Uri mDeepLinkUri;
	protected String mHomePath;

	private static final String TAG = "lifecycle";
	private boolean mFinishContext;
	private String mHost;

	/**
	 * Each call builds a new parser, so no state carries over between calls.
	 */
	public static YosemiteDeepLinkParser getInstance(Context context, Uri uri) {
		return new YosemiteDeepLinkParser(context, uri);
	}

	protected YosemiteDeepLinkParser(Context context, Uri uri) {
		mFinishContext = false;
		mHost = null;
		mContext = context;
		mHomePath = null;
		setUri(uri);
	}

	public void setContext(Context context) {
		mContext = context;
	}

	protected Context getContext() {
		return mContext;
	}

	/**
	 * For a MainPage host this resets mHomePath to "" and then sets it only for the four known
	 * paths, so an unknown path leaves "". Other hosts leave mHomePath unchanged, which means it
	 * stays null after construction or keeps the value from an earlier call.
	 */
	public void setUri(Uri uri) {
		mDeepLinkUri = uri;
		if (mDeepLinkUri == null) {
			SLog.d(TAG, "setUri just return because mDeepLinkUri is null !");
		} else {
			mHost = mDeepLinkUri.getHost();
			String path = mDeepLinkUri.getPath();
			if (YOSEMITE_DEEPLINK_MAINPAGE_HOST.equals(mHost)) {
				mHomePath = "";
				if (path != null && !path.equals("")) {
					if (path.equals("/VOD")) {
						mHomePath = "/VOD";
					} else if (path.equals("/Search")) {
						mHomePath = "/Search";
					} else if (path.equals("/Settings")) {
						mHomePath = "/Settings";
					} else if (path.equals("/Remote")) {
						mHomePath = "/Remote";
					}
				}
			}
		}
	}

	/**
	 * @return the deeplink-ed Uri
	 */
	public Uri getDeepLinkUri() {
		return mDeepLinkUri;
	}

	/**
	 * @return true if Uri informs it is from deeplink
	 */
	public boolean isDeepLinkUri() {
		boolean result = false;
		if (mDeepLinkUri != null) {
			String scheme = mDeepLinkUri.getScheme();
			String host = mDeepLinkUri.getHost();
			String path = mDeepLinkUri.getPath();
			SLog.d(TAG, "DeepLinkUri scheme : " + scheme + ", host : " + host + ", path : " + path);
			if (scheme != null && host != null) {
				if ((scheme.equals(YOSEMITE_DEEPLINK_SCHEME) || scheme.equals(FB_DEEPLINK_SCHEME))
						&& (host.equals(YOSEMITE_DEEPLINK_MAINPAGE_HOST) || host.equals(YOSEMITE_DEEPLINK_PRODUCTDETAIL_HOST)
						|| host.equals(YOSEMITE_DEEPLINK_CATEGORYLIST_HOST) || host.equals(YOSEMITE_DEEPLINK_PURCHASEDLIST_HOST) || host.equals(FB_DEEPLINK_PROMOTION_HOST))
						&& (path != null)) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Checks only the host, not the scheme or the path.
	 */
	public boolean isDeepLinkToHome() {
		boolean result = false;
		if (mDeepLinkUri == null) {
			SLog.d(TAG, "isDeepLinkToHome return false because mDeepLinkUri is null !!");
		} else {
			if (mDeepLinkUri.getHost() != null && mDeepLinkUri.getHost().equals(YOSEMITE_DEEPLINK_MAINPAGE_HOST)) {
				SLog.d(TAG, "isDeepLinkToHome return true because mDeepLinkUri contains " + YOSEMITE_DEEPLINK_MAINPAGE_HOST);
				result = true;
			} else {
				SLog.d(TAG, "isDeepLinkToHome return false because mDeepLinkUri does not contain " + YOSEMITE_DEEPLINK_MAINPAGE_HOST);
			}
		}
		return result;
	}

	/**
	 * Finishes the calling Activity after a successful launch.
	 */
	public void doDeepLinking() {
		doDeepLinking(true);
	}

	/**
	 * Do deeplinking.
	 *  @param finishContext <code>true</code> to finish this activity after making deeplink success, <code>false</code> else
	 */
	public void doDeepLinking(boolean finishContext) {
		// Stored for excuteIntent. The host is read again here rather than taken from setUri, so a
		// Uri must be set first because getHost is called before the try block.
		mFinishContext = finishContext;
		SLog.d(TAG, "doDeepLinking Called");
		mHost = mDeepLinkUri.getHost();
		String path = mDeepLinkUri.getPath();
		try {
			if (mHost.equals(YOSEMITE_DEEPLINK_MAINPAGE_HOST)) {
				// An empty path launches the home Activity. The four known sub-paths only record
				// mHomePath and start nothing, and any other path does nothing.
				if (path == null || path.equals("")) {
					goHome();
				} else {
					if (path.equals("/" + "VOD")) {
						goToVod();
					} else if (path.equals("/" + "Search")) {
						goToSearch();
					} else if (path.equals("/" + "Settings")) {
						goToSettings();
					} else if (path.equals("/" + "Remote")) {
						goToRemote();
					}
				}
			} else if (mHost.equals(FB_DEEPLINK_PROMOTION_HOST)) {
				// FacebookDeeplinking
				goToPromotionHost(path);
			} else if (mHost.equals(YOSEMITE_DEEPLINK_PURCHASEDLIST_HOST)) {
				// "/true/10/20" splits to ["", "true", "10", "20"], which is length 4.
				// Boolean.parseBoolean yields false for anything but "true" in any case, and a
				// non-numeric id throws NumberFormatException, which the catch below logs.
				String[] splitedPath = path.trim().split("/");
				SLog.d(TAG, "doDeepLinking " + YOSEMITE_DEEPLINK_PURCHASEDLIST_HOST + ". path=" + path + ", path.length=" + splitedPath.length);
				if (splitedPath.length == 4) {
					SLog.d(TAG, "path[1]=" + splitedPath[1] + ",path[2]=" + splitedPath[2] + ",path[3]=" + splitedPath[3]);
					boolean mDownloadFinsh = Boolean.parseBoolean(splitedPath[1]);
					int mProductId = Integer.parseInt(splitedPath[2]);
					int mParentProductId = Integer.parseInt(splitedPath[3]);

					goToPurchasedList(mDownloadFinsh, mProductId, mParentProductId);
				}

			} else if (mHost.equals(YOSEMITE_DEEPLINK_PRODUCTDETAIL_HOST)) {
				SLog.d(TAG, "doDeepLinking " + YOSEMITE_DEEPLINK_PRODUCTDETAIL_HOST);
				String[] splitedPath = path.trim().split("/");
				// The category is parsed before the length check, so an empty or single-segment
				// path throws here, and "/abc" fails parseInt. Both land in the catch.
				int category = Integer.parseInt(splitedPath[YOSEMITE_DEEPLINK_DETAIL_PATH_CATEGORY_INDEX]);
				// Same as length >= 3. Exactly 3 opens the product detail; exactly 8 opens the
				// guide detail. Lengths 4 to 7, or more than 8, start nothing. A length of 2, as
				// in "/1", goes home.
				if (splitedPath.length > YOSEMITE_DEEPLINK_DETAIL_PATH_SIZE - 1) {
					String productId = splitedPath[YOSEMITE_DEEPLINK_DETAIL_PATH_PRODUCTID_INDEX];
					if (splitedPath.length == YOSEMITE_DEEPLINK_DETAIL_PATH_SIZE) {
						goToDetailview(category, productId);
					} else if (splitedPath.length == YOSEMITE_DEEPLINK_DETAIL_DEATIL_PATH_SIZE) {
						String sourceId = splitedPath[YOSEMITE_DEEPLINK_DETAIL_PATH_SOURCEID_INDEX];
						String headendId = splitedPath[YOSEMITE_DEEPLINK_DETAIL_PATH_HEADENDID_INDEX];
						String channelDeviceType = splitedPath[YOSEMITE_DEEPLINK_DETAIL_PATH_CHANNELDEVICETYPE_INDEX];
						String channelNumber = splitedPath[YOSEMITE_DEEPLINK_DETAIL_PATH_CHANNELNUMBER_INDEX];
						String standardTime = splitedPath[YOSEMITE_DEEPLINK_DETAIL_PATH_STANDARDTIME_INDEX];
						// Guide detail needs room setup; without it the user is sent to the home
						// screen instead.
						if(isChannelSeupted()) {
							goToGuidedtailview(productId, sourceId, headendId, channelDeviceType, channelNumber, standardTime);
						}else{
							goHome();
						}
					}
				}else {
					goHome();
				}
			} else if (mHost.equals(YOSEMITE_DEEPLINK_CATEGORYLIST_HOST)) {
				// The whole path must match, so "/1/" or "/1/x" matches no category and nothing is
				// launched.
				if (path.equals(YOSEMITE_DEEPLINK_CATEGORY_TVSHOW)) {
					goToTvShow();
				} else if (path.equals(YOSEMITE_DEEPLINK_CATEGORY_MOVIE)) {
					goToMovie();
				} else if (path.equals(YOSEMITE_DEEPLINK_CATEGORY_TVGUIDE)) {
					SLog.d(TAG, "doDeepLinking TVGUIDE");
					if(isChannelSeupted()) {
						goToGuide();
					}else{
						goHome();
					}
				}
			}
		} catch (Exception e) {
			SLog.d(TAG, "parsing error : " + e.getMessage());
		}
	}

	/**
	 * The MainPage sub-page helpers only record mHomePath for getHomePath and start no Activity.
	 */
	private void goToSettings() {
		mHomePath = "/Settings";
	}

	private void goToRemote() {
		mHomePath = "/Remote";
	}

	private void goToSearch() {
		mHomePath = "/Search";
	}

	private void goToVod() {
		mHomePath = "/VOD";
	}

	protected void goToGuide() {
		Intent intent = new Intent("com.sec.msc.android.yosemite.ui.GuideActivity");
        excuteIntent(intent);
	}

	protected void goToMovie() {
		SLog.d(TAG, "doDeepLinking Movie");
		Intent intent = new Intent("com.sec.msc.android.yosemite.ui.MovieActivity");
		intent.putExtra("product_type", "02");
        excuteIntent(intent);
	}

	protected void goToTvShow() {
		SLog.d(TAG, "doDeepLinking TvShow");

		Intent intent = new Intent("com.sec.msc.android.yosemite.ui.TvshowActivity");
		intent.putExtra("product_type", "01");

        excuteIntent(intent);
	}

	protected void goToGuidedtailview(String productId, String sourceId, String headendId, String channelDeviceType, String channelNumber, String standardTime) {
		Intent intent = new Intent("com.sec.msc.android.yosemite.ui.GuideDetailviewActivity");
		// CLEAR_TOP removes any activities above an existing instance of this screen before it is
		// shown.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("programId", productId);
		intent.putExtra("StandardTime", standardTime);
		intent.putExtra("HeadendId", headendId);
		intent.putExtra("ChannelDeviceType", channelDeviceType);
		intent.putExtra("SourceId", sourceId);
		intent.putExtra("ChannelNumber", channelNumber);
		// The channel name is sent empty because the link has no segment for it.
		intent.putExtra("ChannelName", "");
		
		excuteIntent(intent);
	}

	protected void goToDetailview(int category, String productId) {
		Intent intent = new Intent("com.sec.msc.android.yosemite.ui.detailview.DetailviewActivity");
		intent.putExtra("ProductId", productId);
		intent.putExtra("Category", category);
		// SINGLE_TOP reuses the detail screen if it is already on top instead of stacking another
		// copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        excuteIntent(intent);
	}

	protected void goToPurchasedList(boolean mDownloadFinsh, int mProductId, int mParentProductId) {
		Intent intent = new Intent("com.sec.msc.android.yosemite.ui.purchased.start");
		intent.putExtra("LAUNCH", "PURCHASED");
		intent.putExtra("fromNotification", true);
		intent.putExtra("download_finish", mDownloadFinsh);
		intent.putExtra("product_id", mProductId);
		intent.putExtra("parent_product_id", mParentProductId);
        excuteIntent(intent);
	}

	protected void goToPromotionHost(String path) {
		SLog.d(TAG, "doDeepLinking PromotionDetail");
		Intent intent = new Intent("com.sec.msc.android.yosemite.ui.seasonalfavorites.SeasonalFavoritesActivity");
		String[] splitedPath = path.trim().split("/");
		// Takes the last segment, so "/story/42" gives "42". Split drops trailing empty strings,
		// so "/story/42/" also gives "42". A path of only slashes leaves no segments and throws,
		// which doDeepLinking's catch logs.
		String promotionId = splitedPath[splitedPath.length-1];
		intent.putExtra(EXTRA_PROMOTION_ID, promotionId);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		excuteIntent(intent);
	}

	protected void goHome() {
		SLog.d(TAG, "doDeepLinking MainPage");
		Intent intent = new Intent("com.sec.msc.android.yosemite.ui.home.HomeScreenActivity");
		// CLEAR_TOP with SINGLE_TOP brings an existing home screen forward and clears what sits
		// above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		excuteIntent(intent);
	}
	
	protected void excuteIntent(Intent intent) {
		
		if(intent != null) {
			SLog.d(TAG, "doDeepLinking startActivity");
			
			// mHost must already be set by setUri or doDeepLinking, because equals is called on
			// it. Promotion links are launched without the deep-link flag extra.
			if (!mHost.equals(FB_DEEPLINK_PROMOTION_HOST)) {
				intent.putExtra(YOSEMITE_DEEPLINK_FLAG, YOSEMITE_DEEPLINK_FLAG_TRUE);
			}
			
			mContext.startActivity(intent);
			
			if(mFinishContext) {
				// close only activity launched by this (previous activity)
				((Activity) mContext).finish();
			}			
		}
	}
	
	 /**
	  * Returns "", one of "/VOD", "/Search", "/Settings" or "/Remote", or null, as left by setUri
	  * or the MainPage branch of doDeepLinking.
	  */
	 public String getHomePath()
	   {
	     return this.mHomePath;
	   }

	/**
	 * Gates both guide destinations; the result comes from the room setup manager that
	 * ManagerFactory builds on each call.
	 */
	private boolean isChannelSeupted() {
		return ManagerFactory.createRoomSetupManager().isRoomSetuped();
	}

	/**
	 * True only when a service provider, its headend id and a zip code are all present; it queries
	 * the preference manager again for each check.
	 */
	private boolean isSettingEpgSetup() {
		return (ManagerFactory.createSettingPreferenceManager().getServiceProvider() != null
				&& ManagerFactory.createSettingPreferenceManager().getServiceProvider().getHeadendId() != null && ManagerFactory.createSettingPreferenceManager().getZipCode() != null);
	}
}
