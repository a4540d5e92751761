// Stand-in for the native side of the Ivy middleware classes (libJNI_MetMW: ICIvyManager,
// ICEventManager, ICDeviceList, ICDeviceCommonControl, ICSourceList, ICMBRControl, ICViewControl).
// It keeps one connection to a TV found on this machine (StandInTv), asks it for its source,
// inputs, actions and multi-brand-remote boxes, sends MBR keys and starts/stops the clone view.
// Events the TV pushes reach the subscribed PCHandlers; a link the TV drops is reported as a TV
// connection event. Every call fills its ICIvyError.
package standin.tv;

import com.sec.android.jni.met.ivy.ICIvyError;
import com.sec.android.jni.met.ivy.ICMBRDeviceList;
import com.sec.android.jni.met.ivy.ICSource;
import com.sec.android.jni.met.ivy.ICViewConfig;
import com.sec.android.jni.met.ivy.IvyDevice;
import com.sec.android.jni.met.ivy.IvyMBRDeviceList;
import com.sec.android.jni.met.ivy.IvySource;
import com.sec.android.jni.met.ivy.MBRIRKey;
import com.sec.android.jni.met.ivy.PCHandler;
import com.sec.android.jni.met.ivy.PTEvent;
import com.sec.android.jni.met.ivy.ViewMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

public class IvyStandIn {
	/** Event type and parameter the middleware uses for "the TV connection was lost". */
	private static final int EVENT_TV_CONNECTION = 19810713;
	private static final int TV_CONNECTION_LOST = 2;

	private static boolean sInitialized = false;
	private static TvLinkClient sLink = null;
	private static ViewMode sViewMode = ViewMode.VIEWMODE_UNKNOWN;
	private static final List<PCHandler> sHandlers = new ArrayList<PCHandler>();
	private static final String sClientId = UUID.randomUUID().toString();
	private static final Object sPacketFilter = new Object();

	public static synchronized boolean initializeIvyCore(String model) {
		sInitialized = true;
		return true;
	}

	public static synchronized boolean deInitializeIvyCore() {
		closeLink();
		sInitialized = false;
		return true;
	}

	public static void subscribeEvents(PCHandler handler) {
		synchronized (sHandlers) {
			sHandlers.add(handler);
		}
	}

	public static void unSubscribeEvents(PCHandler handler) {
		synchronized (sHandlers) {
			sHandlers.remove(handler);
		}
	}

	private static void dispatch(int type, int param1, int param2, String text) {
		PTEvent event = new PTEvent();
		event.SetType(type);
		event.SetParam1(param1);
		event.SetParam2(param2);
		event.SetString(text);
		List<PCHandler> handlers;
		synchronized (sHandlers) {
			handlers = new ArrayList<PCHandler>(sHandlers);
		}
		for (PCHandler handler : handlers) {
			handler.OnEvent(event);
		}
	}

	private static void ok(ICIvyError error) {
		error.SetErrorCode(ICIvyError.IvyErrorCodes.SUCCESS_NOERROR);
		error.SetErrorCategory(ICIvyError.IvyErrorCategory.COMMON_ERROR_CATEGORY);
		error.SetErrorDesc("");
	}

	private static boolean fail(ICIvyError error, ICIvyError.IvyErrorCodes code, String description) {
		error.SetErrorCode(code);
		error.SetErrorCategory(ICIvyError.IvyErrorCategory.COMMON_ERROR_CATEGORY);
		error.SetErrorDesc(description);
		return false;
	}

	/** Sends a request over the TV link; null when there is no link or no answer. */
	private static String ask(String request) {
		TvLinkClient link;
		synchronized (IvyStandIn.class) {
			link = sLink;
		}
		return link == null ? null : link.request(request);
	}

	private static synchronized void closeLink() {
		if (sLink != null) {
			sLink.close();
			sLink = null;
		}
	}

	// ICDeviceList

	public static boolean connectDevice(IvyDevice device, ICIvyError error) {
		TvNetwork.FoundTv tv = TvNetwork.known(device.GetIPAddress());
		if (!sInitialized) {
			return fail(error, ICIvyError.IvyErrorCodes.UNKNOWN_ERROR, "Ivy core not initialized");
		}
		if (tv == null) {
			return fail(error, ICIvyError.IvyErrorCodes.ELEMENT_NOT_FOUND_ERROR, "no TV at " + device.GetIPAddress());
		}
		closeLink();
		final TvLinkClient link;
		try {
			link = new TvLinkClient(tv.ip, tv.controlPort, new TvLinkClient.Listener() {
				@Override
				public void onEvent(int type, int param1, int param2, String text) {
					dispatch(type, param1, param2, text);
				}

				@Override
				public void onDropped() {
					synchronized (IvyStandIn.class) {
						sLink = null;
					}
					dispatch(EVENT_TV_CONNECTION, TV_CONNECTION_LOST, 0, "");
				}
			});
		} catch (IOException e) {
			return fail(error, ICIvyError.IvyErrorCodes.RA_CONNECTION_Failed, e.toString());
		}
		String reply = link.request("CONNECT " + sClientId + " ivy");
		if ("AUTH".equals(reply)) {
			reply = link.next();
		}
		if (!"GRANTED".equals(reply)) {
			link.close();
			return fail(error, ICIvyError.IvyErrorCodes.NOTOK_AuthenticationError, String.valueOf(reply));
		}
		synchronized (IvyStandIn.class) {
			sLink = link;
		}
		ok(error);
		return true;
	}

	public static boolean disconnectDevice(ICIvyError error) {
		closeLink();
		ok(error);
		return true;
	}

	public static synchronized boolean isPairedDeviceConnected() {
		return sLink != null && sLink.isOpen();
	}

	public static boolean getAvailableActions(Vector<String> actions, ICIvyError error) {
		String reply = ask("ACTIONS");
		if (reply == null || !reply.startsWith("ACTIONS")) {
			return fail(error, ICIvyError.IvyErrorCodes.RA_CONNECTION_Failed, "no TV connection");
		}
		for (String action : words(reply)) {
			actions.add(action);
		}
		ok(error);
		return true;
	}

	// ICDeviceCommonControl, ICSourceList

	public static boolean getSource(IvySource source, ICIvyError error) {
		String reply = ask("SOURCE");
		if (reply == null || !reply.startsWith("SOURCE ")) {
			source.srcType = ICSource.SourceType.UNKNOWN_SOURCE;
			return fail(error, ICIvyError.IvyErrorCodes.RA_CONNECTION_Failed, "no TV connection");
		}
		source.srcType = sourceType(reply.substring("SOURCE ".length()).trim());
		source.SetDeviceName(source.srcType.name());
		ok(error);
		return true;
	}

	public static boolean setSource(IvySource source, ICIvyError error) {
		String reply = ask("SETSOURCE " + source.srcType.name());
		if (!"OK".equals(reply)) {
			return fail(error, ICIvyError.IvyErrorCodes.RA_CONNECTION_Failed, "no TV connection");
		}
		ok(error);
		return true;
	}

	public static boolean getSourceList(Vector<IvySource> sources, ICIvyError error) {
		String reply = ask("SOURCES");
		if (reply == null || !reply.startsWith("SOURCES")) {
			return fail(error, ICIvyError.IvyErrorCodes.RA_CONNECTION_Failed, "no TV connection");
		}
		for (String name : words(reply)) {
			IvySource source = new IvySource();
			source.srcType = sourceType(name);
			source.SetSrcID(name);
			source.SetDeviceName(name);
			source.srcConnected = true;
			sources.add(source);
		}
		ok(error);
		return true;
	}

	private static ICSource.SourceType sourceType(String name) {
		try {
			return ICSource.SourceType.valueOf(name);
		} catch (IllegalArgumentException e) {
			return ICSource.SourceType.UNKNOWN_SOURCE;
		}
	}

	// ICMBRControl

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static boolean getMBRDeviceList(Vector devices, ICIvyError error) {
		String reply = ask("MBRDEVICES");
		if (reply == null || !reply.startsWith("MBRDEVICES")) {
			return fail(error, ICIvyError.IvyErrorCodes.RA_CONNECTION_Failed, "no TV connection");
		}
		for (String entry : words(reply)) {
			String[] parts = entry.split(":");
			if (parts.length < 4) {
				continue;
			}
			IvyMBRDeviceList device = new IvyMBRDeviceList();
			device.deviceType = ICMBRDeviceList.MBRDeviceType.valueOf(parts[0]);
			device.srcType = ICMBRDeviceList.SourceType.valueOf(parts[1]);
			device.SetBrandName(parts[2].replace('_', ' '));
			device.SetID(parts[3]);
			device.SetActivityIndex(parts[3]);
			devices.add(device);
		}
		ok(error);
		return true;
	}

	public static boolean sendMBRIRKey(ICMBRDeviceList.MBRDeviceType type, String deviceId, MBRIRKey key, ICIvyError error) {
		String reply = ask("MBRKEY " + type.name() + " " + deviceId + " " + key.name());
		if (!"OK".equals(reply)) {
			return fail(error, ICIvyError.IvyErrorCodes.RA_CONNECTION_Failed, "no TV connection");
		}
		ok(error);
		return true;
	}

	// ICViewControl

	public static synchronized void setViewMode(ViewMode viewMode) {
		sViewMode = viewMode;
	}

	/** The TV hands out its clone-view stream URL, which is put into the config. */
	public static boolean startCloneView(ICViewConfig config, ICIvyError error) {
		if (sViewMode != ViewMode.VIEWMODE_CLONE_VIEW) {
			return fail(error, ICIvyError.IvyErrorCodes.INVALID_INPUT_ARGUMENTS, "view mode is " + sViewMode);
		}
		String reply = ask("CLONE START");
		if (reply == null || !reply.startsWith("CLONE ")) {
			return fail(error, ICIvyError.IvyErrorCodes.NOTOK_NotStreaming, "no TV connection");
		}
		config.SetViewURL(reply.substring("CLONE ".length()).trim());
		ok(error);
		return true;
	}

	public static boolean stopCloneView(ICIvyError error) {
		if (!"OK".equals(ask("CLONE STOP"))) {
			return fail(error, ICIvyError.IvyErrorCodes.RA_CONNECTION_Failed, "no TV connection");
		}
		ok(error);
		return true;
	}

	public static boolean enforceAKE(ICIvyError error) {
		if (!"OK".equals(ask("AKE"))) {
			return fail(error, ICIvyError.IvyErrorCodes.NOTOK_AuthenticationError, "no TV connection");
		}
		ok(error);
		return true;
	}

	/** A handle to the middleware's transport-stream packet filter. */
	public static int getTSPacketFilterPointer() {
		return System.identityHashCode(sPacketFilter);
	}

	private static List<String> words(String reply) {
		List<String> words = new ArrayList<String>();
		String[] parts = reply.trim().split(" ");
		for (int i = 1; i < parts.length; i++) {
			if (parts[i].length() > 0) {
				words.add(parts[i]);
			}
		}
		return words;
	}
}
