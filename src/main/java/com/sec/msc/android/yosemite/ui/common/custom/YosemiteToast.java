/*
 * Thin factory over Toast.makeText: both overloads return the platform toast without showing it,
 * so callers must call show() themselves. A private helper can reskin a toast with a custom
 * centered layout.
 */
package com.sec.msc.android.yosemite.ui.common.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.yosemite.common.R;

public class YosemiteToast
{
	public static Toast makeText( Context ctx, CharSequence body, int duration )
	{
		Toast toast = Toast.makeText( ctx, body, duration );

	    return toast;
	}
	
	public static Toast makeText( Context ctx, int bodyId, int duration )
	{	
		Toast toast = Toast.makeText( ctx, bodyId, duration );

	    return toast;
	}
	
	/**
	 * Inflates the toast layout, puts msg in its text view, swaps it in as the toast's view and
	 * centers the toast with zero offset. The swap happens only if that text view is visible as
	 * inflated.
	 */
	private static void applyCustomView( Context ctx,Toast toast, String msg ) 
	{ 
		LayoutInflater layoutInflater = (LayoutInflater) ctx.getSystemService( Context.LAYOUT_INFLATER_SERVICE ); 
		View view = layoutInflater.inflate( R.layout.common_layout_toast, null ); 
		TextView txt_toast = (TextView) view.findViewById( R.id.txt_toast ); 

		if( txt_toast.getVisibility() == View.VISIBLE ) 
		{ 
			txt_toast.setText( msg );  // Toast 메세지(msg) 
			toast.setView( view ); 
			toast.setGravity( Gravity.CENTER, 0, 0 ); 
		} 
	}
}
