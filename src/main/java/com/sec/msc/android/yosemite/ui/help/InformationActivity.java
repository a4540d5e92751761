/*
 * Shows an information screen whose only interactive row, contact us, opens HelpActivity through
 * that class's launch intent. onCreate inflates the layout, wires the row to a click listener and
 * keeps the action bar. The action bar's title is set to the common help string when the options
 * menu is created. Every data-loading hook from YosemiteActivity, and setCurrentPath, is empty, so
 * this screen sets no path and handles no responses.
 */
package com.sec.msc.android.yosemite.ui.help;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.yosemite.phone.R;

public class InformationActivity extends YosemiteActivity {

    private LinearLayout mContactUs;

    private ActionBar mActionBar;

    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The id check makes the listener ignore any other view it is attached to; only the
            // contact-us row uses it here.
            if (v.getId() == R.id.information_list_contactus) {
                // InformationActivity.this is needed because a plain this would be the anonymous
                // listener, not a Context.
                startActivity(HelpActivity.getLaunchIntent(InformationActivity.this));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_information_layout);

        mContactUs = (LinearLayout) findViewById(R.id.information_list_contactus);
        mContactUs.setOnClickListener(mClickListener);

        mActionBar = getActionBar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Passes the string resource id directly, where HelpActivity resolves it with getString
        // first; both forms set the same title.
        mActionBar.setTitle(R.string.common_title_help);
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

    public static Intent getLaunchIntent(Context ctx) {
        Intent launchIntent = new Intent(ctx, InformationActivity.class);
        return launchIntent;
    }

    @Override
    protected void setCurrentPath() {
    }

    @Override
    protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {
    }

    @Override
    protected void parseResponseImageData(String url, String function, String subFunction) {
    }

    @Override
    protected void recoveryUnloadedImage() {
    }
}
