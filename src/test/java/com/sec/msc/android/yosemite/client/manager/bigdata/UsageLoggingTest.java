package com.sec.msc.android.yosemite.client.manager.bigdata;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.AdapterView;

import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.ui.detailview.DetailviewActivity;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.spp.push.dlc.writer.WriterService;
import com.sec.yosemite.phone.R;
import com.webtrends.mobile.analytics.WebtrendsDataCollector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * On a tablet, where the app's start turns BigData logging on, the start, a title's detail, a
 * tap on a related title and leaving the app reach the push service's log writer, the counter
 * database and Webtrends.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageLoggingTest {
	private final Map<String, Service> services = new HashMap<String, Service>();
	private final List<String> sent = new ArrayList<String>();
	private final List<String> counted = new ArrayList<String>();

	@BeforeClass
	public static void onATablet() {
		// Set before the application is made: YosemiteConfig.initialize reads it at the start.
		ShadowSystemProperties.override("ro.build.characteristics", "tablet");
	}

	/** Runs the logging services the app starts, as the system does, until the condition holds. */
	private void runServicesUntil(String what, final Callable<Boolean> condition) throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		AppTestEnv.waitFor(what, () -> {
			for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
				String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
				if (name.startsWith(BigDataAidlConnector.class.getPackage().getName())) {
					Service service = services.get(name);
					if (service == null) {
						// onCreate and the first start run in one go, before the bind made in onCreate is answered.
						service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).get();
						service.onCreate();
						services.put(name, service);
					}
					service.onStartCommand(intent, 0, 1);
				}
			}
			sent.clear();
			for (String log : WriterService.getLogs()) {
				sent.add(log.split("\\|")[3]);
			}
			counted.clear();
			for (CounterTableObject row : new CounterTable(app).getAllLogs(BigDataEventManager.makeTodayFirstMiilisecond())) {
				counted.add(row.getCrrntpageid() + ":" + row.getEventid());
			}
			return condition.call();
		});
	}

	@Test
	public void startDetailAndExitAreLogged() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppTestEnv.startServers();
		// The push service's log writer is on the device; the user has accepted the terms before.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName("com.sec.spp.push", WriterService.class.getName()), WriterService.newBinder());
		app.registerReceiver(new WriterService.RegisterReceiver(), new IntentFilter("com.sec.spp.push.REQUEST_REGISTER"));
		app.getSharedPreferences("Termsandconditions", 0).edit().putBoolean("Ispopup", true).commit();
		HomeScreenActivity home = AppTestEnv.startApp();

		DetailviewActivity detail = AppTestEnv.show(DetailviewActivity.class, DetailviewActivity.getLaunchIntentForMovies(home, "M001"));
		final AdapterView<?> related = (AdapterView<?>) detail.findViewById(R.id.detail_relatedcontents_list);
		runServicesUntil("related titles", () -> related.getChildCount() > 0);
		AppTestEnv.click(related, 0);
		AppTestEnv.back();
		// Back on the home screen leaves the app.
		home.onBackPressed();
		AppTestEnv.back();
		runServicesUntil("exit", () -> sent.contains("0000:0101") && counted.contains("1001:1101"));

		assertTrue(sent.toString(), sent.contains("0000:0100") && sent.contains("1001:1102"));
		List<String> events = new ArrayList<String>();
		for (Map<String, String> event : WebtrendsDataCollector.getInstance().getEvents()) {
			events.add(event.get("event") + " " + event.get("WT.ev"));
		}
		assertTrue(events.toString(), events.contains("onApplicationStart Start") && events.contains("onCustomEvent Browsing"));
	}

	@Test
	public void aLogFileThatCannotBeOpenedIsReported() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A folder stands where the instant log file belongs, so the file cannot be opened.
		assertTrue(new File(app.getFilesDir(), "BigDataLogs/BigDataInstantLogs.csv").mkdirs());
		try {
			CsvWriter.getInstance(app, "BigDataInstantLogs.csv", false);
			fail("a writer without its file was returned");
		} catch (IOException expected) {
			// the caller learns that no log file is written
		}
	}
}
