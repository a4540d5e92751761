package com.sec.msc.android.yosemite.ui.purchased;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.cp.MediaHub;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.testsupport.StoreLibraryDevice;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.yosemite.phone.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertNotNull;

/** J22: purchased titles list from the store stand-in, and a download starts from the list. */
@RunWith(RobolectricTestRunner.class)
public class PurchasedTest {

	private static View rowWithDownload(ListView list) {
		for (int i = 0; list != null && i < list.getChildCount(); i++) {
			View button = list.getChildAt(i).findViewById(R.id.purchased_download_btn);
			if (button != null && button.getVisibility() == View.VISIBLE) {
				return button;
			}
		}
		return null;
	}

	@Test
	public void listsPurchasesAndStartsADownload() throws Exception {
		AppTestEnv.startServers();
		StoreLibraryDevice.prepare();
		HomeScreenActivity home = AppTestEnv.startApp();
		AppTestEnv.signIn(home);

		final PurchasedContentActivity purchased = Robolectric.buildActivity(PurchasedContentActivity.class,
				PurchasedContentActivity.getLaunchIntentForAll(home, false)).setup().get();
		AppTestEnv.runStartedForResult(purchased);
		AppTestEnv.waitFor("purchased list", new Callable<Boolean>() {
			public Boolean call() {
				ListView list = (ListView) purchased.findViewById(R.id.purchased_common_list);
				if (list == null || list.getChildCount() == 0) {
					return false;
				}
				TextView title = (TextView) list.getChildAt(0).findViewById(R.id.purchased_title);
				return title != null && title.getText().length() > 0;
			}
		});

		View download = rowWithDownload((ListView) purchased.findViewById(R.id.purchased_common_list));
		assertNotNull("a purchased title offers a download", download);
		download.performClick();
		// The title comes in HD and SD: the quality chooser's Download takes the checked one.
		AppTestEnv.waitFor("quality chooser", new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
				return chooser != null && chooser.isShowing();
			}
		});
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		final MediaHub mediaHub = MediaHub.getInstance(purchased);
		AppTestEnv.waitFor("download", new Callable<Boolean>() {
			public Boolean call() {
				return mediaHub.getDownloadingProductId() > 0;
			}
		});
	}
}
