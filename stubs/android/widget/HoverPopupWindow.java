// Stand-in for the vendor framework's android.widget.HoverPopupWindow (the pen/finger hover popup
// a View shows on devices with the "com.sec.feature.hovering_ui" feature). Only the members the
// store library calls; it keeps what it is given and shows nothing.
package android.widget;

import android.view.View;

public class HoverPopupWindow {

	public interface HoverPopupListener {
		boolean onSetContentView(View hostView, HoverPopupWindow hpw);
	}

	private HoverPopupListener mListener;
	private View mContent;
	private int mOffsetX;
	private int mOffsetY;
	private int mGravity;
	private int mAnimationStyle;

	public void setHoverPopupListener(HoverPopupListener listener) {
		mListener = listener;
	}

	public void setContent(View content) {
		mContent = content;
	}

	public void setPopupPosOffset(int x, int y) {
		mOffsetX = x;
		mOffsetY = y;
	}

	public void setPopupGravity(int gravity) {
		mGravity = gravity;
	}

	public void setAnimationStyle(int animationStyle) {
		mAnimationStyle = animationStyle;
	}
}
