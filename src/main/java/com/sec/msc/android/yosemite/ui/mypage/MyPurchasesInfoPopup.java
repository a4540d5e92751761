/*
 * Shows a dialog for a purchase entry, and formats date strings for display. Of the dialog
 * members, only show does anything, by calling through to Dialog; makeFormattedDate turns a
 * "yyyy-MM-dd…" style value into "MM/dd/yyyy".
 */
package com.sec.msc.android.yosemite.ui.mypage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.sec.msc.android.yosemite.infrastructure.calendar.CommonCalendar;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PurchaseHistoryItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MyPurchasesInfoPopup extends Dialog implements View.OnClickListener {  
	private Context mContext = null;
	private Drawable mDrawable;
	private LayoutInflater mInflater;
	private Button mButtonOk;
	private PurchaseHistoryItem mItem;

	public MyPurchasesInfoPopup(Context context, Drawable drawable) { 
		super(context);	 	
	}

	private void initDialog(View view) {   
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void onClick(View v) {
	} 


	public void setPurchaseItem(PurchaseHistoryItem item) { 
	}


	/**
	 * Reads the year from characters 0–3, the month from 5–6 and the day from 8–9, so the
	 * separators at 4 and 7 may be any character. A null or empty value returns "", and a value
	 * shorter than 10 characters throws.
	 */
	public String makeFormattedDate(String dateValue){
		String FormattedDateValue = "";

		if( dateValue != null && !dateValue.equals("")){
			int year = Integer.parseInt(dateValue.substring(0, 4));
			int month = Integer.parseInt(dateValue.substring(5, 7));
			int date = Integer.parseInt(dateValue.substring(8, 10));
			
			
			// The calendar is set in the GMT-zero zone with its time fields zeroed; the month is
			// reduced by one because Calendar months count from 0.
			Calendar realTimeCalender = (Calendar)Calendar.getInstance(CommonCalendar.getGmtZeroTimeZone()).clone();
			realTimeCalender.set(Calendar.YEAR, year);
			realTimeCalender.set(Calendar.MONTH, month-1);
			realTimeCalender.set(Calendar.DAY_OF_MONTH, date);
			realTimeCalender.set(Calendar.HOUR_OF_DAY, 0);
			realTimeCalender.set(Calendar.MINUTE, 0);
			realTimeCalender.set(Calendar.SECOND,0);
			realTimeCalender.set(Calendar.MILLISECOND,0);
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy"); 						
			FormattedDateValue = sdf.format(realTimeCalender.getTime()); 		
		} 

		//"MM/DD/YYYY"			
		return FormattedDateValue;
	}
}
