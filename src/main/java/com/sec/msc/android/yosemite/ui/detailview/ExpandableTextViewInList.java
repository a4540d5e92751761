/*
 * Shows a text block beside a switch image and caps its height: when the text runs past a line
 * limit read from resources, the view shrinks to a fixed height with an end ellipsis unless it is
 * open. setText marks the content stale and requests layout. The next onMeasure pass only records
 * that, and later passes read the child's line count and choose the height.
 */
package com.sec.msc.android.yosemite.ui.detailview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.yosemite.phone.R;

public class ExpandableTextViewInList extends LinearLayout {

	private TextView mTextView;
	private ImageView mExpandableSwitch;

	private boolean mIsOpened = false;
	private boolean mExpandable = true;

	private int mTextHeight, mMaxTextViewHeight;
	private int LINECOUNT = 0;
	
	boolean isUpdated = false;

	/**
	 * The text is added before the switch, so in LinearLayout's default horizontal orientation the
	 * switch sits to its right.
	 */
	public ExpandableTextViewInList(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mTextView = new TextView(context);
		addView(mTextView);
		mExpandableSwitch = new ImageView(context);
		addView(mExpandableSwitch);
	}

	public ExpandableTextViewInList(Context context) {
		this(context, null);
	}

	public ExpandableTextViewInList(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// resize textview
		mTextView
				.setLayoutParams(new LinearLayout.LayoutParams(
						getMeasuredWidth()
								- (int) getResources()
										.getDimension(
												R.dimen.detail_expandable_switch_width),
						LinearLayout.LayoutParams.WRAP_CONTENT));

		// This is the child's height from the measure just done in super.onMeasure with its
		// previous params; an open block uses it as its full height.
		mMaxTextViewHeight = mTextView.getMeasuredHeight();
		
		
		getResources().getConfiguration();
		LINECOUNT =getResources().getInteger(R.integer.detailview_rottentomato_rownum);

		if (isUpdated) {
			// Example: with a limit of 3 and 5 lines, a closed block gets the fixed dimension
			// height plus padding, while 2 lines keep their measured height.
			if (!(mTextView.getLineCount() <= LINECOUNT)) {
				mExpandable = true;
				mExpandableSwitch.setVisibility(View.VISIBLE);
				if(mIsOpened)
					mTextHeight = mMaxTextViewHeight;
				else{
					mTextHeight = (int) getResources().getDimension(R.dimen.detail_expandable_textview_height);
					mTextView.setEllipsize(TextUtils.TruncateAt.END);
				}
			}
			else{
				mTextHeight = mTextView.getMeasuredHeight();
				if (!mExpandable) {

					mExpandableSwitch.setVisibility(View.GONE);
				}
			}
		}

		isUpdated = true;
		setMeasuredDimension(resolveSize(0, widthMeasureSpec),
				resolveSize(mTextHeight + getPaddingTop()
						+ getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	public void setText(String text) {
		mTextView.setText(text);
		isUpdated = false;
		mExpandable = false;
		requestLayout();
	}

}
