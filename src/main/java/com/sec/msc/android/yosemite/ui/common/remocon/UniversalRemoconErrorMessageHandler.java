/*
 * Turns a universal-remote error code into a popup. handleErrorCode picks a title and message
 * string for the known codes and shows a SetupInfoCommonPopup whose single OK button just
 * dismisses it. Codes without a case leave both strings null, and nothing is shown.
 */
package com.sec.msc.android.yosemite.ui.common.remocon;

import android.content.Context;
import android.content.DialogInterface;

import com.sec.msc.android.yosemite.infrastructure.constant.remocon.UniversalRemoconError;
import com.sec.msc.android.yosemite.ui.common.popup.SetupInfoCommonPopup;
import com.sec.yosemite.phone.R;

public class UniversalRemoconErrorMessageHandler {
	
	public static void handleErrorCode(final UniversalRemoconError error, final Context ctx) {

		String message = null;
		String title = null;
		int cancel_button_text = R.string.common_button_ok;
		
		// Both setup-required codes share the remote-setup title, while the other handled codes
		// use the watch-on-TV title.
		switch (error) {
		case UNIVERSAL_REMOTE_SETUP_REQUIRED_TV :
			message = ctx.getResources().getString(R.string.watchontv_tv_proceed_universalremote_tv);
			title = ctx.getResources().getString(R.string.common_title_remote_control_setup);
			break;
		case SUPPORTED_TV_OR_MOBILE_REQUIRED :
			message = ctx.getResources().getString(R.string.watchontv_device_required);
			title = ctx.getResources().getString(R.string.common_title_watch_on_tv);
			break;
		case UNIVERSAL_REMOTE_SETUP_REQUIRED_MOBILE :
			message = ctx.getResources().getString(R.string.watchontv_tv_you_need_to_setup_remote_control);
			title = ctx.getResources().getString(R.string.common_title_remote_control_setup);
			break;
		// FAILURE and FAILURE_MBR fall through to the same tuning error text.
		case FAILURE :
		case FAILURE_MBR:
			message = ctx.getResources().getString(R.string.watchontv_tuning_error);
			title = ctx.getResources().getString(R.string.common_title_watch_on_tv);
			break;
		default:
			break;
		}
		
		// Null here means the code had no case, so the error is dropped without any popup.
		if (message != null && title != null){
			
			final SetupInfoCommonPopup errorMessageDialog = new SetupInfoCommonPopup(ctx);
			errorMessageDialog.setTitle(title);
			errorMessageDialog.setMessage(message);
			errorMessageDialog.setNegativeButton(cancel_button_text, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int arg1) {
					dialog.dismiss();
				}
			});
			
			errorMessageDialog.show();
		}
	}
}
