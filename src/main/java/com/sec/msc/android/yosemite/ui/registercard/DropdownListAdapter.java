/*
 * Backs a spinner with DropDownMenuItem rows, each inflated fresh from its own layout with no view
 * reuse, so items in one list may use different layouts. The closed spinner shows getView's
 * result, and the open list shows the same kind of view resized to the popup size.
 */
package com.sec.msc.android.yosemite.ui.registercard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sec.yosemite.phone.R;

import java.util.ArrayList;

/**
 * Spinner adapter over DropDownMenuItem rows. Each row is inflated from the item's own layout
 * and shows its label; the drop-down rows get the given popup width and height (dp).
 */
public class DropdownListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<DropDownMenuItem> mItems;
    private int mPopupWidth;
    private int mPopupHeight;

    public DropdownListAdapter(Context context, ArrayList<DropDownMenuItem> items, int popupWidth, int popupHeight) {
        mContext = context;
        mItems = items;
        mPopupWidth = popupWidth;
        mPopupHeight = popupHeight;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so the spinner shows no rows.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public DropDownMenuItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DropDownMenuItem item = getItem(position);
        // convertView is ignored because the layout may differ per item. Each layout must contain
        // a TextView with id registercard_dropdown_item_layout for the label to be set.
        View view = LayoutInflater.from(mContext).inflate(item.getLayoutId(), parent, false);
        TextView text = (TextView) view.findViewById(R.id.registercard_dropdown_item_layout);
        text.setText(item.getMenu());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = getView(position, convertView, parent);
        // Sizes are in dp, converted with the display density and truncated: 200 x 48 dp at
        // density 1.5 gives 300 x 72 px.
        float density = mContext.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new AbsListView.LayoutParams((int) (mPopupWidth * density), (int) (mPopupHeight * density)));
        return view;
    }
}
