/*
 * Builds the store library's alert dialogs on top of the shared videohub helper and reports the
 * user's choice back through an optional Handler, as RESULT_OK or RESULT_CANCEL messages posted
 * after MESSAGE_DELAY. Most public methods fill a non-cancelable AlertDialog.Builder with a
 * message and buttons, then pass it to showWithBackResult. That method creates the helper dialog,
 * sets the title, maps the BACK key to RESULT_CANCEL and shows the dialog. The dialogs that act
 * rather than report do their work inside the button click: they reach the download helper, the
 * my-media database and the download-cancel broadcast.
 */
package com.samsung.mediahub.ics.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.samsung.mediahub.ics.R;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.download.DownloadHelper;
import com.samsung.mediahub.ics.download.DownloadInfo;

import java.io.File;

/**
 * The store library's dialogs. Every dialog the two store libraries share is inherited from the
 * videohub AlertDialogHelper; the ones here name this library's strings, download helper,
 * database and broadcasts, or exist only here.
 */
public class AlertDialogHelper extends com.samsung.videohub.common.AlertDialogHelper {

	protected AlertDialogHelper(Context context) {
		super(context);
	}

	/**
	 * OK reports RESULT_OK and BACK reports RESULT_CANCEL.
	 */
	public static com.samsung.videohub.common.AlertDialogHelper showSamsungAccountNotFound(Context context, final Handler resultHandler) {
		Builder builder = new AlertDialog.Builder(context);
		// Not cancelable, so BACK or a touch outside does not close the dialog on its own. BACK is
		// handled instead by the key listener that showWithBackResult installs, so a result is
		// still sent.
		builder.setCancelable(false);
		builder.setMessage(context.getText(R.string.samsung_account_not_find));
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The dialog is dismissed before the message is posted, and the message is delayed
				// by MESSAGE_DELAY. The handler's reaction therefore runs later, not inside the
				// click callback.
				dialog.dismiss();
				if (resultHandler != null) {
					resultHandler.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
				}
			}
		});
		// A null resultHandler means no result is sent for OK or for BACK; the dialog only closes.
		return showWithBackResult(context, builder, context.getText(R.string.alert_attention), resultHandler);
	}

	/**
	 * OK reports RESULT_OK, while Cancel and BACK report RESULT_CANCEL.
	 */
	public static com.samsung.videohub.common.AlertDialogHelper showRemoveAccount(Context context, final Handler resultHandler) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		builder.setMessage(context.getText(R.string.remove_account_message));
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				if (resultHandler != null) {
					resultHandler.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
				}
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				if (resultHandler != null) {
					resultHandler.sendEmptyMessageDelayed(RESULT_CANCEL, MESSAGE_DELAY);
				}
			}
		});
		// BACK sends RESULT_CANCEL just as Cancel does, so the handler sees one of two results
		// whichever way the user leaves.
		return showWithBackResult(context, builder, context.getText(R.string.remove_account), resultHandler);
	}

	/**
	 * The local database cannot be written: tells the user and closes the screen on OK. Shown
	 * only when the context is an Activity.
	 */
	public static void showExitVideoHubDialog(final Context context) {
		// Finishing the screen needs an Activity. With any other Context the method logs and shows
		// nothing.
		if (!(context instanceof Activity)) {
			Utils.LogE("MediaHubAPP", "showExitVideoHubDialog - not an Activity");
			return;
		}
		Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		builder.setMessage(context.getText(R.string.not_enough_memory));
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				((Activity) context).finish();
			}
		});
		// Built without showWithBackResult, so no BACK listener is installed here, unlike the
		// other dialogs in this class.
		com.samsung.videohub.common.AlertDialogHelper helper = createDialog(context, builder);
		helper.setTitle(context.getText(R.string.alert_attention));
		helper.show();
	}

	/**
	 * OK removes the item's files, resets its stored download state and broadcasts the cancel;
	 * Cancel and BACK only close the dialog.
	 */
	public static com.samsung.videohub.common.AlertDialogHelper showCannotPlayDialog(final Context context, CharSequence errorMSG, final String path,
			final DownloadInfo info) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		builder.setMessage(errorMSG);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				// The item's files are taken to live in the folder that holds path, and that whole
				// folder is deleted. When the folder is missing, nothing is reset and nothing is
				// broadcast.
				File dir = new File(path).getParentFile();
				if (dir != null && dir.exists()) {
					String strDir = dir.getAbsolutePath();
					Utils.deleteDir(strDir);
					Utils.checkAndDeleteProductIdFolder(strDir, info.mProductId);

					// Puts the row back to the state a new row starts with: status Downloadable
					// and resume position 0. The chosen format code is also cleared.
					MHDatabaseController dbController = MHDatabaseController.getInstance(context);
					dbController.updateFileStatus(context, info.mProductId, "Downloadable");
					dbController.updateVideoAttrTypeCode(context, info.mProductId, null);
					dbController.updatePausedPosition(info.mProductId, 0L);

					Bundle b = new Bundle();
					b.putInt("com.samsung.mediahub.ics.download.cause", 2);
					b.putInt("com.samsung.mediahub.ics.download.cancel_productId", info.mProductId);
					// The code comes from the DownloadInfo, not from the row just cleared, so
					// receivers still get the format the download used.
					b.putString("com.samsung.mediahub.ics.download.attr_type", info.mVideoAttrTypeCode);
					Intent i = new Intent();
					i.setAction("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_CANCELED");
					i.putExtras(b);
					context.sendBroadcast(i);
				}
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		// A null handler means BACK only dismisses. The OK side effects run only when OK is
		// pressed.
		com.samsung.videohub.common.AlertDialogHelper helper = showWithBackResult(context, builder, context.getText(R.string.alert_attention), null);
		helper.setIcon(R.drawable.tw_ic_dialog_alert);
		return helper;
	}

	/**
	 * OK switches this library's download storage; Cancel and BACK just close.
	 */
	public static com.samsung.videohub.common.AlertDialogHelper showChangeStorageDialog(final Context context, CharSequence title, CharSequence msg,
			final Handler resultHandler) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(msg);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				// The storage switch runs after the dismiss. Neither button sends a result
				// message.
				DownloadHelper.getInstance(context).changeDownloadStorage();
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		return showWithBackResult(context, builder, title, null);
	}

	/**
	 * OK reports RESULT_OK, while Cancel and BACK both report RESULT_CANCEL.
	 */
	public static com.samsung.videohub.common.AlertDialogHelper showDeviceLimitDialog(Context context, Handler resultHandler) {
		// Both this dialog and showAuthorizedOtherAccountDialog use showOkCancel; they differ only
		// in title and message.
		return showOkCancel(context, context.getText(R.string.exceed_device_limit),
				context.getText(R.string.maximum_number_of_devices), resultHandler);
	}

	/**
	 * OK reports RESULT_OK, while Cancel and BACK both report RESULT_CANCEL.
	 */
	public static com.samsung.videohub.common.AlertDialogHelper showAuthorizedOtherAccountDialog(Context context, Handler resultHandler) {
		return showOkCancel(context, context.getText(R.string.de_authorization),
				context.getText(R.string.authorized_from_other_account), resultHandler);
	}

	private static com.samsung.videohub.common.AlertDialogHelper showOkCancel(Context context, CharSequence title,
			CharSequence msg, final Handler resultHandler) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		builder.setMessage(msg);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// With a null handler the click sends nothing.
				if (resultHandler != null) {
					dialog.dismiss();
					resultHandler.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
				}
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if (resultHandler != null) {
					dialog.dismiss();
					resultHandler.sendEmptyMessageDelayed(RESULT_CANCEL, MESSAGE_DELAY);
				}
			}
		});
		com.samsung.videohub.common.AlertDialogHelper helper = showWithBackResult(context, builder, title, resultHandler);
		// Passes icon resource 0, which in Android means no icon, so these dialogs show only a
		// title, unlike showCannotPlayDialog.
		helper.setIcon(0);
		return helper;
	}

	/**
	 * Builds and shows the dialog; BACK closes it and reports RESULT_CANCEL when a handler is
	 * given.
	 */
	private static com.samsung.videohub.common.AlertDialogHelper showWithBackResult(Context context, Builder builder,
			CharSequence title, final Handler resultHandler) {
		com.samsung.videohub.common.AlertDialogHelper helper = createDialog(context, builder);
		helper.setTitle(title);
		helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Only the key-up of BACK acts. The down and up events of one press therefore send
				// a single RESULT_CANCEL, not two.
				if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
					if (resultHandler != null) {
						resultHandler.sendEmptyMessageDelayed(RESULT_CANCEL, MESSAGE_DELAY);
					}
				}
				// Returning false leaves the event unconsumed, so the dialog's own key handling
				// still sees it after this listener.
				return false;
			}
		});
		// Shown before it is returned, so callers receive a visible dialog. They can still change
		// it, as showCannotPlayDialog does with setIcon.
		helper.show();
		return helper;
	}
}
