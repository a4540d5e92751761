/*
 * Quality picker that lists HD and SD, with HD checked at first. newInstance stores the product
 * id, type and CP item in the arguments. On OK, the checked row is written into the HD and SD
 * availability flags of the CP item read back from those arguments. Cancel only dismisses the
 * dialog and leaves the flags as they were.
 */
package com.sec.msc.android.yosemite.ui.purchased_de.popup;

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

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CPItem;
import com.sec.msc.android.yosemite.ui.purchased_de.cp.IPurchasedCPManager;
import com.sec.yosemite.phone.R;

import java.util.Arrays;
import java.util.List;

public class PurchasedChooseResPopup extends DialogFragment {
	private static final String LOG_TAG = PurchasedChooseResPopup.class.getSimpleName();
	
	private static final String PRODUCT_ID = "productId";
	private static final String PRODUCT_TYPE = "productType";
	private static final String PRODUCT_CPITEM = "productCpItem";
	
	private ListView mTypeList;

	private IPurchasedCPManager mListener;
	
	/**
	 * The declaration order sets the row order: HD is row 0 and SD is row 1, which is what the
	 * default check and getItem lookups depend on.
	 */
	private enum RESOLUTION_TYPE {
		HD(R.string.common_title_hd_content),
		SD(R.string.common_title_sd_content);

		/**
		 * Holds the string resource shown as the row label.
		 */
		private int resId;
		
		RESOLUTION_TYPE(int stringResId) {
			this.resId = stringResId;
		}
		
		public int getStringResId() {
			return resId;
		}
	};
	
	/**
	 * Each call to getView inflates a fresh row without reusing convertView. The size text is
	 * hidden, so each row shows only the resolution label.
	 */
	private class DownloadResTypeListAdapter extends ArrayAdapter<RESOLUTION_TYPE> {
		private int mResource;
		private LayoutInflater mInflater;
		
		private List<RESOLUTION_TYPE> mItemList;
		
		public DownloadResTypeListAdapter(Context context, int resource, int textViewResourceId, List<RESOLUTION_TYPE> list) {
			super(context, resource, textViewResourceId, list);
			
			this.mResource = resource;
			this.mItemList = list;
			
			// The inflater comes from the enclosing fragment's activity, not from the context
			// argument, so the adapter must be created while the fragment is attached.
			this.mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount() {
			return mItemList.size();
		}

		@Override
		public RESOLUTION_TYPE getItem(int position) {
			return mItemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = mInflater.inflate(mResource, parent, false);
			
			TextView purchased_res = (TextView) view.findViewById(R.id.purchased_popup_list_text_res); 
			TextView text_size = (TextView) view.findViewById(R.id.purchased_popup_list_text_size); 
			text_size.setVisibility(View.GONE);
			
			purchased_res.setText(mItemList.get(position).getStringResId());

			return view;
		}
	}

	/**
	 * The CP item is stored as a Parcelable. The OK handler changes the copy it reads back from
	 * these arguments.
	 */
	public static PurchasedChooseResPopup newInstance(String productId, String productType, CPItem cpItem) {
		PurchasedChooseResPopup frag = new PurchasedChooseResPopup();
		
		Bundle bundle = new Bundle();
		bundle.putString(PRODUCT_ID, productId);
		bundle.putString(PRODUCT_TYPE, productType);
		bundle.putParcelable(PRODUCT_CPITEM, cpItem);
		frag.setArguments(bundle);
		
		return frag;
	}
	
	/**
	 * Only stores the listener; the button handler in this class does not call it.
	 */
	public void setOnRequestListener(IPurchasedCPManager listener) {
		mListener = listener;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
        View contentView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
        .inflate(R.layout.purchased_popup_d, null);
		
		builder.setTitle(getActivity().getResources().getString(R.string.common_title_select_quality));
        
        // mTypeList is kept in a field because the OK handler reads the checked position from it
        // after the dialog has been built.
        mTypeList = (ListView) contentView.findViewById(R.id.purchased_popup_list);
		builder.setNegativeButton(R.string.common_button_cancel, dialogOnClickListener);
		builder.setPositiveButton(R.string.common_button_ok, dialogOnClickListener);
		mTypeList.setAdapter(new DownloadResTypeListAdapter(getActivity(),
				R.layout.purchased_popup_list_item, 0, Arrays.asList(RESOLUTION_TYPE.values())));
		mTypeList.setItemsCanFocus(false);
		mTypeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);		
		// Single-choice mode with row 0 checked means HD is selected whenever the user presses OK
		// without touching the list.
		mTypeList.setItemChecked(0, true);
		
		builder.setView(contentView);
        
		return builder.create();
	}

	DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(final DialogInterface dialog, int which) {
			String productId = getArguments().getString(PRODUCT_ID);
			String productType = getArguments().getString(PRODUCT_TYPE);
			CPItem productCpItem = (CPItem)getArguments().getParcelable(PRODUCT_CPITEM);
			
			if (which == DialogInterface.BUTTON_POSITIVE) {
				// The checked position is mapped back through the adapter. For example, position 1
				// gives SD.
				RESOLUTION_TYPE newType = (RESOLUTION_TYPE)mTypeList.getAdapter().getItem(mTypeList.getCheckedItemPosition());

				// The two flags are always written as a pair, one "Y" and one "N". HD sets HD to
				// "Y" and SD to "N"; any other value does the reverse.
				if (newType == RESOLUTION_TYPE.HD) {
					productCpItem.setHdResolutionAvailabilityFlag("Y");
					productCpItem.setSdResolutionAvailabilityFlag("N");
				} else {
					productCpItem.setHdResolutionAvailabilityFlag("N");
					productCpItem.setSdResolutionAvailabilityFlag("Y");
				}
			}
			dismiss();		
		}
	};
}
