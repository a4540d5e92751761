/*
 * Hosts a content view and a sidebar that slides in from the left, using X positions from
 * -sidebarWidth (closed) to 0 (open). setChildView must run before the first measure or layout,
 * because both use mSidebar. onInterceptTouchEvent claims horizontal drags past the touch slop.
 * onTouchEvent then moves the sidebar by the finger delta and, on release, flings it open or
 * closed by the sign of the velocity. Animations step a Scroller once per frame through a posted
 * Runnable. Every position change goes through setOffsetPixels, which keeps mOpened current and
 * notifies the context, which must implement DrawerMenuListener.
 */
package com.sec.msc.android.yosemite.ui.common.drawermenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.sec.msc.android.common.utils.SineInOut80;
import com.sec.yosemite.phone.R;

public class AnimationLayout extends ViewGroup
{
	public static final int DRAWER_MENU_ENABLE 	= 0;
	public static final int DRAWER_MENU_DISABLE = 1;
	
	private static final int MAX_ANIMATION_DURATION = 600;
	private static final int MAX_OVERLAY_ALPHA = 150; // value range 0 ~ 255. this value meaning the sidebar opened.
	
	private int mTouchSlop;
	private int mMaxVelocity;
	private int mSidebarWidth;
	private boolean mIsDragging;
	private boolean mTouchEnable = true;
	private boolean mOpened;
	private boolean mIsSidebarClosing;
	private float mInitialPositionX,
			mLastPositionX, 
			mLastPositionY;

	private ColorDrawable mMenuOverlay;
	private VelocityTracker mVelocityTracker;
	private Scroller mScroller;
	
	private View mContent;
	private View mSidebar;
	
	private DrawerMenuListener mDrawerMenuListener;
	public interface DrawerMenuListener
	{
		void onSidebarOpened();
		void onSidebarClosed();
		int getPageNum();
	}

	public AnimationLayout( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		
		// The hosting context must implement DrawerMenuListener, otherwise construction throws
		// ClassCastException.
		mDrawerMenuListener = (DrawerMenuListener) context;
		final ViewConfiguration configuration = ViewConfiguration.get(context);
        mMaxVelocity = configuration.getScaledMaximumFlingVelocity();
        mTouchSlop = configuration.getScaledTouchSlop();
        mScroller = new Scroller( context, new SineInOut80() );
        
        // Only the colour comes from the resource; drawDim overwrites the alpha on every draw.
        mMenuOverlay = new ColorDrawable( getResources().getColor( R.color.RGB_100_255_0_0 ) );
	}

	public AnimationLayout( Context context )
	{
		this( context, null );
	}

	/**
	 * Child order matters: index 0 is the content and index 1 is the sidebar.
	 */
	public void setChildView()
	{
		mContent = getChildAt( 0 );
		mSidebar = getChildAt( 1 );
	}
	
	@Override
	public void onLayout( boolean changed, int left, int top, int right, int bottom )
	{
		// The sidebar is placed just left of the content so it starts hidden. Sliding later
		// changes only its X through setX, not its layout.
		mSidebar.layout( left - mSidebarWidth, 0, left, mSidebar.getMeasuredHeight() );
		mContent.layout( left, 0, right, bottom );
	}

	@Override
	public void onMeasure( int aWidthMeasureSpec, int aHeightMeasureSpec )
	{
		super.onMeasure( aWidthMeasureSpec, aHeightMeasureSpec );

		// measureChildren calls the measureChild override below for each child, and mSidebarWidth
		// is refreshed on every measure pass.
		super.measureChildren( aWidthMeasureSpec, aHeightMeasureSpec );
		mSidebarWidth = mSidebar.getMeasuredWidth();
	}
	
	@Override
	protected void measureChild( View aChild, int aParentWidthMeasureSpec, int aParentHeightMeasureSpec )
	{
		// The sidebar gets this view's already measured width as its limit, which is why
		// super.onMeasure must run before measureChildren.
		if( aChild == mSidebar )
		{
			int mode = MeasureSpec.getMode( aParentWidthMeasureSpec );
			int parentWidth = getMeasuredWidth();
			int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec( parentWidth, mode );
			super.measureChild( aChild, childWidthMeasureSpec, aParentHeightMeasureSpec );
		}
		else
		{
			super.measureChild( aChild, aParentWidthMeasureSpec, aParentHeightMeasureSpec );
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent( MotionEvent ev )
	{
		// touches are consumed when touch is disabled or the open content area is touched
		boolean ret = true;
		
		final int action = ev.getAction() & MotionEvent.ACTION_MASK;
		
		if( mTouchEnable )
		{
			// Intercepts for dragging only when the menu is closed or the touch is on the sidebar.
			// Otherwise ret stays true, so taps on the dimmed content reach onTouchEvent, which
			// closes the menu on release.
			if( mOpened == false || mOpened == true && isContentTouch( ev ) == false )
			{
				// Only page 0 allows the drawer gesture; on any other page every event passes to
				// the children.
				if( mDrawerMenuListener.getPageNum() != 0 )
				{
					ret = false;
				}
				else if( action == MotionEvent.ACTION_DOWN || !mIsDragging )
				{					
					switch( action )
					{
					case MotionEvent.ACTION_DOWN :
						mInitialPositionX = mLastPositionX = ev.getX();
						mLastPositionY = ev.getY();
						
						if( onDownAllowDrag( ev ) )
						{
							stopAnimation();
							mIsDragging = false;
						}
						break;

					case MotionEvent.ACTION_MOVE :
						final float currentX = ev.getX();
						final float diffX = currentX - mLastPositionX;
						final float xDiff = Math.abs( diffX );
						final float currentY = ev.getY();
						final float yDiff = Math.abs( currentY - mLastPositionY );
						// A drag needs horizontal travel past the slop that also exceeds vertical
						// travel. When closed, it must also be rightward.
						if( xDiff > mTouchSlop && xDiff > yDiff && onMoveAllowDrag( ev, diffX ) )
						{
							mIsDragging = true;
							mLastPositionX = currentX;
							mLastPositionY = currentY;
						}
						break;

					case MotionEvent.ACTION_CANCEL :
					case MotionEvent.ACTION_UP :
						// Without a drag, the sidebar snaps by position. For example, with width
						// 300 and X -100, its right edge is at 200 > 150, so it opens. When fully
						// closed, closeMenu changes nothing.
						if( mSidebar.getX() + mSidebarWidth > mSidebarWidth / 2 )
						{
							openMenu( true );
						}
						else
						{
							closeMenu( true );
						}
						break;
					}

					if( mVelocityTracker == null )
					{
						mVelocityTracker = VelocityTracker.obtain();
					}
					mVelocityTracker.addMovement( ev );
					// Returning true once dragging takes the rest of the gesture away from the
					// children.
					ret = mIsDragging;
				}
			}
		}
		
		return ret;
	}

	@Override
	public boolean onTouchEvent( MotionEvent ev )
	{
		boolean ret = false;
		
		if( mTouchEnable == false )
		{
			ret = true;
		}
		else
		{
			// Handles touches only while open or mid-drag; otherwise false lets the event fall
			// through.
			if( mOpened || mIsDragging )
			{
				final int action = ev.getAction() & MotionEvent.ACTION_MASK;
				if( mVelocityTracker == null )
				{
					mVelocityTracker = VelocityTracker.obtain();
				}
				mVelocityTracker.addMovement( ev );
				
				switch( action )
				{
				case MotionEvent.ACTION_DOWN :
					mInitialPositionX = mLastPositionX = ev.getX();
					mLastPositionY = ev.getY();
					
					if( onDownAllowDrag( ev ) )
					{
						stopAnimation();
					}
					break;

				case MotionEvent.ACTION_MOVE :
					if( !mIsDragging )
					{
						final float currentX = ev.getX();
						final float diffX = currentX - mLastPositionX;
						final float xDiff = Math.abs( diffX );
						final float currentY = ev.getY();
						final float yDiff = Math.abs( currentY - mLastPositionY );
						if( xDiff > mTouchSlop && xDiff > yDiff && onMoveAllowDrag( ev, diffX ) )
						{
							mIsDragging = true;
							// The start point is set one slop past the initial touch, so the
							// sidebar follows only the travel beyond the slop. For example,
							// initial 100, slop 16 and current 130 give a last position of 116, so
							// the first move is 14.
							mLastPositionX = ( currentX - mInitialPositionX ) > 0 ? mInitialPositionX + mTouchSlop : mInitialPositionX - mTouchSlop;
						}
					}

					if( mIsDragging )
					{
						final float currentX = ev.getX();
						final float diffx = currentX - mLastPositionX;
						mLastPositionX = currentX;
						onMoveEvent( diffx );
					}
					break;

				case MotionEvent.ACTION_CANCEL :
				case MotionEvent.ACTION_UP :
					onUpEvent( ev );
					break;
				}
				ret = true;
			}
		}
		
		return ret;
	}

	public boolean isOpened()
	{
		return mOpened;
	}

	/**
	 * True when x lies right of the sidebar's visible right edge, that is, on the content.
	 */
	private boolean isContentTouch( MotionEvent ev )
	{
		if( ev.getX() > mSidebar.getX() + mSidebarWidth )
		{
			return true;
		}
		return false;
	}
	
	private boolean onDownAllowDrag( MotionEvent ev )
	{
		// When open the sidebar X is at most 0, so any down at a positive x qualifies.
		if( mOpened == false || mOpened == true && mInitialPositionX > mSidebar.getX() )
		{
			return true;
		}
		return false;
	}

	private boolean onMoveAllowDrag( MotionEvent ev, float diffX )
	{
		if( mOpened == false && diffX > 0 || mOpened == true && mInitialPositionX >= mSidebar.getX() )
		{
			return true;
		}
		return false;
	}
	
	private void onMoveEvent( float diffx )
	{
		// Clamps the new X into [-sidebarWidth, 0]. For example, width 300, X -50 and diff +80
		// give 30, which clamps to 0 (fully open).
		setOffsetPixels( Math.min( Math.max( mSidebar.getX() + diffx, -mSidebarWidth ), 0 ) );
	}

	private void onUpEvent( MotionEvent ev )
	{
		// After a drag, the sidebar goes fully open for a positive x velocity and fully closed
		// otherwise. A plain tap on the content of an open menu closes it.
		final int currentSidebarEnd = (int) mSidebar.getX() + mSidebarWidth;
		if( mIsDragging )
		{
			// The units argument 1000 gives pixels per second, capped at the system maximum fling
			// velocity.
			mVelocityTracker.computeCurrentVelocity( 1000, mMaxVelocity );
			mLastPositionX = ev.getX();
			final int initialVelocity = (int) mVelocityTracker.getXVelocity();
			animateOffsetTo( mVelocityTracker.getXVelocity() > 0 ? 0 : -mSidebarWidth, initialVelocity, true );
		}
		else if( mOpened && ev.getX() > currentSidebarEnd )
		{
			closeMenu( true );
		}
	}

	/**
	 * Positions are compared as truncated ints, so mOpened and the listener update only when the
	 * whole-pixel X changes. Any position short of fully closed counts as opened.
	 */
	private void setOffsetPixels( float currentX )
	{
		final int oldOffset = (int) mSidebar.getX();
		final int offset = (int) currentX;

		mSidebar.setX( currentX );

		if( offset != oldOffset )
		{
			invalidate();
			mOpened = offset != -mSidebarWidth;

			if( offset == -mSidebarWidth )
			{
				mIsSidebarClosing = false;
				mDrawerMenuListener.onSidebarClosed();
			}
			else if( offset == 0 )
			{
				mDrawerMenuListener.onSidebarOpened();
			}
		}
	}

	/**
	 * Opening respects mTouchEnable, but closing does not.
	 */
	public void openMenu( boolean animate )
	{
		if( mTouchEnable )
		{
			animateOffsetTo( 0, 0, animate );
		}
	}
	
	public void closeMenu( boolean animate )
	{
		animateOffsetTo( -mSidebarWidth, 0, animate );
	}

	private void animateOffsetTo( int aPosition, int aVelocity, boolean animate )
	{
		// Ends any drag first, which recycles the velocity tracker so the next gesture starts
		// fresh.
		endDrag();

		final int startX = (int) mSidebar.getX();
		final int dx = aPosition - startX;
		if( dx == 0 || !animate )
		{
			setOffsetPixels( aPosition );
			return;
		}

		int duration;
		final int velocity = Math.abs( aVelocity );
		if( velocity > 0 )
		{
			// Takes four times the travel time at the given speed, capped at 600 ms. For example,
			// dx 300 at 1500 px/s gives 4 × 200 = 800, which becomes 600. Without a velocity, time
			// is proportional to distance: half the width takes 300 ms.
			duration = 4 * Math.round( 1000 * Math.abs( (float) dx / velocity ) );
		}
		else
		{
			duration = (int) ( MAX_ANIMATION_DURATION * Math.abs( (float) dx / mSidebarWidth ) );
		}
		duration = Math.min( duration, MAX_ANIMATION_DURATION );
		// Both branches scroll the same way and differ only in mIsSidebarClosing. setOffsetPixels
		// clears that flag when the sidebar reaches fully closed.
		if( dx > 0 )
		{
			mIsSidebarClosing = false;
			mScroller.startScroll( startX, 0, dx, 0, duration );			
		}
		else
		{
			mIsSidebarClosing = true;
			mScroller.startScroll( startX, 0, dx, 0, duration );
		}
		postAnimationInvalidate();
	}

	private final Runnable mDragRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			postAnimationInvalidate();
		}
	};

	/**
	 * Applies the Scroller's current X and reposts itself each frame until the final X is reached.
	 * It then snaps to the final X through completeAnimation. Once the scroll is finished or
	 * aborted, computeScrollOffset returns false and the method snaps at once.
	 */
	private void postAnimationInvalidate()
	{
		if( mScroller.computeScrollOffset() )
		{
			final int oldX = (int) mSidebar.getX();
			final int x = mScroller.getCurrX();

			if( x != oldX )
			{
				setOffsetPixels( x );
			}

			if( x != mScroller.getFinalX() )
			{
				postOnAnimation( mDragRunnable );
				return;
			}
		}
		completeAnimation();
	}
	
	@Override
	protected void dispatchDraw( Canvas canvas )
	{
		// The dim is drawn after the children, so it covers the content to the right of the
		// sidebar.
		super.dispatchDraw( canvas );
		final int sidebarEnd = (int) mSidebar.getX() + mSidebarWidth;
		drawDim( canvas, sidebarEnd );
	}

	private void completeAnimation()
	{
		mScroller.abortAnimation();
		final int finalX = mScroller.getFinalX();
		setOffsetPixels( finalX );
	}

	private void endDrag()
	{
		mIsDragging = false;

		if( mVelocityTracker != null )
		{
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	/**
	 * Cancels the pending frame and the scroll, leaving the sidebar wherever it currently is.
	 */
	private void stopAnimation()
	{
		removeCallbacks( mDragRunnable );
		mScroller.abortAnimation();
	}

	public void setTouchEnable( boolean enable )
	{
		mTouchEnable = enable;
	}
	
	private void drawDim( Canvas canvas, int currentSidebarEnd )
	{
		final int height = getHeight();
		final int width = getWidth();
		final int left = currentSidebarEnd;
		final int right = width;
		// For example, with width 300 and the right edge at 150, the ratio is 0.5 and the alpha is
		// 75. Fully closed gives 0; fully open gives 150.
		final float openRatio = (float) currentSidebarEnd / mSidebarWidth;

		mMenuOverlay.setBounds( left, 0, right, height );
		mMenuOverlay.setAlpha( (int)( MAX_OVERLAY_ALPHA * openRatio ) );
		mMenuOverlay.draw( canvas );
	}
	
	public boolean isSidebarClosing()
	{
		return mIsSidebarClosing;
	}
}
