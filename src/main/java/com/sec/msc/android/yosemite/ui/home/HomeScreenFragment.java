/*
 * A home screen page that asks its host activity for two product lists and lays them out in six
 * fixed slots: one featured slot (index 0), three movie slots (1–3) and two TV-show slots (4–5).
 * The host listener is captured in onAttach and then queried in onCreate, with this page's index
 * for the regular list and with the index plus 2 for the featured list. onCreateView inflates the
 * layout and fills titles and slots only when both lists came back non-null. The featured slot is
 * picked by rotating through the featured list using the app's launch count. Each slot's click
 * opens a detail or seasonal screen and reports a browse event.
 */
package com.sec.msc.android.yosemite.ui.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.HomeProduct;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.msc.android.yosemite.ui.detailview.DetailviewActivity;
import com.sec.msc.android.yosemite.ui.seasonalfavorites.SeasonalFavoritesActivity;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;

public class HomeScreenFragment extends Fragment implements
        OnImageReceivedListener {
    /**
     * Host contract: return the product list for a page index, or null if there is none. This
     * fragment calls it twice per creation, once with its page and once with page + 2.
     */
    public interface OnProductListAttachedListener {
        ArrayList<HomeProduct> onProductListAttached(int page, Fragment f);
    }

    private static final int FEATURED_PAGE = 2;
    /**
     * Alpha that recoverAlphaValue puts back on every slot layout.
     */
    private static final float NORMAL_OPACITY = 1.0f;
    private static final float PRESSED_OPACITY = 0.8f;
    private OnProductListAttachedListener mOnProductListAttachedListener;

    // set layout view id of layout_featured, layout_movies_01 ~ 03,
    // layout_tvshows_01~ 02.
    private int[] mLayoutResId = new int[] { R.id.layout_featured,
            R.id.layout_movies_01, R.id.layout_movies_02,
            R.id.layout_movies_03, R.id.layout_tvshows_01,
            R.id.layout_tvshows_02 };

    // set thumbnail view id of img_featured, img_movie_01~03, img_tvshow_01~02.
    private int[] mThumbnailResId = new int[] { R.id.img_featured,
            R.id.img_movie_01, R.id.img_movie_02, R.id.img_movie_03,
            R.id.img_tvshow_01, R.id.img_tvshow_02 };

    // set double-line title view id of txt_featured, txt_movie_01~03,
    // txt_tvshow_01~02.
    private int[] mDoubleLineTitleResId = new int[] { R.id.txt_featured_double,
            R.id.txt_movie_01_double, R.id.txt_movie_02_double,
            R.id.txt_movie_03_double, R.id.txt_tvshow_01_double,
            R.id.txt_tvshow_02_double };

    /**
     * Background image ids for each thumbnail, in the same slot order as the three arrays above:
     * index 0 is featured, 1–3 are movies, 4–5 are TV shows. setContentsView uses one index into
     * all four arrays, so they must stay the same length and order.
     */
    private int[] mThumbnailBgResId = new int[] { R.id.img_featured_bg,
            R.id.img_movie_01_bg, R.id.img_movie_02_bg, R.id.img_movie_03_bg,
            R.id.img_tvshow_01_bg, R.id.img_tvshow_02_bg };

    /**
     * Page index from the "page" argument. It picks the section titles, limits the random featured
     * slot to page 1, and offsets the featured rotation.
     */
    private int mPage = 0;
    /**
     * Both lists stay null until onCreate and stay null if the host returns null. In that case
     * onCreateView shows the bare layout.
     */
    private ArrayList<HomeProduct> mProductList = null;
    private ArrayList<HomeProduct> mFeaturedProductList = null;

    /**
     * Only the launching count is read from it, to rotate the featured pick.
     */
    ISettingPreferenceManager mSettingPreferenceManager = ManagerFactory
            .createSettingPreferenceManager();

    @Override
    public void onAttach(Activity activity) {
        SLog.d("PRODUCT", "Fragment - onAttach");
        super.onAttach(activity);
        try {
            // If the activity does not implement the listener, the cast failure is only logged and
            // the listener stays null, while onCreate still calls it.
            this.mOnProductListAttachedListener = (OnProductListAttachedListener) activity;
        } catch (ClassCastException e) {
            SLog.d("PRODUCT",
                    "Activity should implement onProductListAttachedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SLog.d("PRODUCT", "Fragment - onCreate");
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 when "page" is absent, which matches neither title branch.
        this.mPage = getArguments().getInt("page");
        this.mProductList = mOnProductListAttachedListener
                .onProductListAttached(this.mPage, this);
        // Featured list is fetched at page + 2. For example, page 1 asks for index 3 and page 2
        // asks for index 4. The host decides what those indexes mean.
        this.mFeaturedProductList = mOnProductListAttachedListener
                .onProductListAttached(this.mPage + 2, this);
        if (mFeaturedProductList != null) {
            for (int i = 0; i < mFeaturedProductList.size(); i++) {
                SLog.d("PRODUCT", "Featured " + i + ": "
                        + mFeaturedProductList.get(i).getProductTitle());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        SLog.d("PRODUCT", "Fragment - onCreateView");

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.home_screen_layout_f, container,
                false);
        // Both lists are needed: setContentsView dereferences mProductList, and
        // getRandomFeaturedProduct dereferences mFeaturedProductList.
        if (mFeaturedProductList != null && mProductList != null) {
            setTitleTextView(view);
            setContentsView(view);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts every slot back at full opacity each time the fragment resumes.
        recoverAlphaValue();
    }

    /*
     * Recover alpha value to 1.0F.
     */
    public void recoverAlphaValue() {
        for (int i = 0; i < mLayoutResId.length; i++) {
            // Searches the activity's whole view tree, not this fragment's view, so the slots must
            // already be attached. findViewById returns the first view found for each id.
            getActivity().findViewById(mLayoutResId[i]).setAlpha(NORMAL_OPACITY);
        }
    }

    /**
     * Image arrival needs no action here.
     */
    @Override
    public void onImageReceived(String url) {
    }

    /*
     * Sets the section titles for the current page.
     *
     * @param view Specified view to be set.
     */
    void setTitleTextView(View view) {
        // Page 1 shows two section titles and page 2 shows one. Any other page keeps the layout's
        // default text.
        if (mPage == 1) {
            // First title.
            TextView textView = (TextView) view
                    .findViewById(R.id.home_screen_first_textview);
            textView.setText(R.string.common_title_featured);

            // Second title.
            textView = (TextView) view
                    .findViewById(R.id.home_screen_second_textview);
            textView.setText(R.string.common_title_recommended);
        } else if (mPage == 2) {
            TextView textView = (TextView) view
                    .findViewById(R.id.home_screen_first_textview);
            textView.setText(R.string.common_title_recommended);
        }
    }

    /*
     * Picks one item from the featured HomeProduct arraylist, based on the
     * page and the launching count.
     *
     * @return HomeProduct If it gets successfully, HomeProduct is returned,
     * otherwise, it returns null.
     */
    HomeProduct getRandomFeaturedProduct() {
        // Precondition: the featured list is non-null, which onCreateView's check guarantees for
        // the only caller.
        int totalSize = mFeaturedProductList.size();
        HomeProduct homeProduct = null;

        // An empty list yields null. Otherwise the index is (page + launching count) % size. For
        // example, page 1, launch count 4 and 3 items give (1 + 4) % 3 = 2, so the pick moves by
        // one item each launch.
        if (totalSize == 0) {
            homeProduct = null;
        } else {
            // random = (page + launchingCount) % totalSize
            int randomItemNum = ((mPage + mSettingPreferenceManager
                    .getLaunchingCount()) % totalSize);

            SLog.d("PRODUCT",
                    "random featured " + randomItemNum + " : "
                            + mFeaturedProductList.get(randomItemNum)
                                    .getProductTitle());
            homeProduct = mFeaturedProductList.get(randomItemNum);
        }

        return homeProduct;
    }

    /*
     * Sets contents on the layout.(2-line-title, Thumbnail, Layout(Focused))
     *
     * @param view Specified view to be set.
     */
    void setContentsView(View view) {
        // These counters place the next movie or TV show in its slot and stop filling at three
        // movies and two shows.
        int movieCount = 0; // Number of movies in one page
        int tvCount = 0; // Number of TV-shows in one page

        // Sets a featured item. It shows only one per page.
        boolean isExistFeatured = false;
        // A featured item is picked on every page, but only page 1 uses it.
        final HomeProduct featuredProduct = getRandomFeaturedProduct();

        // On page 1, a featured item fills slot 0 and sets isExistFeatured. That sends every
        // regular item to the movie/TV branch below, so no seasonal item can overwrite slot 0.
        if ((featuredProduct != null) && (mPage == 1)) {
            isExistFeatured = true;

            WebImageView img_thumbnail = (WebImageView) view
                    .findViewById(mThumbnailResId[0]);
            img_thumbnail.setImageSrc(featuredProduct.getProductImageUrl());
            // The thumbnail and its background view are passed together to the host activity,
            // which is why the host must be a YosemiteActivity.
            ImageView img_thumbnail_bg = (ImageView) view.findViewById(mThumbnailBgResId[0]);
            ((YosemiteActivity) getActivity()).dispatchWebImageView(img_thumbnail, img_thumbnail_bg);

            LinearLayout layout = (LinearLayout) view
                    .findViewById(mLayoutResId[0]);

            // The featured slot always opens the movie detail screen, whatever the product type.
            // The browse event carries the same product id.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent launchIntent = DetailviewActivity
                            .getLaunchIntentForMovies(getActivity(),
                                    featuredProduct.getProductId());
                    startActivity(launchIntent);
                    ManagerFactory.createWebtrendsManager().browseContent("Browsing", featuredProduct.getProductId());
                }
            });

            TextView txt_doubleline_title = (TextView) view
                    .findViewById(mDoubleLineTitleResId[0]);
            txt_doubleline_title.setText(featuredProduct.getProductTitle());
        }

        // Sets all of HomeProduct into contents layout, except for Featured
        // Item.
        SLog.d("HOME", "count: " + mProductList.size());
        // Regular items are placed in list order, so the first matching items win the limited
        // slots.
        for (int i = 0; i < mProductList.size(); i++) {
            final HomeProduct homeProduct = mProductList.get(i);
            final String promotionId = homeProduct.getPromotionId();
            int resourcePos = 0;
            // A main flag of "Y" marks an item that is not shown as a regular movie or TV show.
            // Both type branches below also require it not to be "Y".
            String feature = homeProduct.getProductMainFlag();

            // This branch runs when slot 0 is already taken, or when the item has no promotion id
            // and no "Y" flag. With isExistFeatured set, "Y" items fail both inner checks and are
            // skipped, while items with a promotion id are placed as ordinary movies or shows.
            if ((isExistFeatured)
                    || (((promotionId == null) || (promotionId.length() <= 0)) && !feature.equals("Y"))) {
                // Movies and TV-shows.
                if (homeProduct.getProductType().equals("02")
                        && !feature.equals("Y")) {
                    // Type "02" goes into movie slots 1–3. For example, the third movie has
                    // movieCount 2 and gets resourcePos 3.
                    resourcePos = movieCount + 1; // except Feature.

                    // Only the first three movies get an image and a click handler. movieCount
                    // then stays at 3.
                    if (movieCount < 3) {
                        WebImageView img_thumbnail = (WebImageView) view.findViewById(mThumbnailResId[resourcePos]);
                        img_thumbnail.setImageSrc(homeProduct.getProductImageUrl());
                        ImageView img_thumbnail_bg = (ImageView) view.findViewById(mThumbnailBgResId[resourcePos]);
                        ((YosemiteActivity) getActivity()).dispatchWebImageView(img_thumbnail, img_thumbnail_bg);

                        LinearLayout layout = (LinearLayout) view
                                .findViewById(mLayoutResId[resourcePos]);

                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent launchIntent = DetailviewActivity
                                        .getLaunchIntentForMovies(getActivity(),
                                                homeProduct.getProductId());
                                startActivity(launchIntent);
                                ManagerFactory.createWebtrendsManager()
                                        .browseContent(
                                                "Browsing",
                                                homeProduct.getProductId());
                            }
                        });
                        movieCount++;
                    }

                    // After three movies every later one gets resourcePos 4, so this check keeps
                    // their titles out of the first TV slot.
                    if (resourcePos <= 3) {
                        TextView txt_doubleline_title = (TextView) view
                                .findViewById(mDoubleLineTitleResId[resourcePos]);
                        txt_doubleline_title.setText(homeProduct
                                .getProductTitle());
                    }
                } else if (homeProduct.getProductType().equals("01")
                        && !feature.equals("Y")) {
                    // Type "01" goes into TV slots 4–5, and it opens the TV-show detail screen
                    // rather than the movie one. Other type codes are ignored.
                    resourcePos = tvCount + 4;

                    if (tvCount < 2) {
                        WebImageView img_thumbnail = (WebImageView) view.findViewById(mThumbnailResId[resourcePos]);
                        img_thumbnail.setImageSrc(homeProduct.getProductImageUrl());
                        ImageView img_thumbnail_bg = (ImageView) view.findViewById(mThumbnailBgResId[resourcePos]);
                        ((YosemiteActivity) getActivity()).dispatchWebImageView(img_thumbnail, img_thumbnail_bg);

                        LinearLayout layout = (LinearLayout) view
                                .findViewById(mLayoutResId[resourcePos]);

                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent launchIntent = DetailviewActivity
                                        .getLaunchIntentForTVshows(
                                                getActivity(),
                                                homeProduct.getProductId());
                                startActivity(launchIntent);
                                ManagerFactory
                                        .createWebtrendsManager()
                                        .browseContent(
                                                "Browsing",
                                                homeProduct.getProductId());
                            }
                        });
                        tvCount++;
                    }

                    // tvCount stops at 2, so later shows get resourcePos 6. That equals the array
                    // length and skips the title.
                    if (resourcePos < mDoubleLineTitleResId.length) {
                        TextView txt_doubleline_title = (TextView) view
                                .findViewById(mDoubleLineTitleResId[resourcePos]);
                        txt_doubleline_title.setText(homeProduct
                                .getProductTitle());
                    }
                }
            } else if (((promotionId != null) && (promotionId.length() > 0))
                    || feature.equals("Y")) {
                // Seasonal Featured items.
                resourcePos = 0;
                // Reached only when no featured item was placed and the item has a promotion id or
                // a "Y" flag. Each such item writes to slot 0, so the last one in the list is what
                // stays shown.
                WebImageView img_thumbnail = (WebImageView) view.findViewById(mThumbnailResId[resourcePos]);
                img_thumbnail.setImageSrc(homeProduct.getProductImageUrl());
                ImageView img_thumbnail_bg = (ImageView) view.findViewById(mThumbnailBgResId[resourcePos]);
                ((YosemiteActivity) getActivity()).dispatchWebImageView(img_thumbnail, img_thumbnail_bg);

                LinearLayout layout = (LinearLayout) view
                        .findViewById(mLayoutResId[resourcePos]);

                // A promotion id opens the seasonal favorites screen and logs that id. A "Y" item
                // without one opens the movie detail screen for its product id.
                if ((promotionId != null) && (promotionId.length() > 0)) {
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent launchIntent = SeasonalFavoritesActivity
                                    .getLaunchIntent(getActivity(),
                                            promotionId);
                            startActivity(launchIntent);
                            ManagerFactory.createWebtrendsManager()
                                    .browseContent("Browsing", promotionId);
                        }
                    });
                } else {
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent launchIntent = DetailviewActivity
                                    .getLaunchIntentForMovies(getActivity(),
                                            homeProduct.getProductId());
                            startActivity(launchIntent);
                            ManagerFactory
                                    .createWebtrendsManager()
                                    .browseContent("Browsing",
                                            homeProduct.getProductId());
                        }
                    });
                }

                // resourcePos is always 0 here, so this check always passes.
                if (resourcePos < mDoubleLineTitleResId.length) {
                    TextView txt_doubleline_title = (TextView) view
                            .findViewById(mDoubleLineTitleResId[resourcePos]);
                    txt_doubleline_title.setText(homeProduct
                            .getProductTitle());
                }
            }
        }
    }
}
