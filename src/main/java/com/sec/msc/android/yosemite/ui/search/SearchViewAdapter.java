/*
 * Serves the search field's drop-down from a list that callers replace with setDataList. The
 * Filter that the text field runs does no matching; it only reports the current count and notifies
 * the list. As a result, the drop-down shows whatever list is set at that moment.
 */
package com.sec.msc.android.yosemite.ui.search;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.List;

/**
 * Drop-down of the action-bar search field. It shows the suggestion words set with setDataList as
 * they are (the server already picked them for the typed text), so its filter keeps every word.
 */
public class SearchViewAdapter extends BaseAdapter implements Filterable {

	private Activity mActivity;
	private int mItemLayoutId;
	private List<CharSequence> mDataList;

	public SearchViewAdapter(Activity activity, int itemLayoutId, List<CharSequence> dataList) {
		mActivity = activity;
		mItemLayoutId = itemLayoutId;
		mDataList = dataList;
	}

	/**
	 * Does not notify by itself, so the new words appear at the next filtering pass or the next
	 * notifyDataSetChanged.
	 */
	public void setDataList(List<CharSequence> dataList) {
		mDataList = dataList;
	}

	@Override
	public int getCount() {
		return mDataList != null ? mDataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is reused and cast, so the item layout's root must be a TextView or the cast
		// throws ClassCastException.
		TextView textView = (TextView) convertView;
		if (textView == null) {
			textView = (TextView) mActivity.getLayoutInflater().inflate(mItemLayoutId, parent, false);
		}
		textView.setText(mDataList.get(position));
		return textView;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();
				// Runs on the filter's worker thread and ignores the constraint; it only reads the
				// count of the current list.
				results.count = getCount();
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				notifyDataSetChanged();
			}

			@Override
			public CharSequence convertResultToString(Object resultValue) {
				// The text put into the search field when a row is chosen is the word's string
				// form.
				return resultValue.toString();
			}
		};
	}
}
