/*
 * Checks that each custom-scheme link the deep-link parser accepts makes an activity fire an
 * intent that the manifest resolves to the expected screen, and that path segments end up as
 * extras. follow drives one link through YosemiteDeepLinkParser from a bare Robolectric activity
 * and returns the intent it fired. The single test chains links one after another on the same
 * activity, and each follow call consumes the next started activity recorded on that activity's
 * shadow.
 */
package com.sec.android.yosemite.client.manager.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.sec.msc.android.yosemite.ui.detailview.DetailviewActivity;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.android.yosemite.ui.product.ProductListPagerActivity;
import com.sec.msc.android.yosemite.ui.purchased.PurchasedContentActivity;
import com.sec.msc.android.yosemite.ui.seasonalfavorites.SeasonalFavoritesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each sym:// and sstream:// link fires the action its screen declares in the manifest. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

	/**
	 * Parses the link against the given activity, runs the deep link, then takes the intent the
	 * activity started and resolves it through the package manager. An intent whose action no
	 * screen declares fails at the null check on the ResolveInfo rather than at the name
	 * comparison. The link is the message of every assertion, so a failure names the link that
	 * broke.
	 */
	private Intent follow(Activity from, String link, Class<?> expected) {
		YosemiteDeepLinkParser parser = YosemiteDeepLinkParser.getInstance(from, Uri.parse(link));
		assertTrue(link, parser.isDeepLinkUri());
		parser.doDeepLinking(false);
		// getNextStartedActivity removes the intent from the shadow's queue, so each follow call
		// sees only the intent its own link fired, never one left over from an earlier link.
		Intent fired = shadowOf(from).getNextStartedActivity();
		assertNotNull(link, fired);
		ResolveInfo served = from.getPackageManager().resolveActivity(fired, 0);
		assertNotNull(link + " -> " + fired.getAction(), served);
		assertEquals(link, expected.getName(), served.activityInfo.name);
		return fired;
	}

	@Test
	public void linksOpenTheirScreens() {
		// setup() runs create, start and resume, so the activity is able to start others; the same
		// instance serves every link below.
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();

		follow(from, "sym://MainPage", HomeScreenActivity.class);
		Intent detail = follow(from, "sym://ProductDetail/2/1001", DetailviewActivity.class);
		assertEquals("1001", detail.getStringExtra("ProductId"));
		assertEquals(2, detail.getIntExtra("Category", 0));
		// The category number becomes a two-digit product_type string: 1 gives "01" and 2 gives
		// "02".
		assertEquals("01", follow(from, "sym://CategoryList/1", ProductListPagerActivity.class).getStringExtra("product_type"));
		assertEquals("02", follow(from, "sym://CategoryList/2", ProductListPagerActivity.class).getStringExtra("product_type"));
		Intent purchased = follow(from, "sym://PurchasedList/true/42/7", PurchasedContentActivity.class);
		assertEquals(42, purchased.getIntExtra("product_id", -1));
		assertEquals(7, purchased.getIntExtra("parent_product_id", -1));
		Intent promotion = follow(from, "sstream://storyitem/77", SeasonalFavoritesActivity.class);
		assertEquals("77", promotion.getStringExtra("promotionId"));
		assertNull(promotion.getStringExtra(YosemiteDeepLinkParser.YOSEMITE_DEEPLINK_FLAG));
		// The guide needs a finished channel set-up; without one the link falls back to home.
		follow(from, "sym://CategoryList/3", HomeScreenActivity.class);
	}
}
