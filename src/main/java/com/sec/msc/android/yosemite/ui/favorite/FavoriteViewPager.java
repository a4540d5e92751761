/*
 * A ViewPager whose swiping can be switched off with setPagingEnabled, and which passes on only
 * those events whose first pointer has id 0, so a later finger alone does not page.
 */
package com.sec.msc.android.yosemite.ui.favorite;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FavoriteViewPager extends ViewPager {

	private boolean enabled = true;
	
	public FavoriteViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
        if (enabled) {
            // Disabled or other-pointer events are still consumed by returning true, so they are
            // not handed on as unhandled.
            if (event.getPointerId(0) == 0){
                return super.onTouchEvent(event);
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
    	if(enabled){
			// Treat a secondary pointer release as a full release
			if (event.getAction() == MotionEvent.ACTION_POINTER_UP) {
				event.setAction(MotionEvent.ACTION_UP);
			}
    	}
        if (enabled) {
        	if(event.getPointerId(0) == 0){
                return super.onInterceptTouchEvent(event);
        	}
        }
        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
