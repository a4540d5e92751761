/*
 * Tracks the horizontal offset and tilt angle of a cover-flow strip whose items sit mDistance
 * pixels apart, and reports each change to registered listeners. Touch input arrives in order
 * through pressEvent, moveEvent, releaseEvent and flickEvent, which update the shared offset,
 * angle and item index. Release and flick start frame-by-frame animations on a Handler that
 * re-posts its own message once per frame. Each frame calls ICoverFlowUpdate, and the final frame
 * calls ICoverFlowUpdateFinish. Both listeners and setCoverFlow must be set before any input,
 * because the callbacks are invoked without null checks and mDistance drives every step.
 */
package com.sec.msc.android.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public class CoverFlowManager {
	public interface ICoverFlowUpdate{
		public void onCoverFlowUpdate(float moveX, float angle, float[] pos, int distance, int index);
	}
	ICoverFlowUpdate mCoverFlowUpdate;
	public interface ICoverFlowUpdateFinish{
		public void onCoverFlowUpdateFinish(float moveX, float angle, float[] pos, int distance, int index);
	}
	ICoverFlowUpdateFinish mCoverFlowUpdateFinish;
	
	/**
	 * A drag must travel more than this many pixels from the press point before the strip starts
	 * to follow it.
	 */
	private final int MOVE_BOUND = 50;
	
	/**
	 * Frame count for the snap-back animations; the easing input is mFrame/MAX_FRAME, so it runs
	 * from 0 up to 0.95.
	 */
	private final float MAX_FRAME = 20;
	private final float FLICK_MAX_FRAME = 40f;
	/**
	 * The flick angle starts unwinding only after this many frames, using the mFlickAngle table.
	 */
	private final float FLICK_MAX_FRAME_ANGLE = 20f;
	
	private final float MAX_FLICK_DISTANCE = 2000;
	
	private final int TIMER_EVENT_CURRENT_POSITION = 0;
	private final int TIMER_EVENT_NEXT_POSITION = 1;
	private final int TIMER_EVENT_FLICK = 2;
	
	private Context mContext;
	
	private int mDistance;
	private int mItems;

	private int mStartPosX;

	private int mEndPosX;

	/**
	 * Offset of the current item from its rest place. Crossing the limits checked below shifts it
	 * by mDistance and steps mItemIndex.
	 */
	private float mMovePosX;

	private float mFlickMove;
	private float mAngle;
	
	/**
	 * Magnitudes captured at release; the snap animations ease from these toward zero and then
	 * reapply the sign.
	 */
	private float mLastMovePosX;
	private float mLastAngle;


	private boolean mIsCoverFlowPress = false;
	/**
	 * Set when a flick frame pins the strip at the first or last item, so the next frame leaves
	 * mMovePosX unchanged.
	 */
	private boolean mIsLastIndex = false;
	private float mFrame;
	private boolean mIsFlick;
	private boolean mIsMoving;
	private int mItemIndex;
	
	private Interpolator mAccel;
	private Interpolator mAngleAccel;
	
	/**
	 * Per-frame step sizes for a flick, one per frame up to FLICK_MAX_FRAME; entry 0 is always 0.
	 */
	private ArrayList<Float> mFlickDistance;
	private ArrayList<Float> mFlickAngle;
	
	/**
	 * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
	 * this object. That thread needs a Looper, for example the main thread.
	 */
	private Handler mHandlerCoverFlowTimer = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what)
			{
				case TIMER_EVENT_CURRENT_POSITION:
				{
					// A flick takes over: the snap animation ends at once with a zero offset and
					// angle.
					if (mIsFlick || mFrame >= MAX_FRAME)
					{
						mMovePosX = 0;
						mAngle = 0;
						mCoverFlowUpdateFinish.onCoverFlowUpdateFinish(mMovePosX, mAngle, null, 0, mItemIndex);
						break;
					}
					
					// The offset eases from mLastMovePosX toward 0 while keeping its sign. For
					// example, with mLastMovePosX 100 and an interpolation of 0.5, the offset is
					// 50, or -50 on the negative side.
					if (mMovePosX > 0) 
					{
						mMovePosX = mLastMovePosX - mAccel.getInterpolation(mFrame/MAX_FRAME) * mLastMovePosX;		
						mAngle = mLastAngle - mAngleAccel.getInterpolation(mFrame/MAX_FRAME) * mLastAngle;	

					}
					else if(mMovePosX < 0)
					{
						mMovePosX = -(mLastMovePosX - Math.abs(mAccel.getInterpolation(mFrame/MAX_FRAME) * mLastMovePosX));
						mAngle = -(mLastAngle - Math.abs(mAngleAccel.getInterpolation(mFrame/MAX_FRAME) * mLastAngle));
					}
					else 
					{
						// With no offset left, only the tilt is eased back.
						if (mAngle > 0)
						{
							mAngle = mLastAngle - mAngleAccel.getInterpolation(mFrame/MAX_FRAME) * mLastAngle;												
						}
						else
						{
							mAngle = -(mLastAngle - Math.abs(mAngleAccel.getInterpolation(mFrame/MAX_FRAME) * mLastAngle));
						}
					}
					
					++mFrame;
					
					mCoverFlowUpdate.onCoverFlowUpdate(mMovePosX, mAngle, null,	mDistance, mItemIndex);
					
					// Ends early when both values reach exactly zero; otherwise the next frame is
					// queued at once with no delay.
					if (mMovePosX == 0 && mAngle == 0)
					{
						mMovePosX = 0;
						mAngle = 0;
						mCoverFlowUpdateFinish.onCoverFlowUpdateFinish(mMovePosX, mAngle, null, 0, mItemIndex);	
					}
					else
					{
						mHandlerCoverFlowTimer.sendEmptyMessage(TIMER_EVENT_CURRENT_POSITION);							
					}
				}
				break;

				// Used after a release that passed to the neighbouring item. The offset eases to
				// zero while the angle takes the opposite sign to the offset.
				case TIMER_EVENT_NEXT_POSITION:
				{
					if (mIsFlick || mFrame >= MAX_FRAME)
					{
						mMovePosX = 0;
						mAngle = 0;
						mCoverFlowUpdateFinish.onCoverFlowUpdateFinish(mMovePosX, mAngle, null,	0, mItemIndex);
						break;
					}

					if (mMovePosX > 0)
					{
						mMovePosX = mLastMovePosX - mAccel.getInterpolation(mFrame/MAX_FRAME) * mLastMovePosX;				
						mAngle = -(mLastAngle - Math.abs(mAngleAccel.getInterpolation(mFrame/MAX_FRAME) * mLastAngle));
					}
					else if(mMovePosX < 0)
					{
						mMovePosX = -(mLastMovePosX - Math.abs(mAccel.getInterpolation(mFrame/MAX_FRAME) * mLastMovePosX));
						mAngle = mLastAngle - mAngleAccel.getInterpolation(mFrame/MAX_FRAME) * mLastAngle;
					}

					++mFrame;
					
					mCoverFlowUpdate.onCoverFlowUpdate(mMovePosX, mAngle, null,	mDistance, mItemIndex);
					
					if (mMovePosX == 0 && mAngle == 0)
					{
						mMovePosX = 0;
						mAngle = 0;
						mCoverFlowUpdateFinish.onCoverFlowUpdateFinish(mMovePosX, mAngle, null,	0, mItemIndex);
					}
					else
					{
						mHandlerCoverFlowTimer.sendEmptyMessage(TIMER_EVENT_NEXT_POSITION);
					}	
				}
				break;
				
				case TIMER_EVENT_FLICK:
				{					
					// Stops with no finish callback once the frame count passes the end of the
					// step table.
					if (mFrame >= FLICK_MAX_FRAME || mFlickDistance.size() <= mFrame)
					{
						break;
					}
					
					// A positive remaining distance pulls the strip left. When the offset passes
					// minus half a spacing, it wraps by +mDistance and the index advances, capped
					// at the last item.
					if (mFlickMove > 0)
					{					
						// For frames 21 to 39 the angle comes from mFlickAngle[frame-20], so the
						// tilt decays over the last half of the flick.
						if (mFrame > FLICK_MAX_FRAME_ANGLE)
						{
							mAngle = -mFlickAngle.get((int)(mFrame - FLICK_MAX_FRAME_ANGLE));
						}

						if (!mIsLastIndex)
						{
							mMovePosX -= mFlickDistance.get((int)mFrame);							
							if (Math.abs(mMovePosX) >= mDistance >> 1 && mMovePosX < 0)
							{
								mMovePosX += mDistance;
								mItemIndex++;
								
								if (mItemIndex >= mItems - 1)
								{
									mItemIndex = mItems - 1;
								}
							}
						}
						
						// The remaining distance shrinks by this frame's step, so mFlickMove is
						// what is still left to travel.
						mFlickMove -= mFlickDistance.get((int)mFrame);
					}
					else if (mFlickMove < 0)
					{
						if (mFrame > FLICK_MAX_FRAME_ANGLE)
						{
							mAngle = mFlickAngle.get((int)(mFrame - FLICK_MAX_FRAME_ANGLE));;					
						}

						if (!mIsLastIndex)
						{
							mMovePosX += mFlickDistance.get((int)mFrame);
							if (Math.abs(mMovePosX) >= mDistance >> 1 && mMovePosX > 0)
							{
								mMovePosX -= mDistance;
								mItemIndex--;
								
								if (mItemIndex <= 0)
								{
									mItemIndex = 0;
								}
							}
						}
						
						mFlickMove += mFlickDistance.get((int)mFrame);
					}
					
					mIsLastIndex = false;
					
					// The strip is pinned at either end. An offset pointing past the first or last
					// item becomes 0, and the next frame skips movement.
					if (mItemIndex <= 0)
					{
						if (mMovePosX >= 0)
						{
							mMovePosX = 0;
							mIsLastIndex = true;
						}
					}
					else if (mItemIndex >= mItems - 1)
					{
						if (mMovePosX <= 0)
						{
							mMovePosX = 0;
							mIsLastIndex = true;
						}
					}
										
					++mFrame;
					
					mCoverFlowUpdate.onCoverFlowUpdate(mMovePosX, mAngle, null,	mDistance, mItemIndex);
					
					// The flick ends early if both values are zero. Otherwise it runs for
					// FLICK_MAX_FRAME frames and then resets to rest.
					if (mFrame < FLICK_MAX_FRAME)
					{
						if (mMovePosX == 0 && mAngle == 0)
						{
							mMovePosX = 0;
							mAngle = 0;
							mIsFlick = false;
							mFlickMove = 0;
							mCoverFlowUpdateFinish.onCoverFlowUpdateFinish(mMovePosX, mAngle, null, 0, mItemIndex);		
						}
						else
						{
							mHandlerCoverFlowTimer.sendEmptyMessage(TIMER_EVENT_FLICK);						
						}
					}
					else
					{
						mMovePosX = 0;
						mAngle = 0;
						mIsFlick = false;
						mFlickMove = 0;
						mCoverFlowUpdateFinish.onCoverFlowUpdateFinish(mMovePosX, mAngle, null, 0, mItemIndex);						
					}				
				}
				break;
			}
			
			super.handleMessage(msg);
		}		
	};
	
	public CoverFlowManager(){
		mFrame = 0;
		mIsFlick = false;
		mIsMoving = false;
		mItemIndex = 0;
		
		// Separate interpolators ease position and angle. mAngleAccel also shapes the flick
		// tables.
		mAccel = new SineInOut90();
		mAngleAccel = new SineInOut80();
		
		mFlickDistance = new ArrayList<Float>();
		mFlickAngle = new ArrayList<Float>();
	
	}

	public CoverFlowManager(Context context){
		this();
		mContext = context;		
	}
		
	public void setCoverFlowUpdate(ICoverFlowUpdate iCoverFlowUpdate){
		mCoverFlowUpdate = iCoverFlowUpdate;
	}
	
	public void setCoverFlowUpdateFinish(ICoverFlowUpdateFinish iCoverFlowUpdateFinish){
		mCoverFlowUpdateFinish = iCoverFlowUpdateFinish;
	}
	
	
	/**
	 * Sets the item spacing in pixels and the item count. The spacing is used as a divisor in
	 * flickEvent and must not be zero.
	 */
	public void setCoverFlow(int distance, int items){
		mDistance = distance;
		mItems = items;
		mAccel.getInterpolation(1.0f);
		mAngleAccel.getInterpolation(1.0f);
	}
	
	public void setItemsCount(int items){
		mItems = items;
	}
	public int getItemsCount(){
		return mItems;
	}
	
	public void setItemIndex(int index){
		mItemIndex = index;
	}
	
	public int getItemIndex(){
		return mItemIndex;
	}
	
	
	public void setMovePosX(float positionX){
		mMovePosX = positionX;
	}
	
	public float getMovePosX(){
		return mMovePosX;
	}
	
	public float getAngle(){
		return mAngle;
	}
	

	public int getStartPosX(){
		return mStartPosX;
	}
	
	public boolean isCoverflowPress()
	{
		return mIsCoverFlowPress;
	}
	
	public boolean isFlicking(){
		return mIsFlick;
	}
	
	/**
	 * Ignored while a flick is running. Otherwise it records the touch origin and cancels pending
	 * snap and flick frames.
	 */
	public void pressEvent(int x){		
		if (!mIsFlick)
		{
			mStartPosX = x;
			mIsCoverFlowPress = true;

			mAngle = 0;
			mIsFlick = false;
			mIsMoving = false;			
			
			mHandlerCoverFlowTimer.removeMessages(TIMER_EVENT_CURRENT_POSITION);
			mHandlerCoverFlowTimer.removeMessages(TIMER_EVENT_NEXT_POSITION);
			mHandlerCoverFlowTimer.removeMessages(TIMER_EVENT_FLICK);		
		}
	}
	/**
	 * Returns mItemIndex as a float when there is no movement, when the drag is still within
	 * MOVE_BOUND, or during a flick. Otherwise it returns the new offset, so callers receive
	 * values of two kinds.
	 */
	public float moveEvent(float moveX, int pos_x, boolean isLeft){		
		if (moveX == 0)
			return mItemIndex;
		
		float moveAngle;
		
		// Once the threshold is passed, mIsMoving keeps tracking every later move until the next
		// press.
		if (Math.abs(mStartPosX - pos_x) > MOVE_BOUND || mIsMoving)
		{
			if (mIsFlick)
				return mItemIndex;

			mIsMoving = true;
			
            if (moveX > 0) 
            {
            	mMovePosX += moveX;
    			// At the first item a rightward drag is held at 0. Elsewhere, passing a full
    			// spacing wraps the offset and steps the index back.
    			if (mItemIndex <= 0) 
    			{
    				mMovePosX = 0;    				
    			} 
    			else if (mMovePosX > mDistance) 
    			{
    				mMovePosX -= mDistance;
    				mItemIndex--;
    				
    				if (mItemIndex <= 0)
    				{
    					mItemIndex = 0;    					
    				}
    			}
            }
            else 
            {
            	mMovePosX += moveX;	
            	// At the last item a leftward drag is held at 0. Passing a full spacing wraps by
            	// +mDistance and advances the index.
            	if (mItemIndex == mItems - 1)
    			{
    				mMovePosX = 0;    				
    			}
            	else if (Math.abs(mMovePosX) > mDistance )
            	{
    				mMovePosX += mDistance;
    				mItemIndex++;
    				
    				if (mItemIndex >= mItems - 1)
    				{
    					mItemIndex = mItems - 1;    					
    				}            		
            	} 
    		}
            	
    		
    		// This is integer division, so the tilt is a quarter of the drag from the press point,
    		// rounded toward zero, then clamped to ±30. For example, a 200 px drag gives 50, which
    		// becomes 30.
    		moveAngle = (pos_x - mStartPosX)/4;
    		if (moveAngle > 30)
    		{
    			moveAngle = 30;
    		}
    		else if (moveAngle < -30)
    		{
    			moveAngle = -30;
    		}
    			
    		
		
			mAngle = moveAngle;
			
			mCoverFlowUpdate.onCoverFlowUpdate(mMovePosX, mAngle, null, mDistance, mItemIndex);
			
			return mMovePosX;
		}
		
		return mItemIndex;
	}
	
	public void releaseEvent(int endPosX){
		mIsCoverFlowPress = false;
		
		// During a flick the release only clears the press flag. The flick animation keeps
		// control.
		if (!mIsFlick)
		{
			mIsFlick = false;
			mEndPosX = endPosX;
						
			mLastMovePosX = Math.abs(mMovePosX);
			mLastAngle = Math.abs(mAngle);
			
			if (mMovePosX == 0 && mAngle == 0)
			{
				return;				
			}
			
			mFrame = 0;
			// Snaps to the neighbour when past half a spacing. For example, with spacing 300 and
			// offset -200, the offset becomes 100 and the index advances, then NEXT_POSITION eases
			// 100 down to 0. Otherwise CURRENT_POSITION eases back to the current item.
			if (Math.abs(mMovePosX) > mDistance >> 1)
			{
				if (mMovePosX > 0) 
				{
					mMovePosX -= mDistance;
					mItemIndex--;
					
					if (mItemIndex <= 0)
					{
						mItemIndex = 0;    					
					}
				} 
				else
				{
					mMovePosX += mDistance;	
					mItemIndex++;
					
					if (mItemIndex >= mItems - 1)
					{
						mItemIndex = mItems - 1;    					
					}              		
				}
				
				mLastMovePosX = Math.abs(mMovePosX);
				
				mHandlerCoverFlowTimer.sendEmptyMessage(TIMER_EVENT_NEXT_POSITION);					
			}
			else 
			{
				mHandlerCoverFlowTimer.sendEmptyMessage(TIMER_EVENT_CURRENT_POSITION);
			}
		}
	}
	
	public void flickEvent(int velocityX, int start, int end)
	{
		// Flicks slower than 1000 or started at the first or last item are ignored.
		if (Math.abs(velocityX) < 1000 || mItemIndex <= 0 || mItemIndex >= mItems - 1)
		{
			return;
		}

		mFrame = 0;
		
		mIsLastIndex = false;

		mFlickDistance.clear();;
			
		// A fifth of the speed is added to any remaining mFlickMove, capped at 2000.
		mFlickMove += Math.abs(velocityX)/5;
		if (mFlickMove > MAX_FLICK_DISTANCE)
		{
			mFlickMove = MAX_FLICK_DISTANCE;
		}
			
		// dt is the gap that rounds the travel up toward a whole spacing. For example, 1000 with
		// spacing 300 gives 1000 % 300 = 100, so dt = 200.
		float dt = mFlickMove % mDistance;
		dt = mDistance - dt;
		
		// A positive velocity adds the distance needed to align with an item, then negates the
		// total so the strip moves right, starting at a 45° tilt. A negative velocity keeps it
		// positive, with -45°.
		if (velocityX > 0)
		{
			if (mMovePosX < 0)
				mFlickMove += Math.abs(mMovePosX) + dt;
			else
				mFlickMove += mDistance + dt - Math.abs(mMovePosX);
		
			mFlickMove = -mFlickMove;
			mAngle = 45;
		}
		else			
		{					
			if (mMovePosX > 0)					
				mFlickMove += mMovePosX + dt;
			else
				mFlickMove += mDistance + dt - Math.abs(mMovePosX);
			
			mAngle = -45;
		}
		
		
		Log.d("MusicHub", "mFlickMove = " + mFlickMove + " mMovePosX = " + mMovePosX);
		
		// Step i is |f(i/40)·M| − |f((i-1)/40)·M|, so the steps add up along the eased curve of
		// the total travel M.
		for (int i=0; i<FLICK_MAX_FRAME;i++)
		{
			if (i == 0)
			{
				mFlickDistance.add(0.0f);						
			}
			else
			{
				mFlickDistance.add(Math.abs((mAngleAccel.getInterpolation(i/FLICK_MAX_FRAME) * mFlickMove)) - Math.abs((mAngleAccel.getInterpolation((i-1)/FLICK_MAX_FRAME) * mFlickMove)));
			}					
		}

		// The angle table falls from |f(1)·mAngle| to |f(0.05)·mAngle| over 20 entries, where f is
		// mAngleAccel.
		for (int i=0; i<FLICK_MAX_FRAME_ANGLE;i++)
		{
			mFlickAngle.add(Math.abs(mAngleAccel.getInterpolation(1.0f - (i/FLICK_MAX_FRAME_ANGLE)) * mAngle));
		}
		
		// Queues the flick message and also runs the first frame here with the same logic as the
		// handler, so the first update arrives synchronously.
		if (mFlickMove != 0)
		{
			mIsFlick = true;
			
			mHandlerCoverFlowTimer.removeMessages(TIMER_EVENT_CURRENT_POSITION);
			mHandlerCoverFlowTimer.removeMessages(TIMER_EVENT_NEXT_POSITION);
			mHandlerCoverFlowTimer.sendEmptyMessage(TIMER_EVENT_FLICK);	

			if (mFrame >= FLICK_MAX_FRAME || mFlickDistance.size() <= mFrame)
			{
				return;
			}
			
			if (mFlickMove > 0)
			{					
				if (mFrame > FLICK_MAX_FRAME_ANGLE)
				{
					mAngle = -mFlickAngle.get((int)(mFrame - FLICK_MAX_FRAME_ANGLE));
				}

				if (!mIsLastIndex)
				{
					mMovePosX -= mFlickDistance.get((int)mFrame);							
					if (Math.abs(mMovePosX) >= mDistance >> 1 && mMovePosX < 0)
					{
						mMovePosX += mDistance;
						mItemIndex++;
						
						if (mItemIndex >= mItems - 1)
						{
							mItemIndex = mItems - 1;
						}
					}
				}
				
				mFlickMove -= mFlickDistance.get((int)mFrame);
			}
			else if (mFlickMove < 0)
			{
				if (mFrame > FLICK_MAX_FRAME_ANGLE)
				{
					mAngle = mFlickAngle.get((int)(mFrame - FLICK_MAX_FRAME_ANGLE));;					
				}

				if (!mIsLastIndex)
				{
					mMovePosX += mFlickDistance.get((int)mFrame);
					if (Math.abs(mMovePosX) >= mDistance >> 1 && mMovePosX > 0)
					{
						mMovePosX -= mDistance;
						mItemIndex--;
						
						if (mItemIndex <= 0)
						{
							mItemIndex = 0;
						}
					}
				}
				
				mFlickMove += mFlickDistance.get((int)mFrame);
			}
			
			mIsLastIndex = false;
			
			if (mItemIndex <= 0)
			{
				if (mMovePosX >= 0)
				{
					mMovePosX = 0;
					mIsLastIndex = true;
				}
			}
			else if (mItemIndex >= mItems - 1)
			{
				if (mMovePosX <= 0)
				{
					mMovePosX = 0;
					mIsLastIndex = true;
				}
			}
								
			++mFrame;
			
			mCoverFlowUpdate.onCoverFlowUpdate(mMovePosX, mAngle, null,	mDistance, mItemIndex);
			
			if (mFrame < FLICK_MAX_FRAME)
			{
				if (mMovePosX == 0 && mAngle == 0)
				{
					mMovePosX = 0;
					mAngle = 0;
					mIsFlick = false;
					mFlickMove = 0;
					mCoverFlowUpdateFinish.onCoverFlowUpdateFinish(mMovePosX, mAngle, null, 0, mItemIndex);		
				}
				else
				{
					mHandlerCoverFlowTimer.sendEmptyMessage(TIMER_EVENT_FLICK);						
				}
			}
			else
			{
				mMovePosX = 0;
				mAngle = 0;
				mIsFlick = false;
				mFlickMove = 0;
				mCoverFlowUpdateFinish.onCoverFlowUpdateFinish(mMovePosX, mAngle, null, 0, mItemIndex);						
			}
		}
	}
}
