/*
 * Shows a modal loading dialog with a rotating image, and finishes the hosting activity when the
 * dialog is cancelled.
 */
package com.sec.msc.android.yosemite.ui.common.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.sec.yosemite.phone.R;

public class ProgressPopup extends Dialog {
	private Context context = null;

	public ProgressPopup(Context context, int theme) {
		super(context, theme);
		setCanceledOnTouchOutside(false);
		this.context = context;
	}

	/**
	 * With isDim false the window behind is not darkened; in both constructors a touch outside
	 * never cancels the dialog.
	 */
	public ProgressPopup(Context context, int theme, boolean isDim) {
		super(context, theme);
		setCanceledOnTouchOutside(false);
		this.context = context;
		if (!isDim) {
			this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
	}

	public void show() {
		final int layoutId = R.layout.common_layout_progress_popup;
		// The content and the animation are set on every show, so the spinner restarts each time
		// the dialog is shown.
		setContentView(layoutId);

		ImageView progress = (ImageView) findViewById(com.samsung.videohub.R.id.progress);
		setAnimation(progress);

		// The cancel listener casts context to Activity, so context must be one or cancelling
		// throws ClassCastException; cancelling closes the whole screen.
		this.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				((Activity) context).finish();
			}
		});

		super.show();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	public void setAnimation(ImageView imageView) {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.common_animation_thumbnail_loading_rotate);
		imageView.startAnimation(animation);
	}
}
