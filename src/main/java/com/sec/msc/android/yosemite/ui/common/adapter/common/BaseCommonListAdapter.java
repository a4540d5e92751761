/*
 * Maps a list onto ListView rows through the base class's shared fields: getCount uses size(), and
 * getItem reads dataList. getView reuses a recycled row or inflates a new one, then lets the
 * subclass fill it.
 */
package com.sec.msc.android.yosemite.ui.common.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sec.msc.android.yosemite.ui.common.adapter.BaseCommonAdapter;

import java.util.List;

/**
 * Plain list adapter over BaseCommonAdapter: one row per element, each inflated from the item
 * layout and filled by drawItemView. A null list counts as empty.
 */
public abstract class BaseCommonListAdapter<E> extends BaseCommonAdapter<E> {

    public BaseCommonListAdapter(Context ctx, int itemLayoutId, List<E> dataList) {
        super(ctx, itemLayoutId, dataList);
    }

    @Override
    public int getCount() {
        return size();
    }

    @Override
    public E getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row comes back as it was left, so drawItemView must set every field it uses.
        // Otherwise values from another position stay visible.
        View returnView = (convertView != null) ? convertView : inflater.inflate(itemLayoutId, parent, false);
        drawItemView(position, returnView, parent);
        return returnView;
    }
}
