/*
 * Shows privacy policy text fetched from a server. onCreate reads the policy address saved in
 * shared preferences, and each onResume sends a GET request for it through the inherited
 * retriveMetaData while a loading popup is shown. The reply arrives in parseResponseMetaData,
 * which pulls the text of the content element out with getSentencePullParser, puts it in the text
 * view and dismisses the popup.
 */
package com.sec.msc.android.yosemite.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.RequestParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EulaSentenceMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.yosemite.phone.R;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PrivacyPolicyActivity extends YosemiteActivity {

	private TextView mTerms_text = null;
	private DataLoadingManager mDataLoadingManager = null;
	private String mUrl = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.privacy_policy_layout_a);
		mTerms_text = (TextView) findViewById(R.id.accountsettings_terms);

		getActionBar().setTitle(R.string.termsandconditions_policy);

		// If no address was saved, an empty string is used and is still passed on to the request.
		SharedPreferences pref = getSharedPreferences("Termsandconditions", MODE_PRIVATE);
		mUrl = pref.getString("PrivacyPolicyUrl", "");
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, so the text is fetched again each time the screen comes back to
		// the foreground.
		requestToServerSentence("FUNCTION_GET_SENTENCE", mUrl);
	}

	private void requestToServerSentence(String function, String url) {

		mDataLoadingManager = DataLoadingManager.getInstance(this);

		RequestParameter.EulaSentence param = DataLoadingManager.createParamEulaSentence();
		param.setEulaUrl(url);

		IRequestArgument arg = new RequestArgument();
		arg.setFunction(function);
		arg.setHttpMethod("GET");

		// The popup stays up until parseResponseMetaData hides it when the reply comes back.
		showLoadingPopUp();
		retriveMetaData(arg, param);

	}

	/**
	 * Adds no menu items but still returns true.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {

		// A null reply or missing sentence data only hides the popup and leaves the text view as
		// it was.
		if (responseInfo == null) {
			dismissLoadingPopUp();
		} else {
			if (responseInfo.getMainCategory().equals("FUNCTION_GET_SENTENCE")) {
				EulaSentenceMetaData instance = responseInfo.getEulaSentenceMetaDataInc();
				if (instance == null) {
					dismissLoadingPopUp();
				} else {
					String sentenceXml = instance.getSentence();
					String mSentenceText = null;

					mSentenceText = getSentencePullParser(sentenceXml);

					mTerms_text.setText(mSentenceText);
					dismissLoadingPopUp();
				}
			}
		}
	}

	@Override
	protected void parseResponseImageData(String url, String function, String subFunction) {
	}

	@Override
	protected void recoveryUnloadedImage() {
	}

	public static Intent getLaunchIntent(Context ctx) {
		Intent launchIntent = new Intent(ctx, PrivacyPolicyActivity.class);
		return launchIntent;
	}

	/**
	 * Walks the XML events and returns the text that follows a content start tag; with several
	 * content elements the last one wins, e.g. <r><content>A</content><content>B</content></r>
	 * gives B. Any parsing exception is swallowed, and whatever was found so far, or the empty
	 * string, is returned.
	 */
	public static String getSentencePullParser(String sentenceXml) {

		String xml = sentenceXml;

		boolean initem = false;

		String sentenceText = "";
		try {

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

			XmlPullParser parser = factory.newPullParser();

			parser.setInput(new StringReader(xml));

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("content")) {
						// Only the next text event after the tag is kept, because the flag is
						// cleared once that text is read.
						initem = true;
					}
					break;
				case XmlPullParser.TEXT:
					if (initem) {
						sentenceText = parser.getText();
						initem = false;
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}

		} catch (Exception e) {

		}

		return sentenceText;
	}

	@Override
	protected void setCurrentPath() {

		// Reports this screen's path string to the inherited manager.
		mWebtrendsManager.setPath("/settings/about/privacypolicy");
	}
}
