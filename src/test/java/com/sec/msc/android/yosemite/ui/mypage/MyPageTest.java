/*
 * Drives My page end to end. The store grants two titles to the account, the app starts and signs
 * in, and the options menu opens the My page menu activity, whose expandable list's group ids are
 * checked for order. Clicking the payment history group opens a content screen that must list two
 * paid items. Clicking the unified payment method group opens the billing list, whose first row
 * starts the billing client's activity for a result. Each group click opens a
 * MypageContentActivity from the same menu activity through AppTestEnv.open.
 */
package com.sec.msc.android.yosemite.ui.mypage;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.belvolio.billingup.client.UnifiedPaymentActivity;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.testsupport.StoreLibraryDevice;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.android.yosemite.ui.purchased.leftmenu.ListMenu;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My page lists its menus; payment history lists the store purchases paid for, payment methods lead to unified billing. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

	@Test
	public void myPageShowsHistoryAndPaymentMethods() throws Exception {
		AppTestEnv.startServers();
		// These two grants are the only purchases, so the history list must show exactly two rows.
		AppTestEnv.store().grant("mh0001", 3001, "01");
		AppTestEnv.store().grant("mh0001", 3003, "04");
		StoreLibraryDevice.prepare();
		HomeScreenActivity home = AppTestEnv.startApp();
		AppTestEnv.signIn(home);

		shadowOf(home).clickMenuItem(R.id.om_mypage);
		MypageListMenuActivity menu = AppTestEnv.open(home, MypageListMenuActivity.class);
		ExpandableListView groups = (ExpandableListView) menu.findViewById(R.id.mypage_list_fragment_expandablelistview);
		ExpandableListAdapter adapter = groups.getExpandableListAdapter();
		List<String> ids = new ArrayList<String>();
		// Group ids are compared rather than labels, so the order check does not depend on the
		// menu texts.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			ids.add(((ListMenu) adapter.getGroup(i)).getMenuId());
		}
		// The first group must be purchased and the last accounts settings; payment history only
		// has to be somewhere in the list.
		assertEquals(MypageListMenuActivity.PURCHASED, ids.get(0));
		assertTrue(ids.toString(), ids.contains(MypageListMenuActivity.PAYMENT_HISTORY));
		assertEquals(MypageListMenuActivity.ACCOUNTS_SETTINGS, ids.get(ids.size() - 1));

		// Payment history: what the user paid for in the store, the newest first.
		int history = ids.indexOf(MypageListMenuActivity.PAYMENT_HISTORY);
		// performItemClick takes the child view, its flat position and the group id; using the
		// group index for both view and position holds while the groups are collapsed and all laid
		// out.
		groups.performItemClick(groups.getChildAt(history), history, adapter.getGroupId(history));
		final MypageContentActivity historyScreen = AppTestEnv.open(menu, MypageContentActivity.class);
		AppTestEnv.waitFor("payment history", new Callable<Boolean>() {
			public Boolean call() {
				ListView list = (ListView) historyScreen.findViewById(R.id.mypage_common_list);
				// Two rows match the two grants; waiting on the count lets the list fill in as the
				// server answers.
				return list != null && list.getChildCount() == 2;
			}
		});
		List<String> shown = AppTestEnv.texts(historyScreen.findViewById(R.id.mypage_common_list));
		// The newest purchase comes first, so index 0 checks the order, while the prices and the
		// other title only need to be present.
		assertEquals("Sunday Kitchen", shown.get(0));
		assertTrue(shown.toString(), shown.contains("$ 1.99") && shown.contains("River Crossing") && shown.contains("$ 14.99"));

		// Payment methods: unified payment is on, so the menu's entry opens the unified billing
		// list, whose credit card row hands over to the billing client's card screen.
		int payment = ids.indexOf(MypageListMenuActivity.UNIFIEDPAYMENT_METHOD);
		groups.performItemClick(groups.getChildAt(payment), payment, adapter.getGroupId(payment));
		MypageContentActivity methods = AppTestEnv.open(menu, MypageContentActivity.class);
		ListView list = (ListView) methods.findViewById(R.id.unifiedbilling_listmenu_list);
		// The first row must be the credit card entry, compared with the app's own string
		// resource.
		assertEquals(methods.getString(R.string.popup_payment_method_credit_card), ((ListMenu) list.getAdapter().getItem(0)).getMenuText());
		AppTestEnv.click(list, 0);
		// The card screen is started for a result, so it is read from the content activity's
		// started-for-result queue, not the application's.
		Intent card = shadowOf(methods).getNextStartedActivityForResult().intent;
		assertEquals(UnifiedPaymentActivity.class.getName(), card.getComponent().getClassName());
	}
}
