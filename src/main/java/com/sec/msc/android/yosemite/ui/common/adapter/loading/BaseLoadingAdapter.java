/*
 * Base for adapters that load data page by page. While isTotalData is false, getCount reports one
 * extra position past the list, where subclasses show a progress row and call the bottom-reached
 * listener. isOnScrollBottomReachedEnabled limits that call to once until notifyDataSetChanged
 * turns it back on.
 */
package com.sec.msc.android.yosemite.ui.common.adapter.loading;

import android.content.Context;

import com.sec.msc.android.yosemite.ui.common.adapter.BaseCommonAdapter;

import java.util.List;

public abstract class BaseLoadingAdapter<E> extends BaseCommonAdapter<E> {

    protected boolean isTotalData = true;
    protected boolean isOnScrollBottomReachedEnabled = true;
    protected OnScrollBottomReachedListener onScrollBottomReachedListener =  null;

    public BaseLoadingAdapter(Context ctx, int itemLayoutId, List<E> dataList) {
        super(ctx, itemLayoutId, dataList);
    }

    @Override
    public int getCount() {
        // Example: with 20 items and isTotalData false this gives 21, and position 20 is the
        // loading row; a null list gives 0.
        return dataList == null ? 0 : isTotalData ?
                dataList.size(): dataList.size()+ 1;
    }

    @Override
    public E getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Follow with notifyDataSetChanged to redraw the views and allow the next bottom callback.
     */
    public void setDataList(List<E> dataList, boolean isLastData) {
        this.dataList = dataList;
        this.isTotalData = isLastData;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        isOnScrollBottomReachedEnabled = true;
    }

    public interface OnScrollBottomReachedListener {
        public void onScrollBottomReached();
    }

    public void setOnScrollBottomReachedListener(
            OnScrollBottomReachedListener onScrollBottomReachedListener) {
        this.onScrollBottomReachedListener =  onScrollBottomReachedListener;
    }
}
