/*
 * Builds and shows the app's modal alert dialogs and toasts, and reports each user choice back to
 * the caller as a Handler message. Every show method fills an AlertDialog.Builder and passes it to
 * createDialog. createDialog wraps the built AlertDialog in a new helper and installs a default
 * key listener. The show method then sets the title, the icon and often its own key listener
 * before calling show(). Button and back-key handlers post RESULT_OK or RESULT_CANCEL after
 * MESSAGE_DELAY milliseconds, sometimes with an arg1 tag or a Boolean in obj. The context, the
 * single reused Toast and the mStartApp flag are static, so all helpers share them and the latest
 * call changes them; release() clears them.
 */
package com.samsung.videohub.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.videohub.R;
import com.samsung.videohub.config.ConfigManager;
import com.samsung.videohub.database.MHDatabaseController;
import com.samsung.videohub.download.DownloadHelper;
import com.samsung.videohub.download.DownloadInfo;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each instance owns one AlertDialog in mDialog, and its setters forward to that dialog and return
 * this so calls can be chained. Instances come only from the static factories, which build mDialog
 * before handing the helper out, so the setters can use it without a null check.
 */
public class AlertDialogHelper {

    /**
     * RESULT_DISMISS and RESULT_CANCEL share the value 0, so a handler that receives what == 0
     * cannot tell a decline from a cancel; to the receiver both mean the user did not accept.
     */
    public static final int RESULT_DISMISS = 0;
    public static final int RESULT_CANCEL = 0;
    /**
     * Sent as Message.what when the user accepts, but several dialogs also send it when back is
     * released, so for single-button notices it means acknowledged rather than agreed.
     */
    public static final int RESULT_OK = 1;
    public static final int RESULT_OK_ONDEVICE = 3;
    public static final int RESULT_RETRY = 2;

    /**
     * Tags meant for Message.arg1 to say which dialog produced an answer; in this class only the
     * two showNetworkErrorDialog overloads put one of them, SHOW_NETWORK_ERROR_DIALOG, into arg1.
     */
    public static final int SHOW_ERROR_DIALOG = 0;
    public static final int SHOW_NETWORK_ERROR_DIALOG = 1;
    public static final int SHOW_NETWORK_ERROR_MSG_DIALOG = 2;
    public static final int SHOW_SIGNAL_TO_Busy_ERROR_DIALOG = 7;
    public static final int SHOW_RESULT_CODE_ERROR_DIALOG = 10;
    public static final int SHOW_PLAY_ERROR_DIALOG = 11;
    public static final int SHOW_SD_CARD_ERROR_DIALOG = 12;
    public static final int SHOW_CONNECTED_USB_STORAGE = 13;
    public static final int SHOW_COULD_NOT_FIND_SERVER_DIALOG = 14;
    /**
     * Delay in milliseconds before every result message is delivered, so the handler runs at least
     * 20 ms after the click and after the dialog.dismiss() call that precedes each post. It is
     * public and not final, so any code can change it for every later message from every dialog.
     */
    public static long MESSAGE_DELAY = 20;
    /**
     * Static, so the most recent factory call, constructor or showToast(int) decides which context
     * create()'s back handler finishes and which context showChangeStorageDialog passes to
     * DownloadHelper. release() sets it to null.
     */
    private static Context mParentsContext = null;
    /**
     * A single Toast shared by all showToast calls, so a new text replaces the one on screen
     * instead of queueing another toast behind it. It is rebuilt after a failed show or after
     * release() has cleared it.
     */
    private static Toast mToast;
    /**
     * Limits showToast to one retry after an exception and also serves as the monitor showToast
     * synchronizes on; release() nulls it, and showToast recreates it on its next call.
     */
    private static AtomicBoolean mToastRetry = new AtomicBoolean(false);
    /**
     * The per-instance dialog built in create(); the setters, show, dismiss and isShowing all act
     * on it.
     */
    private AlertDialog mDialog;
    /**
     * While true, releasing back in create()'s default key listener no longer finishes the
     * activity. setStartApp sets it, and it is shared by every helper, including ones already on
     * screen.
     */
    private static boolean mStartApp = false;

    /**
     * Protected for the mediahub subclass; instances come only from createDialog and
     * createSimStateDialog, which also build mDialog.
     */
    protected AlertDialogHelper(Context context) {
        // Overwrites the shared static context, so creating any helper also redirects create()'s
        // back handling for every helper that already exists, because that listener reads the
        // field when the key arrives.
        mParentsContext = context;
    }

    /**
     * Builds the dialog and installs the default key listener. A Dialog holds one key listener, so
     * any later setOnKeyListener call replaces this one, and factories that set their own lose
     * both behaviours below.
     */
    private void create(Builder builder) {
        mDialog = builder.create();
        mDialog.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                // A long-pressed MENU key is consumed by returning true, so neither the dialog nor
                // the activity reacts to it.
                if (keyCode == KeyEvent.KEYCODE_MENU && (event.getFlags() & KeyEvent.FLAG_LONG_PRESS) != 0) {
                    return true;
                }
                // Only the key release is acted on, so one back press finishes the activity once
                // rather than on both key down and key up.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    // With mStartApp false, releasing back finishes the activity held in
                    // mParentsContext, which must therefore be an Activity or the cast throws
                    // ClassCastException. Returning false afterwards still lets the dialog run its
                    // own back handling, which cancels it only if it is cancelable.
                    if (!mStartApp && keyCode == KeyEvent.KEYCODE_BACK) {
                        ((Activity) mParentsContext).finish();
                        return false;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Clears the shared context, toast and retry guard, for example when the owning screen goes
     * away. Later calls restore them: showToast recreates the guard and the toast on first use,
     * and every factory sets the context again.
     */
    public static void release() {
        mParentsContext = null;
        mToast = null;
        mToastRetry = null;
    }

    /**
     * Shows an informational dialog whose OK button has an empty listener, so pressing it only
     * closes the dialog and nothing is reported. It keeps create()'s key listener, so releasing
     * back finishes the activity while mStartApp is false.
     */
    public static AlertDialogHelper showRegisterCreditCardInfoDialogHelper(final Context context) {
        mParentsContext = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getText(R.string.add_your_credit_card_information));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        // Buttons and message have to be on the builder before createDialog, because the
        // AlertDialog is built from it there; title and icon can still be applied to the built
        // dialog afterwards.
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.register_credit_card));
        // Passing resource id 0 leaves the dialog without an icon; other factories use the same
        // call for the same effect.
        helper.setIcon(0);
        helper.show();

        return helper;
    }

    /**
     * Not cancelable, so only its buttons or create()'s back handling close it. OK opens the
     * system Wi-Fi settings screen and Cancel just closes, and neither sends a result message.
     */
    public static AlertDialogHelper showDirectWiFiSettingsDialogHelper(final Context context) {
        mParentsContext = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(context.getText(R.string.not_available_wifi));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Starts the settings screen from the context captured when the dialog was made,
                // not from the static mParentsContext, so later calls elsewhere do not change
                // where it starts from.
                context.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.alert_attention));
        helper.setIcon(R.drawable.tw_ic_dialog_alert);
        helper.show();
        return helper;
    }

    /**
     * The shared construction step for every show method: records the context, builds the dialog
     * from the builder and returns the helper without showing it. The builder's settings are fixed
     * at this point, and anything set later goes straight onto the dialog.
     */
    public static AlertDialogHelper createDialog(Context context, Builder builder) {
        mParentsContext = context;
        AlertDialogHelper helper = new AlertDialogHelper(context);
        helper.create(builder);
        return helper;
    }

    /**
     * Runs the same steps as createDialog, so the resulting helper behaves identically, with the
     * same default key listener and the same static context update.
     */
    public static AlertDialogHelper createSimStateDialog(Context context, Builder builder) {
        mParentsContext = context;
        AlertDialogHelper helper = new AlertDialogHelper(context);
        helper.create(builder);
        return helper;
    }

    /**
     * Warns about mobile-network charges and offers a checkbox whose state is saved at once on
     * every toggle, whichever button ends the dialog. isTrailer picks both the message and the
     * storage key. OK sends RESULT_OK, while Cancel or back sends RESULT_CANCEL, each only when
     * resultHandler is non-null.
     */
    public static AlertDialogHelper showMoblieNetworkChargesDialog(final Context context, final Handler resultHandler,
            final boolean isTrailer) {
        mParentsContext = context;
        final Builder builder = new AlertDialog.Builder(context);

        LayoutInflater factory = LayoutInflater.from(context);
        // Inflated with a null parent, so the root's layout parameters take effect only once
        // setView below places it inside the dialog.
        LinearLayout mViewContainer = (LinearLayout) factory.inflate(R.layout.moblie_network_charges, null);
        TextView tvMessage = (TextView) mViewContainer.findViewById(R.id.tv_message);
        if (isTrailer) {
            // A stored non-empty trailer_popup_msg overrides the bundled text; a null or empty
            // value falls back to the charge_for_trailer_view resource.
            String msg = Utils.getVideoHubData(context, "trailer_popup_msg");
            if (msg != null && !msg.isEmpty())
                tvMessage.setText(msg);
            else
                tvMessage.setText(context.getText(R.string.charge_for_trailer_view));
        } else
            tvMessage.setText(context.getText(R.string.using_mobile_networks));

        final CheckBox cbAgree = (CheckBox) mViewContainer.findViewById(R.id.cb_agree);
        // Writes yes or no on every change, so checking and then unchecking leaves no stored, even
        // if the dialog is later cancelled. Trailer and regular warnings use separate keys,
        // spelled as they stand.
        cbAgree.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                if (isChecked) {
                    if (isTrailer) {
                        Utils.insertVideoHubData(context, "archiving_message_again_for_trailer", "yes");
                    } else {
                        Utils.insertVideoHubData(context, "archiving_meassage_again", "yes");
                    }
                } else {
                    if (isTrailer) {
                        Utils.insertVideoHubData(context, "archiving_message_again_for_trailer", "no");
                    } else
                        Utils.insertVideoHubData(context, "archiving_meassage_again", "no");
                }

            }
        });
        // Clicking still toggles the box and fires the change listener above; this click listener
        // adds no behaviour of its own.
        cbAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // When getPhoneOrTabletStyle returns 1, the container background is removed and the
        // message and checkbox texts switch to color1; any other value keeps the inflated layout's
        // styling.
        if (ConfigManager.getPhoneOrTabletStyle(context) == 1) {
            ((LinearLayout) mViewContainer.findViewById(R.id.ll_view)).setBackgroundDrawable(null);
            tvMessage.setTextColor(context.getResources().getColor(R.color.color1));
            cbAgree.setTextColor(context.getResources().getColor(R.color.color1));
        }

        // The inflated view takes the place of a plain builder message, so the text shown is the
        // one written into tvMessage above.
        builder.setView(mViewContainer);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (resultHandler != null) {
                    // The dialog is dismissed before the delayed post, so the handler runs with it
                    // already closed; with a null handler this listener does nothing at all.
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
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.warning));
        helper.setIcon(R.drawable.tw_ic_dialog_alert);
        // Replaces create()'s listener, so back here never finishes the activity and instead
        // dismisses and reports RESULT_CANCEL, the same answer Cancel gives. The builder was left
        // cancelable, so the dialog's own back handling still runs after this returns false.
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (resultHandler != null) {
                            progressDialog.dismiss();
                            resultHandler.sendEmptyMessageDelayed(RESULT_CANCEL, MESSAGE_DELAY);
                        }
                    }
                }
                return false;
            }
        });
        helper.show();
        return helper;
    }

    /**
     * Shows a non-cancelable disclaimer whose text is set on the built dialog rather than on the
     * builder. OK sends RESULT_OK, and Cancel or back sends RESULT_CANCEL when resultHandler is
     * non-null.
     */
    public static AlertDialogHelper showDisclaimerPopup(Context context, CharSequence errorMSG, final Handler resultHandler) {
        mParentsContext = context;
        Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so releasing back closes this dialog only through the key listener set
        // below; the default cancel on back is disabled.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                resultHandler.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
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
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.disclaimer));
        helper.setIcon(0);
        // errorMSG is applied to the dialog before show(), so it is already in place when the
        // dialog first appears.
        helper.setMessage(errorMSG);
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (resultHandler != null) {
                            progressDialog.dismiss();
                            resultHandler.sendEmptyMessageDelayed(RESULT_CANCEL, MESSAGE_DELAY);
                        }
                    }
                }
                return false;
            }
        });
        helper.show();
        return helper;
    }

    /**
     * Shows help text with an OK button whose null listener only closes the dialog, and no result
     * is reported. It does not set mParentsContext itself, leaving that to createDialog, and it
     * keeps create()'s key listener.
     */
    public static AlertDialogHelper showHelpDialog(Context context, String message) {
        Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.help));
        helper.setIcon(0);
        helper.show();
        return helper;
    }

    /**
     * Non-cancelable error with a fixed attention title. OK and back both answer RESULT_OK, so the
     * handler learns only that the error was acknowledged. With a null handler the key listener
     * does nothing, and because the dialog is not cancelable, back leaves it open.
     */
    public static AlertDialogHelper showErrorDialog(Context context, CharSequence errorMSG, final Handler resultHandler) {
        mParentsContext = context;
        Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(errorMSG);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (resultHandler != null) {
                    dialog.dismiss();
                    resultHandler.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
                }
            }
        });
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.alert_attention));
        helper.setIcon(R.drawable.tw_ic_dialog_alert);
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (resultHandler != null) {
                            progressDialog.dismiss();
                            resultHandler.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
                        }
                    }
                }
                return false;
            }
        });
        helper.show();
        return helper;
    }

    /**
     * Follows the same flow as the two-argument overload, with the title supplied by the caller
     * instead of the attention resource.
     */
    public static AlertDialogHelper showErrorDialog(Context context, CharSequence errorTITLE, CharSequence errorMSG,
            final Handler resultHandler) {
        mParentsContext = context;
        Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(errorMSG);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (resultHandler != null) {
                    dialog.dismiss();
                    resultHandler.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
                }
            }
        });
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(errorTITLE);
        helper.setIcon(R.drawable.tw_ic_dialog_alert);
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (resultHandler != null) {
                            progressDialog.dismiss();
                            resultHandler.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
                        }
                    }
                }
                return false;
            }
        });
        helper.show();
        return helper;
    }

    /**
     * Shows a server notice with the info icon; OK and back both report RESULT_OK, so the handler
     * cannot tell how the notice was closed.
     */
    public static AlertDialogHelper showNotimessageDialog(Context context, CharSequence errorMSG, Handler resultHandler) {
        mParentsContext = context;
        Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(errorMSG);
        // Copied into a final local because anonymous listener classes can only capture final
        // variables at the language level this code targets.
        final Handler result = resultHandler;
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (result != null) {
                    dialog.dismiss();
                    result.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
                }
            }
        });
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.store_server_notice));
        helper.setIcon(R.drawable.tw_ic_dialog_info);
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (result != null) {
                            progressDialog.dismiss();
                            result.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
                        }
                    }
                }
                return false;
            }
        });
        helper.show();
        return helper;
    }

    /**
     * Accept sends RESULT_OK, while Decline and back send RESULT_DISMISS. RESULT_DISMISS equals
     * RESULT_CANCEL, so a handler checking for 0 treats a decline and a back press the same way.
     */
    public static AlertDialogHelper showCountryMismatchErrorDialog(Context context, Handler resultHandler) {
        mParentsContext = context;
        Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(context.getText(R.string.the_selected_video_hub_country_does_not_match));
        final Handler result = resultHandler;
        builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (result != null) {
                    dialog.dismiss();
                    result.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
                }
            }
        });
        builder.setNegativeButton(R.string.decline, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (result != null) {
                    dialog.dismiss();
                    result.sendEmptyMessageDelayed(RESULT_DISMISS, MESSAGE_DELAY);
                }
            }
        });
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.country_mismatch));
        helper.setIcon(0);
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (result != null) {
                            progressDialog.dismiss();
                            result.sendEmptyMessageDelayed(RESULT_DISMISS, MESSAGE_DELAY);
                        }
                    }
                }
                return false;
            }
        });
        helper.show();
        return helper;
    }

    /**
     * Single-button notice that license acquisition failed; OK and back both report RESULT_OK, and
     * create()'s finish-on-back is replaced by the listener below.
     */
    public static AlertDialogHelper showDrmErrorDialog(Context context, Handler resultHandler) {
        mParentsContext = context;
        Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(context.getText(R.string.license_acquisition_failed_since_this_device));
        final Handler result = resultHandler;
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (result != null) {
                    dialog.dismiss();
                    result.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
                }
            }
        });
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.license_acquisition_failure));
        helper.setIcon(0);
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (result != null) {
                            progressDialog.dismiss();
                            result.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
                        }
                    }
                }
                return false;
            }
        });
        helper.show();
        return helper;
    }

    /**
     * Two-button prompt shown when the device limit is exceeded. OK sends RESULT_OK and Cancel or
     * back sends RESULT_CANCEL; this class only reports the choice, and acting on it is left to
     * the handler.
     */
    public static AlertDialogHelper showDeviceLimitDialog(Context context, Handler resultHandler) {
        mParentsContext = context;
        Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(context.getText(R.string.maximum_number_of_devices_videohub));
        final Handler result = resultHandler;
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (result != null) {
                    dialog.dismiss();
                    result.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (result != null) {
                    dialog.dismiss();
                    result.sendEmptyMessageDelayed(RESULT_CANCEL, MESSAGE_DELAY);
                }
            }
        });
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.exceed_device_limit));
        helper.setIcon(0);
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (result != null) {
                            progressDialog.dismiss();
                            result.sendEmptyMessageDelayed(RESULT_CANCEL, MESSAGE_DELAY);
                        }
                    }
                }
                return false;
            }
        });
        helper.show();
        return helper;
    }

    /**
     * Follows the same two-button pattern as showDeviceLimitDialog with de-authorization texts:
     * RESULT_OK on OK, RESULT_CANCEL on Cancel or back.
     */
    public static AlertDialogHelper showAuthorizedOtherAccountDialog(Context context, Handler resultHandler) {
        mParentsContext = context;
        Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(context.getText(R.string.authorized_from_other_account_videohub));
        final Handler result = resultHandler;
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (result != null) {
                    dialog.dismiss();
                    result.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (result != null) {
                    dialog.dismiss();
                    result.sendEmptyMessageDelayed(RESULT_CANCEL, MESSAGE_DELAY);
                }
            }
        });
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.de_authorization));
        helper.setIcon(0);
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (result != null) {
                            progressDialog.dismiss();
                            result.sendEmptyMessageDelayed(RESULT_CANCEL, MESSAGE_DELAY);
                        }
                    }
                }
                return false;
            }
        });
        helper.show();
        return helper;
    }

    /**
     * The caller supplies the message and the title comes from the remove resource; OK reports
     * RESULT_OK, while Cancel and back report RESULT_CANCEL.
     */
    public static AlertDialogHelper showRemoveDeviceDialog(Context context, CharSequence msg, Handler resultHandler) {
        mParentsContext = context;
        Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(msg);
        final Handler result = resultHandler;
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (result != null) {
                    dialog.dismiss();
                    result.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (result != null) {
                    dialog.dismiss();
                    result.sendEmptyMessageDelayed(RESULT_CANCEL, MESSAGE_DELAY);
                }
            }
        });
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getResources().getText(R.string.remove));
        helper.setIcon(0);
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (result != null) {
                            progressDialog.dismiss();
                            result.sendEmptyMessageDelayed(RESULT_CANCEL, MESSAGE_DELAY);
                        }
                    }
                }
                return false;
            }
        });
        helper.show();
        return helper;
    }

    /**
     * Not cancelable and without a key listener of its own, so create()'s handler stays and
     * releasing back finishes the activity while mStartApp is false. OK posts what RESULT_OK with
     * arg1 SHOW_NETWORK_ERROR_DIALOG.
     */
    public static AlertDialogHelper showNetworkErrorDialog(Context context, final Handler resultHandler) {
        mParentsContext = context;
        Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getText(R.string.network_disconnected));
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (resultHandler != null) {
                    dialog.dismiss();
                    // Built as a full Message rather than an empty one so that arg1 can carry the
                    // source tag, which lets a handler shared by several dialogs tell this answer
                    // apart.
                    Message msg = new Message();
                    msg.what = RESULT_OK;
                    msg.arg1 = SHOW_NETWORK_ERROR_DIALOG;
                    resultHandler.sendMessageDelayed(msg, MESSAGE_DELAY);
                }
            }
        });
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.alert_attention));
        helper.setIcon(R.drawable.tw_ic_dialog_alert);
        helper.show();
        return helper;
    }

    /**
     * Works like the one-argument overload, but errorMsg replaces the network_disconnected text
     * unless it is null; an empty string is shown as given, leaving the dialog with no visible
     * message.
     */
    public static AlertDialogHelper showNetworkErrorDialog(Context context, CharSequence errorMsg, final Handler resultHandler) {
        mParentsContext = context;
        Builder builder = new AlertDialog.Builder(context);
        if (errorMsg != null) {
            builder.setMessage(errorMsg);
        } else {
            builder.setMessage(context.getText(R.string.network_disconnected));
        }
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (resultHandler != null) {
                    dialog.dismiss();
                    Message msg = new Message();
                    msg.what = RESULT_OK;
                    msg.arg1 = SHOW_NETWORK_ERROR_DIALOG;
                    resultHandler.sendMessageDelayed(msg, MESSAGE_DELAY);
                }
            }
        });
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.alert_attention));
        helper.setIcon(R.drawable.tw_ic_dialog_alert);
        helper.show();
        return helper;
    }

    /**
     * The title goes on the builder instead of through setTitle. OK reports RESULT_OK, and with no
     * key listener of its own, back follows create()'s default handling.
     */
    public static AlertDialogHelper showResultWrongDialog(Context context, CharSequence title, CharSequence errorMsg,
            final Handler resultHandler) {
        mParentsContext = context;
        Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(errorMsg);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (resultHandler != null) {
                    dialog.dismiss();
                    resultHandler.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
                }
            }
        });
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setIcon(R.drawable.tw_ic_dialog_alert);
        helper.show();
        return helper;
    }

    /**
     * Same text and title as showNetworkErrorDialog, but OK sends a plain RESULT_OK with no arg1
     * tag, so a shared handler cannot tell the two apart by arg1.
     */
    public static AlertDialogHelper showNetworkUsedDialog(Context context, final Handler resultHandler) {
        mParentsContext = context;
        Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(context.getText(R.string.network_disconnected));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (resultHandler != null) {
                    dialog.dismiss();
                    resultHandler.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
                }
            }
        });
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.alert_attention));
        helper.setIcon(R.drawable.tw_ic_dialog_alert);
        helper.show();
        return helper;
    }

    /**
     * The OK and back messages both carry arg1 = 9, a value none of the SHOW_ constants here hold,
     * so only what separates them: RESULT_OK for OK and RESULT_CANCEL for back.
     */
    public static AlertDialogHelper showNotAvailableWifiDialog(Context context, final Handler resultHandler) {
        mParentsContext = context;
        Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        // getString returns plain text, so any styling in the resource is dropped, unlike the
        // getText calls the other factories use.
        builder.setMessage(context.getString(R.string.not_available_wifi));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (resultHandler != null) {
                    dialog.dismiss();
                    Message msg = new Message();
                    msg.what = RESULT_OK;
                    msg.arg1 = 9;
                    resultHandler.sendMessageDelayed(msg, MESSAGE_DELAY);
                }
            }
        });
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.alert_attention));
        helper.setIcon(R.drawable.tw_ic_dialog_alert);
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (resultHandler != null) {
                            progressDialog.dismiss();
                            Message msg = new Message();
                            msg.what = RESULT_CANCEL;
                            msg.arg1 = 9;
                            resultHandler.sendMessageDelayed(msg, MESSAGE_DELAY);
                        }
                    }
                }
                return false;
            }
        });
        helper.show();
        return helper;
    }

    /**
     * Non-cancelable error whose text the caller supplies. OK reports RESULT_OK and back is left
     * to create()'s listener, so on back no message reaches the handler.
     */
    public static AlertDialogHelper showResultCodeErrorDialog(Context context, CharSequence errorMsg, final Handler resultHandler) {
        mParentsContext = context;
        Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(errorMsg);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (resultHandler != null) {
                    dialog.dismiss();
                    resultHandler.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
                }
            }
        });
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.alert_attention));
        helper.setIcon(R.drawable.tw_ic_dialog_alert);
        helper.show();
        return helper;
    }

    /**
     * The caller supplies both title and message. The OK button has a null listener, so it only
     * closes the dialog and no result is reported.
     */
    public static AlertDialogHelper showNeutralButtonDialog(Context context, CharSequence title, CharSequence errorMsg) {
        mParentsContext = context;
        Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(errorMsg);
        builder.setPositiveButton(R.string.ok, null);
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(title);
        helper.setIcon(0);
        helper.show();
        return helper;
    }

    /**
     * OK sends RESULT_OK and back sends RESULT_CANCEL, so unlike the single-button error dialogs
     * above, closing with back can be told apart from acknowledging.
     */
    public static AlertDialogHelper showNoAvailableNetworkForDownloadDialog(Context context, CharSequence errorMsg, final Handler resultHandler) {
        mParentsContext = context;
        Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(errorMsg);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (resultHandler != null) {
                    dialog.dismiss();
                    resultHandler.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
                }
            }
        });
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.verify_coverage_and_strength));
        helper.setIcon(0);
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (resultHandler != null) {
                            progressDialog.dismiss();
                            resultHandler.sendEmptyMessageDelayed(RESULT_CANCEL, MESSAGE_DELAY);
                        }
                    }
                }
                return false;
            }
        });
        helper.show();
        return helper;
    }

    /**
     * Offers to cancel a download that cannot be played. OK deletes the folder that contains path,
     * resets the product's database record and broadcasts a cancel event, while Cancel and back
     * only close the dialog. No Handler is involved, so results leave only through the database
     * and the broadcast.
     */
    public static AlertDialogHelper showCannotPlayDialog(final Context context, CharSequence errorMSG, final String path,
            final DownloadInfo info) {
        mParentsContext = context;
        Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(errorMSG);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Canceling the downloading
                dialog.dismiss();
                // Only the parent directory of path is used; when path has no parent or that
                // directory no longer exists, OK just closes the dialog without cleanup or
                // broadcast.
                File file = new File(path);
                File dir = file.getParentFile();
                if (dir != null && dir.exists()) {
                    String strDir = dir.getAbsolutePath();
                    // The files go first and the record follows: status is set to Downloadable,
                    // the attribute type code is cleared and the paused position is set to 0.
                    Utils.deleteDir(strDir);
                    Utils.checkAndDeleteProductIdFolder(strDir, info.mProductId);

                    MHDatabaseController dbController = MHDatabaseController.getInstance(context);
                    dbController.updateFileStatus(context, info.mProductId, "Downloadable");
                    dbController.updateVideoAttrTypeCode(info.mProductId, null);
                    dbController.updatePausedPosition(info.mProductId, 0L);

                    // The broadcast carries cause 2, the product id and the attribute code under
                    // fixed extra keys. The attribute code comes from the info object, not from
                    // the record just cleared, so receivers still see its earlier value.
                    Bundle b = new Bundle();
                    b.putInt("com.samsung.videohub.download.cause", 2);
                    b.putInt("com.samsung.videohub.download.cancel_productId", info.mProductId);
                    b.putString("com.samsung.videohub.download.attr_type", info.mVideoAttrTypeCode);
                    Intent i = new Intent();
                    i.setAction("com.samsung.videohub.download.ACTION_DOWNLOAD_CANCELED");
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
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.alert_attention));
        helper.setIcon(R.drawable.tw_ic_dialog_alert);
        // Back dismisses and does nothing else; this listener replaces create()'s finish-on-back
        // for this dialog.
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        progressDialog.dismiss();
                    }
                }
                return false;
            }
        });
        helper.show();
        return helper;
    }

    /**
     * OK dismisses and asks DownloadHelper to change the download storage, while Cancel and back
     * only close. The DownloadHelper lookup uses the static mParentsContext at click time, which
     * is the context of the latest factory or toast call and can differ from this method's
     * context.
     */
    public static AlertDialogHelper showChangeStorageDialog(Context context, CharSequence title, CharSequence msg,
            final Handler resultHandler) {
        mParentsContext = context;
        Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                DownloadHelper.getInstance(mParentsContext).changeDownloadStorage();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(title);
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        progressDialog.dismiss();
                    }
                }
                return false;
            }
        });
        helper.show();
        return helper;
    }

    /**
     * Two-button dialog with a title and message from the caller. The buttons dismiss before
     * checking the handler, so they close even without one. Back sends RESULT_CANCEL first and
     * then dismisses, also regardless of the handler.
     */
    public static AlertDialogHelper showDefaultDialog(Context context, CharSequence title, CharSequence msg,
            final Handler resultHandler) {
        mParentsContext = context;
        Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setCancelable(false);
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
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(title);
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (resultHandler != null) {
                            resultHandler.sendEmptyMessageDelayed(RESULT_CANCEL, MESSAGE_DELAY);
                        }
                        progressDialog.dismiss();
                    }
                }
                return false;
            }
        });
        helper.show();
        return helper;
    }

    /**
     * A single OK button reports RESULT_OK when a handler is given. Back only dismisses and sends
     * nothing, so the handler hears from this dialog only through OK.
     */
    public static AlertDialogHelper showPositiveButtonDialog(Context context, CharSequence title, CharSequence msg,
            final Handler resultHandler) {
        mParentsContext = context;
        Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (resultHandler != null) {
                    resultHandler.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
                }
            }
        });
        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(title);
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        progressDialog.dismiss();
                    }
                }
                return false;
            }
        });
        helper.show();
        return helper;
    }

    /**
     * Reuses the charge layout for the no-connection case, with the checkbox relabelled as the
     * flight-mode option. OK reports RESULT_OK with the checkbox state as a Boolean in obj, and
     * back reports RESULT_CANCEL with obj null. Nothing is stored here, so acting on the flag is
     * up to the handler.
     */
    public static AlertDialogHelper showFlightModeDialog(Context context, final Handler resultHandler) {
        mParentsContext = context;
        final Builder builder = new AlertDialog.Builder(context);

        LayoutInflater factory = LayoutInflater.from(context);
        LinearLayout mViewContainer = (LinearLayout) factory.inflate(R.layout.moblie_network_charges, null);
        TextView tvMessage = (TextView) mViewContainer.findViewById(R.id.tv_message);
        tvMessage.setText(context.getText(R.string.unable_to_connect_to_mobile));

        final CheckBox cbAgree = (CheckBox) mViewContainer.findViewById(R.id.cb_agree);
        cbAgree.setText(R.string.disable_filght_mode);
        cbAgree.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
            }
        });

        cbAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Applies the same styling switch as the charge dialog when getPhoneOrTabletStyle returns
        // 1.
        if (ConfigManager.getPhoneOrTabletStyle(context) == 1) {
            ((LinearLayout) mViewContainer.findViewById(R.id.ll_view)).setBackgroundDrawable(null);
            tvMessage.setTextColor(context.getResources().getColor(R.color.color1));
            cbAgree.setTextColor(context.getResources().getColor(R.color.color1));
        }
        builder.setView(mViewContainer);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (resultHandler != null) {
                    Message message = new Message();
                    message.what = RESULT_OK;
                    // The box is read at click time, so obj holds its final state, for example
                    // Boolean.TRUE if the user ticked it and then pressed OK.
                    message.obj = Boolean.valueOf(cbAgree.isChecked());
                    dialog.dismiss();
                    resultHandler.sendMessageDelayed(message, MESSAGE_DELAY);
                }
            }
        });

        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.no_network_connection));
        helper.setIcon(R.drawable.tw_ic_dialog_alert);
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (resultHandler != null) {
                            progressDialog.dismiss();
                            resultHandler.sendEmptyMessageDelayed(RESULT_CANCEL, MESSAGE_DELAY);
                        }
                    }
                }
                return false;
            }
        });
        helper.show();
        return helper;
    }

    /**
     * Uses the same layout with the checkbox hidden, so OK sends RESULT_OK with no obj and back
     * sends RESULT_CANCEL.
     */
    public static AlertDialogHelper showMobileDataDialog(Context context, final Handler resultHandler) {
        mParentsContext = context;
        final Builder builder = new AlertDialog.Builder(context);

        LayoutInflater factory = LayoutInflater.from(context);
        LinearLayout mViewContainer = (LinearLayout) factory.inflate(R.layout.moblie_network_charges, null);
        TextView tvMessage = (TextView) mViewContainer.findViewById(R.id.tv_message);
        tvMessage.setText(context.getText(R.string.mobile_data_is_disable));

        final CheckBox cbAgree = (CheckBox) mViewContainer.findViewById(R.id.cb_agree);
        cbAgree.setVisibility(View.GONE);
        builder.setView(mViewContainer);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (resultHandler != null) {
                    Message message = new Message();
                    message.what = RESULT_OK;
                    dialog.dismiss();
                    resultHandler.sendMessageDelayed(message, MESSAGE_DELAY);
                }
            }
        });

        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.no_network_connection));
        helper.setIcon(R.drawable.tw_ic_dialog_alert);
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (resultHandler != null) {
                            progressDialog.dismiss();
                            resultHandler.sendEmptyMessageDelayed(RESULT_CANCEL, MESSAGE_DELAY);
                        }
                    }
                }
                return false;
            }
        });
        helper.show();
        return helper;
    }

    /**
     * Data-roaming prompt in which the checkbox offers to enable roaming, and the extra text under
     * it shows only while the box is checked. OK sends RESULT_OK with the box state in obj, and
     * back sends RESULT_CANCEL.
     */
    public static AlertDialogHelper showDataRoamingDialog(Context context, final Handler resultHandler) {
        mParentsContext = context;
        final Builder builder = new AlertDialog.Builder(context);

        LayoutInflater factory = LayoutInflater.from(context);
        LinearLayout mViewContainer = (LinearLayout) factory.inflate(R.layout.moblie_network_charges, null);
        TextView tvMessage = (TextView) mViewContainer.findViewById(R.id.tv_message);

        tvMessage.setText(context.getText(R.string.data_roaming_is_disable));
        final TextView tvCbMessage = (TextView) mViewContainer.findViewById(R.id.tv_cb_message);
        tvCbMessage.setText(context.getText(R.string.allow_data_roaming));

        final CheckBox cbAgree = (CheckBox) mViewContainer.findViewById(R.id.cb_agree);
        cbAgree.setText(context.getText(R.string.enable_data_roaming));
        cbAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
        // Ties tvCbMessage to the box on every change: checked makes it VISIBLE, and unchecked
        // sets GONE, which removes it from layout so the dialog shrinks.
        cbAgree.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                if (!isChecked) {
                    tvCbMessage.setVisibility(View.GONE);
                } else {
                    tvCbMessage.setVisibility(View.VISIBLE);
                }
            }
        });
        builder.setView(mViewContainer);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (resultHandler != null) {
                    Message message = new Message();
                    message.what = RESULT_OK;
                    message.obj = Boolean.valueOf(cbAgree.isChecked());
                    dialog.dismiss();
                    resultHandler.sendMessageDelayed(message, MESSAGE_DELAY);
                }
            }
        });

        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.no_network_connection));
        helper.setIcon(R.drawable.tw_ic_dialog_alert);
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (resultHandler != null) {
                            progressDialog.dismiss();
                            resultHandler.sendEmptyMessageDelayed(RESULT_CANCEL, MESSAGE_DELAY);
                        }
                    }
                }
                return false;
            }
        });
        helper.show();
        return helper;
    }

    /**
     * Asks whether to connect while roaming. Connect sends RESULT_OK with the do-not-show-again
     * state in obj, while Cancel and back send RESULT_CANCEL without obj, so the checkbox state is
     * not passed on after a cancel.
     */
    public static AlertDialogHelper showViaDataRoamingDialog(Context context, final Handler resultHandler) {
        mParentsContext = context;
        final Builder builder = new AlertDialog.Builder(context);

        LayoutInflater factory = LayoutInflater.from(context);
        LinearLayout mViewContainer = (LinearLayout) factory.inflate(R.layout.moblie_network_charges, null);
        TextView tvMessage = (TextView) mViewContainer.findViewById(R.id.tv_message);

        tvMessage.setText(context.getText(R.string.data_roaming_abroad));
        final CheckBox cbAgree = (CheckBox) mViewContainer.findViewById(R.id.cb_agree);
        cbAgree.setText(context.getText(R.string.do_not_show_again));
        cbAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });

        builder.setView(mViewContainer);

        builder.setPositiveButton(R.string.connect, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (resultHandler != null) {
                    Message message = new Message();
                    message.what = RESULT_OK;
                    message.obj = Boolean.valueOf(cbAgree.isChecked());
                    dialog.dismiss();
                    resultHandler.sendMessageDelayed(message, MESSAGE_DELAY);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (resultHandler != null) {
                    Message message = new Message();
                    message.what = RESULT_CANCEL;
                    dialog.dismiss();
                    resultHandler.sendMessageDelayed(message, MESSAGE_DELAY);
                }
            }
        });

        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.connect_via_roaming));
        helper.setIcon(R.drawable.tw_ic_dialog_alert);
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (resultHandler != null) {
                            progressDialog.dismiss();
                            resultHandler.sendEmptyMessageDelayed(RESULT_CANCEL, MESSAGE_DELAY);
                        }
                    }
                }
                return false;
            }
        });
        helper.show();
        return helper;
    }

    /**
     * Shown when a data limit has been reached. OK reports RESULT_OK with obj set to whether the
     * re-enable option was ticked, and back reports RESULT_CANCEL.
     */
    public static AlertDialogHelper showDataLimitDialog(Context context, final Handler resultHandler) {
        mParentsContext = context;
        final Builder builder = new AlertDialog.Builder(context);

        LayoutInflater factory = LayoutInflater.from(context);
        LinearLayout mViewContainer = (LinearLayout) factory.inflate(R.layout.moblie_network_charges, null);
        TextView tvMessage = (TextView) mViewContainer.findViewById(R.id.tv_message);

        tvMessage.setText(context.getText(R.string.you_ve_reached));

        final CheckBox cbAgree = (CheckBox) mViewContainer.findViewById(R.id.cb_agree);
        cbAgree.setText(context.getText(R.string.re_enable_data));
        cbAgree.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
            }
        });
        cbAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });

        builder.setView(mViewContainer);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (resultHandler != null) {
                    Message message = new Message();
                    message.what = RESULT_OK;
                    message.obj = Boolean.valueOf(cbAgree.isChecked());
                    dialog.dismiss();
                    resultHandler.sendMessageDelayed(message, MESSAGE_DELAY);
                }
            }
        });

        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.mobile_data_disable));
        helper.setIcon(R.drawable.tw_ic_dialog_alert);
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (resultHandler != null) {
                            progressDialog.dismiss();
                            resultHandler.sendEmptyMessageDelayed(RESULT_CANCEL, MESSAGE_DELAY);
                        }
                    }
                }
                return false;
            }
        });
        helper.show();
        return helper;
    }

    /**
     * Charge warning with OK and Cancel buttons: OK reports RESULT_OK, while Cancel and back
     * report RESULT_CANCEL. The builder is left cancelable and also gets a cancel listener that
     * reports RESULT_CANCEL.
     */
    public static AlertDialogHelper showChargesDialog(Context context, final Handler resultHandler) {
        mParentsContext = context;
        final Builder builder = new AlertDialog.Builder(context);

        LayoutInflater factory = LayoutInflater.from(context);
        LinearLayout mViewContainer = (LinearLayout) factory.inflate(R.layout.charges_dialog, null);
        TextView tvMessage = (TextView) mViewContainer.findViewById(R.id.tv_message);
        tvMessage.setText(context.getText(R.string.using_mobile_networks));

        if (ConfigManager.getPhoneOrTabletStyle(context) == 1) {
            ((LinearLayout) mViewContainer.findViewById(R.id.ll_view)).setBackgroundDrawable(null);
            tvMessage.setTextColor(context.getResources().getColor(R.color.color1));
        }

        builder.setMessage(context.getText(R.string.using_mobile_networks));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (resultHandler != null) {
                    Message message = new Message();
                    message.what = RESULT_OK;
                    dialog.dismiss();
                    resultHandler.sendMessageDelayed(message, MESSAGE_DELAY);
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
        // Runs when the dialog is cancelled rather than dismissed through a button, so a way out
        // that skips the buttons still reports RESULT_CANCEL when a handler exists.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                if (resultHandler != null) {
                    dialog.dismiss();
                    resultHandler.sendEmptyMessageDelayed(RESULT_CANCEL, MESSAGE_DELAY);
                }
            }
        });

        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.alert_attention));
        helper.setIcon(R.drawable.tw_ic_dialog_alert);
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (resultHandler != null) {
                            progressDialog.dismiss();
                            resultHandler.sendEmptyMessageDelayed(RESULT_CANCEL, MESSAGE_DELAY);
                        }
                    }
                }
                return false;
            }
        });
        try {
            helper.show();
        } catch (Exception e) {
            helper = null;
        }
        return helper;
    }

    /**
     * Shows the voucher amount string exactly as given, with no formatting; a null amount leaves
     * the price empty. OK and back both send RESULT_OK, so the handler learns the notice was seen
     * either way.
     */
    public static AlertDialogHelper showWelcomeVoucherDialog(Context context, String voucherAmount,
            final Handler resultHandler) {
        mParentsContext = context;
        final Builder builder = new AlertDialog.Builder(context);

        LayoutInflater factory = LayoutInflater.from(context);
        LinearLayout mViewContainer = (LinearLayout) factory.inflate(R.layout.popup_welcome_voucher, null);
        TextView tvMsg = (TextView) mViewContainer.findViewById(R.id.tv_msg);
        TextView tvPrice = (TextView) mViewContainer.findViewById(R.id.tv_price);
        tvMsg.setText(R.string.welcome_voucher_issued);
        tvPrice.setText(voucherAmount);

        builder.setView(mViewContainer);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (resultHandler != null) {
                    dialog.dismiss();
                    resultHandler.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
                }
            }
        });

        AlertDialogHelper helper = createDialog(context, builder);
        helper.setTitle(context.getText(R.string.welcome_voucher));
        helper.setIcon(0);
        helper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (resultHandler != null) {
                            progressDialog.dismiss();
                            resultHandler.sendEmptyMessageDelayed(RESULT_OK, MESSAGE_DELAY);
                        }
                    }
                }
                return false;
            }
        });

        helper.show();
        return helper;
    }

    /**
     * Gives callers the underlying AlertDialog for anything the helper's setters do not cover.
     */
    public AlertDialog getDialog() {
        return mDialog;
    }

    /**
     * Each setter forwards to mDialog and returns this for chaining, and each relies on a helper
     * built by the factories so that mDialog is not null.
     */
    public AlertDialogHelper setTitle(CharSequence title) {
        mDialog.setTitle(title);
        return this;
    }

    public AlertDialogHelper setMessage(CharSequence message) {
        mDialog.setMessage(message);
        return this;
    }

    public AlertDialogHelper setIcon(int resId) {
        mDialog.setIcon(resId);
        return this;
    }

    /**
     * The dialog keeps one dismiss listener, so a call here replaces any listener set earlier.
     */
    public AlertDialogHelper setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        mDialog.setOnDismissListener(dismissListener);
        return this;
    }

    /**
     * Replaces create()'s default key listener, including its long-press MENU consumption and its
     * finish-on-back; a replacement that still needs those has to repeat them.
     */
    public AlertDialogHelper setOnKeyListener(DialogInterface.OnKeyListener keyListener) {
        mDialog.setOnKeyListener(keyListener);
        return this;
    }

    /**
     * Dismisses only a dialog that is showing and prints and swallows any exception, so it can be
     * called repeatedly, or after the window is gone, without throwing.
     */
    public void dismiss() {
        if (mDialog != null) {
            try {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the dialog only if it is not already showing, so repeated calls do not stack. An
     * exception from show, such as one thrown when the activity's window is no longer valid, is
     * printed and ignored, and the dialog stays hidden.
     */
    public void show() {
        if (mDialog != null) {
            try {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resolves the string resource and delegates to the CharSequence overload; a null context does
     * nothing and leaves mParentsContext unchanged.
     */
    public static void showToast(Context context, int textId, int duration) {
        if (context != null) {
            mParentsContext = context;
            CharSequence s = context.getResources().getText(textId);
            showToast(context, s, duration);
        }
    }

    /**
     * Shows s through the single shared Toast, creating it on first use or after a failure. On an
     * exception the toast is dropped and the method calls itself once. For example, the first
     * failure sets the guard to true and recurses with a new Toast; if that also fails, the guard
     * is already true so recursion stops, and both levels reset it to false.
     */
    public static void showToast(Context context, CharSequence s, int duration) {
        if (context != null) {
            // release() may have nulled the guard, so it is recreated here before serving as the
            // lock below.
            if (mToastRetry == null)
                mToastRetry = new AtomicBoolean(false);
            // Locking on the guard serialises concurrent callers, and the recursive retry
            // re-enters the same monitor, which Java's reentrant locks allow.
            synchronized (mToastRetry) {
                // When getPhoneOrTabletStyle returns 0 and the API level is below
                // ICE_CREAM_SANDWICH, the current toast is cancelled before being reused; on other
                // configurations the shared toast is updated in place.
                if (ConfigManager.getPhoneOrTabletStyle(context) == 0
                        && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    dismissToast();
                }
                if (mToast == null) {
                    // Created with an empty text because setText below supplies the real one. The
                    // duration is applied again on every call, so a reused toast takes the
                    // caller's value.
                    mToast = Toast.makeText(context, "", duration);
                }
                try {
                    mToast.setText(s);
                    mToast.setDuration(duration);
                    mToast.show();
                } catch (Exception e) {
                    // Clearing mToast makes the retry build a fresh Toast instead of reusing the
                    // instance that just failed.
                    mToast = null;
                    e.printStackTrace();
                    if (!mToastRetry.get()) {
                        mToastRetry.set(true);
                        showToast(context, s, duration);
                    }
                    mToastRetry.set(false);
                }
            }
        }
    }

    /**
     * Cancels the current toast if there is one and keeps the instance, so showToast can reuse it.
     */
    public static void dismissToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * Sets the shared flag read by create()'s back handler; true stops the back key from finishing
     * the activity for every helper.
     */
    public static void setStartApp(boolean bStart) {
        mStartApp = bStart;
    }

    /**
     * Returns false when no dialog has been built, otherwise the dialog's own showing state.
     */
    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : false;
    }
}
