/*
 * Opens two sample screens. The first is TestCommonAdapterSampleActivity, whose list is waited on
 * until the first page's "TITLE 0" row appears. The second is TestFavoriteActivity, whose content
 * frame must have a ListView as its first child. AppTestEnv shows the first activity and supplies
 * the text reading and the waiting.
 */
package com.sec.msc.android.yosemite.ui.test;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.yosemite.phone.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The declared sample screens open; the adapter sample loads its first page in the background. */
@RunWith(RobolectricTestRunner.class)
public class SampleScreensTest {

	@Test
	public void sampleScreensOpen() throws Exception {
		TestCommonAdapterSampleActivity sample = AppTestEnv.show(TestCommonAdapterSampleActivity.class, new Intent());
		final ListView list = (ListView) sample.findViewById(R.id.common_list);
		// The first page loads in the background, so the row can only be read after waitFor has
		// seen it.
		AppTestEnv.waitFor("first page", new Callable<Boolean>() {
			public Boolean call() {
				return AppTestEnv.texts(list).contains("TITLE 0");
			}
		});
		// The row must come first, not just be present.
		assertEquals("TITLE 0", AppTestEnv.texts(list).get(0));
		TestFavoriteActivity favorite = Robolectric.buildActivity(TestFavoriteActivity.class).setup().get();
		// android.R.id.content is the activity's content frame, so child 0 is the root of the
		// screen's layout.
		assertTrue(((ViewGroup) favorite.findViewById(android.R.id.content)).getChildAt(0) instanceof ListView);
	}
}
