/*
 * An activity that turns parental control on or off from an action-bar switch and opens the
 * passcode screen to create or change the passcode. Every switch change goes through
 * PasscodeActivity with REQUESTCODESWITCH. Only a success result writes the new state and restarts
 * the last tracked activity with FLAG_ACTIVITY_CLEAR_TOP. The switch is synced from the stored
 * code once the menu is registered, and switch events do nothing until that sync has run.
 */
package com.sec.msc.android.yosemite.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteCommonActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.yosemite.phone.R;

import java.util.EnumSet;

public class ParentalControlActivity extends YosemiteCommonActivity {

    private ISettingPreferenceManager mSettingPreferenceManager;
    /**
     * Passcode screen modes, sent as the passcodetype extra.
     */
    private static final int CREATEPASSCODE = 10;
    private static final int VERIFYPASSCODE = 11;
    private static final int CHANGEPASSCODE = 12;
    /**
     * REQUESTCODE is used by the create/change link. onActivityResult has a branch only for
     * REQUESTCODESWITCH.
     */
    private static final int REQUESTCODE = 22;
    private static final int REQUESTCODESWITCH = 21;
    /**
     * Result codes from PasscodeActivity. RESULTSUCCESSFIRST also forces the switch on.
     */
    private static final int RESULTSUCCESS = 31;
    private static final int RESULTSUCCESSFIRST = 32;
    /**
     * Stored as strings. adjustSwitch leaves the switch untouched for any other value.
     */
    private static final String PARENTALCODEONVALUE = "02";
    private static final String PARENTALCODEOFFVALUE = "01";
    private static final String PASSCODETYPE = "passcodetype";
    private TextView changePasscode;
    /**
     * isRegistered is set once the menu exists, and isLoaded once adjustSwitch has synced the
     * switch. isChecked holds the requested state while the passcode screen is open.
     */
    private boolean isRegistered = false;
    private boolean isChecked = false;
    private boolean isLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parentalcontrol_layout_a);
        getActionBar().setTitle(R.string.settings_parentalcontrol);
        mSettingPreferenceManager = ManagerFactory.createSettingPreferenceManager();

        changePasscode = (TextView) findViewById(R.id.settings_changepassword_layout);
        changePasscode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(ParentalControlActivity.this, PasscodeActivity.class);
                // No stored password opens create mode, otherwise change mode.
                if (mSettingPreferenceManager.getPassword() == null) {
                    myIntent.putExtra(PASSCODETYPE, CREATEPASSCODE);
                } else {
                    myIntent.putExtra(PASSCODETYPE, CHANGEPASSCODE);
                }
                startActivityForResult(myIntent, REQUESTCODE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adjustSwitch does nothing until the options menu exists, and onCreateOptionsMenu calls
        // it again. getParentalCode must not return null here, or equals throws.
        adjustSwitch();
        if (mSettingPreferenceManager.getPassword() == null) {
            changePasscode.setText(getResources().getString(R.string.settings_createpassword));
        } else {
            changePasscode.setText(getResources().getString(R.string.settings_changepasscode));
        }
        if (mSettingPreferenceManager.getParentalCode().equals(PARENTALCODEONVALUE)) {
            isChecked = true;
        } else {
            isChecked = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODESWITCH:
                if (resultCode == RESULTSUCCESS) {
                    // isChecked was set by the switch handler just before it launched the passcode
                    // screen.
                    if (isChecked == false) {
                        mSettingPreferenceManager.setParentalCode(false);
                    } else {
                        mSettingPreferenceManager.setParentalCode(true);
                    }
                    // Relaunches the class of the last recorded context with the stack above it
                    // cleared, then finishes that old instance.
                    Context mContext = YosemiteActivity.sLastContext;
					Intent myIntent = new Intent(ParentalControlActivity.this,
							YosemiteActivity.sLastContext.getClass());
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // The product type is passed on only when it is non-empty.
                    if (!YosemiteActivity.sProductType.equals("")) {
                        myIntent.putExtra("product_type", YosemiteActivity.sProductType);
                    }
                    startActivity(myIntent);
                    ((Activity) mContext).finish();
                } else if (resultCode == RESULTSUCCESSFIRST) {
                    // Always stores on and moves the switch on as well, whatever isChecked holds.
                    mSettingPreferenceManager.setParentalCode(true);
                    mYosemiteMenuManager.setParentalSwitch(true);
                    Context mContext = YosemiteActivity.sLastContext;
					Intent myIntent = new Intent(ParentalControlActivity.this,
							YosemiteActivity.sLastContext.getClass());
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    if (!YosemiteActivity.sProductType.equals("")) {
                        myIntent.putExtra("product_type", YosemiteActivity.sProductType);
                    }

                    startActivity(myIntent);
                    ((Activity) mContext).finish();
                }
        }
    }

    public void adjustSwitch() {
        if (isRegistered) {
            String parentalcode = mSettingPreferenceManager.getParentalCode();

            if (parentalcode.equals(PARENTALCODEONVALUE)) {
                mYosemiteMenuManager.setParentalSwitch(true);
            } else if (parentalcode.equals(PARENTALCODEOFFVALUE)) {
                mYosemiteMenuManager.setParentalSwitch(false);
            }
            isLoaded = true;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mYosemiteMenuManager.registerMenu(menu,
                EnumSet.of(YosemiteMenuManager.ActionbarMenu.Parental_Control_Switch,
                        YosemiteMenuManager.ActionbarMenu.DefaultMenu));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Set before adjustSwitch so that the sync runs now and sets isLoaded.
        isRegistered = true;
        adjustSwitch();

        return true;
    }

    /**
     * A switch event acts only when it changes the stored state: On when the code is "01", Off
     * when it is "02". The stored value changes only after PasscodeActivity returns success.
     * Turning on with no passcode yet opens create mode, and every other change asks to verify.
     * Before isLoaded, every event returns true and does nothing.
     */
    @Override
    public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult item) {
        String parentalcode = mSettingPreferenceManager.getParentalCode();
        boolean isConsumed = true;

        if (isLoaded) {
            switch (item) {
                case Parental_On:
                    if (PARENTALCODEOFFVALUE.equals(parentalcode)) {
                        isChecked = true;
                        Intent myIntent = new Intent(ParentalControlActivity.this, PasscodeActivity.class);
                        if (mSettingPreferenceManager.getPassword() == null) {
                            myIntent.putExtra("passcodetype", CREATEPASSCODE);
                        } else {
                            myIntent.putExtra(PASSCODETYPE, VERIFYPASSCODE);
                        }
                        startActivityForResult(myIntent, REQUESTCODESWITCH);
                    }
                    break;

                case Parental_Off:
                    if (PARENTALCODEONVALUE.equals(parentalcode)) {
                        isChecked = false;
                        Intent myIntent = new Intent(ParentalControlActivity.this, PasscodeActivity.class);
                        myIntent.putExtra(PASSCODETYPE, VERIFYPASSCODE);
                        startActivityForResult(myIntent, REQUESTCODESWITCH);
                    }
                    break;

                default:
                    isConsumed = super.onOptionsItemSelected(item);
                    break;
            }
        }

        return isConsumed;
    }
}
