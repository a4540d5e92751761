/*
 * Dialog for choosing how the purchased list is sorted. newInstance stores the current SORT_TYPE,
 * and the list shows every SORT_TYPE value in declaration order with the current one checked.
 * Pressing OK sets the checked value on the host activity and then asks it to refresh. The host
 * activity is cast to IRequestPurchasedDataListener when the fragment is attached.
 */
package com.sec.msc.android.yosemite.ui.purchased_de.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.ui.purchased_de.PurchasedContentActivity.SORT_TYPE;
import com.sec.msc.android.yosemite.ui.purchased_de.common.IRequestPurchasedDataListener;
import com.sec.yosemite.phone.R;

import java.util.Arrays;
import java.util.List;

/**
 * Popup that lets the user select the sort type of the purchased list
 */
public class PurchasedChooseSortTypePopup extends DialogFragment {
	
	private static final String LOG_TAG = PurchasedChooseSortTypePopup.class.getSimpleName();

	private static final String CURRENT_SORT_TYPE = "currentSortType";
	
	private IRequestPurchasedDataListener mListener;
	
	private ListView mTypeList;
	
	/**
	 * The sort type must not be null, because onCreateDialog calls ordinal() on the stored value.
	 */
	public static PurchasedChooseSortTypePopup newInstance(SORT_TYPE currtneSortType) {
		PurchasedChooseSortTypePopup frag = new PurchasedChooseSortTypePopup();
		Bundle bundle = new Bundle();
		bundle.putSerializable(CURRENT_SORT_TYPE, currtneSortType);
		frag.setArguments(bundle);		
		return frag;
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// The host activity must implement IRequestPurchasedDataListener, otherwise this cast
		// throws ClassCastException when the fragment is attached.
		mListener = (IRequestPurchasedDataListener) activity;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		View contentView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
        .inflate(R.layout.purchased_popup_d, null);

		mTypeList = (ListView) contentView.findViewById(R.id.purchased_popup_list);
		mTypeList.setAdapter(new SortTypeListAdapter(getActivity(), 
													R.layout.purchased_de_sort_popup_list_item, 
													0,
													SORT_TYPE.values()));
		mTypeList.setItemsCanFocus(false);
		mTypeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		// The row index equals the enum ordinal because the adapter lists values() in declaration
		// order. A value with ordinal 1 checks row 1.
		int checkedIndex = ((SORT_TYPE)getArguments().getSerializable(CURRENT_SORT_TYPE)).ordinal();
		mTypeList.setItemChecked(checkedIndex, true);
		builder.setTitle(getActivity().getResources().getString(R.string.activebar_listby));
		
		builder.setPositiveButton(R.string.common_button_ok, dialogOnClickListener);
		builder.setNegativeButton(R.string.common_button_cancel, dialogOnClickListener);
		
		builder.setView(contentView);
	
		Dialog dialog = builder.create();

		return dialog;
	}
	
	DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				// The checked position is turned back into a value through the same values()
				// order. The sort type is set before onRefresh so that the refresh already uses
				// it.
				mListener.setCurrentSortType(Arrays.asList(SORT_TYPE.values()).get(mTypeList.getCheckedItemPosition()));
				mListener.onRefresh();
			}
			dismiss();				
		}
	};

	private class SortTypeListAdapter extends ArrayAdapter<SORT_TYPE> {
		private int mResource;
		private List<SORT_TYPE> mItemList;
		private LayoutInflater mInflater;

		public SortTypeListAdapter(Context context, int resource, int textViewResourceId, SORT_TYPE[] itemList) {
			super(context, resource, textViewResourceId, itemList);
			
			this.mResource = resource;
			// The item list is a fixed-size view over the values array passed in.
			this.mItemList = Arrays.asList(itemList);
			
			this.mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return mItemList.size();
		}

		@Override
		public SORT_TYPE getItem(int position) {
			return mItemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			View view = mInflater.inflate(mResource, parent, false);
			TextView text_sort_type = (TextView) view.findViewById(R.id.purchased_popup_list_text_sort_type); 
			
			// Only RECENTLY_ADDED gets its own label; every other value is shown as alphabetical.
			if (mItemList.get(position) == SORT_TYPE.RECENTLY_ADDED) {
				text_sort_type.setText(getActivity().getResources().getString(R.string.activebar_recentlyadded));
			} else {
				text_sort_type.setText(getActivity().getResources().getString(R.string.activebar_alphabetical));
			}

			return view;
		}
	
	}
}
