package com.sec.msc.android.yosemite.client.manager.bigdata;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.client.manager.webtrends.IWebtrendsManager;
import com.sec.spp.push.dlc.writer.WriterService;
import com.webtrends.mobile.analytics.WebtrendsDataCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30: BigData records (push log service and the counter database) and Webtrends events. */
@RunWith(RobolectricTestRunner.class)
public class UsageLoggingTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// As the app's first screen does, the login manager is made on the main thread.
		ManagerFactory.createLoginManager();
		// As YosemiteConfig.initialize decides on a tablet build.
		YosemiteConfig.isBigDataEnabled = true;
		AppTestEnv.onWifi();
		// The push service's log writer is on the phone.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName("com.sec.spp.push", "com.sec.spp.push.dlc.writer.WriterService"), WriterService.newBinder());
		app.registerReceiver(new WriterService.RegisterReceiver(), new IntentFilter("com.sec.spp.push.REQUEST_REGISTER"));
	}

	/** Waits for the app to start a service of this class and runs it with that intent, as the system does. */
	private Intent nextStartedService(final Class<?> cls) throws Exception {
		final Intent[] found = new Intent[1];
		AppTestEnv.waitFor(cls.getSimpleName() + " started", new Callable<Boolean>() {
			public Boolean call() {
				Intent intent;
				while ((intent = shadowOf(app).getNextStartedService()) != null) {
					if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
						found[0] = intent;
						return true;
					}
				}
				return false;
			}
		});
		return found[0];
	}

	@Test
	public void userActionsReachTheLogServiceTheDatabaseAndWebtrends() throws Exception {
		// An instant log (a detail view action) goes through the push service once registered.
		HashMap<String, String> body = new HashMap<String, String>();
		BigDataEventManager.getInstance().createInstantLog(app, "1001", "2203", body);
		Intent first = nextStartedService(BigDataAidlConnector.class);
		// The system runs onCreate and the first start in one go, before the bind made in onCreate is answered
		// (ServiceController.create() would run the main looper in between).
		BigDataAidlConnector connector = Robolectric.buildService(BigDataAidlConnector.class, first).get();
		connector.onCreate();
		connector.onStartCommand(first, 0, 1);
		AppTestEnv.waitFor("registered", new Callable<Boolean>() {
			public Boolean call() {
				return BigDataSharedPrefs.readBoolean(app, "registerResult", false);
			}
		});
		BigDataEventManager.getInstance().createInstantLog(app, "1001", "2100", body);
		Intent second = nextStartedService(BigDataAidlConnector.class);
		connector.onStartCommand(second, 0, 2);
		AppTestEnv.waitFor("logs sent", new Callable<Boolean>() {
			public Boolean call() {
				List<String> logs = WriterService.getLogs();
				return logs.size() == 2 && logs.get(1).contains("2100");
			}
		});

		// A page view (the home screen's) is counted in the database.
		BigDataEventManager.getInstance().createDbLog(app, "1000", "1100", "");
		Intent add = nextStartedService(DBUpdatorService.class);
		final DBUpdatorService updator = Robolectric.buildService(DBUpdatorService.class, add).create().get();
		updator.onStartCommand(add, 0, 1);
		AppTestEnv.waitFor("log cached", new Callable<Boolean>() {
			public Boolean call() {
				return !updator.getCacheList().isEmpty();
			}
		});
		Intent end = new Intent(app, DBUpdatorService.class);
		end.putExtra(BigDataConstants.SERVICE_ACTION, BigDataConstants.SERVICE_END);
		updator.onStartCommand(end, 0, 2);
		final CounterTable table = new CounterTable(app);
		AppTestEnv.waitFor("row written", new Callable<Boolean>() {
			public Boolean call() {
				for (CounterTableObject row : table.getAllLogs(BigDataEventManager.makeTodayFirstMiilisecond())) {
					if ("1000".equals(row.getCrrntpageid()) && "1100".equals(row.getEventid())) {
						return true;
					}
				}
				return false;
			}
		});

		// Webtrends: with the server's switches on, the start-up and a share are sent.
		IWebtrendsManager webtrends = ManagerFactory.createWebtrendsManager();
		HashMap<String, String> switches = new HashMap<String, String>();
		switches.put("yosemiteStartUpYn", "Y");
		switches.put("postingSNSYn", "Y");
		webtrends.onOffLogStatus(switches, 0);
		WebtrendsDataCollector.getInstance().clearEvents();
		webtrends.yosemiteStartUp(app, "Launch");
		webtrends.postingSNS("ShareOnTwitter", "P100");
		List<String> sent = new ArrayList<String>();
		for (Map<String, String> event : WebtrendsDataCollector.getInstance().getEvents()) {
			sent.add(event.get("event") + " " + event.get("WT.ev"));
		}
		assertEquals("[onApplicationStart Launch, onCustomEvent ShareOnTwitter]", sent.toString());
		assertTrue(WriterService.getLogs().get(0).contains("2203"));
	}
}
