/*
 * Shows the detail page for one TV show (category 1) or one movie (category 2) and handles the
 * user actions on it. loadLaunchIntent reads the category and product id from the launch intent.
 * doOnResume sends the first description request, and parseResponseMetaData fills every section
 * from the DetailDescMetaData reply; later pages of related items come back through the same path
 * and are appended. Like, dislike, favorite and watch-now first require login: the wanted action
 * is held in mAccountRequest and replayed when the description refetched after login arrives. A
 * static list shared by all instances caps open detail pages at five and lets one page flag others
 * for a reload on their next resume.
 */
package com.sec.msc.android.yosemite.ui.detailview;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.bigdata.BigDataEventManager;
import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
import com.sec.msc.android.yosemite.client.manager.mobilecode.MobileCodeManagerImpl;
import com.sec.msc.android.yosemite.infrastructure.calendar.CalendarInfo;
import com.sec.msc.android.yosemite.infrastructure.calendar.CalendarManager;
import com.sec.msc.android.yosemite.infrastructure.calendar.CommonCalendar;
import com.sec.msc.android.yosemite.infrastructure.common.error.ErrorCode;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IAddPreference;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IDetailView;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IFavoriteUpdate;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CastItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.DetailCastsMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.DetailDescMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.DetailDescNowOnTVItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.DetailDescRelatedProduct;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.DetailEpisodesMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EpisodeItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.accountsettings.AccountSettingsSignedInFragment;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.msc.android.yosemite.ui.common.sns.AccountManagerImpl;
import com.sec.msc.android.yosemite.ui.common.sns.AccountManagerListener;
import com.sec.msc.android.yosemite.ui.common.sns.SERVICE;
import com.sec.msc.android.yosemite.ui.common.view.DetailScrollView;
import com.sec.msc.android.yosemite.ui.common.view.HorizontalListAdapterView;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageDispatcher;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.msc.android.yosemite.ui.payment.PaymentMethodPopupItem;
import com.sec.yosemite.phone.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Implements the login, posting, posting-popup reply and account-accessor callbacks so that
 * account flows started here report back to this page. doOnResume registers the login and posting
 * listeners and onPause unregisters them, so those two callbacks reach only a page that is in the
 * foreground.
 */
public class DetailviewActivity extends BaseDetailviewActivity implements AccountManagerListener.LoginCompleteListener,
		AccountManagerListener.PostingCompleteListener, SnsPostingPopup.ISNSPostionReponse,
		AccountSettingsSignedInFragment.IGetAccountManagerImple {

	private static final String TAG = "DetailviewActivity";

	/**
	 * Number and title text of one episode, used only for the short inline episode list built in
	 * parseResponseMetaData. Either field may be null; the row builder then leaves that label as
	 * inflated.
	 */
	private class EpisodeStringData {
		private String mEpisodeNumber;
		private String mEpisodeTitle;

		public EpisodeStringData(final String episodeNumber, final String episodeTitle) {
			mEpisodeNumber = episodeNumber;
			mEpisodeTitle = episodeTitle;
		}

		public String getEpisodeNumber() {
			return mEpisodeNumber;
		}

		public String getEpisodeTitle() {
			return mEpisodeTitle;
		}

		public void setEpisodeNumber(final String mEpisodeNumber) {
			this.mEpisodeNumber = mEpisodeNumber;
		}

		public void setEpisodeTitle(final String mEpisodeTitle) {
			this.mEpisodeTitle = mEpisodeTitle;
		}
	}

	/**
	 * Binds CastItem entries to the horizontal cast row. Each adapter instance owns its own
	 * WebImageDispatcher, and the context is kept alongside it.
	 */
	private class CastAndCrewAdapter extends HorizontalLoadingListAdapter<CastItem> {
		private WebImageDispatcher mWebImageDispatcher = null;
		private Context context;

		public CastAndCrewAdapter(Context ctx, int layoutId, List<CastItem> dataList) {
			super(ctx, layoutId, dataList);
			this.context = ctx;

			//mWebImageDispatcher 생성
			mWebImageDispatcher = new WebImageDispatcher(ctx);

			// Selects the cast spinner style (PROGRESS_CAST) for the adapter's loading cell, as
			// opposed to the movie and TV styles used by the related row.
			changeProgressStyle(PROGRESS_CAST);
		}

		@Override
		protected void drawItemView(int position, View convertView, ViewGroup parent) {
			final int pos = position;

			// Only CastItem entries are drawn; the three image cases below are chosen by the image
			// URL.
			if (dataList.get(position) instanceof CastItem) {
				CastItem item = dataList.get(pos);

				WebImageView castImage = (WebImageView) convertView.findViewById(R.id.cast_image);
				ImageView castImageBackground = (ImageView) convertView.findViewById(R.id.cast_img_background);

				// A URL containing noImg counts as having no photo: image and frame are hidden and
				// the cast name is shown as text instead. A null or empty URL also hides image and
				// frame but does not turn on the name text.
				if (item.getCastImageUrl() != null && item.getCastImageUrl().length() != 0) {
					if (item.getCastImageUrl().contains("noImg")) {
						RelativeLayout castBackground = (RelativeLayout) convertView.findViewById(R.id.cast_background);
						castBackground.setVisibility(View.GONE);
						castImage.setVisibility(View.GONE);
						TextView castName = (TextView) convertView.findViewById(R.id.cast_name);
						castName.setText(item.getCastName());
						castName.setVisibility(View.VISIBLE);
					} else {
						castImage.setImageSrc(item.getCastImageUrl());
						castImage.setContentDescription(item.getCastName());
						// The image source is set on the view before the view and its background
						// are handed to the dispatcher, and the cast name doubles as the
						// accessibility description.
						mWebImageDispatcher.addView(castImage, castImageBackground);
					}
				} else {

					RelativeLayout castBackground = (RelativeLayout) convertView.findViewById(R.id.cast_background);
					castBackground.setVisibility(View.GONE);
					castImage.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Binds related products to the horizontal related row. It reads the outer mCategory in its
	 * constructor, so it must be built after loadLaunchIntent has set the category, which
	 * doOnResume does.
	 */
	private class RelatedContentsAdapter extends HorizontalLoadingListAdapter<DetailDescRelatedProduct> {
		private WebImageDispatcher mWebImageDispatcher = null;

		public RelatedContentsAdapter(Context ctx, int layoutId, List<DetailDescRelatedProduct> dataList) {
			super(ctx, layoutId, dataList);

			//mWebImageDispatcher 생성
			mWebImageDispatcher = new WebImageDispatcher(ctx);

			// Category 1 gets the TV spinner style and category 2 the movie style; any other value
			// keeps the adapter's default style.
			switch (mCategory) {
				case 1:
					changeProgressStyle(PROGRESS_TVSHOW);
					break;
				case 2:
					changeProgressStyle(PROGRESS_MOVIE);
					break;
			}
		}

		@Override
		protected void drawItemView(int position, View convertView, ViewGroup parent) {
			final int pos = position;

			if (dataList.get(position) instanceof DetailDescRelatedProduct) {

				DetailDescRelatedProduct item = dataList.get(pos);

				WebImageView thumbnail = (WebImageView) convertView.findViewById(R.id.img_thumbnail); // 사진 들어감 

				TextView title = (TextView) convertView.findViewById(R.id.txt_title);
				title.setText(item.getProductTitle());

				ImageView thumbnailBackground = (ImageView) convertView.findViewById(R.id.img_thumbnail_background); // 사진 들어감 

				// With no image URL only the thumbnail is hidden; the title text set above still
				// shows, and its background is left as inflated.
				if (item.getProductImageUrl() != null && item.getProductImageUrl().length() != 0) {

					thumbnail.setImageSrc(item.getProductImageUrl());
					thumbnail.setContentDescription(item.getProductTitle());

					//mWebImageDispatcher에 WebImageView, background를 추가
					mWebImageDispatcher.addView(thumbnail, thumbnailBackground);
				} else {
					//product_image와 product_background를 감춤
					thumbnail.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Tag stored on the watch-now view. FOCUS is set while the provider selection screen is being
	 * launched, with clicks off; doOnResume turns FOCUS back into UNFOCUS and re-enables clicks
	 * when the user returns.
	 */
	public enum CPSelection {
		FOCUS, UNFOCUS,
	};

	/**
	 * Parses server schedule strings in yyyy-MM-dd HH:mm:ss form. The static block below pins it
	 * to Etc/GMT, so those strings are read as GMT whatever the device zone is. One instance is
	 * shared by every page.
	 */
	private static final SimpleDateFormat FullDateConverter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * At most five detail pages stay open; onCreate finishes the oldest one when a sixth is added.
	 */
	private static final int DETAILVIEW_MAX_NUM = 5;

	/**
	 * Every live DetailviewActivity in creation order. onCreate appends and onDestroy removes. The
	 * click handlers, onLogin and goToPrevOrNextEpisode walk it to set refresh or first-request
	 * flags on other pages.
	 */
	private static ArrayList<Activity> DetailViewActivityList = new ArrayList<Activity>();

	private static final String ETC_GMT = "Etc/GMT";

	private static final String FRAGMENT_TAG_SNS_SELECT_POPUP = "snsSelectPopup";
	private static final String FRAGMENT_TAG_SNS_POSTING_POPUP = "snsPostingPopup";

	static {
		FullDateConverter.setTimeZone(TimeZone.getTimeZone(ETC_GMT));
	}

	/**
	 * The inline episode list shows at most three rows; a reply with more than three also reveals
	 * the arrow that opens the full list.
	 */
	private final int EPISODES_COUNT = 3;
	/**
	 * Kinds of pending action that wait for login. NONE means nothing is waiting; the others name
	 * the button whose tap parseResponseMetaData replays after login.
	 */
	private final int ACCOUNT_NONE_REQUEST = 0;
	private final int ACCOUNT_FAVORITE_REQUEST = 3;
	private final int ACCOUNT_LIKE_REQUEST = 4;
	private final int ACCOUNT_DISLIKE_REQUEST = 5;
	private final int ACCOUNT_WATCHNOW_REQUEST = 6;
	/**
	 * Spinner style ids passed to changeProgressStyle by the two adapters.
	 */
	private final int PROGRESS_CAST = 0;
	private final int PROGRESS_MOVIE = 1;
	private final int PROGRESS_TVSHOW = 2;

	private ILoginManager mLoginManager = null;

	/**
	 * 1 for a TV show and 2 for a movie, taken from the launch intent. It stays -1 only until
	 * loadLaunchIntent runs in onCreate.
	 */
	private int mCategory = -1;
	/**
	 * Set when a like, dislike, favorite or watch-now tap has to wait for login. It is reset to
	 * NONE once that action has run.
	 */
	private int mAccountRequest = ACCOUNT_NONE_REQUEST;
	/**
	 * Paging window for related items. It starts at 1 to 20, and each bottom-reached event shifts
	 * both ends by 20, so the next window is 21 to 40.
	 */
	private int mRelatedStartNum = 1;
	private int mRelatedEndNum = 20;
	/**
	 * Cast range sent with every description request, starting at 1 to 1000.
	 * requestNextCastAndCrewsList shifts both ends by 20, for example to 21 to 1020.
	 */
	private int mCastStartNum = 1;
	private int mCastEndNum = 1000; //증가할 필요 없음 1000개까지 무한대로 받기.
	private String mClickLog = "";

	/**
	 * True until doOnResume has built the related adapter and sent the first description request.
	 * onLogin and episode flicking set it back to true so that the next resume rebuilds the page.
	 */
	private boolean mIsFirstRequest = true;
	/**
	 * Tells onLogin whether the login was started for sharing, in which case it continues with
	 * signInSns, or for a page action, in which case the page is refetched.
	 */
	private boolean mIsForSnsLogin = false;
	private boolean mRelatedContentsOpen = false;
	private boolean mMoreInfoOpen = false;
	/**
	 * Becomes true after the first reply that has schedule items, so later replies do not add the
	 * schedule rows a second time.
	 */
	private boolean mSchedulePrint = false;
	/**
	 * Last known favorite state. A tap sends remove when it is true and add when it is false, and
	 * it flips only when the update reply has result code 0.
	 */
	private boolean mFavoriteStatus = false;
	/**
	 * While true, taps on inline episode rows are ignored. It is cleared on ACTION_DOWN on a row,
	 * on an ACTION_UP that reaches onTouchEvent, and after every row click.
	 */
	public boolean mIsScrollingInEpisodeList = false;

	/**
	 * Set by like, dislike and favorite taps on pages that must reload. The next description reply
	 * then updates only the favorite and like/dislike state, and clears the flag.
	 */
	public boolean mRefreshFlag = false;
	private boolean mIsRequestFBPosting = false;
	private boolean mIsRequestTWPosting = false;

	private DetailCastsMetaData castInstance;
	private DetailEpisodesMetaData episodesInstance;
	/**
	 * Holds the current product's description. It starts with only the product id from
	 * loadLaunchIntent and is replaced by each description reply, so later requests use the
	 * product id from the server reply.
	 */
	private DetailDescMetaData instance;

	private DetailScrollView mSuperScroll;
	private LinearLayout detailBasicInfoSector;
	private LinearLayout detailSns;
	private LinearLayout detailLikeDislikeSector;
	private LinearLayout detailMoreInfoHeader;
	private LinearLayout detailRelatedContentsHeader;
	private RelativeLayout detailReleaseSector;
	private RelativeLayout detailMainImageLayout;
	private RelativeLayout detailWatchNow;
	private LinearLayout detailRottenTomatoes;
	private LinearLayout detailSchedule;
	private LinearLayout detailCastAndCrew;
	private LinearLayout detailRelatedContents;
	private LinearLayout detailEpisode;
	private LinearLayout detailLikeSector;
	private LinearLayout detailDislikeSector;
	private LinearLayout detailMoreInfoSector;
	private LinearLayout detailMoreInfo;
	private WebImageView detailMainImage;
	private ImageView detailMainImageBackground;
	private ImageView detailRating;
	private ImageView detailLikeIcon;
	private ImageView detailDislikeIcon;
	private ImageView detailFavoriteIcon;
	private ImageView detailCastAndCrewLeftShadow;
	private ImageView detailCastAndCrewLeftShadowEdge;
	private ImageView detailCastAndCrewRightShadow;
	private ImageView detailCastAndCrewRightShadowEdge;
	private ImageView detailRelatedContentsLeftShadow;
	private ImageView detailRelatedContentsLeftShadowEdge;
	private ImageView detailRelatedContentsRightShadow;
	private ImageView detailRelatedContentsRightShadowEdge;
	private ImageView detailMoreInfoOpen;
	private ImageView detailWatchNowIcon;
	private ImageView detailRottenTomatoesIcon;
	private ImageView detailPreEpisodeArrow;
	private ImageView detailNextEpisodeArrow;
	private TextView detailWatchNowText;
	private TextView detailEpisodeIcon;
	private DetailTitleTextView detailMainTitle;
	private TextView detailSeasonTitle;
	private TextView detailEpisodeTitle;
	private TextView detailGenre;
	private TextView detailReleaseDate;
	private TextView detailRuntime;
	private TextView detailLikeCount;
	private TextView detailDislikeCount;
	private TextView detailDirector;
	private TextView detailWriter;
	private TextView detailSynopsis;
	private TextView detailRottenTomatoesText;
	private View detailOtherEpisode;
	private CastAndCrewAdapter mCastAndCrewAdapter;
	private RelatedContentsAdapter mRelatedContentsAdapter;
	private HorizontalListAdapterView mRelatedContentsScrollView;
	private HorizontalListAdapterView mCastAndCrewScrollView;
	private SERVICE mService;

	/**
	 * mDetailEpisodeList keeps every episode from the reply and is used for row taps and flicking.
	 * mDetailEpisodeStringList keeps only the first three or fewer, for the inline rows.
	 */
	private ArrayList<EpisodeStringData> mDetailEpisodeStringList = new ArrayList<EpisodeStringData>();
	private ArrayList<EpisodeItem> mDetailEpisodeList = new ArrayList<EpisodeItem>();
	private ArrayList<DetailDescRelatedProduct> mRelatedContentsList = new ArrayList<DetailDescRelatedProduct>();
	private ArrayList<CastItem> mCastList = new ArrayList<CastItem>();

	/**
	 * Index in mDetailEpisodeList of the episode on screen. Only isAvailableFlicking updates it,
	 * so goToPrevOrNextEpisode depends on that method having run first.
	 */
	private int mCurrentEpisodeIndex;

	/**
	 * Touch handler for the basic-info and more-info areas that switches the scroll view into
	 * episode-flicking mode.
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View view, MotionEvent e) {

			// Stops the parent from intercepting the rest of the gesture, so the move and up
			// events keep reaching this view.
			view.getParent().requestDisallowInterceptTouchEvent(true);

			if (view.getId() == R.id.detail_basicinfo) {
				// On press, flicking mode is turned on and an arrow appears for each side that has
				// a neighbouring episode. On release, flicking mode is turned off and both arrows
				// are hidden. The more-info branch below does the same.
				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					mSuperScroll.setForFlicking(true);
					if (isAvailableFlicking(true)) {
						detailPreEpisodeArrow.setVisibility(View.VISIBLE);
					}
					if (isAvailableFlicking(false)) {
						detailNextEpisodeArrow.setVisibility(View.VISIBLE);
					}
				} else if (e.getAction() == MotionEvent.ACTION_UP) {
					mSuperScroll.setForFlicking(false);
					detailPreEpisodeArrow.setVisibility(View.GONE);
					detailNextEpisodeArrow.setVisibility(View.GONE);
				}
			} else if (view.getId() == R.id.detail_moreinfo) {
				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					mSuperScroll.setForFlicking(true);
					if (isAvailableFlicking(true)) {
						detailPreEpisodeArrow.setVisibility(View.VISIBLE);
					}
					if (isAvailableFlicking(false)) {
						detailNextEpisodeArrow.setVisibility(View.VISIBLE);
					}
				} else if (e.getAction() == MotionEvent.ACTION_UP) {
					mSuperScroll.setForFlicking(false);
					detailPreEpisodeArrow.setVisibility(View.GONE);
					detailNextEpisodeArrow.setVisibility(View.GONE);
				}
			}
			// Returning false leaves the event to the view's own click and scroll handling.
			return false;
		}
	};

	/**
	 * A single handler for all page buttons, chosen by view id. parseResponseMetaData also calls
	 * it directly with a view to replay the action that waited for login.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = null;

			if (v.getId() == R.id.detail_watchnow) {
				// Watch now needs a network connection; without one only a toast is shown and
				// nothing is recorded.
				if (NetworkStatusMonitor.isNetworkAvailable()) {
					ManagerFactory.createWebtrendsManager().selectWatchNow(instance.getProductId());

					// Recorded before the login check so that, if login is needed, this same tap
					// can be replayed once the refetched page arrives.
					mAccountRequest = ACCOUNT_WATCHNOW_REQUEST;
					if (true == isLogin()) {
						// The payment item's subtitle is the season and episode labels joined by a
						// comma, read from the views as they are shown, so both labels must
						// already be filled by a description reply.
						PaymentMethodPopupItem paymentItem = new PaymentMethodPopupItem(instance.getProductId(), instance.getSeasonProductId(), "",
								"", instance.getProductTitle(), detailSeasonTitle.getText().toString() + ", "
										+ detailEpisodeTitle.getText().toString(), "", instance.getProductImageUrl(), "", "",
								instance.getReleaseDate(), "", "", "");
						// For TV, the subtitle passed to the provider screen is the season label,
						// the episode label, both joined by ', ', or empty, depending on which
						// labels have text. Movies always pass an empty subtitle.
						if (mCategory == 1) {
							if ("".equals(detailSeasonTitle.getText().toString())) {
								if ("".equals(detailEpisodeTitle.getText().toString())) {
									intent = CPSelectionActivity.getLaunchIntent(DetailviewActivity.this, instance.getProductTitle(), "",
											detailReleaseDate.getText().toString(), instance.getProductId(), paymentItem);
								} else {
									intent = CPSelectionActivity.getLaunchIntent(DetailviewActivity.this, instance.getProductTitle(),
											detailEpisodeTitle.getText().toString(), detailReleaseDate.getText().toString(),
											instance.getProductId(), paymentItem);
								}
							} else {
								if ("".equals(detailEpisodeTitle.getText().toString())) {
									intent = CPSelectionActivity.getLaunchIntent(DetailviewActivity.this, instance.getProductTitle(),
											detailSeasonTitle.getText().toString(), detailReleaseDate.getText().toString(),
											instance.getProductId(), paymentItem);
								} else {
									intent = CPSelectionActivity.getLaunchIntent(DetailviewActivity.this, instance.getProductTitle(),
											detailSeasonTitle.getText().toString() + ", " + detailEpisodeTitle.getText().toString(),
											detailReleaseDate.getText().toString(), instance.getProductId(), paymentItem);
								}
							}
						} else if (mCategory == 2) {
							intent = CPSelectionActivity.getLaunchIntent(DetailviewActivity.this, instance.getProductTitle(), "",
									detailReleaseDate.getText().toString(), instance.getProductId(), paymentItem);
						}
						// Locking the button while the provider screen opens prevents a second
						// launch from a double tap. doOnResume unlocks it when it finds the FOCUS
						// tag.
						if (detailWatchNow != null) {
							detailWatchNow.setTag(CPSelection.FOCUS);
							detailWatchNow.setClickable(false);
						}
						if (intent != null)
							startActivity(intent);
						mAccountRequest = ACCOUNT_NONE_REQUEST;
					} else
						requestLoginInDetailview();

					if (YosemiteConfig.isBigDataEnabled) {
						HashMap<String, String> bodyargs = new HashMap<String, String>();
						bodyargs.put("ContentID", instance.getProductId());
						BigDataEventManager.getInstance().createInstantLog(DetailviewActivity.this, "1001", "2203", bodyargs);
					}
				} else {
					YosemiteToast.makeText(mContext, R.string.common_msg_network_unavailable_try_again, Toast.LENGTH_SHORT).show();
				}

			} else if (v.getId() == R.id.detail_like) {
				// Ignored while a login is already in progress, so a second tap cannot replace the
				// pending action.
				if (!mIsLoginning) {
					mAccountRequest = ACCOUNT_LIKE_REQUEST;
					mIsForSnsLogin = false;

					if (mLoginManager.isLogin()) {
						changeLikeDislike(true); // isLike
						ManagerFactory.createWebtrendsManager().likeAction("LikeAction", instance.getProductId());
						// Every open page showing the same product, this one included, is flagged
						// so that it reloads its counts on its next resume.
						for (int i = 0; i < DetailviewActivity.DetailViewActivityList.size(); i++) {
							if (((DetailviewActivity) DetailviewActivity.DetailViewActivityList.get(i)).instance.getProductId().equals(
									instance.getProductId()))
								((DetailviewActivity) DetailviewActivity.DetailViewActivityList.get(i)).mRefreshFlag = true;
						}
						mAccountRequest = ACCOUNT_NONE_REQUEST;
					} else {
						requestLoginInDetailview();

					}
				}
			} else if (v.getId() == R.id.detail_dislike) {
				if (!mIsLoginning) {
					mAccountRequest = ACCOUNT_DISLIKE_REQUEST;
					mIsForSnsLogin = false;

					if (mLoginManager.isLogin()) {
						changeLikeDislike(false); // isLike
						ManagerFactory.createWebtrendsManager().likeAction("UnLikeAction", instance.getProductId());
						for (int i = 0; i < DetailviewActivity.DetailViewActivityList.size(); i++) {
							if (((DetailviewActivity) DetailviewActivity.DetailViewActivityList.get(i)).instance.getProductId().equals(
									instance.getProductId()))
								((DetailviewActivity) DetailviewActivity.DetailViewActivityList.get(i)).mRefreshFlag = true;
						}
						mAccountRequest = ACCOUNT_NONE_REQUEST;
					} else {
						requestLoginInDetailview();

					}
				}
			} else if (v.getId() == R.id.detail_likedislike) {
				// A tap beside the two buttons offers both choices in the like/dislike popup.
				if (mLoginManager.isLogin()) {
					// A tap beside the buttons opens the popup with the title and the current
					// preference type. Without login it starts a login but records no pending
					// action.
					LikeDislikePopup.newInstance(instance.getProductTitle(), instance.getPreferenceType()).show(getFragmentManager(),
							"likeDislikePopup");
				} else if (!mIsLoginning) {
					requestLoginInDetailview();
				}
			} else if (v.getId() == R.id.detail_favorite) {
				if (!mIsLoginning) {
					mAccountRequest = ACCOUNT_FAVORITE_REQUEST;
					mIsForSnsLogin = false;
					if (mLoginManager.isLogin()) {
						showLoadingPopUp();
						mAccountRequest = ACCOUNT_NONE_REQUEST;
						ArrayList<String> productList = new ArrayList<String>();
						productList.add(instance.getProductId());
						// Unlike the like and dislike handlers, this flags every open page,
						// whatever product it shows.
						for (int i = 0; i < DetailviewActivity.DetailViewActivityList.size(); i++) {
							((DetailviewActivity) DetailviewActivity.DetailViewActivityList.get(i)).mRefreshFlag = true;
						}
						if (YosemiteConfig.isBigDataEnabled) {
							HashMap<String, String> bodyargs = new HashMap<String, String>();
							// The log's Actiontype is 0 when the tap removes a favorite, because
							// the current state is true, and 1 when it adds one.
							int actionval = mFavoriteStatus ? 0 : 1;
							bodyargs.put("Actiontype", Integer.toString(actionval));
							bodyargs.put("ContentID", instance.getProductId());
							bodyargs.put("HeadAndID", "");
							bodyargs.put("ChannelDeviceType", "");
							bodyargs.put("SourceID", "");
							bodyargs.put("ChannelKey", "");
							bodyargs.put("Channel", "");
							bodyargs.put("Schedule", "");
							BigDataEventManager.getInstance().createInstantLog(DetailviewActivity.this, "1001", "2100", bodyargs);
						}
						// The request direction comes from the state before the tap;
						// mFavoriteStatus flips only when the reply reports success.
						if (mFavoriteStatus) {
							requestFavorite("FUNCTION_FAVORITES_UPDATE", "removeFavorite");
							ManagerFactory.createWebtrendsManager().setUnsetFavorite("UnFavorite", productList);
						} else {
							requestFavorite("FUNCTION_FAVORITES_UPDATE", "addFavorite");
							ManagerFactory.createWebtrendsManager().setUnsetFavorite("Favorite", productList);
						}
					} else {
						requestLoginInDetailview();

					}
				}
			} else if (v.getId() == R.id.detail_sns) {

				try {
					// The select popup is shown only when no fragment with the same tag is
					// attached, so repeated taps do not stack popups. Its listener forwards the
					// choice to selectSns, and any failure is only logged.
					DialogFragment snsSelectPopup = SnsSelectPopup.newInstance(onSnsSelectListener);
					FragmentManager fm = getFragmentManager();
					Fragment fg = fm.findFragmentByTag(FRAGMENT_TAG_SNS_SELECT_POPUP);
					if (snsSelectPopup != null && fg == null) {
						snsSelectPopup.show(fm, FRAGMENT_TAG_SNS_SELECT_POPUP);
					}
				} catch (Exception e) {
					SLog.et(TAG, e.getMessage(), e);
				}

			} else if (v.getId() == R.id.detail_otherepisode_arrow) {
				// Opens the full episode list with the product, season, episode number, director
				// and writer of the current description.
				intent = OtherEpisodesActivity.getLaunchIntent(DetailviewActivity.this, instance.getProductId(), instance.getProductTitle(),
						instance.getSeasonNumber(), instance.getEpisodeNumber(), instance.getDirector(), instance.getWriter());
				if (intent != null)
					startActivity(intent);
			} else if (v.getId() == R.id.detail_moreinfo_header) {
				// Toggles between the three-line ellipsized synopsis and the expanded form, and
				// swaps the arrow image to match.
				if (mMoreInfoOpen) {
					mMoreInfoOpen = false;
					closeMoreInfo();
					detailMoreInfoOpen.setImageResource(R.drawable.tw_expandable_open_01_holo_dark);
				} else {
					mMoreInfoOpen = true;
					openMoreInfo();
					detailMoreInfoOpen.setImageResource(R.drawable.tw_expandable_close_01_holo_dark);
				}

				// Resetting the section to wrap-content height and requesting a layout lets it
				// resize to the new synopsis line count.
				detailMoreInfo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				detailMoreInfo.requestLayout();
			} else if (v.getId() == R.id.detail_moreinfo_header_arrow) {
				// The header's arrow runs the same toggle as the header itself, so either view can
				// be tapped.
				if (mMoreInfoOpen) {
					mMoreInfoOpen = false;
					closeMoreInfo();
					detailMoreInfoOpen.setImageResource(R.drawable.tw_expandable_open_01_holo_dark);
				} else {
					mMoreInfoOpen = true;
					openMoreInfo();
					detailMoreInfoOpen.setImageResource(R.drawable.tw_expandable_close_01_holo_dark);
				}

				detailMoreInfo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				detailMoreInfo.requestLayout();

			} else if (v.getId() == R.id.detail_rottentomatoes) {
				// The rating entry opens its own screen for the current product;
				// parseResponseMetaData makes it unclickable when the review count is 0.
				Intent rottenIntent = RottenTomatoesActivity.getLaunchIntent(DetailviewActivity.this, instance.getProductId());
				if (rottenIntent != null)
					startActivity(rottenIntent);
			}
		}
	};

	/**
	 * Bridges the SNS select popup to selectSns.
	 */
	final SnsSelectPopup.OnSelectListener onSnsSelectListener = new SnsSelectPopup.OnSelectListener() {

		@Override
		public void onSelectedSNS(final SERVICE aService) {
			selectSns(aService);
		}
	};

	public DetailviewActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailview_layout_a);

		// A blank description object has to exist first, because loadLaunchIntent stores the
		// product id in it.
		instance = new DetailDescMetaData();
		loadLaunchIntent();
		initialize();
		// The page is added to the shared list before the cap is checked, so a sixth page finishes
		// and drops the oldest, the one at index 0.
		DetailViewActivityList.add(this);

		if (DetailViewActivityList.size() > DETAILVIEW_MAX_NUM) {
			DetailViewActivityList.get(0).finish();
			DetailViewActivityList.remove(0);
		}

		getWebImageDispatcher();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		mYosemiteMenuManager.registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.DualTvRemocon));
		return true;
	}

	/**
	 * Both Category and ProductId extras must be present. Otherwise the page falls back to
	 * category 2 with a fixed product id and an empty click log. When present, clickLog may still
	 * be null, and requestDetail then sends it as empty.
	 */
	private void loadLaunchIntent() {
		Intent launchIntent = getIntent();
		if (launchIntent != null && launchIntent.hasExtra("Category")
				&& launchIntent.hasExtra("ProductId")) {
			mCategory = launchIntent.getIntExtra("Category", -1);
			mClickLog = launchIntent.getStringExtra("clickLog");
			instance.setProductId(launchIntent.getStringExtra("ProductId"));
			return;
		}

		// 잘못 들어왔을 때, 임의로 처리
		mCategory = 2;
		mClickLog = "";
		instance.setProductId("USMP001OTT1010599592");

	}

	private SimpleDateFormat currentAirTimeFormatter = null;
	/**
	 * The air-time and air-date formatters have no zone set, so they print in the device's default
	 * zone, while FullDateConverter parses in GMT.
	 */
	private static final SimpleDateFormat DateFormatAirTime12 = new SimpleDateFormat("hh:mma");
	private static final SimpleDateFormat DateFormatAirTime24 = new SimpleDateFormat("HH:mm");
	private static final SimpleDateFormat DateFormatAirDate = new SimpleDateFormat("EEE MMM d");

	/**
	 * Picks the 12-hour or 24-hour air time format from isHourFormat12. It runs on every resume,
	 * so a changed system setting takes effect when the user returns.
	 */
	private void setDateFormatterByHourFormat() {
		final boolean isHourFormat12 = isHourFormat12();
		currentAirTimeFormatter = isHourFormat12 ? DateFormatAirTime12 : DateFormatAirTime24;
	}

	@Override
	protected void onResume() {
		super.onResume();

		doOnResume();

	}
	/**
	 * TV_GENRE_ID_LIST and TV_GENRE_NAME_LIST are parallel arrays: the id at index i maps to the
	 * string at index i, so both must keep the same length and order. The movie pair below works
	 * the same way.
	 */
	private static final String[] TV_GENRE_ID_LIST =
	{
		"C001", "C002", "C103", "C003", "C004", "C005", "C107", "C108", "C109", "C006", "C111", "C007", "C113", "C114", "C115", "C009", "C117", "C118", "C119", "C012", "C120"};
	
	private static final int[] TV_GENRE_NAME_LIST = {
		R.string.common_genre_short_action_adventure, R.string.common_genre_short_animation, R.string.common_genre_short_business,
		R.string.common_genre_short_comedy, R.string.common_genre_short_documentary, R.string.common_genre_short_drama,
		R.string.common_genre_short_education, R.string.common_genre_short_entertainment, R.string.common_genre_short_health_travel,
		R.string.common_genre_short_horror, R.string.common_genre_short_lifestyle, R.string.common_genre_short_music,
		R.string.common_genre_short_news, R.string.common_genre_short_outdoors_nature, R.string.common_genre_short_reality,
		R.string.common_genre_short_sci_fantasy, R.string.common_genre_short_shopping, R.string.common_genre_short_sports,
		R.string.common_genre_short_talk, R.string.common_genre_short_international, R.string.common_genre_short_other};
	
	private static final String[] MOVIE_GENRE_ID_LIST =
	{
		"C001", "C002", "C003", "C004", "C005", "C006", "C007", "C008", "C009", "C010", "C012", "C120" };
	
	private static final int[] MOVIE_GENRE_NAME_LIST = {
		R.string.common_genre_short_action_adventure, R.string.common_genre_short_animation, R.string.common_genre_short_comedy,
		R.string.common_genre_short_documentary, R.string.common_genre_short_drama, R.string.common_genre_short_horror,
		R.string.common_genre_short_music, R.string.common_genre_short_romance, R.string.common_genre_short_sci_fantasy,
		R.string.common_genre_short_thriller, R.string.common_genre_short_international, R.string.common_genre_short_other};

	/**
	 * Writes the leave log before super.onPause, then removes the login and posting listeners that
	 * doOnResume registered.
	 */
	@Override
	protected void onPause() {
		if (YosemiteConfig.isBigDataEnabled) {
			BigDataEventManager.getInstance().createDbLog(mContext, "1001", "1101", "");
		}

		super.onPause();
		AccountManagerImpl.unRegisterLoginCompleteListener(this);
		AccountManagerImpl.unRegisterPostingCompleteListener(this);
	}

	/**
	 * Runs on every resume and after a login that was not for sharing. The first pass sets up the
	 * related row and sends the first description request; later passes refetch only when this
	 * page has been flagged for refresh.
	 */
	private void doOnResume() {
		if (YosemiteConfig.isBigDataEnabled) {
			BigDataEventManager.getInstance().setEntryTime();
			HashMap<String, String> bodyagrs = new HashMap<String, String>();
			bodyagrs.put("ContentID", (instance.getProductId() != null ? instance.getProductId() : ""));
			BigDataEventManager.getInstance().createInstantLog(mContext, "1001", "1102", bodyagrs);
		}
		setDateFormatterByHourFormat();

		AccountManagerImpl.registerLoginCompleteListener(this);
		AccountManagerImpl.registerPostingCompleteListener(this);

		// 바뀐 페이지가 최초진입일 때
		if (mIsFirstRequest) {
			// The lists are cleared because a rebuilt page, after login or flicking, appends fresh
			// replies to them.
			mIsFirstRequest = false;
			mCastList.clear();
			mRelatedContentsList.clear();

			// TV gets the tall related row with shadows sized to it, the TV title and the TV
			// placeholder. Movie hides the season and episode labels, allows a two-line ellipsized
			// title, fixes the main image size and hides the other-episodes section.
			switch (mCategory) {
				case 1:
					mRelatedContentsAdapter = new RelatedContentsAdapter(this, R.layout.common_thumbnail_gallery_item_tvshow, null);

					mRelatedContentsScrollView.setAdapter(mRelatedContentsAdapter);

					mRelatedContentsScrollView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources()
							.getDimension(R.dimen.detail_related_tvshow_height)));

					FrameLayout.LayoutParams paramRight = new FrameLayout.LayoutParams((int) getResources().getDimension(
							R.dimen.detail_shadow_glow_width), (int) getResources().getDimension(R.dimen.detail_related_tvshow_height));
					paramRight.gravity = Gravity.RIGHT;
					detailRelatedContentsRightShadow.setLayoutParams(paramRight);

					FrameLayout.LayoutParams paramRightEdge = new FrameLayout.LayoutParams((int) getResources().getDimension(
							R.dimen.detail_shadow_edge_width), (int) getResources().getDimension(R.dimen.detail_related_tvshow_height));
					paramRightEdge.gravity = Gravity.RIGHT;
					detailRelatedContentsRightShadowEdge.setLayoutParams(paramRightEdge);

					detailRelatedContentsLeftShadowEdge.setLayoutParams(new FrameLayout.LayoutParams((int) getResources().getDimension(
							R.dimen.detail_shadow_edge_width), (int) getResources().getDimension(R.dimen.detail_related_tvshow_height)));

					detailRelatedContentsLeftShadow.setLayoutParams(new FrameLayout.LayoutParams((int) getResources().getDimension(
							R.dimen.detail_shadow_glow_width), (int) getResources().getDimension(R.dimen.detail_related_tvshow_height)));

					getActionBar().setTitle(getString(R.string.common_title_tvshows));

					requestDetail("FUNCTION_TVPRODUCTDETAIL", "description", mRelatedStartNum, mRelatedEndNum, false, mClickLog);

					detailMainImageBackground.setImageDrawable(getResources().getDrawable(R.drawable.tw_noitem_tv_222x222));
					break;
				case 2:
					mRelatedContentsAdapter = new RelatedContentsAdapter(this, R.layout.common_thumbnail_gallery_item, null);
					mRelatedContentsScrollView.setAdapter(mRelatedContentsAdapter);
					mRelatedContentsScrollView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources()
							.getDimension(R.dimen.detail_related_movie_height)));

					getActionBar().setTitle(getString(R.string.common_title_movies));

					requestDetail("FUNCTION_MOVIEPRODUCTDETAIL", "description", mRelatedStartNum, mRelatedEndNum, false, mClickLog);
					detailMainImageBackground.setImageDrawable(getResources().getDrawable(R.drawable.tw_noitem_movie_222x222));

					detailSeasonTitle.setVisibility(View.GONE);
					detailEpisodeTitle.setVisibility(View.INVISIBLE);

					detailMainTitle.setEllipsize(TextUtils.TruncateAt.END);
					detailMainTitle.setSingleLine(false);
					detailMainTitle.setMaxLines(2);

					RelativeLayout.LayoutParams mainImageParam = new RelativeLayout.LayoutParams((int) getResources().getDimension(
							R.dimen.detail_mainimage_width), (int) getResources().getDimension(R.dimen.detail_mainimage_height));
					detailMainImageLayout.setLayoutParams(mainImageParam);

					detailOtherEpisode.setVisibility(View.GONE);
					break;
			}

			// Reaching the end of the related row asks for the next window of 20 items.
			mRelatedContentsAdapter.setOnScrollBottomReachedListener(new BaseLoadingAdapter.OnScrollBottomReachedListener() {

				@Override
				public void onScrollBottomReached() {
					requestNextRelatedContentsList();
				}
			});

		} else {
			// Only this page's own entry is checked. A flagged page refetches the description
			// without the click log, and the reply then takes the refresh-only path.
			for (int i = 0; i < DetailViewActivityList.size(); i++) {
				if (DetailViewActivityList.get(i) == this && ((DetailviewActivity) DetailViewActivityList.get(i)).mRefreshFlag) {
					switch (mCategory) {
						case 1:
							requestDetail("FUNCTION_TVPRODUCTDETAIL", "description", mRelatedStartNum, mRelatedEndNum, false, null);
							break;
						case 2:
							requestDetail("FUNCTION_MOVIEPRODUCTDETAIL", "description", mRelatedStartNum, mRelatedEndNum, false, null);
							break;
						default:
							break;
					}
				}
			}
		}

		// Undoes the watch-now lock set when the provider screen was launched, so the button works
		// again on return.
		if (detailWatchNow != null) {
			if (CPSelection.FOCUS == detailWatchNow.getTag()) {
				detailWatchNow.setTag(CPSelection.UNFOCUS);
				detailWatchNow.setClickable(true);
			}
		}
	}

	/**
	 * Binds the views, wires the one click handler to every button and sets the starting state:
	 * like and dislike active, and watch now disabled until a reply says a provider exists.
	 */
	private void initialize() {

		mSuperScroll = (DetailScrollView) findViewById(R.id.super_scroll);
		detailMainImage = (WebImageView) findViewById(R.id.detail_mainimage);
		detailMainImageBackground = (ImageView) findViewById(R.id.detail_mainimage_background);
		detailRating = (ImageView) findViewById(R.id.detail_rating);
		detailLikeIcon = (ImageView) findViewById(R.id.detail_like_icon);
		detailDislikeIcon = (ImageView) findViewById(R.id.detail_dislike_icon);
		detailFavoriteIcon = (ImageView) findViewById(R.id.detail_favorite);
		detailMoreInfoOpen = (ImageView) findViewById(R.id.detail_moreinfo_header_arrow);
		detailWatchNowIcon = (ImageView) findViewById(R.id.detail_watchnow_icon);
		detailRelatedContentsLeftShadow = (ImageView) findViewById(R.id.detail_relatedcontents_left_shadow);
		detailRelatedContentsLeftShadowEdge = (ImageView) findViewById(R.id.detail_relatedcontents_left_shadow_edge);
		detailRelatedContentsRightShadow = (ImageView) findViewById(R.id.detail_relatedcontents_right_shadow);
		detailRelatedContentsRightShadowEdge = (ImageView) findViewById(R.id.detail_relatedcontents_right_shadow_edge);
		detailCastAndCrewLeftShadow = (ImageView) findViewById(R.id.detail_castandcrew_left_shadow);
		detailCastAndCrewLeftShadowEdge = (ImageView) findViewById(R.id.detail_castandcrew_left_shadow_edge);
		detailCastAndCrewRightShadow = (ImageView) findViewById(R.id.detail_castandcrew_right_shadow);
		detailCastAndCrewRightShadowEdge = (ImageView) findViewById(R.id.detail_castandcrew_right_shadow_edge);
		detailRottenTomatoesIcon = (ImageView) findViewById(R.id.detail_rottentomatoes_img);
		detailPreEpisodeArrow = (ImageView) findViewById(R.id.detail_arrow_left);
		detailNextEpisodeArrow = (ImageView) findViewById(R.id.detail_arrow_right);
		detailWatchNowText = (TextView) findViewById(R.id.detail_watchnow_text);
		detailEpisodeIcon = (TextView) findViewById(R.id.detail_otherepisode_arrow);
		detailMainTitle = (DetailTitleTextView) findViewById(R.id.detail_title);
		detailSeasonTitle = (TextView) findViewById(R.id.detail_season_title);
		detailEpisodeTitle = (TextView) findViewById(R.id.detail_episode_title);
		detailGenre = (TextView) findViewById(R.id.detail_genre);
		detailReleaseDate = (TextView) findViewById(R.id.detail_releasedate);
		detailRuntime = (TextView) findViewById(R.id.detail_runtime);
		detailLikeCount = (TextView) findViewById(R.id.detail_like_text);
		detailDislikeCount = (TextView) findViewById(R.id.detail_dislike_text);
		detailDirector = (TextView) findViewById(R.id.detail_director);
		detailWriter = (TextView) findViewById(R.id.detail_writer);
		detailSynopsis = (TextView) findViewById(R.id.detail_synopsis);
		detailRottenTomatoesText = (TextView) findViewById(R.id.detail_rottentomatoes_text);
		detailBasicInfoSector = (LinearLayout) findViewById(R.id.detail_basicinfo);
		detailSns = (LinearLayout) findViewById(R.id.detail_sns);
		detailLikeDislikeSector = (LinearLayout) findViewById(R.id.detail_likedislike);
		detailMoreInfoHeader = (LinearLayout) findViewById(R.id.detail_moreinfo_header);
		detailRelatedContentsHeader = (LinearLayout) findViewById(R.id.detail_relatedcontents_header);
		detailSchedule = (LinearLayout) findViewById(R.id.detail_schedule);
		detailCastAndCrew = (LinearLayout) findViewById(R.id.detail_castandcrew);
		detailRelatedContents = (LinearLayout) findViewById(R.id.detail_relatedcontents);
		detailEpisode = (LinearLayout) findViewById(R.id.detail_otherepisode_list);
		detailRottenTomatoes = (LinearLayout) findViewById(R.id.detail_rottentomatoes);
		detailLikeSector = (LinearLayout) findViewById(R.id.detail_like);
		detailDislikeSector = (LinearLayout) findViewById(R.id.detail_dislike);
		detailMoreInfoSector = (LinearLayout) findViewById(R.id.detail_moreinfo);
		detailMoreInfo = (LinearLayout) findViewById(R.id.detail_moreinfo_sector);
		detailWatchNow = (RelativeLayout) findViewById(R.id.detail_watchnow);
		detailReleaseSector = (RelativeLayout) findViewById(R.id.detail_releasedate_layout);
		detailMainImageLayout = (RelativeLayout) findViewById(R.id.detail_mainimage_layout);
		detailOtherEpisode = findViewById(R.id.detail_otherepisode);

		detailLikeDislikeSector.setOnClickListener(onClickListener);
		detailWatchNow.setOnClickListener(onClickListener);
		detailFavoriteIcon.setOnClickListener(onClickListener);
		detailEpisodeIcon.setOnClickListener(onClickListener);
		detailMoreInfoOpen.setOnClickListener(onClickListener);
		detailMoreInfoHeader.setOnClickListener(onClickListener);
		detailRottenTomatoes.setOnClickListener(onClickListener);
		detailSns.setOnClickListener(onClickListener);
		detailLikeSector.setOnClickListener(onClickListener);
		detailDislikeSector.setOnClickListener(onClickListener);

		mSuperScroll.setDetailview(this);

		//-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=- 활성상태 : true, 비활성상태 : false -=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=
		detailDislikeIcon.setActivated(true);
		detailLikeIcon.setActivated(true);

		// Watch now stays unclickable and dimmed until parseResponseMetaData reads the provider
		// flag.
		detailWatchNow.setClickable(false);
		detailWatchNow.setActivated(false);
		detailWatchNow.setEnabled(false);
		detailWatchNow.setTag(CPSelection.UNFOCUS);

		mRelatedContentsScrollView = (HorizontalListAdapterView) findViewById(R.id.detail_relatedcontents_list);

		setRelatedContentsListener();

		mCastAndCrewScrollView = (HorizontalListAdapterView) findViewById(R.id.detail_castandcrew_list);
		mCastAndCrewAdapter = new CastAndCrewAdapter(this, R.layout.detailview_list_castandcrew_i, null);
		mCastAndCrewScrollView.setAdapter(mCastAndCrewAdapter);

		setCastAndCrewListener();
		mRelatedContentsScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> av, View v, int position, long arg3) {
				// Positions at or past the adapter's item count are ignored; taps within it open a
				// new detail page of the same category for that product and log the browse.
				if (position < mRelatedContentsAdapter.size()) {
					v.setPressed(true);
					Intent launchIntent = null;

					switch (mCategory) {
						case 1:
							launchIntent = DetailviewActivity.getLaunchIntentForTVshows(DetailviewActivity.this, mRelatedContentsAdapter
									.getItem(position).getProductId());
							break;
						case 2:
							launchIntent = DetailviewActivity.getLaunchIntentForMovies(DetailviewActivity.this, mRelatedContentsAdapter.getItem(
									position).getProductId());
							break;
					}
					if (launchIntent != null) {
						startActivity(launchIntent);
						ManagerFactory.createWebtrendsManager().browseContent("Browsing",
								mRelatedContentsAdapter.getItem(position).getProductId());
					}

					v.setPressed(false);
				}
			}
		});

		mCastAndCrewScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> av, View v, int position, long arg3) {

				if (position < mCastAndCrewAdapter.size()) {
					// BiographyActivity reads the shared static cast list, so the list is refilled
					// with every loaded cast entry before the launch, and the tapped position is
					// passed as a string.
					BiographyActivity.mStaticCastList.clear();
					BiographyActivity.mStaticCastList.addAll(mCastList); //1000개 페이지이므로 전부 다 addAll 한다.
					Intent intent = BiographyActivity.getLaunchIntent(DetailviewActivity.this, "FUNCTION_TVPRODUCTDETAIL", "casts",
							mCastAndCrewAdapter.getItem(position).getCastId(), instance.getProductType(), Integer.toString(position));
					if (intent != null) {
						startActivity(intent);
					}
				}
				// The instant log is written only for positions within the adapter, the same bound
				// as the launch above.
				if(YosemiteConfig.isBigDataEnabled && position < mCastAndCrewAdapter.size()){
					HashMap<String, String> bodyargs = new HashMap<String, String>();
					String mCastAndCrewname= instance.getProductId();	
					String mCastCrewId= mCastAndCrewAdapter.getItem(position).getCastId();
					bodyargs.put("Name", mCastAndCrewname);
					bodyargs.put("CastandCrewID", mCastCrewId);
					BigDataEventManager.getInstance().createInstantLog(DetailviewActivity.this, "1001", "2210", bodyargs);
				}
			}
		});
		mCastAndCrewAdapter.setOnScrollBottomReachedListener(new BaseLoadingAdapter.OnScrollBottomReachedListener() {

			@Override
			public void onScrollBottomReached() {
				requestNextCastAndCrewsList();
			}
		});
		// The login manager is created last; the like, dislike, favorite and like/dislike handlers
		// call it on every tap.
		mLoginManager = ManagerFactory.createLoginManager();
	}

	/**
	 * Builds the share title for a TV episode from the product title, the season and episode
	 * labels as shown, and the episode title or the no-episodes string. For example, 'Show' with
	 * 'Season 2', 'Episode 5' and 'Pilot' gives 'Show Season 2, Episode 5 Pilot', and with both
	 * labels empty it gives 'Show, Pilot'. It returns an empty string when instance is null.
	 */
	private String getEpisodeTitle() {
		if (instance != null) {
			if (instance.getEpisodeTitle() != null && !"".equals(instance.getEpisodeTitle())) {
				if ("".equals(detailSeasonTitle.getText().toString())) {
					if ("".equals(detailEpisodeTitle.getText().toString())) {
						return instance.getProductTitle() + ", " + instance.getEpisodeTitle();
					} else {
						return instance.getProductTitle() + ", " + detailEpisodeTitle.getText().toString() + " "
								+ instance.getEpisodeTitle();
					}
				} else {
					if ("".equals(detailEpisodeTitle.getText().toString())) {
						return instance.getProductTitle() + " " + detailSeasonTitle.getText().toString() + ", "
								+ instance.getEpisodeTitle();
					} else {
						return instance.getProductTitle() + " " + detailSeasonTitle.getText().toString() + ", "
								+ detailEpisodeTitle.getText().toString() + " " + instance.getEpisodeTitle();
					}
				}
			} else {
				if ("".equals(detailSeasonTitle.getText().toString())) {
					if ("".equals(detailEpisodeTitle.getText().toString())) {
						return instance.getProductTitle() + ", " + getResources().getString(R.string.common_title_no_episodes);
					} else {
						return instance.getProductTitle() + ", " + detailEpisodeTitle.getText().toString() + " "
								+ getResources().getString(R.string.common_title_no_episodes);
					}
				} else {
					if ("".equals(detailEpisodeTitle.getText().toString())) {
						return instance.getProductTitle() + " " + detailSeasonTitle.getText().toString() + ", "
								+ getResources().getString(R.string.common_title_no_episodes);
					} else {
						return instance.getProductTitle() + " " + detailSeasonTitle.getText().toString() + ", "
								+ detailEpisodeTitle.getText().toString() + " " + getResources().getString(R.string.common_title_no_episodes);
					}
				}
			}
		}

		return "";

	}

	/**
	 * An ACTION_UP not consumed by a child clears the episode-scroll flag. The method always
	 * returns true, so every such event counts as handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP)
			mIsScrollingInEpisodeList = false;

		return true;
	}

	/**
	 * Sets mIsLoginning, which blocks further like, dislike and favorite taps until the
	 * description reply refetched after login clears it.
	 */
	private void requestLoginInDetailview() {
		mIsLoginning = true;
		showLoadingPopUp();
		requestLogin();
	}

	/**
	 * With TW SSO support, both services go through account sign-in, starting a login first if
	 * needed, and the chosen service is remembered for onLogin.
	 */
	public void selectSns(SERVICE selectedService) {
		if (AccountManagerImpl.getInstance(mContext).isSupportTwSso()) {
			mIsForSnsLogin = true;
			mService = selectedService;

			if (isLogin()) {
				signInSns(mService);
			} else {
				requestLoginInDetailview();

			}
		} else {
			// Without TW SSO, only Facebook uses account sign-in. Twitter shares plain text
			// through an installed app whose package starts with com.twitter.android, or opens its
			// store page when no such app is found.
			if (selectedService == SERVICE.FACEBOOK) {
				mIsForSnsLogin = true;
				mService = selectedService;

				if (isLogin()) {
					signInSns(mService);
				} else {
					requestLoginInDetailview();

				}
			} else {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT, getPostingContent());

				// Only activities that answer the text send intent in the default category are
				// searched, and the first matching package is targeted explicitly.
				List<ResolveInfo> resolvedInfoList = getPackageManager().queryIntentActivities(sendIntent,
						PackageManager.MATCH_DEFAULT_ONLY);
				boolean resolved = false;
				for (ResolveInfo resolveInfo : resolvedInfoList) {
					if (resolveInfo.activityInfo.packageName.startsWith("com.twitter.android")) {
						sendIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
						resolved = true;
						break;
					}
				}
				if (resolved) {
					startActivity(sendIntent);
				} else {
					final Uri uri = Uri.parse("market://details?id=com.twitter.android");
					final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
					SLog.d(TAG, "Twitter app isn't found sent " + uri);
				}
			}

		}
	}

	/**
	 * true sends a like and false a dislike, each behind the loading popup.
	 */
	public void changeLikeDislike(boolean result) {
		if (result) {
			showLoadingPopUp();
			requestLikeDislike("FUNCTION_ADDPREFERENCE", true); // isLike
		} else {
			showLoadingPopUp();
			requestLikeDislike("FUNCTION_ADDPREFERENCE", false); // isLike
		}
	}

	/**
	 * Null until signInSns runs. PostingPopupReponse and onDestroy check for null before using it.
	 */
	public AccountManagerImpl mAccImpl;

	/**
	 * Starts authentication with request code 1202 only when the service is not already signed in,
	 * and records whether the posting will use SSO. onLoginSucceed with the same code then opens
	 * the posting popup.
	 */
	private void signInSns(SERVICE service) {

		mAccImpl = AccountManagerImpl.getInstance(mContext);
		if (!mAccImpl.isSNSServiceLogin(service, 1202)) {
			if (service == SERVICE.FACEBOOK) {
				mIsRequestFBPosting = (service == SERVICE.FACEBOOK && mAccImpl.isSupportFbSso()) ? true : false;
				mAccImpl.doAuthentication(service, 1202);
			} else if (service == SERVICE.TWITTER) {
				mIsRequestTWPosting = (service == SERVICE.TWITTER && mAccImpl.isSupportTwSso()) ? true : false;
				mAccImpl.doAuthentication(service, 1202);
			}
		}
	}

	/**
	 * Shifts the cast window by 20 and requests that range for the current product with the casts
	 * subcategory. Categories other than 1 and 2 send nothing.
	 */
	private void requestNextCastAndCrewsList() {
		mCastStartNum += 20;
		mCastEndNum += 20;

		if (mCategory == 1)
			requestCastAndCrew("FUNCTION_TVPRODUCTDETAIL", "casts", instance.getProductId(), mCastStartNum, mCastEndNum);
		else if (mCategory == 2)
			requestCastAndCrew("FUNCTION_MOVIEPRODUCTDETAIL", "casts", instance.getProductId(), mCastStartNum, mCastEndNum);
	}

	/**
	 * Moves the related window by 20, for example from 1 to 20 to 21 to 40. The reply goes through
	 * the full description path, which appends the new items.
	 */
	private void requestNextRelatedContentsList() {
		mRelatedStartNum += 20;
		mRelatedEndNum += 20;

		switch (mCategory) {
			case 1:
				requestDetail("FUNCTION_TVPRODUCTDETAIL", "description", mRelatedStartNum, mRelatedEndNum, false, null);
				break;
			case 2:
				requestDetail("FUNCTION_MOVIEPRODUCTDETAIL", "description", mRelatedStartNum, mRelatedEndNum, false, null);
				break;
		}
	}

	/**
	 * Builds one of three request kinds from the function name. The detail kinds send the product,
	 * the related and cast windows, product type 01 for TV or 02 for movie, and a fixed season
	 * number. The loading popup is shown after the request is handed off, for every function name,
	 * including unknown ones.
	 */
	private void requestDetail(String function, String subfunction, int startNum, int endNum, boolean split, String clickLog) { //startNum, endNum은 관련항목을 불러올 갯수 

		if ("FUNCTION_TVPRODUCTDETAIL".equals(function) || "FUNCTION_MOVIEPRODUCTDETAIL".equals(function)) {
			IDetailView param = DataLoadingManager.createParamDetail();

			param.setSubcategory(subfunction);
			param.setProductId(instance.getProductId());
			// A null click log is sent as an empty string.
			param.setClickLog(clickLog == null ? "" : clickLog);

			if ("FUNCTION_TVPRODUCTDETAIL".equals(function))
				param.setProductType("01");
			else
				param.setProductType("02");

			try {
				param.setStartNum(Integer.toString(startNum));
				param.setEndNum(Integer.toString(endNum));
				param.setStartCastNum(Integer.toString(mCastStartNum));
				param.setEndCastNum(Integer.toString(mCastEndNum));
			} catch (NumberFormatException ne) {
				ne.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			param.setSeasonNumber("12345");

			IRequestArgument arg = new RequestArgument();
			arg.setFunction(function);
			arg.setHttpMethod("GET");
			arg.setmRequestType("meta data only");
			arg.setRequestId("REQUEST_ID_DETAIL_VIEW_DESCRIPTION");

			retriveMetaData(arg, param);

		} else if ("FUNCTION_ADDPREFERENCE".equals(function)) { // Like: 01, Dislike: 02
			IAddPreference param = DataLoadingManager.createParamAddPreference();

			param.setProductId(instance.getProductId());

			// split true means like (01) and false means dislike (02).
			if (split)
				param.setPreferenceType("01");
			else
				param.setPreferenceType("02");

			IRequestArgument arg = new RequestArgument();
			arg.setFunction(function);
			arg.setHttpMethod("POST");

			retriveMetaData(arg, param);

		} else if ("FUNCTION_FAVORITES_UPDATE".equals(function)) {
			// Add sets the product to add and its type from the category; remove sets a one-item
			// remove list with the current product. Both send the season product id.
			IFavoriteUpdate param = DataLoadingManager.createParamFavoriteUpdate();
			param.setSubcategory(subfunction); //addFavorite or removeFavorite
			if (subfunction.equals("addFavorite")) {
				param.setAddProductId(instance.getProductId());
				if (mCategory == 1)
					param.setProductType("01");
				else if (mCategory == 2)
					param.setProductType("02");
			}
			param.setSeasonProductId(instance.getSeasonProductId());
			if (subfunction.equals("removeFavorite")) {
				ArrayList<String> removeList = new ArrayList<String>();
				param.setAddProductId(instance.getProductId());
				removeList.add(instance.getProductId());
				param.setRemoveList(removeList);
			}

			IRequestArgument arg = new RequestArgument();
			arg.setFunction(function);
			arg.setHttpMethod("POST");
			arg.setmRequestType("meta data only");

			retriveMetaData(arg, param);
		}

		this.showLoadingPopUp();
	}

	/**
	 * Product type follows mCategory, and other categories leave it unset. The window is sent as
	 * given, with its own request id.
	 */
	private void requestCastAndCrew(String function, String subfunction, String productid, int startNum, int endNum) {
		IDetailView param = DataLoadingManager.createParamDetail();
		param.setSubcategory(subfunction);
		param.setProductId(productid);

		if (mCategory == 1)
			param.setProductType("01");
		else if (mCategory == 2)
			param.setProductType("02");

		param.setStartNum(Integer.toString(startNum));
		param.setEndNum(Integer.toString(endNum));
		param.setSeasonNumber("12345");

		IRequestArgument arg = new RequestArgument();
		arg.setFunction(function);
		arg.setmRequestType("meta data only");
		arg.setHttpMethod("GET");
		arg.setRequestId("REQUEST_ID_DETAILVIEW_CASTS");

		retriveMetaData(arg, param);
	}

	/**
	 * The messenger id comes from makeUniqueHandleId on the same string used as request id, and
	 * seasonNum is sent as the season product id.
	 */
	private void requestOtherEpisodes(String function, String subfunction, String productid, int startNum, int endNum, String seasonNum) { //startNum, endNum은 갯수
		IDetailView param = DataLoadingManager.createParamDetail();
		param.setSubcategory(subfunction);
		param.setProductId(productid);
		param.setProductType("01");
		param.setStartNum(Integer.toString(startNum));
		param.setEndNum(Integer.toString(endNum));
		param.setSeasonProductId(seasonNum);

		IRequestArgument arg = new RequestArgument();
		arg.setFunction(function);
		arg.setHttpMethod("GET");
		arg.setRequestId("com.sec.msc.android.common.uitlsEVENT_HANDLER_ID_OTHER_EPISODES");
		String dataLoadingManagerHandleId = DataLoadingManager.getInstance(this).makeUniqueHandleId("com.sec.msc.android.common.uitlsEVENT_HANDLER_ID_OTHER_EPISODES");
		arg.setMessengerId(dataLoadingManagerHandleId);
		arg.setmRequestType("meta data only");

		retriveMetaData(arg, param);

	}

	/**
	 * The request id is the function name itself, so callers must pass FUNCTION_ADDPREFERENCE for
	 * the reply to match that branch of parseResponseMetaData.
	 */
	private void requestLikeDislike(String function, boolean split) {
		IAddPreference param = DataLoadingManager.createParamAddPreference();

		param.setProductId(instance.getProductId());

		if (split)
			param.setPreferenceType("01"); // 01:Like, 02:Dislike
		else
			param.setPreferenceType("02");

		IRequestArgument arg = new RequestArgument();
		arg.setFunction(function);
		arg.setHttpMethod("POST");
		arg.setRequestId(function);

		retriveMetaData(arg, param);
	}

	/**
	 * Both kinds send the season product id. Add sets the product as the one to add, and remove
	 * also sets the product type and a one-item remove list holding the current product id.
	 */
	private void requestFavorite(String function, String subfunction) {
		IFavoriteUpdate param = DataLoadingManager.createParamFavoriteUpdate();

		param.setSubcategory(subfunction); //addFavorite or removeFavorite
		param.setSeasonProductId(instance.getSeasonProductId());
		if (subfunction.equals("addFavorite")) {
			param.setAddProductId(instance.getProductId());
			if (mCategory == 1)
				param.setProductType("01");
			else if (mCategory == 2)
				param.setProductType("02");
		}
		if (subfunction.equals("removeFavorite")) {
			if (mCategory == 1)
				param.setProductType("01");
			else if (mCategory == 2)
				param.setProductType("02");
			ArrayList<String> removeList = new ArrayList<String>();
			param.setAddProductId(instance.getProductId());
			removeList.add(instance.getProductId());
			param.setRemoveList(removeList);
		}

		IRequestArgument arg = new RequestArgument();
		arg.setFunction(function);
		arg.setHttpMethod("POST");

		retriveMetaData(arg, param);
	}

	@Override
	protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {
		// An incomplete reply closes the page if nothing has been shown yet, detected by an empty
		// title; otherwise it just hides the loading popup.
		if (responseInfo == null || function == null || subFunction == null) {
			if ("".equals(detailMainTitle.getText().toString()))
				finish();
			else
				dismissLoadingPopUp();
			return;
		}

		if ("FUNCTION_TVPRODUCTDETAIL".equals(function) || "FUNCTION_MOVIEPRODUCTDETAIL".equals(function)) {

			if ("description".equals(subFunction) || "description".equals(subFunction)) {
				// The reply replaces instance, so the product id used by later requests comes from
				// the server's reply.
				instance = responseInfo.getDetailDescMetaDataInc();

				if (!"0".equals(instance.getResultCode())) {
					SLog.d(TAG, "DETAILVIEWACTIVITY_initDetailviewList_responseInfo is null");
					final String message = instance.getResultMessage();
					GlobalErrorHandler.handleError(this, ErrorCode.CT_YM_SC_0011, message);
					dismissLoadingPopUp();
					finish();
				}

				// A refresh reply, sent after a like, dislike or favorite on some page, updates
				// only the favorite and like/dislike state. It sets the counts, re-enables both
				// buttons, then disables the one matching preference 01 (like) or 02 (dislike).
				if (mRefreshFlag) {
					mRefreshFlag = false;

					if ("Y".equals(instance.getFavoriteFlag())) {
						detailFavoriteIcon.setActivated(true);
						mFavoriteStatus = true;
					} else if ("N".equals(instance.getFavoriteFlag())) {
						detailFavoriteIcon.setActivated(false);
						mFavoriteStatus = false;
					}

					if (instance.getLikeCount() != null && instance.getLikeCount().length() != 0) {
						detailLikeCount.setText(instance.getLikeCount());
					} else
						detailLikeCount.setVisibility(View.GONE);
					if (instance.getDislikeCount() != null && instance.getDislikeCount().length() != 0) {
						detailDislikeCount.setText(instance.getDislikeCount());
					} else
						detailDislikeCount.setVisibility(View.GONE);

					detailLikeSector.setEnabled(true);
					detailLikeIcon.setActivated(true);
					detailDislikeSector.setEnabled(true);
					detailDislikeIcon.setActivated(true);
					if ("01".equals(instance.getPreferenceType())) {
						detailLikeSector.setEnabled(false);
						detailLikeIcon.setActivated(false);
					} else if ("02".equals(instance.getPreferenceType())) {
						detailDislikeSector.setEnabled(false);
						detailDislikeIcon.setActivated(false);
					}
				} else {
					// A normal reply, meaning the first load, the next related page or the load
					// after login, fills every section. A missing image URL hides the main image.
					if (instance.getProductImageUrl() != null && instance.getProductImageUrl().length() != 0) {
						detailMainImage.setImageSrc(instance.getProductImageUrl());
						detailMainImage.setContentDescription(instance.getProductTitle());
						dispatchWebImageView(detailMainImage, detailMainImageBackground);
					} else
						detailMainImage.setVisibility(View.GONE);

					detailMainTitle.setText(instance.getProductTitle());
					detailMainTitle.setSelected(true);

					// Season 0 or empty hides the season label; episode 0 or empty makes the
					// episode label invisible. For example, season 2 with episode 0 shows only the
					// season label with number 2, and a missing number of either kind hides both.
					if (instance.getEpisodeNumber() != null && instance.getEpisodeNumber().length() != 0 && instance.getSeasonNumber() != null
							&& instance.getSeasonNumber().length() != 0) {
						if ("0".equals(instance.getSeasonNumber()) || "".equals(instance.getSeasonNumber())) { //season과 episode 모두 0인 것까지 처리
							detailSeasonTitle.setVisibility(View.GONE);
							if ("0".equals(instance.getEpisodeNumber()) || "".equals(instance.getEpisodeNumber())) //season과 episode 모두 0인 것까지 처리
								detailEpisodeTitle.setVisibility(View.INVISIBLE);
							else
								detailEpisodeTitle.setText(getResources().getString(R.string.detailview_oepisodes_episode) + " "
										+ instance.getEpisodeNumber());
						} else {
							if ("0".equals(instance.getEpisodeNumber()) || "".equals(instance.getEpisodeNumber())) { //season과 episode 모두 0인 것까지 처리
								detailSeasonTitle.setText(getResources().getString(R.string.detailview_oepisodes_season) + " "
										+ instance.getSeasonNumber());
								detailEpisodeTitle.setVisibility(View.INVISIBLE);
							} else {
								detailSeasonTitle.setText(getResources().getString(R.string.detailview_oepisodes_season) + " "
										+ instance.getSeasonNumber());
								detailEpisodeTitle.setText(getResources().getString(R.string.detailview_oepisodes_episode) + " "
										+ instance.getEpisodeNumber());
							}
						}
					} else {
						detailSeasonTitle.setVisibility(View.GONE);
						detailEpisodeTitle.setVisibility(View.INVISIBLE);
					}

					// Genre ids are matched by a linear search over the category's id array. When
					// the last index is reached with no match, the other genre is shown;
					// categories other than 1 and 2 leave the genre unset.
					if (instance.getGenreId() != null && instance.getGenreId().length() != 0) {
						switch (mCategory) {
							case 1:
								for (int i = 0; i < TV_GENRE_ID_LIST.length; i++) {
									if (TV_GENRE_ID_LIST[i].equals(instance.getGenreId())) {
										detailGenre.setText(TV_GENRE_NAME_LIST[i]);
										break;
									} else if (i == TV_GENRE_ID_LIST.length - 1) {
										detailGenre.setText(R.string.common_genre_short_other);
									}
								}
								break;
							case 2:
								for (int i = 0; i < MOVIE_GENRE_ID_LIST.length; i++) {
									if (MOVIE_GENRE_ID_LIST[i].equals(instance.getGenreId())) {
										detailGenre.setText(MOVIE_GENRE_NAME_LIST[i]);
										break;
									} else if (i == MOVIE_GENRE_ID_LIST.length - 1) {
										detailGenre.setText(R.string.common_genre_short_other);
									}
								}
								break;
						}

					}

					// Without a rating code, the rating image is hidden and the genre view falls
					// back to wrap-content width.
					if (instance.getRatingCode() != null && instance.getRatingCode().length() != 0) {
						setRatingImg(instance.getRatingCode());
					} else {
						detailRating.setVisibility(View.GONE);
						detailGenre.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					}

					if (instance.getReleaseDate() != null && instance.getReleaseDate().length() != 0) {
						// Release dates arrive with hyphens and are shown with dots, so yyyy-MM-dd
						// becomes yyyy.MM.dd.
						String releaseDate = instance.getReleaseDate().replace("-", ".");
						detailReleaseDate.setText(releaseDate);
					} else {
						detailReleaseSector.setVisibility(View.GONE);
					}

					if (instance.getDuration() != null && instance.getDuration().length() != 0) {
						detailRuntime.setText(instance.getDuration());
					} else
						detailRuntime.setVisibility(View.GONE);

					if (instance.getLikeCount() != null && instance.getLikeCount().length() != 0) {
						detailLikeCount.setText(instance.getLikeCount());
					} else
						detailLikeCount.setVisibility(View.GONE);

					if (instance.getDislikeCount() != null && instance.getDislikeCount().length() != 0) {
						detailDislikeCount.setText(instance.getDislikeCount());
					} else
						detailDislikeCount.setVisibility(View.GONE);

					// Preference 01 disables like and 02 disables dislike; the other button keeps
					// the active state that initialize gave it.
					if ("01".equals(instance.getPreferenceType())) {
						detailLikeSector.setEnabled(false);
						detailLikeIcon.setActivated(false);
					} else if ("02".equals(instance.getPreferenceType())) {
						detailDislikeSector.setEnabled(false);
						detailDislikeIcon.setActivated(false);
					}

					if ("Y".equals(instance.getFavoriteFlag())) {
						detailFavoriteIcon.setActivated(true);
						mFavoriteStatus = true;
					} else if ("N".equals(instance.getFavoriteFlag())) {
						detailFavoriteIcon.setActivated(false);
						mFavoriteStatus = false;
					}

					if (instance.getBoradCastingTime() != null && instance.getBoradCastingTime().length() == 0) {
						detailSchedule.setVisibility(View.GONE);
					}

					// More info is hidden only when director, writer and description are all
					// empty. Otherwise each part that is present is shown with its label and the
					// value in bold.
					if ((instance.getDirector() == null || instance.getDirector().length() == 0)
							&& (instance.getWriter() == null || instance.getWriter().length() == 0)
							&& (instance.getProductDescription() == null || instance.getProductDescription().length() == 0))
						detailMoreInfoSector.setVisibility(View.GONE);
					else {

						if (instance.getDirector() != null && instance.getDirector().length() != 0) {
							detailDirector.setText(Html.fromHtml(getResources().getString(R.string.common_attribute_director) + " <b>"
									+ instance.getDirector() + "</b>"));
						} else
							detailDirector.setVisibility(View.GONE);

						if (instance.getWriter() != null && instance.getWriter().length() != 0) {
							detailWriter.setText(Html.fromHtml(getResources().getString(R.string.detailview_writer) + " <b>"
									+ instance.getWriter() + "</b>"));
						} else
							detailWriter.setVisibility(View.GONE);

						if (instance.getProductDescription() != null && instance.getProductDescription().length() != 0) {

							detailSynopsis.setText(Html.fromHtml(getResources().getString(R.string.common_attribute_synopsis) + " <b>"
									+ instance.getProductDescription() + "</b>"));

						} else
							detailSynopsis.setVisibility(View.GONE);

						// The check runs after 500 ms so the synopsis has a layout. If its last
						// line is ellipsized, the arrow is shown or the open state is restored;
						// otherwise the header stops being clickable and the arrow is hidden.
						detailSynopsis.postDelayed(new Runnable() {

							@Override
							public void run() {
								if (isTextEllipsized(detailSynopsis)) {
									if (mMoreInfoOpen) {
										openMoreInfo();
										detailMoreInfoOpen.setImageResource(R.drawable.tw_expandable_close_01_holo_dark);
									} else {
										detailMoreInfoOpen.setVisibility(View.VISIBLE);
										closeMoreInfo();
									}
								} else {
									detailMoreInfoHeader.setClickable(false);
									detailMoreInfoOpen.setVisibility(View.GONE);
								}
							}
						}, 500);

					}

					if ("Y".equals(instance.getRottenTomatoesExistYn())) {
						detailRottenTomatoes.setVisibility(View.VISIBLE);

						if (instance.getRottenTomatoesRating() != null && instance.getRottenTomatoesRating().length() != 0) {
							String rottenRating = instance.getRottenTomatoesRating();

							// A rating without a percent sign gets one, so 80 is shown as 80%.
							if (!rottenRating.contains("%"))
								rottenRating = rottenRating + "%";

							detailRottenTomatoesText.setText(rottenRating);

							// split('%')[0] takes the text before the sign, so 80% gives the
							// number 80 for the icon choice below.
							int rate = Integer.parseInt(rottenRating.split("%")[0]);
							int rottenTomatoesReviewCount = Integer.parseInt(instance.getRottenTomatoesReviewCount());

							// A rate of at least 75 with at least 5 reviews uses rotten_tomatoes,
							// otherwise a rate of at least 60 uses list_rotten_tomatoes_01, and
							// anything lower uses _02. For example, 80% with 3 reviews gets _01.
							if (rate >= 75 && rottenTomatoesReviewCount >= 5) {
								detailRottenTomatoesIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.rotten_tomatoes));
							} else if (rate >= 60) {
								detailRottenTomatoesIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.list_rotten_tomatoes_01));
							} else {
								detailRottenTomatoesIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.list_rotten_tomatoes_02));
							}
						}
					} else {
						detailRottenTomatoes.setVisibility(View.GONE);
					}
					// no reviews: the Rotten Tomatoes entry is not clickable
					if ("0".equals(instance.getRottenTomatoesReviewCount())) {
						detailRottenTomatoes.setClickable(false);
						detailRottenTomatoesText.setTextColor(getResources().getColor(R.color.RGB_100_138_140_143));
					}

					// New related items are appended to those already held, and the adapter is
					// told to redraw.
					if (instance.getDetailDescRelatedProductList() != null && instance.getDetailDescRelatedProductList().size() != 0) {
						mRelatedContentsList.addAll(instance.getDetailDescRelatedProductList());

						// setDataList gets true only when the server's total equals the items
						// held. For example, a total of 45 becomes true after windows returning
						// 20, 20 and 5 items.
						if (Integer.parseInt(instance.getRelatedAllCount()) == mRelatedContentsList.size())
							mRelatedContentsAdapter.setDataList(mRelatedContentsList, true);
						else
							mRelatedContentsAdapter.setDataList(mRelatedContentsList, false);

						mRelatedContentsAdapter.notifyDataSetChanged();
					}

					if (instance.getDetailDescNowOnTVItemList() != null && instance.getDetailDescNowOnTVItemList().size() != 0) {
						// Each NowOnTV item gets a schedule row with its time, date, live marker
						// and add-to-calendar button.
						ViewGroup layout_air_schedule = (ViewGroup) findViewById(R.id.detail_schedule);
						layout_air_schedule.setVisibility(View.VISIBLE);

						List<DetailDescNowOnTVItem> scheduleList = instance.getDetailDescNowOnTVItemList();
						for (final DetailDescNowOnTVItem item : scheduleList) {
							View nextScheduleView = getLayoutInflater().inflate(R.layout.guide_detail_layout_air_schedule_i, null);
							final TextView txt_air_schedule_time = (TextView) nextScheduleView.findViewById(R.id.txt_air_schedule_time);
							final TextView txt_air_schedule_date = (TextView) nextScheduleView.findViewById(R.id.txt_air_schedule_date);
							final ImageView img_live = (ImageView) nextScheduleView.findViewById(R.id.img_live);
							final ImageView img_add_air_schedule = (ImageView) nextScheduleView.findViewById(R.id.img_add_air_schedule);

							// The calendar button is disabled when an entry with the same title,
							// description and times already exists. Otherwise a tap adds one and
							// disables the button once a second lookup finds it.
							if (isSavedChannelInCalendar(item, convertDateString(item.getStartTime()), convertDateString(item.getEndTime()))) {
								img_add_air_schedule.setEnabled(false);
								img_add_air_schedule.setOnClickListener(null);
							} else {

								img_add_air_schedule.setEnabled(true);
								img_add_air_schedule.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										addChannelToCalendar(item, convertDateString(item.getStartTime()), convertDateString(item.getEndTime()));
										if (isSavedChannelInCalendar(item, convertDateString(item.getStartTime()), convertDateString(item
												.getEndTime()))) {
											img_add_air_schedule.setEnabled(false);
											img_add_air_schedule.setOnClickListener(null);
										}

									}
								});
							}

							// Rows are added only on the first reply that has items. The live
							// marker shows when the current time falls inside the airing window.
							if (!mSchedulePrint) {
								final Calendar startCalendar = convertDateString(item.getStartTime());
								final Calendar endCalendar = convertDateString(item.getEndTime());
								final String airScheduleTimeString = getAirScheduleTimeString(startCalendar, endCalendar);
								final String airScheduleDateString = getAirScheduleDateString(startCalendar, endCalendar);

								if (CommonCalendar.isCurrentTimeBetweenStartEndTime(startCalendar, endCalendar)) {
									img_live.setVisibility(View.VISIBLE);
								} else {
									img_live.setVisibility(View.GONE);
								}

								txt_air_schedule_time.setText(airScheduleTimeString);
								txt_air_schedule_date.setText(airScheduleDateString);
								layout_air_schedule.addView(nextScheduleView);
							}
						}
						mSchedulePrint = true;
					}

					// The related section is hidden when the server says there are none, by either
					// flag.
					if ("N".equals(instance.getRelatedExistYn()) || "0".equals(instance.getRelatedAllCount())) {
						detailRelatedContents.setVisibility(View.GONE);
					}

					// Episode rows are rebuilt from scratch on each reply, so the old rows and
					// both lists are cleared first.
					if ("Y".equals(instance.getEpisodeExistYn())) {
						mDetailEpisodeStringList.clear();
						mDetailEpisodeList.clear();

						detailEpisode.removeAllViews();

						if (instance.getDetailEpisodeList() != null && instance.getDetailEpisodeList().size() != 0) {
							mDetailEpisodeList.addAll(instance.getDetailEpisodeList());

							// Only the first three episodes become rows, while the full list stays
							// in mDetailEpisodeList. For example, ten episodes give three rows
							// plus the visible arrow.
							if (instance.getDetailEpisodeList().size() > EPISODES_COUNT) {
								detailEpisodeIcon.setVisibility(View.VISIBLE);
								for (int i = 0; i < EPISODES_COUNT; i++) {
									EpisodeStringData episodeData = new EpisodeStringData(instance.getDetailEpisodeList().get(i)
											.getEpisodeNumber(), instance.getDetailEpisodeList().get(i).getEpisodeTitle());
									mDetailEpisodeStringList.add(episodeData);
								}
							} else {
								for (int i = 0; i < instance.getDetailEpisodeList().size(); i++) {
									EpisodeStringData episodeData = new EpisodeStringData(instance.getDetailEpisodeList().get(i)
											.getEpisodeNumber(), instance.getDetailEpisodeList().get(i).getEpisodeTitle());
									mDetailEpisodeStringList.add(episodeData);
								}
							}
							for (int i = 0; i < mDetailEpisodeStringList.size(); i++) {
								View episodeItem = getLayoutInflater().inflate(R.layout.otherepisode_list_item, null);
								TextView number = (TextView) episodeItem.findViewById(R.id.otherepisode_number);
								TextView title = (TextView) episodeItem.findViewById(R.id.otherepisode_title);

								// The number label is the episode string, two spaces, the number
								// and a colon. An empty title shows the no-episodes text, and a
								// null one leaves the title view as inflated.
								if (mDetailEpisodeStringList.get(i).getEpisodeNumber() != null) {
									number.setText(getResources().getString(R.string.detailview_episode) + "  "
											+ mDetailEpisodeStringList.get(i).getEpisodeNumber() + ":");
								}

								if (mDetailEpisodeStringList.get(i).getEpisodeTitle() != null) {
									if ("".equals(mDetailEpisodeStringList.get(i).getEpisodeTitle()))
										title.setText(R.string.common_title_no_episodes);
									else
										title.setText(mDetailEpisodeStringList.get(i).getEpisodeTitle());
								}

								// The captured index ties each row to its episode in
								// mDetailEpisodeList, which holds the same first entries in the
								// same order.
								final int index = i;

								episodeItem.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										// A tap that ends a scroll gesture is ignored, and the
										// flag is cleared either way so the next tap works.
										if (!mIsScrollingInEpisodeList) {
											ManagerFactory.createWebtrendsManager().browseContent("Browsing",
													mDetailEpisodeList.get(index).getProductId());
											Intent launchIntent = DetailviewActivity.getLaunchIntentForTVshows(DetailviewActivity.this,
													mDetailEpisodeList.get(index).getProductId());
											startActivity(launchIntent);
										}
										mIsScrollingInEpisodeList = false;
									}
								});

								episodeItem.setOnTouchListener(new View.OnTouchListener() {

									@Override
									public boolean onTouch(View arg0, MotionEvent e) {
										if (e.getAction() == MotionEvent.ACTION_DOWN) {
											mIsScrollingInEpisodeList = false;
										}
										return false;
									}
								});

								detailEpisode.addView(episodeItem);

								// A divider goes between rows but not after the last one.
								if (i != mDetailEpisodeStringList.size() - 1) {
									ImageView line = new ImageView(this);
									line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources()
											.getDimension(R.dimen.detail_otherepisode_line_height)));
									line.setBackgroundColor(getResources().getColor(R.color.otherepisode_line_color));
									detailEpisode.addView(line);
								}
							}

						}
					} else {
						detailOtherEpisode.setVisibility(View.GONE);
					}

					// The cast list is replaced, not appended. An empty list hides the section,
					// and the flag passed to setDataList compares the server's total cast count
					// with the items held.
					if ("Y".equals(instance.getCastExistYn())) {
						mCastList.clear();
						mCastList.addAll(instance.getCastItemList());

						if (mCastList.size() == 0) {
							detailCastAndCrew.setVisibility(View.GONE);
						} else {
							if (Integer.parseInt(instance.getCastAllCount()) == mCastList.size())
								mCastAndCrewAdapter.setDataList(mCastList, true);
							else
								mCastAndCrewAdapter.setDataList(mCastList, false);
							mCastAndCrewAdapter.notifyDataSetChanged();
						}
					} else {
						detailCastAndCrew.setVisibility(View.GONE);

						dismissLoadingPopUp();
					}

					// Provider flag N dims watch now and shows the not-available label; any other
					// value enables it.
					if ("N".equals(instance.getCpExistYn())) {
						detailWatchNow.setClickable(false);
						detailWatchNow.setActivated(false);
						detailWatchNow.setEnabled(false);
						detailWatchNowIcon.setImageDrawable(getResources().getDrawable(R.drawable.yosemite_icon_play_dim));
						detailWatchNowText.setTextColor(getResources().getColor(R.color.RGB_100_47_56_63));
						detailWatchNowText.setText(getString(R.string.common_button_not_available));
					} else {
						detailWatchNow.setClickable(true);
						detailWatchNow.setActivated(true);
						detailWatchNow.setEnabled(true);

					}

					// Login is finished once this reply arrives. The saved action is replayed by
					// calling the click handler with its view, which now passes the login check
					// and resets mAccountRequest.
					mIsLoginning = false;

					if (mAccountRequest == ACCOUNT_WATCHNOW_REQUEST) {
						onClickListener.onClick(detailWatchNow);
					} else if (mAccountRequest == ACCOUNT_LIKE_REQUEST) {
						onClickListener.onClick(detailLikeSector);
					} else if (mAccountRequest == ACCOUNT_DISLIKE_REQUEST) {
						onClickListener.onClick(detailDislikeSector);
					} else if (mAccountRequest == ACCOUNT_FAVORITE_REQUEST) {
						onClickListener.onClick(detailFavoriteIcon);
					}

					dismissLoadingPopUp();
				}
			}
		}

		else if ("FUNCTION_ADDPREFERENCE".equals(function)) {
			// A like/dislike reply updates the counts and stored preference, shows a toast, and
			// disables the button just chosen while re-enabling the other.
			instance.setDislikeCount(responseInfo.getAddPreferenceMetaDataInc().getDislikeCount());
			instance.setLikeCount(responseInfo.getAddPreferenceMetaDataInc().getLikeCount());
			instance.setPreferenceType(responseInfo.getAddPreferenceMetaDataInc().getPreferenceResultCode());

			if (instance.getLikeCount() != null && instance.getLikeCount().length() != 0) {
				detailLikeCount.setText(instance.getLikeCount());
			}

			if (instance.getDislikeCount() != null && instance.getDislikeCount().length() != 0) {
				detailDislikeCount.setText(instance.getDislikeCount());
			}

			if ("01".equals(instance.getPreferenceType())) {
				dismissLoadingPopUp();
				YosemiteToast.makeText(this, getString(R.string.detailview_like_content), Toast.LENGTH_SHORT).show();

				detailLikeSector.setEnabled(false);
				detailLikeIcon.setActivated(false);

				detailDislikeSector.setEnabled(true);
				detailDislikeIcon.setActivated(true);
			} else if ("02".equals(instance.getPreferenceType())) {
				dismissLoadingPopUp();
				YosemiteToast.makeText(this, getString(R.string.detailview_dislike_content_phone), Toast.LENGTH_SHORT).show();

				detailLikeSector.setEnabled(true);
				detailLikeIcon.setActivated(true);
				detailDislikeSector.setEnabled(false);
				detailDislikeIcon.setActivated(false);
			}
		} else if ("FUNCTION_FAVORITES_UPDATE".equals(function)) {
			// Favorite state flips only on result code 0. The icon, toast and broadcast then
			// follow the state, with 1 sent for favorite and 2 for not.
			final String resultCode = responseInfo.getFavoriteUpdateMetaDataInc().getResultCode();

			if ("0".equals(resultCode)) {
				dismissLoadingPopUp();
				if (mFavoriteStatus)
					mFavoriteStatus = false;
				else
					mFavoriteStatus = true;
			}

			if (mFavoriteStatus) {
				detailFavoriteIcon.setActivated(true);
				YosemiteToast.makeText(this, getString(R.string.common_msg_add_favorites_success), Toast.LENGTH_SHORT).show();
				this.sendYosemiteBroadcastMessage(1);
			} else {
				detailFavoriteIcon.setActivated(false);
				YosemiteToast.makeText(this, getString(R.string.common_msg_remove_favorites_success), Toast.LENGTH_SHORT).show();
				this.sendYosemiteBroadcastMessage(2);
			}
		}

		// This final dismiss covers every branch, including those that already dismissed the
		// popup.
		dismissLoadingPopUp();
	}

	/**
	 * Collapses the synopsis to three lines ellipsized at the end, and only when a description
	 * exists.
	 */
	private void closeMoreInfo() {
		if (instance.getProductDescription() != null && instance.getProductDescription().length() != 0) {
			detailSynopsis.setMaxLines(3);
			detailSynopsis.setEllipsize(TextUtils.TruncateAt.END);
		}

	}

	/**
	 * Expands the synopsis to multi-line with up to 1000 lines, and only when a description
	 * exists.
	 */
	private void openMoreInfo() {
		if (instance.getProductDescription() != null && instance.getProductDescription().length() != 0) {
			detailSynopsis.setSingleLine(false);
			detailSynopsis.setMaxLines(1000);
		}
	}

	/**
	 * The rating image is chosen from the device's country code and the rating code.
	 */
	private void setRatingImg(String ratingCode) {
		SLog.d(TAG, "ratingCode = " + ratingCode);
		final String countryCode = MobileCodeManagerImpl.getInstance(mContext).getCountryCode().toLowerCase();

		//Korea Policy Rating
		if (countryCode.equals("kr")) {
			// For country code kr, the leading characters 12, 15 or 18 pick the matching image,
			// and any other code uses the _all image.
			if (ratingCode.length() == 0) {
				detailRating.setVisibility(View.GONE);
			} else {
				if (ratingCode.startsWith("12"))
					detailRating.setImageDrawable(getResources().getDrawable(R.drawable.rating_kr_movie_12));
				else if (ratingCode.startsWith("15"))
					detailRating.setImageDrawable(getResources().getDrawable(R.drawable.rating_kr_movie_15));
				else if (ratingCode.startsWith("18"))
					detailRating.setImageDrawable(getResources().getDrawable(R.drawable.rating_kr_movie_18));
				else
					detailRating.setImageDrawable(getResources().getDrawable(R.drawable.rating_kr_movie_all));
			}
		} else {
			// Elsewhere the code is lowercased, and colons, plus signs and hyphens become
			// underscores. It is then looked up as a drawable named rating_, country, _tv_ or
			// _movie_, then the code; for example, country us, TV, code TV-14 gives
			// rating_us_tv_tv_14.
			final String completedRatingCode = ratingCode.toLowerCase().replaceAll("\\p{Space} ", "").replaceAll(":", "_").replaceAll("[+]", "_")
					.replaceAll("-", "_");
			String ratingImgName = null;
			switch (mCategory) {
				case 1:
					ratingImgName = "rating_" + countryCode + "_tv_" + completedRatingCode;
					break;
				case 2:
					ratingImgName = "rating_" + countryCode + "_movie_" + completedRatingCode;
					break;
			}

			// getIdentifier returns 0 when no drawable has that name, and the rating is then
			// hidden.
			if (ratingImgName != null) {
				final int resourceId = getResources().getIdentifier(ratingImgName, "drawable", getPackageName());
				if (resourceId != 0) {
					detailRating.setImageDrawable(getResources().getDrawable(resourceId));
				} else {
					detailRating.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * When image data arrives, both horizontal rows are redrawn.
	 */
	@Override
	protected void parseResponseImageData(String url, String function, String subFunction) {

		mRelatedContentsAdapter.notifyDataSetChanged();
		mCastAndCrewAdapter.notifyDataSetChanged();
	}

	@Override
	protected void recoveryUnloadedImage() {
	}

	/**
	 * A login for sharing continues to signInSns. Any other login marks every open page for a full
	 * rebuild and rebuilds this one at once through doOnResume, which refetches the page and so
	 * replays the pending action.
	 */
	@Override
	protected void onLogin(final String userId) {
		if (mIsForSnsLogin) {
			signInSns(mService);
		} else {
			mIsFirstRequest = true;
			for (int i = 0; i < DetailViewActivityList.size(); i++)
				((DetailviewActivity) DetailViewActivityList.get(i)).mIsFirstRequest = true;
			doOnResume();
		}
	}

	/**
	 * Category 1 marks a TV show, and clickLog is added only when it is non-null.
	 */
	public static Intent getLaunchIntentForTVshows(Context ctx, String productId) {
		return getLaunchIntentForTVshows(ctx, productId, null);
	}

	public static Intent getLaunchIntentForTVshows(Context ctx, String productId, String clickLog) {
		Intent launchIntent = new Intent(ctx, DetailviewActivity.class);
		launchIntent.putExtra("Category", 1);
		launchIntent.putExtra("ProductId", productId);
		if (clickLog != null) {
			launchIntent.putExtra("clickLog", clickLog);
		}
		return launchIntent;
	}

	/**
	 * Category 2 marks a movie; otherwise it works the same as the TV builders.
	 */
	public static Intent getLaunchIntentForMovies(Context ctx, String productId) {
		return getLaunchIntentForMovies(ctx, productId, null);
	}

	public static Intent getLaunchIntentForMovies(Context ctx, String productId, String clickLog) {
		Intent launchIntent = new Intent(ctx, DetailviewActivity.class);
		launchIntent.putExtra("Category", 2);
		launchIntent.putExtra("ProductId", productId);
		if (clickLog != null) {
			launchIntent.putExtra("clickLog", clickLog);
		}
		return launchIntent;
	}

	/**
	 * Builds the text for a share post.
	 */
	private String getPostingContent() {
		String year = "";
		String releaseDate = instance.getReleaseDate();
		// The first four characters of the release date are used as the year; a shorter or missing
		// date gives no year.
		if (releaseDate != null && releaseDate.length() >= 4) {
			year = releaseDate.substring(0, 4);
		}

		final String postingTitle;
		// TV shares the full episode title from getEpisodeTitle, and movies share just the product
		// title.
		if (mCategory == 1) {
			postingTitle = getEpisodeTitle();
		} else {
			postingTitle = instance.getProductTitle();
		}
		// sns_discovered gets the title, the app name for sharing and the device model. When a
		// year is present the title becomes Title(yyyy).
		final String postingContent = year == "" ? mContext.getResources().getString(R.string.sns_discovered, postingTitle,
				mContext.getResources().getString(R.string.app_name_for_sns), Build.MODEL) : mContext.getResources().getString(
				R.string.sns_discovered, postingTitle + "(" + year + ")", mContext.getResources().getString(R.string.app_name_for_sns),
				Build.MODEL);

		return postingContent;
	}

	/**
	 * In 12-hour form this gives '08:00PM-09:00PM ' with a trailing space. currentAirTimeFormatter
	 * must first be set by doOnResume.
	 */
	private String getAirScheduleTimeString(Calendar startCalendar, Calendar endCalendar) {
		final String startTime = currentAirTimeFormatter.format(startCalendar.getTime());
		final String endTime = currentAirTimeFormatter.format(endCalendar.getTime());
		return startTime + "-" + endTime + " ";
	}

	/**
	 * Start and end on the same formatted day print once; otherwise the two are joined by a
	 * hyphen.
	 */
	private String getAirScheduleDateString(Calendar startCalendar, Calendar endCalendar) {
		final String startDate = DateFormatAirDate.format(startCalendar.getTime());
		final String endDate = DateFormatAirDate.format(endCalendar.getTime());

		String airScheduleDateString;

		if (startDate.equals(endDate))
			airScheduleDateString = startDate;
		else
			airScheduleDateString = startDate + "-" + endDate;
		return airScheduleDateString;
	}

	/**
	 * Null, empty or unparseable strings give null, and the calendar helpers then skip both the
	 * check and the add.
	 */
	private Calendar convertDateString(String dateString) {
		Calendar returnCal = null;
		Date date = null;

		if (dateString != null && dateString.length() > 0) {
			try {
				date = FullDateConverter.parse(dateString);
			} catch (Exception e) {
			}

			if (date != null) {
				returnCal = Calendar.getInstance(TimeZone.getTimeZone(ETC_GMT));
				returnCal.setTime(date);
			}
		}
		return returnCal;
	}

	/**
	 * The entry title is the product title plus the channel number when there is one, and the
	 * description is the product description. Only a successful add shows a toast.
	 */
	private void addChannelToCalendar(DetailDescNowOnTVItem item, Calendar startTime, Calendar endTime) {
		if (startTime != null && endTime != null) {
			CalendarManager calendarManager = new CalendarManager(this);
			String title = instance.getProductTitle();
			if (item.getChannelNmuber() != null)
				title += " " + item.getChannelNmuber();
			CalendarInfo calendarInfo = new CalendarInfo(title, instance.getProductDescription(), startTime.getTimeInMillis(),
					endTime.getTimeInMillis());

			if (calendarManager.addToCalendar(calendarInfo)) {
				YosemiteToast.makeText(this, "Added to Calendar", Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Sets mCurrentEpisodeIndex to the last episode whose number equals the shown one, and leaves
	 * it unchanged when none matches.
	 */
	public boolean isAvailableFlicking(boolean isLeftFlicking) {

		for (int i = 0; i < mDetailEpisodeList.size(); i++) {
			if (mDetailEpisodeList.get(i).getEpisodeNumber().equals(instance.getEpisodeNumber()))
				mCurrentEpisodeIndex = i;
		}

		// Left is possible unless the index is the last one, and right unless it is 0. For
		// example, with three episodes at index 0, left is possible and right is not.
		return isLeftFlicking ? (mCurrentEpisodeIndex != mDetailEpisodeList.size() - 1) : (mCurrentEpisodeIndex != 0);
	}

	/**
	 * Only shows arrows; hiding them happens in the touch handler on release.
	 */
	public void changeArrowVisibility() {
		if (isAvailableFlicking(true)) {
			detailPreEpisodeArrow.setVisibility(View.VISIBLE);
		}
		if (isAvailableFlicking(false)) {
			detailNextEpisodeArrow.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Marks every open page for a full rebuild, then opens the neighbouring episode and finishes
	 * this page so the new one takes its place.
	 */
	public void goToPrevOrNextEpisode(boolean isLeftFlicking) {
		if (isLeftFlicking) {
			mIsFirstRequest = true;
			for (int i = 0; i < DetailViewActivityList.size(); i++)
				((DetailviewActivity) DetailViewActivityList.get(i)).mIsFirstRequest = true;

			if (mDetailEpisodeList.size() != 0) {
				// Left opens index plus 1 and right opens index minus 1, relying on
				// mCurrentEpisodeIndex from an earlier isAvailableFlicking call.
				Intent launchIntent = DetailviewActivity.getLaunchIntentForTVshows(this, mDetailEpisodeList.get(mCurrentEpisodeIndex + 1)
						.getProductId());
				startActivity(launchIntent);
				finish();
			}
		} else {
			mIsFirstRequest = true;
			for (int i = 0; i < DetailViewActivityList.size(); i++)
				((DetailviewActivity) DetailViewActivityList.get(i)).mIsFirstRequest = true;

			if (mDetailEpisodeList.size() != 0) {
				Intent launchIntent = DetailviewActivity.getLaunchIntentForTVshows(this, mDetailEpisodeList.get(mCurrentEpisodeIndex - 1)
						.getProductId());
				startActivity(launchIntent);
				finish();
			}
		}
	}

	/**
	 * Builds the same title and times as addChannelToCalendar, so the lookup matches what that
	 * method would store. Null times return false.
	 */
	private boolean isSavedChannelInCalendar(DetailDescNowOnTVItem item, Calendar startTime, Calendar endTime) {
		boolean calendarInfo = false;
		if (startTime != null && endTime != null) {
			String title = instance.getProductTitle();
			if (item.getChannelNmuber() != null)
				title += " " + item.getChannelNmuber();

			CalendarManager calendarManager = new CalendarManager(this);
			CalendarInfo calendarInfo1 = new CalendarInfo(title, instance.getProductDescription(), startTime.getTimeInMillis(),
					endTime.getTimeInMillis());

			calendarInfo = calendarManager.getCalendarInfo(calendarInfo1);
		}
		return calendarInfo;
	}

	/**
	 * Installs an overscroll listener on the cast row whose callbacks all do nothing.
	 */
	private void setCastAndCrewListener() {
		mCastAndCrewScrollView.setOnLeftOverScrollEventListener(new HorizontalListAdapterView.OnLeftOverScrollEventListener() {

			@Override
			public void onScrollStart() {
			}

			@Override
			public void onScrollInside() {
			}

			@Override
			public void onScrollEnd() {
			}

			@Override
			public void onLeftOverScrollEvent() {
			}
		});
	}

	/**
	 * Installs the same kind of empty overscroll listener on the related row.
	 */
	private void setRelatedContentsListener() {

		mRelatedContentsScrollView.setOnLeftOverScrollEventListener(new HorizontalListAdapterView.OnLeftOverScrollEventListener() {

			@Override
			public void onScrollStart() {
			}

			@Override
			public void onScrollInside() {
			}

			@Override
			public void onScrollEnd() {
			}

			@Override
			public void onLeftOverScrollEvent() {
			}
		});

	}

	/**
	 * Returns false when there is no layout yet or no lines; otherwise it reports whether the last
	 * line has ellipsized characters.
	 */
	private boolean isTextEllipsized(TextView textView) {
		Layout layout = textView.getLayout();
		if (null != layout) {
			int lines = layout.getLineCount();
			if (lines > 0 && layout.getEllipsisCount(lines - 1) > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The toast is posted with runOnUiThread so it runs on the UI thread whatever thread delivers
	 * the callback. Any service other than Facebook is named as Twitter.
	 */
	@Override
	public void onPostingSucceed() {

		runOnUiThread(new Runnable() {
			public void run() {
				if (mService == SERVICE.FACEBOOK) {
					YosemiteToast.makeText(
							DetailviewActivity.this,
							getResources().getString(R.string.detailview_sns_shared_on,
									getResources().getString(R.string.common_servicename_facebook)), Toast.LENGTH_LONG).show();
				} else {
					YosemiteToast.makeText(
							DetailviewActivity.this,
							getResources().getString(R.string.detailview_sns_shared_on,
									getResources().getString(R.string.common_servicename_twitter)), Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	public void onLoginSucceed(SERVICE svc, int resultCode) {
		try {
			DialogFragment snsPostingPopup = null;
			// Only result code 1202, the code signInSns passes, creates a posting popup. Other
			// codes leave it null, so nothing is shown.
			switch (resultCode) {
				case 1202:
					if (svc == SERVICE.FACEBOOK) {
						mIsRequestFBPosting = false;
						ManagerFactory.createWebtrendsManager().postingSNS("ShareOnFacebook", instance.getProductId());
						snsPostingPopup = SnsPostingPopup.newInstance(SERVICE.FACEBOOK.toString(), getPostingContent());

					} else {
						mIsRequestTWPosting = false;
						ManagerFactory.createWebtrendsManager().postingSNS("ShareOnTwitter", instance.getProductId());
						snsPostingPopup = SnsPostingPopup.newInstance(SERVICE.TWITTER.toString(), getPostingContent());
					}
					break;
			}
			// The popup is shown only when none with the same tag is attached, so a repeated
			// callback does not stack popups.
			FragmentManager fm = getFragmentManager();
			Fragment fg = fm.findFragmentByTag(FRAGMENT_TAG_SNS_POSTING_POPUP);
			if (snsPostingPopup != null && fg == null) {
				snsPostingPopup.show(fm, FRAGMENT_TAG_SNS_POSTING_POPUP);
			}
		} catch (Exception e) {
			SLog.et(TAG, e.getMessage(), e);
		}

	}

	/**
	 * Re-selects the title after a configuration change, as parseResponseMetaData does when it
	 * sets the title.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		detailMainTitle.setSelected(true);
	}

	/**
	 * Unbinds the Facebook service only when SNS sign-in ran on this page.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mAccImpl != null) {
			mAccImpl.unbindFacebookService();
		}

		// Leaves the shared list so the cap and refresh walks no longer see this page.
		DetailViewActivityList.remove(this);
	}

	/**
	 * Results for request codes 2201 and 2202 are handed to the account manager together with code
	 * 1202.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 2201 || requestCode == 2202) {
			mAccImpl.onActivityResult(requestCode, resultCode, data, 1202);
		}
	}

	/**
	 * Sets the analytics path from the category; other values set nothing.
	 */
	@Override
	protected void setCurrentPath() {
		switch (mCategory) {
			case 1:
				mWebtrendsManager.setPath("/video/tvshows/detail");
				break;
			case 2:
				mWebtrendsManager.setPath("/video/movies/detail");
				break;
		}
	}

	/**
	 * Posts the popup's message through the account manager, and shows an error toast when no
	 * account manager has been set up.
	 */
	@Override
	public void PostingPopupReponse(SERVICE svc, Bundle params) {
		if (mAccImpl != null) {
			// do update status for sharing message	using params
			mAccImpl.doUpdateStatus(svc, params);
		} else {
			YosemiteToast.makeText(this, getString(R.string.CT_YM_AS_0005), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Null until signInSns has run.
	 */
	@Override
	public AccountManagerImpl getAccImpl() {
		return mAccImpl;
	}

}
