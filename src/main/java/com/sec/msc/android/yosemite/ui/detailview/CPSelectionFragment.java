/*
 * Lists the content-provider offers for one title and builds the confirmation popups whose answers
 * go back to the host activity. The host hands in a CPViewList through setCPList, and onCreateView
 * then inflates the layout and either shows the no-contents panel or attaches a ListAdapter over
 * that list. For each row, drawItemView picks a branch from the item's live flag, provider support
 * and purchase and download state held by MediaHub, then fills the labels and the watch-now
 * button. A tap on that button sends the item to the host's onCPSelected. The host later calls
 * createPopup with a popup id, each popup reports onPoupResult(id, button), and its checkbox
 * writes a per-popup "Status" preference.
 */
package com.sec.msc.android.yosemite.ui.detailview;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.client.manager.cp.CPViewItem;
import com.sec.msc.android.yosemite.client.manager.cp.CPViewList;
import com.sec.msc.android.yosemite.client.manager.cp.ICPSelectionListener;
import com.sec.msc.android.yosemite.client.manager.cp.MediaHub;
import com.sec.msc.android.yosemite.client.manager.mobilecode.IMobileCodeManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CPItem;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.adapter.category.BaseCategoryListAdapter;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteAlertDialog;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.msc.android.yosemite.ui.payment.PaymentMethodPopupItem;
import com.sec.yosemite.phone.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CPSelectionFragment extends Fragment{
   
    private static final String TAG = CPSelectionFragment.class.getSimpleName();
   
    /**
     * Keys under which newInstance stores its four values in the fragment's arguments bundle.
     */
    private static final String CONENT_MAINTITLE  = "content_main_title";
    private static final String CONENT_SUBTITLE   = "content_sub_title";
    private static final String CONENT_PRODUCTID  = "content_product_id";
    private static final String CONENT_PAYMENTDATA  = "content_payment_data";

    /**
     * Host activity cast in onAttach; every popup button and every watch-now tap reports through
     * it, so it must be set before any of those can fire.
     */
    private ICPSelectionListener mListener = null;

    /**
     * Supplied by the host through setCPList; while it is null, onCreateView returns no view, and
     * the adapter reads rows from this same object.
     */
    private CPViewList mCPViewList = null;
    private LayoutInflater mInflater = null;
    private ViewGroup mContainer = null;

    private ListView mCPSelectionListView = null;
    /**
     * Stays null until createDialogView finds a non-empty list, which makes notifyDataSetChanged a
     * no-op before then.
     */
    private ListAdapter mCPSelectionListAdapter = null;
    /**
     * Taken in onCreate and used by the adapter to look up local media, the parent product id and
     * the download in progress.
     */
    private MediaHub mMediaHub;

    public static CPSelectionFragment newInstance(){
        return new CPSelectionFragment();
    }

    /**
     * Packs the titles, product id and payment item into the arguments bundle so they survive the
     * fragment being recreated by the framework.
     */
    public static CPSelectionFragment newInstance(String mainTitle, String subTitle, String productId, PaymentMethodPopupItem paymentMethodPopupItem){
        CPSelectionFragment frag = new CPSelectionFragment();

        Bundle bundle = new Bundle();
        bundle.putString(CONENT_MAINTITLE, mainTitle);
        bundle.putString(CONENT_SUBTITLE, subTitle);
        bundle.putString(CONENT_PRODUCTID, productId);
        bundle.putParcelable(CONENT_PAYMENTDATA, paymentMethodPopupItem);

        frag.setArguments(bundle);

        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast throws ClassCastException if the host activity does not implement
        // ICPSelectionListener, so every host must implement it.
        mListener = (ICPSelectionListener)activity;
    }

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMediaHub = MediaHub.getInstance(getActivity());
    }
    
    @Override
    public void onResume(){
        super.onResume();
    }

    /**
     * Passes false for attachToRoot because the fragment framework adds the returned view to the
     * container itself.
     */
    public View inflateView(LayoutInflater inflater, ViewGroup container){
        return inflater.inflate(R.layout.cp_selection_layout_a, container, false);
    }

    /**
     * Chooses what onCreateView returns from the list state: no list gives null, an empty list
     * gives the layout with the no-contents panel shown, and otherwise the adapter is built and
     * attached to the ListView.
     */
    private View createDialogView(View v) {

        // setCPList must be called before the view is created; otherwise the fragment gets no view
        // at all.
        if(mCPViewList == null)
            v = null;
        else if(mCPViewList.getLength() == 0){
            LinearLayout nocontentsLayout = (LinearLayout)v.findViewById(R.id.cpselection_no_contents_layout);
            nocontentsLayout.setVisibility(View.VISIBLE);
        }else{
            // Row layout and category layout ids are handed to BaseCategoryListAdapter, which
            // calls drawItemView for each row.
            mCPSelectionListAdapter = new ListAdapter(getActivity(), R.layout.cp_selection_layout_list_i, R.layout.cp_selection_layout_category_i, mCPViewList.getSource());
            mCPSelectionListView = (ListView)v.findViewById(R.id.cpselection_list);
            mCPSelectionListView.setAdapter(mCPSelectionListAdapter);
        }
        return v;
    }

    @Override    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = container;

        View v = inflateView(mInflater, mContainer);
        return createDialogView(v);
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    /**
     * Only replaces the reference; the host must call notifyDataSetChanged afterwards if the
     * adapter already exists, and a list set after onCreateView is not shown by this fragment.
     */
    public void setCPList(CPViewList list){
        mCPViewList = list;
    }


    public void notifyDataSetChanged(){
        if(mCPSelectionListAdapter != null)
            mCPSelectionListAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the inverse of the checkbox under "Status" in its own preference file, so ticking "do
     * not show again" writes false; commit writes synchronously before the click handler returns.
     */
    private void setHDNotSupportAllPrefValue(boolean bVal){
        SharedPreferences pref = getActivity().getSharedPreferences("HDNotSupportAll",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("Status", !bVal);
        edit.commit();
    }

    /**
     * Popup id 3 reports the buy button as Dialog.BUTTON_POSITIVE and the cancel button as 0.
     */
    public Dialog createHDNotSupportAllPopup(){

        YosemiteAlertDialog.Builder builder = new YosemiteAlertDialog.Builder(getActivity());

        builder.setTitle(R.string.cpselection_hdcontentsupport);
        builder.setMessage(R.string.cpselection_hdnotsupportall);
        // The checkbox writes the preference on every click, so only its final state before the
        // dialog closes is kept.
        builder.setCheckBox(getString(R.string.common_text_do_not_show_again), new OnClickListener() {

            public void onClick(View v) {
                setHDNotSupportAllPrefValue(((CheckBox)v).isChecked());
            }
        });

        builder.setPositiveButton(getString(R.string.common_button_buy), new OnClickListener() {
            public void onClick(View v) {
                mListener.onPoupResult(3, Dialog.BUTTON_POSITIVE);
            }
        });

        builder.setNegativeButton(getString(R.string.common_button_cancel), new OnClickListener() {
            public void onClick(View v) {
                mListener.onPoupResult(3, 0);
            }
        });

        Dialog itemDialog = builder.create();

        return itemDialog;
    }

    /**
     * Same inverted "Status" scheme as the other popups, but in the "HDNotSupportThis" file, so
     * the two HD notices are suppressed independently.
     */
    private void setHDNotSupportThisPrefValue(boolean bVal){
        SharedPreferences pref = getActivity().getSharedPreferences("HDNotSupportThis",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("Status", !bVal);
        edit.commit();
    }

    private Dialog createHDNotSupportThisPopup(String deviceName){

        // deviceName comes from the "deviceName" entry of the bundle passed to createPopup and
        // fills the format placeholder of the message string.
        String message = String.format(getString(R.string.cpselection_hdnotsupportthis_1), deviceName); 

        YosemiteAlertDialog.Builder builder = new YosemiteAlertDialog.Builder(getActivity());

        builder.setTitle(R.string.cpselection_hdcontentsupport);
        builder.setMessage(message);
        builder.setCheckBox(getString(R.string.common_text_do_not_show_again), new OnClickListener() {

            public void onClick(View v) {
                setHDNotSupportThisPrefValue(((CheckBox)v).isChecked());
            }
        });

        builder.setPositiveButton(getString(R.string.common_button_buy), new OnClickListener() {
            public void onClick(View v) {
                // Popup id 2 reports the same button values as popup 3, so the host tells the two
                // apart only by the id.
                mListener.onPoupResult(2, Dialog.BUTTON_POSITIVE);
            }
        });

        builder.setNegativeButton(getString(R.string.common_button_cancel), new OnClickListener() {
            public void onClick(View v) {
                mListener.onPoupResult(2, 0);
            }
        });

        Dialog itemDialog = builder.create();

        return itemDialog;
    }

    /**
     * Inverted "Status" flag in the "RentalNotice" file; an unticked checkbox stores true.
     */
    private void setRetalNoticePrefValue(boolean bVal){
        SharedPreferences pref = getActivity().getSharedPreferences("RentalNotice",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("Status", !bVal);
        edit.commit();
    }

    /**
     * Rental notice for popup id 1; its message depends only on the item's rental type.
     */
    public Dialog createRentalNoticePopup(CPItem item){

        String message = "";

        // Type "02" fills the format string with 30 and 48, type "01" with 30 and 24, and any
        // other type leaves the message empty.
        if(item.getRentalType().equals("02"))
            message = String.format(getString(R.string.cpselection_rent_message_1), 30, 48);
        else if(item.getRentalType().equals("01"))
            message = String.format(getString(R.string.cpselection_rent_message_1), 30, 24);

        YosemiteAlertDialog.Builder builder = new YosemiteAlertDialog.Builder(getActivity());

        builder.setTitle(R.string.common_button_rent);
        builder.setMessage(message);
        builder.setCheckBox(getString(R.string.common_text_do_not_show_again), new OnClickListener() {

            public void onClick(View v) {
                setRetalNoticePrefValue(((CheckBox)v).isChecked());
            }
        });
        builder.setPositiveButton(getString(R.string.common_button_rent), new OnClickListener() {
            public void onClick(View v) {
                mListener.onPoupResult(1, Dialog.BUTTON_POSITIVE);
            }
        });

        builder.setNegativeButton(getString(R.string.common_button_cancel), new OnClickListener() {
            public void onClick(View v) {
                mListener.onPoupResult(1, 0);
            }
        });

        Dialog itemDialog = builder.create();

        return itemDialog;
    }


    /**
     * Unlike the other popups, this one has no checkbox and writes no preference, so it is shown
     * whenever the host asks for it.
     */
    private Dialog createDeviceSelectionPopup(){
        YosemiteAlertDialog.Builder builder = new YosemiteAlertDialog.Builder(getActivity());

        builder.setTitle(R.string.detailview_cplist_select_device);
        builder.setMessage(R.string.cpselection_device_selection_question);

        builder.setPositiveButton(getString(R.string.common_text_tv), new OnClickListener() {
            public void onClick(View v) {
                // Popup id 4 reports 0 for TV and -1 for mobile, and -1 is the same value as
                // Dialog.BUTTON_POSITIVE, so the host reads the button value as a device choice
                // here.
                mListener.onPoupResult(4, 0);
            }
        });

        builder.setNegativeButton(getString(R.string.cpselection_mobile), new OnClickListener() {
            public void onClick(View v) {
                mListener.onPoupResult(4, -1);
            }
        });

        Dialog itemDialog = builder.create();

        return itemDialog;
    }

    /**
     * Maps a popup id to its builder; an id outside 1 to 4 returns null, so callers must handle a
     * missing dialog.
     */
    public Dialog createPopup(int id, Bundle data){
        Dialog dialog = null;
        switch(id){
        case 1: // RENTAL NOTICE
            // Id 1 needs mCPViewList to be set and the bundle to hold a valid "position"; for
            // example position 2 builds the notice from the third row's CPItem.
            dialog = createRentalNoticePopup(mCPViewList.getAt(data.getInt("position")).getCPItem());
            break;
        case 2: // HD CONTENT IS NOT SUPPORT THIS DEVICE
            dialog = createHDNotSupportThisPopup(data.getString("deviceName"));
            break;
        case 3: // HD CONTENT IS NOT SUPPORT ALL DEVICE
            dialog = createHDNotSupportAllPopup();
            break;
        case 4: // DEVICE SELECTION FOR LIVE WITH TV SERVICE
            dialog = createDeviceSelectionPopup();
            break;
        }

        return dialog;

    }


    /**
     * Draws each CPViewItem row of mCPViewList and reads the fragment's listener, MediaHub and
     * host activity directly, which is why it is an inner class.
     */
    public class ListAdapter extends BaseCategoryListAdapter<CPViewItem>{
        private Context mContext;

        /**
         * Selects in setCPLogoImage whether the provider logo or the channel logo URL is loaded.
         */
        private static final int LOGO_TYPE_NORMAL = 1;
        private static final int LOGO_TYPE_CHANNEL = 2;

        public ListAdapter(Context context, int itemLayoutId, int categoryLayoutId, List<CPViewItem> dataList){
            super(context, itemLayoutId, categoryLayoutId, dataList);
            mContext = context;
        }

        /**
         * Sets the URL on the WebImageView, then asks the host, which must be a YosemiteActivity,
         * to load it; an unknown type leaves the image unchanged.
         */
        private void setCPLogoImage(CPViewItem viewItem, ViewHolder holder, int type){ 

            final CPItem item = viewItem.getCPItem();

            switch (type) {
            case LOGO_TYPE_NORMAL:
                holder.itemImage.setImageSrc(item.getCpLogImageUrl());
                ((YosemiteActivity)getActivity()).dispatchWebImageView(holder.itemImage, null);
                holder.itemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;

            case LOGO_TYPE_CHANNEL:
                holder.itemImage.setImageSrc(item.getChannelLogoImageUrl());
                ((YosemiteActivity)getActivity()).dispatchWebImageView(holder.itemImage, null);
                holder.itemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;

            default:
                break;
            }
        }

        /**
         * Finds the local media entry matching this item and asks MediaHub for its content status;
         * any exception, such as a non-numeric product id, ends in null, which callers treat as
         * "no local status".
         */
        private CommonStructure.ContentStatus getContentStatus(CPItem item){
            CommonStructure.ContentStatus contentStatus = null;

            try{
                int pId = Integer.parseInt(item.getCaProductId());
                String videoType  = null;
                String seasonProductId =  item.getCaSeasonProductId();

                // Translates the item's resolution code into the video attribute code that local
                // media entries store: "01" becomes "02", "02" becomes "01", "04" becomes "00" and
                // "05" becomes "03".
                if(item.getResolutionType().equals("01"))  // DT_SD = "01"
                    videoType = "02";  
                else if(item.getResolutionType().equals("02"))  // DT_HD = "02"
                    videoType = "01"; 
                else if(item.getResolutionType().equals("04"))  // DT_FHD = "04"
                    videoType = "00"; 
                else if(item.getResolutionType().equals("05"))  // DT_3D = "05"
                    videoType = "03"; 

                // Without a season id, MediaHub is asked for the parent product of this product
                // and video code; only a positive result is used, so 0 or a negative value keeps
                // the search over all local media.
                if((seasonProductId == null) || ("".equals(seasonProductId))){
                    int parentProductId = mMediaHub.getParentID(item.getCaProductId(), videoType);
                    if(parentProductId > 0)
                        seasonProductId = parentProductId+ "";
                }

                CommonStructure.MyMediaList mml = null;
                ArrayList<CommonStructure.MyMediaList> mmlarray = null;

                // A season id narrows the lookup to that season's local media; otherwise all local
                // media are searched.
                if((seasonProductId != null)&&("".equals(seasonProductId) == false))
                    mmlarray = mMediaHub.getMyLocalMedia(Integer.parseInt(seasonProductId));
                else
                    mmlarray = mMediaHub.getMyLocalMedia();

                if(mmlarray != null){
                    // Takes the first entry that matches both the numeric product id and the
                    // translated video code; if none matches, mml stays null.
                    for(int i = 0; i < mmlarray.size(); i++){
                        final CommonStructure.MyMediaList mmlTemp = mmlarray.get(i);
                        if((mmlTemp.mProductId == pId) && (videoType.equals(mmlTemp.mReqVideoAttrTypeCode))){
                            mml = mmlTemp;
                            break;
                        }
                    }
                }

                // Called even when no entry matched, so checkContentStatus receives a null mml in
                // that case.
                contentStatus = mMediaHub.checkContentStatus(mml, videoType);
            }catch(Exception ex){
                contentStatus = null;
            }

            return contentStatus;
        }

        /**
         * Reports whether the matching local copy has a file status of "Expired"; no match, or any
         * exception while parsing ids, returns false.
         */
        private boolean getDRMExpired(CPItem item){

            boolean bHDContent = "Y".equals(item.getHdResolutionAvailabilityFlag())? true:false;
            boolean bDRMExpired = false;

            try {
                // HD flag "Y" gives quality code "01" and anything else "02", the same codes
                // getContentStatus derives for HD and SD resolutions.
                String qualityType = bHDContent? "01":"02";

                int pId = Integer.parseInt(item.getCaProductId());

                CommonStructure.MyMediaList mml = null;
                ArrayList<CommonStructure.MyMediaList> mmlarray = null;

                // Unlike getContentStatus, this does not fall back to the parent product id, so
                // without a season id all local media are scanned.
                if(item.getCaSeasonProductId() != null && !"".equals(item.getCaSeasonProductId()))
                    mmlarray = mMediaHub.getMyLocalMedia(Integer.parseInt(item.getCaSeasonProductId()));
                else
                    mmlarray = mMediaHub.getMyLocalMedia();

                if(mmlarray != null){
                    for(int i = 0; i < mmlarray.size(); i++){
                        final CommonStructure.MyMediaList mmlTemp = mmlarray.get(i);
                        if((mmlTemp.mProductId == pId) && (qualityType.equals(mmlTemp.mReqVideoAttrTypeCode))){
                            mml = mmlTemp;
                            break;
                        }
                    }
                }

                if((mml != null) && (mml.mFileStatus.equals("Expired") == true))
                    bDRMExpired = true;

            }catch(Exception ex){
                bDRMExpired = false;
            }


            return bDRMExpired;
        }

        /**
         * Fills the button label and price text from the service type: "01" subscription per
         * month, "02" rent, "03" buy (two lines for a season pass), anything else "unknown".
         */
        private void setViewByServiceType(CPItem item, ViewHolder viewHolder){

            final IMobileCodeManager mobileCodeManager = ManagerFactory.createMobileCodeManager();
            // Formats the price for the language and country from the mobile code manager; for
            // example "1234.5" under an English, US locale becomes "1,234.5".
            final NumberFormat nf = NumberFormat.getInstance(new Locale(mobileCodeManager.getLanguage(), mobileCodeManager.getCountryCode()));
            final String price = nf.format(Double.parseDouble(item.getProductPrice()));
            final String curencyUnit = item.getmProductCurrencyUnit();
            final String precedes =  ManagerFactory.createCPManager().getCurrencyUnitPrecedes();

            // Currency precedes the price unless precedes is "1"; with unit "$" and price
            // "1,234.5" that gives "$1,234.5", and "1,234.5$" when precedes is "1".
            String displayPrice = curencyUnit + price;
            if("1".equals(precedes))
                displayPrice = price + curencyUnit;

            if("01".equals(item.getServiceType())){
                viewHolder.mainStatus.setText(R.string.detailview_cplist_subscription);
                // Here only "0" puts the unit first, so a precedes value other than "0" or "1"
                // orders this string differently from displayPrice.
                if("0".equals(precedes))
                    viewHolder.singleLineStatus.setText(getString(R.string.cpselection_per_month, curencyUnit, price));
                else
                    viewHolder.singleLineStatus.setText(getString(R.string.cpselection_per_month, price, curencyUnit));
            }else if("02".equals(item.getServiceType())){
                viewHolder.mainStatus.setText(R.string.common_button_rent);
                viewHolder.singleLineStatus.setText(displayPrice);
            }else if("03".equals(item.getServiceType())){
                viewHolder.mainStatus.setText(R.string.common_button_buy);
                if("Y".equals(item.getSeasonPassFlag())){

                    // The season-pass layout moves the price to the two-line section and hides the
                    // single line that the other service types use.
                    viewHolder.status2LineLayout.setVisibility(View.VISIBLE);
                    viewHolder.serviceTypeStatus.setVisibility(View.VISIBLE);
                    viewHolder.serviceTypeStatus.setText(getResources().getText(R.string.detailview_cplist_seasonpass));
                    viewHolder.purchasedStatus.setVisibility(View.VISIBLE);
                    viewHolder.purchasedStatus.setText(displayPrice);
                    viewHolder.singleLineStatus.setVisibility(View.GONE);

                }else{
                    viewHolder.singleLineStatus.setText(displayPrice);
                }
            }else{
                viewHolder.singleLineStatus.setText(R.string.detailview_cplist_unknown);
            }

            // When billing is not available for this provider, the label set above is replaced by
            // the watch-now label and the button is turned green and enabled; the price text
            // stays.
            if(!(ManagerFactory.createCPManager().isCPBillingAvailable(item.getCpName())))
                enableWatchNowButton(viewHolder);
        }

        /**
         * Shared by every branch that lets the user act on a row: watch-now label, enabled button
         * and green background.
         */
        private void enableWatchNowButton(ViewHolder viewHolder) {
            viewHolder.mainStatus.setText(R.string.detailview_woptions);
            viewHolder.watchnowLayout.setEnabled(true);
            viewHolder.watchnowLayout.setBackgroundResource(R.drawable.common_selector_button_green);
        }


        /**
         * Sets the button state for a provider that MediaHub supports; the content status is
         * looked up first and saved on the view item so later code can read it.
         */
        private void setViewByPurchasedTypeAtMediaHub(CPViewItem viewItem, ViewHolder viewHolder){
            final CPItem item = viewItem.getCPItem();
            final CommonStructure.ContentStatus temp_contentStatus = getContentStatus(item);

            // An empty product id skips every status check and shows the download label, even
            // though the status lookup has already run.
            if("".equals(item.getCaProductId())){
                viewHolder.mainStatus.setText(R.string.common_button_download);
                return;
            }

            // With no local status, purchase status "01" falls back to the price view; anything
            // else shows the download label.
            if(temp_contentStatus == null){
                if("01".equals(item.getPurchaseStatus())){
                    setViewByServiceType(item, viewHolder);
                }else{
                    viewHolder.mainStatus.setText(R.string.common_button_download);
                }
            }
            else{
                viewItem.setCPStatus(temp_contentStatus);
                // The row whose product is downloading right now always shows the spinning
                // progress icon, and its button turns on only once mDownLoadPercent reaches 2.
                if(mMediaHub.getDownloadingProductId() == Integer.parseInt(item.getCaProductId())){
                    if(temp_contentStatus.mDownLoadPercent >= 2){
                        enableWatchNowButton(viewHolder);
                    }else{
                        viewHolder.watchnowLayout.setEnabled(false);
                        viewHolder.mainStatus.setText(R.string.detailview_woptions);
                        viewHolder.watchnowLayout.setBackgroundResource(R.drawable.common_selector_button_gray);
                    }
                    viewHolder.progressView.setVisibility(View.VISIBLE);
                    setAnimation(viewHolder.progressView);
                }else{
                    // For other rows, download status 3 enables watching, status 2 shows the
                    // download label, and any other status uses the same percentage threshold as
                    // the active download.
                    if(temp_contentStatus.mDownloadStatus == 3){
                        enableWatchNowButton(viewHolder);
                    }
                    else if(temp_contentStatus.mDownloadStatus == 2){
                        viewHolder.mainStatus.setText(R.string.common_button_download);
                    }
                    else{
                        if(temp_contentStatus.mDownLoadPercent >= 2){
                            enableWatchNowButton(viewHolder);
                        }else{
                            viewHolder.watchnowLayout.setEnabled(false);
                            viewHolder.mainStatus.setText(R.string.detailview_woptions);
                            viewHolder.watchnowLayout.setBackgroundResource(R.drawable.common_selector_button_gray);
                        }
                    }   
                }
            }
        }

        /**
         * Sets only singleLineStatus, so when called after the service-type or MediaHub methods it
         * replaces any price text they wrote; a season pass wins over every purchase status.
         */
        private void setViewByPurchasedType(CPItem item, ViewHolder viewHolder){

            if("Y".equals(item.getSeasonPassFlag()))
                viewHolder.singleLineStatus.setText(R.string.detailview_cplist_seasonpass);
            else if("01".equals(item.getPurchaseStatus()))
                viewHolder.singleLineStatus.setText(R.string.detailview_cplist_free);
            else if("02".equals(item.getPurchaseStatus()))
                viewHolder.singleLineStatus.setText(R.string.detailview_cplist_subscribed);
            else if("03".equals(item.getPurchaseStatus()))
                viewHolder.singleLineStatus.setText(R.string.om_purchased);
            else if("04".equals(item.getPurchaseStatus()))
                viewHolder.singleLineStatus.setText(R.string.purchased_rent);
            else
                viewHolder.singleLineStatus.setText(R.string.detailview_cplist_unknown);
        }

        @Override
        public int getCount() {
            // Count comes from mCPViewList, the same list the adapter was built from, so the host
            // must change rows through that list and then call notifyDataSetChanged.
            return mCPViewList.getLength();
        }

        @Override
        public boolean isEnabled(int position) {
            // Rows themselves are never selectable; the only tap target is the watch-now layout
            // wired in drawItemView.
            return false;
        }

        /**
         * Plain bundle of row views; drawItemView builds a new one on every call instead of
         * storing it on the row.
         */
        class ViewHolder{
            RelativeLayout watchnowLayout;
            WebImageView itemImage;
            ImageView hdImage;
            ImageView sdImage;

            ImageView watchNow;

            TextView mainStatus;
            TextView singleLineStatus;

            LinearLayout status2LineLayout;
            TextView serviceTypeStatus;
            TextView purchasedStatus;
            ImageView progressView;
        }

        /**
         * Starts the rotating loading animation; drawItemView clears it first on each redraw so a
         * recycled row does not keep spinning.
         */
        public void setAnimation(ImageView imageView) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.common_animation_thumbnail_loading_rotate);
            imageView.startAnimation(animation);
        }

        @Override
        protected void drawItemView(final int position, View convertView, ViewGroup parent) {
            // Copied into a final local so the click listener created below sends the row it was
            // drawn for.
            final int mSelectPosition = position;
            ViewHolder viewHolder = new ViewHolder();

            final CPViewItem viewItem = mCPViewList.getAt(position);
            final CPItem item = viewItem.getCPItem();

            viewHolder.status2LineLayout = (LinearLayout)convertView.findViewById(R.id.cpselection_serviceinfo_section_2line);
            viewHolder.watchnowLayout = (RelativeLayout)convertView.findViewById(R.id.cpselection_watchnow);
            viewHolder.itemImage = (WebImageView)convertView.findViewById(R.id.cpselection_cpimage);
            viewHolder.hdImage = (ImageView)convertView.findViewById(R.id.cpselection_quality_hd);
            viewHolder.sdImage = (ImageView)convertView.findViewById(R.id.cpselection_quality_sd);

            viewHolder.progressView = (ImageView)convertView.findViewById(R.id.cpselection_small_progress);
            viewHolder.singleLineStatus = (TextView)convertView.findViewById(R.id.cpselection_serviceinfo_section_1line);
            viewHolder.serviceTypeStatus = (TextView)convertView.findViewById(R.id.cpselection_serviceinfo_servicetype);
            viewHolder.purchasedStatus = (TextView)convertView.findViewById(R.id.cpselection_serviceinfo_purchasestatus);

            viewHolder.singleLineStatus = (TextView)convertView.findViewById(R.id.cpselection_serviceinfo_section_1line);
            viewHolder.mainStatus = (TextView)convertView.findViewById(R.id.cpselection_watchnow_text);
            viewHolder.watchNow = (ImageView)convertView.findViewById(R.id.cpselection_watchnow_icon);
            viewHolder.watchNow.setVisibility(View.GONE);
            viewHolder.hdImage.setVisibility(View.VISIBLE);
            viewHolder.sdImage.setVisibility(View.GONE);
            viewHolder.status2LineLayout.setVisibility(View.GONE);
            viewHolder.singleLineStatus.setVisibility(View.VISIBLE);
            // The first draw of a row saves its layout background in a tag, and later draws
            // restore it, so a green or gray background set for one item does not carry over to a
            // recycled row.
            if(viewHolder.watchnowLayout.getTag(R.id.cpselection_watchnow) == null)
                viewHolder.watchnowLayout.setTag(R.id.cpselection_watchnow, viewHolder.watchnowLayout.getBackground());
            else
                viewHolder.watchnowLayout.setBackgroundDrawable((Drawable)viewHolder.watchnowLayout.getTag(R.id.cpselection_watchnow));
            viewHolder.watchnowLayout.setEnabled(true);
            viewHolder.progressView.clearAnimation();
            viewHolder.progressView.setVisibility(View.GONE);

            // Picks the quality badge from the resolution code; an unlisted code leaves whatever
            // image the recycled row last showed.
            if(item.getResolutionType().equals("01")) // DT_SD = "01"
                viewHolder.hdImage.setImageResource(R.drawable.cpselection_selector_quality_sd);
            else if(item.getResolutionType().equals("02")) // DT_HD = "02"
                viewHolder.hdImage.setImageResource(R.drawable.cpselection_selector_quality_hd);
            else if(item.getResolutionType().equals("04")) // DT_FHD = "04"
                viewHolder.hdImage.setImageResource(R.drawable.cpselection_selector_quality_fhd);
            else if(item.getResolutionType().equals("05")) // 3D
                viewHolder.hdImage.setImageResource(R.drawable.cpselection_selector_quality_3d);

            // A live item shows the channel logo, the channel name and number, and a watch-on-TV
            // button, whatever its purchase state.
            if("Y".equals(item.getLiveAvailabilityFlag())){
                setCPLogoImage(viewItem, viewHolder, LOGO_TYPE_CHANNEL);
                viewHolder.singleLineStatus.setText(item.getChannelName() + " " + item.getChannelNumber());
                enableWatchNowButton(viewHolder);
                viewHolder.mainStatus.setText(R.string.common_title_watch_on_tv);
            }else{
                if(isMediaHubSupported(mContext, item)){
                    setCPLogoImage(viewItem, viewHolder, LOGO_TYPE_NORMAL);
                    // An empty purchase status means not owned, so the price is shown.
                    if("".equals(item.getPurchaseStatus())){
                        setViewByServiceType(item, viewHolder);
                    }else{
                        // An expired local copy clears the item's purchase status in place, so
                        // this and later draws of the same CPItem treat it as not owned and show
                        // the price.
                        if(true == getDRMExpired(item)){
                            item.setPurchaseStatus("");
                            setViewByServiceType(item, viewHolder);
                        }else{
                            // Order matters: the MediaHub method sets the button and may write a
                            // price, and setViewByPurchasedType then overwrites the single line
                            // with the purchase label.
                            setViewByPurchasedTypeAtMediaHub(viewItem, viewHolder);
                            setViewByPurchasedType(item, viewHolder);
                        }
                    }
                }else if("Netflix".equals(item.getCpName())){
                    setCPLogoImage(viewItem, viewHolder, LOGO_TYPE_NORMAL);
                    if("".equals(item.getPurchaseStatus())){
                        setViewByServiceType(item, viewHolder); 
                    }else{
                        enableWatchNowButton(viewHolder);
                        setViewByPurchasedType(item, viewHolder);                       
                    }
                }else{
                    setCPLogoImage(viewItem, viewHolder, LOGO_TYPE_NORMAL);
                    if("".equals(item.getPurchaseStatus())){
                        setViewByServiceType(item, viewHolder);
                    }else{
                        enableWatchNowButton(viewHolder);
                        setViewByPurchasedType(item, viewHolder);
                    }
                }
            }


            viewHolder.watchnowLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap with no network only shows a toast; otherwise the host receives the
                    // row's current CPViewItem from mCPViewList.
                    if(NetworkStatusMonitor.isNetworkAvailable() == false){
                        YosemiteToast.makeText(mContext, R.string.common_msg_network_unavailable_try_again, Toast.LENGTH_SHORT).show();
                    }else{
                        mListener.onCPSelected(mCPViewList.getAt(mSelectPosition));
                    }
                }
            });
        }
    }

    /**
     * True only when MediaHub reports support and the provider name is non-null and contains
     * either of the two substrings checked below.
     */
    public	boolean isMediaHubSupported(Context context, CPItem item) {
        boolean ret = false;
        MediaHub mediahub = MediaHub.getInstance(context);

        if(mediahub.isSupport() && item.getCpName() != null && (item.getCpName().contains("MediaHub") || item.getCpName().contains("VideoHub"))){
            ret = true;
        }

        return ret;
    }
}
