/*
 * Fragment that shows one favorites category in either a grid or a list, fed page by page by its
 * host activity. The activity must implement the three listener interfaces below and be a
 * FavoritePagerActivity, whose screen view type picks the first adapter in onCreateView. Data
 * arrives through setDataList and is appended to one shared list that is handed to whichever
 * adapter is current. In remove mode, taps and the select-all row change the checked flags and the
 * adapter's deleteCount, and onRemoveAllBtnChanged sends the resulting label back to the activity.
 * setTargetAdapter, setNoContent and setRemoveMode use views from onCreateView, so they only work
 * after it has run.
 */
package com.sec.msc.android.yosemite.ui.favorite;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.webtrends.IWebtrendsManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.FavoriteChannelProduct;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.FavoriteEntity;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.FavoriteProduct;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter;
import com.sec.msc.android.yosemite.ui.detailview.DetailviewActivity;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FavoriteDetailFragment extends Fragment implements IFavoriteDetailFragment,
        BaseFavoriteDetailAdapter.OnRemoveAllBtnChangedListener {

    private static final String LOG_TAG = FavoriteDetailFragment.class.getSimpleName();

    /**
     * All three are the host activity itself, cast in onAttach.
     */
    private OnUpdateRemoveModeListener mRemoveModeListener;
    private OnRequestListener mFragmentListener;
    private OnRefreshDataListener mRefreshDataListener;

    /**
     * The adapter for the other view type is kept in mPreAdapter, so switching between grid and
     * list reuses both adapters and the scroll listeners already on them.
     */
    private BaseFavoriteDetailAdapter mCurAdapter;
    private BaseFavoriteDetailAdapter mPreAdapter;

    /**
     * The single list that holds every page received so far; both adapters are given this same
     * reference.
     */
    private List<FavoriteEntity> favoriteDataList = new ArrayList<FavoriteEntity>();
    private IWebtrendsManager mWebtrendsManager = ManagerFactory.createWebtrendsManager();

    private ListView mFavoriteList;
    private GridView mFavoriteGrid;
    private RelativeLayout mCategoryDeleteLayout;
    private CheckBox mRemoveAllCheckBox;
    private ImageView mNoContentImage;
    private RelativeLayout mNoContentLayout;

    private boolean mIsNoContent;
    private boolean mIsRemoveMenu;
    /**
     * Starts at -1, which matches no view type, so the first setTargetAdapter call always creates
     * an adapter.
     */
    private int mViewType = -1;

    private int mLastItemIndex;
    /**
     * Updated by each setDataList call and passed to adapters so they know whether more pages
     * remain.
     */
    private boolean mIsLastData = true;

    public static FavoriteDetailFragment newInstance() {
        SLog.d(LOG_TAG, "Instance is generated");
        FavoriteDetailFragment frag = new FavoriteDetailFragment();
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        SLog.d(LOG_TAG, "Fragment attached");

        // The three casts run in order, so if the activity lacks one interface, the listeners
        // after it stay null and the failure is only logged.
        try {
            mFragmentListener = (OnRequestListener) activity;
            mRemoveModeListener = (OnUpdateRemoveModeListener) activity;
            mRefreshDataListener = (OnRefreshDataListener) activity;
        } catch (ClassCastException e) {
            SLog.d(LOG_TAG, "Activity should implement onProductAdapterAttachedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SLog.d(LOG_TAG, "onCreateView is called");
        View contentView = inflater.inflate(R.layout.favorite_detail_fragment_thumbnail_layout_f, container, false);
        mFavoriteGrid = (GridView) contentView.findViewById(R.id.favorite_common_grid);

        mFavoriteList = (ListView) contentView.findViewById(R.id.favorite_common_list);
        mCategoryDeleteLayout = (RelativeLayout) contentView.findViewById(R.id.favorite_grid_category_delete_layout);
        mRemoveAllCheckBox = (CheckBox) contentView.findViewById(R.id.favorite_grid_category_delete_chcekbox);

        mNoContentLayout = (RelativeLayout) contentView.findViewById(R.id.favorite_nocontent_layout);
        mNoContentImage = (ImageView) contentView.findViewById(R.id.favorite_nocontent_image);

        // Builds or reuses the adapter for the activity's current view type. This must run before
        // setNoContent, which reads the subFunction argument and the views just found.
        setTargetAdapter(((FavoritePagerActivity) getActivity()).mScreenViewType);
        setNoContent(mIsNoContent);
        return contentView;
    }

    @Override
    public void setDataList(Collection<? extends FavoriteEntity> data, boolean isTotalContentReceived) {
        // Appends rather than replaces, so each page adds to the pages before it;
        // clearFavoriteDataList empties the list.
        favoriteDataList.addAll(data);
        mIsLastData = isTotalContentReceived;

        if (mCurAdapter != null) {
            SLog.d(LOG_TAG, "setArrayList");
            mCurAdapter.setDataList(favoriteDataList, mIsLastData);

            // Keeps select-all in effect across paging: if 20 items were all checked and 10 more
            // arrive, setAllChecked marks all 30 and sets deleteCount to 30.
            if (mRemoveAllCheckBox.isEnabled() && mRemoveAllCheckBox.isChecked()) {
                mCurAdapter.setAllChecked(true);
            }

            mCurAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshImageData() {
        if (mCurAdapter != null) {
            mCurAdapter.notifyDataSetChanged();
        }
    }

    protected int getCurrentPosition() {
        SLog.d(LOG_TAG, "FavoriteDetailGridFragment getCurrentPosition");
        // Returns -1 when the grid is absent, in which case setCurrentPosition does nothing with
        // it.
        int currentPosition = -1;

        if (mFavoriteGrid != null) {
            currentPosition = mFavoriteGrid.getFirstVisiblePosition();
        }

        return currentPosition;
    }

    protected void setCurrentPosition(int currentPosition) {
        if (mFavoriteGrid != null) {
            mFavoriteGrid.setSelection(currentPosition);
        }
    }

    @Override
    public void setColumnNum(String currentMenuTag) {
        int columnsNum = 0;
        // Reads the first visible position before the column count changes and restores it
        // afterwards, so the grid does not jump back to the top.
        int currentPosition = getCurrentPosition();

        // The tag comes from the subFunction argument; a tag that matches none of the three leaves
        // columnsNum at 0.
        if (currentMenuTag.equals("favoriteTvshows")) {
            columnsNum = getResources().getInteger(R.integer.favorite_tvshow_columnnum);
        } else if (currentMenuTag.equals("favoriteMovies")) {
            columnsNum = getResources().getInteger(R.integer.favorite_movies_columnnum);
        } else if (currentMenuTag.equals("favoriteChannels")) {
            columnsNum = getResources().getInteger(R.integer.favorite_channels_columnnum);
        }

        if (mFavoriteGrid != null) {
            mFavoriteGrid.setNumColumns(columnsNum);
        }

        setCurrentPosition(currentPosition);
    }

    @Override
    public void setRemoveMode(boolean isRemoveMode) {
        mIsRemoveMenu = isRemoveMode;
        // The adapter resets its deleteCount, so each remove session starts with nothing counted,
        // and its views pick up checkbox visibility on the next redraw.
        mCurAdapter.setRemoveMode(isRemoveMode);

        if (isRemoveMode) {
            // The fragment listens only while remove mode is on; leaving it unregisters the
            // fragment.
            mCurAdapter.setOnRemoveAllBtnChangedListener(this);

            mCategoryDeleteLayout.setVisibility(View.VISIBLE);

            mRemoveAllCheckBox.setEnabled(true);
            mRemoveAllCheckBox.setChecked(false);

            // A tap anywhere on the select-all row flips the checkbox, applies that state to every
            // entity and redraws, so the adapter's listener call also updates the activity's
            // label.
            mCategoryDeleteLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    FavoriteDetailFragment.this.mRemoveAllCheckBox.setChecked(!FavoriteDetailFragment.this.mRemoveAllCheckBox
                            .isChecked());
                    FavoriteDetailFragment.this.mCurAdapter
                            .setAllChecked(FavoriteDetailFragment.this.mRemoveAllCheckBox
                                    .isChecked());
                    FavoriteDetailFragment.this.mCurAdapter.notifyDataSetChanged();
                }
            });
        } else {
            mCurAdapter.setOnRemoveAllBtnChangedListener(null);
            mRemoveAllCheckBox.setEnabled(false);
            mCategoryDeleteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Syncs the select-all checkbox and builds the label for the activity. A count of 0 gives the
     * prompt string and isRemoving false; otherwise the count is formatted into the selected
     * string, for example 3 gives that format filled with 3, with isRemoving true.
     */
    @Override
    public void onRemoveAllBtnChanged(boolean isChecked, int removeCount) {
        mRemoveAllCheckBox.setChecked(isChecked);
        boolean isRemoving = true;

        String text = "";
        if (removeCount == 0) {
            text = getActivity().getResources().getString(R.string.favorite_select_contents);
            isRemoving = false;
        } else {
            String format = getString(R.string.favorite_selected);
            text = String.format(format, removeCount);
        }

        mRemoveModeListener.updateRemoveItem(text, isRemoving);
    }

    @Override
    public List<FavoriteEntity> getRemoveList() {
        // Returns null when no adapter exists yet, which can happen before onCreateView.
        return mCurAdapter != null ? mCurAdapter.getRemoveList() : null;
    }

    @Override
    public void setTargetAdapter(int viewType) {
        SLog.d(LOG_TAG, "setTargetAdapter is called");

        // The first change creates an adapter and keeps the old one, which is null at first, in
        // mPreAdapter; the second change finds mPreAdapter still null, so it creates the other
        // type's adapter and keeps the first. From then on, changes swap the two. This pairing
        // assumes the type alternates between 0 and 1.
        if (mViewType != viewType) {
            mViewType = viewType;

            if (mPreAdapter == null) {
                mPreAdapter = mCurAdapter;

                switch (mViewType) {
                    case 0:
                        mCurAdapter = new FavoriteDetailGridAdapter(getActivity(),
                                R.layout.favorite_detail_fragment_thumbnail_i, favoriteDataList, mIsLastData);
                        break;
                    case 1:
                        mCurAdapter = new FavoriteDetailListAdapter(getActivity(),
                                R.layout.favorite_detail_fragment_list_i, favoriteDataList, mIsLastData);
                        break;
                }

                // Only newly created adapters get this listener; an adapter that is swapped back
                // in still has the one it was given here.
                mCurAdapter.setOnScrollBottomReachedListener(new BaseLoadingAdapter.OnScrollBottomReachedListener() {
                    @Override
                    public void onScrollBottomReached() {
                        SLog.d(LOG_TAG, "onScrollBottomReached is called");
                        // Asks the activity for the next page of this fragment's category when the
                        // user scrolls to the bottom.
                        mFragmentListener.requestMetaData(getArguments("subFunction"));
                    }
                });
            } else {
                BaseFavoriteDetailAdapter temp;
                temp = mPreAdapter;
                mPreAdapter = mCurAdapter;
                mCurAdapter = temp;
                // The reused adapter may have missed pages added while it was hidden, so it is
                // handed the current list and last-data flag.
                mCurAdapter.setDataList(favoriteDataList, mIsLastData);
            }
        } else {
            mCurAdapter.setDataList(favoriteDataList, mIsLastData);
        }

        // Shows only the view for the current type and attaches the adapter and click handler to
        // it. The grid's column count is set before its adapter.
        switch (mViewType) {
            case 0:
                if (mFavoriteGrid != null) {
                    mFavoriteGrid.setVisibility(View.VISIBLE);
                }

                // The grid is null-checked, but the list is not.
                mFavoriteList.setVisibility(View.GONE);

                setColumnNum(getArguments("subFunction"));
                if (mFavoriteGrid != null) {
                    mFavoriteGrid.setAdapter(mCurAdapter);
                    mFavoriteGrid.setOnItemClickListener(itemClickListener);
                }
                break;
            case 1:
                mFavoriteList.setVisibility(View.VISIBLE);
                if (mFavoriteGrid != null) {
                    mFavoriteGrid.setVisibility(View.GONE);
                }

                mFavoriteList.setAdapter(mCurAdapter);
                mFavoriteList.setOnItemClickListener(itemClickListener);
                break;
        }
    }

    @Override
    public void clearFavoriteDataList() {
        favoriteDataList.clear();
        // Passes true as the last-data flag, so the emptied adapter does not treat the list as
        // having more pages to load.
        mCurAdapter.setDataList(favoriteDataList, true);
    }

    @Override
    public int measureFavoriteDataListSize() {
        return favoriteDataList.size();
    }

    @Override
    public boolean isNoContent() {
        return mIsNoContent;
    }

    @Override
    public int getLastItemIndex() {
        return mLastItemIndex;
    }

    @Override
    public void setLastItemIndex(int lastItemIndex) {
        this.mLastItemIndex = lastItemIndex;
    }

    @Override
    public void setNoContent(boolean isNoContents) {
        this.mIsNoContent = isNoContents;

        // Picks the empty-state image from the subFunction tag; an unmatched tag leaves whatever
        // image was already there.
        if (mIsNoContent) {
            mNoContentLayout.setVisibility(View.VISIBLE);

            String curTag = getArguments("subFunction");
            if (curTag.equals("favoriteTvshows")) {
                mNoContentImage.setImageResource(R.drawable.yosemite_nocontents_tvshows);
            } else if (curTag.equals("favoriteMovies")) {
                mNoContentImage.setImageResource(R.drawable.yosemite_nocontents_movie);
            } else if (curTag.equals("favoriteChannels")) {
                mNoContentImage.setImageResource(R.drawable.yosemite_nocontents_channels);
            }
        } else {
            // Uses INVISIBLE rather than GONE, so the empty-state layout still takes up its space
            // in the layout.
            mNoContentLayout.setVisibility(View.INVISIBLE);
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

            Intent intent = null;
            // The tag is whatever the adapter stored in drawItemView; the grid adapter stores its
            // GridViewHolder, a subclass of ViewHolder.
            BaseFavoriteDetailAdapter.ViewHolder viewHolder = (BaseFavoriteDetailAdapter.ViewHolder) v.getTag();

            // In remove mode a tap only toggles selection: the checkbox, the entity's checked flag
            // and deleteCount change together, and nothing is opened.
            if (mIsRemoveMenu) {
                viewHolder.deleteCheckbox.setChecked(!viewHolder.deleteCheckbox.isChecked());
                FavoriteEntity favoriteEntity = (FavoriteEntity) parent.getItemAtPosition(position);
                favoriteEntity.setChecked(viewHolder.deleteCheckbox.isChecked());

                if (viewHolder.deleteCheckbox.isChecked()) {
                    // The first argument becomes true once the new count equals the list size;
                    // with 5 items and 4 checked, checking the fifth gives 5 == 5, which checks
                    // select-all.
                    FavoriteDetailFragment.this.onRemoveAllBtnChanged((mCurAdapter.deleteCount.incrementAndGet() == favoriteDataList
                            .size()), mCurAdapter.deleteCount.get());
                    SLog.d(LOG_TAG, "deleteCount : " + mCurAdapter.deleteCount + "getCount() : " + favoriteDataList.size());
                } else {
                    FavoriteDetailFragment.this.onRemoveAllBtnChanged((mCurAdapter.deleteCount.decrementAndGet() == favoriteDataList
                            .size()), mCurAdapter.deleteCount.get());
                    SLog.d(LOG_TAG, "deleteCount : " + mCurAdapter.deleteCount + "getCount() : " + favoriteDataList.size());
                }
            } else {
                // In normal mode the item's product type picks the screen to open. For "01" the
                // entity is a FavoriteProduct, and a "Y" new-episode flag first tells the activity
                // to refresh its data.
                if (viewHolder.productType.equals("01")) {
                    FavoriteProduct item = (FavoriteProduct) parent.getItemAtPosition(position);
                    if (item.getNewEpisodeExistYn().equalsIgnoreCase("Y")) {
                        mRefreshDataListener.checkRefreshData(true);
                    }
                    intent = DetailviewActivity.getLaunchIntentForTVshows(getActivity(), viewHolder.productId);
                    getActivity().startActivity(intent);
                } else if (viewHolder.productType.equals("02")) {

                    intent = DetailviewActivity.getLaunchIntentForMovies(getActivity(), viewHolder.productId);
                    getActivity().startActivity(intent);
                } else if (viewHolder.productType.equals("04")) {
                    FavoriteChannelProduct item = (FavoriteChannelProduct) parent.getItemAtPosition(position);
                    intent = FavoriteEPGActivity.getLaunchIntent(getActivity(), viewHolder.imageUrl,
                            item.getHeadendId(), item.getSourceId(), item.getChannelDeviceType(), item.getChannelNumber());
                    getActivity().startActivity(intent);
                }
                // The tracking call runs for every normal-mode tap, including a type such as "03"
                // that opens no screen here.
                ManagerFactory.createWebtrendsManager().selectFavorites("SelectFavorite", viewHolder.favoritePath,
                        viewHolder.productId);
            }
        }
    };

    @Override
    public String getArguments(String tag) {
        // Reads a string from the fragment's argument bundle, which must have been set before this
        // is called.
        return getArguments().getString(tag);
    }

    interface OnRequestListener {
        void requestMetaData(String tag);
    }

    interface OnUpdateRemoveModeListener {
        void updateRemoveItem(String text, boolean isRemoving);
    }

    interface OnRefreshDataListener {
        void checkRefreshData(boolean isRefresh);
    }
}
