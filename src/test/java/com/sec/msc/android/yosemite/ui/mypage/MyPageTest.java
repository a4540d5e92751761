package com.sec.msc.android.yosemite.ui.mypage;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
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

/** J19: my page lists its menus; payment history and payment methods load from the backend. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

	@Test
	public void myPageShowsHistoryAndPaymentMethods() throws Exception {
		AppTestEnv.startServers();
		HomeScreenActivity home = AppTestEnv.startApp();
		AppTestEnv.signIn(home);

		shadowOf(home).clickMenuItem(R.id.om_mypage);
		MypageListMenuActivity menu = AppTestEnv.open(home, MypageListMenuActivity.class);
		ExpandableListView groups = (ExpandableListView) menu.findViewById(R.id.mypage_list_fragment_expandablelistview);
		ExpandableListAdapter adapter = groups.getExpandableListAdapter();
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			ids.add(((ListMenu) adapter.getGroup(i)).getMenuId());
		}
		assertEquals(MypageListMenuActivity.PURCHASED, ids.get(0));
		assertTrue(ids.toString(), ids.contains(MypageListMenuActivity.PAYMENT_HISTORY));
		assertEquals(MypageListMenuActivity.ACCOUNTS_SETTINGS, ids.get(ids.size() - 1));

		// Payment history: the backend's history of this new user is empty.
		int history = ids.indexOf(MypageListMenuActivity.PAYMENT_HISTORY);
		groups.performItemClick(groups.getChildAt(history), history, adapter.getGroupId(history));
		final MypageContentActivity historyScreen = AppTestEnv.open(menu, MypageContentActivity.class);
		AppTestEnv.waitFor("payment history", new Callable<Boolean>() {
			public Boolean call() {
				View none = historyScreen.findViewById(R.id.mypage_paymentmethod_nocontent_layout);
				return none != null && none.getVisibility() == View.VISIBLE;
			}
		});

		// Payment methods: after the backend's card list the card section offers registration.
		final MypageContentActivity methods = org.robolectric.Robolectric.buildActivity(MypageContentActivity.class,
				MypageListMenuActivity.getMyPaymentsMethodLuanchIntent(menu)).setup().get();
		AppTestEnv.runStartedForResult(methods);
		final String register = methods.getString(R.string.common_title_register_credit_card);
		AppTestEnv.waitFor("payment methods", new Callable<Boolean>() {
			public Boolean call() {
				ListView list = (ListView) methods.findViewById(R.id.mypage_paymentmethod_list);
				for (int i = 0; list != null && i < list.getChildCount(); i++) {
					TextView title = (TextView) list.getChildAt(i).findViewById(R.id.mypage_paymentmethod_add_title);
					if (title != null && register.contentEquals(title.getText())) {
						return true;
					}
				}
				return false;
			}
		});
	}
}
