/*
 * Routes a remote-control key press to one of three senders: UEI for IR, IApp for keys sent over
 * the network, or MBR through the Ivy control. sendUniversalRemocon chooses by activity type. The
 * four WIFI_ activities go through processWifiRemocon and every other activity goes through
 * processIrdaRemocon. Both then group the key (source, volume, channel/number, playback) to pick
 * the target device, and the IR path looks up that device's stored setting for the room.
 * sendRemocon skips the grouping and picks the sender from one device type. The setup provider
 * supplies per-room settings and the TV-status provider supplies the current MBR device.
 */
package com.sec.msc.android.yosemite.service.remotetv.provider.remocon;

import android.app.IrdaManager;
import android.content.Context;

import com.sec.android.app.qwertyremocon.rccore.REMOCONCODE;
import com.sec.android.jni.met.ivy.IvyMBRDeviceList;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoconKey;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoteControlDeviceType;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.UniversalRemoconError;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlActivity;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlActivity.Type;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlSetting;
import com.sec.msc.android.yosemite.service.remotetv.provider.ProviderFactory;
import com.sec.msc.android.yosemite.service.remotetv.provider.remocon.universal.IAppRemocon;
import com.sec.msc.android.yosemite.service.remotetv.provider.remocon.universal.MbrRemocon;
import com.sec.msc.android.yosemite.service.remotetv.provider.remocon.universal.UeiRemocon;
import com.sec.msc.android.yosemite.service.remotetv.provider.setup.IRemoteControlSetupProvider;
import com.sec.msc.android.yosemite.service.remotetv.provider.tvstatus.ITvStatusProvider;

public class UniversalRemoconProviderImpl implements IUniversalRemoconProvider {
    private static final String LOG_TAG = UniversalRemoconProviderImpl.class.getSimpleName();
    /**
     * Compared case-insensitively with the TV setting's brand name in isSamsungTvAvailableInRoom.
     */
    private static final String SAMSUNG = "Samsung";
    /** Singleton UniversalRemoconProviderImpl instance */
    private static UniversalRemoconProviderImpl instance = null;

    private UeiRemocon mUeiRemocon = null;
    private IAppRemocon mIAppRemocon = null;
    private MbrRemocon mMbrRemocon = null;

    private IRemoteControlSetupProvider mRemoteControlSetupProvider = null;
    private ITvStatusProvider mTvStatusProvider = null;

    /**
     * Fixed once in the constructor by whether the "irda" system service exists, and never checked
     * again.
     */
    private boolean isIrdaSupported = false;

    /**
     * To use this remote control provider, call this static method first.
     */
    public static synchronized UniversalRemoconProviderImpl getInstance(Context ctx) {
        // Synchronized so concurrent first calls still build a single instance; the Context is
        // only used on that first call and later ones are ignored.
        if (instance == null) {
            instance = new UniversalRemoconProviderImpl(ctx);
        }
        return instance;
    }

    /**
     * Constructor
     */
    public UniversalRemoconProviderImpl(Context ctx) {
        mUeiRemocon = UeiRemocon.getInstance(ctx);
        mIAppRemocon = IAppRemocon.getInstance();
        mMbrRemocon = MbrRemocon.getInstance();

        mRemoteControlSetupProvider = ProviderFactory.createRemoteControlSetupProvider(ctx);
        mTvStatusProvider = ProviderFactory.createTvStatusProvider();

        // Only the null test on this lookup matters: a device without the "irda" service yields
        // null and so false.
        IrdaManager manager = (IrdaManager) ctx.getSystemService("irda");
        isIrdaSupported = (manager != null) ? true : false;
        SLog.d(LOG_TAG, "isIrdaSupported = " + isIrdaSupported);
    }

    @Override
    public boolean isIrdaSupported() {
        return isIrdaSupported;
    }

    @Override
    public UniversalRemoconError sendUniversalRemocon(String roomId, RemoteControlActivity.Type activityType,
            RemoconKey key, int rotation, boolean isLongClick) {
        SLog.d(LOG_TAG, "sendUniversalRemocon : " + SLog.makeLogString(roomId, activityType, key, rotation, isLongClick));

        // Only the four WIFI_ activity types take the network path; TV_BD, TV_MEDIAPLAYER and any
        // other type go to IR.
        switch (activityType) {
        case WIFI_TV_ONLY:
        case WIFI_TV_STB:
        case WIFI_TV_BD:
        case WIFI_TV_HTS:
            processWifiRemocon(activityType, key, isLongClick);
            break;
        default:
            processIrdaRemocon(roomId, activityType, key, rotation, isLongClick);
            break;
        }
        // SUCCESS is returned whatever the chosen sender did, since none of the process methods
        // report a result.
        return UniversalRemoconError.SUCCESS;
    }

    private void processIrdaRemocon(String roomId, Type activityType, RemoconKey key, int rotation,
            boolean isLongClick) {
        // SOURCE always targets the TV; a key outside the four groups matches no case and sends
        // nothing.
        switch (key) {
        case SOURCE:
            RemoteControlSetting tvSetting = mRemoteControlSetupProvider.getRemoteControlSetting(roomId,
                    RemoteControlDeviceType.TV);
            fireIrRemocon(tvSetting, key, rotation, isLongClick);
            break;
        case VOLUME_UP:
        case VOLUME_DOWN:
        case VOLUME_MUTE:
            processIrdaVolume(roomId, key, rotation, isLongClick);
            break;
        case CHANNEL_UP:
        case CHANNEL_DOWN:
        case NUMBER_0:
        case NUMBER_1:
        case NUMBER_2:
        case NUMBER_3:
        case NUMBER_4:
        case NUMBER_5:
        case NUMBER_6:
        case NUMBER_7:
        case NUMBER_8:
        case NUMBER_9:
        case DASH:
        case ENTER:
            processIrdaChannel(roomId, key, rotation, isLongClick);
            break;
        case PLAY_PAUSE:
        case STOP:
        case REW:
        case FF:
        case REWIND_SKIP:
        case FOWARD_SKIP:
            processIrdaPlay(roomId, activityType, key, rotation, isLongClick);
            break;
        }
    }

    private void processIrdaChannel(String roomId, RemoconKey key, int rotation, boolean isLongClick) {
        // Channel and number keys prefer the set-top box: with both STB and TV set up, CHANNEL_UP
        // goes to the STB; with only a TV it goes to the TV; with neither, fireIrRemocon drops it.
        RemoteControlSetting stbSetting = mRemoteControlSetupProvider.getRemoteControlSetting(roomId,
                RemoteControlDeviceType.STB);
        if (stbSetting != null) {
            fireIrRemocon(stbSetting, key, rotation, isLongClick);
        } else {
            RemoteControlSetting tvSetting = mRemoteControlSetupProvider.getRemoteControlSetting(roomId,
                    RemoteControlDeviceType.TV);
            fireIrRemocon(tvSetting, key, rotation, isLongClick);
        }
    }

    private void processIrdaVolume(String roomId, RemoconKey key, int rotation, boolean isLongClick) {
        // Volume keys follow the room's preferred audio output; a null preference or a type other
        // than TV or AUDIO sends nothing.
        RemoteControlDeviceType audioOutdevice = mRemoteControlSetupProvider.getPreferenceAudioOutDevice(roomId);
        if (audioOutdevice != null) {
            switch (audioOutdevice) {
            case TV:
                RemoteControlSetting tvSetting = mRemoteControlSetupProvider.getRemoteControlSetting(roomId,
                        RemoteControlDeviceType.TV);
                fireIrRemocon(tvSetting, key, rotation, isLongClick);
                break;
            case AUDIO:
                RemoteControlSetting audioSetting = mRemoteControlSetupProvider.getRemoteControlSetting(roomId,
                        RemoteControlDeviceType.AUDIO);
                fireIrRemocon(audioSetting, key, rotation, isLongClick);
                break;
            }
        }
    }

    private void processIrdaPlay(String roomId, Type activityType, RemoconKey key, int rotation, boolean isLongClick) {
        RemoteControlSetting setting = null;

        // Playback keys have a target only for TV_BD (BD player) and TV_MEDIAPLAYER; other
        // activity types leave the setting null and nothing is sent.
        switch (activityType) {
        case TV_BD:
            setting = mRemoteControlSetupProvider.getRemoteControlSetting(roomId, RemoteControlDeviceType.BD);
            break;
        case TV_MEDIAPLAYER:
            setting = mRemoteControlSetupProvider.getRemoteControlSetting(roomId, RemoteControlDeviceType.MEDIAPLAYER);
            break;
        }

        if (setting != null) {
            fireIrRemocon(setting, key, rotation, isLongClick);
        }
    }

    private void processWifiRemocon(Type activityType, RemoconKey key, boolean isLongClick) {
        // SOURCE and volume keys go straight to IApp whatever the activity type; only channel and
        // playback keys depend on it.
        switch (key) {
        case SOURCE:
            fireIAppRemocon(key, isLongClick);
            break;
        case VOLUME_UP:
        case VOLUME_DOWN:
        case VOLUME_MUTE:
            fireIAppRemocon(key, isLongClick);
            break;
        case CHANNEL_UP:
        case CHANNEL_DOWN:
        case NUMBER_0:
        case NUMBER_1:
        case NUMBER_2:
        case NUMBER_3:
        case NUMBER_4:
        case NUMBER_5:
        case NUMBER_6:
        case NUMBER_7:
        case NUMBER_8:
        case NUMBER_9:
        case DASH:
        case ENTER:
            processWifiChannel(activityType, key, isLongClick);
            break;
        case PLAY_PAUSE:
        case STOP:
        case REW:
        case FF:
        case REWIND_SKIP:
        case FOWARD_SKIP:
            processWifiPlay(activityType, key, isLongClick);
            break;
        }
    }

    private void processWifiChannel(Type activityType, RemoconKey key, boolean isLongClick) {
        // Channel keys go to IApp for a TV-only activity and to MBR when an STB is involved;
        // WIFI_TV_BD and WIFI_TV_HTS send nothing.
        switch (activityType) {
        case WIFI_TV_ONLY:
            fireIAppRemocon(key, isLongClick);
            break;
        case WIFI_TV_STB:
            fireMbrRemocon(key, isLongClick);
            break;
        }
    }

    private void processWifiPlay(Type activityType, RemoconKey key, boolean isLongClick) {
        // Playback keys are sent only for WIFI_TV_BD, through MBR; other WIFI_ activities ignore
        // them.
        switch (activityType) {
        case WIFI_TV_BD:
            fireMbrRemocon(key, isLongClick);
            break;
        }
    }

    @Override
    public UniversalRemoconError sendRemocon(String roomId, RemoteControlDeviceType deviceType, RemoconKey key,
            int rotation, boolean isLongClick) {
        SLog.d(LOG_TAG, "sendRemocon : " + SLog.makeLogString(roomId, deviceType, key, rotation, isLongClick));

        // WIFI_TV goes to IApp, WIFI_STB/BD/HTS to MBR, and any other device type is treated as an
        // IR device whose setting is looked up for the room; rotation is only used on the IR path.
        switch (deviceType) {
        case WIFI_TV:
            fireIAppRemocon(key, isLongClick);
            break;
        case WIFI_STB:
        case WIFI_BD:
        case WIFI_HTS:
            fireMbrRemocon(key, isLongClick);
            break;
        default:
            RemoteControlSetting setting = mRemoteControlSetupProvider.getRemoteControlSetting(roomId, deviceType);
            fireIrRemocon(setting, key, rotation, isLongClick);
            return UniversalRemoconError.SUCCESS;
        }

        return UniversalRemoconError.SUCCESS;
    }

    @Override
    public boolean isSamsungTvAvailableInRoom(String roomId) {
        RemoteControlSetting tvSetting = mRemoteControlSetupProvider.getRemoteControlSetting(roomId,
                RemoteControlDeviceType.TV);
        // False when the room has no TV setting.
        return (tvSetting != null) ? tvSetting.getBrandName().equalsIgnoreCase(SAMSUNG) : false;
    }

    private void fireIAppRemocon(RemoconKey key, boolean isLongClick) {
        // Keys with no IApp mapping are dropped; a mapped key goes to the REMOCONCODE overload, so
        // its long-click repeat logic applies.
        REMOCONCODE code = ButtonMap.getIAppRemoconKey(key);
        if (code != null) {
            mIAppRemocon.fireIAppRemocon(code, isLongClick);
        }
    }

    private void fireMbrRemocon(RemoconKey key, boolean isLongClick) {
        // The MBR target type and activity index come from the device the TV-status provider
        // reports as current, not from the room or key; with no current device nothing is sent.
        IvyMBRDeviceList currentMbrDevice = mTvStatusProvider.getCurrentMbrDevice();
        if (currentMbrDevice != null) {
            mMbrRemocon.fireMbrIr(currentMbrDevice.deviceType, key, currentMbrDevice.GetActivityIndex());
        }
    }

    /**
     * A null setting (device not set up in the room) or a key with no UEI button sends nothing;
     * otherwise the int-button fireIr is used, so its hold/stop logic applies.
     */
    private void fireIrRemocon(RemoteControlSetting setting, RemoconKey key, int rotation, boolean isLongClick) {
        if (setting != null) {
            int deviceId = setting.getDeviceId();
            Integer buttonId = ButtonMap.getUeiRemoconKey(key);
            if (buttonId != null) {
                mUeiRemocon.fireIr(deviceId, buttonId.intValue(), rotation, isLongClick);
            }
        }
    }
}
