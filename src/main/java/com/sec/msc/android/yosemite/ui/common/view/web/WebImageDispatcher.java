/*
 * All instances share one static pool of two daemon threads, so at most two pictures load at once
 * and the threads never keep the process alive. Each instance posts results to the main thread
 * through its own Handler. addView sets view state directly, so it belongs on the main thread.
 */
package com.sec.msc.android.yosemite.ui.common.view.web;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.WebImage;
import com.sec.msc.android.yosemite.client.manager.cache.DrawableCacher;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Puts the picture of each WebImageView's address into the view. A picture held in memory by
 * DrawableCacher is shown at once; otherwise it is read from the disk cache or downloaded (WebImage)
 * in the background and shown on the main thread, if the view still shows that address. The
 * optional no-item image under the view is shown while there is no picture and hidden once the
 * picture is in. A loaded picture is kept in DrawableCacher's memory unless the view disabled that.
 */
public class WebImageDispatcher {

	private static final String LOG_TAG = WebImageDispatcher.class.getSimpleName();

	private static final ExecutorService mExecutor = Executors.newFixedThreadPool(2, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, LOG_TAG);
			thread.setDaemon(true);
			return thread;
		}
	});

	private Context mContext;
	/**
	 * Bound to the main looper, so results posted from pool threads run where views may be
	 * changed.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public WebImageDispatcher(Context context) {
		mContext = context;
	}

	public void addView(WebImageView webImageView) {
		addView(webImageView, null);
	}

	public void addView(final WebImageView webImageView, final ImageView noItem) {
		if (webImageView == null) {
			return;
		}
		// The address is read once and captured. When the load finishes it is compared with the
		// view's current address to detect that the view now shows something else.
		final String url = webImageView.getImageSrc();
		// The no-item image is shown first and stays visible when the address is empty or the load
		// yields nothing.
		if (noItem != null) {
			noItem.setVisibility(View.VISIBLE);
		}
		if (url == null || url.length() == 0) {
			return;
		}

		final DrawableCacher cacher = DrawableCacher.getInstance();
		// A memory hit is shown at once on the calling thread. A hit that returns null falls
		// through to a background load.
		if (cacher.isSoftCachedDrawable(url)) {
			Drawable drawable = cacher.getCachedDrawable(url);
			if (drawable != null) {
				showImage(webImageView, noItem, drawable);
				return;
			}
		}

		// A recycled view must not keep the previous address's picture while this one loads.
		webImageView.setImageDrawable(null);
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				Drawable drawable = null;
				try {
					drawable = WebImage.getInstance().getDrawableWebImage(url);
				} catch (Exception e) {
					SLog.et(LOG_TAG, "image loading failed : " + url, e);
				}
				final Drawable loaded = drawable;
				if (loaded == null) {
					return;
				}
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// The picture is cached before the address check, so a load for a view
						// that has moved on still fills the cache for later requests.
						if (webImageView.isHardCacheEnabled()) {
							cacher.putDrawable(url, loaded);
						}
						// For example, if the view was rebound from address A to B before A's
						// picture arrived, A's picture is cached but not shown.
						if (url.equals(webImageView.getImageSrc())) {
							showImage(webImageView, noItem, loaded);
						}
					}
				});
			}
		});
	}

	private void showImage(WebImageView webImageView, ImageView noItem, Drawable drawable) {
		webImageView.setImageDrawable(drawable);
		if (noItem != null) {
			noItem.setVisibility(View.INVISIBLE);
		}
	}
}
