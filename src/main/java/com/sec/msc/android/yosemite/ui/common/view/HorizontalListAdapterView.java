/*
 * Places adapter items side by side from one offset, mScrollPos, without using View scrolling.
 * Each layout pass skips items by their remembered widths, builds or reuses views only for items
 * that cross the view's width, and drops the rest. Drags from the GestureDetector and fling steps
 * from the Scroller both go through scrollByPixels, which clamps at the left end and requests a
 * new layout. onInterceptTouchEvent decides when a horizontal drag has begun and then takes the
 * events away from the children.
 */
package com.sec.msc.android.yosemite.ui.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * Horizontal list of adapter items, scrolled by dragging or flinging. Only the items in sight are
 * made, so an item at the end (a loading row) is asked for only once it scrolls into sight. A tap
 * on an item goes to the OnItemClickListener. The OnLeftOverScrollEventListener hears when a drag
 * starts, moves inside the list, ends, and when it is pulled past the left end.
 */
public class HorizontalListAdapterView extends AdapterView<ListAdapter> {

	public interface OnLeftOverScrollEventListener {
		public void onScrollStart();

		public void onScrollInside();

		public void onScrollEnd();

		public void onLeftOverScrollEvent();
	}

	private ListAdapter mAdapter;
	private OnLeftOverScrollEventListener mOnLeftOverScrollEventListener;
	/**
	 * Distance in pixels from the left end of the first item to the left edge of this view.
	 */
	private int mScrollPos = 0;
	/**
	 * Adapter position of the leftmost item in sight, set on each layout. onSingleTapUp adds a
	 * child index to it to get the tapped position.
	 */
	private int mFirstPosition = 0;
	/**
	 * Measured widths by position, filled left to right as items come into sight. Only the prefix
	 * up to the first unseen item is known, so skipping in onLayout stops where this list ends.
	 */
	private ArrayList<Integer> mItemWidths = new ArrayList<Integer>();
	private Scroller mScroller;
	private GestureDetector mGestureDetector;
	/**
	 * Distance the finger must move from the down point before a drag can start.
	 */
	private int mTouchSlop;
	private float mDownX;
	private float mDownY;
	private boolean mIsBeingDragged = false;
	/**
	 * When true, the next layout throws away every child and builds them anew. It starts true so
	 * the first layout builds from scratch.
	 */
	private boolean mDataChanged = true;
	/**
	 * The rows in sight, by adapter position.
	 */
	private SparseArray<View> mActiveViews = new SparseArray<View>();

	private DataSetObserver mDataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// The last width may belong to the loading row, which is now a data item.
			if (mItemWidths.size() > 0) {
				mItemWidths.remove(mItemWidths.size() - 1);
			}
			mDataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			// Every width is forgotten and the list returns to its start, because all items may
			// differ now.
			mItemWidths.clear();
			mScrollPos = 0;
			mDataChanged = true;
			requestLayout();
		}
	};

	public HorizontalListAdapterView(Context context) {
		super(context);
		init(context);
	}

	public HorizontalListAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HorizontalListAdapterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mGestureDetector = new GestureDetector(context, mGestureListener);
	}

	public void setOnLeftOverScrollEventListener(OnLeftOverScrollEventListener listener) {
		mOnLeftOverScrollEventListener = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The old adapter is unhooked first so its later changes no longer trigger layouts here.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
		}
		mAdapter = adapter;
		// Widths and offset belong to the old data, so both are reset before the new adapter is
		// laid out.
		mItemWidths.clear();
		mScrollPos = 0;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataSetObserver);
		}
		mDataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	public int getFirstVisiblePosition() {
		return mFirstPosition;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// An exact height is used as given. Otherwise the height is item 0's height plus vertical
		// padding, capped by an AT_MOST limit: item 120 px with padding 8 + 8 under a limit of 100
		// gives 100. With no items the height is just the padding.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			int childHeight = getPaddingTop() + getPaddingBottom();
			if (mAdapter != null && mAdapter.getCount() > 0) {
				// Item 0 is built here only to be measured and is not added as a child.
				View child = obtainView(0);
				measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				childHeight += child.getMeasuredHeight();
			}
			height = (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) ? Math.min(childHeight, height)
					: childHeight;
		}
		setMeasuredDimension(width, height);
	}

	private View obtainView(int position) {
		// convertView is always null, so the adapter inflates a new view each time; views are
		// reused only through mActiveViews.
		View child = mAdapter.getView(position, null, this);
		// Defaults to WRAP_CONTENT so measureChild and addViewInLayout always have params to read.
		if (child.getLayoutParams() == null) {
			child.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		return child;
	}

	private void measureChild(View child, int heightSpec) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		// A fixed positive width is applied exactly. WRAP_CONTENT or MATCH_PARENT, which are
		// negative values, let the item take its own width, so MATCH_PARENT does not fill the list
		// sideways.
		int widthSpec = (params.width > 0) ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(widthSpec, heightSpec);
	}

	private int getChildHeightSpec(View child) {
		int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		// MATCH_PARENT items get exactly the inner height; all others get at most that height.
		if (child.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
			return MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		return MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (mAdapter == null || mDataChanged) {
			// Rows are made again only after the data changed; otherwise the rows in sight are kept.
			removeAllViewsInLayout();
			mActiveViews.clear();
			mDataChanged = false;
			// With no adapter every child has just been removed and the view stays empty.
			if (mAdapter == null) {
				return;
			}
		}
		int count = mAdapter.getCount();
		int width = right - left;
		// Widths past the new count are dropped so neither the skip loop nor the width list
		// reaches beyond the data.
		while (mItemWidths.size() > count) {
			mItemWidths.remove(mItemWidths.size() - 1);
		}

		// Items wholly left of the view are skipped by their known widths.
		int x = 0;
		int position = 0;
		// The loop also stops at the first item of unknown width, and from there items are built
		// even if they lie left of the view. With widths 100, 100, 100 and mScrollPos 150, item 0
		// ends at 100, which is <= 150, so it is skipped. Item 1 ends at 200, so mFirstPosition is
		// 1 with x 100, and it is drawn from -50.
		while (position < count && position < mItemWidths.size() && x + mItemWidths.get(position) <= mScrollPos) {
			x += mItemWidths.get(position);
			position++;
		}
		mFirstPosition = position;

		int childTop = getPaddingTop();
		SparseArray<View> shown = new SparseArray<View>();
		// Items are placed until one would start at or past the right edge. With width 300,
		// mScrollPos 150 and 100-px items, those at x 100, 200, 300 and 400 land at -50, 50, 150
		// and 250; the one at x 500 would start at 350 and is not placed.
		while (position < count && x - mScrollPos < width) {
			// A view left from the last layout is reused and taken out of mActiveViews. Any views
			// still in that map afterwards have scrolled out and are removed below.
			View child = mActiveViews.get(position);
			if (child == null) {
				child = obtainView(position);
				addViewInLayout(child, -1, child.getLayoutParams(), true);
				// New views are measured against the current measured height. Reused views are
				// measured again only if they asked for a new layout.
				measureChild(child, getChildHeightSpec(child));
			} else {
				mActiveViews.remove(position);
				if (child.isLayoutRequested()) {
					measureChild(child, getChildHeightSpec(child));
				}
			}
			shown.put(position, child);
			int childWidth = child.getMeasuredWidth();
			// After the skip loop, position never exceeds the list size and items are visited in
			// order, so each step either updates a known width or appends the next one.
			if (position < mItemWidths.size()) {
				mItemWidths.set(position, childWidth);
			} else {
				mItemWidths.add(childWidth);
			}
			child.layout(x - mScrollPos, childTop, x - mScrollPos + childWidth, childTop + child.getMeasuredHeight());
			x += childWidth;
			position++;
		}
		for (int i = 0; i < mActiveViews.size(); i++) {
			removeViewInLayout(mActiveViews.valueAt(i));
		}
		mActiveViews = shown;
		// Children are kept in position order, so getChildAt(i) is the item at mFirstPosition + i.
		detachAllViewsFromParent();
		// SparseArray iterates in key order, so attaching in that order keeps the children sorted
		// by position.
		for (int i = 0; i < shown.size(); i++) {
			attachViewToParent(shown.valueAt(i), -1, shown.valueAt(i).getLayoutParams());
		}

		// At the right end no gap is left after the last item, unless all items fit.
		if (position == count && x - mScrollPos < width && mScrollPos > 0) {
			// The shift closes the gap but never goes below an offset of 0. Example: width 300,
			// mScrollPos 150, content ending at x 400 (250 on screen) leaves a gap of 50, so the
			// shift is 50 and mScrollPos becomes 100. When the content is shorter than the view,
			// the shift is capped at mScrollPos.
			int shift = Math.min(mScrollPos, width - (x - mScrollPos));
			mScrollPos -= shift;
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).offsetLeftAndRight(shift);
			}
			// A running fling is stopped so computeScroll does not keep pushing past the end.
			mScroller.forceFinished(true);
			// Lays out again at once, so the items that the shift brought into sight are made.
			onLayout(changed, left, top, right, bottom);
		}
	}

	/**
	 * Positive dx moves the content left, towards later items. Only the left end is clamped here;
	 * the right end is clamped in onLayout. Listeners hear onLeftOverScrollEvent when a step would
	 * go below 0 and onScrollInside otherwise, on every step including fling steps.
	 */
	private void scrollByPixels(int dx) {
		mScrollPos += dx;
		if (mScrollPos < 0) {
			mScrollPos = 0;
			mScroller.forceFinished(true);
			if (mOnLeftOverScrollEventListener != null) {
				mOnLeftOverScrollEventListener.onLeftOverScrollEvent();
			}
		} else if (mOnLeftOverScrollEventListener != null) {
			mOnLeftOverScrollEventListener.onScrollInside();
		}
		requestLayout();
	}

	@Override
	public void computeScroll() {
		// The Scroller gives an absolute position, and its difference from mScrollPos is applied
		// as a step. postInvalidate asks for another frame until the fling ends or is forced to
		// finish.
		if (mScroller.computeScrollOffset()) {
			scrollByPixels(mScroller.getCurrX() - mScrollPos);
			postInvalidate();
		}
	}

	private GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			// A touch stops any running fling so the list halts under the finger.
			mScroller.forceFinished(true);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// distanceX is the previous x minus the current x, so moving the finger left gives a
			// positive step towards later items.
			scrollByPixels((int) distanceX);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// The fling starts at mScrollPos with the opposite of the finger's velocity, bounded
			// to 0..Integer.MAX_VALUE in x and fixed at 0 in y. The right end is held back by
			// onLayout.
			mScroller.fling(mScrollPos, 0, (int) -velocityX, 0, 0, Integer.MAX_VALUE, 0, 0);
			postInvalidate();
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// Only x is checked because all children share one row; a tap beyond the last item
			// matches no child.
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
					int position = mFirstPosition + i;
					performItemClick(child, position, mAdapter.getItemId(position));
					break;
				}
			}
			return true;
		}
	};

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only DOWN and MOVE are watched. A move past the slop that is wider than it is tall makes
		// this return true, and later events go to onTouchEvent instead of the children.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mIsBeingDragged = false;
			// The down is fed to the detector here so it has a start point even when a child takes
			// the touch and onTouchEvent never sees the down.
			mGestureDetector.onTouchEvent(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - mDownX);
			if (!mIsBeingDragged && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
				startDrag();
			}
			break;
		}
		return mIsBeingDragged;
	}

	private void startDrag() {
		mIsBeingDragged = true;
		// Ancestors are asked not to intercept the rest of this gesture.
		getParent().requestDisallowInterceptTouchEvent(true);
		if (mOnLeftOverScrollEventListener != null) {
			mOnLeftOverScrollEventListener.onScrollStart();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Covers touches no child took. Unlike the intercept test, only the horizontal slop is
		// checked here.
		if (ev.getAction() == MotionEvent.ACTION_MOVE && !mIsBeingDragged && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
			startDrag();
		}
		boolean handled = mGestureDetector.onTouchEvent(ev);
		// onScrollEnd is sent only for a gesture that became a drag, while the drag flag is
		// cleared on every up or cancel.
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			if (mIsBeingDragged && mOnLeftOverScrollEventListener != null) {
				mOnLeftOverScrollEventListener.onScrollEnd();
			}
			mIsBeingDragged = false;
		}
		return handled || super.onTouchEvent(ev);
	}
}
