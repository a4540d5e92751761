/*
 * Dialog that asks whether a purchased item should be played on the TV or on the mobile device.
 * newInstance stores the product id, type and CP item in the fragment arguments. A button click
 * reads them back and passes them, with the chosen target device, to the listener.
 * setOnRequestListener must be called before the user can press a button, because onClick uses
 * mListener directly.
 */
package com.sec.msc.android.yosemite.ui.purchased_de.popup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.ui.purchased_de.cp.IPurchasedCPManager;
import com.sec.msc.android.yosemite.ui.purchased_de.cp.PurchasedCPItem;
import com.sec.msc.android.yosemite.ui.purchased_de.cp.PurchasedCPManagerImpl;
import com.sec.yosemite.phone.R;

public class PurchasedChooseDevicePopup extends DialogFragment {
	private static final String LOG_TAG = PurchasedChooseDevicePopup.class.getSimpleName();
	
	/**
	 * Keys under which newInstance stores the values that onClick reads back.
	 */
	private static final String PRODUCT_ID = "productId";
	private static final String PRODUCT_TYPE = "productType";
	private static final String PRODUCT_CPITEM = "productCpItem";
	
	private IPurchasedCPManager mListener;

	public static PurchasedChooseDevicePopup newInstance(String productId, String productType, PurchasedCPItem cpItem) {
		PurchasedChooseDevicePopup frag = new PurchasedChooseDevicePopup();
		
		Bundle bundle = new Bundle();
		bundle.putString(PRODUCT_ID, productId);
		bundle.putString(PRODUCT_TYPE, productType);
		bundle.putParcelable(PRODUCT_CPITEM, cpItem);
		frag.setArguments(bundle);
		
		return frag;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
        builder.setTitle(R.string.detailview_cplist_select_device);
        builder.setMessage(R.string.cpselection_device_selection_question);
        
		// The negative button means mobile and the positive button means TV. onClick checks only
		// for BUTTON_POSITIVE, so every other button value resolves to mobile.
		builder.setNegativeButton(R.string.cpselection_mobile, dialogOnClickListener);
		builder.setPositiveButton(R.string.common_text_tv, dialogOnClickListener);
		
		return builder.create();
	}

	/**
	 * Shared by both buttons. The choice is made from the which argument, and the dialog is
	 * dismissed after the request is forwarded.
	 */
	DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(final DialogInterface dialog, int which) {
			String productId = getArguments().getString(PRODUCT_ID);
			String productType = getArguments().getString(PRODUCT_TYPE);
			PurchasedCPItem purchasedCPItem = (PurchasedCPItem)getArguments().getParcelable(PRODUCT_CPITEM);
			
			if (which == DialogInterface.BUTTON_POSITIVE) {
				SLog.d(LOG_TAG, "PurchasedChooseDevicePopup TARGET_DEVICES.TV selected");
				mListener.requestCPJump(productId, productType, purchasedCPItem, PurchasedCPManagerImpl.TARGET_DEVICES.TV);
			} else {
				SLog.d(LOG_TAG, "PurchasedChooseDevicePopup TARGET_DEVICES.MOBILE selected");
				mListener.requestCPJump(productId, productType, purchasedCPItem, PurchasedCPManagerImpl.TARGET_DEVICES.MOBILE);
			}
			dismiss();		
		}
	};

	public void setOnRequestListener(IPurchasedCPManager listener) {
		mListener = listener;
	}
}
