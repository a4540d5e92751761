/*
 * Base for guide screens. On every resume, after the superclass's onResume, it makes subclasses
 * update their date format's time zone and then apply the hour format, in that order.
 */
package com.sec.msc.android.yosemite.ui.guide;

import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;

public abstract class BaseGuideActivity extends YosemiteActivity {	
    
    @Override
    protected void onResume() {
	super.onResume();
	
	updateDateFormatTimeZone();
	setDateFormatterByHourFormat();
    }
    
    protected abstract void updateDateFormatTimeZone();
    protected abstract void setDateFormatterByHourFormat();    
}
