/*
 * Shows the user's purchase history in a list that loads page by page. The host, which must be a
 * MypageContentActivity, supplies rows through setArrayList and is called through
 * onScrollBottomReached when the list reaches its bottom, so it can fetch the next page. Tapping a
 * row opens MyPurchasesInfoPopup with that item and its cached image. setNoContentsView swaps the
 * list for an empty-state layout, and getCurrentPosition and setCurrentPosition let the host save
 * and restore the scroll position.
 */
package com.sec.msc.android.yosemite.ui.mypage;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.WebImage;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PurchaseHistoryItem;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingGridAdapter;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.List;

public class MyPagePaymentHistoryFragment extends Fragment {

    public static final String LOG_TAG = MyPagePaymentHistoryFragment.class.getSimpleName();
    private ListAdapter listAdapter = null;
    private Animation animation = null;
    /**
     * Starts empty and is replaced by setArrayList; onCreateView builds the adapter from whatever
     * list this field holds at that moment.
     */
    private List<PurchaseHistoryItem> paymentHistoryItemList = new ArrayList<PurchaseHistoryItem>();

    private ListView commonList;
    private RelativeLayout noContentLayout;
    private View contentView;
    /**
     * Image cache read both when drawing rows and when opening the detail popup.
     */
    private WebImage mWebImage = WebImage.getInstance();

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the item through the adapter, so the clicked position matches the rows
            // currently shown.
            PurchaseHistoryItem item = (PurchaseHistoryItem) listAdapter.getItem(position);

            // Show custom Dialog
            MyPurchasesInfoPopup purchasesPopup = new MyPurchasesInfoPopup(getActivity(), mWebImage.getCachedwebImage(item.getProductImageUrl()));
            purchasesPopup.setPurchaseItem(item);
            purchasesPopup.show();
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public static MyPagePaymentHistoryFragment newInstance() {
        SLog.d(LOG_TAG, "newInstance");
        MyPagePaymentHistoryFragment fragment = new MyPagePaymentHistoryFragment();
        return fragment;
    }

    public MyPagePaymentHistoryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SLog.d(LOG_TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SLog.d(LOG_TAG, "onCreateView");
        // Inflated against container without attaching, so the fragment manager adds the view
        // itself.
        contentView = inflater.inflate(R.layout.mypage_paymenthistory_layout_f, container, false);
        commonList = (ListView) contentView.findViewById(R.id.mypage_common_list);
        commonList.setOnItemClickListener(mItemClickListener);
        noContentLayout = (RelativeLayout) contentView.findViewById(R.id.mypage_paymentmethod_nocontent_layout);

        listAdapter = new ListAdapter(getActivity(), R.layout.mypage_paymenthistory_list_layout_i, paymentHistoryItemList);
        commonList.setAdapter(listAdapter);
        // When the list scrolls to its end, the request is forwarded to the host activity, which
        // must be a MypageContentActivity.
        listAdapter.setOnScrollBottomReachedListener(new BaseLoadingAdapter.OnScrollBottomReachedListener() {
            @Override
            public void onScrollBottomReached() {
                SLog.d(LOG_TAG, "onScrollBottomReached");
                ((MypageContentActivity) getActivity()).onScrollBottomReached();
            }
        });
        return contentView;

    }

    /**
     * Replaces the data list; if the view has not been created yet, only the field changes and
     * onCreateView later builds the adapter from it. isLastData is passed to the loading adapter
     * together with the list.
     */
    public void setArrayList(List<PurchaseHistoryItem> dataList, boolean isLastData) {
        this.paymentHistoryItemList = dataList;
        SLog.d(LOG_TAG, "setArrayList");
        if (listAdapter != null) {
            SLog.d(LOG_TAG, "setArrayList listAdapter != null");
            listAdapter.setDataList(paymentHistoryItemList, isLastData);
            listAdapter.notifyDataSetChanged();
        }

    }

    /**
     * commonList is assigned only in onCreateView, so this method and setCurrentPosition need the
     * view to exist.
     */
    public int getCurrentPosition() {
        SLog.d(LOG_TAG, "getCurrentPosition");
        return commonList.getFirstVisiblePosition();
    }

    public void setCurrentPosition(int currentPosition) {
        // Moves the list to the given position, the same kind of index that getCurrentPosition
        // returns.
        commonList.setSelection(currentPosition);
    }
/************ listAdapter ***********************/
    public class ListAdapter extends BaseLoadingGridAdapter<PurchaseHistoryItem> {
        /**
         * Rows come from the base adapter's dataList, which setArrayList replaces through
         * setDataList.
         */
        public ListAdapter(Context ctx, int layoutId, List<PurchaseHistoryItem> dataList) {
            super(ctx, layoutId, dataList);
        }
        class ViewHolder {
            ImageView listImage;
            TextView titleText;
            ImageView resolutionImage;
            TextView detailText;
            TextView priceText;
            TextView expirationDateText;
        }
        /**
         * Scratch values for one row, filled and then copied into the views by drawItemView.
         */
        class ProductVarHolder {
            String imageUrl;
            Drawable imageSource; 
            String productDetail;
            String productPrice;
            String expiredDate;
            String serviceType;
            String purchasedDate;
            String productDueDate;
        }

        @Override
        protected void drawItemView(int position, View returnView, ViewGroup parent) {
            int pos = position;
            ViewHolder viewHolder = new ViewHolder();

            ProductVarHolder varHolder = new ProductVarHolder();

            PurchaseHistoryItem item = dataList.get(pos);

            viewHolder.listImage = (ImageView) returnView.findViewById(R.id.mypage_paymenthistory_list_image);

            varHolder.imageUrl = item.getProductImageUrl();

            // Three cases follow: a cached drawable is shown directly; a non-empty URL with
            // nothing cached shows a spinning progress drawable; no URL leaves the image blank and
            // stops any animation.
            varHolder.imageSource = mWebImage.getCachedwebImage(varHolder.imageUrl);

            if (varHolder.imageSource != null) {
                clearAnimation(viewHolder.listImage);
                viewHolder.listImage.setImageDrawable(varHolder.imageSource);
                viewHolder.listImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if (varHolder.imageUrl != null && !varHolder.imageUrl.equals("")) {
                viewHolder.listImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                viewHolder.listImage.setImageResource(com.facebook.android.R.drawable.tw_widget_progressbar);
                startAnimation(viewHolder.listImage);
            } else {    // Image is null
                viewHolder.listImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                viewHolder.listImage.setImageDrawable(null);
                clearAnimation(viewHolder.listImage);
            }

            viewHolder.titleText = (TextView) returnView.findViewById(R.id.mypage_paymenthistory_list_title);
            viewHolder.titleText.setText(item.getProductTitle());

            viewHolder.resolutionImage = (ImageView) returnView.findViewById(R.id.mypage_paymenthistory_list_resolution_image);
            // Resolution "01" gets the SD tag; any other value gets the HD tag.
            if (item.getResolutionType().equals("01")) {
                viewHolder.resolutionImage.setImageResource(R.drawable.tag_sd);
            } else {
                viewHolder.resolutionImage.setImageResource(R.drawable.tag_hd);
            }

            viewHolder.detailText = (TextView) returnView.findViewById(R.id.mypage_paymenthistory_list_detail);
            viewHolder.priceText = (TextView) returnView.findViewById(R.id.mypage_paymenthistory_list_price);
            viewHolder.expirationDateText = (TextView) returnView.findViewById(R.id.mypage_paymenthistory_expiration_date);

            // Empty defaults, so a row with missing fields shows blank text for those fields.
            varHolder.productDetail = "";
            varHolder.productPrice = "";
            varHolder.expiredDate = "";
            varHolder.serviceType = item.getServiceType();
            varHolder.purchasedDate = item.getPurchaseDate();
            varHolder.productDueDate = item.getProductDueDate();
            varHolder.productPrice = item.getProductPrice();

            // "02" is a rental, "03" a purchase
            if (varHolder.serviceType != null && !varHolder.serviceType.trim().equals("")) {
                if (varHolder.serviceType.equals("02")) {
                    varHolder.productDetail += getActivity().getString(R.string.purchased_rent) + " ";
                } else if (varHolder.serviceType.equals("03")) {
                    varHolder.productDetail += getActivity().getString(R.string.om_purchased) + " ";
                }
            }

            if (varHolder.purchasedDate != null && !varHolder.purchasedDate.trim().equals("")) {
                varHolder.productDetail += MypageUtils.adjustTimeFomatter(varHolder.purchasedDate);
            }

            // Only rentals with a due date get an expiration line, built from a format resource
            // that receives " : " and the due date formatted with adjustTimeFomatter(..., true).
            if (varHolder.serviceType != null && varHolder.serviceType.equals("02") && varHolder.productDueDate != null
                    && !varHolder.productDueDate.trim().equals("")) {
                String expiredDate = MypageUtils.adjustTimeFomatter(varHolder.productDueDate, true);
                varHolder.expiredDate = String.format(getActivity().getString(R.string.select_paymentmethod_expiration_date), " : ", expiredDate);
            }

            if (varHolder.productPrice != null && !varHolder.productPrice.trim().equals("")) {
                // The price is parsed as a float and shown after the currency sign from the CP
                // manager and a space, using the float's string form, so "5" becomes "5.0" and
                // "4.99" stays "4.99".
                float price = Float.parseFloat(varHolder.productPrice);
                varHolder.productPrice = ManagerFactory.createCPManager().getCurrencySign() + " " + price;
            }

            viewHolder.detailText.setText(varHolder.productDetail);
            viewHolder.priceText.setText(varHolder.productPrice);
            viewHolder.expirationDateText.setText(varHolder.expiredDate);
        }
    }

    /**
     * Loads a fresh rotate animation on each call and stores it in the field; does nothing once
     * the fragment is detached, since getActivity then returns null.
     */
    public void startAnimation(ImageView imageView) { 
        if(getActivity() != null) {
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.common_animation_thumbnail_loading_rotate);
            imageView.startAnimation(animation);
        }
    }

    public void clearAnimation(ImageView imageView) {

        // Stops any loading spinner on this view; called before a real image or an empty slot is
        // set.
        imageView.clearAnimation();
    }

    /**
     * true hides the list and shows the empty-state layout, and false does the reverse; before
     * onCreateView both views are null and the call does nothing.
     */
    public void setNoContentsView(boolean flag) {
        if (commonList != null && noContentLayout != null) {
            if (flag) {
                commonList.setVisibility(View.GONE);
                noContentLayout.setVisibility(View.VISIBLE);
            } else {
                commonList.setVisibility(View.VISIBLE);
                noContentLayout.setVisibility(View.GONE);
            }

        }

    }
}
