/*
 * Shows one category of purchase history as a paged list, with purchased-only and rented-only
 * toggles. An item click opens either a season view or a detail view, and the play button hands
 * the item to the listener's jumpToCPManager. onCreateView wires the subtitle, toggles, adapter
 * and empty-state views, and these must exist before setNoContent, notifyDataSetChanged or
 * changeSubTitle run. Pages of twenty items are requested through the listener, first from
 * onResume and then whenever the adapter reports that the bottom was reached. Each response
 * returns through parseReponseMetaDataOnFragment into setDataList, which appends the items and
 * tells the adapter whether the end was reached.
 */
package com.sec.msc.android.yosemite.ui.purchased_de.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IPurchaseHistory;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PurchaseHistoryItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PurchaseHistoryMetaData;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter;
import com.sec.msc.android.yosemite.ui.purchased_de.PurchasedContentActivity;
import com.sec.msc.android.yosemite.ui.purchased_de.adapter.BasePurchasedListAdapter;
import com.sec.msc.android.yosemite.ui.purchased_de.adapter.PurchasedCommonListAdapter;
import com.sec.msc.android.yosemite.ui.purchased_de.common.PurchasedUtils;
import com.sec.msc.android.yosemite.ui.purchased_de.common.PurchasedVideoPlayerReceiver;
import com.sec.msc.android.yosemite.ui.purchased_de.cp.PurchasedCPItem;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;

public class PurchasedCommonFragment extends BasePurchasedFragment<PurchaseHistoryItem> {
    private static final String LOG_TAG = PurchasedCommonFragment.class.getSimpleName();
    private PurchasedCommonListAdapter mAdapter;
    private TextView mSubTitle;
    private RelativeLayout mNoContentLayout;
    private ImageView mNoContentImage;

    /**
     * The category is kept in the arguments bundle so it survives fragment re-creation;
     * setNoContent reads it back to pick the empty-state image.
     */
    public static IPurchasedListFragment newInstance(final PurchasedContentActivity.CATEGORY_TYPE categoryType) {
        PurchasedCommonFragment frag = new PurchasedCommonFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PURCHASED_ARG_CATEGORY_TYPE, categoryType);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        SLog.d(LOG_TAG, "onCreateView is called");
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        View contentView = inflater.inflate(R.layout.purchased_de_list_detail_f, container, false);
        this.setSubTitleView(contentView);
        this.setPurchaseTypeView(contentView);
        this.setPurchasedListView(contentView);
        this.setNoContentView(contentView);
        return contentView;
    }

    private void setSubTitleView(final View contentView) {
        this.mSubTitle = (TextView) contentView.findViewById(R.id.purchased_subtitle);
        this.mSubTitle.setText(R.string.purchased_sorted_by_date);
    }

    private void setPurchaseTypeView(final View contentView) {
        LinearLayout purchasedOnly_layout = (LinearLayout) contentView
                .findViewById(R.id.purchased_purchased_only_chcekbox_layout);
        LinearLayout rentedOnly_layout = (LinearLayout) contentView
                .findViewById(R.id.purchased_rented_only_chcekbox_layout);

        final CheckBox purchasedOnly_checkBox = (CheckBox) contentView
                .findViewById(R.id.purchased_purchased_only_chcekbox);
        final CheckBox rentedOnly_checkBox = (CheckBox) contentView
                .findViewById(R.id.purchased_rented_only_chcekbox);

        purchasedOnly_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles this box and always unchecks the other, so at most one filter is active,
                // and unchecking falls back to ALL_CONTENTS. Each click reloads from the first
                // page through requestMetaData(PURCHASED_TYPE).
                purchasedOnly_checkBox.setChecked(!purchasedOnly_checkBox.isChecked());
                rentedOnly_checkBox.setChecked(false);

                if (purchasedOnly_checkBox.isChecked()) {
                    PurchasedCommonFragment.this.requestMetaData(PurchasedContentActivity.PURCHASED_TYPE.PURCHASED_ONLY);
                } else {
                    PurchasedCommonFragment.this.requestMetaData(PurchasedContentActivity.PURCHASED_TYPE.ALL_CONTENTS);
                }
            }
        });

        rentedOnly_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mirror of the purchased-only handler, with the roles of the two boxes swapped.
                rentedOnly_checkBox.setChecked(!rentedOnly_checkBox.isChecked());
                purchasedOnly_checkBox.setChecked(false);

                if (rentedOnly_checkBox.isChecked()) {
                    PurchasedCommonFragment.this.requestMetaData(PurchasedContentActivity.PURCHASED_TYPE.RENTED_ONLY);
                } else {
                    PurchasedCommonFragment.this.requestMetaData(PurchasedContentActivity.PURCHASED_TYPE.ALL_CONTENTS);
                }
            }
        });
    }

    private void setPurchasedListView(final View contentView) {
        ListView listView;
        listView = (ListView) contentView.findViewById(R.id.purchased_common_list);
        // Passes the base class's own list object, the same one setPurchasedContentList appends to
        // and whose size sets the next page offset.
        this.mAdapter = new PurchasedCommonListAdapter(getActivity(), R.layout.purchased_de_listview_i,
                this.getPurchasedContentList(), false);
        this.mAdapter.setOnScrollBottomReachedListener(new BaseLoadingAdapter.OnScrollBottomReachedListener() {

            @Override
            public void onScrollBottomReached() {
                SLog.d(LOG_TAG, "onScrollBottomReached is called");
                // Fetches the next page; requestPurchaseHistory derives its offset from the
                // current list size, so it continues where the last page ended.
                PurchasedCommonFragment.this.requestMetaData();
            }
        });
        this.mAdapter.setOnClickPlayButtonListener(new BasePurchasedListAdapter.OnClickPlayButtonListener<PurchaseHistoryItem>() {

            @Override
            public void onClickPlayButton(final PurchaseHistoryItem purchasedHistoryItem) {
                // The list item is wrapped in a PurchasedCPItem before it is passed to the host.
                PurchasedCPItem purchasedCPItem = new PurchasedCPItem.Builder(purchasedHistoryItem).build();
                PurchasedCommonFragment.this.mFragmentListener.jumpToCPManager(purchasedCPItem);
            }
        });
        listView.setAdapter(this.mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PurchaseHistoryItem purchaseHistoryItem = (PurchaseHistoryItem) parent.getItemAtPosition(position);
                // The episode count decides whether the row is a season purchase, which opens the
                // season view instead of the item's detail view.
                if (PurchasedUtils.isSeasonPurchasedContent(purchaseHistoryItem.getEpisodeCount())) {
                    // TV shows season purchased content.
                    PurchasedCommonFragment.this.mFragmentListener
                            .showSeasonDetailFrag(purchaseHistoryItem);
                } else {
                    // Other type purchased content.
                    PurchasedCommonFragment.this.mFragmentListener.jumpToDetailView(purchaseHistoryItem.getProductType(),
                            purchaseHistoryItem.getProductId());
                }
            }
        });
        // Registered with the base class so that getCurrentPosition and setCurrentPosition can
        // reach the list.
        this.setPurchasedList(listView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty list without the empty-state flag means nothing has been loaded yet, so the
        // first page is requested. Otherwise the existing list is reloaded from scratch only when
        // PurchasedVideoPlayerReceiver reports that it received a broadcast.
        if (this.measurePurchasedDataListSize() == 0
                && !this.isNoContent()) {
            SLog.d(LOG_TAG, "onResume requestMetaData");
            requestMetaData();
        } else if (PurchasedVideoPlayerReceiver.getInstance().isReceivedBroadcast()) {
            SLog.d(LOG_TAG, "onResume refresh");
            requestRefresh();
        }
    }

    @Override
    protected void requestPurchaseHistory() {
        SLog.d(LOG_TAG,
                "requestPlayablePurchaseHistory productType(" + this.mFragmentListener.getCurrentCategoryType()
                        + ") purchaseType(" + this.mFragmentListener.getCurrentPurchseType() + ") purchaseSortType("
                        + this.mFragmentListener.getCurrentSortType() + ")");

        // Pages hold twenty items in a one-based range: an empty list asks for 1 to 20, and a list
        // of 20 asks for 21 to 40.
        int startNum = this.measurePurchasedDataListSize();
        int endNum = startNum + 20;
        IPurchaseHistory param = DataLoadingManager.createParamPurchaseHistory();
        param.setStartNum(Integer.toString(startNum + 1));
        param.setEndNum(Integer.toString(endNum));
        param.setProductType(this.mFragmentListener.getCurrentCategoryType().toString());
        param.setPurchaseType(this.mFragmentListener.getCurrentPurchseType().toString());
        param.setPurchaseSortType(this.mFragmentListener.getCurrentSortType().toString());

        IRequestArgument arg = new RequestArgument();
        // Describes the playable purchase history call as a GET that returns metadata only.
        arg.setFunction("FUNCTION_PLAYABLE_PURCHASE_HISTORY");
        arg.setHttpMethod("GET");
        arg.setmRequestType("MetaData Only");

        // The last argument is true only for a first-page load, using the same empty-list and
        // no-empty-state test as onResume.
        this.mFragmentListener.purchasedRetriveMetaData(arg, param, this.measurePurchasedDataListSize() == 0
                && !this.isNoContent());
    }

    @Override
    public void setDataList(final IResponseInfo responseInfo) {
        PurchaseHistoryMetaData instance = responseInfo.getPurchaseHistoryMetaDataInc();
        // A total count of "0" switches to the empty state and still appends an empty list with
        // isLastData true, so the adapter is notified and told that no more pages follow.
        if (instance.getAllCount().equals("0")) {
            this.setNoContent(true);
            this.setPurchasedContentList(new ArrayList<PurchaseHistoryItem>(), true);
        } else {
            this.setNoContent(false);
            // Counts are compared as strings: with allCount "45", a response ending at "40" is not
            // last, while one ending at "45" is.
            final boolean isLastData = instance.getEndNum().equals(instance.getAllCount());
            this.setPurchasedContentList(instance.getPurchaseHistoryItemList(), isLastData);
        }
    }

    private void setNoContentView(final View contentView) {
        this.mNoContentLayout = (RelativeLayout) contentView.findViewById(R.id.purchased_nocontent_layout);
        this.mNoContentImage = (ImageView) contentView.findViewById(R.id.purchased_nocontent_image);
    }

    @Override
    public void setNoContent(final boolean isNoContent) {
        SLog.d(LOG_TAG, "setNoContent is called isNoContent : " + isNoContent);
        this.setIsNoContent(isNoContent);
        // The empty-state image depends on the category stored in the arguments; categories not
        // listed leave the current image in place.
        if (this.isNoContent()) {
            this.mNoContentLayout.setVisibility(View.VISIBLE);
            PurchasedContentActivity.CATEGORY_TYPE category = (PurchasedContentActivity.CATEGORY_TYPE) getArguments()
                    .getSerializable(PURCHASED_ARG_CATEGORY_TYPE);
            switch (category) {
            case ALL_CONTENTS:
                this.mNoContentImage.setImageResource(R.drawable.watchon_378x378);
                break;
            case TVSHOWS_ONLY:
                this.mNoContentImage.setImageResource(R.drawable.watchon_378x378);
                break;
            case MOVIES_ONLY:
                this.mNoContentImage.setImageResource(R.drawable.watchon_378x378);
                break;
            default:
                break;
            }
        } else {
            // INVISIBLE rather than GONE keeps the layout's space reserved.
            this.mNoContentLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void notifyDataSetChanged(final boolean isLastData) {
        SLog.d(LOG_TAG, "notifyDataSetChanged is called");
        // Passes whether the final page has been loaded to the adapter before asking it to redraw.
        this.mAdapter.setIsLastData(isLastData);
        this.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void changeSubTitle(final int stringResId) {
        SLog.d(LOG_TAG, "changeSubTitle is called");
        // Called by the base class when the sort type changes.
        this.mSubTitle.setText(stringResId);
    }
}
