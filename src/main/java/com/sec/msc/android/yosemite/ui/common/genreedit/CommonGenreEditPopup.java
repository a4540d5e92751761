/*
 * Builds a genre-check dialog around one adapter that lives as long as the popup. The constructor
 * registers the popup as the adapter's apply-button listener, setPopupArrayList feeds the adapter,
 * and show makes a new ListView and AlertDialog on each call. Row taps go straight to the adapter,
 * which calls back setApplyButtonEnable. The positive button then saves and notifies the return
 * listener.
 */
package com.sec.msc.android.yosemite.ui.common.genreedit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sec.msc.android.yosemite.ui.product.GenreLeftMenuItem;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;

/**
 * Popup that lists the genres with check boxes. A tap on a row toggles it; Apply is enabled only
 * while a genre is checked. Apply writes the edits into the list given to setPopupArrayList and
 * asks the listener to refresh; Cancel drops them.
 */
public class CommonGenreEditPopup implements CommonGenreEditPopupAdapter.ApplyButtonListener {

	private Context mContext;
	private CommonGenreEditPopupAdapter mAdapter;
	private CommonGenreReturnListener mCommonGenreReturnListener;
	/**
	 * Null until the first show, so setApplyButtonEnable ignores calls made before then.
	 */
	private AlertDialog mDialog;

	public CommonGenreEditPopup(Context context) {
		mContext = context;
		mAdapter = new CommonGenreEditPopupAdapter(context, R.layout.tv_guide_layout_genre_edit_layout_listitem_i);
		mAdapter.setApplyButtonListener(this);
	}

	public void setCommonGenreReturnListener(CommonGenreReturnListener listener) {
		mCommonGenreReturnListener = listener;
	}

	public void setPopupArrayList(ArrayList<GenreLeftMenuItem> list) {
		mAdapter.setArrayList(list);
	}

	public void show() {
		ListView listView = new ListView(mContext);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mAdapter.setChecked(position);
				// Redraws the rows so the toggled check box appears; the adapter itself keeps the
				// checked state.
				mAdapter.notifyDataSetChanged();
			}
		});

		// Each call makes a new dialog and overwrites mDialog, so enable calls always reach the
		// newest dialog.
		mDialog = new AlertDialog.Builder(mContext)
				.setTitle(R.string.common_text_genre_edit)
				.setView(listView)
				.setPositiveButton(R.string.tvguide_genre_apply, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mAdapter.saveChangeItem();
						// No return listener is required: the edits are still saved, and only the
						// refresh is skipped.
						if (mCommonGenreReturnListener != null) {
							mCommonGenreReturnListener.refreshGenreFragment();
						}
					}
				})
				.setNegativeButton(R.string.common_button_cancel, null)
				.create();
		mDialog.show();
	}

	@Override
	public void setApplyButtonEnable(boolean enabled) {
		if (mDialog != null) {
			// The positive button is the Apply button built in show, so enabling follows the
			// adapter's checked count.
			mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(enabled);
		}
	}
}
