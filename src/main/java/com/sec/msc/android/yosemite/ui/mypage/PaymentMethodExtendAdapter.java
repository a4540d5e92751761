/*
 * Payment-method adapter whose rows are chosen by each entity's flags rather than only by
 * position. getView checks, in order, a category header, the add row, a detail row at position 0
 * when a detail layout is set, and otherwise a credit-card or voucher row. Every element of the
 * data list must be a PaymentMethodEntity, because getView casts each one. Subclasses draw the
 * detail and add rows, while category rows are drawn here from the entity's category object.
 */
package com.sec.msc.android.yosemite.ui.mypage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.YosemiteEntity;
import com.sec.yosemite.phone.R;

import java.util.List;

public abstract class PaymentMethodExtendAdapter<E> extends PaymentMethodBaseAdapter<E> {

    private int detailLayoutId = 0;
    private int voucherLayoutId = 0;
    /**
     * Fixed layout for category headers; unlike the other layout ids it is not set by any
     * constructor.
     */
    private int categoryLayoutId = R.layout.common_category_list_item;

    /**
     * The credit-card layout is passed up as the base item layout, so itemLayoutId is the layout
     * used for credit-card rows.
     */
    public PaymentMethodExtendAdapter(Context mContext, int detailLayoutId, int creditcardLayoutId, int voucherLayoutId,
            int addLayoutId, List<E> data, int maxViewCount) {
        super(mContext, creditcardLayoutId, addLayoutId, data, maxViewCount);
        this.detailLayoutId = detailLayoutId;
        this.voucherLayoutId = voucherLayoutId;

    }

    /**
     * Leaves detailLayoutId at 0, so position 0 is drawn as an ordinary credit-card or voucher
     * row.
     */
    public PaymentMethodExtendAdapter(Context mContext, int layout, int voucherLayoutId, int addLayoutId, List<E> data,
            int maxViewCount) {
        super(mContext, layout, addLayoutId, data, maxViewCount);
        this.voucherLayoutId = voucherLayoutId;

    }

    public PaymentMethodExtendAdapter(Context mContext, int layout, int addItemLayoutId, List<E> data, int maxViewCount) {
        super(mContext, layout, addItemLayoutId, data, maxViewCount);
    }

    public PaymentMethodExtendAdapter(Context mContext, int layout, List<E> data) {
        super(mContext, layout, data);
    }

    @Override
    public int getCount() {
        return maxViewCount == dataList.size() ? dataList.size() : dataList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only swaps the list reference; notifyDataSetChanged is not called here.
     */
    public void setDataList(List<E> data) {
        dataList = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View returnView = null;

        PaymentMethodEntity entity = (PaymentMethodEntity) dataList.get(position);

        // Category and add flags are checked before position, so a category or add entry at
        // position 0 never gets the detail layout.
        if (entity.isCategoryItem()) {
            if (convertView != null && convertView.getId() == categoryLayoutId) {
                returnView = convertView;
            } else {
                returnView = inflater.inflate(categoryLayoutId, null);
            }

            drawCategoryView(entity, returnView);

        } else if (entity.isAddViewItem()) {

            if (convertView != null && convertView.getId() == addLayoutId) {
                returnView = convertView;
            } else {
                returnView = inflater.inflate(addLayoutId, null);
            }

            drawAddView(position, returnView, parent);

        } else {
            // A set detail layout claims position 0 regardless of the entity's credit-card flag.
            if (position == 0 && detailLayoutId != 0) {
                if (convertView != null && convertView.getId() == detailLayoutId) {
                    returnView = convertView;
                } else {
                    returnView = inflater.inflate(detailLayoutId, null);
                }

                drawDetailView(position, returnView, parent);

            } else if (position < dataList.size()) {
                int layoutId;

                // Entities not flagged as credit cards use the voucher layout, which is 0 when a
                // constructor that takes no voucher layout was used.
                if (true == entity.isCreditCard()) {
                    layoutId = itemLayoutId;
                } else {
                    layoutId = voucherLayoutId;
                }

                if (convertView != null && convertView.getId() == layoutId) {
                    returnView = convertView;
                } else {
                    returnView = inflater.inflate(layoutId, null);
                }

                drawItemView(position, returnView, parent);
            }
        }

        return returnView;
    }

    protected void drawCategoryView(YosemiteEntity entity, View returnView) {
        TextView txt_categorystring = (TextView) returnView.findViewById(R.id.txt_categorystring);
        // The entity's category object must be a String, or this cast throws ClassCastException.
        txt_categorystring.setText((String) entity.getCategoryObject());
    }

    protected abstract void drawDetailView(int position, View returnView, ViewGroup parent);

    @Override
    protected abstract void drawAddView(int position, View returnView, ViewGroup parent);

}
