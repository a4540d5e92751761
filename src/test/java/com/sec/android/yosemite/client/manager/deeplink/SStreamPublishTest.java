package com.sec.android.yosemite.client.manager.deeplink;

import android.app.Application;
import android.content.Intent;

import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.yosemite.common.R;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sstream.lib.SStreamContentManager;
import sstream.lib.objs.StoryItem;

import static org.junit.Assert.assertEquals;

/** An SStream broadcast makes the app publish the backend's TV-show promotions as stories. */
@RunWith(RobolectricTestRunner.class)
public class SStreamPublishTest {

	@Test
	public void broadcastPublishesPromotions() throws Exception {
		AppTestEnv.startServers();
		final Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent().setClass(app, SStreamReceiver.class));
		// The store is polled until it holds at least one story, so the reads below never run
		// against an empty list; the size check that follows then catches a list that is too
		// short.
		AppTestEnv.waitFor("stories", new Callable<Boolean>() {
			public Boolean call() {
				return !SStreamContentManager.getStoryItems(app, app.getPackageName(), "samsung.media").isEmpty();
			}
		});
		List<StoryItem> stories = SStreamContentManager.getStoryItems(app, app.getPackageName(), "samsung.media");
		JSONArray promotions = new JSONObject(AppTestEnv.backend("promotions")).getJSONArray("promotionList");
		assertEquals(promotions.length(), stories.size());
		for (int i = 0; i < stories.size(); i++) {
			assertEquals(promotions.getJSONObject(i).getString("promotionId"), stories.get(i).getId());
			assertEquals(promotions.getJSONObject(i).getString("promotionTitle"), stories.get(i).getTitle());
			assertEquals(app.getString(R.string.app_name), stories.get(i).getAuthor().getName());
		}
	}
}
