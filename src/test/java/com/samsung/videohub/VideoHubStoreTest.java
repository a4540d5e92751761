/*
 * Runs the video store library through the MediaHub facade, converting each library result with
 * Converter into MediaHub types before asserting on it. The first test signs in, refreshes and
 * reads my media, renames this device, tries a Korean purchase that the payment page leaves
 * unpaid, and then reads my media through the content provider. The second test sets the payment
 * page to pay and waits for the library's purchase listener to report an order that matches the
 * store's. The third test fills the database directly and queries the provider with a selection
 * argument. payOnPaymentPage and browse replay, step by step, the screens and the web page that a
 * purchase passes through.
 */
package com.samsung.videohub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.WebView;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.videohub.database.MHDatabaseController;
import com.samsung.videohub.lib.activity.InicisActivity;
import com.samsung.videohub.lib.activity.PurchaseFlowKor;
import com.sec.msc.android.yosemite.client.manager.cp.mediahub.Converter;
import com.sec.msc.android.yosemite.client.manager.cp.mediahub.MediaHubObject;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.stub.store.InicisPaymentPage;
import com.sec.msc.stub.store.StoreData;
import com.sec.msc.stub.store.VideoStoreServer;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The store library com.samsung.videohub as the app's MediaHub facade uses it outside the
 * US (VideoHubCP, results converted as MediaHub converts them), against the video store and
 * payment service stand-ins (its downloads, licences and play run from the app's start in
 * PurchasedOtherCountryTest).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoHubStoreTest {
	private final VideoHubTestSupport s = new VideoHubTestSupport();
	private final Converter convert = Converter.getInstance();
	/**
	 * Set by payOnPaymentPage and stopped in tearDown; it stays null in tests that never reach the
	 * payment page, hence the null check.
	 */
	private InicisPaymentPage mPaymentService;

	@After
	public void tearDown() {
		s.stop();
		if (mPaymentService != null) {
			mPaymentService.stop();
		}
		// The pay answer is static, so it is reset here to keep a paid answer set by one test from
		// carrying into the next.
		InicisPaymentPage.setPayAnswer(false);
	}

	@Test
	public void signsInListsMyMediaManagesDevicesAndLeavesAKoreanPurchaseUnpaid() throws Exception {
		VideoStoreServer store = VideoStoreServer.start(80);
		// Two grants for one user; 5002 is not granted, so the purchases below have something to
		// buy.
		store.grant("vh0001", 5001, "01");
		store.grant("vh0001", 6101, "01");
		final MediaHubObject hub = s.start(store);
		final Application app = s.mApp;
		s.waitForSession();

		assertTrue(hub.checkMediaHubSignIn(app));
		assertEquals(1, shadowOf(s.signIn()).getResultCode());
		assertFalse(hub.checkMediaHubSignIn(app));

		// my media: what the store granted this user
		hub.updateMyMediaList(app, convert.getMediaHubMymedia(
				(com.samsung.videohub.common.CommonStructure.Mymedia) s.await(hub.requestRefreshMyMediaList(app))));
		ArrayList<CommonStructure.MyMediaList> list = hub.requestMyMediaList(app, 1);
		// Two grants give two entries.
		assertEquals(2, list.size());
		assertEquals("Downloadable", find(list, 5001).mFileStatus);

		// my devices: this device was registered at sign-in; rename it
		CommonStructure.UserDeviceInfo devices = myDevices(hub);
		CommonStructure.UserDeviceList mine = devices.mUserDeviceList.get(hub.getMyDeviceIndex(app, devices.mUserDeviceList));
		// The rename result stays in the library's type; only its result code is read, so it is
		// not converted.
		com.samsung.videohub.common.CommonStructure.ResultCodeClientMessage renamed =
				(com.samsung.videohub.common.CommonStructure.ResultCodeClientMessage) s.await(hub.requestDeviceRename(app, mine, "Kitchen phone"));
		assertEquals(0, renamed.mResultCode);
		devices = myDevices(hub);
		assertEquals("Kitchen phone", devices.mUserDeviceList.get(hub.getMyDeviceIndex(app, devices.mUserDeviceList)).mDeviceNickname);

		// the Korean purchase reaches the payment page, which leaves the title unpaid
		ActivityController<PurchaseFlowKor> flow = payOnPaymentPage(hub, 5002);
		assertTrue(flow.get().isFinishing());
		assertEquals(app.getString(R.string.toast_billing_cancel), ShadowToast.getTextOfLatestToast());
		assertNull(StoreData.findProductOrder(s.mStore.getData().mUsers.get("vh0001"), 5002));

		// the content provider answers a my-media query
		Robolectric.setupContentProvider(VHContentPorvider.class, "com.samsung.coremodule");
		Cursor cursor = app.getContentResolver().query(Uri.parse("content://com.samsung.coremodule/5001"), null, null,
				null, null);
		assertNotNull(cursor);
		assertTrue(cursor.moveToFirst());
		assertEquals("Downloadable", cursor.getString(cursor.getColumnIndex("file_status")));
		cursor.close();
	}

	@Test
	public void aKoreanPurchasePaidOnThePaymentPageIsConfirmedAndReported() throws Exception {
		MediaHubObject hub = s.start(VideoStoreServer.start(80));
		s.waitForSession();
		s.signIn();
		// A one-element array lets the anonymous listener store its result through a final local
		// that the wait below reads.
		final CommonStructure.ProductPurchaseRequest[] reported = new CommonStructure.ProductPurchaseRequest[1];
		// as MediaHub.purchaseKorContents listens for the result
		com.samsung.videohub.common.Utils.setPurchaseKorListener(new com.samsung.videohub.common.Utils.PurchaseKorListener() {
			public void onComplete(com.samsung.videohub.common.CommonStructure.ProductPurchaseRequest r) {
				reported[0] = convert.getMediaHubProductPurchaseRequest(r);
			}
		});
		InicisPaymentPage.setPayAnswer(true);

		ActivityController<PurchaseFlowKor> flow = payOnPaymentPage(hub, 5002);
		// The purchase is reported through the listener, not returned, so the test polls until the
		// listener has run before it asserts.
		AppTestEnv.waitFor("purchase reported", new Callable<Boolean>() {
			public Boolean call() {
				return reported[0] != null;
			}
		});
		StoreData.Order order = StoreData.findProductOrder(s.mStore.getData().mUsers.get("vh0001"), 5002);
		// The reported order id must equal the one the store recorded for this user's order of
		// 5002.
		assertEquals(order.mOrderId, reported[0].mOrderId);
		// After a paid purchase the purchase screen ends with result code 3, and the title then
		// appears in my media.
		assertEquals(3, shadowOf(flow.get()).getResultCode());
		assertNotNull(find(hub.requestMyMediaList(s.mApp, 1), 5002));
	}

	@Test
	public void theContentProviderAnswersAQueryWithSelectionArguments() {
		Application app = RuntimeEnvironment.getApplication();
		com.samsung.videohub.common.CommonStructure.MyMediaList bought = new com.samsung.videohub.common.CommonStructure.MyMediaList();
		bought.mProductId = 5001;
		ArrayList<com.samsung.videohub.common.CommonStructure.MyMediaList> rows =
				new ArrayList<com.samsung.videohub.common.CommonStructure.MyMediaList>();
		rows.add(bought);
		// This controller takes the library's own row type, so no conversion is needed here.
		MHDatabaseController.getInstance(app).insertAllUseCompareDatabase(app, rows);

		Robolectric.setupContentProvider(VHContentPorvider.class, "com.samsung.coremodule");
		// The row is selected only by the bound product_id argument; a count of 1 shows the
		// argument was applied.
		Cursor cursor = app.getContentResolver().query(Uri.parse("content://com.samsung.coremodule"), null,
				"product_id=?", new String[] { "5001" }, null);
		assertNotNull(cursor);
		assertEquals(1, cursor.getCount());
		cursor.close();
	}

	/**
	 * Buys the product's HD copy from the app's payment screen: the library's Korean purchase
	 * screen opens the payment page, which this test loads from the payment service stand-in as
	 * the WebView would, following the page on to its result; then the purchase screen resumes.
	 */
	private ActivityController<PurchaseFlowKor> payOnPaymentPage(MediaHubObject hub, int productId) throws Exception {
		final Application app = s.mApp;
		// browse later reads this service's address and port back to fetch the page locally.
		mPaymentService = InicisPaymentPage.start(0);
		CommonStructure.ProductInfo product = convert.getMediaProductInfo(
				(com.samsung.videohub.common.CommonStructure.ProductInfo) s.await(hub.requestProductDetail(app, productId)));
		ArrayList<String> amount = new ArrayList<String>();
		// One entry: "-1," followed by the first pricing type's price cast to long, which drops
		// any fraction; with a floating price of 4.5 it reads "-1,4".
		amount.add("-1," + (long) product.mProduct.mPricingTypeList.get(0).mPrice);
		// A plain started Activity acts as the calling screen that requestKorPurchase starts from.
		Activity paymentScreen = Robolectric.buildActivity(Activity.class).setup().get();
		hub.requestKorPurchase(paymentScreen, product, "01", amount, "01", 0);
		// Each screen is built from the intent that AppTestEnv.started returns for its class,
		// first the purchase screen, then the payment page.
		ActivityController<PurchaseFlowKor> flow = Robolectric.buildActivity(PurchaseFlowKor.class,
				AppTestEnv.started(PurchaseFlowKor.class)).setup();
		InicisActivity page = Robolectric.buildActivity(InicisActivity.class, AppTestEnv.started(InicisActivity.class)).setup().get();
		WebView web = (WebView) page.findViewById(R.id.wv_payment_view);
		String pageUrl = shadowOf(web).getLastLoadedUrl();
		// The page must load the payment address with the expected query parameter; on failure the
		// message shows the address actually loaded.
		assertTrue(pageUrl, pageUrl.startsWith("https://mobile.inicis.com/smart/wcard/?P_MID=VIDEOHUB01"));
		// Gives the address that the page's refresh leads to back to the page's WebViewClient, as
		// a WebView would on navigation; handling it must finish the page.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, browse(pageUrl));
		assertTrue(page.isFinishing());
		// Pause and resume replay the purchase screen's return to the foreground after the page
		// closes; callers then assert on the state this leaves.
		flow.pause().resume();
		return flow;
	}

	private CommonStructure.UserDeviceInfo myDevices(MediaHubObject hub) throws Exception {
		return convert.getMediaHubUserDeviceInfo(
				(com.samsung.videohub.common.CommonStructure.UserDeviceInfo) s.await(hub.requestMyDevices(s.mApp)));
	}

	/** Plays the WebView: loads the page from the payment service stand-in and follows its refresh. */
	private String browse(String pageUrl) throws Exception {
		// Keeps only the path and query of the page address and requests them from the local
		// payment service instead of the host in the address.
		URL url = new URL(pageUrl);
		URL local = new URL("http", mPaymentService.getAddress().getHostString(), mPaymentService.getPort(),
				url.getFile());
		InputStream in = local.openStream();
		// The \A delimiter makes next() return the whole stream as one token.
		String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		// Takes the first url= value up to the closing quote, as in a refresh meta tag; the page
		// must contain one.
		Matcher refresh = Pattern.compile("url=([^\"]+)\"").matcher(html);
		assertTrue(html, refresh.find());
		return refresh.group(1);
	}

	/**
	 * Linear search that returns null when the product is absent, which the assertNotNull in the
	 * second test depends on.
	 */
	private static CommonStructure.MyMediaList find(ArrayList<CommonStructure.MyMediaList> list, int productId) {
		for (CommonStructure.MyMediaList item : list) {
			if (item.mProductId == productId) {
				return item;
			}
		}
		return null;
	}
}
