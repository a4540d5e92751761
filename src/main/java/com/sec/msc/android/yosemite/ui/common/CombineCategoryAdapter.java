/*
 * Merges several child adapters into one flat list in which each child's rows come right after its
 * own header view. Headers and adapters sit in two parallel lists that are kept aligned by index.
 * Every lookup walks the sections in order, and each section takes one header row plus the child's
 * getCount() rows. getView tags each view it returns as header or item, so a recycled header view
 * is never handed to a child adapter.
 */
package com.sec.msc.android.yosemite.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.sec.msc.android.yosemite.ui.common.adapter.BaseCommonAdapter;

import java.util.ArrayList;

public class CombineCategoryAdapter extends BaseAdapter {

	/**
	 * Parallel lists: the header at index i belongs to the adapter at index i, and both add
	 * methods insert into the two lists together.
	 */
	private ArrayList<View> mCategories = null;
	private ArrayList<BaseCommonAdapter> mAdapters = null;

	private boolean hideCategoryWhenEmpty = true;

	private Context mContext = null;

	public CombineCategoryAdapter(Context context) {
		this.mCategories = new ArrayList<View>();
		this.mAdapters = new ArrayList<BaseCommonAdapter>();
		this.mContext = context;
	}

	public void addCategoryAndAdapter(View category, BaseCommonAdapter adapter) {
		mCategories.add(category);
		mAdapters.add(adapter);
	}

	/**
	 * Inserting at index shifts every later section down in both lists.
	 */
	public void addCategoryAndAdapter(int index, View category, BaseCommonAdapter adapter) {
		mCategories.add(index, category);
		mAdapters.add(index, adapter);
	}

	public void clear(){
		mCategories.clear();
		mAdapters.clear();
		notifyDataSetChanged();
	}

	public void setHideCategoryWhenEmpty(boolean hideCategoryWhenEmpty) {
		this.hideCategoryWhenEmpty = hideCategoryWhenEmpty;
	}

	/**
	 * Unlike clear(), this keeps the sections and does not call notifyDataSetChanged.
	 */
	public void clearItems() {
		for (BaseCommonAdapter adapter : mAdapters) {
			adapter.clearItems();
		}
	}

	@Override
	public int getCount() {
		int count = 0;
		for (BaseCommonAdapter adapter : mAdapters) {
			// The +1 is the header row, so an empty child still adds one row.
			count += adapter.getCount() + 1;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {

		int count = 0;
		for (int i = 0; i < mAdapters.size(); i++) {
			// With children of 2 and 3 items, position 5 passes the first section (0..2) and sets
			// count to 3; 5 < 7, so it maps to item 5-3-1 = 1 of the second child.
			if (position < (count + 1) + mAdapters.get(i).getCount()) {
				if (position == count) {
					return mCategories.get(i);
				} else {
					return mAdapters.get(i).getItem(position - count - 1);
				}
			}
			count += 1 + mAdapters.get(i).getCount();
		}
		return null;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public boolean isCategory(int position) {

		int count = 0;
		for (int i = 0; i < mAdapters.size(); i++) {
			if (position < (count + 1) + mAdapters.get(i).getCount()) {
				if (position == count) {
					return true;
				} else {
					return false;
				}
			}
			count += 1 + mAdapters.get(i).getCount();
		}
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		int count = 0;

		for (int i = 0; i < mAdapters.size(); i++) {
			if (position < (count + 1) + mAdapters.get(i).getCount()) {
				
				if (position == count) {
					// An empty section's header is replaced by an empty LinearLayout when hiding
					// is on.
					if (mAdapters.get(i).size() == 0 && hideCategoryWhenEmpty) {
						convertView = new LinearLayout(mContext);
					} else {
						convertView = mCategories.get(i);
					}
					convertView.setTag(convertView.getId(), true);
				} else {
					if(convertView != null) {
						// A recycled header view is not reused for an item; the child builds a new
						// view instead.
						if (convertView.getTag(convertView.getId()).equals(true)) {
							convertView = mAdapters.get(i).getView(position - count - 1, null, parent);
						} else {
							convertView = mAdapters.get(i).getView(position - count - 1, convertView, parent);
						}
					} else {
						convertView = mAdapters.get(i).getView(position - count - 1, null, parent);
					}

					if (convertView != null) {
						convertView.setTag(convertView.getId(), false);
					}
				}
				break;
			}
			count += 1 + mAdapters.get(i).getCount();
		}

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// Children are notified first, then this adapter's own observers.
		for (int i = 0; i < mAdapters.size(); i++) {
			mAdapters.get(i).notifyDataSetChanged();
		}
		super.notifyDataSetChanged();
	}
}
