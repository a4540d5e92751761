/*
 * Shows one cast member's biography with two horizontally scrolling rows of related TV shows and
 * movies, and lets the user step to the previous or next cast member with action bar arrows.
 * onCreate binds the views and adapters, reads the launch extras and copies the static cast list;
 * onResume then sends a "cast" request when both related lists are empty. parseResponseMetaData
 * fills the profile from the "cast" response and immediately asks for "castRelated" using the
 * current startNum/endNum window. Each "castRelated" response appends to castTvList and
 * castMovieList, refreshes both adapters, recomputes the cast's position type and rebuilds the
 * menu. Scrolling either row to its end moves the shared window forward by 20 and fetches again.
 */
package com.sec.msc.android.yosemite.ui.detailview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Layout;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.bigdata.BigDataEventManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICastDetail;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CastDetailMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CastItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CastRelContentsMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CastRelProduct;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter;
import com.sec.msc.android.yosemite.ui.common.view.DetailScrollView;
import com.sec.msc.android.yosemite.ui.common.view.HorizontalListAdapterView;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageDispatcher;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class BiographyActivity extends YosemiteActivity {

  private static final String TAG = "BiographyActivity";
  /**
   * Holds the last "cast" response; each new response for the current cast replaces it.
   */
  private CastDetailMetaData castDetailInstance = null;
  /**
   * Holds the last "castRelated" page; the lists it carries are appended to castTvList and
   * castMovieList rather than stored here.
   */
  private CastRelContentsMetaData castRelInstance = null;
  private LinearLayout biographyNameLayout;
  private LinearLayout biographyBirthDateLayout;
  private LinearLayout biographyBirthPlaceLayout;
  private RelativeLayout biographyDescription;
  private RelativeLayout biographyRelatedTvShows;
  private RelativeLayout biographyRelatedMovies;
  private WebImageView biographyMainImage;
  private ImageView biographyMainImageBackground;
  private ImageView biographyExpandableSwitch;
  private LinearLayout biographyDescriptionHeader;
  private TextView biographyName;
  private TextView biographyBirthDate;
  private TextView biographyBirthPlace;
  private TextView biographyFilmography;
  public static final String BIOGRAPHYINDEX = "BiographyIndex";
  private TextView biographyNameTitle;
  private TextView biographyBirthDateTitle;
  private TextView biographyBirthPlaceTitle;
  private HorizontalListAdapterView scrollView_tvshows;
  private BiographyTvAdapter tvshowsAdapter;
  private HorizontalListAdapterView scrollView_movies;
  private BiographyMovieAdapter moviesAdapter;
  private DetailScrollView mSuperScroll;
  /**
   * Local copy of mStaticCastList taken in setCastList. The arrows index into it, so its order
   * decides which cast counts as first or last.
   */
  private ArrayList<CastItem> mCastList = new ArrayList<CastItem>();
  /**
   * Shared by every instance. setCastList copies whatever it holds when onCreate runs, and later
   * changes to it do not reach an activity that is already open.
   */
  public static ArrayList<CastItem> mStaticCastList = new ArrayList<CastItem>();

  private final int PROGRESS_CAST = 0;
  private final int PROGRESS_MOVIE = 1;
  private final int PROGRESS_TVSHOW = 2;

  // for constants
  private static final String EXTRA_FUNCTION = "Function";
  private static final String EXTRA_SUBFUNCTION = "SubFunction";
  private static final String EXTRA_CAST_ID = "CastId";
  private static final String EXTRA_PRODUCT_TYPE = "ProductType";
  private static final String EXTRA_CAST_INDEX = "CastIndex";

  // for cast type
  private static final int FIRST_CAST = 0;
  private static final int NORMAL_CAST = 1;
  private static final int LAST_CAST = 2;
  private static final int SOLE_CAST = 3;
  private String function = null;
  private String subfunction = null;
  private String mCastId = null;
  private String productType = null;
  private String mCastIndex = null;
  private int mCastType = 0;
  private int mCurrentCastIndex = 0;
  /**
   * startNum and endNum are the window of related items sent with each request. Each step of
   * requestNextList moves both by 20, so pages are 1–20, 21–40, 41–60 and so on.
   */
  private int startNum = 1;
  private int endNum = 20;

  /**
   * Number of description lines shown while collapsed. The same limit is used as the ellipsis test
   * threshold after the text is set.
   */
  private int FILMOGRAPHY_LINECOUNT = 6;
  /**
   * Pages of related items build up here across requests. Both lists are cleared only on a
   * first-page response or when the arrows change the cast.
   */
  private ArrayList<CastRelProduct> castTvList = new ArrayList<CastRelProduct>();
  private ArrayList<CastRelProduct> castMovieList = new ArrayList<CastRelProduct>();

  /**
   * Stays false until the first "castRelated" response has been handled. onCreateOptionsMenu
   * registers the arrows only after this is set.
   */
  private boolean mRequestFinished = false;
  private boolean mMoreInfoOpened = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.biography_layout_a);
    this.initialize();
    this.showLoadingPopUp();
    this.loadLaunchIntent();
    this.getWebImageDispatcher();
    this.setCastList();

  }

  /**
   * Reads the extras written by getLaunchIntent. The cast index arrives as a string and is parsed
   * into mCurrentCastIndex, which sets the starting position in mCastList for the arrows.
   */
  private void loadLaunchIntent() {
    Intent launchIntent = getIntent();
    if (null != launchIntent) {
      function = launchIntent.getStringExtra(EXTRA_FUNCTION);
      subfunction = launchIntent.getStringExtra(EXTRA_SUBFUNCTION);
      mCastId = launchIntent.getStringExtra(EXTRA_CAST_ID);
      productType = launchIntent.getStringExtra(EXTRA_PRODUCT_TYPE);
      mCastIndex = launchIntent.getStringExtra(EXTRA_CAST_INDEX);
      mCurrentCastIndex = Integer.parseInt(mCastIndex);
    }
  }

  /**
   * Binds every view and sets the " : " suffixed field labels. It then installs the click toggle
   * on the description header and ends by creating the two related-content adapters.
   */
  private void initialize() {
    this.mSuperScroll = (DetailScrollView) findViewById(R.id.superscroll);

    this.biographyNameLayout = (LinearLayout) findViewById(R.id.biography_name_layout);
    this.biographyBirthDateLayout = (LinearLayout) findViewById(R.id.biography_birthdate_layout);
    this.biographyBirthPlaceLayout = (LinearLayout) findViewById(R.id.biography_birthplace_layout);
    this.biographyDescription = (RelativeLayout) findViewById(R.id.biography_description);
    this.biographyRelatedTvShows = (RelativeLayout) findViewById(R.id.biography_relatedtvshows);
    this.biographyRelatedMovies = (RelativeLayout) findViewById(R.id.biography_relatedmovies);
    this.biographyMainImage = (WebImageView) findViewById(R.id.biography_mainimage);
    this.biographyMainImageBackground = (ImageView) findViewById(R.id.biography_mainimage_background);
    this.biographyExpandableSwitch = (ImageView) findViewById(R.id.biography_expandable_switch);
    this.biographyDescriptionHeader = (LinearLayout) findViewById(R.id.biography_description_header);
    this.biographyFilmography = (TextView) findViewById(R.id.biography_filmography);
    this.biographyName = (TextView) findViewById(R.id.biography_name);
    this.biographyBirthDate = (TextView) findViewById(R.id.biography_birthdate);
    this.biographyBirthPlace = (TextView) findViewById(R.id.biography_birthplace);
    this.biographyNameTitle = (TextView) findViewById(R.id.biography_name_title);
    this.biographyBirthDateTitle = (TextView) findViewById(R.id.biography_birthdate_title);
    this.biographyBirthPlaceTitle = (TextView) findViewById(R.id.biography_birthplace_title);
    this.biographyNameTitle.setText(getResources().getString(R.string.common_title_name) + " : ");
    this.biographyBirthDateTitle.setText(getResources().getString(R.string.common_title_birthday) + " : ");
    this.biographyBirthPlaceTitle.setText(getResources().getString(R.string.common_title_birthplace) + " : ");
    scrollView_tvshows = (HorizontalListAdapterView) findViewById(R.id.biography_relatedtvshows_list);
    scrollView_movies = (HorizontalListAdapterView) findViewById(R.id.biography_relatedmovies_list);
    // Switches the description between FILMOGRAPHY_LINECOUNT lines and a limit of 1000 lines,
    // which in practice shows the whole text. The arrow icon changes to match, and mMoreInfoOpened
    // remembers which state is showing.
    this.biographyDescriptionHeader.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        if (mMoreInfoOpened)
        {
          mMoreInfoOpened = false;
          biographyExpandableSwitch.setImageResource(R.drawable.tw_expandable_open_01_holo_dark);

          biographyFilmography.setMaxLines(FILMOGRAPHY_LINECOUNT);
        }
        else
        {
          mMoreInfoOpened = true;
          biographyExpandableSwitch.setImageResource(R.drawable.tw_expandable_close_01_holo_dark);

          biographyFilmography.setMaxLines(1000);
        }
        // Setting fresh MATCH_PARENT/WRAP_CONTENT params and calling requestLayout makes the text
        // view measure its height again, so the surrounding scroll content grows or shrinks to the
        // new line limit.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        biographyFilmography.setLayoutParams(param);
        biographyFilmography.requestLayout();

      }
    });
    setRelatedContentsList();
  }

  /**
   * Creates fresh adapters with null data and attaches them to both rows, so every call discards
   * the items shown before. The first-page "castRelated" response calls this again to reset both
   * rows for a new cast.
   */
  private void setRelatedContentsList()
  {
    tvshowsAdapter = new BiographyTvAdapter(this, R.layout.common_thumbnail_gallery_item_tvshow, null);
    scrollView_tvshows.setAdapter(tvshowsAdapter);
    moviesAdapter = new BiographyMovieAdapter(this, R.layout.common_thumbnail_gallery_item, null);
    scrollView_movies.setAdapter(moviesAdapter);

    scrollView_tvshows.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View v, int position, long id)
      {
        // Clicks on positions at or beyond the adapter's size() are ignored. For valid items, the
        // click logs a browse event with the product id and opens the TV show detail screen.
        if (position < tvshowsAdapter.size())
        {
          ManagerFactory.createWebtrendsManager()
              .browseContent("Browsing", ((CastRelProduct) tvshowsAdapter.getItem(position)).getProductId());
          Intent launchIntent = DetailviewActivity.getLaunchIntentForTVshows(BiographyActivity.this,
              ((CastRelProduct) tvshowsAdapter.getItem(position)).getProductId());
          startActivity(launchIntent);
        }
      }
    });
    scrollView_movies.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View v, int position, long id)
      {
        // Same guard as the TV row, but the item opens through the movie launch intent.
        if (position < moviesAdapter.size())
        {
          ManagerFactory.createWebtrendsManager()
              .browseContent("Browsing", ((CastRelProduct) moviesAdapter.getItem(position)).getProductId());
          Intent launchIntent = DetailviewActivity.getLaunchIntentForMovies(BiographyActivity.this,
              ((CastRelProduct) moviesAdapter.getItem(position)).getProductId());
          startActivity(launchIntent);
        }
      }
    });

    // Both rows share a single window and a single request. Reaching the end of either row
    // advances startNum/endNum for both, and the response appends to both lists.
    tvshowsAdapter.setOnScrollBottomReachedListener(new BaseLoadingAdapter.OnScrollBottomReachedListener()
    {
      @Override
      public void onScrollBottomReached()
      {
        requestNextList();
      }
    });
    moviesAdapter.setOnScrollBottomReachedListener(new BaseLoadingAdapter.OnScrollBottomReachedListener()
    {

      @Override
      public void onScrollBottomReached()
      {
        requestNextList();
      }
    });

  }

  /**
   * Moves the window forward and asks for "castRelated" only. For example, after the first page
   * (1–20) it requests 21–40 for the current mCastId.
   */
  private void requestNextList()
  {
    startNum += 20;
    endNum += 20;
    requestBiography("FUNCTION_CASTDETAIL", "castRelated", mCastId,
        Integer.toString(startNum), Integer.toString(endNum));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Records an entry time that is paired with the log written in onPause.
    if (YosemiteConfig.isBigDataEnabled) {
      BigDataEventManager.getInstance().setEntryTime();
    }

    // Only refetches when nothing related is loaded yet. Because of this, returning from a detail
    // screen after items arrived does not reload, while the first resume after onCreate always
    // starts at items 1–20.
    if (this.castTvList.size() == 0 && this.castMovieList.size() == 0)
    {
      this.castTvList.clear();
      this.castMovieList.clear();
      startNum = 1;
      endNum = 20;

      requestToServer(Integer.toString(startNum), Integer.toString(endNum));
    }
  }

  /**
   * Classifies the current position so the menu knows which arrows to enable. A single-entry list
   * is always SOLE_CAST. Otherwise index 0 is FIRST_CAST and the last index is LAST_CAST; with 3
   * casts at index 1, the result is NORMAL_CAST.
   */
  private void checkCastIndexType() {
    if (mCastList.size() == 1) {
      mCastType = SOLE_CAST;
    } else if (mCurrentCastIndex == 0) {
      mCastType = FIRST_CAST;
    } else if (mCurrentCastIndex == mCastList.size() - 1) {
      mCastType = LAST_CAST;
    } else {
      mCastType = NORMAL_CAST;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (YosemiteConfig.isBigDataEnabled) {
      BigDataEventManager.getInstance().createDbLog(this, "3001", "1101", "BiographyActivity");
    }

  }

  @Override
  protected void onDestroy() {

    super.onDestroy();

  }

  /**
   * Asks for the profile ("cast") of mCastId. Its response then triggers the related-content
   * request.
   */
  private void requestToServer(String startNum, String endNum)
  {
    requestBiography("FUNCTION_CASTDETAIL", "cast", mCastId, startNum, endNum);

  }

  /**
   * Builds the cast-detail parameters and sends them. A productType of "01" is passed through, and
   * any other value, including null, becomes "02". A "castRelated" request always overrides this
   * with "00" and also receives its own request id.
   */
  private void requestBiography(String function, String subfunction, String productid, String startnum, String endnum)
  {
    ICastDetail param = DataLoadingManager.createParamCastDetail();
    param.setSubcategory(subfunction);
    if ("01".equals(productType))
    {
      param.setProductType("01");
    }
    else if ("02".equals(productType))
    {
      param.setProductType("02");
    }
    else
    {
      param.setProductType("02");
    }
    if (subfunction.equals("castRelated"))
    {
      param.setProductType("00");
    }

    param.setCastId(productid);
    param.setStartNum(startnum);
    param.setEndNum(endnum);

    IRequestArgument arg = new RequestArgument();
    arg.setFunction(function);
    arg.setHttpMethod("GET");
    arg.setmRequestType("meta data only");

    if (subfunction.equals("castRelated"))
      arg.setRequestId("REQUEST_ID_DETAILVIEW_CAST_RELATED_CONTENTS");
    retriveMetaData(arg, param);
  }

  @Override
  protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {
    // A response with a null info, function or subfunction is handled in the else branch at the
    // end. When the name field is still empty, no profile has ever been shown, so the screen
    // closes; otherwise the earlier content stays and only the popup goes away.
    if (responseInfo != null && function != null && subFunction != null) {
      if ("FUNCTION_CASTDETAIL".equals(function)) {
        if ("cast".equals(subFunction)) {
          castDetailInstance = responseInfo.getCastDetailMetaDataInc();

          // Each profile row is hidden when its value is null or empty. This keeps a previous
          // cast's values from staying visible after the arrows change cast.
          if (castDetailInstance.getCastName() == null || castDetailInstance.getCastName().length() == 0)
          {
            biographyNameLayout.setVisibility(View.GONE);
          }
          else
          {
            biographyNameLayout.setVisibility(View.VISIBLE);
            biographyName.setText(castDetailInstance.getCastName());
          }

          // A birth date of "00/00/0000" is treated as absent. Other dates have each "/" replaced
          // by ".", so "01/02/1970" is shown as "01.02.1970".
          if (castDetailInstance.getCastBirthDate() == null || castDetailInstance.getCastBirthDate().length() == 0 || "00/00/0000".equals(castDetailInstance.getCastBirthDate()))
          {
            biographyBirthDateLayout.setVisibility(View.GONE);
          }
          else
          {
            biographyBirthDateLayout.setVisibility(View.VISIBLE);
            String birthDate = castDetailInstance.getCastBirthDate().replace("/", ".");
            biographyBirthDate.setText(birthDate);
          }

          if (castDetailInstance.getCastBirthPlace() == null || castDetailInstance.getCastBirthPlace().length() == 0)
          {
            biographyBirthPlaceLayout.setVisibility(View.GONE);
          }
          else
          {
            biographyBirthPlaceLayout.setVisibility(View.VISIBLE);
            biographyBirthPlace.setText(castDetailInstance.getCastBirthPlace());
          }

          // A null or empty URL, or one equal to this fixed URL, hides the web image and shows a
          // local drawable in its place.
          if (castDetailInstance.getCastImageUrl() == null || castDetailInstance.getCastImageUrl().length() == 0
              || "http://cdn.example/nsadmin/images/thum/SZ00003/noImg_cast.png".equals(castDetailInstance.getCastImageUrl()))
          {
            biographyMainImage.setVisibility(View.GONE);
            biographyMainImageBackground.setBackground(getResources().getDrawable(R.drawable.favorites_thumbnail_img_01));
          }
          else
          {
            biographyMainImage.setVisibility(View.VISIBLE);
            biographyMainImage.setImageSrc(castDetailInstance.getCastImageUrl());
            biographyMainImage.setContentDescription(castDetailInstance.getCastName());
            dispatchWebImageView(biographyMainImage, biographyMainImageBackground);
          }

          if (castDetailInstance.getCastDescription() == null || castDetailInstance.getCastDescription().length() == 0)
          {
            biographyDescription.setVisibility(View.GONE);
          }
          else
          {
            biographyDescription.setVisibility(View.VISIBLE);
            biographyFilmography.setText(castDetailInstance.getCastDescription());
            // The line limit is applied before the delayed check. The check runs 250 ms later
            // because the TextView layout, which isTextEllipsized reads, may not exist yet right
            // after setText.
            biographyFilmography.setMaxLines(FILMOGRAPHY_LINECOUNT);
            biographyFilmography.postDelayed(new Runnable() {

              @Override
              public void run() {
                // The header only acts as an expand control when the collapsed text is actually
                // cut off. Short descriptions get no arrow and a header that does not respond to
                // clicks.
                if (isTextEllipsized(biographyFilmography))
                {
                  biographyDescriptionHeader.setClickable(true);
                  biographyExpandableSwitch.setVisibility(View.VISIBLE);
                  biographyExpandableSwitch.setImageResource(R.drawable.tw_expandable_open_01_holo_dark);
                }
                else
                {
                  biographyExpandableSwitch.setVisibility(View.GONE);
                  biographyDescriptionHeader.setClickable(false);
                }
              }
            }, 250);
          }
          // Each related section is hidden only when its flag is exactly "N". Any other value,
          // including null, shows it.
          if ("N".equals(castDetailInstance.getRelatedTvShowsExistYn()))
          {
            biographyRelatedTvShows.setVisibility(View.GONE);
          }
          else
          {
            biographyRelatedTvShows.setVisibility(View.VISIBLE);
          }
          if ("N".equals(castDetailInstance.getRelatedMoviesExistYn()))
          {
            biographyRelatedMovies.setVisibility(View.GONE);
          }
          else
          {
            biographyRelatedMovies.setVisibility(View.VISIBLE);
          }
          // Chains the related request using the current window, which is 1–20 after onResume or
          // an arrow press.
          requestBiography("FUNCTION_CASTDETAIL", "castRelated", mCastId, Integer.toString(startNum), Integer.toString(endNum));
        } else if ("castRelated".equals(subFunction)) {
          castRelInstance = responseInfo.getCastRelContentsMetaDataInc();

          // A first-page response rebuilds both adapters and empties the lists, so items from a
          // previous cast or earlier pages are not mixed in.
          if (startNum == 1 & endNum == 20) {
            setRelatedContentsList();
            castTvList.clear();
            castMovieList.clear();
          }

          castTvList.addAll(castRelInstance.getCastRelTvShowProductList());
          castMovieList.addAll(castRelInstance.getCastRelMovieProductList());

          // Passes true when the reported total equals the number of items gathered so far. For
          // example, a total of 35 with 20 items loaded passes false, and 35 of 35 passes true.
          // When the count is null or empty, setDataList is not called for that row.
          if (castRelInstance.getTVShowAllCount() != null && castRelInstance.getTVShowAllCount().length() != 0)
          {
            if (Integer.parseInt(castRelInstance.getTVShowAllCount()) == castTvList.size())
            {
              tvshowsAdapter.setDataList(castTvList, true);
            }
            else
            {
              tvshowsAdapter.setDataList(castTvList, false);
            }
          }
          if (castRelInstance.getMovieAllCount() != null && castRelInstance.getMovieAllCount().length() != 0)
          {
            if (Integer.parseInt(castRelInstance.getMovieAllCount()) == castMovieList.size())
            {
              moviesAdapter.setDataList(castMovieList, true);
            }
            else
            {
              moviesAdapter.setDataList(castMovieList, false);
            }
          }
          tvshowsAdapter.notifyDataSetChanged();
          moviesAdapter.notifyDataSetChanged();
          // The arrow state is recomputed only after the related content arrives. The menu is then
          // rebuilt, and mRequestFinished lets it show the arrows.
          checkCastIndexType();
          invalidateOptionsMenu();
          mRequestFinished = true;
          dismissLoadingPopUp();
        }
      }
    } else { // do not update ui for null response
      if ("".equals(biographyName.getText().toString())) {
        finish();
      } else {
        dismissLoadingPopUp();
      }
    }
  }

  /**
   * Stops any animation running on the given image view.
   */
  public void clearAnimation(ImageView imageView)
  {
    imageView.clearAnimation();
  }

  @Override
  protected void parseResponseImageData(String url, String function, String subFunction) {
    tvshowsAdapter.notifyDataSetChanged();
    moviesAdapter.notifyDataSetChanged();
  }

  @Override
  protected void recoveryUnloadedImage() {
  }

  @Override
  protected void onLogin(String userId) {
  }

  /**
   * Replaces the local list with the current contents of the static list, so arrow navigation uses
   * that snapshot.
   */
  private void setCastList() {
    mCastList.clear();
    mCastList.addAll(mStaticCastList);
  }

  /**
   * Builds the intent whose extras loadLaunchIntent reads back. castIndex must be a decimal
   * string, because it is passed to Integer.parseInt.
   */
  public static Intent getLaunchIntent(Context ctx, String function, String subfunction, String castId, String productType, String castIndex) {
    Intent launchIntent = new Intent(ctx, BiographyActivity.class);
    launchIntent.putExtra(EXTRA_FUNCTION, function);
    launchIntent.putExtra(EXTRA_SUBFUNCTION, subfunction);
    launchIntent.putExtra(EXTRA_CAST_ID, castId);
    launchIntent.putExtra(EXTRA_PRODUCT_TYPE, productType);
    launchIntent.putExtra(EXTRA_CAST_INDEX, castIndex);
    return launchIntent;
  }

  /**
   * Keeps the first character and drops the next two. For example, "#FF123456" becomes "#123456".
   */
  private String removeAlphaValue(String colorValue) {
    StringBuilder sb = new StringBuilder();
    sb.append(colorValue.substring(0, 1)).append(colorValue.substring(3));
    return sb.toString();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    getActionBar().setTitle(getString(R.string.common_title_biography));
    // The arrows are registered only after the first related response. Enablement follows
    // mCastType: FIRST_CAST passes (false, true), LAST_CAST passes (true, false), NORMAL_CAST
    // enables both and SOLE_CAST disables both.
    if (null != mCastList && mRequestFinished) {
      getYosemiteMenuManager().registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.Arrow));
      if (mCastType != SOLE_CAST) {
        if (mCastType == FIRST_CAST) {
          getYosemiteMenuManager().setButtonEnable(false, true);
        } else if (mCastType == LAST_CAST) {
          getYosemiteMenuManager().setButtonEnable(true, false);
        } else {
          getYosemiteMenuManager().setButtonEnable(true, true);
        }
      } else {
        getYosemiteMenuManager().setButtonEnable(false, false);
      }
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result) {
    // Returns the base result for the arrow items and false for every other item, although the
    // base handler is still called for those.
    boolean ret = false;
    switch (result) {
      case Arrow_Prev:
        // Both buttons are disabled and the popup is shown before the request. The next
        // "castRelated" response rebuilds the menu through invalidateOptionsMenu with the new cast
        // type.
        getYosemiteMenuManager().setButtonEnable(false, false);
        showLoadingPopUp();
        mCurrentCastIndex--;
        castTvList.clear();
        castMovieList.clear();
        // The cast id, window reset and request only happen when the decremented index is still
        // within the list.
        if (mCurrentCastIndex >= 0) {
          mSuperScroll.scrollTo(0, 0);
          mCastId = mCastList.get(mCurrentCastIndex).getCastId();
          startNum = 1;
          endNum = 20;
          if (YosemiteConfig.isBigDataEnabled) {
            BigDataEventManager.getInstance().createDbLog(this, "3001", "1101", "BiographyActivity");
          }

          requestToServer(Integer.toString(startNum), Integer.toString(endNum));
        }

        ret = super.onOptionsItemSelected(result);
        break;
      case Arrow_Next:
        getYosemiteMenuManager().setButtonEnable(false, false);
        showLoadingPopUp();
        mCurrentCastIndex++;
        castTvList.clear();
        castMovieList.clear();
        // The same steps as Prev, run only when the incremented index is still below the list
        // size.
        if (mCurrentCastIndex < mCastList.size()) {
          mSuperScroll.scrollTo(0, 0);
          mCastId = mCastList.get(mCurrentCastIndex).getCastId();
          startNum = 1;
          endNum = 20;
          if (YosemiteConfig.isBigDataEnabled) {
            BigDataEventManager.getInstance().createDbLog(this, "3001", "1101", "BiographyActivity");
          }
          requestToServer(Integer.toString(startNum), Integer.toString(endNum));
        }

        ret = super.onOptionsItemSelected(result);
        break;
      default:
        // the base result is ignored for other items
        super.onOptionsItemSelected(result);
        break;
    }
    return ret;
  }

  @Override
  protected void setCurrentPath()  {
    this.mWebtrendsManager.setPath("/video/biography");
  }

  /**
   * Reports true only when the last laid-out line has ellipsized characters. A missing layout or
   * zero lines gives false, so the expand control stays hidden.
   */
  private boolean isTextEllipsized(TextView textView) {
    Layout textLayout = textView.getLayout();
    if (textLayout != null) {
      int lines = textLayout.getLineCount();
      if (lines > 0)
      {
        int ellipsisCount = textLayout.getEllipsisCount(lines - 1);
        if (ellipsisCount > 0)
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Adapter for the movie row. Each drawn cell binds the title and either queues the web thumbnail
   * with this adapter's own dispatcher or shows a local placeholder image.
   */
  private class BiographyMovieAdapter extends HorizontalLoadingListAdapter<CastRelProduct>
  {
    WebImageView thumbnail;
    TextView title;
    private WebImageDispatcher mWebImageDispatcher = null;

    public BiographyMovieAdapter(Context ctx, int layoutId, List<CastRelProduct> dataList)
    {
      super(ctx, layoutId, dataList);
      mWebImageDispatcher = new WebImageDispatcher(ctx);
      this.changeProgressStyle(PROGRESS_MOVIE);
    }

    @Override
    protected void drawItemView(int position, View convertView, ViewGroup parent) {
      if (dataList.get(position) instanceof CastRelProduct) {
        CastRelProduct item = dataList.get(position);
        thumbnail = (WebImageView) convertView.findViewById(R.id.img_thumbnail);
        title = (TextView) convertView.findViewById(R.id.txt_title);
        title.setText(item.getProductTitle());
        ImageView thumbnailBackground = (ImageView) convertView.findViewById(R.id.img_thumbnail_background);
        // A null or empty image URL shows the bundled movie placeholder instead of loading an
        // image.
        if (item.getProductImageUrl() != null && item.getProductImageUrl().length() != 0) {
          thumbnail.setImageSrc(item.getProductImageUrl());
          thumbnail.setContentDescription(item.getProductTitle());
          mWebImageDispatcher.addView(thumbnail, thumbnailBackground);
        } else {
          thumbnail.setImageResource(R.drawable.yosemite_nocontents_movie);
        }

      }
    }
  }

  /**
   * Adapter for the TV show row. It has the same binding as the movie adapter, except that a
   * missing image URL hides the thumbnail view instead of showing a placeholder.
   */
  private class BiographyTvAdapter extends HorizontalLoadingListAdapter<CastRelProduct>
  {
    WebImageView thumbnail;
    TextView title;
    private WebImageDispatcher mWebImageDispatcher = null;

    public BiographyTvAdapter(Context ctx, int layoutId, List<CastRelProduct> dataList)
    {
      super(ctx, layoutId, dataList);
      mWebImageDispatcher = new WebImageDispatcher(ctx);
      // Selects the TV show progress style so this row's loading indicator differs from the movie
      // row's.
      this.changeProgressStyle(PROGRESS_TVSHOW);
    }

    @Override
    protected void drawItemView(int position, View convertView, ViewGroup parent) {
      if (dataList.get(position) instanceof CastRelProduct) {
        CastRelProduct item = dataList.get(position);
        thumbnail = (WebImageView) convertView.findViewById(R.id.img_thumbnail);
        title = (TextView) convertView.findViewById(R.id.txt_title);
        title.setText(item.getProductTitle());
        ImageView thumbnailBackground = (ImageView) convertView.findViewById(R.id.img_thumbnail_background);
        if (item.getProductImageUrl() != null && item.getProductImageUrl().length() != 0) {
          thumbnail.setImageSrc(item.getProductImageUrl());
          thumbnail.setContentDescription(item.getProductTitle());
          mWebImageDispatcher.addView(thumbnail, thumbnailBackground);
        } else {
          thumbnail.setVisibility(View.GONE);
        }
      }
    }
  }
}
