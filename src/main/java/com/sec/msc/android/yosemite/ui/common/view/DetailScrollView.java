/*
 * Feeds every touch to a GestureDetector before normal dispatch, so horizontal gestures can change
 * episodes through DetailviewActivity while vertical scrolling stays with ScrollView. Gestures are
 * read only after setDetailview has been called. The flicking flag, set from outside, gates both
 * the arrow display and the fling.
 */
package com.sec.msc.android.yosemite.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.sec.msc.android.yosemite.ui.detailview.DetailviewActivity;

/**
 * Vertical scroll view of the detail screen. While the detail screen has set it for flicking (a
 * finger is down on the title's info area), a horizontal fling moves to the next episode (flick to
 * the left) or the previous one (flick to the right), when the detail screen allows that
 * direction. A horizontal drag shows the arrows of the allowed directions.
 */
public class DetailScrollView extends ScrollView {

	/**
	 * Set by setDetailview. While it is null, dispatchTouchEvent skips the detector, so the
	 * listener below never calls through a null reference.
	 */
	private DetailviewActivity mDetailview;
	private boolean mIsForFlicking = false;
	private GestureDetector mGestureDetector;

	public DetailScrollView(Context context) {
		super(context);
		init(context);
	}

	public DetailScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DetailScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX and distanceY are the movement since the last scroll event, and a step
				// counts as horizontal only when its x part is larger. For example, distanceX 12
				// with distanceY 5 shows the arrows, while 5 with 12 does not.
				if (mIsForFlicking && Math.abs(distanceX) > Math.abs(distanceY)) {
					mDetailview.changeArrowVisibility();
				}
				// Returns false so the step is not treated as consumed; ScrollView still gets the
				// event through super.dispatchTouchEvent.
				return false;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (mIsForFlicking && Math.abs(velocityX) > Math.abs(velocityY)) {
					// A negative x velocity means the finger moved left. For example, velocityX
					// -900 with velocityY 200 is a left flick and is passed on as true.
					boolean isLeftFlicking = velocityX < 0;
					if (mDetailview.isAvailableFlicking(isLeftFlicking)) {
						mDetailview.goToPrevOrNextEpisode(isLeftFlicking);
						return true;
					}
				}
				return false;
			}
		});
	}

	public void setDetailview(DetailviewActivity detailview) {
		mDetailview = detailview;
	}

	public void setForFlicking(boolean isForFlicking) {
		mIsForFlicking = isForFlicking;
	}

	/**
	 * The gesture is read before the children see the event, because the info area's touch
	 * listener clears the flicking flag on ACTION_UP.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mDetailview != null) {
			// The detector's result is ignored, so every event still reaches the ScrollView and
			// its children.
			mGestureDetector.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}
}
