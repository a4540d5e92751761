/*
 * Purchase flows against the test servers, with static helpers that the other-country test reuses.
 * row walks the purchased list's children for a title, and offers checks that a control in that
 * row is visible and enabled. buyWithVoucher opens the payment screen for a built item, registers
 * a voucher and pays until the unpaid toast shows. downloadPlayAndDelete opens Purchased, then
 * downloads, plays and deletes one title. Every step waits with AppTestEnv.waitFor for a
 * condition, not a fixed time, because the screens change as the server answers arrive.
 */
package com.sec.msc.android.yosemite.ui.purchased;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.cp.CPManagerActivity;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.testsupport.StoreLibraryDevice;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.android.yosemite.ui.mypage.RequestList;
import com.sec.msc.android.yosemite.ui.payment.PaymentMethodActivity;
import com.sec.msc.android.yosemite.ui.payment.PaymentMethodPopupItem;
import com.sec.yosemite.phone.R;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Purchases in the US, from the app's start: a purchase is answered unpaid; the titles the
 * test's own call grants list on Purchased, one downloads to its file, plays without a licence
 * (the licence server refuses it: the row shows the lock) and is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasedTest {

	/** The list row showing the title, or null. */
	static View row(Activity screen, String title) {
		// Only rows attached as children are searched, so a title scrolled off screen is not found
		// and null is returned.
		ListView list = (ListView) screen.findViewById(R.id.purchased_common_list);
		for (int i = 0; list != null && i < list.getChildCount(); i++) {
			TextView text = (TextView) list.getChildAt(i).findViewById(R.id.purchased_title);
			// Rows without a title view are skipped, and the title must match the full text
			// exactly.
			if (text != null && title.equals(text.getText().toString())) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/** The row's control is shown and can be used. */
	static boolean offers(Activity screen, String title, int control) {
		View row = row(screen, title);
		// A row that is found must contain the control id; only a missing row gives false.
		return row != null && row.findViewById(control).getVisibility() == View.VISIBLE && row.findViewById(control).isEnabled();
	}

	/**
	 * Buys the title (service type 02 rents, 03 buys its SD copy) on the payment screen with a voucher it
	 * registers there: the store answers unpaid and the app shows the store's answer.
	 */
	static void buyWithVoucher(Activity from, String productId, String title, String serviceType, String voucher) throws Exception {
		// The same serviceType fills both places where the constructor takes it.
		PaymentMethodPopupItem item = new PaymentMethodPopupItem(productId, null, "0", "N", title, "", serviceType, "", "0", "", "",
				serviceType, "N", "");
		item.setResolutionType("01");
		item.setSeasonPassFlag("N");
		// show starts the payment activity, and runStartedForResult then runs what that activity
		// started for a result before the wait begins.
		final PaymentMethodActivity pay = AppTestEnv.show(PaymentMethodActivity.class, PaymentMethodActivity.getLaunchIntent(from, item));
		AppTestEnv.runStartedForResult(pay);
		AppTestEnv.waitFor("payment methods", new Callable<Boolean>() {
			public Boolean call() {
				// The methods list counts as loaded once the voucher option's text appears
				// anywhere in the window.
				return AppTestEnv.texts(pay.getWindow().getDecorView()).contains(pay.getString(R.string.popup_payment_method_voucher));
			}
		});
		// The voucher is registered through the activity's request method rather than typed in;
		// its check button appearing ends the wait.
		pay.requestMedaiHubListener(RequestList.REQUEST_MH_REGISTER_VOUCHER, voucher);
		AppTestEnv.waitFor("voucher", new Callable<Boolean>() {
			public Boolean call() {
				return pay.findViewById(R.id.select_paymentmethod_voucher_check_btn) != null;
			}
		});
		// The voucher is checked before Pay is pressed, so it is the selected payment method.
		pay.findViewById(R.id.select_paymentmethod_voucher_check_btn).performClick();
		pay.findViewById(R.id.popup_payment_method_pay_button).performClick();
		AppTestEnv.waitFor("unpaid answer", new Callable<Boolean>() {
			public Boolean call() {
				// The toast text is compared literally, so any change to that message makes this
				// wait time out.
				return "The payment was not completed".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/**
	 * Opens Purchased, which must list both titles; downloads the first (it comes in HD and SD: the
	 * quality chooser's Download takes HD) to a file of the given size, plays it without a licence
	 * (the row keeps its lock) and deletes it: the file goes and the title offers its download again.
	 */
	static void downloadPlayAndDelete(Activity from, final String title, String other, long fileSize) throws Exception {
		final PurchasedContentActivity purchased = AppTestEnv.show(PurchasedContentActivity.class,
				PurchasedContentActivity.getLaunchIntentForAll(from, false));
		AppTestEnv.runStartedForResult(purchased);
		AppTestEnv.waitFor("purchased list", new Callable<Boolean>() {
			public Boolean call() {
				// Both titles must be rows before anything is clicked, which confirms that both
				// grants are listed.
				return row(purchased, title) != null && row(purchased, other) != null;
			}
		});

		row(purchased, title).findViewById(R.id.purchased_download_btn).performClick();
		AppTestEnv.waitFor("quality chooser", new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
				return chooser != null && chooser.isShowing();
			}
		});
		// The chooser's positive button is its Download, which takes HD.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestEnv.waitFor("download", new Callable<Boolean>() {
			public Boolean call() {
				// The download counts as done once the play button in the title's row is visible
				// and enabled.
				return offers(purchased, title, R.id.purchased_play_btn);
			}
		});
		// The lock stays visible because no licence is issued for the title.
		assertEquals(View.VISIBLE, row(purchased, title).findViewById(R.id.purchased_drm_lock).getVisibility());

		row(purchased, title).findViewById(R.id.purchased_play_btn).performClick();
		// Play goes through CPManagerActivity first; the player intent is then read from the
		// application's started activities.
		AppTestEnv.next(CPManagerActivity.class);
		Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, player.getAction());
		// The player's "url" extra is a local file path, so the file's length can be compared with
		// fileSize and its deletion checked later.
		File file = new File(player.getStringExtra("url"));
		assertEquals(fileSize, file.length());
		AppTestEnv.back();
		// Coming back from the player must leave the lock in place.
		assertEquals(View.VISIBLE, row(purchased, title).findViewById(R.id.purchased_drm_lock).getVisibility());

		// Remove mode is entered by calling onOptionsItemSelected directly with the action bar
		// result, and it ends the same way with Done.
		purchased.onOptionsItemSelected(YosemiteMenuManager.ActionbarResult.Remove_Remove);
		AppTestEnv.waitFor("remove mode", new Callable<Boolean>() {
			public Boolean call() {
				return offers(purchased, title, R.id.purchased_listitem_delete_chcekbox);
			}
		});
		ListView list = (ListView) purchased.findViewById(R.id.purchased_common_list);
		// click takes an adapter position, so the row's child index is shifted by the first
		// visible position.
		AppTestEnv.click(list, list.getFirstVisiblePosition() + list.indexOfChild(row(purchased, title)));
		purchased.onOptionsItemSelected(YosemiteMenuManager.ActionbarResult.CancelDone_Done);
		AppTestEnv.waitFor("deleted", new Callable<Boolean>() {
			public Boolean call() {
				// The download button returning to the row is the sign the delete finished; only
				// then is the file checked.
				return offers(purchased, title, R.id.purchased_download_btn);
			}
		});
		assertFalse(file.exists());
	}

	@Test
	public void unpaidPurchaseAndGrantedTitlesListDownloadPlayUnlicensedAndDelete() throws Exception {
		AppTestEnv.startServers();
		AppTestEnv.store().grant("mh0001", 3001, "01");
		AppTestEnv.store().grant("mh0001", 3002, "03");
		StoreLibraryDevice.prepare();
		HomeScreenActivity home = AppTestEnv.startApp();
		AppTestEnv.signIn(home);

		buyWithVoucher(home, "3003", "Sunday Kitchen", "03", "WELCOME10");
		// The expected size is product 3001's fileSize in the store's data.
		downloadPlayAndDelete(home, "River Crossing", "Night Harbor", AppTestEnv.store().getData().mProducts.get(3001).getLong("fileSize"));
	}
}
