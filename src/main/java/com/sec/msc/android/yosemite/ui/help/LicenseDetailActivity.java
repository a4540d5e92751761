/*
 * Shows open-source licence text fetched from a server through DataLoadingManager, caching it in a
 * static field so later instances show it without another request. onCreate binds the text view,
 * titles the action bar and creates the manager, an event handler and a unique handle id. onResume
 * subscribes that handler under the id, then either sends a GET request for the text behind a
 * loading popup or shows the cached text; onPause unsubscribes. Results arrive as ParcMessage
 * events on the main looper and go through initEula, which stores the sentence, dismisses the
 * popup and displays the text.
 */
package com.sec.msc.android.yosemite.ui.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingEventHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.ParcMessage;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.RequestParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EulaSentenceMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.yosemite.phone.R;

public class LicenseDetailActivity extends YosemiteActivity {

    private TextView mTextView;

    private DataLoadingEventHandler mEventHandler;

    private DataLoadingManager mDataLoadingManager;

    /**
     * The same id is set as messenger id on each request and used as the key when subscribing and
     * unsubscribing.
     */
    private String mDataLoadingManagerHandleId;

    private Context mContext;

    /**
     * Passed to the request as the EULA url in onResume.
     */
    private String mTermsUrl = "http://cdn.example/agreement/yosemite_opensource_license.txt";

    // Licence text shared across instances; empty until it has been loaded once
    private static String mSentenceText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.help_license_detail_layout);
        mTextView = (TextView) findViewById(R.id.information_open_source_licenses);
        getActionBar().setTitle(getString(R.string.common_title_open_source_licenses));
        // Must be assigned before initDataLoadingManager, which passes it to
        // DataLoadingManager.getInstance.
        mContext = this;
        initDataLoadingManager();
    }

    private void setSentence() {
        mTextView.setText(mSentenceText);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without calling super, so the base class's menu handling is skipped; the
        // title is already set in onCreate.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribing before the request is sent means the handler is registered by the time a
        // result comes back; each subscribe here pairs with the unsubscribe in onPause.
        subscribeDataLoadingHandleEvent();
        // Only an empty cache triggers a fetch: once a sentence has been stored on the first
        // visit, resuming or reopening the screen shows the cached text with no network call.
        if (mSentenceText.equals("")) {
            showLoadingPopUp();
            requestToServerSentence("FUNCTION_GET_SENTENCE", mTermsUrl);
        } else {
            setSentence();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unsubscribeDataLoadingHandleEvent();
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
        Intent launchIntent = new Intent(ctx, LicenseDetailActivity.class);
        return launchIntent;
    }

    private void initDataLoadingManager() {
        mDataLoadingManager = DataLoadingManager.getInstance(mContext);

        // The handler must exist before subscribeDataLoadingHandleEvent reads it through
        // getDataLoadingHandle.
        dataLoadingEventHandle();
        mDataLoadingManagerHandleId = mDataLoadingManager
                .makeUniqueHandleId("com.sec.msc.android.common.uitlsEVENT_HANDLER_ID_EULA_AND_QUICK_SETUP");
    }

    private void subscribeDataLoadingHandleEvent() {
        // Re-creates the manager, handler and id when the manager was never set up, so the
        // subscribe call below has a manager to use.
        if (mDataLoadingManager == null) {
            initDataLoadingManager();
        }
        mDataLoadingManager
                .subscribeControlHandleEvent("com.sec.msc.android.common.uitlsEVENT_HANDLER_SUBSCRIBE", null,
                        getDataLoadingHandle(), mDataLoadingManagerHandleId);
    }

    private void unsubscribeDataLoadingHandleEvent() {
        if (mDataLoadingManager != null) {
            mDataLoadingManager.unsubscribeControlHandleEvent(
                    "com.sec.msc.android.common.uitlsEVENT_HANDLER_UNSUBSCRIBE", null,
                    mDataLoadingManagerHandleId);
        }
    }

    private void dataLoadingEventHandle() {
        mEventHandler = new DataLoadingEventHandler(DataLoadingManager.getMainLooper()) {

            @Override
            public void handleEventMessage(final ParcMessage cvm) {
                // Null messages are ignored; only type 3 with event id
                // MSG_EVENT_ID_RESULT_META_DATA is handled, and that case then falls into default,
                // which only breaks.
                if (cvm != null) {
                    int type = cvm.getMsgType();
                    switch (type) {
                        case 3:
                            if (cvm.getEventID().equals("MSG_EVENT_ID_RESULT_META_DATA")) {
                                // The message object is cast to IResponseInfo; initEula handles
                                // the null case.
                                IResponseInfo responseInfo = (IResponseInfo) cvm.getObject();
                                initEula(responseInfo);

                            }
                        default:
                            break;
                    }
                }
            }
        };
    }

    private DataLoadingEventHandler getDataLoadingHandle() {
        return mEventHandler;
    }

    private void requestToServerSentence(String function, String url) {
        // The parameter carries only the url; initEula later accepts only responses whose main
        // category is the same "FUNCTION_GET_SENTENCE" string given to the argument here.
        RequestParameter.EulaSentence obj = DataLoadingManager.createParamEulaSentence();
        obj.setEulaUrl(url);

        IRequestArgument arg = new RequestArgument();
        arg.setFunction(function);
        arg.setHttpMethod("GET");
        // Sets the same handle id used when subscribing in onResume.
        arg.setMessengerId(mDataLoadingManagerHandleId);

        retriveMetaData(arg, (Object) obj);
    }

    private void retriveMetaData(IRequestArgument arg, Object param) {
        // On true the loading popup stays shown until initEula runs; on false it is dismissed at
        // once and the text view keeps its current content.
        if (mDataLoadingManager.retrieveMetaData(arg, param)) {
            showLoadingPopUp();
        } else {
            dismissLoadingPopUp();
        }
    }
    
    private void initEula(IResponseInfo responseInfo) {
        // A null response or missing sentence data only closes the popup, leaving the cache empty
        // so the next onResume requests again.
        if (responseInfo == null) {
            dismissLoadingPopUp();
        } else {
            if (responseInfo.getMainCategory().equals("FUNCTION_GET_SENTENCE")) {
                EulaSentenceMetaData instance = responseInfo.getEulaSentenceMetaDataInc();
                
                if (instance == null) {
                    dismissLoadingPopUp();
                } else {
                    // The static cache is written before display, so later instances skip the
                    // request, and setSentence reads this same field.
                    mSentenceText = instance.getSentence();
                    dismissLoadingPopUp();
                    setSentence();
                }
            }
        }
    }

    @Override
    protected void setCurrentPath() {
        // Sets the about-section open-source-license path on mWebtrendsManager.
        mWebtrendsManager.setPath("/settings/about/opensourcelicense");
    }

}
