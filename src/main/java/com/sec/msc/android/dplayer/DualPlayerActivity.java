/*
 * Shows a TV's screen on the phone through the native DualTVPlayer, in a full-screen landscape
 * activity with swipe gestures for volume and brightness. onCreate sets up the window, captures
 * the power, menu and home keys, and wires the views. When the video surface is created, the
 * native library is loaded and its receiver started. The remote TV service is then bound, or its
 * existing binding reused, and startDualView asks it for a stream URL and starts the player.
 * Player errors, connection changes and repeated "not available" reports all go through
 * fireDualViewFail. onPause stops the player and hands cleanup to a thread that ends the process.
 */
package com.sec.msc.android.dplayer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.IWindowManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.sec.android.jni.player.DualTVPlayer;
import com.sec.android.jni.player.DualTVPlayerListener;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.helper.RemoteTvServiceHelper;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.TvBroadcastCatcher;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener.TvConnectedListener;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener.TvPlayerEventListener;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener.TvStatusChangedListener;
import com.sec.msc.android.yosemite.infrastructure.common.nativelibloader.YosemiteLibraryLoader;
import com.sec.msc.android.yosemite.infrastructure.external.IvyInterface;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;
import com.sec.msc.android.yosemite.ui.common.YosemiteCommonActivity;
import com.sec.yosemite.phone.R;

public class DualPlayerActivity extends YosemiteCommonActivity {
    private static final String ClassName = DualPlayerActivity.class.getSimpleName();
    
    public static final int ActivityId = 3412841;

    /**
     * Delay in milliseconds (10 seconds) before a shown top layout hides itself again.
     */
    private static final int TIMETOSHOW = 10 * 1000;
    /**
     * The only message code sent to mHandler; handleMessage toggles the top layout whatever the
     * code, so each send flips its visibility once.
     */
    private static final int VISIBILITYMESSAGE = 425;
    /**
     * Vertical drag distance in pixels from the anchor startY to the finger; positive means the
     * finger moved up, because screen y grows downward.
     */
    private int mProgress = 0;
    /**
     * Anchor for the current drag step; set on ACTION_DOWN and moved to the finger each time a
     * listener applies a step.
     */
    private int startY;
    private int finishY;
    private AudioManager mAudioManager;
    private DualTVPlayer mPlayer;
    private SurfaceHolder holder;
    private String streamUrl = null;
    private VideoView videoSurface;
    /**
     * Counts ACTION_MOVE events in the current touch; the first five only increment it, which
     * gives the gesture a small dead zone before any value changes.
     */
    private int checkEventDone = 0;
    /**
     * Set once the service binding is ready and AKE has been enforced; a later surfaceCreated
     * skips library loading, and DualPlayerDestroyThread uses it to decide whether to stop the
     * clone view.
     */
    private boolean isInitialized = false;
    /**
     * Set after startReceiver_dn runs, so DualPlayerDestroyThread only calls stopReceiver_dn when
     * a receiver was started.
     */
    private boolean isLibraryLoaded = false;

    private RelativeLayout mTopLayout;
    private Device connectedDevice = null;
    
    private TvBroadcastCatcher tvBroadcastCatcher = null;
    
    /**
     * True once a drag applied a step during the current touch; ACTION_UP then treats the touch as
     * a drag rather than a tap.
     */
    private boolean isChangedValue = false;
    /**
     * When true, drags are ignored, and taps and back presses only flash the lock icon; flipped by
     * the lock icon and by the power key.
     */
    private boolean isLocked = false;
    private RelativeLayout dualtv_rightview;
    private LinearLayout dualtv_volume;
    private SeekBar dualtv_volume_seekBar;
    private TextView dualtv_volume_text;
    private LinearLayout dualtv_brightness;
    private SeekBar dualtv_brightness_seekBar;
    private TextView dualtv_brightness_text;
    private ImageView dualtv_volume_image;
    private ImageView dualtv_brightness_image;
    private RelativeLayout dualtv_leftview;
    private ImageView img_lock = null;

    /**
     * True during the two-second window after a first back press; a second press inside it leaves
     * the player.
     */
    private boolean isBackClicked = false;
    /**
     * Read by the delayed back-press reset so it does nothing once the activity is destroyed.
     */
    private boolean isDestroyed = false;
    private Toast backMessageToast = null;
    
    /**
     * Result code (0x1e, decimal 30) set by fireDualViewFail before finishing.
     */
    public static final int RESULT_FAIL_BRINGFROMTV = 0x1e;
    private RemoteTvServiceHelper serviceHelper = RemoteTvServiceHelper.getInstance();
    
    /**
     * Runs when bindService completes and does the same steps as the already-bound branch of
     * surfaceCreated: enforce AKE, mark initialized, start the view.
     */
    private RemoteTvServiceHelper.OnRemoteTvServiceBindedListener listener = new RemoteTvServiceHelper.OnRemoteTvServiceBindedListener() {
        @Override
        public void onBinded() {
            Log.d(ClassName, "onBinded");
            serviceHelper.enforceAKE();
            isInitialized = true;
            startDualView();
        }
    };
    
    /**
     * Every message flips the top layout. A pending auto-hide is removed first, so it can't fire
     * after a manual toggle; a new one is queued only when the layout becomes visible.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            if (DualPlayerActivity.this.mHandler.hasMessages(VISIBILITYMESSAGE)) {
                DualPlayerActivity.this.mHandler.removeMessages(VISIBILITYMESSAGE);
            }

            final int what = msg.what;

            // Toggles the top layout; when shown, it hides itself again after TIMETOSHOW
            if (mTopLayout.getVisibility() == View.VISIBLE) {
                mTopLayout.setVisibility(View.INVISIBLE);
                DualPlayerActivity.this.mHandler.removeMessages(VISIBILITYMESSAGE);
            } else {

                mTopLayout.setVisibility(View.VISIBLE);
                DualPlayerActivity.this.mHandler.sendEmptyMessageDelayed(VISIBILITYMESSAGE, TIMETOSHOW);
            }

        };
    };

    /**
     * Contract for the two gesture panels. onChangedProgress gets the drag distance and returns
     * true when it applied a step, so the caller re-anchors startY; onChangingValue runs on touch
     * down to sync the bar first.
     */
    abstract interface AmountControllerListner {
        boolean onChangedProgress (final ViewHolder holder, final int progress);
        void onChangingValue (final ViewHolder holder);
    }
    
    /**
     * Bundles one panel's seek bar, value text, popup container and listener; it is stored as the
     * tag of a side panel, which is how the shared touch listener knows which control it drives.
     */
    private class ViewHolder {
        public SeekBar mSeekbar = null;
        public TextView mAmountText = null;
        public View mContainer = null;
        public AmountControllerListner mListner = null;

    }

    /**
     * Volume moves one step per qualifying move event. abs(progress/20) uses integer division, so
     * it exceeds 1 only when the drag is at least 40 pixels. For example, 45 gives 2 and a step
     * up, -45 gives -2 and a step down, and 39 gives 1 and no change. The result is clamped to
     * 0..15. setProgress fires the seek bar's change listener, which writes the music stream
     * volume. A silent ringer is switched to normal.
     */
    private AmountControllerListner volumeControllerListner = new AmountControllerListner() {
    
        @Override
        public boolean onChangedProgress (ViewHolder holder, int progress) {

            boolean isChangedAmount = false;
            int currentPos = holder.mSeekbar.getProgress();

            if (Math.abs(progress/20) > 1) {
                if (progress > 0 ) {
                    currentPos = currentPos + 1;
                } else {
                    currentPos = currentPos - 1;
                    
                }

                isChangedAmount = true;

                if (currentPos >= 15) {
                    currentPos = 15;
                }
                
                if (currentPos <= 0) {
                    currentPos = 0;
                }

                holder.mSeekbar.setProgress(currentPos);
                holder.mContainer.setVisibility(View.VISIBLE);

                if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                    mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                }                
            }

            return isChangedAmount;
        }

       
        @Override
        public void onChangingValue (ViewHolder holder) {
            // Resyncs the bar with the real music volume on touch down, so changes made elsewhere,
            // such as with hardware keys, are the starting point of the drag.
            int currentPos = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            holder.mSeekbar.setProgress(currentPos);

            
        }
    };
    
    /**
     * Brightness moves by a fifth of the drag distance, truncated toward zero, and is clamped to
     * 0..100. For example, 23 px adds 4, and -7 px subtracts 1. It always returns true, so a move
     * under 5 px changes nothing yet still re-anchors startY.
     */
    private AmountControllerListner brightnessControllerListner = new AmountControllerListner() {
    
        @Override
        public boolean onChangedProgress (ViewHolder holder, int progress) {

            boolean isChangedAmount = false;
            int currentPos = holder.mSeekbar.getProgress();

            currentPos = currentPos + (progress / 5);

            isChangedAmount = true;

            if (currentPos >= 100) {
                currentPos = 100;
            }

            if (currentPos <= 0) {
                currentPos = 0;
            }

            holder.mSeekbar.setProgress(currentPos);
            holder.mContainer.setVisibility(View.VISIBLE);

            return isChangedAmount;
        }

        @Override
        public void onChangingValue (ViewHolder holder) { }
    };

    /**
     * Shared by the left (brightness) and right (volume) panels; the ViewHolder tag of the touched
     * view selects the control.
     */
    private View.OnTouchListener mOnTouchListener = new  View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean result = true;
            final ViewHolder holder = (ViewHolder)v.getTag();

            switch(event.getAction()) {    
                // Starts a new gesture: set the anchor, clear the drag state and let the control
                // sync its bar.
                case MotionEvent.ACTION_DOWN: {
                    startY = (int)event.getY();
                    mProgress=0;

                    isChangedValue = false;

                    holder.mListner.onChangingValue(holder);
                    break;
                }

                // A touch that applied no step counts as a tap. Unlocked, it toggles the top
                // layout; locked, it only flashes the lock icon. The control popup hides one
                // second after release.
                case MotionEvent.ACTION_UP: {

                    mProgress=0;
                    if(checkEventDone > 5){
                        checkEventDone =0;
                        break;
                    } else {
                        if (!isChangedValue) {
                            if (!isLocked) {
                                mHandler.sendEmptyMessage(DualPlayerActivity.VISIBILITYMESSAGE);
                            } else {
                                showLockIcon();
                            }
                        }
                    }

                    checkEventDone =0;                
                    startY=0;
                    finishY =0;

                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.mContainer.setVisibility(View.GONE);
                        }
                    }, 1000);

                    // Returning false on release reports the up event as not consumed; down and
                    // move events return true.
                    result = false;
                    break;
                }

                // After the five-event dead zone, each move measures distance from the anchor. For
                // example, anchor 300 and finger at 250 gives 50, which raises volume by one and
                // moves the anchor to 250, so the next step needs another 40 px.
                case MotionEvent.ACTION_MOVE: {

                    if (isLocked) {
                        break; 
                    }

                    if(checkEventDone < 5) {
                        checkEventDone++;
                    } else {
                        finishY = (int)event.getY();
                        mProgress = startY-finishY;

                        if (holder.mListner.onChangedProgress(holder, mProgress)) {
                            startY = (int)event.getY();
                            isChangedValue = true;
                        }
                    }
                    break;
                }
            }
            return result;
        }
    };
    
    /**
     * Playback starts from surface creation because the player needs the surface of videoSurface.
     * The loading popup stays up until the player reports its first video.
     */
    private SurfaceHolder.Callback surfaceHolderCallbackHandler = new SurfaceHolder.Callback() {
        
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.d(ClassName, "surfaceCreated");
            showLoadingPopUp();
            
            // Only the first creation loads the native library, starts the receiver and binds the
            // service; later creations, once initialized, go straight to startDualView.
            if(!isInitialized){
                YosemiteLibraryLoader.initialize();
                YosemiteLibraryLoader.loadDualPlayerLibrary();

                // The path passed is the parent of the files directory, that is, the app's own
                // data directory.
                int nRet = DualTVPlayer.startReceiver_dn(getApplicationContext().getFilesDir().getParentFile().getAbsolutePath(),
                        ""); 
                isLibraryLoaded = true;
                Log.d(ClassName, " :: DPlayer startReceiver_dn nRet :: 0X00" + Integer.toHexString(nRet).toUpperCase());

                // With a live binding there is no callback to wait for, so this branch repeats
                // what the onBinded listener would do.
                if(serviceHelper.isBinded()) {
                    Log.d(ClassName, "already bind");
                    serviceHelper.enforceAKE();
                    isInitialized = true;
                    startDualView();
                }
                else {
                    Log.d(ClassName, "Trying bindServide : " + String.valueOf(listener));
                    serviceHelper.bindService(getApplicationContext(), listener);
                }
            }
            else {
                startDualView();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.d(ClassName, "surfaceChanged");
           
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d(ClassName, "surfaceDestroyed");     
        }
    }; 
    
    /**
     * Native player callbacks: the first video frame dismisses the loading popup; end of stream or
     * any error ends the session through fireDualViewFail.
     */
    private DualTVPlayerListener dualTvPlayerHandler = new DualTVPlayerListener() {
        
        @Override
        public void StartVideoNotifyMessage() {
            Log.d(ClassName, "StartVideoNotifyMessage");
            dismissLoadingPopUp();
        }

        @Override
        public void EndOfStreamNotifyMessage() {
            Log.d(ClassName, "EndOfStreamNotifyMessage");
            fireDualViewFail();
        }

        @Override
        public void HDCPStreamNotifyMessage() {
            Log.d(ClassName, "HDCPStreamNotifyMessage");
        }

        @Override
        public void ErrorNotifyMessage(int msg, int param1, int param2) {
            Log.d(ClassName, "ErrorNotifyMessage");
            Log.e(ClassName, ":: DualTVPlayer :: ErrorNotifyMessage [" + msg + "] [" + param1 + "] [" + param2 + "]");
            fireDualViewFail();
        } 
    };

    /**
     * Builds and configures a new player. It asks the TV service for the clone view, whose result
     * array holds the stream URL at index 0 and an error code at index 1. It starts playback only
     * when both surface holder and URL exist; otherwise the failure is posted to mHandler so it
     * runs on the thread that owns that handler.
     */
    private void startDualView() {
        Log.d(ClassName, "startDualView");
        int paramPrivatePacketCB  = IvyInterface.getInstance().getTSPacketFilterPointer();

        mPlayer = new DualTVPlayer();
        mPlayer.Initialize(getApplicationContext().getFilesDir().getParentFile().getAbsolutePath());
        mPlayer.setSWAudioDecoder(true);
        mPlayer.setPrivatePacketCB(paramPrivatePacketCB);
        mPlayer.SetListener(dualTvPlayerHandler);
        holder = videoSurface.getHolder();
        String[] returnValue = serviceHelper.requestSyncStartCloneView();
        streamUrl = returnValue[0];
        SLog.d(ClassName, "streamUrl : " + streamUrl);
        SLog.d(ClassName, "errorCode : "+returnValue[1]);
        
        if(holder!=null && streamUrl!=null){
            mPlayer.setVideoSurface(holder.getSurface());
            startPlayer(mPlayer, streamUrl, holder.getSurface());
        } else {
            Log.d(ClassName, "Failed at surfaceCreated");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    fireDualViewFail();
                }
            });
        }
    }

    /**
     * Registers the three TV listeners that onPause unregisters, so TV events only reach this
     * activity while it is in front. It also queues the first auto-hide of the top layout.
     */
    @Override
    protected void onResume() {
        Log.d(ClassName, "onResume");
        super.onResume();

        tvBroadcastCatcher.registerTvPlayerEventListener(playerEventListener);
        tvBroadcastCatcher.registerTvConnectedListener(connectedEventListener);
        tvBroadcastCatcher.registerTvStatusChangedListener(statusChangedListener);

        this.mHandler.sendEmptyMessageDelayed(VISIBILITYMESSAGE, TIMETOSHOW);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(ClassName, "onCreate");
        // A window feature must be requested before content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Asks the window manager to deliver these system keys to this activity; the power key
        // then reaches dispatchKeyEvent and toggles the lock.
        requestSystemKeyEvent(this,KeyEvent.KEYCODE_POWER,true);
        requestSystemKeyEvent(this,KeyEvent.KEYCODE_MENU,true);
        requestSystemKeyEvent(this,KeyEvent.KEYCODE_HOME,true);

        setContentView(R.layout.dual_player_layout_a);

        tvBroadcastCatcher = TvBroadcastCatcher.getInstance(this);

        // Reads the Device extra; if it is missing, fireDualViewFail finishes the activity, but
        // the rest of onCreate still runs.
        initTopLayout();

        if (mAudioManager == null) {
            mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        }

        initialize();
    }

    /**
     * Finds the video view and registers the surface callback that starts playback. It wires each
     * side panel to its ViewHolder and touch listener, and seeds both bars from the current system
     * volume and brightness. Any exception is logged and setup stops at that point.
     */
    private void initialize() {
        try {
            videoSurface = (VideoView)findViewById(R.id.dualtv_videoview);
            videoSurface.getHolder().addCallback(surfaceHolderCallbackHandler);            

            //Volume Layout Section
            dualtv_volume = (LinearLayout) findViewById(R.id.dualtv_volume);
            dualtv_volume_seekBar = (SeekBar) findViewById(R.id.dualtv_volume_seekBar);
            dualtv_volume_text = (TextView) findViewById(R.id.dualtv_volume_text);
            dualtv_volume_image = (ImageView) findViewById(R.id.dualtv_volume_image);

            final ViewHolder mVolulmeHolder = new ViewHolder();
            mVolulmeHolder.mSeekbar = dualtv_volume_seekBar;
            mVolulmeHolder.mAmountText = dualtv_volume_text;
            mVolulmeHolder.mContainer = dualtv_volume;
            mVolulmeHolder.mListner = volumeControllerListner;

            mVolulmeHolder.mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
                
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
                
                // Fires for programmatic setProgress calls as well as drags on the bar, so the
                // gesture listeners change the real volume through here; flag 0 shows no system
                // volume UI.
                public void onProgressChanged(SeekBar seekBar, int paramInt, boolean paramBoolean) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, paramInt, 0);
                    mVolulmeHolder.mAmountText.setText(String.valueOf(paramInt));

                    if (paramInt <= 0) {
                        dualtv_volume_image.setImageResource(R.drawable.video_gesture_icon_mute);}
                    else{
                        dualtv_volume_image.setImageResource(R.drawable.video_gesture_icon_volume);
                    }
                }
            });
            int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            // Seeds the bar with the current volume; this also fires onProgressChanged, which sets
            // the text and icon.
            mVolulmeHolder.mSeekbar.setProgress(currentVolume);

            dualtv_rightview = (RelativeLayout) findViewById(R.id.dualtv_right);
            dualtv_rightview.setTag(mVolulmeHolder);

            //Brightness Layout Section
            dualtv_brightness = (LinearLayout) findViewById(R.id.dualtv_brightness);
            dualtv_brightness_seekBar = (SeekBar) findViewById(R.id.dualtv_brightness_seekBar);
            dualtv_brightness_text = (TextView) findViewById(R.id.dualtv_brightness_text);
            dualtv_brightness_image = (ImageView) findViewById(R.id.dualtv_brightness_image);
            
            final ViewHolder mBrightnessHolder = new ViewHolder();
            mBrightnessHolder.mSeekbar = dualtv_brightness_seekBar;
            mBrightnessHolder.mAmountText = dualtv_brightness_text;
            mBrightnessHolder.mContainer = dualtv_brightness;
            mBrightnessHolder.mListner = brightnessControllerListner;

            mBrightnessHolder.mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
                
                public void onProgressChanged(SeekBar seekBar, int paramInt, boolean paramBoolean) {
                    WindowManager.LayoutParams layout = getWindow().getAttributes();
                    // Maps 0..100 to a window brightness of 0.0..1.0; for example, 60 becomes 0.6.
                    // This only changes this window, not the system setting.
                    layout.screenBrightness = paramInt / 100.0f;
                    getWindow().setAttributes(layout);
                    mBrightnessHolder.mAmountText.setText(String.valueOf(paramInt));
                }
            });
            dualtv_leftview = (RelativeLayout) findViewById(R.id.dualtv_left);
            dualtv_leftview.setTag(mBrightnessHolder);

            dualtv_rightview.setOnTouchListener(mOnTouchListener); 
            dualtv_leftview.setOnTouchListener(mOnTouchListener); 
            
            try {
                // System brightness is 0..255, the seek bar is 0..100
                int currentSystemBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                // Dividing by 2.55 maps the 0..255 system value onto 0..100. For example, 128
                // becomes 50.19, which truncates to 50.
                mBrightnessHolder.mSeekbar.setProgress((int)(currentSystemBrightness / 2.55));

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            img_lock = (ImageView) findViewById(R.id.img_lock);
            img_lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    isLocked = !isLocked;
                    updateLockStatus();
                }
            });
        } catch (Exception e) {
            Log.e(ClassName,Log.getStackTraceString(e));
        }
    }
    
    /**
     * Leaving the foreground ends the session. After the player stops, the destroy thread stops
     * the clone view and receiver and then kills the process, and the activity finishes.
     */
    @Override
    protected void onPause() {
        SLog.d(ClassName, "onPause");
        super.onPause();

        tvBroadcastCatcher.unregisterTvPlayerEventListener(playerEventListener);
        tvBroadcastCatcher.unregisterTvConnectedListener(connectedEventListener);
        tvBroadcastCatcher.unregisterTvStatusChangedListener(statusChangedListener);

        try {
            stopPlayer(this, mPlayer);
            DualPlayerDestroyThread destroyThread = new DualPlayerDestroyThread(serviceHelper);
            destroyThread.start();
            finish();
        } catch (Exception e) {
            Log.e(ClassName,Log.getStackTraceString(e));
        }

    }
    
    @Override
    protected void onDestroy() {
        SLog.d(ClassName, "onDestroy");
        // Set before super.onDestroy so the pending back-press reset, posted with a two-second
        // delay, no longer touches the toast or the flag.
        isDestroyed = true;
        super.onDestroy();
    }


    /**
     * While locked, back presses only flash the lock icon. Otherwise the first press shows a hint
     * toast and arms isBackClicked for two seconds, and a second press inside that window calls
     * super and leaves.
     */
    @Override
    public void onBackPressed() {
        SLog.d(ClassName, "onBackPressed");

        if (!isLocked) {
            if (backMessageToast == null) {
                backMessageToast = Toast.makeText(this, R.string.tv_connection_bring_from_tv_back, Toast.LENGTH_SHORT);
            }

            // A second back press within two seconds leaves the player
            if (isBackClicked == false) {
                isBackClicked = true;
                backMessageToast.show();

                mHandler.postDelayed(new Runnable() {
                    
                    @Override
                    public void run() {
                        if(!isDestroyed){
                            isBackClicked = false;
                            backMessageToast.cancel();
                            SLog.d(ClassName, "back forgotten");
                        }
                    }
                }, 2000);
            } else {
                backMessageToast.cancel();
                isBackClicked = false;
                super.onBackPressed();
                SLog.d(ClassName, "back finishes dual player");
            }
        } else {
            showLockIcon();
        }
    }
    
    /**
     * On a configuration change, the video view is resized to the player dimensions from resources
     * and centered in its parent.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int width = getResources().getDimensionPixelSize(R.dimen.dual_player_width);
        int height = getResources().getDimensionPixelSize(R.dimen.dual_player_height);
        SLog.d(ClassName, "onConfigurationChanged : " + width + " " + height);
  
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(width, height);
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoSurface.setLayoutParams(layoutParam);
    }
    
    /**
     * Returns start()'s result only if setting the data source raised nothing and setVideoSurface
     * returned 0; otherwise it returns -1, and exceptions are logged rather than thrown.
     */
    public int startPlayer(DualTVPlayer player, String mStrURL, Surface mSurface) {
        Log.d(ClassName, "call : startPlayer");

        int nRet = -1;
        try {
            player.setDataSource(mStrURL, 1);

            if(player.setVideoSurface(mSurface) == 0){
                nRet = player.start();
            }
        } catch (Exception e) {
            Log.e(ClassName,Log.getStackTraceString(e));
        }
        return nRet;
    }

    /**
     * Returns -1 for a null player or if stop throws; onPause can call it before any player
     * exists.
     */
    public int stopPlayer(Context ctx, DualTVPlayer player) {
        Log.d(ClassName, "call : stopPlayer");
        int nRet = -1;

        if (player != null) {
            try {
                nRet = player.stop();
            } catch (Exception e) {
                Log.e(ClassName,Log.getStackTraceString(e));
            }
        }
        return nRet;
    }

    /**
     * Returns restart()'s result, or -1 if it throws.
     */
    public int restartPlayer(DualTVPlayer player) {
        Log.d(ClassName, "call : restartPlayer");

        int nRet = -1;
        try {
            nRet = player.restart();
        } catch (Exception e) {
            Log.e(ClassName,Log.getStackTraceString(e));
        }

        return nRet;
    }

    /**
     * Single exit for all failures: the log entry carries a fresh exception so the caller's stack
     * trace is recorded. The result code lets the launching activity tell failure from a normal
     * exit.
     */
    private void fireDualViewFail() {
        SLog.wtf(ClassName, "onDualViewFail", new Exception());

        setResult(RESULT_FAIL_BRINGFROMTV);
        finish();
    }

    /**
     * Takes the connected TV from the intent's Device extra to fill in its name. It finishes with
     * a failure if the extra is absent, and hooks the remote control icon to launchRemocon.
     */
    public void initTopLayout(){
        mTopLayout      = (RelativeLayout)this.findViewById(R.id.dualtv_toplayout);
        TextView dualtv_tvname = (TextView) findViewById(R.id.dualtv_tvname);
        ImageView dualtv_remocon = (ImageView) findViewById(R.id.dualtv_remocon);
        connectedDevice = (Device) getIntent().getParcelableExtra("Device");

        if (connectedDevice != null) {
            dualtv_tvname.setText(connectedDevice.getName());    
        } else {
            fireDualViewFail();
        }

        dualtv_remocon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                launchRemocon();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Creates a new popup only when none is showing, so repeated calls don't stack dialogs. The
     * popup can be cancelled, but not by touching outside it, and cancelling it finishes the
     * activity.
     */
    @Override  
    protected void showLoadingPopUp () {
        if (mProgressPopup == null || mProgressPopup.isShowing() == false) {
            mProgressPopup = ProgressDialog.show(this, null, null, true, true);
            mProgressPopup.setContentView(R.layout.common_yosemite_progress);
            mProgressPopup.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mProgressPopup.setCanceledOnTouchOutside(false);
            mProgressPopup.setOnCancelListener(new DialogInterface.OnCancelListener() {            
                @Override
                public void onCancel(DialogInterface arg0) {
                    finish();
                }
            });
            mProgressPopup.show();
        }
    }
    
    /**
     * Gets the window manager binder and calls requestSystemKeyEvent on it reflectively. Returns
     * the call's result, or false when the context is null, is not an Activity, or the call
     * throws.
     */
    public boolean requestSystemKeyEvent(Context context, int keyCode,boolean request) {

        if (null != context) {
            IBinder b = ServiceManager.getService(Context.WINDOW_SERVICE);
            IWindowManager windowmanager = IWindowManager.Stub.asInterface(b);
            try {
                if (context instanceof Activity) {
                    // Vendor call, reached by name: not every IWindowManager has it.
                    return (Boolean) IWindowManager.class.getMethod("requestSystemKeyEvent", int.class, ComponentName.class, boolean.class)
                            .invoke(windowmanager, keyCode, ((Activity)context).getComponentName(), request);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Acts on key release only, so one press of the power key flips the lock once; every key is
     * still passed to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        SLog.d(ClassName, event.getKeyCode() + "");

        // The power key toggles the screen lock
        if (event.getKeyCode() == KeyEvent.KEYCODE_POWER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                isLocked = !isLocked;
                updateLockStatus();
            }
        }

        return super.dispatchKeyEvent(event);
    }    

    /**
     * The visibility message toggles rather than sets, so each branch sends it only when the top
     * layout is in the wrong state: locking hides it, and unlocking shows it.
     */
    private void updateLockStatus() {
        SLog.d(ClassName, "updateLockStatus : " + isLocked);
        if (isLocked) {
            if (mTopLayout.getVisibility() == View.VISIBLE) {
                mHandler.sendEmptyMessage(DualPlayerActivity.VISIBILITYMESSAGE);
            }
            showLockIcon();

        } else {
            img_lock.setVisibility(View.INVISIBLE);

            if (mTopLayout.getVisibility() != View.VISIBLE) {
                mHandler.sendEmptyMessage(DualPlayerActivity.VISIBILITYMESSAGE);
            }
        }
    }
    
    /**
     * Only acts when the icon is hidden, so repeated taps while it shows don't queue extra hide
     * runnables; the icon hides again after three seconds.
     */
    private void showLockIcon() {
        if (img_lock.getVisibility() == View.INVISIBLE) {
            img_lock.setVisibility(View.VISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    img_lock.setVisibility(View.INVISIBLE);
                }
            }, 3000);
        }
    }
    
    /**
     * A player marked invalid by the TV ends the session; a restart request is only logged.
     */
    private TvPlayerEventListener playerEventListener = new TvPlayerEventListener() {
        
        @Override  
        public void onPlayerNeedRestart() {
            Log.d(ClassName, "onPlayerNeedRestart");
        }
        
        @Override
        public void onPlayerInvalid() {
            Log.d(ClassName, "onPlayerInvalid");
            fireDualViewFail();
        }
    };
    
    /**
     * Any change of connection ends the session: a disconnect, a new connection or a failed
     * connect all fail the view, and availability changes are ignored.
     */
    private TvConnectedListener connectedEventListener = new TvConnectedListener() {

        @Override
        public void onTvDisconnected(Device device, boolean isFinishingApp) {
            Log.d(ClassName, "onTvDisconnected");
            fireDualViewFail();
        }

        @Override
        public void onTvConnected(Device device) {
            Log.d(ClassName, "onTvConnected");
            fireDualViewFail();
        }

        @Override
        public void onTvConnectFailure() {
            Log.d(ClassName, "onTvConnectFailure");
            fireDualViewFail();
        }

        @Override
        public void onTvConnectionAvailable(boolean isAvailable) {
        }
    };

    /**
     * The session ends when three "not available" reports arrive with no "available" report
     * between them. For example, false, false, true, false leaves the count at 1. The check is for
     * equality, so reports past the third don't fire again.
     */
    private TvStatusChangedListener statusChangedListener = new TvStatusChangedListener() {
        private int availableFalseCount = 0;

        @Override
        public void onDualViewAvailable(boolean isAvailable, String runningApp) {
            SLog.d(ClassName, "onDualViewAvailable " + isAvailable);

            if (isAvailable) {
                availableFalseCount = 0;
            } else {
                availableFalseCount++;
            }

            if (availableFalseCount == 3) {
                fireDualViewFail();
            }
        }

        @Override
        public void onInputSourceChanged() {
        }

        @Override
        public void onMbrSettingChanged() {
        }
    };

    
    /**
     * Runs the cleanup off the main thread because the service call is synchronous. It stops the
     * clone view only when initialized and the receiver only when the library was loaded, and
     * kills the process last so both run first.
     */
    private class DualPlayerDestroyThread extends Thread
    {
        private RemoteTvServiceHelper serviceHelper = null;
        public DualPlayerDestroyThread(RemoteTvServiceHelper serviceHelper)
        {
            this.serviceHelper = serviceHelper;
        }

        public void setServiceHelper(RemoteTvServiceHelper serviceHelper)
        {
            this.serviceHelper = serviceHelper;
        }

        @Override
        public void run() {
            SLog.d(ClassName, "DualPlayerDestroyThread run");
            if(isInitialized) {
                SLog.d(ClassName, "requestSyncStopCloneView");
                serviceHelper.requestSyncStopCloneView();
            }

            if(isLibraryLoaded) {
                SLog.d(ClassName, "stopReceiver_dn");
                DualTVPlayer.stopReceiver_dn();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
