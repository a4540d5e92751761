/*
 * Base list adapter that shows the data rows followed by one extra add row, dropping the add row
 * once the list reaches maxViewCount. getView chooses between the item layout, drawn by
 * drawItemView, and the add layout, drawn by the subclass's drawAddView. The dataList,
 * itemLayoutId and inflater it uses come from BaseCommonAdapter.
 */
package com.sec.msc.android.yosemite.ui.mypage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sec.msc.android.yosemite.ui.common.adapter.BaseCommonAdapter;

import java.util.List;

public abstract class PaymentMethodBaseAdapter<E> extends BaseCommonAdapter<E> {

    /**
     * Both stay 0 when the three-argument constructor is used.
     */
    protected int addLayoutId = 0;
    protected int maxViewCount = 0;

    public PaymentMethodBaseAdapter(Context mContext, int layout, int addItemLayoutId, List<E> data, int maxViewCount) {
        super(mContext, layout, data);
        this.maxViewCount = maxViewCount;
        this.addLayoutId = addItemLayoutId;

    }

    public PaymentMethodBaseAdapter(Context mContext, int layout, List<E> data) {
        super(mContext, layout, data);
    }

    @Override
    public int getCount() {
        // With maxViewCount 3, two items give three rows, the last being the add row, while three
        // items give exactly three rows and no add row.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View returnView;

        // Positions past the data, which is only the extra last row, get the add layout.
        if (position < dataList.size()) {
            // A recycled view is reused only when its id equals the layout id it would otherwise
            // be inflated from; if not, a new view is inflated.
            if (convertView != null && convertView.getId() == itemLayoutId) {
                returnView = convertView;
            } else {
                returnView = inflater.inflate(itemLayoutId, null);
            }

            drawItemView(position, returnView, parent);
        } else {
            if (convertView != null && convertView.getId() == addLayoutId) {
                returnView = convertView;
            } else {
                returnView = inflater.inflate(addLayoutId, null);
            }

            drawAddView(position, returnView, parent);
        }

        return returnView;
    }

    protected abstract void drawAddView(int position, View returnView, ViewGroup parent);
}
