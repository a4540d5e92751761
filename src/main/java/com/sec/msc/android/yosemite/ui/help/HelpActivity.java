/*
 * Shows a help screen with two tappable rows, a call-us phone number and a customer-service web
 * page, whose values come from the inherited mWebtrendsManager. onCreate binds the views, fills
 * and underlines the two text fields, hides the call-us row outside the US and attaches one shared
 * click listener to both rows. A tap passes the matching value, the same one shown on screen, to
 * HelpManager.processData. onCreate gives that manager this activity as its context before any
 * tap. The response and image hooks required by YosemiteActivity are empty because this screen
 * sends no requests of its own.
 */
package com.sec.msc.android.yosemite.ui.help;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.help.HelpManager;
import com.sec.yosemite.phone.R;

public class HelpActivity extends YosemiteActivity {

    private ActionBar mActionBar;

    private LinearLayout mCallus;

    private LinearLayout mWebpage;

    private TextView mPhoneNum;

    private TextView mWebUrl;

    /**
     * Created when the activity object is built, before onCreate runs, so setContext in onCreate
     * is what ties it to this activity.
     */
    private HelpManager mHelpManager = HelpManager.newInstance();

    /**
     * Dispatches on the clicked view's id, and re-reads the value from mWebtrendsManager at click
     * time rather than taking it from the text views.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.help_list_callus) {
                mHelpManager.processData(mWebtrendsManager.getCallNumber());
            } else if (v.getId() == R.id.help_list_webpage) {
                mHelpManager.processData(mWebtrendsManager.getCsWebPage());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_help_layout);

        mHelpManager.setContext(this);

        mCallus = (LinearLayout) findViewById(R.id.help_list_callus);
        // The call-us entry is only offered in the US
        if (ManagerFactory.createMobileCodeManager().getCountryCodeEpg().compareTo("US") != 0) {
            // The comparison is exact and case-sensitive, so any other code, such as "CA" or "us",
            // hides the row; GONE also removes its space from the layout.
            mCallus.setVisibility(LinearLayout.GONE);
        }
        mWebpage = (LinearLayout) findViewById(R.id.help_list_webpage);

        mPhoneNum = (TextView) findViewById(R.id.help_callus_phonenumber);
        mWebUrl = (TextView) findViewById(R.id.help_webpage_description);

        mPhoneNum.setText(mWebtrendsManager.getCallNumber());
        mWebUrl.setText(mWebtrendsManager.getCsWebPage());

        // OR-ing the flag in keeps whatever paint flags the layout already set and only adds the
        // underline.
        mPhoneNum.setPaintFlags(mPhoneNum.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mWebUrl.setPaintFlags(mWebUrl.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        mCallus.setOnClickListener(mClickListener);
        mWebpage.setOnClickListener(mClickListener);

        // Kept for onCreateOptionsMenu, which sets the title later.
        mActionBar = getActionBar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title is set each time the options menu is created, not in onCreate.
        mActionBar.setTitle(getString(R.string.common_title_help));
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

    /**
     * The returned intent is explicit and carries no extras.
     */
    public static Intent getLaunchIntent(Context ctx) {
        Intent launchIntent = new Intent(ctx, HelpActivity.class);
        return launchIntent;
    }

    @Override
    protected void setCurrentPath() {
        // Sets "/help" as the current path on the inherited mWebtrendsManager.
        mWebtrendsManager.setPath("/help");
    }

}
