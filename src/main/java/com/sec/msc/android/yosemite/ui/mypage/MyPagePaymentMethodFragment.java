/*
 * Builds and shows the my-page list of saved payment methods: credit cards, vouchers, section
 * headers and "add" rows, all flattened into one list of PaymentMethodEntity rows. The host
 * activity pushes data in through setPaymentMethodItem and setVoucherList. Each of these rebuilds
 * the flat list in place through the adapter's setDataList, which calls initPaymentMethodListData,
 * and then asks the ListView to redraw. The adapter picks a row's look from the entity's flags and
 * the type of its object. Row buttons call back into the host activity for dialogs or start card
 * registration for a result. The host must implement IRequestItemListener and, for row clicks, be
 * a MypageContentActivity.
 */
package com.sec.msc.android.yosemite.ui.mypage;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.mediahub.ics.common.CommonStructure.PaymentMethodsList;
import com.sec.msc.android.common.utils.MediaHubUtils;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.cp.MediaHub;
import com.sec.msc.android.yosemite.client.manager.mobilecode.MobileCodeManagerImpl;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.MyPaymentMethodItem;
import com.sec.msc.android.yosemite.ui.registercard.RegisterCreditCardActivity;
import com.sec.yosemite.phone.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyPagePaymentMethodFragment extends Fragment {

    private final static String TAG = MyPagePaymentMethodFragment.class.getSimpleName();

    /**
     * Caps the voucher count in the non-unified layout: the voucher "add" row is shown only while
     * fewer than this many vouchers are held. The cap is also handed to the base adapter.
     */
    private final static int MAX_VOUCHER_COUNT = 5;

    private PaymentMethodListAdapter mPaymentMethodAdapter = null;

    /**
     * The host activity, set in onAttach; it is used to ask for voucher images after a voucher
     * list arrives.
     */
    private IRequestItemListener mRequestItemListener;

    /**
     * Vouchers that passed the card-type filter in setVoucherList. Rebuilt from scratch on each
     * call.
     */
    private ArrayList<PaymentMethodsList> mVoucherArrayList = new ArrayList<PaymentMethodsList>();

    /**
     * Replaced by the caller's own list in setPaymentMethodItem, so the next rebuild reads
     * whatever that list holds at that time.
     */
    private List<MyPaymentMethodItem> mCreditCardArrayList = new ArrayList<MyPaymentMethodItem>();

    /**
     * The flat row list shared with the adapter. It is cleared and refilled in place rather than
     * replaced, so the reference the adapter was built with stays valid.
     */
    private List<PaymentMethodEntity> mPaymentMethodViewList = new ArrayList<PaymentMethodEntity>();

    /**
     * Set in onCreate. The list builder reads it to choose between the standalone and
     * non-standalone layouts, so onCreate must run before any rebuild.
     */
    private MediaHub mMediaHub = null;

    public static MyPagePaymentMethodFragment newInstance() {
        MyPagePaymentMethodFragment f = new MyPagePaymentMethodFragment();
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the activity does not implement
        // IRequestItemListener, so the fragment can only be attached to such an activity.
        mRequestItemListener = (IRequestItemListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMediaHub = MediaHub.getInstance(getActivity().getApplicationContext());
    }

    private class VoucherViewHolder {
        LinearLayout voucherLayout;

        TextView voucherTitle;

        TextView voucherDesc;

        TextView voucherPrice;

        TextView voucherDueDate;

        ImageButton renameButton;

        ImageView voucherImage;
    }

    private class CreditCardViewHolder {
        TextView creditCardTitle;

        TextView creditCardDueDate;

        ImageButton changeCardBtn;

        ImageButton removeCardBtn;

        ImageView cardImage;
    }

    private class AddViewHolder {
        TextView itemAddTitle;

        Button itemAddButton;

        RelativeLayout itemAddLayout;
    }

    /**
     * Clears entityList and refills it with rows in display order. Not standalone: a credit-card
     * header, then one row per card, or a single card "add" row when there are none; vouchers are
     * left out. Standalone with unified payment: a voucher header, the voucher "add" row (always
     * shown, ahead of the vouchers), then only vouchers whose mPaymentMethod parses to 6; no card
     * section. Standalone otherwise: for 2 vouchers and 0 cards it yields voucher header, v1, v2,
     * add-voucher (2 < 5), card header, add-card, which is 6 rows. With 5 vouchers there is no
     * add-voucher row.
     */
    private void initPaymentMethodListData(List<PaymentMethodEntity> entityList) {

        entityList.clear();
        if(!mMediaHub.isStandAlone()) {
            // Credit Card
            PaymentMethodEntity entity = new PaymentMethodEntity();
            entity.setCategoryItem(true);
            entity.setCategoryObject(getString(R.string.popup_payment_method_credit_card));
            entityList.add(entity);
            if (mCreditCardArrayList.size() == 0) {
                PaymentMethodEntity cardEntity = new PaymentMethodEntity();
                // The credit-card flag on an "add" row is what drawAddView reads to choose the
                // register-card text and action over the add-voucher ones.
                cardEntity.setAddViewItem(true);
                cardEntity.setCreditCard(true);
                entityList.add(cardEntity);
            } else {
                for (MyPaymentMethodItem item : mCreditCardArrayList) {
                    PaymentMethodEntity cardEntity = new PaymentMethodEntity();
                    cardEntity.setCreditCard(true);
                    cardEntity.setObject(item);
                    entityList.add(cardEntity);
                }
            }
        }
        else {
            // Voucher
          if(MediaHubUtils.getSupportUnifiedPaymentMethod()) {
              PaymentMethodEntity entity = new PaymentMethodEntity();
              entity.setCategoryItem(true);
              entity.setCategoryObject(getString(R.string.popup_payment_method_voucher));
              entityList.add(entity);
              PaymentMethodEntity voucherEntity = new PaymentMethodEntity();
              voucherEntity.setAddViewItem(true);
              entityList.add(voucherEntity);
             
              for (PaymentMethodsList voucher : mVoucherArrayList) {
                  // The whole voucher list is still kept in the standalone unified case; this
                  // check picks which of its entries become rows.
                  int methodtype = Integer.parseInt(voucher.mPaymentMethod);
                  if(methodtype == 6){
                     PaymentMethodEntity voucherEntity1 = new PaymentMethodEntity();
                     voucherEntity1.setObject(voucher);
                     entityList.add(voucherEntity1);
                  }
              } 
          } else {
            PaymentMethodEntity entity = new PaymentMethodEntity();
            entity.setCategoryItem(true);
            entity.setCategoryObject(getString(R.string.popup_payment_method_voucher));
            entityList.add(entity);
            for (PaymentMethodsList voucher : mVoucherArrayList) {
                PaymentMethodEntity voucherEntity = new PaymentMethodEntity();
                voucherEntity.setObject(voucher);
                entityList.add(voucherEntity);
            }
            if (mVoucherArrayList.size() < MAX_VOUCHER_COUNT) {
                PaymentMethodEntity voucherEntity = new PaymentMethodEntity();
                voucherEntity.setAddViewItem(true);
                entityList.add(voucherEntity);
            }
            PaymentMethodEntity entity1 = new PaymentMethodEntity();
            entity1.setCategoryItem(true);
            entity1.setCategoryObject(getString(R.string.popup_payment_method_credit_card));
            entityList.add(entity1);
            if (mCreditCardArrayList.size() == 0) {
                PaymentMethodEntity cardEntity = new PaymentMethodEntity();
                cardEntity.setAddViewItem(true);
                cardEntity.setCreditCard(true);
                entityList.add(cardEntity);
            } else {
                for (MyPaymentMethodItem item : mCreditCardArrayList) {
                    PaymentMethodEntity cardEntity = new PaymentMethodEntity();
                    cardEntity.setCreditCard(true);
                    cardEntity.setObject(item);
                    entityList.add(cardEntity);
                }
            }
           }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {

        // The root layout holds the ListView that the adapter is attached to below.
        View paymentMethodLayout = inflater.inflate(R.layout.mypage_paymentmethod_layout, null);

        getActivity().getActionBar().setTitle(getString(R.string.mypage_leftmenu_mypaymentmethod));

        // The list is filled before the adapter is built, so the first draw already has rows from
        // whatever data the fields hold at this point.
        initPaymentMethodListData(mPaymentMethodViewList);

        // Three row layouts are passed: registered card, registered voucher and add item. The
        // adapter chooses between them per row.
        mPaymentMethodAdapter = new PaymentMethodListAdapter(getActivity(),
                R.layout.mypage_paymentmethod_list_registered_card_i, R.layout.mypage_paymentmethod_list_registered_voucher_i,
                R.layout.mypage_paymentmethod_list_add_item_i, mPaymentMethodViewList);

        ListView paymentMethodList = (ListView) paymentMethodLayout.findViewById(R.id.mypage_paymentmethod_list);
        paymentMethodList.setAdapter(mPaymentMethodAdapter);

        return paymentMethodLayout;
    }

    /**
     * Needs onCreateView to have run first, because it uses the adapter created there. Passing the
     * shared list to setDataList rebuilds it from the new card data before the redraw.
     */
    public void setPaymentMethodItem(List<MyPaymentMethodItem> item) {
        mCreditCardArrayList = item;
        mPaymentMethodAdapter.setDataList(mPaymentMethodViewList);
        mPaymentMethodAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the voucher set from vouherList. Each entry whose mCardTypeCode is not one of the
     * listed codes is kept, and its image URL is collected. The rows are then rebuilt and redrawn.
     * The listener is asked for the images only when at least one voucher was kept. Like
     * setPaymentMethodItem, this needs the adapter from onCreateView.
     */
    public void setVoucherList(List<PaymentMethodsList> vouherList) {
        clearVoucherList();
        ArrayList<String> VoucherURL = new ArrayList<String>();
        for (PaymentMethodsList voucher : vouherList) {
            String methodType = voucher.mCardTypeCode;
            // An entry whose code matches any of these strings is dropped from the voucher list
            // and gets no image request.
            if (!methodType.equals("001001") && !methodType.equals("001002") && !methodType.equals("001004")
                    && !methodType.equals("001005") && !methodType.equals("001006") && !methodType.equals("001007")
                    && !methodType.equals("014") && !methodType.equals("021") && !methodType.equals("024")
                    && !methodType.equals("031") && !methodType.equals("032") && !methodType.equals("033")
                    && !methodType.equals("034") && !methodType.equals("035") && !methodType.equals("036")
                    && !methodType.equals("037") && !methodType.equals("039") && !methodType.equals("040")
                    && !methodType.equals("042") && !methodType.equals("043")) {

                mVoucherArrayList.add(voucher);
                VoucherURL.add(voucher.mImageUrl);
            }
        }
        mPaymentMethodAdapter.setDataList(mPaymentMethodViewList);
        mPaymentMethodAdapter.notifyDataSetChanged();
        if (VoucherURL.size() != 0){
        mRequestItemListener.requestImageDataListener(RequestList.REQUEST_YM_VOUCHER_IMAGE, VoucherURL);
        }
    }

    /**
     * Only redraws; it does not rebuild the flat list. Changes show only if they are made to
     * objects already in it.
     */
    public void setVoucherItemList() {
        mPaymentMethodAdapter.notifyDataSetChanged();
    }

    /**
     * Creates the list when the field is null and otherwise empties it in place. The rows are not
     * rebuilt here; callers do that afterwards.
     */
    public void clearVoucherList() {
        if (mVoucherArrayList == null) {
            mVoucherArrayList = new ArrayList<PaymentMethodsList>();
        } else {
            mVoucherArrayList.clear();
        }
    }

    /**
     * Reads time in the "yyyy-MM-dd HH:mm:ss" pattern and formats it with the device's locale date
     * format. For example, "2030-01-31 23:59:59" becomes a date-only string in the user's order.
     * The result is null if the text does not parse.
     */
    private String getExpireDate(String time) {
        SimpleDateFormat DateFormatForDefault = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date nDefault = null;
        String formatTime = null;
        try {
            nDefault = DateFormatForDefault.parse(time);
            DateFormat df = android.text.format.DateFormat.getDateFormat(getActivity());
            formatTime = df.format(nDefault);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatTime;
    }

    /**
     * Adapter over the shared row list. setDataList and getCount both go through the fragment's
     * list, so the adapter and fragment always see the same rows.
     */
    protected class PaymentMethodListAdapter extends PaymentMethodExtendAdapter<PaymentMethodEntity> {

        public PaymentMethodListAdapter(Context ctx, int detailLayoutId, int itemLayoutId, int addLayoutId,
                List<PaymentMethodEntity> dataList) {
            super(ctx, detailLayoutId, itemLayoutId, addLayoutId, dataList, MAX_VOUCHER_COUNT);
        }

        @Override
        public void setDataList(List<PaymentMethodEntity> dataList) {
            // Ignores any caller-supplied replacement; it refills the given list from the
            // fragment's current card and voucher fields.
            initPaymentMethodListData(dataList);
        }

        @Override
        public int getCount() {
            return mPaymentMethodViewList.size();
        }

        @Override
        protected void drawItemView(int position, View convertView, ViewGroup group) {
            // Chooses the drawing path from the runtime type of the row's object: a
            // PaymentMethodsList is a voucher and a MyPaymentMethodItem is a card. A row with any
            // other object gets no changes here.
            Object object = dataList.get(position).getObject();

            if (object instanceof PaymentMethodsList) {
                VoucherViewHolder voucherHolder = new VoucherViewHolder();
                final PaymentMethodsList voucher = (PaymentMethodsList) object;

                voucherHolder.voucherLayout = (LinearLayout) convertView
                        .findViewById(R.id.mypage_paymentmethod_voucher_body_layout);
                voucherHolder.voucherTitle = (TextView) convertView.findViewById(R.id.mypage_paymentmethod_voucher_title);
                voucherHolder.voucherDesc = (TextView) convertView.findViewById(R.id.mypage_paymentmethod_voucher_desc);
                voucherHolder.voucherPrice = (TextView) convertView.findViewById(R.id.mypage_paymentmethod_voucher_price);
                voucherHolder.voucherDueDate = (TextView) convertView
                        .findViewById(R.id.mypage_paymentmethod_voucher_expiration_date);
                voucherHolder.renameButton = (ImageButton) convertView
                        .findViewById(R.id.mypage_paymentmethod_voucher_rename_btn);
                voucherHolder.voucherImage = (ImageView) convertView.findViewById(R.id.mypage_paymentmethod_voucher_image);
                
                
                if(MediaHubUtils.getSupportUnifiedPaymentMethod()) {
                    // The cast drops any fraction, so a balance of 2.9 is shown as 2 uses. A
                    // balance of exactly 1 gets the one-time text and anything else the count
                    // text. Each price text ends with a comma.
                    int balance =  (int)voucher.mBalance;
                    String TransactionType =  voucher.mTransactionType;
                    
                    // Transaction type "01" puts the buy label before the usage count and "02"
                    // puts the rent label there. "00" and any other value show the count alone, so
                    // those two branches give the same text.
                    if(TransactionType.equals("00")){
                        
                        voucherHolder.voucherTitle.setText(voucher.mPromotionName);
                        if (1 == balance) {
                            voucherHolder.voucherPrice.setText(getString(R.string.popup_payment_method_onetime) + ",");
                        } else {
                            voucherHolder.voucherPrice.setText(getString(R.string.popup_payment_method_times, balance) + ",");
                        }
                    } else if(TransactionType.equals("01")){
                        voucherHolder.voucherTitle.setText(voucher.mPromotionName);
                        if (1 == balance) {
                            voucherHolder.voucherPrice.setText(getString(R.string.common_button_buy)+ " " +getString(R.string.popup_payment_method_onetime) + ",");
                        } else {
                            voucherHolder.voucherPrice.setText(getString(R.string.common_button_buy)+ " " +getString(R.string.popup_payment_method_times, balance) + ",");
                        }
                    }else if(TransactionType.equals("02")){
                        voucherHolder.voucherTitle.setText(voucher.mPromotionName);
                        if (1 == balance) {
                            // rental_onetime_card
                            voucherHolder.voucherPrice.setText(getString(R.string.common_button_rent)+ " " +getString(R.string.popup_payment_method_onetime) + ",");
                        } else {
                            // rental_balance_card
                            voucherHolder.voucherPrice.setText(getString(R.string.common_button_rent)+ " " +getString(R.string.popup_payment_method_times, balance) + ",");
                        }
                    }else {
                        voucherHolder.voucherTitle.setText(voucher.mPromotionName);
                        if (1 == balance) {
                            voucherHolder.voucherPrice.setText(getString(R.string.popup_payment_method_onetime) + ",");
                        } else {
                            voucherHolder.voucherPrice.setText(getString(R.string.popup_payment_method_times, balance) + ",");
                        }
                    }

                    voucherHolder.voucherDesc.setText(getString(R.string.common_title_description) + " : " + voucher.mPromotionDesc);

                }
                else {
                    // Without unified payment, the title is the voucher's nickname and the price
                    // is the currency sign followed by the raw balance. For example, a balance of
                    // 5 shows as the sign plus "5.0".
                    voucherHolder.voucherTitle.setText(voucher.mNickname);
                    String currencyUnit = ManagerFactory.createCPManager().getCurrencySign();
                    voucherHolder.voucherPrice.setText(currencyUnit + Double.toString(voucher.mBalance));
                }
                
                // The due date goes through getExpireDate, so text that does not parse ends up
                // shown as the label followed by "null".
                voucherHolder.voucherDueDate.setText(getString(R.string.select_paymentmethod_expiration_date_short) + " "
                        + getExpireDate(voucher.mExpirationDate));

                // Outside the "US" country code the rename button layout is hidden and no click
                // handler is set. In "US" the rename dialog gets this voucher and its current
                // nickname.
                if (!MobileCodeManagerImpl.getInstance(getActivity()).getCountryCode().equals("US")) {
                    LinearLayout btnLayout = (LinearLayout) convertView.findViewById(R.id.mypage_paymentmethod_btn_layout);
                    btnLayout.setVisibility(View.GONE);
                } else {
                    voucherHolder.renameButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ((MypageContentActivity) getActivity()).showMypageAlertDialog(
                                    RequestList.REQUEST_DL_VOUCHER_RENAME, voucher, 0, voucher.mNickname);
                        }
                    });
                }
                // With unified payment the normal icon is always used. Otherwise a zero or
                // negative balance gets the dimmed icon.
                if(MediaHubUtils.getSupportUnifiedPaymentMethod()) {
                    voucherHolder.voucherImage.setImageResource(R.drawable.vch_icon);
                }else {
                if (voucher.mBalance <= 0.00) {
                    voucherHolder.voucherImage.setImageResource(R.drawable.vch_dim_icon);
                } else {
                    voucherHolder.voucherImage.setImageResource(R.drawable.vch_icon);
                }
               }
            } else if (object instanceof MyPaymentMethodItem) {
                CreditCardViewHolder creditCardHolder = new CreditCardViewHolder();
                MyPaymentMethodItem creditCard = (MyPaymentMethodItem) object;

                String year = creditCard.getExpiryYear();
                String month = creditCard.getExpirtyMonth();

                creditCardHolder.creditCardTitle = (TextView) convertView
                        .findViewById(R.id.mypage_paymentmethod_card_title);
                creditCardHolder.creditCardDueDate = (TextView) convertView
                        .findViewById(R.id.mypage_paymentmethod_card_expiration_date);
                creditCardHolder.changeCardBtn = (ImageButton) convertView
                        .findViewById(R.id.mypage_paymentmethod_card_change_btn);
                creditCardHolder.removeCardBtn = (ImageButton) convertView
                        .findViewById(R.id.mypage_paymentmethod_card_remove_btn);
                creditCardHolder.cardImage = (ImageView) convertView.findViewById(R.id.mypage_paymentmethod_card_logo);

                creditCardHolder.creditCardTitle.setText(creditCard.getCreditCardType());
                // Only year and month are passed to the time formatter; the remaining fields are
                // null.
                String time = MypageUtils.adujstTimeFomatter(year, month, null, null, null, null, null);
                creditCardHolder.creditCardDueDate.setText(" : " + time);

                // Starts the card registration screen with true, and a "add" row starts it with
                // false. Both use request code 3 on the activity, so the result goes to the
                // activity rather than this fragment.
                creditCardHolder.changeCardBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = RegisterCreditCardActivity.getLaunchIntent(getActivity(), true);
                        getActivity().startActivityForResult(intent, 3);
                    }
                });

                // The remove dialog is given no card, so it does not say which card is being
                // removed.
                creditCardHolder.removeCardBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ((MypageContentActivity) getActivity()).showMypageAlertDialog(
                                RequestList.REQUEST_DL_CREDITCARD_REMOVE);
                    }
                });

                // The logo is chosen by comparing the card type with the localized Visa and Master
                // strings. Any other type leaves the image view unchanged.
                if (creditCard.getCreditCardType().equals(
                        getActivity().getResources().getString(R.string.mypage_paymentmethod_visa))) {
                    creditCardHolder.cardImage.setImageResource(R.drawable.visa_icon);
                } else if (creditCard.getCreditCardType().equals(
                        getActivity().getResources().getString(R.string.mypage_paymentmethod_master))) {
                    creditCardHolder.cardImage.setImageResource(R.drawable.master_icon);
                }
            }
        }

        /**
         * Does nothing; this adapter draws nothing for detail rows.
         */
        @Override
        protected void drawDetailView(int position, View convertView, ViewGroup group) {
        }

        @Override
        protected void drawAddView(int position, View convertView, ViewGroup group) {
            // The credit-card flag set by initPaymentMethodListData decides which "add" row this
            // is. Voucher "add" entities never set it, so they take the first branch.
            PaymentMethodEntity entity = dataList.get(position);
            AddViewHolder addItemViewHolder = new AddViewHolder();
            addItemViewHolder.itemAddTitle = (TextView) convertView.findViewById(R.id.mypage_paymentmethod_add_title);
            addItemViewHolder.itemAddButton = (Button) convertView.findViewById(R.id.mypage_paymentmethod_add_btn);
            addItemViewHolder.itemAddLayout = (RelativeLayout) convertView
                    .findViewById(R.id.mypage_paymentmethod_add_voucher_layout);

            if (!entity.isCreditCard()) {

                addItemViewHolder.itemAddTitle.setText(R.string.popup_payment_method_add_voucher);
                // The click is bound to the whole row layout, not to the button found above.
                // Tapping the row opens the add-voucher dialog through the host activity.
                addItemViewHolder.itemAddLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ((MypageContentActivity) getActivity())
                                .showMypageAlertDialog(RequestList.REQUEST_DL_VOUCHER_ADD);
                    }
                });
            } else {
                addItemViewHolder.itemAddTitle.setText(R.string.common_title_register_credit_card);
                addItemViewHolder.itemAddLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = RegisterCreditCardActivity.getLaunchIntent(getActivity(), false);
                        getActivity().startActivityForResult(intent, 3);
                    }
                });
            }
        }
    }

}
