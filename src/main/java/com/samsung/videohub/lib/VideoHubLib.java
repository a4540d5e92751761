/*
 * Acts as a single process-wide front end between the app's screens and the background
 * content-provider, download and DRM services. On construction it registers broadcast receivers
 * and then runs a startup sequence. A ready broadcast triggers message 201 for region and store
 * settings plus the server clock. If the device clock agrees with the server, message 202 fetches
 * store data, and a successful reply marks loading finished. Public request methods check that
 * state and the clock flag, then return either a negative code or the id of a message sent to the
 * service. Replies arrive later as broadcasts, are matched to stored request ids, and are
 * re-broadcast to the UI; cancel() tears everything down.
 */
package com.samsung.videohub.lib;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PowerManager;

import com.samsung.videohub.R;
import com.samsung.videohub.common.CommonStructure;
import com.samsung.videohub.common.CompareDatabase;
import com.samsung.videohub.common.PlayerControl;
import com.samsung.videohub.common.UnifiedBilling;
import com.samsung.videohub.common.UnifiedGiftCard;
import com.samsung.videohub.common.Utils;
import com.samsung.videohub.config.ConfigManager;
import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.samsung.videohub.contentProvider.ContentProviderHelper;
import com.samsung.videohub.contentProvider.ContentProviderService;
import com.samsung.videohub.contentProvider.ContentRepository;
import com.samsung.videohub.contentProvider.RequestMessage;
import com.samsung.videohub.database.MHDatabaseController;
import com.samsung.videohub.download.DownloadHelper;
import com.samsung.videohub.download.DownloadInfo;
import com.samsung.videohub.download.DownloadService;
import com.samsung.videohub.drm.DrmManager;
import com.samsung.videohub.lib.activity.PurchaseFlowKor;
import com.belvolio.billingup.client.UnifiedPayment;
import com.belvolio.billingup.client.requestparam.GiftCardData;
import com.belvolio.billingup.client.requestparam.UnifiedPaymentData;
import com.belvolio.billingup.client.util.UnifiedPaymentException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Only one instance is meant to exist, built by initVideoHub and dropped by cancel(). Its fields
 * hold the startup progress that every request method reads, so all callers share one view of
 * whether the server data and the clock check are done.
 */
public class VideoHubLib
{

	/**
	 * Bundle keys used by sendResultBroadCast and sendCheckTimeBroadCast; listeners must read the
	 * extras under exactly these spellings.
	 */
	public final static String RESPONE_POSITION = "respone_position";
	public final static String RESPONE_RESULT = "respone_result";
	public final static String RESPONE_STATE = "respone_state";
	public final static String RESPONE_ERROR_CODE = "respone_error_code";
	public final static String RESPONE_ERROR_MSG = "respone_error_msg";
	/**
	 * Values stored under RESPONE_STATE that tell a listener what kind of result a broadcast
	 * carries, for example RESPONE_CHECK_TIME for a clock mismatch or RESPONE_NOT_SUPPORT_COUNTRY
	 * for result code 2004.
	 */
	public static final int RESPONE_NONE = 0;
	public static final int RESPONE_ERROR = 1;
	public static final int RESPONE_NOTIMESSAGE = 2;
	public static final int RESPONE_CLIENTMESSAGE = 3;
	public static final int RESPONE_CHECK_TIME = 4;
	public static final int RESPONE_NOT_AVAILABLE_NETWORK = 5;
	public static final int RESPONE_DE_AUTHORIZED_REMOVE_DEVICE = 6;
	public static final int RESPONE_VOUCHER = 7;
	public static final int RESPONE_NOT_SUPPORT_COUNTRY = 8;
    /**
     * Values stored under RESPONE_POSITION that name the stage which produced the broadcast. The
     * successful store-data broadcast sends MSG_RESULT as its state with the literal 2, equal to
     * STORE_DATA, as its position.
     */
    public static final int MSG_RESULT = 0;
    public static final int LOCATION_CHECK = 1;
    public static final int STORE_DATA = 2;
    public static final int CHECK_TIME = 3;
    public static final int DE_AUTHORIZED = 4;
    public static final int REMOVE_SUCESS = 1;
    public static final int REMOVE_FAIL = 2;
    public static final int REMOVE_INCORRECT_TIME = 3;
    /**
     * Return values of the request methods when no message is sent. Callers must compare the
     * returned long against these negative codes before treating it as a request id.
     * NEED_REQUEST_DATA means startup data is not loaded yet, and INCORRECT_TIME means the clock
     * check has not passed.
     */
    public static final long SUCCESS = 0;
    public static final long ERROR1 = -1;
    public static final long NEED_TO_SIGNIN = -1000;
    public static final long INCORRECT_TIME = -1001;
    public static final long NEED_REQUEST_DATA = -1002;
    public static final long NOT_SERVICE_READY = -1003;

    public static final String KEY_DEVICE_REMOVE_USER_LIST = "device_remove_user_list";
    /**
     * Action of every result broadcast built by sendResultBroadCast and sendCheckTimeBroadCast. It
     * is not final, so a reassignment changes where later results are delivered.
     */
    public static String CONTENT_PROVIDER_RESULT_RESPONSE = "com.samsung.videohub.RESPONSE";
    public static String DOWNLOAD_RESULT_RESPONE = "com.samsung.videohub.DOWNLOAD_RESPONE";


    /**
     * Set by setNotificationPendignIntentClass and left public so other code can read them; they
     * stay null until that method runs.
     */
    public String mClassName;
	public String mPakageName;

	private boolean mNotFirstLocationCheck = false;

	/**
	 * Moves to Server_Data_LoadFinish only when the store-data reply succeeds. The ready broadcast
	 * and every startup failure path put it back to Server_Data_None, and all server request
	 * methods refuse to send while it is not finished.
	 */
	private ServerDataState mServerLoadState = ServerDataState.Server_Data_None;
	/**
	 * True only after a server time reply matched the device clock. Request methods return
	 * INCORRECT_TIME while it is false, and a time change or reconnect clears it before a new
	 * check.
	 */
	private boolean mIsCheckedCurrentTime = false;
	private boolean mLocationCheck = false;
	/**
	 * Set while a 201 startup request is outstanding so the request methods do not send a second
	 * one. Every startup failure path clears it so the next request call can restart startup.
	 */
	private boolean mRequestInitData = false;
	/**
	 * Kept current by mScreenReceiver and seeded from PowerManager in the constructor. A system
	 * time change is acted on only while it is true.
	 */
	public boolean bScreenOn = true;
	/**
	 * Records that a time change happened while the network could not be used. The connectivity
	 * branch of the receiver consumes it and sends the deferred time check once the device is
	 * connected.
	 */
	private boolean mRequestServerTime = false;
    public CommonStructure.StoreList mStoreList;
    private static VideoHubLib mInstance = null;
	/**
	 * Ids of the latest request of each kind. Replies are matched against them through
	 * checkReqestId, so overwriting an id makes any later reply to the earlier request fall
	 * through unhandled.
	 */
	private long mRequestIdLocationCheck;
	private long mRequestIdStoreData;
	private long mRequestCheckTime;
	private long mRequestIdDeviceLeaveDomainsHardening;
	private long mRequestIdDeviceRejoinDomainsHardening;
	private long mRequestIdRemoveDevices;
	private Context mContext;
	private CommonStructure.RegionsStoreUrl mRegionsStoreUrl = null;
	private CommonStructure.MediaHubDataInfo mMediaHubDataInfo = null;
	/**
	 * Copied from the store data only when the device status is "02". mDeviceOldUserId is then
	 * sent with every domain leave, rejoin and remove-devices request.
	 */
	private String mDeviceStatus = null;
	private String mDeviceOldUserId = null;
	/**
	 * Records which DRM domain call was last started, so the DRM EVENT_PROCESSED broadcast knows
	 * which step comes next; it is reset to NONE after each such event.
	 */
	private DomainState mDomainState = DomainState.DOMAIN_STATE_NONE;
	/**
	 * Number of rejoin retries still allowed. Each processed rejoin event while it is above zero
	 * decrements it and sends another leave request; at zero a sign-in-again result is broadcast
	 * instead.
	 */
	private int mRetcount = 3;
	ContentProviderHelper mContentProviderHelper;
	ContentProviderBase base;
	private DownloadHelper mDownloadHelper;
	public MHDatabaseController mDBController;

	/**
	 * Tracks screen on and off into bScreenOn; any other action is ignored.
	 */
	private BroadcastReceiver mScreenReceiver = new BroadcastReceiver()
	{
		public void onReceive(Context context, Intent intent)
		{
			if (intent != null)
			{
				String action = intent.getAction();
				if (action.equals(Intent.ACTION_SCREEN_ON))
				{
					bScreenOn = true;
				}
				else if (action.equals(Intent.ACTION_SCREEN_OFF))
				{
					bScreenOn = false;
				}
			}
		}
	};

	/**
	 * Central state machine for the startup sequence, the clock check, the DRM domain sequence and
	 * network changes. It dispatches on the intent action; for service replies it then dispatches
	 * on which stored request id the reply matches.
	 */
	private BroadcastReceiver mContentReceiver = new BroadcastReceiver()
	{
		public void onReceive(Context context, Intent intent)
		{
			if (intent != null)
			{
				String action = intent.getAction();
				if (action != null)
				{
					// The content-provider service became ready, so startup begins again from the
					// region and store request, whatever state it was in before.
					if (action.equals("com.samsung.videohub.contentProvider.READY"))
					{
						mServerLoadState = ServerDataState.Server_Data_None;
						if(mContentProviderHelper != null ) {
							mRequestInitData = true;
							// The reply to this 201 message is handled by the
							// mRequestIdLocationCheck branch below. mRequestInitData is set first
							// so request methods called meanwhile do not send a duplicate.
							mRequestIdLocationCheck = mContentProviderHelper.sendMessage(201, null);
						}

						// Both flags are reset so request methods wait for the fresh clock check
						// instead of relying on an earlier one.
						mIsCheckedCurrentTime = false;
						mNotFirstLocationCheck = true;

					}
					else if (action.equals("com.samsung.videohub.contentProvider.RESPONSE"))
					{
						// A reply with no extras, or one arriving before the helper exists, is
						// dropped without any broadcast.
						Bundle b = intent.getExtras();
						if (b != null && mContentProviderHelper != null)
						{
							RequestMessage reqMessage = mContentProviderHelper.getRequestMessage(b);
							// A false response_msg flag is treated as a transport-level failure
							// for any request. The service's error_code and error_msg are
							// forwarded with position MSG_RESULT, and startup may be restarted by
							// the next request call.
							if (!b.getBoolean("response_msg"))
							{
								mRequestInitData = false;
								int errorCode = b.getInt("error_code");
								String errorMsg = b.getString("error_msg");
								sendResultBroadCast(RESPONE_ERROR, MSG_RESULT, errorCode, errorMsg, false);
							}
							else
							{
								// Each branch handles a reply only if it matches the id of the
								// latest request of its kind. Replies for requests this class did
								// not send, or for ones since replaced, pass every check and are
								// ignored here.
								if (mContentProviderHelper.checkReqestId(reqMessage, mRequestIdLocationCheck))
								{
									try
									{
										// The reply object is fetched from ContentRepository by
										// request id and cast to the expected type. A
										// ClassCastException is caught below and the 201 request
										// is sent again.
										mRegionsStoreUrl = (CommonStructure.RegionsStoreUrl) ContentRepository.getData(reqMessage.reqId);
										if (mRegionsStoreUrl != null)
										{
											// Result code 0 is success, 2004 produces the
											// not-supported-country broadcast, and any other code
											// falls to the generic client-message branch.
											if (mRegionsStoreUrl.mResultCode == 0)
											{
												// The display times are cleared on success so only a
												// clock mismatch, which fills them below, leaves
												// values behind.
												mRegionsStoreUrl.svTime = null;
												mRegionsStoreUrl.myTime = null;
												// Language code and rating level go into the shared
												// base before store data is requested, so later
												// requests carry them.
												base.setLanguageCode(Utils.getLanguageCode(mContext, mRegionsStoreUrl.mLanguageList));
												base.setRatingLevel(mRegionsStoreUrl.mRatingLevel);


												// A current-time string shorter than 14 characters
												// is treated as invalid; startup then stops with an
												// invalid-time error and DRM setup is skipped.
												if (mRegionsStoreUrl.mCurrentTime != null && mRegionsStoreUrl.mCurrentTime.length() >= 14)
												{
													// Trailer settings are saved to the key/value store.
													// The popup flag defaults to "N" and the popup
													// message defaults to the charge_for_trailer_view
													// string when the server sends nothing.
													Utils.insertVideoHubData(mContext, "trailer_download_network", mRegionsStoreUrl.mTrailerDownloadNetwork);
													if(mRegionsStoreUrl.mTrailerPopupYn != null && !mRegionsStoreUrl.mTrailerPopupYn.isEmpty( ) ) {
														Utils.insertVideoHubData( mContext, "trailer_popup_yn", mRegionsStoreUrl.mTrailerPopupYn );
													}
													else {
														Utils.insertVideoHubData( mContext, "trailer_popup_yn", "N" );
													}

													if(mRegionsStoreUrl.mTrailerPopupMessage != null && !mRegionsStoreUrl.mTrailerPopupMessage.isEmpty( ) ) {
														Utils.insertVideoHubData(mContext, "trailer_popup_msg", mRegionsStoreUrl.mTrailerPopupMessage);
													}
													else {
														Utils.insertVideoHubData(mContext, "trailer_popup_msg", context.getString(R.string.charge_for_trailer_view));
													}


													// The server time is converted and compared with the
													// device clock through
													// Utils.checkServerAndDeviceTime. On agreement the
													// clock flag is set, the server time is saved, and
													// the download UI is told to refresh. Notice and
													// voucher broadcasts are sent, and only then is
													// store data requested.
													Date myDate = new Date();
													Date svDate = Utils.convertCurrentToGMT(mRegionsStoreUrl.mCurrentTime);
													if (Utils.checkServerAndDeviceTime(myDate, svDate))
													{
														mIsCheckedCurrentTime = true;
														Utils.setServerAndDeviceTime(mContext, svDate);
														context.sendBroadcast( new Intent( "com.samsung.videohub.download.ACTION_DOWNLOAD_UI_UPDATE" ) );
														
														// Both notice and voucher broadcasts carry result
														// true, because startup continues after them.
														if (mRegionsStoreUrl.mNoticeMessage != null && !mRegionsStoreUrl.mNoticeMessage.equals(""))
														{
															sendResultBroadCast(RESPONE_NOTIMESSAGE, LOCATION_CHECK, -1, mRegionsStoreUrl.mNoticeMessage, true);
														}
														
														if("Y".equals(mRegionsStoreUrl.mVoucherAvailableYn))
														{
															sendResultBroadCast( RESPONE_VOUCHER, LOCATION_CHECK, -1, mRegionsStoreUrl.mClientMessage, true );
														}
														
														// Second startup stage; its reply is handled by the
														// mRequestIdStoreData branch, and mRequestInitData
														// stays true until that reply or a failure.
														mRequestIdStoreData = mContentProviderHelper.sendMessage(202, null);

													}
													else
													{
														// On a clock mismatch both times are formatted for
														// display. The offset label comes from the "Z"
														// pattern: for example "+0900" gives "+09", then
														// ":", then "00", so the label reads "+09:00" after
														// the gmt string resource prefix.
														SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
														mRegionsStoreUrl.myTime = df.format(myDate).toString();
														mRegionsStoreUrl.svTime = df.format(svDate).toString();
														SimpleDateFormat df1 = new SimpleDateFormat("Z");
														mRegionsStoreUrl.myGMT = context.getText(R.string.gmt) + df1.format(myDate).toString().substring(0, 3) + ":" + df1.format(myDate).toString().substring(3, 5);
														// Startup halts here, so store data is never
														// requested. The UI gets a RESPONE_CHECK_TIME
														// broadcast with the device offset and server time,
														// and any running download is cancelled.
														mRequestInitData = false;
														sendCheckTimeBroadCast(RESPONE_CHECK_TIME, LOCATION_CHECK, mRegionsStoreUrl.myGMT, mRegionsStoreUrl.svTime);
														if (mDownloadHelper != null && mDownloadHelper.isExistRunningThread())
														{
															mDownloadHelper.cancelAllDownload();
														}
													}
													// DRM setup runs whenever the time string is valid,
													// whether or not the clocks agreed.
													DrmManager.createDrm(mContext);
												}
												else
												{
													mRequestInitData = false;
													sendResultBroadCast(RESPONE_ERROR, LOCATION_CHECK, -1, context.getText(R.string.invalid_time).toString(), false);
												}
											}
											else if( mRegionsStoreUrl.mResultCode == 2004)
											{
                                                // The not-supported-country case ends startup. The
                                                // server result code is forwarded as the error code
                                                // and the state is not reset here.
                                                mRequestInitData = false;
                                                
                                                sendResultBroadCast( RESPONE_NOT_SUPPORT_COUNTRY, LOCATION_CHECK, mRegionsStoreUrl.mResultCode, context.getText(R.string.not_support_country_message).toString(), false);
											}
											else
											{
												// A non-empty notice message takes priority and is
												// sent as a plain error. Otherwise the server's
												// client message is sent with its result code so the
												// UI can show it.
												mServerLoadState = ServerDataState.Server_Data_None;
												mRequestInitData = false;
												
												if (mRegionsStoreUrl.mNoticeMessage != null && !mRegionsStoreUrl.mNoticeMessage.equals(""))
												{
													sendResultBroadCast(RESPONE_ERROR, LOCATION_CHECK, -1, mRegionsStoreUrl.mNoticeMessage, false);
												}
												else
												{
													sendResultBroadCast(RESPONE_CLIENTMESSAGE, LOCATION_CHECK, mRegionsStoreUrl.mResultCode, mRegionsStoreUrl.mClientMessage, false);
												}
											}
										}
										else
										{
											// A missing reply object is reported as a
											// could-not-find-server error at the location-check
											// position.
											mServerLoadState = ServerDataState.Server_Data_None;
											mRequestInitData = false;
											sendResultBroadCast(RESPONE_ERROR, LOCATION_CHECK, -1, mContext.getText(R.string.could_not_find_server_videohub).toString(), false);
										}
									}
									catch (ClassCastException e)
									{
										// mRequestInitData stays true, so the resent request keeps
										// blocking duplicate startup requests.
										mRequestIdLocationCheck = mContentProviderHelper.sendMessage(201, null);
									}
								}
								else if (mContentProviderHelper.checkReqestId(reqMessage, mRequestIdStoreData))
								{
									try
									{
										// The store data is accepted only when the earlier region
										// reply is also present; otherwise it is reported as a
										// could-not-find-server error.
										mMediaHubDataInfo = (CommonStructure.MediaHubDataInfo) ContentRepository.getData(reqMessage.reqId);
										if (mRegionsStoreUrl != null && mMediaHubDataInfo != null )
										{
											if (mMediaHubDataInfo.mResultCode == 0)
											{

                                                // From here on the request methods pass their first
                                                // check; they still need mIsCheckedCurrentTime,
                                                // which the 201 branch set before sending 202.
                                                mServerLoadState = ServerDataState.Server_Data_LoadFinish;
                                                base.getPurchaseLockState();

                                                Bundle deviceStatus = new Bundle();
                                                deviceStatus.putString( "device_status", mMediaHubDataInfo.mDeviceStatus);
                                                deviceStatus.putString( "device_old_user_id", mMediaHubDataInfo.mDeviceOldUserId );
												
                                                // Device status "02" clears the signed-in user id
                                                // and remembers the old user id. It then starts the
                                                // domain sequence with a leave request using method
                                                // "02", whose reply is handled in the
                                                // mRequestIdDeviceLeaveDomainsHardening branch.
                                                if (mMediaHubDataInfo.mDeviceStatus.equals( "02" ))
                                                {
                                                    base.setUserId(null);
                                                    mDeviceStatus = mMediaHubDataInfo.mDeviceStatus;
                                                    mDeviceOldUserId = mMediaHubDataInfo.mDeviceOldUserId;
                                                    
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("domain_method", "02");
                                                    bundle.putString("domain_userid", mDeviceOldUserId);
                                                    mRequestIdDeviceLeaveDomainsHardening = mContentProviderHelper.sendMessage(411, bundle);
                                                }
                                                

												// The controller is fetched again if the field is
												// null, so the currency updates below always have a
												// database to write to.
												if (mDBController == null)
												{
													mDBController = MHDatabaseController.getInstance( context );
												}

                                                // Currency symbol and its position are written to
                                                // the database for later price display.
                                                mDBController.updateCurrencySymbol( mMediaHubDataInfo.mCurrencySymbol );
                                                mDBController.updateCurrencySymbolPosition( mMediaHubDataInfo.mCurrencyPosition );
												
                                                // Success broadcast for the whole startup: state
                                                // MSG_RESULT (0), position 2 (equal to STORE_DATA),
                                                // code -1, no message and result true.
                                                sendResultBroadCast( MSG_RESULT, 2, -1, null, true );

												// Downloads are restarted only after startup
												// succeeds, because the clock check has passed by
												// this point.
												DownloadHelper downloadHelper = DownloadHelper.getInstance(mContext);
												downloadHelper.downloadReStart(mContext);
											}
											else   // CLIENT MESSAGE
											{
												// A non-zero store result stops startup. The message
												// passed on is resolved through
												// Utils.getErrorMessage from the client message and
												// result code, and result is still true.
												mServerLoadState = ServerDataState.Server_Data_None;
												mRequestInitData = false;
												sendResultBroadCast(RESPONE_CLIENTMESSAGE, STORE_DATA, mMediaHubDataInfo.mResultCode, Utils.getErrorMessage(context,mMediaHubDataInfo.mClientMessage,mMediaHubDataInfo.mResultCode), true);
											}
										}
										else
										{
											mServerLoadState = ServerDataState.Server_Data_None;
											mRequestInitData = false;
											sendResultBroadCast(RESPONE_ERROR, STORE_DATA, -1, mContext.getText(R.string.could_not_find_server_videohub).toString(), false);
										}
									}
									catch (ClassCastException e)
									{
										// On a type mismatch store data is requested again, and
										// the new id replaces the old one.
										mRequestIdStoreData = mContentProviderHelper.sendMessage(202, null);
									}
								}
								else if (mContentProviderHelper.checkReqestId(reqMessage, mRequestCheckTime))
								{
									try
									{
									    // Reply to the standalone time check (message 3). It is
									    // read as RegionsStoreUrl into a local object, so
									    // mRegionsStoreUrl and the startup settings are left
									    // untouched.
									    CommonStructure.RegionsStoreUrl temptime = (CommonStructure.RegionsStoreUrl) ContentRepository.getData(reqMessage.reqId);
										if (temptime != null)
										{
											if (temptime.mResultCode == 0)
											{
												temptime.svTime = null;
												temptime.myTime = null;
												if (temptime.mCurrentTime != null && temptime.mCurrentTime.length() >= 14)
												{
													Date myDate = new Date();
													Date SvDate = Utils.convertCurrentToGMT(temptime.mCurrentTime);
													if (Utils.checkServerAndDeviceTime(myDate, SvDate))
													{
														mIsCheckedCurrentTime = true;
														Utils.setServerAndDeviceTime(mContext, SvDate);
														// Once the clock agrees, startup is resumed only if
														// it never finished and no 201 request is already
														// outstanding. This is how a corrected clock lets a
														// halted startup continue.
														if (mServerLoadState != ServerDataState.Server_Data_LoadFinish && !mRequestInitData)
														{
															mRequestInitData = true;
															mRequestIdLocationCheck = mContentProviderHelper.sendMessage(201, null);
														}
														context.sendBroadcast( new Intent( "com.samsung.videohub.download.ACTION_DOWNLOAD_UI_UPDATE" ) );
													}
													else
													{
														// On a renewed mismatch the same display values are
														// built as in the 201 branch, but the broadcast
														// position is CHECK_TIME so the UI can tell which
														// check failed.
														SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
														temptime.myTime = df.format(myDate).toString();
														temptime.svTime = df.format(SvDate).toString();
														SimpleDateFormat df1 = new SimpleDateFormat("Z");
														temptime.myGMT = context.getText(R.string.gmt) + df1.format(myDate).toString().substring(0, 3) + ":" + df1.format(myDate).toString().substring(3, 5);
														mRequestInitData = false;
														sendCheckTimeBroadCast(RESPONE_CHECK_TIME, CHECK_TIME, temptime.myGMT, temptime.svTime);
													}
												}
												else
												{
													// An invalid time string, a non-zero result or a
													// missing reply resets startup state and reports an
													// error at position CHECK_TIME.
													mServerLoadState = ServerDataState.Server_Data_None;
													mRequestInitData = false;
													sendResultBroadCast(RESPONE_ERROR, CHECK_TIME, -1, context.getText(R.string.invalid_time).toString(), false);
												}
											}
											else
											{
												mServerLoadState = ServerDataState.Server_Data_None;
												mRequestInitData = false;
												sendResultBroadCast(RESPONE_ERROR, CHECK_TIME, -1, null, false);
											}
										}
										else
										{
											mServerLoadState = ServerDataState.Server_Data_None;
											mRequestInitData = false;
											sendResultBroadCast(RESPONE_ERROR, CHECK_TIME, -1, mContext.getText(R.string.could_not_find_server_videohub).toString(), false);
										}
									}
									catch (ClassCastException e)
									{
										// On a type mismatch the time check is sent again under a
										// new id.
										mRequestCheckTime = mContentProviderHelper.sendMessage(3, null);
									}
								}
								else if( mContentProviderHelper.checkReqestId(reqMessage, mRequestIdDeviceLeaveDomainsHardening))
								{
									try
                                    {
                                      // Reply to a domain leave request. On success the DRM layer
                                      // decides between asking for a rejoin and leaving the domain
                                      // locally; code 1052 jumps straight to removing devices, and
                                      // any other failure ends with sign-in-again.
                                      CommonStructure.DeviceDomainHardening domain = (CommonStructure.DeviceDomainHardening) ContentRepository.getData( reqMessage.reqId );
                                      if( domain != null )
                                      {
                                            if( domain.mResultCode == 0 )
                                            {
                                                // 인증 요청
                                                if( DrmManager.isNeedToRejoinDomain( domain.mServiceId,domain.mAccountId ) )
                                                {
                                                    // The rejoin request uses method "01" with the old
                                                    // user id, and its reply goes to the
                                                    // mRequestIdDeviceRejoinDomainsHardening branch.
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("domain_method", "01");
                                                    bundle.putString("domain_userid", mDeviceOldUserId);
                                                    mRequestIdDeviceRejoinDomainsHardening = mContentProviderHelper.sendMessage(411, bundle);
                                                }
                                                else
                                                {
                                                    Utils.LogI( "VideoHubDRM", "[DRM] Leave Domain L1");

                                                    // The state is set before leaveDomain runs, so the
                                                    // later DRM EVENT_PROCESSED broadcast sends the
                                                    // remove-devices request. A non-zero immediate
                                                    // result instead broadcasts sign-in-again. The leave
                                                    // URL comes from the first entry of
                                                    // mBeDeletedDevices.
                                                    mDomainState = DomainState.DOMAIN_STATE_LEAVE;
                                                    int leaveDomainResult = DrmManager.leaveDomain( domain.mBeDeletedDevices.get( 0 ).mDeviceLeaveDomainUrl, domain.mServiceId,domain.mAccountId );
                                                    Utils.LogI( "VideoHubDRM", "leaveDomainResult == " + leaveDomainResult);
                                                    if( leaveDomainResult != 0 )
                                                    {
                                                        sendResultBroadCast( RESPONE_DE_AUTHORIZED_REMOVE_DEVICE, DE_AUTHORIZED, -1, context.getText(R.string.sign_in_again).toString(), false);
                                                    }
                                                }
                                            }
                                            else
                                            {
                                                // Result 1052 skips the DRM leave and sends
                                                // remove-devices (412) at once, with a null device
                                                // uid and the old user id.
                                                if(domain.mResultCode == 1052 )
                                                {
                                                  Bundle bundle = new Bundle();
                                                  bundle.putString( "delete_device_uid", null );
                                                  bundle.putString( "old_user_id", mDeviceOldUserId);
                                                    mRequestIdRemoveDevices = mContentProviderHelper.sendMessage( 412, bundle );
                                                }
                                                else
                                                {
                                                    sendResultBroadCast( RESPONE_DE_AUTHORIZED_REMOVE_DEVICE, DE_AUTHORIZED, -1, context.getText(R.string.sign_in_again).toString(), false);
                                                }
                                            }
                                        }
                                        else
                                        {
                                            sendResultBroadCast(RESPONE_DE_AUTHORIZED_REMOVE_DEVICE, DE_AUTHORIZED, -1, context.getText(R.string.sign_in_again).toString(), false);
                                        }
                                    }
                                      catch( ClassCastException e )
                                    {
                                        // On a type mismatch the leave request is rebuilt with
                                        // method "02" and sent again.
                                        Bundle leavebundle = new Bundle();
                                        leavebundle.putString( "domain_method", "02");
                                        leavebundle.putString("domain_userid", mDeviceOldUserId);
                                        mRequestIdDeviceLeaveDomainsHardening = mContentProviderHelper.sendMessage(411, leavebundle);
                                    }
								}
								else if( mContentProviderHelper.checkReqestId(reqMessage, mRequestIdDeviceRejoinDomainsHardening))
								{
									try
                                    {
                                      // Reply to a rejoin request. Result codes 0, 4002, 1051 and
                                      // 4005 all go on to a local domain join; any other code, or
                                      // a missing reply, broadcasts sign-in-again.
                                      CommonStructure.DeviceDomainHardening domain = (CommonStructure.DeviceDomainHardening) ContentRepository.getData( reqMessage.reqId );
                                      if( domain != null )
                                        {
											if( domain.mResultCode == 0 || domain.mResultCode == 4002 ||
												domain.mResultCode == 1051 || domain.mResultCode == 4005 )
											{
                                                Utils.LogI( "VideoHubDRM", "###### index J1");

                                                // The state is set before joinDomain, so the next
                                                // processed DRM event triggers another leave request
                                                // while retries remain.
                                                mDomainState = DomainState.DOMAIN_STATE_REJOIN;
                                                int joinDomainResult =DrmManager.joinDomain(domain.mDeviceJoinDomainUrl, domain.mServiceId,domain.mAccountId);
                                                Utils.LogI( "VideoHubDRM", "joinDomainResult == " + joinDomainResult);
                                                if( joinDomainResult != 0 )
                                                {
                                                    sendResultBroadCast( RESPONE_DE_AUTHORIZED_REMOVE_DEVICE, DE_AUTHORIZED, -1, context.getText(R.string.sign_in_again).toString(), false);
                                                }
                                            }
                                            else
                                            {
                                                sendResultBroadCast( RESPONE_DE_AUTHORIZED_REMOVE_DEVICE, DE_AUTHORIZED, -1, context.getText(R.string.sign_in_again).toString(), false);
                                            }
                                        }
                                        else
                                        {
                                            sendResultBroadCast(RESPONE_DE_AUTHORIZED_REMOVE_DEVICE, DE_AUTHORIZED, -1, context.getText(R.string.sign_in_again).toString(), false);
                                        }
                                    }
                                    catch( ClassCastException e )
                                    {
                                    	// On a type mismatch the rejoin request is rebuilt with
                                    	// method "01" and sent again.
                                    	Bundle leavebundle = new Bundle();
                                        leavebundle.putString( "domain_method", "01");
                                        leavebundle.putString("domain_userid", mDeviceOldUserId);
                                        mRequestIdDeviceRejoinDomainsHardening = mContentProviderHelper.sendMessage(411, leavebundle);
                                    }
								}
								else if( mContentProviderHelper.checkReqestId(reqMessage, mRequestIdRemoveDevices))
								{
								  try
                                    {
                                      // Last step of the domain sequence. Success deletes every
                                      // row of the my-media table and the downloaded contents
                                      // folder, then clears the user id and account on the shared
                                      // base; failure broadcasts sign-in-again.
                                      CommonStructure.RemoveDevice removeDevices =
                                            (CommonStructure.RemoveDevice) ContentRepository.getData( reqMessage.reqId );
    
                                        if( removeDevices != null )
                                        {
                                            if( removeDevices.mResultCode == 0 )
                                            {
                                                MHDatabaseController.getInstance( mContext ).deleteMyMediaListAll();
                                                Utils.deleteContentsFolder( context, true);
                                                
                                                getContentProviderBase( mContext ).setUserId( null );
                                                getContentProviderBase( mContext ).setSamsungAccount( null );
                                            }
                                            else
                                            {
                                                sendResultBroadCast( RESPONE_DE_AUTHORIZED_REMOVE_DEVICE, DE_AUTHORIZED, -1, context.getText(R.string.sign_in_again).toString(), false);
                                            }
                                        }
                                        else
                                        {
                                            sendResultBroadCast(RESPONE_DE_AUTHORIZED_REMOVE_DEVICE, DE_AUTHORIZED, -1, context.getText(R.string.sign_in_again).toString(), false);
                                        }
                                    }
                                    catch( ClassCastException e )
                                    {
                                      Bundle bundle = new Bundle();
                                      bundle.putString("delete_device_uid", null);
                                      bundle.putString("old_user_id", mDeviceOldUserId);
                                        mRequestIdRemoveDevices = mContentProviderHelper.sendMessage( 412, bundle );
                                    }
								}
							}
						}
					}
					else if (action.equals(Intent.ACTION_TIME_CHANGED))
					{
						// A system clock change is acted on only while the screen is on. With a
						// usable network the clock flag is cleared and message 3 is sent at once;
						// otherwise the check is deferred through mRequestServerTime.
						if (bScreenOn && mContentProviderHelper != null)
						{
							if (Utils.isNetworkAvailableForBrowsering(context))
							{
								mIsCheckedCurrentTime = false;
								mRequestCheckTime = mContentProviderHelper.sendMessage(3, null);
							}
							else
							{
								mRequestServerTime = true;
							}
						}
					}
					else if ( action.equals( ConnectivityManager.CONNECTIVITY_ACTION ) )
					{
                        // On a connected network with browsing allowed and a primary storage path
                        // present, an unfinished startup is restarted with 201 without checking
                        // mRequestInitData. Once startup has finished, a deferred time check is
                        // sent instead.
                        ConnectivityManager cm = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
                        NetworkInfo ni = cm.getActiveNetworkInfo();

                        if( ni != null )
                        {
                            if ( ni.isConnected() )
                            {
                                if ( Utils.isNetworkAvailableForBrowsering( context ) )
                                {
                                    if( mContentProviderHelper != null && Utils.getPrimaryStoragePath(mContext) != null )
                                    {
                                        if( mServerLoadState == ServerDataState.Server_Data_None )
                                        {
                                            mIsCheckedCurrentTime = false;
                                            mRequestInitData = true;
                                            mRequestIdLocationCheck = mContentProviderHelper.sendMessage(201, null);
                                        }
                                        else if( mRequestServerTime == true)
                                        {
                                            mRequestServerTime = false;
                                            mIsCheckedCurrentTime = false;
                                            mRequestCheckTime = mContentProviderHelper.sendMessage(3, null);
                                        }
                                    }
                                }
                            }
                        }
                    }
					else if( action.equals( "com.samsung.videohub.drm.EVENT_PROCESSED") )
					{
						// After a processed DRM event, REJOIN sends another leave with method "02"
						// while mRetcount is above zero, and LEAVE sends remove-devices. For
						// example, starting at 3, three processed rejoins each trigger a retry and
						// the fourth broadcasts sign-in-again.
						if( mDomainState == DomainState.DOMAIN_STATE_REJOIN )
						{
							if(mRetcount <= 0 )
							{
								sendResultBroadCast(RESPONE_DE_AUTHORIZED_REMOVE_DEVICE, DE_AUTHORIZED, -1, context.getText(R.string.sign_in_again).toString(), false);
							}
							else
							{
								mRetcount--;

								Bundle bundle = new Bundle();
                                bundle.putString("domain_method", "02");
                                bundle.putString("domain_userid", mDeviceOldUserId);
                                mRequestIdDeviceLeaveDomainsHardening = mContentProviderHelper.sendMessage(411, bundle);
							}
						}
						else if( mDomainState == DomainState.DOMAIN_STATE_LEAVE )
						{
							Bundle bundle = new Bundle();
                            bundle.putString( "delete_device_uid", null );
                            bundle.putString( "old_user_id", mDeviceOldUserId);
                            mRequestIdRemoveDevices = mContentProviderHelper.sendMessage( 412, bundle );
						}

						// The state is reset so a repeated event does nothing until a new domain
						// call sets it again.
						mDomainState = DomainState.DOMAIN_STATE_NONE;
					}
					else if( action.equals( "com.samsung.videohub.drm.EVENT_NOT_PROCESSED") )
					{
						// An unprocessed DRM event always ends the domain sequence with
						// sign-in-again, whatever state it was in.
						sendResultBroadCast(RESPONE_DE_AUTHORIZED_REMOVE_DEVICE, DE_AUTHORIZED, -1, context.getText(R.string.sign_in_again).toString(), false);
					}
				}
			}
		}
	};

	/**
	 * Clock-mismatch variant of the result broadcast. It carries "gmt" and "server_time" instead
	 * of an error code, message and result flag, so listeners must branch on RESPONE_STATE before
	 * reading extras.
	 */
	private void sendCheckTimeBroadCast(int state, int current, String gmt, String svTime)
	{
		Intent i = new Intent(CONTENT_PROVIDER_RESULT_RESPONSE);
		Bundle bun = new Bundle();
		bun.putInt(RESPONE_STATE, state);
		bun.putInt(RESPONE_POSITION, current);
		bun.putString( "gmt", gmt );
		bun.putString( "server_time", svTime );
		i.putExtras(bun);
		mContext.sendBroadcast(i);
	}

	/**
	 * Builds every other result broadcast on CONTENT_PROVIDER_RESULT_RESPONSE. A code of -1 and a
	 * null message are used where no server value applies.
	 */
	private void sendResultBroadCast(int state, int current, int code, String msg, boolean result)
	{
		Intent i = new Intent(CONTENT_PROVIDER_RESULT_RESPONSE);
		Bundle bun = new Bundle();
		bun.putInt(RESPONE_STATE, state);
		bun.putInt(RESPONE_POSITION, current);
		bun.putInt(RESPONE_ERROR_CODE, code);
		bun.putString(RESPONE_ERROR_MSG, msg);
		bun.putBoolean(RESPONE_RESULT, result);
		i.putExtras(bun);
		mContext.sendBroadcast(i);
	}

	/**
	 * The download directory is created after the storage check and before anything else uses it.
	 * The helpers are fetched before the receivers are registered, so early ready or response
	 * broadcasts find them set.
	 */
	private VideoHubLib(Context ctx)
	{
		mContext = ctx;

		Utils.checkSDCardMountStatus(ctx);


		createDirectory(ctx);
		Utils.setLogLevel(mContext);
		Utils.printAppInfo(mContext);

		base = ContentProviderBase.getInstance(mContext);
		mDBController = MHDatabaseController.getInstance(mContext);

        mContentProviderHelper = ContentProviderHelper.getInstance(mContext);
        mDownloadHelper = DownloadHelper.getInstance(mContext);


		IntentFilter screenReceiverFilter = new IntentFilter();
		screenReceiverFilter.addAction(Intent.ACTION_SCREEN_ON);
		screenReceiverFilter.addAction(Intent.ACTION_SCREEN_OFF);
		// Both receivers stay registered on the context passed in until cancel() unregisters them.
		mContext.registerReceiver(mScreenReceiver, screenReceiverFilter);


		IntentFilter contentReceiverFilter = new IntentFilter();
        contentReceiverFilter.addAction( "com.samsung.videohub.contentProvider.READY" );
        contentReceiverFilter.addAction( "com.samsung.videohub.contentProvider.RESPONSE" );
        contentReceiverFilter.addAction( "com.samsung.videohub.download.READY" );
        contentReceiverFilter.addAction( Intent.ACTION_TIME_CHANGED );
        contentReceiverFilter.addAction( ConnectivityManager.CONNECTIVITY_ACTION );
        contentReceiverFilter.addAction( "com.samsung.videohub.drm.EVENT_PROCESSED" );
        contentReceiverFilter.addAction( "com.samsung.videohub.drm.EVENT_NOT_PROCESSED" );
		mContext.registerReceiver( mContentReceiver, contentReceiverFilter );

		PowerManager pm = (PowerManager)ctx.getSystemService(Context.POWER_SERVICE);
		// Seeded here because the screen receiver only reports later changes.
		bScreenOn = pm.isScreenOn();
	}

	/**
	 * Builds the instance on the first call, checking mInstance again inside the class lock so two
	 * racing threads create only one. Later calls ignore ctx and return the existing instance.
	 */
	public static VideoHubLib initVideoHub(Context ctx)
	{
		if (mInstance == null)
		{
			synchronized (VideoHubLib.class)
			{
				if (mInstance == null)
				{
					mInstance = new VideoHubLib(ctx);
				}
			}
		}
		return mInstance;
	}

	/**
	 * Returns null before initVideoHub runs and again after cancel().
	 */
	public static VideoHubLib getInstance()
	{
		return mInstance;
	}

	/**
	 * Creates the download folder from the primary storage path and the default download path.
	 * File.mkdir creates only the last path element, so the parent folders must already exist.
	 */
	private void createDirectory(Context ctx)
	{
		String path = Utils.getPrimaryStoragePath(ctx) + Utils.getDefaultDownloadPath(ctx);
		File filePath = new File(path);
		if (!filePath.exists())
		{
			filePath.mkdir();
		}
	}

	/**
	 * Records the app's package name from PackageManager and the class name given by the caller.
	 * On NameNotFoundException the package name keeps its previous value while the class name is
	 * still set.
	 */
	public void setNotificationPendignIntentClass(Context ctx, String className)
	{
		PackageInfo infor = null;
		PackageManager packageManager = ctx.getPackageManager();
		try
		{
			infor = packageManager.getPackageInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			if (infor != null)
			{
				mPakageName = infor.packageName;
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Utils.LogE("VideoHubAPP", e.getMessage(),e);
		}
		mClassName = className;
		Utils.LogI("VideoHubAPP","PackageName = " + mPakageName + " , ClassName = " + mClassName);
	}

	/**
	 * Common request gate, repeated in the later request methods. If startup is unfinished, it
	 * starts startup when none is outstanding and the network allows, and returns
	 * NEED_REQUEST_DATA. If the clock is unchecked it returns INCORRECT_TIME; otherwise it returns
	 * the id of the sent message. This method skips the sign-in check.
	 */
	public long requestProductDetail( Context ctx, int productId)
	{
		long msgID;
		if (mServerLoadState != ServerDataState.Server_Data_LoadFinish)
		{
			if (!mRequestInitData && Utils.isNetworkAvailableForBrowsering(ctx) )
			{
				mRequestInitData = true;
				mRequestIdLocationCheck = mContentProviderHelper.sendMessage(201, null);
			}

			msgID = 	NEED_REQUEST_DATA;
		}
		else if (!mIsCheckedCurrentTime)
		{
			msgID = 	INCORRECT_TIME;
		} else {
            Bundle b = new Bundle();
            b.putInt("product_id", productId );
            // The returned id is what the caller later matches against the reply broadcast for
            // message 305.
            msgID = 	mContentProviderHelper.sendMessage(305, b );
		}
		return msgID;
	}

	/**
	 * Saves the access token and account under their keys in the key/value store; nothing is
	 * validated or sent to the server here.
	 */
	public void setSamsungAccountInfo(Context ctx, String accessToken, String account)
	{
		Utils.insertVideoHubData(ctx, "user_token", accessToken);
		Utils.insertVideoHubData( ctx, "samsung_account", account );
	}

	/**
	 * True means the user still has to sign in; the request methods treat true as a reason to
	 * return NEED_TO_SIGNIN.
	 */
	public boolean checkVideoHubSignIn(Context ctx)
	{
		return Utils.checkNeedSignIn(ctx);
	}

	/**
	 * input: 
	 * output: 1. NEED_TO_SIGNIN or 2. Request MsgID
	 */
	
	
	public long requestPaymentMethod( Context ctx )
	{
		// Besides NEED_TO_SIGNIN and a message id, the gate can also return NEED_REQUEST_DATA or
		// INCORRECT_TIME, checked in that order.
		long msgID;
		if( mServerLoadState != ServerDataState.Server_Data_LoadFinish )
		{
			if( !mRequestInitData && Utils.isNetworkAvailableForBrowsering( ctx ) )
			{
				if( Utils.isNetworkAvailableForBrowsering( ctx ) )
				{
					mRequestInitData = true;
					mRequestIdLocationCheck = mContentProviderHelper.sendMessage( 201, null );
				}
			}
			
			msgID =	NEED_REQUEST_DATA;
		}
		else if( !mIsCheckedCurrentTime )
		{
			msgID =	INCORRECT_TIME;
		}
		else if( checkVideoHubSignIn( ctx ) )
		{
			msgID = NEED_TO_SIGNIN;
		}
		else
		{
			// Payment methods are requested with message 403 and no payload.
			msgID =	mContentProviderHelper.sendMessage( 403, null );
		}

		return msgID;
	}
	
	/**
	 * input: productId, pricingTypeCode
	 * output: 1. NEED_TO_SIGNIN or 2. Request MsgID
	 */
	public long requestPaymentMethod(Context ctx, int productId, String pricingTypeCode )
	{
		// Same gate as above; only after all checks pass is message 501 sent with the product id
		// and pricing type code.
		long msgID;
		if (mServerLoadState != ServerDataState.Server_Data_LoadFinish)
		{
			if (!mRequestInitData && Utils.isNetworkAvailableForBrowsering(ctx) )
			{
				mRequestInitData = true;
				mRequestIdLocationCheck = mContentProviderHelper.sendMessage(201, null);
			}
			msgID = NEED_REQUEST_DATA;
		}
		else if (!mIsCheckedCurrentTime)
		{
			msgID = INCORRECT_TIME;
		}
		else if (checkVideoHubSignIn(ctx))
		{
			msgID = NEED_TO_SIGNIN;
		}
		else
		{
			Bundle data = new Bundle();
			data.putInt("product_id", productId);
			data.putString("price_type_code", pricingTypeCode);
			msgID = mContentProviderHelper.sendMessage(501, data);
		}
		return msgID;
	}

	/**
	 * Same gate as the other request methods. The redeem code is upper-cased before sending
	 * message 406, so it must be non-null once all checks pass.
	 */
	public long requestRegisterVoucher(Context ctx, String redeemCode) {
		long msgID;
		if (mServerLoadState != ServerDataState.Server_Data_LoadFinish) {
			if (!mRequestInitData && Utils.isNetworkAvailableForBrowsering(ctx)) {
				mRequestInitData = true;
				mRequestIdLocationCheck = mContentProviderHelper.sendMessage(201, null);
			}
			msgID = NEED_REQUEST_DATA;
		} else if (!mIsCheckedCurrentTime) {
			msgID = INCORRECT_TIME;
		} else if (checkVideoHubSignIn(ctx)) {
			msgID = NEED_TO_SIGNIN;
		} else {
			Bundle data = new Bundle();
			data.putString("redeem_id", redeemCode.toUpperCase());
			msgID =  mContentProviderHelper.sendMessage(406, data);
		}
		return msgID;
	}

	/**
	 * input: ProductInfo, pricingTypeCode
	 * output: 1. NEED_TO_SIGNIN or 2. Request MsgID
	 */
	public long requestPurchase(Context ctx, CommonStructure.ProductInfo productInfo,String pricingTypeCode,String cvvCode,ArrayList<String> paymentMethodAmount)
	{
		// After the gate, it builds a parcelable purchase request for message 502. With a null
		// productInfo only the CVV, pricing code and amounts are set.
		long msgID;
		if (mServerLoadState != ServerDataState.Server_Data_LoadFinish)
		{
			if (!mRequestInitData && Utils.isNetworkAvailableForBrowsering(ctx))
			{
				mRequestInitData = true;
				mRequestIdLocationCheck = mContentProviderHelper.sendMessage(201, null);
			}
			msgID = NEED_REQUEST_DATA;
		}
		else if (!mIsCheckedCurrentTime)
		{
			msgID = INCORRECT_TIME;
		}
		else if (checkVideoHubSignIn(ctx))
		{
			msgID = NEED_TO_SIGNIN;
		}
		else
		{
			Bundle data = new Bundle();
			CommonStructure.PurchaseRequestInfo info = new CommonStructure.PurchaseRequestInfo();
			info.cvvCode = cvvCode;
			info.pricingTypeCode = pricingTypeCode;
            info.paymentMethodAmount = paymentMethodAmount;
            // Price drives the promotion fields. A price above 0 sends promotionYn "N" with id 0,
            // while a price of 0 or less sends "Y" with the pricing entry's promotion id; for
            // example a free pricing type carries its promotion id.
            if (productInfo != null ) {
                info.productId = productInfo.mProduct.mProductId;
                CommonStructure.PricingTypeList selectPricingTypeList = Utils.getMediaPriceTypeList(productInfo.mProduct.mPricingTypeList, pricingTypeCode);
                info.reRentalYn = selectPricingTypeList.mReRentalYn;

				if (selectPricingTypeList.mPrice > 0 ) {
					info.promotionYn = "N";
					info.promotionId = 0;
				}
				else  {
					info.promotionYn = "Y";
					info.promotionId = selectPricingTypeList.mPromotionId;
				}
			}
			data.putParcelable("purchaseRequest_info", info);
			msgID =  mContentProviderHelper.sendMessage( 502, data);
		}
		return msgID;
	}

	/**
	 * Opens PurchaseFlowKor with the purchase details.
	 */
    public void requestKorPurchase( Context ctx, CommonStructure.ProductInfo productInfo,String pricingTypeCode,ArrayList<String> paymentMethodAmount, String paymentType, int promotionId)
    {
        // Starts PurchaseFlowKor directly with the purchase details in the extras. None of the
        // startup, clock or sign-in checks run here, and productInfo must be non-null because its
        // product fields are read.
        Bundle bundle = new Bundle();
        if (bundle != null) {
            bundle.putInt("product_id", productInfo.mProduct.mProductId);
            bundle.putString("pricing_type_code", pricingTypeCode);
            bundle.putString( "product_type", productInfo.mProduct.mProductType);
            bundle.putString("payment_type", paymentType);
            bundle.putStringArrayList( "payment_method_amount", paymentMethodAmount );
            bundle.putInt( "promotion_id", promotionId );
            bundle.putParcelable( "product_info", productInfo);
        }
        Intent purchaseIntent = new Intent(ctx, PurchaseFlowKor.class);
        purchaseIntent.putExtras(bundle);
        ctx.startActivity(purchaseIntent);
    }

	/**
	 * input: ProductInfo, pricingTypeCode
	 * output: 1. NEED_TO_SIGNIN or 2. Request MsgID
	 */

	public long requestInitInicisPurchase( Context ctx, CommonStructure.ProductInfo productInfo,String pricingTypeCode,ArrayList<String> paymentMethodAmount)
	{
		// Same gate and request building as requestPurchase, but the CVV is always an empty string
		// and message 504 is sent.
		long msgID;
		if (mServerLoadState != ServerDataState.Server_Data_LoadFinish)
		{
			if (!mRequestInitData && Utils.isNetworkAvailableForBrowsering(ctx))
			{
				mRequestInitData = true;
				mRequestIdLocationCheck = mContentProviderHelper.sendMessage(201, null);
			}
			msgID = NEED_REQUEST_DATA;
		}
		else if (!mIsCheckedCurrentTime)
		{
			msgID = INCORRECT_TIME;
		}
		else if (checkVideoHubSignIn(ctx))
		{
			msgID = NEED_TO_SIGNIN;
		}
		else
		{
			Bundle data = new Bundle();
			CommonStructure.PurchaseRequestInfo info = new CommonStructure.PurchaseRequestInfo();
			info.cvvCode = "";
			info.pricingTypeCode = pricingTypeCode;
			info.paymentMethodAmount = paymentMethodAmount;
			if (productInfo != null ) {
				info.productId = productInfo.mProduct.mProductId;
				CommonStructure.PricingTypeList selectPricingTypeList = Utils.getMediaPriceTypeList(productInfo.mProduct.mPricingTypeList, pricingTypeCode);
				info.reRentalYn = selectPricingTypeList.mReRentalYn;

				if (selectPricingTypeList.mPrice > 0 ) {
					info.promotionYn = "N";
					info.promotionId = 0;
				}
				else  {
					info.promotionYn = "Y";
					info.promotionId = selectPricingTypeList.mPromotionId;
				}
			}
			data.putParcelable("purchaseRequest_info", info);
			msgID =  mContentProviderHelper.sendMessage( 504, data);
		}
		return msgID;
	}

	/**
	 * input: orderId, initToken, completeUrl
	 * output: 1. NEED_TO_SIGNIN or 2. Request MsgID
	 */
	public long requestConfirmInicisPurchase( Context ctx, long orderId, String initToken , String completeUrl )
	{
		// After the gate, message 505 carries the order id, init token and complete URL from the
		// earlier purchase-init step.
		long msgID;
		if (mServerLoadState != ServerDataState.Server_Data_LoadFinish)
		{
			if (!mRequestInitData && Utils.isNetworkAvailableForBrowsering(ctx))
			{
				mRequestInitData = true;
				mRequestIdLocationCheck = mContentProviderHelper.sendMessage(201, null);
			}
			msgID = NEED_REQUEST_DATA;
		}
		else if (!mIsCheckedCurrentTime)
		{
			msgID = INCORRECT_TIME;
		}
		else if (checkVideoHubSignIn(ctx))
		{
			msgID = NEED_TO_SIGNIN;
		}
		else
		{
			Bundle data = new Bundle();
			data.putLong("order_id", orderId);
			data.putString("inicis_purchase_init_token", initToken);
			data.putString("inicis_puarchse_complete_url", completeUrl);
			msgID =  mContentProviderHelper.sendMessage( 505, data);
		}
		return msgID;
	}

	/**
	 * input: 
	 * output: 1. NEED_TO_SIGNIN or 2. Request MsgID
	 */
	public long requestRefreshMyMediaList( Context ctx )
	{
		// After the gate, message 509 is sent with an empty bundle rather than null.
		long msgID;
		if( mServerLoadState != ServerDataState.Server_Data_LoadFinish )
		{
			if( !mRequestInitData && Utils.isNetworkAvailableForBrowsering( ctx ) )
			{
				if( Utils.isNetworkAvailableForBrowsering(ctx) )
				{
					mRequestInitData = true;
					mRequestIdLocationCheck = mContentProviderHelper.sendMessage( 201, null );
				}
			}
			
			msgID =	NEED_REQUEST_DATA;
		}
		else if( !mIsCheckedCurrentTime )
		{
			msgID =	INCORRECT_TIME;
		}
		else if( checkVideoHubSignIn( ctx ) )
		{
			msgID = NEED_TO_SIGNIN;
		}
		else
		{
		    Bundle bundle = new Bundle();
	        
			msgID =	mContentProviderHelper.sendMessage(509, bundle);
		}

		return msgID;
	}

	/**
	 * Reads the local database synchronously with the given sort order; no gate or server message
	 * is involved.
	 */
	public ArrayList<CommonStructure.MyMediaList> requestMyMediaList(Context ctx, int sort) {
		return mDBController.sortDB(ctx, null, sort);
	}

	/**
	 * Lists the local child entries under parentProductId, read from the database with the given
	 * sort order.
	 */
	public ArrayList<CommonStructure.MyMediaList> requestMyMediaNestingList(Context context, int parentProductId, int sort) {
		return  mDBController.getMyMediaNestingList(context, parentProductId, null, sort);
	}

	/**
	 * input: 
	 * output: 1. NEED_TO_SIGNIN or 2. Request MsgID
	 */
	public long requestMyDevices( Context ctx )
	{
		// After the full gate, message 408 requests the user's devices.
		long msgID;
		if( mServerLoadState != ServerDataState.Server_Data_LoadFinish )
		{
			if( !mRequestInitData && Utils.isNetworkAvailableForBrowsering( ctx ) )
			{
				if( Utils.isNetworkAvailableForBrowsering(ctx) )
				{
					mRequestInitData = true;
					mRequestIdLocationCheck = mContentProviderHelper.sendMessage( 201, null );
				}
			}
			
			msgID =	NEED_REQUEST_DATA;
		}
		else if( !mIsCheckedCurrentTime )
		{
			msgID =	INCORRECT_TIME;
		}
		else if( checkVideoHubSignIn( ctx ) )
		{
			msgID = NEED_TO_SIGNIN;
		}
		else
		{
			msgID =	mContentProviderHelper.sendMessage( 408, null );
		}
		
		return msgID;
	}

    /**
     * Sends the same message 408 as requestMyDevices but has no sign-in check, so it can run while
     * sign-in is still needed.
     */
    public long requestDeviceLimitMyDevices(Context ctx) {
        long msgID;
        if( mServerLoadState != ServerDataState.Server_Data_LoadFinish )
        {
            if( !mRequestInitData && Utils.isNetworkAvailableForBrowsering( ctx ) )
            {
                if( Utils.isNetworkAvailableForBrowsering(ctx) )
                {
                    mRequestInitData = true;
                    mRequestIdLocationCheck = mContentProviderHelper.sendMessage( 201, null );
                }
            }

            msgID =	NEED_REQUEST_DATA;
        }
        else if( !mIsCheckedCurrentTime )
        {
            msgID =	INCORRECT_TIME;
        }
        else
        {
            msgID =	mContentProviderHelper.sendMessage( 408, null );
        }

        return msgID;
    }
    
	
	/**
	 * input: UserDeviceList, String newName
	 * output: 1. NEED_TO_SIGNIN or 2. Request MsgID
	 */
	public long requestDeviceRename(Context ctx, CommonStructure.UserDeviceList selectedDevice, String newName)
	{
		// After the gate, message 410 carries the selected device's type code, uid and id together
		// with the new nickname.
		long msgID;
		if( mServerLoadState != ServerDataState.Server_Data_LoadFinish )
		{
			if( !mRequestInitData && Utils.isNetworkAvailableForBrowsering( ctx ) )
			{
				if( Utils.isNetworkAvailableForBrowsering(ctx) )
				{
					mRequestInitData = true;
					mRequestIdLocationCheck = mContentProviderHelper.sendMessage( 201, null );
				}
			}

    			msgID = NEED_REQUEST_DATA;
		} else if (!mIsCheckedCurrentTime) {
    			msgID = INCORRECT_TIME;
		} else if (checkVideoHubSignIn(ctx)) {
    			msgID = NEED_TO_SIGNIN;
		} else {
			Bundle data = new Bundle();
			data.putString("type", selectedDevice.mDeviceTypeCode);
			data.putString("device_uid", selectedDevice.mDeviceUid);
			data.putString("device_id", selectedDevice.mDeviceId);
			data.putString("device_nickname", newName);
			msgID = mContentProviderHelper.sendMessage(410, data);
		}

		return msgID;
	}

    
    /**
     * input: 
     * output: 1. NEED_TO_SIGNIN or 2. Request MsgID
     */
	public long requestNewEpisodes( Context ctx )
	{
		// After the gate, message 402 is sent with no payload.
		long msgID;
		if( mServerLoadState != ServerDataState.Server_Data_LoadFinish  )
		{
			if( !mRequestInitData && Utils.isNetworkAvailableForBrowsering( ctx ) )
			{
				if( Utils.isNetworkAvailableForBrowsering(ctx) )
				{
					mRequestInitData = true;
					mRequestIdLocationCheck = mContentProviderHelper.sendMessage( 201, null );
				}
			}
			
			msgID =	NEED_REQUEST_DATA;
		}
		else if( !mIsCheckedCurrentTime )
		{
			msgID =	INCORRECT_TIME;
		}
		else if( checkVideoHubSignIn( ctx ) )
		{
			msgID = NEED_TO_SIGNIN;
		}
		else
		{
		    msgID = mContentProviderHelper.sendMessage(402, null);
		}
		
		return msgID;
	}

    /**
     * input: paymentReceipt, paymentSignature
     * output: 1. NEED_TO_SIGNIN or 2. Request MsgID
     */
    public long requestPaymentResult( Context ctx, String paymentReceipt, String paymentSignature )
    {
        // After the gate, message 512 forwards the receipt and signature strings unchanged.
        long msgID;
        if( mServerLoadState != ServerDataState.Server_Data_LoadFinish )
        {
            if( !mRequestInitData && Utils.isNetworkAvailableForBrowsering( ctx ) )
            {
                if( Utils.isNetworkAvailableForBrowsering(ctx) )
                {
                    mRequestInitData = true;
                    mRequestIdLocationCheck = mContentProviderHelper.sendMessage( 201, null );
                }
            }
            
            msgID = NEED_REQUEST_DATA;
        }
        else if( !mIsCheckedCurrentTime )
        {
            msgID =	INCORRECT_TIME;
        }
        else if( checkVideoHubSignIn( ctx ) )
        {
            msgID = NEED_TO_SIGNIN;
        }
        else
        {
            Bundle bundle = new Bundle();
            bundle.putString( "payment_receite", paymentReceipt );
            bundle.putString( "payment_signature", paymentSignature );
            msgID = mContentProviderHelper.sendMessage( 512, bundle);
        }
        
        return msgID;
    }
    
    /**
     * input: ProductInfo, videoAttrTypeCode
     * output: 1. INCORRECT_TIME or 2. SUCCESS
     */
    public long requestDownload( Context ctx, CommonStructure.ProductInfo productInfo, String videoAttrTypeCode )
    {
        // Only the clock gate applies. Requesting the item that is downloading right now cancels
        // it with cause 1 after a toast, so the call toggles. Otherwise a queued item preempts the
        // running download, which is cancelled with cause 0, and a my-media row is added if none
        // exists for its order id.
        long msgID;
        if (!mIsCheckedCurrentTime)
        {
            msgID = INCORRECT_TIME;
        }
        else
        {
            DownloadInfo info = new DownloadInfo(ctx, productInfo, videoAttrTypeCode);
            DownloadInfo downloadingInfo = mDownloadHelper.getDownloadingProductInfo();

            if (downloadingInfo != null )
            {
                if (downloadingInfo.mProductId == info.mProductId && downloadingInfo.mVideoAttrTypeCode.equals(info.mVideoAttrTypeCode ) )
                {
                    mDownloadHelper.showNetworkErrorToast( info.mContext, true );
                    mDownloadHelper.cancelDownload(info, 1);
                }
                else
                {
                    boolean forceStart = mDownloadHelper.hasDownloadQueue(info.mProductId, info.mVideoAttrTypeCode);

                    if (forceStart)
                    {
                        if (mDownloadHelper.isExistRunningThread())
                        {
                            mDownloadHelper.cancelDownload(downloadingInfo, 0);
                        }
                    }
                    
                    if( !mDBController.hasItemByOrderId( productInfo.mProduct.mProductId, productInfo.mPurchaseData.mOrderId ) )
                    {
                    	mDBController.insertRowMyMediaList( ctx, productInfo );
                    }
                    
                    mDownloadHelper.requestDownload( info, false);
                }
            }
            else
            {
                if( !mDBController.hasItemByOrderId( productInfo.mProduct.mProductId, productInfo.mPurchaseData.mOrderId ) )
                {
                    mDBController.insertRowMyMediaList( ctx, productInfo );
                }
                
                mDownloadHelper.requestDownload(info, false);
            }
            msgID =  SUCCESS;
        }
        return msgID;
    }

    /**
     * Builds a DownloadInfo the same way as requestDownload, so the helper can match it to a
     * queued or running download.
     */
    public void cancelDownload(Context ctx, CommonStructure.ProductInfo productInfo, String videoAttrTypeCode, int cancelCause)
    {
        DownloadInfo info = new DownloadInfo(ctx, productInfo, videoAttrTypeCode);
        mDownloadHelper.cancelDownload(info, cancelCause);
    }
    
    public void cancelAllDownload(Context ctx)
    {
        mDownloadHelper.cancelAllDownload();
    }
    
    /**
     * input: CommonStructure.MyMediaList, videoAttrTypeCode
     * output: 1. INCORRECT_TIME or 2. SUCCESS
     */
    public long requestDownload(Context ctx, CommonStructure.MyMediaList myMediaList, String videoAttrTypeCode)
    {
		// Same toggle and preempt logic as the ProductInfo overload, but with no toast and no
		// my-media insert, since the item already comes from my media.
		long msgID;
		if(!mIsCheckedCurrentTime)
		{
		    msgID = INCORRECT_TIME;
		}
		else
		{
	        DownloadInfo info = new DownloadInfo( ctx, myMediaList, videoAttrTypeCode );
	        DownloadInfo downloadingInfo = mDownloadHelper.getDownloadingProductInfo();

	        if (downloadingInfo != null )
	        {
	            if (downloadingInfo.mProductId == info.mProductId && downloadingInfo.mVideoAttrTypeCode.equals(info.mVideoAttrTypeCode ) )
	            {
	              mDownloadHelper.cancelDownload(info, 1);
	            }
	            else
	            {
	                boolean forceStart = mDownloadHelper.hasDownloadQueue(info.mProductId, info.mVideoAttrTypeCode);

	                if (forceStart)
	                {
	                    if (mDownloadHelper.isExistRunningThread())
	                    {
	                        mDownloadHelper.cancelDownload(downloadingInfo, 0);
	                    }
	                }
	                mDownloadHelper.requestDownload(info, false);
	            }
	        }
	        else
	        {
	            mDownloadHelper.requestDownload(info, false);
	        }
	        msgID =  SUCCESS;
		}
	    return msgID;
	}
	

	public void cancelDownload(Context ctx, CommonStructure.MyMediaList myMediaList, String videoAttrTypeCode, int cancelCause)
	{
		DownloadInfo info = new DownloadInfo(ctx, myMediaList, videoAttrTypeCode);
		mDownloadHelper.cancelDownload(info, cancelCause);
	}
   
   /**
    * Passes the trailer straight to PlayerControl; no gate or license check runs.
    */
   public void playTrailer(Context ctx, String trailerUrl, String productTitle, int productId)
   {
	   PlayerControl.playTrailer( ctx, trailerUrl, productTitle, productId );
   }   
   
   public void playTrailer(Context ctx, CommonStructure.ProductInfo productInfo)
   {
	   PlayerControl.playTrailer( ctx, productInfo.mProduct.mTrailerUrl, productInfo.mProduct.mProductTitle, productInfo.mProduct.mProductId);
   }
   
    /**
     * Unpacks the purchased product and its purchase data for the private playContent, always with
     * isWidget false.
     */
    public void playContent(Context ctx, CommonStructure.ProductInfo productInfo, String videoAttrTypeCode)
    {
        playContent( ctx, videoAttrTypeCode,
                            productInfo.mProduct.mProductId,
                            productInfo.mProduct.mProductTitle ,
                            productInfo.mPurchaseData.mOrderId ,
                                    productInfo.mPurchaseData.mOrderItemId ,
                            productInfo.mPurchaseData.mPricingTypeCode ,
                            productInfo.mProduct.mSaffronUserLicenseId,
                            productInfo.mProduct.mSaffronItemId,
                             false );
    }
    
    public void playContent( Context ctx, CommonStructure.MyMediaList myMediaList, String videoAttrTypeCode )
    {
        playContent( ctx, videoAttrTypeCode,
                            myMediaList.mProductId,
                            myMediaList.mProductTitle ,
                            myMediaList.mOrderId ,
                            myMediaList.mOrderItemId ,
                            myMediaList.mPricingTypeCode ,
                            myMediaList.mSaffronUserLicenseId,
                            myMediaList.mSaffronItemId,
                            false );
    }
    
    /**
     * Plays only when a my-media row exists for productId and the download folder exists. It picks
     * the first file ending in .pyv, .pya, .wmv or .mp4; File.listFiles gives no fixed order. If
     * no such file is found nothing plays, though the found-path log lines are still written.
     */
    private void playContent( Context context, String videoAttrTypeCode,
                            int productId,
                            String productTitle ,
                            long orderId ,
                            long orderItemId,
                            String pricingTypeCode,
                            int  saffronUserLicenseId,
                            int saffronItemId,
                            boolean isWidget)
    {
        MHDatabaseController dBController = MHDatabaseController.getInstance( context );
        CommonStructure.MyMediaList myMediaList = dBController.getMyMediaList(context, productId);
        if( myMediaList != null )
        {
            String pathFile = null;
            pathFile = Utils.getFileDownloadPath( context, videoAttrTypeCode, productId , productTitle );
            if( pathFile != null )
            {   
                File path = new File( pathFile );
                if( path.exists() && path.isDirectory() )
                {
                    File[] files =  path.listFiles();
                    String fileName = null;
                    for( File file : files )
                    {
                         if( file.getName().endsWith( ".pyv" ) || file.getName().endsWith( ".pya" ) || file.getName().endsWith( ".wmv" ) || file.getName().endsWith( ".mp4" ) )
                         {
                             fileName = file.getName();
                             break;
                         }
                    }
                    
                    if( fileName != null )
                    {
                        if( isWidget == true )
                        {
                            PlayerControl.playContentWidget( context,productId, videoAttrTypeCode, productTitle, orderId , orderItemId ,pricingTypeCode, pathFile + "/" + fileName, false);
                        }
                        else
                        {
                            PlayerControl.playContent( context,productId, videoAttrTypeCode, productTitle, orderId, orderItemId ,pricingTypeCode, pathFile + "/" + fileName, false);
                        }
                    }
                    Utils.LogI("VideoHubAPP","playContent file exists = true");
                    Utils.LogI("VideoHubAPP","playContent productId = " + productId);
                    Utils.LogI("VideoHubAPP","playContent productTitle = " + productTitle);
                    Utils.LogI("VideoHubAPP","playContent File Path = " + pathFile);
                }
                else
                {
                    Utils.LogI("VideoHubAPP","playContent file exists = false");
                    Utils.LogI("VideoHubAPP","playContent productId = " + productId);
                    Utils.LogI("VideoHubAPP","playContent productTitle = " + productTitle);
                    Utils.LogI("VideoHubAPP","playContent File Path = " + pathFile);
                }
            }
        }
    }
    
    /**
     * Writes the order id into the downloaded file's record and updates the DRM license only when
     * DrmManager says an update is needed; nothing happens when the path cannot be built.
     */
    public void updatePurchasedDrmLicenseStatus( Context ctx, CommonStructure.Product product, long orderId, String videoAttrTypeCode )
    {
		String filePath = Utils.makeFileDownloadPath( ctx, product.mProductId, product.mProductTitle, videoAttrTypeCode );
        if( filePath != null )
        {
        	Utils.updateProductOrderId( filePath, orderId );

        	if( DrmManager.isNeedToUpdateLicense() )
        	{
        		DrmManager.updateLicenseStatus( filePath, orderId );
        	}
        }
    }
    
    /**
     * Pricing type "01" or "02" maps to video attribute "01", and any other code to "02". Product
     * type "04" inserts one row per relevant product and flags a database refresh; other types
     * insert a single row. The DB license status is then set to 1 and the file's order id and
     * license are updated.
     */
    public void updatePurchasedContentInfoToDB( Context ctx, CommonStructure.ProductPurchaseRequest productPurchaseRequest, CommonStructure.ProductInfo productInfo )
    {
		String productTypeCode = productInfo.mProduct.mProductType;
		
		String reqVideoAttrTypeCode = null;
		if( productInfo.mPurchaseData.mPricingTypeCode.equals( "01" ) || productInfo.mPurchaseData.mPricingTypeCode.equals( "02" ) == true )
		{
			reqVideoAttrTypeCode = "01";
		}
		else
		{
			reqVideoAttrTypeCode = "02";
		}
		
		if( productInfo.mProduct.mProductType.equals( "04" ) )
        {
			 Utils.insertVideoHubData( ctx, "key_re_fresh_db_yn", "re_fresh_db_y" );
            
           for( int i = 0; i < productInfo.mRelevantProductList.mRelevantList.size(); i++)
           {
        	   CommonStructure.MyMediaList myMediaList = new CommonStructure.MyMediaList( productInfo.mRelevantProductList.mRelevantList.get( i ), productPurchaseRequest, productInfo.mProduct.mProductTitle, productInfo.mPurchaseData.mRentDays );
        	   mDBController.insertRow(ctx, myMediaList, null);
           }
        }
        else
        {
        	CommonStructure.MyMediaList myMediaList = new CommonStructure.MyMediaList( productInfo.mProduct, productPurchaseRequest, productTypeCode,  productInfo.mPurchaseData.mRentDays);
        	mDBController.insertRow(ctx, myMediaList, null );
        }

        base.setlastUpdatedDate();
        String filePath = Utils.makeFileDownloadPath( ctx, productInfo.mProduct.mProductId, productInfo.mProduct.mProductTitle, reqVideoAttrTypeCode );
        mDBController.updateDrmLicenseStatus(productInfo.mProduct.mProductId, 1);
        if( filePath != null )
        {
        	Utils.updateProductOrderId( filePath, productPurchaseRequest.mOrderId );
        	if( DrmManager.isNeedToUpdateLicense() )
        	{
        		DrmManager.updateLicenseStatus( filePath, productPurchaseRequest.mOrderId );
        	}
        }
    }
    
    /**
     * Compares with the provider database before inserting the server list, then sets the update
     * flag, clears the refresh flag and stamps the last-update date.
     */
    public void updateMyMediaList(Context ctx, CommonStructure.Mymedia myMedia)
    {
	    compareDBAndRefreshDB( ctx );
	    
	    
		mDBController.insertAll(ctx, myMedia.mMyMediaList);

		 Utils.insertVideoHubData( ctx, "key_update_db_yn", "update_db_y" );
		 Utils.insertVideoHubData( ctx, "key_re_fresh_db_yn", "re_fresh_db_n" );
		    
		base.setlastUpdatedDate();
    }
    
    /**
     * Uses the last played item from PlayerControl. A license check that returns 0 clears the
     * pending-check flag and updates first-play expiration. Only pricing types "02" and "04"
     * return a due date; all others return null.
     */
    public String updateDRMLicenseStatusAfterPlay( Context ctx )
    {
        if( DrmManager.getmNeedToCheckLicense() )
        {
            String filePath = Utils.makeFileDownloadPath( ctx, PlayerControl.getPlayedProductId(), PlayerControl.getPlayedProductTitle(), PlayerControl.getPlayedVideoAttrTypeCode() );
            int drmStatus = DrmManager.isLicensedForce( filePath, PlayerControl.getPlayedProductId() );
            Utils.LogI("VideoHubAPP", "drmStatus = " + drmStatus);
            if( drmStatus == 0 )
            {
                DrmManager.setmNeedToCheckLicense( false );
                Utils.updateFirstPlayExpirationTime(ctx, mDBController, mContentProviderHelper);
            }
        }
        
        String pricingTypeCode = PlayerControl.getPlayedPricingTypeCode();
        String dueDate = null;
        if( pricingTypeCode != null && ( pricingTypeCode.equals( "02" ) || pricingTypeCode.equals( "04" ) ) )
        {
            dueDate = mDBController.getDueData( PlayerControl.getPlayedProductId() ); 
            Utils.LogI("VideoHubAPP", "Return getDueData = " + dueDate);
        }
        
        return dueDate;
    }
    
    /**
     * Same as the no-argument overload, but the product, title, attribute and pricing code come
     * from the caller instead of PlayerControl.
     */
    public String updateDRMLicenseStatusAfterPlay( Context ctx, int productId, String productTitle, String videoAttrTypeCode, String pricingTypeCode )
    {
        if( DrmManager.getmNeedToCheckLicense() )
        {
            String filePath = Utils.makeFileDownloadPath( ctx, productId, productTitle, videoAttrTypeCode );
            int drmStatus = DrmManager.isLicensedForce( filePath, productId );
            Utils.LogI("VideoHubAPP", "drmStatus = " + drmStatus);
            if( drmStatus == 0 )
            {
                DrmManager.setmNeedToCheckLicense( false );
                Utils.updateFirstPlayExpirationTime(ctx, mDBController, mContentProviderHelper);
            }
        }
        
        String dueDate = null;
        if( pricingTypeCode != null && ( pricingTypeCode.equals( "02" ) || pricingTypeCode.equals( "04" ) ) )
        {
            dueDate = mDBController.getDueData( productId ); 
            Utils.LogI("VideoHubAPP", "Return getDueData = " + dueDate);
        }
        
        return dueDate;
    }
    
    /**
     * Deletes the product's download folder on the storage where it was saved and resets its
     * paused position to 0. Pricing types "02", "04" and "06" become Downloadable only with a
     * license count above 0 and an unexpired due date, otherwise Expired. Other types always
     * become Downloadable.
     */
    public void deleteContentFile( Context ctx, int productId, String videoAttrTypeCode )
    {
        CommonStructure.MyMediaList item = mDBController.getMyMediaList(ctx, productId);
        if( item != null )
        {
            int storage = Utils.getFileDownloadedStorage( ctx, productId, item.mProductTitle, videoAttrTypeCode );
            String downloadPath = Utils.getStoragePath(ctx, storage) + Utils.getDefaultDownloadPath(ctx) + "contents/" + productId;
            Utils.deleteDir(downloadPath );
            Utils.checkAndDeleteProductIdFolder(downloadPath,productId);
            
            if(item.mPricingTypeCode.equals( "02" )|| item.mPricingTypeCode.equals( "04" ) || item.mPricingTypeCode.equals( "06" )  )
            {
            	if( item.mLicense > 0 && ( Utils.checkDueDateExpired( ctx, item.mDueDate ) == false ) )
            	{
            		mDBController.updateFileStatus( ctx, productId, "Downloadable" );
            	}
            	else
            	{
            		mDBController.updateFileStatus( ctx, productId, "Expired" );
            	}
            }
            else 
            {
            	mDBController.updateFileStatus( ctx, productId, "Downloadable" );
            }
            
            mDBController.updatePausedPosition( productId, 0L );
        }
    }

	/**
	 * Returns the DRM license due date stored for the product.
	 */
	public String getDRMLicenseDueDate( Context ctx ,int productId)
	{
		// The controller is fetched again if missing, so this works even after the field was
		// cleared.
		if( mDBController == null )
		{
			mDBController = MHDatabaseController.getInstance(ctx);
		}
		return mDBController.getDueData(productId);
	}

    
    /**
     * Asks DrmManager for the license status of the file path built from the product, title and
     * video attribute; the value comes back unchanged.
     */
    public int checkDRMLicenseStatus( Context ctx, int productId, String productTitle, String videoAttrTypeCode )
    {
        Utils.LogI("VideoHubAPP","checkDRMLicenseStatus");
    		int drmStatus = 0;
    		String filePath = Utils.makeFileDownloadPath( ctx, productId, productTitle, videoAttrTypeCode );
    		
        drmStatus = DrmManager.isLicensed( filePath, productId );
        return drmStatus;
    }

	/**
	 * Builds the same file path as checkDRMLicenseStatus and returns DrmManager's expiry text for
	 * it.
	 */
	public String checkDrmExpiraryDate( Context ctx, int productId, String productTitle, String videoAttrTypeCode)
	{
		Utils.LogI( "VideoHubAPP", "checkDrmExpiraryDate" );
		String filePath = Utils.makeFileDownloadPath( ctx, productId, productTitle, videoAttrTypeCode );
		return DrmManager.checkDrmExpiraryDate( filePath, productId );
	}

    /**
     * True only when the given item is the one downloading right now and the config says the
     * network cannot be used for downloading.
     */
    public boolean checkDownloadSuspend( Context ctx, int productId, String videoAttrTypeCode )
    {
        DownloadInfo downloadingInfo = mDownloadHelper.getDownloadingProductInfo();

        boolean suspend = false;
        if (downloadingInfo != null && downloadingInfo.mProductId == productId && downloadingInfo.mVideoAttrTypeCode.equals(videoAttrTypeCode) )
        {
            suspend = ConfigManager.isNetworkAvailableForDownload(ctx) == false;
        }

        return suspend;
    }
    
    /**
     * True only when the item currently downloading matches both the product id and the video
     * attribute code.
     */
    public boolean checkDownloadThreadExist( Context ctx, int productId, String videoAttrTypeCode )
    {
        DownloadInfo downloadingInfo = mDownloadHelper.getDownloadingProductInfo();

        boolean threadExist = false;
        if (downloadingInfo != null && downloadingInfo.mProductId == productId && downloadingInfo.mVideoAttrTypeCode.equals(videoAttrTypeCode) )
        {
            threadExist = true;
        }

        return threadExist;
    }
    
    /**
     * Without a saved download_storage value it returns false without checking the file system.
     */
    public boolean checkDownloadFile( Context ctx, CommonStructure.ProductInfo productInfo, String videoAttrTypeCode )
    {
        boolean idDownloadedFile = false;
        String downloadStorage = Utils.getVideoHubData(ctx, "download_storage");
        if (downloadStorage != null)
        {
            idDownloadedFile = Utils.checkDownloadFile(ctx, productInfo.mProduct.mProductId, productInfo.mProduct.mProductTitle, videoAttrTypeCode, downloadStorage);
        }
        return idDownloadedFile;
    }
    
    /**
     * A stored DRM status of 0 is kept as is, and any other value is rechecked against the file.
     * File status maps Downloading 1, Downloadable 2, Downloaded 3, Expired 4 and Archive 5. With
     * no my-media row the status is 2. Play is allowed once more than 2*1024*1024 = 2,097,152
     * bytes are downloaded.
     */
    public CommonStructure.ContentStatus checkContentStatus( Context ctx, int productId, String productTitle, String videoAttrTypeCode )
    {
    		if( mDBController == null)
    		{
    			mDBController = MHDatabaseController.getInstance( ctx );
    		}
    		
        CommonStructure.ContentStatus status = new CommonStructure.ContentStatus();
        status.mDrmStatus = mDBController.getDrmLicenseStatus( productId );
        if( status.mDrmStatus != 0 )
        {
        		String filePath = Utils.makeFileDownloadPath( ctx, productId, productTitle, videoAttrTypeCode );
        		status.mDrmStatus = DrmManager.isLicensed( filePath, productId );
        }
        
        
        CommonStructure.MyMediaList myMediaList = mDBController.getMyMediaList(ctx, productId, videoAttrTypeCode);
        if( myMediaList != null )
        {
        	if( myMediaList.mFileStatus.equals( "Downloaded" ) )
        	{
        		status.mDownloadStatus = 3;
        	}
        	else if( myMediaList.mFileStatus.equals( "Downloadable" ) )
        	{
        		status.mDownloadStatus = 2;
        	}
        	else if( myMediaList.mFileStatus.equals( "Downloading" ) )
        	{
        		status.mDownloadStatus = 1;
        	}
        	else if( myMediaList.mFileStatus.equals( "Archive" ) )
        	{
        		status.mDownloadStatus = 5;
        	}
        	else if( myMediaList.mFileStatus.equals( "Expired" ) )
        	{
        		status.mDownloadStatus = 4;
        	}
        	
        	// Download percent is computed only for items in progress, from the expected size in
        	// the format list.
        	if( status.mDownloadStatus == 1 )
        	{
        		status.mDownLoadPercent = getDownloadPercent( ctx, productId, productTitle, myMediaList.mFormatList, videoAttrTypeCode );
        	}
        }
        else
        {
            status.mDownloadStatus = 2;
            status.mDownloadStatus = 2;
        }
        
        long downloadFileSize = Utils.getDownloadedFileSize( ctx, productId, productTitle, videoAttrTypeCode );
        if( downloadFileSize > 2*1024*1024 )
        {
        	status.mPlayStatus = true;
        }
        else
        {
        	status.mPlayStatus = false;
        }
        
        return status;
    }

    /**
     * CompareDatabase.isUpdate reads the my-media last-updated value. A result above 0 triggers a
     * refresh with that value and returns true; any exception is logged and returns false.
     */
    public boolean compareDBAndRefreshDB( Context ctx )
    {
    	    boolean ret = false;
    	    
    	    CompareDatabase cDatabase = new CompareDatabase( ctx );
    	    try
    	    {
                long result = cDatabase.isUpdate("content://com.samsung.videohub/tb_mediahub_data/mymedia_last_updated","mediahub_data_vaule");
                
            	if(result > 0)
            	{	    
            		cDatabase.reFreshDatabase("content://com.samsung.videohub", result);
                	ret = true;    		
        		}
    	    }
            catch(Exception e)
            {
    			Utils.LogE("VideoHubAPP","Compare DB ERROR");
    			Utils.LogE("VideoHubAPP","error msg = " + e.getMessage());
    		}
    	    
            return ret;
    }

    
    /**
     * Looks up the expected size for this video attribute in the format list, then asks Utils for
     * the percent done against it.
     */
    private int getDownloadPercent(Context ctx, int productId, String productTitle, ArrayList<CommonStructure.FormatList> list,String videoAttrTypeCode)
    {
        long fileSize = Utils.getFileSize( list , videoAttrTypeCode );
        return Utils.getDownloadPercent( ctx, productId, productTitle, fileSize, videoAttrTypeCode );
    }
    
    public boolean getHDSupport(Context ctx)
    {
        return ConfigManager.getHdAvailableDevice( ctx );
    }
    
    public ArrayList<CommonStructure.HDSupportDevices> getHDSupportDevices( Context ctx )
    {
    	return ConfigManager.getHDSupportDevices( ctx );
    }
    
    /**
     * Returns the index of the first device whose uid matches this device's uid over the shorter
     * of the two lengths. For example "ABCDEF" against "ABC" compares "ABC" with "ABC" and
     * matches. An empty uid therefore matches any device, and -1 means no match.
     */
    public int getMyDeviceIndex(Context ctx, ArrayList<CommonStructure.UserDeviceList> deviceList)
    {   
        for( int i = 0 ; i < deviceList.size() ; ++i )
        {
            CommonStructure.UserDeviceList item = deviceList.get( i );
            
            if( item.mDeviceUid != null )
            {
            	int stringNumLimit = Math.min( item.mDeviceUid.length(), base.getDeviceUid().length() );
            	if( item.mDeviceUid.substring( 0, stringNumLimit ).equals( base.getDeviceUid().substring( 0, stringNumLimit ) ) )
            	{
            		return i;
            	}
            }
        }
        return -1;
    }
    
    /**
     * Only 0 and 1 are kept; any other value, such as 2 or -1, is saved as 0.
     */
    public void selectMyStorage(Context ctx, int storage)
    {
        if( storage != 0 && storage != 1)
        {
            storage = 0;
        }
        Utils.insertVideoHubData(ctx, "my_storage", Integer.toString( storage ));
    }
    
    /**
     * A missing value is saved as "0" and returned. A stored number other than 0 or 1 is returned
     * as 0, and a non-numeric stored value makes Integer.parseInt throw NumberFormatException.
     */
    public int getMyStorage(Context ctx)
    {
        String strStorage = Utils.getVideoHubData(ctx, "my_storage");
        int storage = 0;
        if (strStorage != null)
        {
            storage = Integer.parseInt(strStorage);
        }
        else
        {
            Utils.insertVideoHubData(ctx, "my_storage", Integer.toString(storage));
        }
        
        if (storage != 0 && storage != 1)
        {
            storage = 0;
        }
        return storage;
    }

    /**
     * Looks up ContentProviderBase through getInstance on each call instead of reading the base
     * field.
     */
    public String getLastSignature(Context ctx)
    {
    	return ContentProviderBase.getInstance( ctx ).getLastSignature();
    }
    
    public String getLastTimeStamp(Context ctx)
    {
    	return ContentProviderBase.getInstance( ctx ).getLastTimeStamp();
    }
    
    public String getLastBaseString(Context ctx)
    {
    	return ContentProviderBase.getInstance( ctx ).getLastBaseString();
    }
    
    /**
     * Reports the clock-check flag so callers can avoid a request that would return
     * INCORRECT_TIME.
     */
    public boolean IsCheckedCurrentTime()
    {
	    return mIsCheckedCurrentTime;
    }

    /**
     * Returns the id of the latest store-data request, so a caller can match the reply broadcast
     * itself.
     */
    public long getRequestIdStoreData()
    {
        return mRequestIdStoreData;
    }
    
    /**
     * The argument is ignored; returns the shared base field, which is null after cancel().
     */
    public ContentProviderBase getContentProviderBase(Context con)
    {		
        return base;
    }
    
    public ContentProviderHelper getContentProviderHelper()
    {		
        return mContentProviderHelper;
    }

    /**
     * Both readiness checks ask the helper classes directly, so they do not depend on this
     * instance's fields.
     */
    public boolean IsContentProviderHelperReady()
    {
    	return ContentProviderHelper.IsReady();
    }
    public boolean IsDownloadHelperReady()
    {
    	return DownloadHelper.IsReady();
    }
    
    /**
     * Returns the last region reply, or null before the first successful 201 reply is stored.
     */
    public CommonStructure.RegionsStoreUrl getRegionsStoreUrl()
    {
        return mRegionsStoreUrl;
    }

    public CommonStructure.MediaHubDataInfo getVideoStoreData()
    {
        return mMediaHubDataInfo;
    }

    /**
     * Clears the singleton first so getInstance returns null from then on, then unregisters both
     * receivers. Only the location, store-data and time-check requests are cancelled before the
     * helpers disconnect and their services stop. The database controller is released and every
     * helper field is left null.
     */
    public void cancel() {
        mInstance = null;

        mContext.unregisterReceiver(mContentReceiver);
        mContext.unregisterReceiver(mScreenReceiver);

        if (mContentProviderHelper == null) {
            mContentProviderHelper = ContentProviderHelper.getInstance();
        }

        if (mContentProviderHelper != null) {
            mContentProviderHelper.cancelMessage(mRequestIdLocationCheck);
            mContentProviderHelper.cancelMessage(mRequestIdStoreData);
            mContentProviderHelper.cancelMessage(mRequestCheckTime);
            mContentProviderHelper.disconnect();
            mContentProviderHelper = null;

            Intent intent=new Intent( mContext, ContentProviderService.class );
            mContext.stopService( intent );
        }

        if (mDownloadHelper == null) {
            mDownloadHelper = DownloadHelper.getInstance();
        }

        if (mDownloadHelper != null) {
            mDownloadHelper.disconnect();
            mDownloadHelper = null;

            Intent intent=new Intent( mContext, DownloadService.class );
            mContext.stopService( intent );
        }

        base = null;

        if (mDBController == null) {
            mDBController = MHDatabaseController.getInstance(mContext);
        }

        if (mDBController != null) {
            mDBController.release();
            mDBController = null;
        }
    }

	/**
	 * UNIFIED PAYMENT MODULE
	 */

	public boolean purchaseUnifiedPayment(Context context, CommonStructure.ProductInfo product, int pricingTypeCode, String qualityType) {
		// Maps the pricing code and quality to a billing type. Pricing 0 maps quality "01" to "01"
		// and "02" to "03"; any other pricing maps "01" to "02" and "02" to "04". Any other
		// quality returns false without launching anything.
		UnifiedPaymentData newPayment = new UnifiedPaymentData();

		boolean result = false;

		if (pricingTypeCode == 0) {
			if (qualityType.equals("01")) {
				result = UnifiedBilling.getUnifiedPaymentData(context, newPayment, product.mProduct, "01");
			} else if (qualityType.equals("02")) {
				result = UnifiedBilling.getUnifiedPaymentData(context, newPayment, product.mProduct, "03");
			} else {
				return result;
			}
		} else {
			if (qualityType.equals("01")) {
				result = UnifiedBilling.getUnifiedPaymentData(context, newPayment, product.mProduct, "02");
			} else if (qualityType.equals("02"))	{
				result = UnifiedBilling.getUnifiedPaymentData(context, newPayment, product.mProduct, "04");
			} else {
				return result;
			}
		}

		// The checkout intent is started for result with request code 20, so the context must be
		// an Activity. A checkout exception is logged and returns true without starting anything.
		if (result) {
			Intent unifiedPaymentIntent;
			try {
				unifiedPaymentIntent = UnifiedPayment.checkout(newPayment, context);
			} catch (UnifiedPaymentException e) {
				Utils.LogE("VideoHubAPP","Movie Detail - UnifiedPaymentException - " + e.getMessage());
				return result;
			}
			((Activity)context).startActivityForResult(unifiedPaymentIntent, 20);
		}
		return result;
	}

	/**
	 * Launches the gift card screen only when the card data was filled in, using request code 22.
	 * The context must be an Activity, and an exception from building the intent is logged and
	 * ends the call.
	 */
	public void registUnifiedGiftCard(Context context) {
		GiftCardData cardData = new GiftCardData();

		boolean result = UnifiedGiftCard.getUnifiedGiftCardData(context, cardData);
		if (result) {
			Intent unifiedCreditCardIntent;
			try {
				unifiedCreditCardIntent = UnifiedPayment.makeGiftCardIntent(cardData, context);
			} catch (UnifiedPaymentException e) {
				Utils.LogE("VideoHubAPP","Movie Detail - UnifiedPaymentException - " + e.getMessage());
				return;
			}
			((Activity)context).startActivityForResult(unifiedCreditCardIntent, 22);
		}
	}

	/**
	 * Within this class only Server_Data_None and Server_Data_LoadFinish are ever assigned;
	 * request methods compare against LoadFinish alone.
	 */
	private enum ServerDataState
	{
		Server_Not_Ready,
		Server_Data_None,
		Server_Data_Loading,
		Server_Data_LoadFinish
	}

	/**
	 * Read by the DRM EVENT_PROCESSED branch to choose between another leave request and
	 * remove-devices.
	 */
	private enum DomainState
	{
		DOMAIN_STATE_NONE,
		DOMAIN_STATE_REJOIN,
		DOMAIN_STATE_LEAVE
	}
}
