package com.sec.msc.android.yosemite.client.manager.cp;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J09: watch now on the phone opens the title in the provider's app with the provider's link. */
@RunWith(RobolectricTestRunner.class)
public class WatchNowTest {

	@Test
	public void opensTheTitleInTheProviderApp() throws Exception {
		AppTestEnv.startServers();
		AppTestEnv.startApp();
		Application app = RuntimeEnvironment.getApplication();

		// The provider the backend lists, installed on the device with a screen for its links.
		String cpName = "StreamBox";
		String pkg = ManagerFactory.createCPManager().getCpInstallUrl(cpName);
		assertNotNull(pkg);
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		pm.installPackage(info);
		ComponentName player = new ComponentName(pkg, pkg + ".Player");
		pm.addActivityIfNotPresent(player);
		IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
		links.addCategory(Intent.CATEGORY_DEFAULT);
		links.addDataScheme(pkg);
		pm.addIntentFilterForActivity(player, links);

		String link = pkg + "://title/1001";
		Intent watch = CPManagerActivity.getLaunchIntent(cpName, "mobile", "IMMEDIATE_PLAYBACK", "1001", link, "",
				"01", null, "1001", "01", "03", "N", null);
		CPManagerActivity manager = Robolectric.buildActivity(CPManagerActivity.class, watch).setup().get();

		Intent opened = shadowOf(manager).getNextStartedActivity();
		assertNotNull(opened);
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(link, opened.getDataString());
		assertEquals("1001", opened.getStringExtra("CONTENT_ID"));
		assertEquals("IMMEDIATE_PLAYBACK", opened.getStringExtra("COMMAND"));
		assertEquals(player.getClassName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
	}
}
