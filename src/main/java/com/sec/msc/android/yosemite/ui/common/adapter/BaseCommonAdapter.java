/*
 * Base for list adapters. It keeps the caller's data list, an item layout id and a LayoutInflater
 * taken from the context, so subclasses only have to fill each row in drawItemView. size and
 * clearItems treat a null list as empty.
 */
package com.sec.msc.android.yosemite.ui.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseCommonAdapter<E> extends BaseAdapter {

    protected LayoutInflater inflater = null;
    protected int itemLayoutId = 0;
    public Context mContext = null;
    protected List<E> dataList = null;

    public BaseCommonAdapter(Context ctx, int itemLayoutId, List<E> dataList) {
        mContext = ctx;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemLayoutId = itemLayoutId;
        this.dataList = dataList;
    }

    protected abstract void drawItemView(int position, View view, ViewGroup parent);

    /**
     * Empties the very list object passed to the constructor, so the caller's list is emptied as
     * well.
     */
    public void clearItems() {
        if (dataList != null) {
            dataList.clear();
        }
    }

    public int size() {
        return dataList != null ? dataList.size(): 0;
    }
}
