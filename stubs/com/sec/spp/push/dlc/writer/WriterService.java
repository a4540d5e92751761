// Stand-in for the push service's log writer (package com.sec.spp.push, the device's data log
// collector). Instead of uploading, it keeps each log the app sends, in order (getLogs), and it
// answers the register request broadcast (com.sec.spp.push.REQUEST_REGISTER) with the result
// broadcast on the filter the app named. Plain: every request is accepted.
package com.sec.spp.push.dlc.writer;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.sec.spp.push.dlc.api.IDlcService;

import java.util.ArrayList;
import java.util.List;

public class WriterService extends Service {
	private static final List<String> sLogs = new ArrayList<String>();

	private final IDlcService.Stub mBinder = new IDlcService.Stub() {
		@Override
		public int requestSend(String category, String svcCode, long timestamp, String activity, String deviceId,
				String userId, String appVersion, String body) {
			synchronized (sLogs) {
				sLogs.add(category + "|" + svcCode + "|" + timestamp + "|" + activity + "|" + deviceId + "|" + userId
						+ "|" + appVersion + "|" + body);
			}
			return 0;
		}
	};

	/** The binder the app gets when it binds this service. */
	public static IBinder newBinder() {
		return new WriterService().mBinder;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	public static List<String> getLogs() {
		synchronized (sLogs) {
			return new ArrayList<String>(sLogs);
		}
	}

	/** Receives com.sec.spp.push.REQUEST_REGISTER and reports the registration as done. */
	public static class RegisterReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Intent result = new Intent(intent.getStringExtra("EXTRA_INTENTFILTER"));
			result.setPackage(intent.getStringExtra("EXTRA_PACKAGENAME"));
			result.putExtra("EXTRA_STR_ACTION", "ACTION_RESUlT_REGISTER");
			result.putExtra("EXTRA_RESUlT_CODE", 0);
			result.putExtra("EXTRA_STR", "RESULT_SUCCESS");
			context.sendBroadcast(result);
		}
	}
}
