/*
 * Passes touch events to a CoverFlowManager as press, move and release x positions. It tracks
 * whether the finger strayed more than 40 pixels from where it went down, and on release calls the
 * handler's no-argument doHandle only for a tap. Every event is then given to the gesture
 * detector, whose result is returned. Each ACTION_DOWN resets the start point and the moved flag,
 * so a gesture's state depends on its down event arriving first.
 */
package com.sec.msc.android.common.utils;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class CoverFlowBaseOnTouchListener implements View.OnTouchListener{
	private float x = 0.0f;
	private float y = 0.0f;
	private float prevX = 0.0f;
	private int itemIndex = 0;
	private int mMovePosX = 0;
	private TouchHandler mHandle = null;
	private GestureDetector mGestureDetector = null;
	private CoverFlowManager mCoverFlow = null;
	private boolean bMoved = false;
	
	public CoverFlowBaseOnTouchListener(GestureDetector gestureDetector, CoverFlowManager coverFlow) {
		this.mGestureDetector = gestureDetector;
		this.mCoverFlow = coverFlow;
	}
	
	public interface TouchHandler {
		/**
		 * This listener itself only calls the no-argument doHandle.
		 */
		public void doHandle(boolean bMoving);  
		public void doHandle(); 
	}
	
	public void setHandler(TouchHandler handler) {
		this.mHandle = handler;
	}
		
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.d("MusicHub", "onTouch~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ event.getAction() = " + event.getAction());
		
		if(event.getAction() == MotionEvent.ACTION_DOWN) {	
			
			x = event.getX();
			y = event.getY();
			prevX = event.getX();
			
			mCoverFlow.pressEvent((int)event.getX());
			
			bMoved = false;
			
		} else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() ==  MotionEvent.ACTION_POINTER_UP) {
			
			Log.d("MusicHub", "onTouch Release onTouch Release onTouch Release");
			Log.d("MusicHub", "event.getX() = " + event.getX());
			
			// Pointer-up is handled like up, so lifting a second finger also counts as a release
			// and can fire the tap handler.
			prevX = event.getX();

			mCoverFlow.releaseEvent((int)event.getX());

			// a tap (no significant movement) triggers the handler
			if(mHandle != null && bMoved == false) {
				mHandle.doHandle();
			}
		
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

			Log.d("MusicHub", "onTouchonTouchonTouchonTouchonTouchonTouch");

			Log.d("MusicHub", "event.getX() = "+event.getX() + "  startPosX = "+x);

			boolean isLeft = false;
			// The delta passed on is signed. Moving from 100 to 130 sends 30 with isLeft true, and
			// moving back to 110 sends -20 with isLeft false.
			if(prevX < event.getX()) {
				isLeft = true;
			}
			mCoverFlow.moveEvent(event.getX() - prevX, (int)event.getX(), isLeft);

			prevX = event.getX();

			if(bMoved == false) {
				// Either axis can trip the threshold. From a down at (100,200), a move to
				// (135,245) sets the flag because the y distance is 45. The flag then stays set
				// until the next down event.
				if(Math.abs(event.getX() - x) > 40.0f || Math.abs(event.getY() - y) > 40.f)
					bMoved = true;


			}
		}

		return mGestureDetector.onTouchEvent(event);

	} 
}
