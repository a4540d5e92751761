/*
 * Worker that serves one RequestMessage and replies through a finish handler with a bundle that
 * carries the original message under "req_message". Only message id 71, an album art request, is
 * handled. The Drawable it finds is put in ContentRepository under the request id, and the
 * receiver fetches it with getData.
 */
package com.sec.msc.android.common.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sec.msc.android.common.util.WebImage;
import com.sec.msc.android.common.utils.Utils;

class ContentProviderThread extends Thread {
	private static Context mContext = null;
	private RequestMessage mMessage = null;
	private Handler mFinishHandler = null;
	private boolean mCanceled;
	public static final int REMOTE_HOST = 0;
	public static final int LOCAL_HOST = 1;
	public static final int SUCCESS = 0;
	public static final int CANCELED = -1;

	public ContentProviderThread(Context context, RequestMessage msg,
			Handler finishHandler) {
		mContext = context;
		mMessage = msg;
		mFinishHandler = finishHandler;

		mCanceled = false;
	}

	public RequestMessage getRequestMessage() {
		return mMessage;
	}

	public long getRequestId() {
		return mMessage.reqId;
	}

	public void run() {
		Bundle data = null;
		Bundle b = new Bundle();
		data = mMessage.data;
		b.putParcelable("req_message", mMessage);

		// The cancel flag is checked only before the work starts; a cancelled thread still sends a
		// message, with what set to CANCELED and no response fields.
		if (!mCanceled) {
			
			try {
				switch (mMessage.messageId) {
				case 71:
					// album art image request
					if(data != null){
						int remote = data.getInt("remote");
						int itemIndex = data.getInt("item_index");
						String key = null;
						String albumName = null;
						key = data.getString("album_art_url");
						albumName = data.getString("album");
						data.getString("album_art_data");
						int imageSize = data.getInt("image_size");
						// A downloaded album art found by album name wins; the URL or file path in
						// key is used only when that lookup gives null.
						Drawable ret = Utils.getDownloadAlbumArt(albumName, false);
						if (ret == null) {
							if (remote == REMOTE_HOST) {
								if (imageSize > 0) {
									// The requested size is tried first by rewriting the size
									// suffix, for example imageSize 300 turns "a_100.jpg" into
									// "a_300.jpg"; the original key is used if that is not cached.
									String tempKey = Utils.replaceString(key,
										"_100", "_"
										+ Integer.toString(imageSize));
									ret = WebImage.getInstance().getCachedwebImage(tempKey);

									if (ret == null)
										ret = WebImage.getInstance().getCachedwebImage(key);
								} else {
									ret = WebImage.getInstance().getCachedwebImage(key);
								}
							} else {
								Bitmap bitmap = null;
								// For a local host key is a file path decoded straight into a
								// bitmap; a failed decode leaves the result null.
								bitmap = BitmapFactory.decodeFile(key);
								if (bitmap != null)
									ret = new BitmapDrawable(null, bitmap);
							}
						}

						b.putBoolean("req_cache_image", true);
						b.putInt("req_item_index", itemIndex);
						// The result is stored even when null, and the response still reports
						// true.
						ContentRepository.putData(String.valueOf(mMessage.reqId), ret);	
					    b.putBoolean("response_msg", true);
					}
					break;
				default:
					b.putBoolean("response_msg", false);
					b.putInt("error_code", ErrorCode.ERROR_INVALID_REQUEST);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				b.putBoolean("response_msg", false);
				b.putInt("error_code", ErrorCode.ERROR_UNKNOWN);
				b.putString("error_msg", "Error");
			}
		}
		
		Message msg = new Message();
		msg.what = mCanceled ? CANCELED : SUCCESS;
		msg.setData(b);
		mFinishHandler.sendMessage(msg);
	}

	public void cancel() {
		mCanceled = true;
	}

}
