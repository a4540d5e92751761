/*
 * On an SStream broadcast, runs the app's SplashTask initialization and, when it reports one of
 * the accepted result codes, subscribes a main-looper event handler to DataLoadingManager and
 * requests "tvShows" promotions. The first event that handler receives unsubscribes it, then a
 * metadata result goes to parseResponseMetaData, which clears this app's stories from the feed and
 * adds one story per promotion through FlipBoadOperator. subscribeDataLodingManager must run
 * before retriveMetaData, because the request uses the manager and handle id it stores. Request
 * ids combine a per-instance counter with the function and subcategory.
 */
package com.sec.android.yosemite.client.manager.deeplink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingEventHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.ParcMessage;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICommonParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IPromotions;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.MetaDataBase;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PromotionMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PromotionProduct;
import com.sec.msc.android.yosemite.infrastructure.initialize.SplashTask;
import com.sec.yosemite.common.R;

import java.util.List;

public class SStreamReceiver extends BroadcastReceiver {
	private static final String TAG = "SStreamReceiver";

	private static final String REQUEST_ID_DELIMITER = "<>";

	private DataLoadingManager mDataLoadingManager = null;

	private DataLoadingEventHandler mDataLoadingEventHandler = null;

	private String mDataLoadingManagerHandleId = null;

	/**
	 * Per-instance counter starting at 100000, advanced once per request inside the synchronized
	 * retriveMetaData.
	 */
	private int REQUEST_ID_SEQUENCE = 100000;

	@Override
	public void onReceive(Context context, Intent intent) {

		SLog.d(TAG, "Sstream Boardcast received");

		SplashTask.getInstance().execute(YosemiteApplication.getInstance(), new Intent(), new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				SLog.d(TAG, "startAppInitialize : msg.what = " + msg.what);
				// SplashTask result codes that continue with the promotion request
				if (msg.what == 1 || msg.what == 2 || msg.what == 9 || msg.what == 3) {
					// Subscribing first sets mDataLoadingManager and the handle id, which
					// retriveMetaData needs when requestPromotionList reaches it.
					subscribeDataLodingManager();
					requestPromotionList("tvShows");
				} else if (msg.what == 2) {
					SLog.d(TAG, "SplashTask.MSG_LOADING_FAIL. ");
				} else {
					SLog.d(TAG, "SplashTask was not successed. ");
				}
			}
		}, true);
		
		SLog.d(TAG, "onReceive was complted. ");
	}


	/**
	 * Request promotion ({@link IPromotions}) data.
	 * 
	 * @param subFunction
	 */
	private void requestPromotionList(String subFunction) {
		SLog.d(TAG, "requestPromotionList");
		IRequestArgument arg = null;
		ICommonParameter param = null;

		param = DataLoadingManager.createParamPromotions();
		((IPromotions) param).setSubcategory(subFunction);
		arg = new RequestArgument();
		// parseResponseMetaData acts only when the response's main category equals this same
		// function string.
		arg.setFunction("FUNCTION_PROMOTIONS");
		arg.setHttpMethod("GET");
		arg.setmRequestType("MetaData Only");

		retriveMetaData(arg, param);
	}

	/******************************************************************************
	 * Data Loading Manager
	 *****************************************************************************/

	/**
	 * subscribe to data loading manager.
	 */
	private void subscribeDataLodingManager() {
		// Data Loading Manager
		mDataLoadingManager = DataLoadingManager.getInstance(YosemiteApplication.getInstance());

		// Data Handler Loading Event
		dataLoadingEventHandle();

		// The same handle id is later used to unsubscribe and is stamped on each request as its
		// messenger id.
		mDataLoadingManagerHandleId = mDataLoadingManager
				.makeUniqueHandleId("com.sec.msc.android.common.uitlsEVENT_HANDLER_ID_COMMON");
		mDataLoadingManager.subscribeControlHandleEvent("com.sec.msc.android.common.uitlsEVENT_HANDLER_SUBSCRIBE", null,
				mDataLoadingEventHandler, mDataLoadingManagerHandleId);
	}

	/**
	 * handleEventMessage calls this before inspecting the event, so the subscription ends with the
	 * first message of any type.
	 */
	private void unsubscribeDataLoadingManager() {
		mDataLoadingManager.unsubscribeControlHandleEvent("com.sec.msc.android.common.uitlsEVENT_HANDLER_UNSUBSCRIBE", null,
				mDataLoadingManagerHandleId);
	}

	/**
	 * Data Loading Handle event
	 */
	private void dataLoadingEventHandle() {
		mDataLoadingEventHandler = new DataLoadingEventHandler(Looper.getMainLooper()) {
			@Override
			public void handleEventMessage(ParcMessage cvm) {
				unsubscribeDataLoadingManager();
				if (cvm != null) {
					int type = cvm.getMsgType();
					// The request id is read only for logging; the bundle is assumed non-null.
					String requestId = cvm.getBundle().getString("request_id");
					SLog.d(TAG, requestId + "");

					switch (type) {

					// Only message type 3 is handled; other types are ignored after the
					// unsubscribe has already happened.
					case 3:
						if (cvm.getEventID().equals("MSG_EVENT_ID_RESULT_META_DATA")) {
							IResponseInfo responseInfo = (IResponseInfo) cvm.getObject();
							if (responseInfo != null) {
								try {
									MetaDataBase metaDataBase = responseInfo.getMetaDatabase();

									if (metaDataBase != null) {
										// A non-numeric result code throws NumberFormatException,
										// which the catch below logs; parsing of the response
										// continues either way.
										int errorCode = Integer.parseInt(metaDataBase.getResultCode());
										if (errorCode != 0) {
											SLog.d(TAG, "data loading manager return error code : " + errorCode);
										}
									} else {
										SLog.w(TAG, "metaDataBase is null");
									}
								} catch (Exception e) {
									SLog.et(TAG, e.getMessage(), e);
								}

								// The main category and subcategory are passed on as function and
								// subFunction.
								parseResponseMetaData(responseInfo, responseInfo.getMainCategory(),
										responseInfo.getSubCategory());

								SLog.d(TAG, "requestMap try to update " + requestId);
							} else {
								// Null arguments make parseResponseMetaData do nothing, so these
								// paths only end the request.
								parseResponseMetaData(null, null, null);
							}
						} else {
							parseResponseMetaData(null, null, null);
						}
						break;

					default:
						break;
					}
				}
			};
		};

	}

	/**
	 * Adds the received promotions to FlipBoard.
	 * 
	 * @param responseInfo
	 * @param function
	 */
	protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {
		if (responseInfo != null) {
			Log.d(TAG, responseInfo.toString());

			// function must be non-null here, since equals is called on it whenever responseInfo
			// is non-null.
			if (function.equals("FUNCTION_PROMOTIONS")) {

				PromotionMetaData promotionMetaData = responseInfo.getPromotionMetaDataInc();
				String resultcode = promotionMetaData.getResultCode();
				// Only result code "0" continues; a null code logs nothing, and any other code
				// logs the code and message.
				if (resultcode == null || !resultcode.equals("0")) {
					if (resultcode != null) {
						String resultMessage = promotionMetaData.getResultMessage();
						SLog.d(TAG, "FUNCTION_PROMOTIONS : ErrorCode" + resultcode + "Message : " + resultMessage);
					}
				} else {
					// A total count of "0" skips everything, and the list must also be non-empty,
					// so an empty result leaves existing stories on the feed.
					if (!promotionMetaData.getTotalCount().equals("0")) {
						SLog.d(TAG, "requestPromotionList");
						List<PromotionProduct> pProductList = promotionMetaData.getPromotionProductList();
						if ((pProductList != null) && (pProductList.size() > 0)) {
							// Deleting all stories before adding makes the feed hold exactly the
							// promotions from this response.
							FlipBoadOperator.deleteAllStoriesClicked(YosemiteApplication.getInstance());
							SLog.d(TAG, "DelteAll FlipBoard item ");
							for (PromotionProduct product : pProductList) {
								String url = product.getPromotionImageUrl();
								// Each story gets width and height 0, the app name as author,
								// empty descriptions, and the product's last refreshed date as its
								// banner time.
								FlipBoadOperator.addStoryItem(YosemiteApplication.getInstance(), url, 0, 0, YosemiteApplication.getInstance().getString(R.string.app_name), product.getPromotionTitle(),
									"","",product.getPromotionId(), product.getmLastRefreshedDate());
								
								SLog.d(TAG, "add FlipBoard item : " + product.getPromotionTitle());
							}
						}
					}

				}
			}
		}
	}

	/**
	 * Retrieve a metadata .
	 */
	protected synchronized void retriveMetaData(IRequestArgument arg, ICommonParameter param) {
		// The messenger id is the handle id from subscribeDataLodingManager and is null if that
		// has not run.
		arg.setMessengerId(mDataLoadingManagerHandleId);
		String function = arg.getFunction();
		String subFunction = param.getSubcategory();
		// The first call with "tvShows" gives "100000<>FUNCTION_PROMOTIONS<>tvShows"; a null
		// subcategory omits the last part, giving for example "100001<>FUNCTION_PROMOTIONS".
		String requestId = "" + (REQUEST_ID_SEQUENCE++) + REQUEST_ID_DELIMITER + function
				+ (subFunction != null ? REQUEST_ID_DELIMITER + subFunction : "");

		arg.setRequestId(requestId);
		mDataLoadingManager.retrieveMetaData(arg, param);
	}

}
