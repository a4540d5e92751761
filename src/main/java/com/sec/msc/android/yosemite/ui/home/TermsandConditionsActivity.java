/*
 * Fetches the privacy notice terms from the server, shows their text, and records the user's
 * acceptance before moving on. On create it registers its event handler with the data loading
 * manager and requests the terms; every reply comes back through that handler to initEula, which
 * branches on the reply's main category. A terms reply stores the version and URL and then
 * requests the sentence, a sentence reply parses the XML text into the view, and a confirm reply
 * completes acceptance. Acceptance (setTermsConfirm) saves flags and the text to the
 * "Termsandconditions" preferences, then routes to a deep link, quick setup or home. The checkbox
 * gates the confirm button, and doesNeedShow reads the same preferences to decide whether this
 * screen is needed.
 */
package com.sec.msc.android.yosemite.ui.home;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.android.yosemite.client.manager.deeplink.YosemiteDeepLinkParser;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.infrastructure.common.error.ErrorCode;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingEventHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.ParcMessage;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.RequestParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.AgreementCheckMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.AgreementTermsMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EulaSentenceMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.yosemite.phone.R;

import java.io.StringReader;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Shows the privacy notice terms and records the user's agreement.
 */
public class TermsandConditionsActivity extends YosemiteActivity 
{
	private static final String TAG = "TermsandConditionsActivity";
	private ActionBar mActionBar;
	
    //data loading
    private DataLoadingManager mDataLoadingManager;//data loading manager
    /**
     * Messenger id set on every request, so the manager routes replies to this activity's handler.
     */
    private String mDataLoadingManagerHandleId;
    private DataLoadingEventHandler mEventHandler;
    
    private TextView mSentence;
    private TextView mTerms_TextView;
    /**
     * Parsed terms text, kept so it can be restored after a configuration change and saved to
     * preferences on acceptance.
     */
    private String mSentenceText = "";
    private CheckBox mCheckbox;
    private TextView mConfirm;

    /**
     * Empty until a successful terms reply arrives; while it is empty, pressing confirm accepts
     * locally without a server call.
     */
    private String mTermsVersion = "";
    private String mTermsUrl = "";
    private String mTermsLang = "";
    /**
     * Last checkbox state, restored onto the new views after a configuration change.
     */
    private boolean mIsChecked;
    
    private LinearLayout mCheck;
    
	/**
	 * Bound to the same view id as mTerms_TextView, so both fields refer to one view.
	 */
	private TextView mTextView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_notice_layout_a);
        
        initActionBar();
        // Must run before subscribing, because the subscription passes the handler and handle id
        // created here; the terms request comes last so its reply finds a subscribed handler.
        initDataLoadingManager();
        subscribeDataLoadingHandleEvent();
        
        initFindViewById();
        // Any function name other than the check or confirm names takes requestToServer's terms
        // branch.
        requestToServer("FUNCTION_AGREEMENT_TERMS");
    }
    
    @Override
	protected void setCurrentPath() {
		mWebtrendsManager.setPath("/privacynotice");
	}
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	
    	getActionBar().setTitle(R.string.common_title_privacy_notice);
    	 
        return true;
    }
    
    
    
    private void initActionBar()
    {
        mActionBar = getActionBar();
        mActionBar.setHomeButtonEnabled(false);
        mActionBar.setDisplayHomeAsUpEnabled(false);
    }


    
    @Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unsubscribes after super.onDestroy so later replies no longer reach this activity's
		// handler.
		unsubscribeDataLoadingHandleEvent();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The layout is inflated again, so views must be looked up and their listeners attached
		// again before the saved text and checkbox state are put back.
		setContentView(R.layout.privacy_notice_layout_a);
		initFindViewById();
		mSentence.setText(mSentenceText);
		// setChecked notifies the listener only when the value changes, so the listener calling
		// back into setAgreementChecked stops after one round.
		setAgreementChecked(mIsChecked);
	}
	
	/**
	 * Broadcast action sent shortly after the back button is pressed.
	 */
	public static String mAction = "com.sec.msc.android.yosemite.ui.destroy";
	
	private void initFindViewById() 
	{
		mSentence = (TextView)findViewById(R.id.terms_text);
		mTerms_TextView = (TextView)findViewById(R.id.terms_textview);
		mCheckbox = (CheckBox)findViewById(R.id.terms_checkbox);
		mConfirm = (TextView)findViewById(R.id.terms_confirm);
		mTextView = (TextView)findViewById(R.id.terms_textview);
		
		// The string resource is rendered as HTML, so markup in it shows as styled text.
		String terms_link = String.format(getString(R.string.termsandconditions_accept));
		mTextView.setText(Html.fromHtml(terms_link));
		
		mCheckbox.setOnCheckedChangeListener(onCheckedChangeListener);
		// The checkbox id matches neither branch of onClickListener, so its state changes are
		// handled only by the checked-change listener.
		mCheckbox.setOnClickListener(onClickListener);
		mConfirm.setOnClickListener(onClickListener);
		mTerms_TextView.setOnClickListener(onClickListener);
	}
	
	/**
	 * Drops the two characters after the first, e.g. "#FF123456" becomes "#123456"; a string
	 * shorter than three characters makes substring throw.
	 */
	private String removeAlphaValue(String str) {
		String result = "";
		result += (str.substring(0, 1) + str.substring(3));
		return result;
	}
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	if(v.getId()==R.id.terms_confirm){
	        	// With no terms version yet there is nothing to send in a confirm request, so
	        	// acceptance is recorded directly.
	        	if(mTermsVersion.equalsIgnoreCase("")){
					setTermsConfirm();
				}else{
					requestToServer("FUNCTION_AGREEMENT_CONFIRM");
				}
        	}else if(v.getId()==R.id.terms_textview){
	        	// Tapping the text toggles the checkbox; setChecked then fires the checked-change
	        	// listener, which updates mIsChecked and the confirm button.
	        	if(mCheckbox.isChecked())
				{
					setAgreementChecked(false);
				}else
				{
					setAgreementChecked(true);
				}
        	}
        }
    };
    
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Keeps the saved state in step with the box and enables or disables confirm to match.
            mIsChecked = isChecked;
            setAgreementChecked(mIsChecked);
        }
    };
    
    @Override
    protected void parseResponseMetaData(IResponseInfo irespinfo, String action, String user) {
      // must be overrided
    }

    @Override
    protected void parseResponseImageData(String urlString, String action, String user)
    {

    }

    @Override
    protected void recoveryUnloadedImage() {
      // must be overrided
    }
    
    @Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		// Clears Ispopup, so doesNeedShow afterwards depends on the stored policy URL and whether
		// a device account exists.
		SharedPreferences pref = getSharedPreferences("Termsandconditions", 0);
		SharedPreferences.Editor edit = pref.edit();    			
	    edit.putBoolean("Ispopup", false);
	    edit.commit();
	    
	    Handler handler = new Handler();
		Runnable delayTask = new Runnable() {
			public void run() {
		        Intent i = new Intent();
		        i.setAction(mAction);
		        sendBroadcast(i);
			}
		};
		// The broadcast is posted 50 ms later rather than sent at once.
		handler.postDelayed(delayTask, 50);
	}
	
    
    //================ Data Loading =================
    private void initDataLoadingManager() 
    {
        mDataLoadingManager = DataLoadingManager.getInstance(this);
        dataLoadingEventHandle();
        // Handle id derived from a fixed key; it is used both for subscribing and as every
        // request's messenger id.
        mDataLoadingManagerHandleId = mDataLoadingManager.makeUniqueHandleId("com.sec.msc.android.common.uitlsEVENT_HANDLER_ID_EULA_AND_QUICK_SETUP");
    }    
    
    private void subscribeDataLoadingHandleEvent() 
    {
        if (mDataLoadingManager == null) 
        {
            initDataLoadingManager();
        }   
        
        // Registers the handler under the handle id; re-creates the manager first if onCreate's
        // initialization did not set it.
        mDataLoadingManager.subscribeControlHandleEvent("com.sec.msc.android.common.uitlsEVENT_HANDLER_SUBSCRIBE", null, getDataLoadingHandle(), mDataLoadingManagerHandleId);
    }
    
    private void unsubscribeDataLoadingHandleEvent() 
    {
        if (mDataLoadingManager != null) 
        {
            mDataLoadingManager.unsubscribeControlHandleEvent("com.sec.msc.android.common.uitlsEVENT_HANDLER_UNSUBSCRIBE", null, mDataLoadingManagerHandleId);
        }
    }
     
    private void dataLoadingEventHandle() 
    {
        mEventHandler = new DataLoadingEventHandler(DataLoadingManager.getMainLooper()) 
        {
            @Override
            public void handleEventMessage(ParcMessage msg) 
            {
                if (msg != null) 
                {
                    int msgType = msg.getMsgType();
                    Bundle mBundle = msg.getBundle();

                    switch (msgType) {                    
                        // Only messages of type 3 are handled; every other type is ignored.
                        case 3:                        
                        	String eventId = msg.getEventID();
                            if (eventId.equals("MSG_EVENT_ID_RESULT_META_DATA")) 
                            {//meta data 	
	                            	// A metadata reply of any category is passed on to initEula,
	                            	// which branches on its main category.
	                            	IResponseInfo resInfo = (IResponseInfo) msg.getObject();
	                            	initEula(resInfo);

                            } else if (eventId.equals("MSG_EVENT_ID_RESULT_IMAGE_DATA")) 
                            {//image data
                                String imageKey = mBundle.getString("BUNDLE_STRING_IMAGE_URL");
                                Drawable drawalble = (Drawable)msg.getObject();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }
    
    private DataLoadingEventHandler getDataLoadingHandle() 
    {
        return mEventHandler;
    }
    
    private void requestToServer(String Function)
    {
		if(Function.equalsIgnoreCase("FUNCTION_AGREEMENT_CHECK"))
		{
        	RequestParameter.AgreementCheck mAgreementCheckPram = DataLoadingManager.createParamAgreementCheck();
        	// All three request kinds send agreement type "01".
        	mAgreementCheckPram.setAgreementType("01");
        	Object obj = mAgreementCheckPram;
        	
            IRequestArgument reqArg = new RequestArgument();
            reqArg.setFunction(Function);
            reqArg.setHttpMethod("GET");
            reqArg.setMessengerId(mDataLoadingManagerHandleId);
            retriveMetaData(reqArg, obj);
		}else if(Function.equalsIgnoreCase("FUNCTION_AGREEMENT_CONFIRM"))
		{
        	RequestParameter.AgreementConfirm mAgreementConfirmPram = DataLoadingManager.createParamAgreementConfirm();
        	mAgreementConfirmPram.setAgreementType("01");
        	// Sends acceptance for exactly the version received in the terms reply.
        	mAgreementConfirmPram.setAgreeYn("Y");
        	mAgreementConfirmPram.setVersion(mTermsVersion);
        	Object obj = mAgreementConfirmPram;
        	
            IRequestArgument reqArg = new RequestArgument();
            reqArg.setFunction(Function);
            reqArg.setHttpMethod("POST");
            reqArg.setMessengerId(mDataLoadingManagerHandleId);
            retriveMetaData(reqArg, obj);
		}else{
			RequestParameter.AgreementTerms mAgreementTermsPram = DataLoadingManager.createParamAgreementTerms();
			
			mAgreementTermsPram.setAgreementType("01");
			
			Locale locale = getResources().getConfiguration().locale;
			// Only the language part of the locale is sent, e.g. "en" for an English-US locale.
			String lancode = locale.getLanguage();
			mAgreementTermsPram.setLang(lancode);
			
			Object obj = mAgreementTermsPram;
			
			IRequestArgument reqArg = new RequestArgument();
            reqArg.setFunction(Function);
            reqArg.setHttpMethod("GET");
            reqArg.setMessengerId(mDataLoadingManagerHandleId);
            retriveMetaData(reqArg, obj);
		}
	}
    
    private void requestToServerSentence(String Function, String url)
    {
		RequestParameter.EulaSentence EulaSentencePram = DataLoadingManager.createParamEulaSentence();
		
		EulaSentencePram.setEulaUrl(url);
    	
    	Object obj = EulaSentencePram;
    	
        IRequestArgument reqArg = new RequestArgument();
        reqArg.setFunction(Function);
        reqArg.setHttpMethod("GET");
        reqArg.setMessengerId(mDataLoadingManagerHandleId);
        retriveMetaData(reqArg, obj);
	}
    
    private void retriveMetaData(IRequestArgument reqArg, Object obj)
    {
        // If the request is queued a loading popup is shown and later dismissed by initEula; if
        // not, the popup is dismissed at once and the failure only logged.
        boolean isSend = mDataLoadingManager.retrieveMetaData(reqArg, obj);
        
        if(isSend) {
        	showLoadingPopUp();
        } else {
        	dismissLoadingPopUp();
        	SLog.e("TermsandConditions", "couldn't retrieveMetaData");
        }
    }

	private void initEula(IResponseInfo resInfo)
	{

        String mainCategory;
        // A null reply shows an error dialog whose button closes this screen.
        if (resInfo == null) 
        {
        	dismissLoadingPopUp();
            
        	GlobalErrorHandler.handleError(this, ErrorCode.CT_YM_SC_0008, "null", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	finish();
                }
            });
        } else {
            mainCategory = resInfo.getMainCategory();
            if(mainCategory.equals("FUNCTION_AGREEMENT_TERMS")) 
            {
            	AgreementTermsMetaData AgreementTermsResInfo = resInfo.getAgreementTermsMetaDataInc();
                if(AgreementTermsResInfo == null) 
                {
                	dismissLoadingPopUp();
                } else {
                	String resultCode = AgreementTermsResInfo.getResultCode();
                	// Any result code other than "0" shows an error dialog carrying the code, and
                	// its button finishes the activity.
                	if(!resultCode.equals("0"))
                	{
                		dismissLoadingPopUp();
                		
                		AgreementTermsResInfo.getResultMessage();
                		Integer.parseInt(resultCode);
                		    			    			    		    			
                    	GlobalErrorHandler.handleError(this, ErrorCode.CT_YM_SC_0008, resultCode, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            	finish();
                            }
                        });
                	}else
                	{
                		// The version is later sent with the confirm request and compared by the
                		// check reply; the URL locates the sentence.
                		mTermsVersion = AgreementTermsResInfo.getTermsVersion();
                		mTermsUrl = AgreementTermsResInfo.getTermsUrl();
                		SLog.i("TermsandConditionsActivity", "mTermsVersion = "+mTermsVersion);
                		SLog.i("TermsandConditionsActivity", "mTermsUrl = "+mTermsUrl);
                		
                		// Keeps the loading popup showing; the sentence reply dismisses it.
                		requestToServerSentence("FUNCTION_GET_SENTENCE", mTermsUrl);
                	}
                }
            }else if(mainCategory.equals("FUNCTION_GET_SENTENCE"))
    		{
    			EulaSentenceMetaData EulaSentenceResInfo = resInfo.getEulaSentenceMetaDataInc();
                {
    				String sentenceXml = EulaSentenceResInfo.getSentence();
    				SLog.i("TermsandConditionsActivity", "sentenceXml = "+sentenceXml);
    				
    				// Only the text of a content element is shown, not the whole XML.
    				mSentenceText = getSentencePullParser(sentenceXml);
    				
    				mSentence.setText(mSentenceText);
    				dismissLoadingPopUp();
                }
    		}else if(mainCategory.equals("FUNCTION_AGREEMENT_CHECK"))
    		{
            	AgreementCheckMetaData AgreementCheckResInfo = resInfo.getAgreementCheckMetaDataInc();
    			String regVersion = AgreementCheckResInfo.getRegVersion();
    			SLog.i("TermsandConditionsActivity", "regVersion = "+regVersion);
    			
    			// A matching registered version means this version was already accepted, so the
    			// user moves on; otherwise the sentence is fetched so the newest terms are shown.
    			if(mTermsVersion.equalsIgnoreCase(regVersion))
    			{
    				//go to next activity
					dismissLoadingPopUp();
    				setTermsConfirm();
    			}else
    			{
    				//show pop-up the newest terms
    				requestToServerSentence("FUNCTION_GET_SENTENCE", mTermsUrl);
    			}
    		}else if(mainCategory.equals("FUNCTION_AGREEMENT_CONFIRM"))
    		{
		        // Result "0" counts as success; any other code shows the error dialog.
		        String resultCode = resInfo.getAgreementConfirmMetaDataInc().getResultCode();
		        if(!resultCode.equals("0"))
		        {
		        	dismissLoadingPopUp();

		        	GlobalErrorHandler.handleError(this, ErrorCode.CT_YM_SC_0008, resultCode, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        	finish();
                        }
                    });
		        }else
		        {
		        SLog.i("TermsandConditionsActivity", "FUNCTION_AGREEMENT_CONFIRM: success");
                    dismissLoadingPopUp();
                    setTermsConfirm();
		        }
            }
        }
	}
	
	private void setTermsConfirm()
	{
		SharedPreferences pref = getSharedPreferences("Termsandconditions", 0);
		// The previous Ispopup value is only logged; it is overwritten just below.
		boolean Ispopup = pref.getBoolean("Ispopup", false);
		SLog.d("TermsandConditionsActivity", "Ispopup = "+Ispopup);
		SharedPreferences.Editor edit = pref.edit();
		// Ispopup true marks acceptance, the one value onBackPressed resets and doesNeedShow
		// reads.
		edit.putBoolean("Ispopup", true);
		edit.putBoolean("Isupdated", false);
		edit.putString("Terms", mSentenceText);
		edit.commit();
		Uri intentData = (Uri)getIntent().getParcelableExtra("deeplink");
		YosemiteDeepLinkParser deepLinkParser = YosemiteDeepLinkParser.getInstance(this, intentData);		
		// Routing order: a deep link that does not point home wins, then quick setup if needed
		// (passing the deep link on), otherwise home.
		if(deepLinkParser.isDeepLinkUri()&& !deepLinkParser.isDeepLinkToHome()) {
		    deepLinkParser.doDeepLinking();
		}else if(QuickSetupActivity.isNeedQuickSetup(this)){
			Intent i = new Intent(this, QuickSetupActivity.class);
			i.putExtra("deeplink", intentData);
			startActivity(i);
		}else{
			Intent i = new Intent(this, HomeScreenActivity.class);
		    // Brings an existing home screen to the front instead of stacking a new one on top of
		    // it.
		    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
		}
		
		// Finishes in every branch, so this screen is not left in the back stack.
		finish();
	}
	
	private void setAgreementChecked(boolean checked)
	{
		// The confirm button is enabled exactly when the box is checked.
		if(!checked)
		{
			mCheckbox.setChecked(false);
			mConfirm.setEnabled(false);
		}else
		{
			mCheckbox.setChecked(true);
			mConfirm.setEnabled(true);
		}
	}
	
	/**
	 * Returns the text right after a content start tag, e.g. "<x><content>Hello</content></x>"
	 * yields "Hello"; an unparsable or null input returns whatever was found before the error, or
	 * "" if nothing.
	 */
	public static String getSentencePullParser(String sentenceXml) 
	{
		String ret = "";

        boolean isitemTag = false;
		try {
			XmlPullParserFactory parserCreator;
	        parserCreator = XmlPullParserFactory.newInstance();
	        XmlPullParser parser = parserCreator.newPullParser();
	        parser.setInput(new StringReader(sentenceXml));
	        int parserEvent = parser.getEventType();
	        while (parserEvent != XmlPullParser.END_DOCUMENT) 
	        {
	            switch (parserEvent) 
	            {
	                case XmlPullParser.START_TAG:
	                    if (parser.getName().equals("content")) 
	                    {
	                    	// Only the TEXT event that comes right after a content start tag is
	                    	// taken; the flag is cleared once it is used.
	                    	isitemTag = true;
	                    }

	                    break;
	                case XmlPullParser.TEXT:
	                    if (isitemTag) 
	                    {
	                    	// With several content elements each one overwrites ret, so the last
	                    	// one's text is returned.
	                    	ret = parser.getText();
	                    	isitemTag = false;
	                    }
	                    break;
	            }
	            parserEvent = parser.next();
	        }
	        
		} catch (Exception e) {
			// Any parse exception is logged and swallowed, so callers always get a string back.
			SLog.e("TermsandConditionsActivity", "e.getMessage() = "+e.getMessage());
		}
        return ret;
	}

	/**
	 * True only when a non-empty PrivacyPolicyUrl is stored and either acceptance was recorded or
	 * a device account name exists; e.g. a stored URL, Ispopup false and no account gives false.
	 */
	public static boolean doesNeedShow(Context context) {
		SharedPreferences pref = context.getSharedPreferences("Termsandconditions", 0);
		String privacyPolicyUrl = pref.getString("PrivacyPolicyUrl", null);
		boolean isPopUp = pref.getBoolean("Ispopup", false);
		String samsungAccount = ManagerFactory.createLoginManager().getAccountNameOnDevice();
		boolean isSamsungAccountExisted = (samsungAccount != null)? true : false;
		boolean isNeedCheckTerms = (privacyPolicyUrl != null 
								&& privacyPolicyUrl.compareTo("") != 0
								&& (isPopUp || isSamsungAccountExisted)) 
								? true : false;
		
		return isNeedCheckTerms;
	}
    
}
