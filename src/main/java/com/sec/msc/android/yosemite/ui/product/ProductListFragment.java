/*
 * Shows one page of TV-show or movie browsing, either as a fixed genre list or as a grid of
 * product thumbnails, chosen by the "subfunction" and "type" arguments. The host activity hands
 * over the product list through OnFragmentAttachedListener: it is captured in onAttach and called
 * in onCreate, and onAttach runs first. In genre mode, onCreateView empties that returned list and
 * refills it from the parallel ID and name tables. The inner adapter reads mProductList on every
 * call, so it always reflects the list's current contents. Clicks open a genre screen or a detail
 * screen based on the same two arguments, and onResume switches to a no-content view when the list
 * is null or empty.
 */
package com.sec.msc.android.yosemite.ui.product;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.TVShowMovieProduct;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.msc.android.yosemite.ui.detailview.DetailviewActivity;
import com.sec.yosemite.phone.R;

import java.util.List;

public class ProductListFragment extends Fragment implements OnImageReceivedListener {

    /**
     * Pairs with TV_GENRE_NAME_LIST by index: entry i of both arrays makes one row, and the array
     * order is the on-screen order. Both hold 21 entries. The fill loop runs over this array's
     * length and indexes the name array with the same i, so adding a genre to one array and not
     * the other throws or drops a row.
     */
    private static final String[] TV_GENRE_ID_LIST = { "C001", "C002", "C103", "C003", "C004",
            "C005", "C107", "C108", "C109", "C006", "C012", "C111",
            "C007", "C113", "C114", "C115", "C009", "C117", "C118", "C119", "C120" };

    private static final int[] TV_GENRE_NAME_LIST = { R.string.common_genre_full_action_adventure,
            R.string.common_genre_full_animation, R.string.common_genre_full_business,
            R.string.common_genre_full_comedy, R.string.common_genre_full_documentary,
            R.string.common_genre_full_drama, R.string.common_genre_full_education, R.string.common_genre_full_entertainment,
            R.string.common_genre_full_health_travel, R.string.common_genre_full_horror,
            R.string.common_genre_full_international, R.string.common_genre_full_lifestyle,
            R.string.common_genre_full_music, R.string.common_genre_full_news, R.string.common_genre_full_outdoors_nature,
            R.string.common_genre_full_reality, R.string.common_genre_full_sci_fantasy, R.string.common_genre_full_shopping,
            R.string.common_genre_full_sports, R.string.common_genre_full_talk, R.string.common_genre_full_other };

    /**
     * Pairs with MOVIE_GENRE_NAME_LIST by index in the same way, with 12 entries each. For
     * example, index 8 pairs "C008" with the romance string, and getGenreDefaultDrawableId maps
     * that ID to the romance icon.
     */
    private static final String[] MOVIE_GENRE_ID_LIST = { "C001", "C002", "C003", "C004", "C005", "C006", "C012", "C007", "C008",
            "C009", "C010", "C120" };

    private static final int[] MOVIE_GENRE_NAME_LIST = { R.string.common_genre_full_action_adventure, R.string.common_genre_full_animation,
            R.string.common_genre_full_comedy, R.string.common_genre_full_documentary, R.string.common_genre_full_drama,
            R.string.common_genre_full_horror, R.string.common_genre_full_international, R.string.common_genre_full_music,
            R.string.common_genre_full_romance, R.string.common_genre_full_sci_fantasy, R.string.common_genre_full_thriller, R.string.common_genre_full_other };

    private GridView mGridView = null;
    /**
     * Root of the inflated layout. It stays null when onCreateView returns early, and in that case
     * showNoContentsView does nothing.
     */
    private View mView = null;
    /**
     * Compared against "01" and "02". Genre mode treats any value other than "01" as movies.
     */
    private String mProductType = null;
    private String mSubfunction = null;
    private ProductListFragmentAdapter mAdapter = null;
    private List<TVShowMovieProduct> mProductList = null;
    private OnFragmentAttachedListener mOnFragmentAttachedListener = null;
    private boolean isExpired = false;

    /**
     * Created fresh in each getView call and never set as a view tag, so it only groups one row's
     * views for that call.
     */
    static class ViewHolder {
        TextView textView = null;
        ImageView imageViewBg = null;
        WebImageView imageView = null;
        String url = "";
        int position = 0;
    }

    public static interface OnFragmentAttachedListener {
        /**
         * Returns the list that this fragment keeps and displays. In genre mode the fragment
         * clears and refills the returned list in place.
         */
        public List<TVShowMovieProduct> onFragmentAttached(String subfunction, Fragment fragment);
    }

    @Override
    public void onImageReceived(String backdropImageUrl) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // If the activity does not implement the interface, only a log line is written. The
        // listener stays null, onCreate gets no list, and the grid stays empty, so onResume shows
        // the no-content view.
        try {
            mOnFragmentAttachedListener = (OnFragmentAttachedListener) activity;
        } catch (ClassCastException e) {
            SLog.d("PRODUCT", "Activity should implement onFragmentAttachedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle, because getArguments() returns
        // null otherwise and these calls would throw.
        mProductType = getArguments().getString("type");
        mSubfunction = getArguments().getString("subfunction");
        if (null != mOnFragmentAttachedListener) {
            mProductList = mOnFragmentAttachedListener.onFragmentAttached(mSubfunction, this);
        }

        if (null != mProductList) {
            SLog.d("PRODUCT", "FRAGMENT CREATED with " + mProductType + " " + mSubfunction + " " + mProductList.size());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;

        mAdapter = new ProductListFragmentAdapter(getActivity());

        // Any other subfunction, including null, takes the thumbnail-grid branch below.
        if ("genres".equals(mSubfunction)) {
            if ("01".equals(mProductType)) {
                // With no list, null is returned, so the fragment has no view. mView also stays
                // null, so the later showNoContentsView call cannot show anything.
                if (null == mProductList) {
                    return view;
                }
                // Whatever the host supplied is discarded and replaced in place. For type "01" the
                // list ends up with exactly the 21 TV genres in table order.
                mProductList.clear();
                for (int i = 0; i < TV_GENRE_ID_LIST.length; i++) {

                    TVShowMovieProduct genreListItem = new TVShowMovieProduct();
                    genreListItem.setGenreId(TV_GENRE_ID_LIST[i]);
                    genreListItem.setGenreName(getResources().getString(TV_GENRE_NAME_LIST[i]));
                    mProductList.add(genreListItem);

                }
            } else {
                // Reached for "02" and also for any other or missing type, all of which get the 12
                // movie genres.
                if (null == mProductList) {
                    return view;
                }
                mProductList.clear();
                for (int i = 0; i < MOVIE_GENRE_ID_LIST.length; i++) {

                    TVShowMovieProduct genreListItem = new TVShowMovieProduct();
                    genreListItem.setGenreId(MOVIE_GENRE_ID_LIST[i]);
                    genreListItem.setGenreName(getResources().getString(MOVIE_GENRE_NAME_LIST[i]));
                    mProductList.add(genreListItem);

                }
            }
            mView = inflater.inflate(R.layout.product_list_genres_layout_f, container, false);
            ListView listView = (ListView) mView.findViewById(R.id.product_list_genres_listview);
            listView.setAdapter(mAdapter);
            listView.setOnItemClickListener(onItemClickListener);
        } else {
            mView = inflater.inflate(R.layout.product_list_layout_f, container, false);
            mGridView = (GridView) mView.findViewById(R.id.product_list_gridview);

            // Sets 5 columns in landscape and 3 otherwise, but only for types "01" and "02". Other
            // types keep the column count defined in the layout.
            Configuration config = getActivity().getResources().getConfiguration();
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if ("01".equals(mProductType)) {
                    setGridViewColumns(5);
                } else if ("02".equals(mProductType)) {
                    setGridViewColumns(5);
                }
            } else {
                if ("01".equals(mProductType)) {
                    setGridViewColumns(3);
                } else if ("02".equals(mProductType)) {
                    setGridViewColumns(3);
                }
            }

            // The adapter was created earlier with no data of its own. It reads mProductList
            // directly, so the list only has to be filled before the grid draws.
            mGridView.setAdapter(mAdapter);
            mGridView.setOnItemClickListener(onItemClickListener);
        }

        view = mView;

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a list that was emptied while the fragment was paused also gets
        // the no-content view.
        if (null == mProductList || 0 == mProductList.size()) {
            showNoContentsView();
        }
    }

    /**
     * Shared by the genre ListView and the thumbnail GridView. position indexes the adapter, which
     * is the same as mProductList.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if ("genres".equals(mSubfunction) && null != mAdapter.getItem(position)) {
                // The genre's ID and display name come from the genre entries built in
                // onCreateView. The current type is passed through, together with the fixed value
                // "01".
                Intent intent = GenresActivity.getLaunchIntentForGenre(getActivity(),
                        ((TVShowMovieProduct) mAdapter.getItem(position)).getGenreId(), mProductType, "01",
                        ((TVShowMovieProduct) mAdapter.getItem(position)).getGenreName());
                startActivity(intent);

            } else {
                // Only "01" and "02" launch a detail screen. Other types start nothing.
                if ("01".equals(mProductType) && null != mAdapter.getItem(position)) {
                    Intent intent = DetailviewActivity.getLaunchIntentForTVshows(getActivity(),
                            ((TVShowMovieProduct) mAdapter.getItem(position)).getProductId());
                    startActivity(intent);
                } else if ("02".equals(mProductType) && null != mAdapter.getItem(position)) {
                    Intent intent = DetailviewActivity.getLaunchIntentForMovies(getActivity(),
                            ((TVShowMovieProduct) mAdapter.getItem(position)).getProductId());
                    startActivity(intent);
                }

                // Runs for every non-genre click, after any detail launch and whatever the type,
                // and reports the item's product ID.
                ManagerFactory.createWebtrendsManager().browseContent("Browsing", ((TVShowMovieProduct) mAdapter.getItem(position)).getProductId());
            }
        }
    };

    /**
     * Public, so it can be called from outside. Before onCreateView has set mView it does nothing.
     * Type "01" gets the TV-show image and every other type gets the movie image.
     */
    public void showNoContentsView() {
        if (mView != null) {
            View itemGridView = mView.findViewById(R.id.product_list_gridview);
            itemGridView.setVisibility(View.GONE);

            RelativeLayout layout = (RelativeLayout) mView.findViewById(R.id.product_list_nocontent_layout);
            layout.setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) mView.findViewById(R.id.product_list_nocontent_image);
            if ("01".equals(mProductType)) {
                imageView.setImageResource(R.drawable.yosemite_nocontents_tvshows);
            } else {
                imageView.setImageResource(R.drawable.yosemite_nocontents_movie);
            }
        }
    }

    /**
     * mGridView is set only in onCreateView's grid branch. Calling this earlier, or in genre mode,
     * dereferences null.
     */
    public void setGridViewColumns(int num) {
        mGridView.setNumColumns(num);
    }

    /**
     * Has no data of its own. Every method reads the outer mProductList, so a null list counts as
     * zero items.
     */
    public class ProductListFragmentAdapter extends BaseAdapter {
        private LayoutInflater mInflater = null;

        private ProductListFragmentAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return null != mProductList ? mProductList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null when there is no list. Otherwise an out-of-range position throws from
            // List.get.
            return null != mProductList ? mProductList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A position past the end of the list binds an empty product instead of throwing, so
            // that row shows blank values.
            TVShowMovieProduct tvshowMovieProduct = (null != mProductList && mProductList.size() > position) ? mProductList.get(position)
                    : new TVShowMovieProduct();

            ViewHolder holder = new ViewHolder();

            if ("genres".equals(mSubfunction)) {
                // convertView is reused without checking its layout. This holds because one
                // fragment's subfunction and type are fixed, so every row of an adapter comes from
                // the same layout.
                view = (null == convertView) ? mInflater.inflate(R.layout.product_list_genres_i, null) : convertView;

                holder.textView = (TextView) view.findViewById(R.id.product_list_genres_textview);
                holder.textView.setText(tvshowMovieProduct.getGenreName());

                holder.imageViewBg = (ImageView) view.findViewById(R.id.product_list_genres_imageview);
                if (null != mProductList) {
                    if (null != mProductList.get(position)) {
                        // The row's background comes from the genre-ID mapping below, not from a
                        // downloaded image.
                        holder.imageViewBg.setImageResource(getGenreDefaultDrawableId(mProductList.get(position).getGenreId()));
                    }
                }
            } else {
                // For a type other than "01" or "02", view stays as convertView and the holder
                // fields stay null. The null checks below skip the text and image for that case.
                if ("01".equals(mProductType)) {
                    view = (null == convertView) ? mInflater.inflate(R.layout.product_list_tvshow_thumbnail_i, null) : convertView;
                    holder.imageViewBg = (ImageView) view.findViewById(R.id.product_list_tvshow_thumbnail_background_imageview);
                    holder.textView = (TextView) view.findViewById(R.id.product_list_tvshow_thumbnail_textview);
                    holder.imageView = (WebImageView) view.findViewById(R.id.product_list_tvshow_thumbnail_imageview);
                } else if ("02".equals(mProductType)) {
                    view = (null == convertView) ? mInflater.inflate(R.layout.product_list_movie_thumbnail_i, null) : convertView;
                    holder.imageViewBg = (ImageView) view.findViewById(R.id.product_list_movie_thumbnail_background_imageview);
                    holder.textView = (TextView) view.findViewById(R.id.product_list_movie_thumbnail_textview);
                    holder.imageView = (WebImageView) view.findViewById(R.id.product_list_movie_thumbnail_imageview);
                }

                // The URL is kept only in the local holder. The image is loaded through
                // setImageSrc below, and then both image views are handed to the host activity,
                // which must be a YosemiteActivity.
                holder.url = tvshowMovieProduct.getProductImageUrl();

                if (null != holder.textView) {
                    holder.textView.setText(tvshowMovieProduct.getProductTitle());
                }

                if (null != holder.imageView) {
                    holder.imageView.setImageSrc(tvshowMovieProduct.getProductImageUrl());
                }

                ((YosemiteActivity) getActivity()).dispatchWebImageView(holder.imageView, holder.imageViewBg);
            }


            return view;
        }
    }

    /**
     * Accepts both the C0xx IDs used by movie genres and the C1xx IDs used by TV genres. For
     * example, "C002" and "C102" both give the animated icon. Any ID not listed, such as "C121" or
     * null, keeps the "others" default, which "C011" and "C120" also map to explicitly. No ID
     * appears in two branches, so the order of the checks does not change the result.
     */
    public int getGenreDefaultDrawableId(String genreId) {
        int resId = R.drawable.genre_icon_14_others;

        if ("C001".equals(genreId) || "C101".equals(genreId)) {
            resId = R.drawable.genre_icon_01_action_adventure;
        } else if ("C002".equals(genreId) || "C102".equals(genreId)) {
            resId = R.drawable.genre_icon_02_animated;
        } else if ("C103".equals(genreId)) {
            resId = R.drawable.genre_icon_03_business;
        } else if ("C003".equals(genreId) || "C104".equals(genreId)) {
            resId = R.drawable.genre_icon_04_comedy;
        } else if ("C004".equals(genreId) || "C105".equals(genreId)) {
            resId = R.drawable.genre_icon_05_documentary;
        } else if ("C005".equals(genreId) || "C106".equals(genreId)) {
            resId = R.drawable.genre_icon_06_drama;
        } else if ("C107".equals(genreId)) {
            resId = R.drawable.genre_icon_07_educational;
        } else if ("C108".equals(genreId)) {
            resId = R.drawable.genre_icon_08_entertainment;
        } else if ("C109".equals(genreId)) {
            resId = R.drawable.genre_icon_09_health_travel;
        } else if ("C006".equals(genreId) || "C110".equals(genreId)) {
            resId = R.drawable.genre_icon_10_horror;
        } else if ("C111".equals(genreId)) {
            resId = R.drawable.genre_icon_11_lifestyle;
        } else if ("C007".equals(genreId) || "C112".equals(genreId)) {
            resId = R.drawable.genre_icon_12_music_musical;
        } else if ("C113".equals(genreId)) {
            resId = R.drawable.genre_icon_13_news;
        } else if ("C011".equals(genreId) || "C120".equals(genreId)) {
            resId = R.drawable.genre_icon_14_others;
        } else if ("C114".equals(genreId)) {
            resId = R.drawable.genre_icon_15_outdoor_nature;
        } else if ("C115".equals(genreId)) {
            resId = R.drawable.genre_icon_16_reality;
        } else if ("C008".equals(genreId)) {
            resId = R.drawable.genre_icon_17_romance;
        } else if ("C009".equals(genreId) || "C116".equals(genreId)) {
            resId = R.drawable.genre_icon_18_scifi_fantasy;
        } else if ("C117".equals(genreId)) {
            resId = R.drawable.genre_icon_19_shopping;
        } else if ("C118".equals(genreId)) {
            resId = R.drawable.genre_icon_20_sport;
        } else if ("C119".equals(genreId)) {
            resId = R.drawable.genre_icon_21_talk;
        } else if ("C010".equals(genreId)) {
            resId = R.drawable.genre_icon_22_thriller;
        } else if ("C012".equals(genreId)) {
            resId = R.drawable.genre_icon_23_international;
        }

        return resId;
    }

    public boolean getIsExpired() {
        return isExpired;
    }

}
