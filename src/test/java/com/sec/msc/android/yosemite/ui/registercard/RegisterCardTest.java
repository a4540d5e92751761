/*
 * Signs in, opens credit card registration, confirms the disclaimer that the backend supplies, and
 * fills the card form fragment twice. The first number is refused by the server and must leave the
 * activity open. The second is accepted and must finish the activity with RESULT_OK. A payment
 * screen opened afterwards must show the saved card as Visa with the Visa logo. type and fill
 * write into whichever of the two form layouts the fragment shows, skipping fields that layout
 * lacks.
 */
package com.sec.msc.android.yosemite.ui.registercard;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.testsupport.StoreLibraryDevice;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.android.yosemite.ui.payment.PaymentMethodActivity;
import com.sec.msc.android.yosemite.ui.payment.PaymentMethodPopupItem;
import com.sec.yosemite.phone.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register a credit card through the agreement chain; a number the server refuses is refused; the card shows by its type. */
@RunWith(RobolectricTestRunner.class)
public class RegisterCardTest {

	private static void type(View form, int id, String text) {
		EditText field = (EditText) form.findViewById(id);
		// Missing fields are skipped, because the registercard and addnewcard layouts carry
		// different field sets.
		if (field != null) {
			field.setText(text);
		}
	}

	private static void fill(View form, String number) {
		type(form, R.id.registercard_fragment_cardnumber, number);
		type(form, R.id.registercard_fragment_securitynum, "123");
		type(form, R.id.addnewcard_fragment_cardnumber, number);
		type(form, R.id.addnewcard_fragment_firstname, "Ann");
		type(form, R.id.addnewcard_fragment_lastname, "Lee");
		type(form, R.id.addnewcard_fragment_address1, "1 Main St");
		type(form, R.id.addnewcard_fragment_city, "Springfield");
		type(form, R.id.addnewcard_fragment_zipcode, "12345");
		// The expiry starts at January of this year, already past for most of it: pick next year
		// (both forms give their year drop-down the id 2).
		Spinner year = (Spinner) form.findViewById(2);
		year.setSelection(1);
		// The listener is called by hand with the same position, so the form records the chosen
		// year at once.
		year.getOnItemSelectedListener().onItemSelected(year, year.getSelectedView(), 1, year.getItemIdAtPosition(1));
	}

	@Test
	public void registersAValidCardAndRefusesAnInvalidOne() throws Exception {
		AppTestEnv.startServers();
		StoreLibraryDevice.prepare();
		HomeScreenActivity home = AppTestEnv.startApp();
		AppTestEnv.signIn(home);

		final RegisterCreditCardActivity activity = Robolectric.buildActivity(RegisterCreditCardActivity.class,
				RegisterCreditCardActivity.getLaunchIntent(home, false)).setup().get();
		// Terms, check and the disclaimer's sentence come from the backend; confirming leads on.
		AppTestEnv.waitFor("disclaimer", new Callable<Boolean>() {
			public Boolean call() {
				return activity.findViewById(R.id.disclaimer_confirm_button) != null;
			}
		});
		activity.findViewById(R.id.disclaimer_confirm_button).performClick();
		AppTestEnv.waitFor("card form", new Callable<Boolean>() {
			public Boolean call() {
				return activity.findViewById(R.id.registercard_fragment_cardnumber) != null
						|| activity.findViewById(R.id.addnewcard_fragment_cardnumber) != null;
			}
		});
		// The same fragment is filled twice, and fill reads its current view each time.
		Fragment form = activity.getFragmentManager().findFragmentById(R.id.registercard_fragment_layout);

		fill(form.getView(), "4111111111111112");
		// The latest alert dialog is remembered so the wait can tell a new refusal dialog from an
		// earlier one.
		final android.app.AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		activity.onOptionsItemSelected(YosemiteMenuManager.ActionbarResult.CancelDone_Done);
		AppTestEnv.waitFor("refusal", new Callable<Boolean>() {
			public Boolean call() {
				// Either outcome ends the wait, so an invalid number that gets accepted fails at
				// the assertion below instead of timing out.
				return ShadowAlertDialog.getLatestAlertDialog() != before || activity.isFinishing();
			}
		});
		assertFalse("an invalid number must not be registered", activity.isFinishing());

		fill(form.getView(), "4111111111111111");
		activity.onOptionsItemSelected(YosemiteMenuManager.ActionbarResult.CancelDone_Done);
		AppTestEnv.waitFor("registration", new Callable<Boolean>() {
			public Boolean call() {
				// The activity finishing is the sign the card was registered, and its result must
				// then be RESULT_OK.
				return activity.isFinishing();
			}
		});
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

		// The payment screen shows the card by its type's name, with its logo.
		PaymentMethodPopupItem item = new PaymentMethodPopupItem("3001", null, "0", "N", "River Crossing", "", "03", "", "0", "", "",
				"03", "N", "");
		item.setResolutionType("01");
		item.setSeasonPassFlag("N");
		final PaymentMethodActivity pay = AppTestEnv.show(PaymentMethodActivity.class, PaymentMethodActivity.getLaunchIntent(home, item));
		AppTestEnv.runStartedForResult(pay);
		AppTestEnv.waitFor("card", new Callable<Boolean>() {
			public Boolean call() {
				return pay.findViewById(R.id.mypage_paymentmethod_card_title) != null;
			}
		});
		assertEquals("Visa", ((TextView) pay.findViewById(R.id.mypage_paymentmethod_card_title)).getText().toString());
		ImageView logo = (ImageView) pay.findViewById(R.id.mypage_paymentmethod_card_logo);
		// getCreatedFromResId tells which drawable resource the logo was loaded from.
		assertEquals(R.drawable.visa_icon, shadowOf(logo.getDrawable()).getCreatedFromResId());
	}
}
