/*
 * Shows a licenses screen with one clickable text entry that opens LicenseDetailActivity. onCreate
 * inflates the layout, attaches the listener to that entry, enables it and keeps the action bar
 * for onCreateOptionsMenu, which sets the licenses title. The listener does not check the view id,
 * so any view it is attached to starts the detail screen; here that is only the open-licenses
 * text. The data-loading hooks and setCurrentPath are empty.
 */
package com.sec.msc.android.yosemite.ui.help;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.yosemite.phone.R;

public class LicenseActivity extends YosemiteActivity {

    private ActionBar mActionBar;

    private TextView mOpenLicensesView;

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // LicenseActivity.this supplies the Context, since this would be the anonymous
            // listener; the detail screen fetches and shows the licence text itself.
            startActivity(LicenseDetailActivity.getLaunchIntent(LicenseActivity.this));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_license_layout);

        mOpenLicensesView = (TextView) findViewById(R.id.help_openlicenses);
        mOpenLicensesView.setOnClickListener(onClickListener);
        // Runs after the listener is attached, so the text accepts clicks whatever enabled state
        // the layout gives it.
        mOpenLicensesView.setEnabled(true);

        mActionBar = getActionBar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mActionBar.setTitle(getString(R.string.common_title_licenses));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void parseResponseMetaData(IResponseInfo responseInfo, String requestFunction,
            String requestMainCategory) {
    }

    @Override
    protected void parseResponseImageData(String fileName, String filePath, String requestMainCategory) {
    }

    @Override
    protected void recoveryUnloadedImage() {
    }

    public static Intent getLaunchIntent(Context ctx) {
        Intent launchIntent = new Intent(ctx, LicenseActivity.class);
        return launchIntent;
    }

    @Override
    protected void setCurrentPath() {

    }
}
