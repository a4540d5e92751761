/*
 * Shows the privacy notice text, taking it from the cached "Terms" preference when present and
 * otherwise fetching it from the server in two steps. The first request, FUNCTION_AGREEMENT_TERMS,
 * returns a terms version and URL. initEula then requests FUNCTION_GET_SENTENCE for that URL, and
 * getSentencePullParser reduces the reply's XML to the text of its content element for the text
 * view. Both replies arrive through mEventHandler, which receives events only while subscribed
 * between onResume and onPause. A progress popup is shown while a request is accepted and is
 * dismissed on replies and failures.
 */
package com.sec.msc.android.yosemite.ui.accountsettings;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingEventHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.ParcMessage;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.RequestParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.AgreementTermsMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EulaSentenceMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.popup.ProgressPopup;
import com.sec.yosemite.phone.R;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AccountSettingsPrivacyNoticeFragment extends Fragment {
	
	private static final String LOG_TAG = AccountSettingsPrivacyNoticeFragment.class
		.getSimpleName();
	/**
	 * Cached terms text read in onCreate and onCreateView; an empty string means nothing is
	 * cached.
	 */
	private String mTerms = "";	
	private String mTermsVersion = "";
	private String mSentenceText = "";
	
	private ProgressPopup mProgressPopup = null;
	
	private TextView mTerms_text;
	private ScrollView mPrivacynotice_content;
	 
	private DataLoadingManager		mDataLoadingManager;
	private DataLoadingEventHandler	mEventHandler;

	/**
	 * Messenger id attached to each request and used for subscribing and unsubscribing, so replies
	 * reach mEventHandler.
	 */
	private String	mDataLoadingManagerHandleId;
	
	public static AccountSettingsPrivacyNoticeFragment newInstance() {		
	    return new AccountSettingsPrivacyNoticeFragment();
	}
	
	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);	
	
		// Terms are only requested from the server when none are cached
		mTerms = getActivity().getSharedPreferences("Termsandconditions", Activity.MODE_PRIVATE).getString("Terms", "");
		// With nothing cached, the manager must be set up before requestToServer, which uses
		// mDataLoadingManager to build the parameter.
		if(mTerms.equalsIgnoreCase("")){
			initDataLoadingManager();
			requestToServer("FUNCTION_AGREEMENT_TERMS");
		}
		
	}
	 @Override
	    public void onResume() {
		   super.onResume();
		   subscribeDataLoadingHandleEvent();
	    }
	 
	@Override
	public void onPause() {
	    super.onPause();
	    unsubscribeDataLoadingHandleEvent();
	}
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View contentView = null;
    	contentView = inflater.inflate(
    			R.layout.accountsettings_termsandconditions_layout, container, false);
    	mTerms_text = (TextView)contentView.findViewById(R.id.accountsettings_terms);
    	mPrivacynotice_content = (ScrollView) contentView.findViewById(R.id.privacynotice_content);
		// Read again because the view is created after onCreate; with nothing cached, the text
		// stays empty until the sentence reply sets it.
		mTerms = getActivity().getSharedPreferences("Termsandconditions", Activity.MODE_PRIVATE).getString("Terms", "");
		if(!mTerms.equalsIgnoreCase("")){
			mTerms_text.setText(mTerms);
		}
        return contentView;
    }
    
	/**
	 * Creates mEventHandler before the handle id, so subscribeDataLoadingHandleEvent always has a
	 * handler to register.
	 */
	private void initDataLoadingManager()
	{
		mDataLoadingManager = DataLoadingManager.getInstance(getActivity());
		dataLoadingEventHandle();
		mDataLoadingManagerHandleId = mDataLoadingManager.makeUniqueHandleId("com.sec.msc.android.common.uitlsEVENT_HANDLER_ID_EULA_AND_QUICK_SETUP");
	}
	
	private void subscribeDataLoadingHandleEvent()
	{
		// When terms were cached, onCreate skipped setup, so the manager is created here on the
		// first resume.
		if(mDataLoadingManager == null)
		{
			initDataLoadingManager();
		}
		
		mDataLoadingManager.subscribeControlHandleEvent("com.sec.msc.android.common.uitlsEVENT_HANDLER_SUBSCRIBE", null, getDataLoadingHandle(), mDataLoadingManagerHandleId);
	}
	private void unsubscribeDataLoadingHandleEvent()
	{
		// There is nothing to unsubscribe if the manager was never created.
		if(mDataLoadingManager != null)
		{
			mDataLoadingManager.unsubscribeControlHandleEvent("com.sec.msc.android.common.uitlsEVENT_HANDLER_UNSUBSCRIBE", null, mDataLoadingManagerHandleId);
		}
	}

	public void showLoadingPopUp()
	{
		// At most one popup exists; a second call while one is showing does nothing.
		if(this.mProgressPopup == null)
		{
			this.mProgressPopup = new ProgressPopup(getActivity(),  com.facebook.android.R.style.Transparent_Dialog);
			this.mProgressPopup.show();
		}
	}
	public void dismissLoadingPopUp()
	{
		if(this.mProgressPopup != null)
		{
			this.mProgressPopup.dismiss();
			// Clearing the reference lets the next showLoadingPopUp create a new popup.
			this.mProgressPopup = null;
		}
	}

	private DataLoadingEventHandler getDataLoadingHandle() 
	{
		return mEventHandler;
	}	
	
	/**
	 * GET request for the agreement terms, tagged with this fragment's messenger id so the reply
	 * event returns to mEventHandler.
	 */
	private void requestToServer(String function) {
		RequestParameter.AgreementTerms obj =  mDataLoadingManager.createParamAgreementTerms();
		obj.setAgreementType("01");
		IRequestArgument arg = new RequestArgument();
		arg.setFunction(function);
		arg.setHttpMethod("GET");
		arg.setMessengerId(mDataLoadingManagerHandleId);
		retriveMetaData(arg, obj);
	}	
	private void requestToServerSentence(String function, String url) {		
		RequestParameter.EulaSentence obj =  mDataLoadingManager.createParamEulaSentence();
		obj.setEulaUrl(url);
		IRequestArgument arg = new RequestArgument();
		arg.setFunction(function);
		arg.setHttpMethod("GET");
		arg.setMessengerId(mDataLoadingManagerHandleId);
		retriveMetaData(arg, obj);
	}
	/**
	 * A true result from retrieveMetaData means the request was accepted, so the popup shows until
	 * the reply arrives; false dismisses any popup and logs the failure.
	 */
	private void retriveMetaData(IRequestArgument arg, Object param) {
		boolean retBool = false;
		retBool = mDataLoadingManager.retrieveMetaData(arg, param);
		if(retBool == true)
		{
			showLoadingPopUp();
		}
		else
		{
			dismissLoadingPopUp();
			SLog.d(LOG_TAG, "server connection incomplete");
		}
	}
	
	private void dataLoadingEventHandle() 
	{		
		mEventHandler = new DataLoadingEventHandler(DataLoadingManager.getMainLooper()) {
			@Override
			public void handleEventMessage(com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.ParcMessage cvm)
			{
				if(cvm == null) {
					return;
				}
				int type = cvm.getMsgType();
				Bundle resBundle = cvm.getBundle();
				
				switch(type)
				{
					// Type 3 carries results. A metadata result is passed to initEula, and the
					// popup is dismissed afterwards.
					case 3:
					{
						String eventId = cvm.getEventID();
						
						if(eventId.equals("MSG_EVENT_ID_RESULT_META_DATA")) {
							initEula((IResponseInfo)cvm.getObject());
							dismissLoadingPopUp();
						}	
						else if(eventId.equals("MSG_EVENT_ID_RESULT_IMAGE_DATA"))
						{
							String imageKey = resBundle.getString("BUNDLE_STRING_IMAGE_URL");
							Drawable object = (Drawable)cvm.getObject();
						}
						break;
					}
					default:
						break;
				}
			}
		};
	}
	
	/**
	 * Returns the first text event after a content start tag; if several content elements occur,
	 * the last one wins. Example: "<r><content>Hi</content></r>" yields "Hi". On a parse error it
	 * logs and returns whatever was found before the error, or "" if nothing was.
	 */
	public static String getSentencePullParser(String sentenceXml) {
		String sentenceText = "";
		boolean initem = false;		
		String xml = sentenceXml;
		try{
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();

			parser.setInput(new StringReader(xml));
			int eventType = parser.getEventType();
			// Keep the text that directly follows a <content> start tag
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("content")) {
						initem = true;
					}
					break;

				case XmlPullParser.TEXT:
					if (initem) {
						sentenceText = parser.getText();
						initem = false;
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			SLog.e(LOG_TAG, "e.getMessage() = " + e.getMessage());
		}
		return sentenceText;
	}	
	
	/**
	 * Dispatches on the response's main category; a null response or missing metadata only
	 * dismisses the popup.
	 */
	private void initEula(IResponseInfo responseInfo) {
		if(responseInfo == null)
		{
			dismissLoadingPopUp();
			return;
		}
		if(responseInfo.getMainCategory().equals("FUNCTION_AGREEMENT_TERMS"))
		{
			AgreementTermsMetaData instance = responseInfo.getAgreementTermsMetaDataInc();
			
			if(instance == null) {
				dismissLoadingPopUp();
				return;
			}
			
			String resultCode = instance.getResultCode();
			// A non-zero code is parsed as an integer and handed, with the server message, to
			// GlobalErrorHandler; no sentence request follows.
			if(!resultCode.equals("0")) {
				dismissLoadingPopUp();
				String resultMessage = instance.getResultMessage();
				int errorCode = Integer.parseInt(resultCode);
				GlobalErrorHandler.handleServerError(getActivity(), errorCode, resultMessage);
				
				return;
			}		
			mTermsVersion = instance.getTermsVersion();
			String termsUrl = instance.getTermsUrl();
			
			SLog.i(LOG_TAG, "mTermsVersion = " + mTermsVersion);
			SLog.i(LOG_TAG, "termsUrl = " + termsUrl);
			// Chains the second request; its reply comes back through mEventHandler into the
			// FUNCTION_GET_SENTENCE branch below.
			requestToServerSentence("FUNCTION_GET_SENTENCE", termsUrl);			
			
		}
		else if(responseInfo.getMainCategory().equals("FUNCTION_GET_SENTENCE"))
		{
			EulaSentenceMetaData instance = responseInfo.getEulaSentenceMetaDataInc();
			if(instance == null) {
				dismissLoadingPopUp();
				return;
			}
			
			String sentenceXml = instance.getSentence();
			SLog.i(LOG_TAG, "sentenceXml = " + sentenceXml);
			
			// The extracted text replaces the view's text and is kept in mSentenceText; this
			// method does not write it to the preference cache.
			mSentenceText = getSentencePullParser(sentenceXml);				
			mTerms_text.setText(mSentenceText);
		}		
	}
}
