/*
 * Offers a dialog for choosing which detected device to connect to, using the device list, the
 * connected device and the TvSelectedListener given at construction. All layout is done in show().
 * With no devices it shows a not-detected note and an OK button. With exactly one device and no
 * live connection it hands that device to the listener at once and is never displayed. Otherwise
 * it fills a list, adding a disconnect row when a connection exists, and the inner adapter draws
 * each row, checks the connected device's radio button and routes row clicks to the listener
 * before dismissing.
 */
package com.sec.msc.android.yosemite.ui.common.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingGridAdapter;
import com.sec.yosemite.phone.R;

import java.util.List;

public class TvConnectionDialog extends Dialog {
	private static final String LOG_TAG = TvConnectionDialog.class
			.getSimpleName();
	private Resources rs = null;
	private List<Device> deviceList = null;
	private Device connectedDevice = null;
	private TvSelectedListener tvSelectedListener = null;
	private TvAdapter mTvAdapter = null;

	public TvConnectionDialog(Context context, List<Device> deviceList,
			Device connectedDevice, TvSelectedListener tvSelectedListener) {
		super(context);
		rs = context.getResources();
		this.deviceList = deviceList;
		this.connectedDevice = connectedDevice;
		this.tvSelectedListener = tvSelectedListener;
		// Touches outside do not close the dialog, so it closes through the turn-on button or a
		// row click.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void show() {
		// Must run before setContentView, since Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Colour 0 is fully transparent, so only the layout's own background shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(R.layout.tv_connection_layout_d);
		setTitle(R.string.common_title_tv_connection);

		View turn_on_tv = findViewById(R.id.turn_on_tv);
		// This button only closes the dialog; it reports nothing to the listener.
		turn_on_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		if (deviceList == null || deviceList.size() == 0) {
			View txt_nodetected = findViewById(R.id.txt_nodetected);
			txt_nodetected.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tvconnection_button_text))
					.setText(R.string.common_button_ok);
			super.show();
		} else {
			// Connection state comes from the connection manager, not from connectedDevice.
			if (deviceList.size() == 1
					&& !ManagerFactory.createConnectionManager().isConnected()) {
				// The dialog is dismissed without ever being shown, so a lone device is picked
				// automatically.
				tvSelectedListener.onTvSelected(deviceList.get(0));
				dismiss();
			} else {
				TextView ordertext = (TextView) findViewById(R.id.tvconnection_text);
				ordertext.setVisibility(View.VISIBLE);
				ordertext.setText(rs
						.getString(R.string.tv_connection_message1)
						+ "\n("
						+ rs.getString(R.string.tv_connection_message2) + ")");

				View ordertext_line = findViewById(R.id.tvconnection_text_line);
				ordertext_line.setVisibility(View.VISIBLE);

				ListView lst_tv = (ListView) findViewById(R.id.lst_tv);
				lst_tv.setVisibility(View.VISIBLE);

				if(ManagerFactory.createConnectionManager().isConnected()) {
					// Synthetic row whose name and model name are both the disconnect label, with
					// type 99. drawItemView recognises it by that model name. It is appended to
					// the same list passed to the constructor.
					deviceList.add(new Device(rs.getString(R.string.activebar_disconnect), rs.getString(R.string.activebar_disconnect), null, null, 99));
				}
				
				mTvAdapter = new TvAdapter(getContext(), R.layout.tv_connection_list_item_i,
						deviceList);
				lst_tv.setAdapter(mTvAdapter);

				super.show();
			}
		}
	}

	public interface TvSelectedListener {
		public void onTvSelected(Device device);

		public void onOffSelected();

		public void onTurnOnTvSelected();
	}

	private class TvAdapter extends BaseLoadingGridAdapter<Device> {

		public TvAdapter(Context ctx, int layoutId, List<Device> deviceList) {
			super(ctx, layoutId, deviceList);
		}

		@Override
		protected void drawItemView(int position, View convertView, ViewGroup parent) {
			final Device device = (Device) getItem(position);
			TextView tv_list_textview = (TextView) convertView
					.findViewById(R.id.tvconnection_menu_item_text);
			// Stays null for any type other than 0 or 1.
			String mDeviceType = null;
			if(device.getDeviceType() == 0)
				mDeviceType = "[TV] ";
			else if(device.getDeviceType() == 1)
				mDeviceType = "[BD] ";
			RadioButton tv_list_radioButton = (RadioButton) convertView
					.findViewById(R.id.tvconnection_menu_item_radiobutton);
			// Matches the disconnect row added in show(), so its click reports onOffSelected
			// instead of a device.
			if (device.getModelName().equals(rs.getString(R.string.activebar_disconnect))) {
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						tvSelectedListener.onOffSelected();
						dismiss();
					}
				});
				tv_list_textview.setText(device.getName());
			} else {
				tv_list_textview.setText(mDeviceType + device.getName());
				// Only the row equal to the device passed in as connected gets its radio button
				// checked.
				if (device.equals(connectedDevice)) {
					tv_list_radioButton.setChecked(true);
				}
	
				convertView.setTag(position);
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						tvSelectedListener.onTvSelected(device);
						dismiss();
					}
				});
			}
		}

		
	}

}
