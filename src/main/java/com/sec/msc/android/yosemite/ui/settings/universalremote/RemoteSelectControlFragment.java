/*
 * Lets the user choose whether the remote will control a set-top box or a TV and stores that
 * choice in the wizard's shared setup info. The earlier choice is restored when the screen is
 * built, and a tip line shows the settings title in a fixed color inside a formatted message. Next
 * is enabled at once, since one option is checked whenever the screen is shown.
 */
package com.sec.msc.android.yosemite.ui.settings.universalremote;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoteControlDeviceType;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.yosemite.phone.R;

public class RemoteSelectControlFragment extends BaseRemoteFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(
				R.layout.remotecontrolsetup_controlselect_f, null);
		TextView txt_tip = (TextView) layout.findViewById(R.id.txt_tip);
		// The color resource is read as a string such as #AARRGGBB and cut to #RRGGBB so it can be
		// used in an HTML font tag.
		txt_tip.setText(Html.fromHtml(String.format(
				getString(R.string.remote_ifyouwanttoswitch),
				"<font color='"
						+ removeAlphaValue(getResources().getString(
								R.color.RGB_100_43_135_200))
						+ "'>"
						+ getResources().getString(
								R.string.common_title_settings) + " </font>")));
		RadioGroup group = (RadioGroup) layout.findViewById(R.id.radioGroup);

		// The listener is set before the restoring setChecked call, so restoring the radio button
		// also writes the choice back to the setup info.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than the set-top button counts as TV.
				if (checkedId == R.id.setttp_radio)
					getRemoteSetupInfo().setSelectSettopOrTv(
							RemoteControlDeviceType.STB);
				else
					getRemoteSetupInfo().setSelectSettopOrTv(
							RemoteControlDeviceType.TV);

			}
		});

		// Only a stored TV choice checks the TV button; any other stored value, null included,
		// checks the set-top button, which then stores STB.
		if (getRemoteSetupInfo().getSelectSettopOrTv() == RemoteControlDeviceType.TV)
			((RadioButton) layout.findViewById(R.id.tv_radio)).setChecked(true);
		else
			((RadioButton) layout.findViewById(R.id.setttp_radio))
					.setChecked(true);

		allowNext();
		return layout;
	}

	/**
	 * 색상 값의 Transparency(alpha)값을 제외시킨다.
	 * 
	 * @param colorValue
	 *            #FFAA6633와 같은 색상 값
	 * @return #AA6633과같이 Transparency(alpha)값을 제거한 색상값
	 */
	private String removeAlphaValue(String colorValue) {
		// Keeps index 0, the '#', and drops indices 1 and 2; a value shorter than three characters
		// throws StringIndexOutOfBoundsException.
		StringBuilder sb = new StringBuilder();
		sb.append(colorValue.substring(0, 1)).append(colorValue.substring(3));
		return sb.toString();
	}

	@Override
	public void parseResponseMetaData(IResponseInfo responseInfo,
			String function, String subFunction) {
	}

	@Override
	public void parseResponseImageData(String url, String category,
			String packageName) {
	}

}
