package com.sec.msc.android.yosemite.ui.guide;

import android.os.Bundle;

import com.sec.msc.android.yosemite.ui.common.pager.PagerYosemiteActivity;

public abstract class PagerBaseGuideActivity extends PagerYosemiteActivity {
	
	protected static final String EXTRA_CHANNEL_NUMBER = "channelNumber";
	protected static final String EXTRA_CHANNELDEVICE_TYPE = "channelDevyceType";
	protected static final String EXTRA_STANDARD_TIME = "standardTime";
	protected static final String EXTRA_PROGRAM_ID = "programId";
	protected static final String EXTRA_SOURCE_ID = "sourceId";
	protected static final String EXTRA_HEADEND_ID = "headendId";	
	
	/**
	 * The time zone is set before the formatters are chosen. Both run before any subclass code
	 * that follows super.onCreate, so subclasses find the formatters ready.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		updateDateFormatTimeZone();
		setDateFormatterByHourFormat();
	}
	
	protected abstract void updateDateFormatTimeZone();
	
	protected abstract void setDateFormatterByHourFormat();
}
