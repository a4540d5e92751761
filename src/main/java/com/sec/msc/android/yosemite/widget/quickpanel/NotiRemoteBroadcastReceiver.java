/*
 * Handles three broadcasts with one receiver. On each, it looks up the remote control manager and
 * the default room, then cancels the panel notification, builds it with three key buttons, or
 * sends one key. The buttons' PendingIntents point back at this receiver with ACTION_KEY, so a
 * button press returns here. Every action first checks that a remote is set up for the room;
 * without one the notification is cancelled, even for EXPANDED or KEY.
 */
package com.sec.msc.android.yosemite.widget.quickpanel;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.remotecontrol.IRemoteControlManager;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoconKey;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlActivity;
import com.sec.msc.android.yosemite.ui.remocon.RemoconUtil;
import com.sec.yosemite.phone.R;

/**
 * Quick panel remote. EXPANDED (sent by RemoteControlManagerImpl.showQuickpanelRemocon) puts the
 * remote into the notification panel for the default room's last noti activity, COLLAPSED takes
 * it away, and KEY (from the panel's buttons) sends the key named by EXTRA_KEY.
 */
public class NotiRemoteBroadcastReceiver extends BroadcastReceiver {

	private static final String LOG_TAG = NotiRemoteBroadcastReceiver.class.getSimpleName();

	public static final String ACTION_EXPANDED = "com.sec.yosemite.quickpanel.remocon.EXPANDED";
	public static final String ACTION_COLLAPSED = "com.sec.yosemite.quickpanel.remocon.COLLAPSED";
	public static final String ACTION_KEY = "com.sec.yosemite.quickpanel.remocon.KEY";
	public static final String EXTRA_KEY = "key";

	/**
	 * One id serves both notify and cancel, so the cancel removes exactly the notification posted
	 * here.
	 */
	private static final int NOTIFICATION_ID = 0x2102;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		SLog.d(LOG_TAG, "onReceive : " + action);

		IRemoteControlManager remoteControlManager = ManagerFactory.createRemoteControlManager();
		String roomId = ManagerFactory.createRoomSetupManager().getDefaultRoomId();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// COLLAPSED, or any action in a room with no set-up remote, ends here, so a KEY press
		// after the remote is gone only clears the panel.
		if (ACTION_COLLAPSED.equals(action) || !remoteControlManager.isRemoteControlSetuped(roomId)) {
			// Without a set-up IR remote there is nothing to control from the panel.
			notificationManager.cancel(NOTIFICATION_ID);
		} else if (ACTION_EXPANDED.equals(action)) {
			// The content text names the last activity of the room's noti remote context.
			RemoteControlActivity activity = remoteControlManager.getNotiRemoteControlContext(roomId).getLastActivity();
			// Each action button carries a PendingIntent for one key. setOngoing keeps the
			// notification from being swiped away, so it stays until a cancel here removes it.
			Notification.Builder builder = new Notification.Builder(context)
					.setSmallIcon(R.drawable.yosemite_icon_remocontroll)
					.setContentTitle(context.getString(R.string.app_name))
					.setContentText(RemoconUtil.getRemoteControlActivityLabel(context, activity))
					.setOngoing(true)
					.addAction(0, context.getString(R.string.remocon_source), getKeyIntent(context, RemoconKey.SOURCE))
					.addAction(0, context.getString(R.string.remocon_mute), getKeyIntent(context, RemoconKey.VOLUME_MUTE))
					.addAction(0, context.getString(R.string.remocon_ch), getKeyIntent(context, RemoconKey.CHANNEL_UP));
			notificationManager.notify(NOTIFICATION_ID, builder.build());
		} else if (ACTION_KEY.equals(action)) {
			// getKeyIntent writes this extra with key.name(), which valueOf reverses. A missing or
			// unknown name makes valueOf throw.
			RemoconKey key = RemoconKey.valueOf(intent.getStringExtra(EXTRA_KEY));
			RemoteControlActivity activity = remoteControlManager.getNotiRemoteControlContext(roomId).getLastActivity();
			// The current display rotation is sent along with the key.
			int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
			remoteControlManager.sendUniversalRemocon(roomId, activity.getType(), key, rotation, false);
			// After the key is sent, the activity type used is saved as the room's last noti
			// remote status.
			remoteControlManager.saveLastNotiRemoteControlStatus(roomId, activity.getType());
		}
	}

	private PendingIntent getKeyIntent(Context context, RemoconKey key) {
		Intent intent = new Intent(context, NotiRemoteBroadcastReceiver.class);
		intent.setAction(ACTION_KEY);
		intent.putExtra(EXTRA_KEY, key.name());
		// The key's ordinal is the request code, so each button gets its own PendingIntent. Under
		// one shared code, FLAG_UPDATE_CURRENT would overwrite the extra and every button would
		// send the last key.
		return PendingIntent.getBroadcast(context, key.ordinal(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
