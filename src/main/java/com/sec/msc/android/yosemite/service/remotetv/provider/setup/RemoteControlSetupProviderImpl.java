/*
 * Keeps each room's infrared remote control device settings in a local SQLite database and builds
 * remote control contexts from them. A single instance wraps the UeiApi library. Saving a setting
 * registers its brand and codeset with the library to get a device id, then stores brand, codeset
 * and id by room and device type. Building a context reads the stored settings, gets each device's
 * IR functions from the library by that id, and maps function ids to keys through a static table.
 * It appends a Wi-Fi TV activity when the connection provider reports a connected TV, and picks
 * defaults from the last-used status saved for the room. The constructor starts library
 * initialization only when some room already has a stored device row; otherwise callers rely on
 * initializeRemoconLibrary.
 */
package com.sec.msc.android.yosemite.service.remotetv.provider.setup;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sec.android.jni.met.ivy.IvyMBRDeviceList;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoconKey;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoteControlDeviceType;
import com.sec.msc.android.yosemite.infrastructure.external.uei.UeiApi;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlActivity;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlActivity.Type;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlContext;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlContext.RemoconMode;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlDevice;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlSetting;
import com.sec.msc.android.yosemite.service.remotetv.provider.ProviderFactory;
import com.sec.msc.android.yosemite.service.remotetv.provider.connection.IConnectionProvider;
import com.sec.msc.android.yosemite.service.remotetv.provider.tvstatus.ITvStatusProvider;
import com.uei.control.Device;
import com.uei.control.IRFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Instances come only from getInstance, because the constructor is private, so every caller shares
 * one SQL helper, connection provider and TV status provider.
 */
public class RemoteControlSetupProviderImpl implements IRemoteControlSetupProvider {

    private static final String LOG_TAG = RemoteControlSetupProviderImpl.class.getSimpleName();

    private static final String APP_TAG = "RemoconSetting";

    /**
     * Brand name given to the Wi-Fi TV device that getRemoteControlContext builds, since that
     * device has no stored setting to take a brand from.
     */
    private static final String SAMSUNG = "Samsung";

    /**
     * Maps a library IR function id, as found in a Device's KeyFunctions list, to the keys that
     * function enables. One id can enable several keys, and several ids can enable the same key.
     * Function ids missing from this map are ignored when key sets are built.
     */
    private static final Map<Integer, RemoconKey[]> functionKeyMap = new HashMap<Integer, RemoconKey[]>();

    static {
        // UEI function id -> remote control keys
        functionKeyMap.put(0, new RemoconKey[] {
                RemoconKey.NUMBER_0
        });
        functionKeyMap.put(1, new RemoconKey[] {
                RemoconKey.NUMBER_1
        });
        functionKeyMap.put(2, new RemoconKey[] {
                RemoconKey.NUMBER_2
        });
        functionKeyMap.put(3, new RemoconKey[] {
                RemoconKey.NUMBER_3
        });
        functionKeyMap.put(4, new RemoconKey[] {
                RemoconKey.NUMBER_4
        });
        functionKeyMap.put(5, new RemoconKey[] {
                RemoconKey.NUMBER_5
        });
        functionKeyMap.put(6, new RemoconKey[] {
                RemoconKey.NUMBER_6
        });
        functionKeyMap.put(7, new RemoconKey[] {
                RemoconKey.NUMBER_7
        });
        functionKeyMap.put(8, new RemoconKey[] {
                RemoconKey.NUMBER_8
        });
        functionKeyMap.put(9, new RemoconKey[] {
                RemoconKey.NUMBER_9
        });
        functionKeyMap.put(43, new RemoconKey[] {
                RemoconKey.DASH
        });
        functionKeyMap.put(10, new RemoconKey[] {
                RemoconKey.POWER
        });
        functionKeyMap.put(13, new RemoconKey[] {
                RemoconKey.CHANNEL_UP
        });
        functionKeyMap.put(14, new RemoconKey[] {
                RemoconKey.CHANNEL_DOWN
        });
        functionKeyMap.put(15, new RemoconKey[] {
                RemoconKey.VOLUME_UP
        }); // Volume+
        functionKeyMap.put(16, new RemoconKey[] {
                RemoconKey.VOLUME_DOWN
        }); // Volume-
        functionKeyMap.put(17, new RemoconKey[] {
                RemoconKey.VOLUME_MUTE
        }); // Mute
        functionKeyMap.put(18, new RemoconKey[] {
                RemoconKey.STOP
        });
        // PLAY_PAUSE is listed under both id 19 and id 20, so a device that reports either the
        // play function or the pause function gets PLAY_PAUSE.
        functionKeyMap.put(19, new RemoconKey[] {
                RemoconKey.PLAY, RemoconKey.PLAY_PAUSE
        });
        functionKeyMap.put(20, new RemoconKey[] {
                RemoconKey.PAUSE, RemoconKey.PLAY_PAUSE
        });
        functionKeyMap.put(21, new RemoconKey[] {
                RemoconKey.REC
        });
        functionKeyMap.put(22, new RemoconKey[] {
                RemoconKey.FF
        });
        functionKeyMap.put(23, new RemoconKey[] {
                RemoconKey.REW
        });
        functionKeyMap.put(24, new RemoconKey[] {
                RemoconKey.ENTER, RemoconKey.OK
        });
        functionKeyMap.put(27, new RemoconKey[] {
                RemoconKey.MENU, RemoconKey.POPUP_MENU
        });
        functionKeyMap.put(29, new RemoconKey[] {
                RemoconKey.UP
        });
        functionKeyMap.put(30, new RemoconKey[] {
                RemoconKey.DOWN
        });
        functionKeyMap.put(31, new RemoconKey[] {
                RemoconKey.RIGHT
        });
        functionKeyMap.put(32, new RemoconKey[] {
                RemoconKey.LEFT
        });
        functionKeyMap.put(33, new RemoconKey[] {
                RemoconKey.SOURCE
        });
        functionKeyMap.put(34, new RemoconKey[] {
                RemoconKey.GUIDE
        });
        functionKeyMap.put(36, new RemoconKey[] {
                RemoconKey.REWIND_SKIP
        });
        functionKeyMap.put(37, new RemoconKey[] {
                RemoconKey.FOWARD_SKIP
        });
        functionKeyMap.put(39, new RemoconKey[] {
                RemoconKey.RED
        });
        functionKeyMap.put(40, new RemoconKey[] {
                RemoconKey.GREEN
        });
        functionKeyMap.put(41, new RemoconKey[] {
                RemoconKey.YELLOW
        });
        functionKeyMap.put(42, new RemoconKey[] {
                RemoconKey.BLUE
        });
        functionKeyMap.put(45, new RemoconKey[] {
                RemoconKey.BACK
        });
        functionKeyMap.put(48, new RemoconKey[] {
                RemoconKey.TOOLS
        });
        functionKeyMap.put(49, new RemoconKey[] {
                RemoconKey.INFO
        });
        functionKeyMap.put(50, new RemoconKey[] {
                RemoconKey.EXIT
        });
        // Id 54 maps to the same keys as id 24, so a device needs only one of those two functions
        // to get ENTER and OK.
        functionKeyMap.put(54, new RemoconKey[] {
                RemoconKey.ENTER, RemoconKey.OK
        });
        functionKeyMap.put(46, new RemoconKey[] {
                RemoconKey.HOME
        });
        functionKeyMap.put(77, new RemoconKey[] {
                RemoconKey.SMARTHUB
        });
        functionKeyMap.put(78, new RemoconKey[] {
                RemoconKey.HISTORY
        });
    }

    /**
     * Keys a universal activity takes from the volume device, which is the TV or the AUDIO device
     * depending on the room's audio-out preference.
     */
    private static final Set<RemoconKey> universalVolumeKeySet = new HashSet<RemoconKey>(Arrays
            .asList(new RemoconKey[] {
                    RemoconKey.VOLUME_UP, RemoconKey.VOLUME_DOWN, RemoconKey.VOLUME_MUTE
            }));

    /**
     * Keys a universal activity takes from its channel device: channel up and down, the number
     * pad, DASH, and OK/ENTER. The channel device is the STB in TV_STB and the TV itself in
     * TV_ONLY.
     */
    private static final Set<RemoconKey> universalChannelKeySet = new HashSet<RemoconKey>(Arrays
            .asList(new RemoconKey[] {
                    RemoconKey.CHANNEL_UP, RemoconKey.CHANNEL_DOWN, RemoconKey.NUMBER_0,
                    RemoconKey.NUMBER_1, RemoconKey.NUMBER_2, RemoconKey.NUMBER_3,
                    RemoconKey.NUMBER_4, RemoconKey.NUMBER_5, RemoconKey.NUMBER_6,
                    RemoconKey.NUMBER_7, RemoconKey.NUMBER_8, RemoconKey.NUMBER_9, RemoconKey.DASH,
                    RemoconKey.OK, RemoconKey.ENTER
            }));

    /**
     * Playback keys a universal activity takes from its play device. Only the TV_BD and
     * TV_MEDIAPLAYER activities pass a play device.
     */
    private static final Set<RemoconKey> universalPlayKeySet = new HashSet<RemoconKey>(Arrays
            .asList(new RemoconKey[] {
                    RemoconKey.PLAY_PAUSE, RemoconKey.PLAY, RemoconKey.PAUSE, RemoconKey.STOP,
                    RemoconKey.REW, RemoconKey.FF, RemoconKey.REWIND_SKIP, RemoconKey.FOWARD_SKIP
            }));

    /**
     * Keys taken from the fourth setting of getUniversalAvailableKeySet. Every caller passes the
     * TV setting there, so SOURCE always comes from the TV.
     */
    private static final Set<RemoconKey> universalEtcKeySet = new HashSet<RemoconKey>(Arrays
            .asList(new RemoconKey[] {
                RemoconKey.SOURCE
            }));

    private static IRemoteControlSetupProvider instance = null;

    /**
     * Lazy singleton guarded by the class lock. Only the Context from the first call is used;
     * later calls return the existing instance and ignore their argument.
     */
    public static synchronized IRemoteControlSetupProvider getInstance(Context ctx) {
        if (instance == null) {
            instance = new RemoteControlSetupProviderImpl(ctx);
        }

        return instance;
    }

    /**
     * Static, but set in the constructor. The listener and every library call read it, so it is
     * only usable once an instance exists.
     */
    private static UeiApi mUeiApi = null;
    private IConnectionProvider mConnectionProvider = null;
    /**
     * This field initializer runs before the constructor body, so the TV status provider exists
     * even before the connection provider is created.
     */
    private ITvStatusProvider mTvStatusProvider = ProviderFactory.createTvStatusProvider();

    private RemoteControlSqlHelper mSqlHelper = null;

    /**
     * The SQL helper must be created before isRemoteControlSetuped runs, because that check
     * queries the device table through it.
     */
    private RemoteControlSetupProviderImpl(Context ctx) {
        mConnectionProvider = ProviderFactory.createConnectionProvider(ctx);
        mUeiApi = UeiApi.getInstance(ctx);
        mSqlHelper = new RemoteControlSqlHelper(ctx);

        // Counts device rows across all rooms. Any stored setting from an earlier run causes the
        // library to be initialized at once.
        if (isRemoteControlSetuped()) {
            initializeRemoconLibrary();
        }
    }

    /**
     * Check that a country is uei supported or not.
     * 
     * @param countryCode the country code (ex. US, KR)
     * @return False - Uei unsupported country<br>
     *         True - Uei supported country
     */
    @Override
    public boolean isSupportedCountry(String countryCode) {
        // Stays false when the library returns no country set, as well as when the code is not in
        // it.
        boolean isSupported = false;

        Set<String> supportedCountry = mUeiApi.getSupportedCountryList();
        if (supportedCountry != null) {
            isSupported = supportedCountry.contains(countryCode);
        }

        return isSupported;
    }

    /**
     * Initialize uei library in UeiApi module, if not initialized yet.<br>
     * UeiApi.initialize() is called.
     */
    @Override
    public void initializeRemoconLibrary() {
        SLog.d(LOG_TAG, "initializeRemoconLibrary");
        // Initialization is requested only once the library reports it is not initialized. The
        // listener passed here only logs the device types and supported countries when it is told
        // the library is ready.
        if (!mUeiApi.isInitialized()) {
            mUeiApi.initialize(mUeiApiReadyListener);
        }
    }

    /**
     * Get device brand list for the given country and device type.
     * 
     * @param countryCode the country code
     * @param deviceType the device type
     * @param isTopBrands whether only top brands are requested
     */
    @Override
    public List<String> getBrandList(String countryCode, RemoteControlDeviceType deviceType,
            boolean isTopBrands) {
        // The enum ordinal is passed as the library's type number, so reordering
        // RemoteControlDeviceType constants changes which device type is queried.
        int type = deviceType.ordinal();
        String[] brandArray = mUeiApi.retrieveBrands(countryCode, type, isTopBrands);
        // The brands are copied into an ArrayList so the caller gets a resizable list, unlike the
        // fixed-size list from Arrays.asList.
        List<String> brandList = new ArrayList<String>(Arrays.asList(brandArray));

        return brandList;
    }

    @Override
    public int getCandidateCodesetCount(String brand) {
        int count = mUeiApi.getCandidateCodesetCount(brand);
        return count;
    }

    /**
     * Set a room's remote control setting<br>
     * Adds the device to uei library and stores uei's deviceID to {@link RemoteControlSetting}<br>
     * This method stores RemoteControl info to database
     * 
     * @param roomId - room id
     * @param deviceType - device type to store or remove
     * @param setting - new remote control setting for the room
     */
    @Override
    public void saveRemoteControlSetting(String roomId, RemoteControlDeviceType deviceType,
            RemoteControlSetting setting) {

        // The null pattern picks the action. A null room does nothing. Null type with null setting
        // removes the room's device, audio and last-use rows. A type with a null setting removes
        // that one type. A type with a setting replaces it. A setting with no type does nothing.
        if (roomId != null) {
            if (deviceType == null && setting == null) { // remove all type
                mSqlHelper.deleteSetting(roomId);
            } else if (deviceType != null && setting == null) { // remove 1 type
                mSqlHelper.deleteSetting(roomId, deviceType);
            } else if (deviceType != null) { // store 1 type
                // The old row is deleted before the library call. If the library returns no
                // device, nothing is inserted and the type is left with no setting.
                mSqlHelper.deleteSetting(roomId, deviceType);

                // addUeiDevice writes the library's device id into the setting. insertSetting then
                // stores that id, so the order of these calls matters.
                Device ueiDevice = addUeiDevice(deviceType.ordinal(), setting);
                if (ueiDevice != null) {
                    mSqlHelper.insertSetting(roomId, deviceType, setting);
                }
            }
        }
    }

    @Override
    public RemoteControlSetting getRemoteControlSetting(String roomId, RemoteControlDeviceType type) {
        RemoteControlSetting setting = null;

        if (roomId != null) {
            setting = mSqlHelper.selectSetting(roomId, type);
        }

        return setting;
    }

    @Override
    public RemoteControlDeviceType getPreferenceAudioOutDevice(String roomId) {
        RemoteControlDeviceType result = null;

        if (roomId != null) {
            result = mSqlHelper.selectAudioSetting(roomId);
            if (result == null) {
                result = RemoteControlDeviceType.TV;
            }
        }

        return result;
    }

    @Override
    public void savePreferenceAudioOutDevice(String roomId, RemoteControlDeviceType type) {

        if (roomId != null) {
            // updateAudioSetting ignores a null type, so passing null leaves any earlier
            // preference in place.
            mSqlHelper.updateAudioSetting(roomId, type);
        }
    }

    /**
     * If remote control is setuped, result is true.<br>
     * If no device is set up, result is false.
     */
    @Override
    public boolean isRemoteControlUsable(String roomId) {
        boolean result = false;

        if (roomId != null) {
            // Same result as isRemoteControlSetuped(roomId): true once the room has at least one
            // device row.
            result = isRemoteControlSetuped(roomId);
        }

        return result;
    }

    /**
     * If remote control is setuped, result is true.<br>
     * If no device is set up, result is false.
     */
    @Override
    public boolean isRemoteControlSetuped(String roomId) {
        boolean result = false;

        if (roomId != null) {
            int settingCount = mSqlHelper.countSetting(roomId);
            if (settingCount > 0) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Room-independent version used by the constructor. True if any room has a device row.
     */
    public boolean isRemoteControlSetuped() {
        int settingCount = mSqlHelper.countSetting();
        boolean result = (settingCount > 0);

        return result;
    }

    @Override
    public List<RemoteControlSetting> getRemoteControlList(String roomId) {
        List<RemoteControlSetting> settings = null;

        if (roomId != null) {
            // Null only for a null room id. A room with no rows gives an empty list, and these
            // entries carry no codeset name.
            settings = mSqlHelper.selectRemoteSettings(roomId);
        }

        return settings;
    }

    @Override
    public void deleteAllRemoteControlSetting(String roomId) {
        // Unlike the other room methods there is no null check here. A null room id reaches
        // deleteSetting, which then clears the device, audio and last-use rows of every room.
        mSqlHelper.deleteSetting(roomId);
    }

    @Override
    public void deleteRemoteControlSetting(String roomId, RemoteControlDeviceType deviceType) {
        if (roomId != null) {
            mSqlHelper.deleteSetting(roomId, deviceType);
        }
    }

    private Device addUeiDevice(int deviceType, RemoteControlSetting setting) {
        Device device = null;

        // Add uei device
        if (setting != null) {
            String brand = setting.getBrandName();
            String codeset = setting.getCodesetName();

            // The library looks up the codeset by brand and codeset name. The returned device's Id
            // is the key later passed to retrieveDevice to list its IR functions.
            device = mUeiApi.addCodesetByCodesetName(brand, codeset);

            if (device != null) {
                setting.setDeviceId(device.Id);
            }
        }

        return device;
    }

    @Override
    public void saveLastRemoteControlStatus(String roomId, Type activityType, RemoconMode mode,
            RemoteControlDeviceType deviceType) {

        // Replaces the room's single last-use row. All three enum arguments must be non-null
        // because their names are stored.
        mSqlHelper.updateLastActivity(roomId, activityType, mode, deviceType);
    }

    @Override
    public void saveLastNotiRemoteControlStatus(String roomId, Type activityType) {

        // Replaces the room's single notification last-use row with the activity type's name.
        mSqlHelper.updateNotiLastActivity(roomId, activityType);
    }

    @Override
    public RemoteControlContext getRemoteControlContext(String roomId) {
        // Activities are added in a fixed order: TV_STB or TV_ONLY first, then TV_BD, then
        // TV_MEDIAPLAYER, then the Wi-Fi activity last. The first entry becomes the default
        // activity.
        List<RemoteControlActivity> activityList = new ArrayList<RemoteControlActivity>();

        RemoteControlSetting tvSetting = mSqlHelper.selectSetting(roomId, RemoteControlDeviceType.TV);
        RemoteControlSetting stbSetting = mSqlHelper.selectSetting(roomId,
                RemoteControlDeviceType.STB);
        RemoteControlSetting dvdBdSetting = mSqlHelper.selectSetting(roomId,
                RemoteControlDeviceType.BD);
        RemoteControlSetting playerSetting = mSqlHelper.selectSetting(roomId,
                RemoteControlDeviceType.MEDIAPLAYER);

        // Never null here when roomId is non-null, because a missing audio row falls back to TV.
        RemoteControlDeviceType audioOutdevice = getPreferenceAudioOutDevice(roomId);

        RemoteControlSetting volumeSetting;
        // When audio goes out through the TV, volume keys come from the TV setting. Otherwise they
        // come from the AUDIO setting; if the room has no AUDIO device, that is null and the
        // universal sets get no volume keys.
        if (audioOutdevice == RemoteControlDeviceType.TV) {
            volumeSetting = tvSetting;
        } else {
            volumeSetting = mSqlHelper.selectSetting(roomId, RemoteControlDeviceType.AUDIO);
        }

        // Every IR activity needs a TV setting. STB, BD or media player settings stored without a
        // TV produce no activity.
        if (tvSetting != null) {
            RemoteControlDevice tv = new RemoteControlDevice(roomId, tvSetting.getBrandName(),
                    tvSetting.getCodesetName(), tvSetting.getDeviceType(),
                    getAvailableKeySet(tvSetting));
            RemoteControlActivity activity;
            if (stbSetting != null) {
                RemoteControlDevice stb = new RemoteControlDevice(roomId, stbSetting.getBrandName(),
                        stbSetting.getCodesetName(), stbSetting.getDeviceType(),
                        getAvailableKeySet(stbSetting));
                // Universal keys for TV_STB: volume from the volume device, channel keys from the
                // STB, no playback keys, and SOURCE from the TV.
                activity = new RemoteControlActivity(Type.TV_STB, tv, stb, getUniversalAvailableKeySet(volumeSetting, stbSetting, null, tvSetting));

                activityList.add(activity);
            } else {
                // With no STB, the TV supplies the channel keys itself.
                activity = new RemoteControlActivity(Type.TV_ONLY, tv, null, getUniversalAvailableKeySet(volumeSetting, tvSetting, null, tvSetting));

                activityList.add(activity);
            }

            if (dvdBdSetting != null) {
                RemoteControlDevice dvdBd = new RemoteControlDevice(roomId,
                        dvdBdSetting.getBrandName(), dvdBdSetting.getCodesetName(),
                        dvdBdSetting.getDeviceType(), getAvailableKeySet(dvdBdSetting));
                // TV_BD takes playback keys from the BD device and no channel keys. TV_MEDIAPLAYER
                // below follows the same pattern with the player.
                activity = new RemoteControlActivity(Type.TV_BD, tv, dvdBd, getUniversalAvailableKeySet(volumeSetting, null, dvdBdSetting, tvSetting));

                activityList.add(activity);
            }

            if (playerSetting != null) {
                RemoteControlDevice mediaPlayer = new RemoteControlDevice(roomId,
                        playerSetting.getBrandName(), playerSetting.getCodesetName(),
                        playerSetting.getDeviceType(), getAvailableKeySet(playerSetting));
                activity = new RemoteControlActivity(Type.TV_MEDIAPLAYER, tv, mediaPlayer, getUniversalAvailableKeySet(volumeSetting, null, playerSetting, tvSetting));

                activityList.add(activity);
            }
        }

        // Add WiFi TV activity
        boolean isTvConnected = mConnectionProvider.isTvConnected();
        // The Wi-Fi activity depends only on the live connection, not on stored settings, so a
        // room with no IR setup can still get one.
        if (isTvConnected) {
            RemoteControlActivity activity = null;

            RemoteControlDevice tvDevice = new RemoteControlDevice(roomId, SAMSUNG, "WI-FI",
                    RemoteControlDeviceType.WIFI_TV, null);

            RemoteControlDeviceType deviceType = null;
            Type type = null;
            // The current MBR device reported by the TV decides the Wi-Fi companion. STB, BD and
            // HTS each map to their Wi-Fi device type and activity type; any other type leaves
            // both null.
            IvyMBRDeviceList mbrDeviceList = mTvStatusProvider.getCurrentMbrDevice();
            if (mbrDeviceList != null) {
                switch (mbrDeviceList.deviceType) {
                    case STB:
                        deviceType = RemoteControlDeviceType.WIFI_STB;
                        type = Type.WIFI_TV_STB;
                        break;
                    case BD:
                        deviceType = RemoteControlDeviceType.WIFI_BD;
                        type = Type.WIFI_TV_BD;
                        break;
                    case HTS:
                        deviceType = RemoteControlDeviceType.WIFI_HTS;
                        type = Type.WIFI_TV_HTS;
                        break;
                    default:
                        break;
                }
                if (deviceType != null) {
                    RemoteControlDevice remoconDevice = new RemoteControlDevice(roomId,
                            mbrDeviceList.GetBrandName(), "MBR", deviceType, null);
                    // Wi-Fi devices and activities are built with null key sets, unlike the IR
                    // ones.
                    activity = new RemoteControlActivity(type, tvDevice, remoconDevice, null);
                }
            }
            // Without a recognized MBR device, the activity falls back to the TV alone.
            if (activity == null) {
                activity = new RemoteControlActivity(Type.WIFI_TV_ONLY, tvDevice, null, null);
            }
            activityList.add(activity);
        }

        // At most one row exists per room, because updateLastActivity deletes before inserting.
        LastRemoteControlStatus lastStatus = mSqlHelper.selectLastActivity(roomId);

        // The defaults are the first activity and its first device. With neither a TV setting nor
        // a connected TV, activityList is empty and both defaults are null.
        RemoteControlActivity lastActivity = activityList.isEmpty() ? null : activityList.get(0); // Default value
        // With neither a TV setting nor a connected TV, activityList is empty, and both the
        // default activity and the default device are null.
        RemoconMode lastRemoconMode = RemoconMode.UniversalMode; // Default value
        RemoteControlDevice lastDevice = (lastActivity == null) ? null
                : lastActivity.getRemoteControlDevices()[0];

        // The loop does not break, so if several activities match, the last one wins. Any two
        // Wi-Fi activity types count as equal, so a saved WIFI_TV_STB still matches today's
        // WIFI_TV_ONLY.
        if (lastStatus != null) {
            for (RemoteControlActivity activity : activityList) {
                if (!((activity.getType() == lastStatus.activityType) || ((RemoteControlActivity.Type
                        .isWifiType(activity.getType())) && (RemoteControlActivity.Type.isWifiType(lastStatus.activityType))))) {
                    continue;
                }

                lastActivity = activity;

                // Slot 1 is used if it is non-null and its type equals the saved one, with Wi-Fi
                // types again counting as equal. For example, a saved TV_BD with device type BD
                // selects the BD device; a saved TV_BD with device type TV falls back to slot 0.
                RemoteControlDevice tempDevice = activity.getRemoteControlDevices()[1];
                if ((tempDevice != null)
                        && ((tempDevice.getDeviceType() == lastStatus.deviceType) || ((RemoteControlDeviceType
                                .isWifiType(tempDevice.getDeviceType())) && (RemoteControlDeviceType
                                .isWifiType(lastStatus.deviceType))))) {
                    lastDevice = tempDevice;
                } else {
                    lastDevice = activity.getRemoteControlDevices()[0];
                }
                // The saved mode is applied only when an activity matched. Otherwise the mode
                // stays UniversalMode.
                lastRemoconMode = lastStatus.remoconMode;
            }
        }

        RemoteControlContext returnContext = new RemoteControlContext(activityList, lastActivity,
                lastRemoconMode, lastDevice);

        SLog.d(LOG_TAG, "Context : " + roomId + "\n" + returnContext);

        return returnContext;
    }

    /**
     * Builds the same IR activities as getRemoteControlContext, but with no Wi-Fi activity and no
     * universal key sets. Mode and device are left null. If the list is empty, the last activity
     * is null.
     */
    @Override
    public RemoteControlContext getNotiRemoteControlContext(String roomId) {
        List<RemoteControlActivity> activityList = new ArrayList<RemoteControlActivity>();

        RemoteControlSetting tvSetting = mSqlHelper.selectSetting(roomId, RemoteControlDeviceType.TV);
        RemoteControlSetting stbSetting = mSqlHelper.selectSetting(roomId,
                RemoteControlDeviceType.STB);
        RemoteControlSetting dvdBdSetting = mSqlHelper.selectSetting(roomId,
                RemoteControlDeviceType.BD);
        RemoteControlSetting playerSetting = mSqlHelper.selectSetting(roomId,
                RemoteControlDeviceType.MEDIAPLAYER);

        if (tvSetting != null) {
            RemoteControlDevice tv = new RemoteControlDevice(roomId, tvSetting.getBrandName(),
                    tvSetting.getCodesetName(), tvSetting.getDeviceType(),
                    getAvailableKeySet(tvSetting));
            RemoteControlActivity activity;
            if (stbSetting != null) {
                RemoteControlDevice stb = new RemoteControlDevice(roomId, stbSetting.getBrandName(),
                        stbSetting.getCodesetName(), stbSetting.getDeviceType(),
                        getAvailableKeySet(stbSetting));
                activity = new RemoteControlActivity(Type.TV_STB, tv, stb, null);

                activityList.add(activity);
            } else {
                activity = new RemoteControlActivity(Type.TV_ONLY, tv, null, null);

                activityList.add(activity);
            }

            if (dvdBdSetting != null) {
                RemoteControlDevice dvdBd = new RemoteControlDevice(roomId,
                        dvdBdSetting.getBrandName(), dvdBdSetting.getCodesetName(),
                        dvdBdSetting.getDeviceType(), getAvailableKeySet(dvdBdSetting));
                activity = new RemoteControlActivity(Type.TV_BD, tv, dvdBd, null);

                activityList.add(activity);
            }

            if (playerSetting != null) {
                RemoteControlDevice mediaPlayer = new RemoteControlDevice(roomId,
                        playerSetting.getBrandName(), playerSetting.getCodesetName(),
                        playerSetting.getDeviceType(), getAvailableKeySet(playerSetting));
                activity = new RemoteControlActivity(Type.TV_MEDIAPLAYER, tv, mediaPlayer, null);

                activityList.add(activity);
            }
        }

        // Reads the separate notification table, so notification and main-screen choices do not
        // overwrite each other.
        LastRemoteControlStatus lastStatus = mSqlHelper.selectNotiLastActivity(roomId);

        RemoteControlActivity lastActivity = activityList.isEmpty() ? null : activityList.get(0); // Default value
        if (lastStatus != null) {
            for (RemoteControlActivity activity : activityList) {
                // Only an exact type match counts here, with no Wi-Fi equivalence, and the last
                // match wins.
                if (activity.getType() == lastStatus.activityType) {
                    lastActivity = activity;
                }
            }
        }

        RemoteControlContext returnContext = new RemoteControlContext(activityList, lastActivity,
                null, null);

        SLog.d(LOG_TAG, "Context : " + roomId + "\n" + returnContext);

        return returnContext;
    }

    /**
     * Holder for one last-use row. The notification variant fills only activityType and leaves the
     * mode and device null.
     */
    private static class LastRemoteControlStatus {
        public Type activityType = null;

        public RemoconMode remoconMode = null;

        public RemoteControlDeviceType deviceType = null;

        public LastRemoteControlStatus(Type type, RemoconMode mode, RemoteControlDeviceType device) {
            activityType = type;
            remoconMode = mode;
            deviceType = device;
        }
    }

    /**
     * Used for every IR device setting, including STB, BD and player, not only the TV. It returns
     * all keys the device's functions map to, without filtering.
     */
    private Set<RemoconKey> getAvailableKeySet(RemoteControlSetting tvSetting) {
        int deviceID = tvSetting.getDeviceId();

        Set<RemoconKey> availableKeySet = new HashSet<RemoconKey>();

        // Looks up the device by the id stored at save time. If the library returns no device, the
        // set is empty. For example, functions 10 and 19 give POWER, PLAY and PLAY_PAUSE.
        Device devices = mUeiApi.retrieveDevice(deviceID);
        if (devices != null) {
            List<IRFunction> functionList = devices.KeyFunctions;
            SLog.d(LOG_TAG, tvSetting.getDeviceType().name() + " " + deviceID + " "
                    + tvSetting.getBrandName() + "\n" + functionList.toString());
            for (IRFunction function : functionList) {
                // Function ids missing from functionKeyMap are skipped, so unmapped functions
                // never show up as keys.
                RemoconKey[] keys = functionKeyMap.get(function.Id);
                if (keys != null) {
                    for (RemoconKey key : keys) {
                        availableKeySet.add(key);
                    }
                }
            }
        }
        return availableKeySet;
    }

    /**
     * Builds an activity's universal key set from up to four devices, each filtered through its
     * own key table, with null settings skipped. For example, in TV_ONLY a TV with functions 15,
     * 13, 33 and 19 yields VOLUME_UP, CHANNEL_UP and SOURCE, but not PLAY, because no play device
     * is passed.
     */
    private Set<RemoconKey> getUniversalAvailableKeySet(RemoteControlSetting volumeSetting,
            RemoteControlSetting channelSetting, RemoteControlSetting playSetting,
            RemoteControlSetting etcSetting) {
        Set<RemoconKey> availableKeySet = new HashSet<RemoconKey>();

        Device volumeDevice;
        if (volumeSetting != null) {
            volumeDevice = mUeiApi.retrieveDevice(volumeSetting.getDeviceId());
            availableKeySet.addAll(checkAvailableKeyInTable(volumeDevice, universalVolumeKeySet));
        }

        Device channelDevice;
        if (channelSetting != null) {
            channelDevice = mUeiApi.retrieveDevice(channelSetting.getDeviceId());
            availableKeySet.addAll(checkAvailableKeyInTable(channelDevice, universalChannelKeySet));
        }

        Device playDevice;
        if (playSetting != null) {
            playDevice = mUeiApi.retrieveDevice(playSetting.getDeviceId());
            availableKeySet.addAll(checkAvailableKeyInTable(playDevice, universalPlayKeySet));
        }
        
        Device etcDevice;
        if (etcSetting != null) {
            etcDevice = mUeiApi.retrieveDevice(etcSetting.getDeviceId());
            availableKeySet.addAll(checkAvailableKeyInTable(etcDevice, universalEtcKeySet));
        }

        return availableKeySet;
    }

    /**
     * Returns the keys the device's functions map to that also appear in keyTable. A null device
     * gives an empty set, so a setting whose library device is missing contributes no keys.
     */
    private Set<RemoconKey> checkAvailableKeyInTable(Device device, Set<RemoconKey> keyTable) {
        Set<RemoconKey> availableKeySet = new HashSet<RemoconKey>();

        if (device != null) {
            List<IRFunction> functionList = device.KeyFunctions;
            for (IRFunction function : functionList) {
                RemoconKey[] keys = functionKeyMap.get(function.Id);
                if (keys != null) {
                    for (RemoconKey key : keys) {
                        if (keyTable.contains(key)) {
                            availableKeySet.add(key);
                        }
                    }
                }
            }
        }

        return availableKeySet;
    }

    @Override
    public String testCandidateCodeset(int candidate, RemoconKey key) {
        // Delegates directly to the library with the candidate index and key.
        return mUeiApi.testIrFunction(candidate, key);
    }

    /**
     * Only logs the library's device types and supported countries when it reports ready. Nothing
     * here changes state, and a not-ready result is ignored.
     */
    private UeiApi.OnUeiApiReadyListener mUeiApiReadyListener = new UeiApi.OnUeiApiReadyListener() {
        @Override
        public void onUeiApiReady(boolean isReady) {

            if (isReady) {
                String[] deviceType = mUeiApi.retrieveDeviceTypes();
                if (deviceType != null) {
                    for (int i = 0; i < deviceType.length; i++) {
                        SLog.d(LOG_TAG, "deviceType : " + deviceType[i]);
                    }
                }

                Set<String> supportedCountry = mUeiApi.getSupportedCountryList();
                if (supportedCountry != null) {
                    for (String country : supportedCountry) {
                        SLog.d(LOG_TAG, "supportedCountry : " + country);
                    }
                }
            }
        }

    };

    /**
     * Four tables store enum names as text. The audio, last-use and notification last-use tables
     * are kept to one row per room by deleting before each insert. The device table gets one row
     * per room and type only because saveRemoteControlSetting deletes before inserting; the schema
     * has no key enforcing this.
     */
    private class RemoteControlSqlHelper extends SQLiteOpenHelper {

        public static final String DEVICE_TABLE = "TBL_DEVICE";

        public static final String AUDIO_TABLE = "TBL_AUDIO";

        public static final String LASTUSE_TABLE = "TBL_LASTUSE";

        public static final String NOTILASTUSE_TABLE = "TBL_NOTILASTUSE";

        public static final String ROOMID = "ROOMID";

        public static final String DEVICETYPE = "DEVICETYPE";

        public static final String BRAND = "BRAND";

        public static final String CODESET = "CODESET";

        public static final String DEVICEID = "DEVICEID";

        public static final String ACTIVITYTYPE = "ACTIVITYTYPE";

        public static final String REMOCONMODE = "REMOCONMODE";

        private static final String REMOTE_CONTROL_SETUP_DB = "RemoteControlSetup.db";

        public RemoteControlSqlHelper(Context context) {
            // Database version 1. Raising it makes onUpgrade drop and recreate all four tables,
            // which discards every stored setting.
            super(context, REMOTE_CONTROL_SETUP_DB, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            StringBuilder sql = new StringBuilder();

            // Every column is NOT NULL, so an insert with a null brand or codeset fails.
            // SQLiteDatabase.insert reports that through its return value, which insertSetting
            // does not check.
            sql.append("CREATE TABLE ").append(DEVICE_TABLE).append("(");
            sql.append(ROOMID).append(" TEXT NOT NULL, ");
            sql.append(DEVICETYPE).append(" TEXT NOT NULL, ");
            sql.append(DEVICEID).append(" INTEGER NOT NULL, ");
            sql.append(BRAND).append(" TEXT NOT NULL, ");
            sql.append(CODESET).append(" TEXT NOT NULL");
            sql.append(");");
            db.execSQL(sql.toString());

            sql.setLength(0);
            sql.append("CREATE TABLE ").append(AUDIO_TABLE).append("(");
            sql.append(ROOMID).append(" TEXT NOT NULL, ");
            sql.append(DEVICETYPE).append(" TEXT NOT NULL");
            sql.append(");");
            db.execSQL(sql.toString());

            sql.setLength(0);
            sql.append("CREATE TABLE ").append(LASTUSE_TABLE).append("(");
            sql.append(ROOMID).append(" TEXT NOT NULL, ");
            sql.append(ACTIVITYTYPE).append(" TEXT NOT NULL, ");
            sql.append(REMOCONMODE).append(" TEXT NOT NULL, ");
            sql.append(DEVICETYPE).append(" TEXT NOT NULL");
            sql.append(");");
            db.execSQL(sql.toString());

            sql.setLength(0);
            sql.append("CREATE TABLE ").append(NOTILASTUSE_TABLE).append("(");
            sql.append(ROOMID).append(" TEXT NOT NULL, ");
            sql.append(ACTIVITYTYPE).append(" TEXT NOT NULL");
            sql.append(");");
            db.execSQL(sql.toString());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // delete previous table
            StringBuilder sql = new StringBuilder();

            // Tables are dropped one by one and then rebuilt by onCreate, so any upgrade resets
            // the data instead of migrating it.
            sql.append("DROP TABLE ").append(DEVICE_TABLE).append(";");
            db.execSQL(sql.toString());

            sql.setLength(0);
            sql.append("DROP TABLE ").append(AUDIO_TABLE).append(";");
            db.execSQL(sql.toString());

            sql.setLength(0);
            sql.append("DROP TABLE ").append(LASTUSE_TABLE).append(";");
            db.execSQL(sql.toString());

            sql.setLength(0);
            sql.append("DROP TABLE ").append(NOTILASTUSE_TABLE).append(";");
            db.execSQL(sql.toString());

            // recreate table
            onCreate(db);
        }

        /**
         * A null room clears these three tables for all rooms. NOTILASTUSE rows are kept in both
         * cases.
         */
        public void deleteSetting(String roomId) {
            SQLiteDatabase db = getWritableDatabase();

            if (roomId != null) {
                db.delete(DEVICE_TABLE, makeWhereClause(ROOMID),
                        new String[] {
                            roomId
                        });
                db.delete(AUDIO_TABLE, makeWhereClause(ROOMID),
                        new String[] {
                            roomId
                        });
                db.delete(LASTUSE_TABLE, makeWhereClause(ROOMID),
                        new String[] { roomId });
            } else {
                db.delete(DEVICE_TABLE, null, null);
                db.delete(AUDIO_TABLE, null, null);
                db.delete(LASTUSE_TABLE, null, null);
            }
        }

        /**
         * A null type does nothing. Removing AUDIO also clears the room's audio preference, so
         * getPreferenceAudioOutDevice falls back to TV.
         */
        public void deleteSetting(String roomId, RemoteControlDeviceType deviceType) {
            if (deviceType != null) {
                SQLiteDatabase db = getWritableDatabase();

                db.delete(DEVICE_TABLE, makeWhereClause(ROOMID, DEVICETYPE),
                        new String[] { roomId, deviceType.name() });

                if (deviceType == RemoteControlDeviceType.AUDIO) {
                    db.delete(AUDIO_TABLE, makeWhereClause(ROOMID),
                            new String[] { roomId });
                }
            }
        }

        /**
         * Does not delete any existing row first; callers must do that to keep one row per room
         * and type.
         */
        public void insertSetting(String roomId, RemoteControlDeviceType deviceType,
                RemoteControlSetting setting) {

            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put(ROOMID, roomId);
            values.put(DEVICETYPE, deviceType.name());
            values.put(DEVICEID, setting.getDeviceId());
            values.put(BRAND, setting.getBrandName());
            values.put(CODESET, setting.getCodesetName());

            db.insert(DEVICE_TABLE, null, values);
        }

        public int countSetting(String roomId) {
            SQLiteDatabase db = getReadableDatabase();
            int result = 0;

            // queryNumEntries returns a long, which is narrowed to an int for the caller.
            Long count = DatabaseUtils.queryNumEntries(db, DEVICE_TABLE,
                    makeWhereClause(ROOMID),
                    new String[] { roomId });
            result = count.intValue();

            return result;
        }

        public int countSetting() {
            SQLiteDatabase db = getReadableDatabase();
            int result = 0;

            Long count = DatabaseUtils.queryNumEntries(db, DEVICE_TABLE);
            result = count.intValue();

            return result;
        }

        public void updateAudioSetting(String roomId, RemoteControlDeviceType deviceType) {
            if (deviceType != null) {
                // Writes through getReadableDatabase, which normally returns the same writable
                // database as getWritableDatabase. Delete then insert keeps one audio row per
                // room.
                SQLiteDatabase db = getReadableDatabase();
                db.delete(AUDIO_TABLE, makeWhereClause(ROOMID),
                        new String[] { roomId });

                ContentValues values = new ContentValues();
                values.put(ROOMID, roomId);
                values.put(DEVICETYPE, deviceType.name());

                db.insert(AUDIO_TABLE, null, values);
            }
        }

        public RemoteControlDeviceType selectAudioSetting(String roomId) {
            RemoteControlDeviceType returnType = null;
            SQLiteDatabase db = getReadableDatabase();

            // Query
            Cursor cursor = db.query(AUDIO_TABLE,
                    new String[] { DEVICETYPE },
                    makeWhereClause(ROOMID),
                    new String[] { roomId }, null, null, null);

            // Only the first row is read. RemoteControlDeviceType.valueOf throws if the stored
            // text is no longer a constant name.
            if (cursor.moveToNext()) {
                String type = cursor.getString(0);
                returnType = RemoteControlDeviceType.valueOf(type);
            }

            cursor.close();

            return returnType;
        }

        public void updateLastActivity(String roomId, Type activityType,
                RemoconMode remoconMode, RemoteControlDeviceType deviceType) {
            // Delete and insert are not wrapped in a transaction, so a failed insert leaves the
            // room with no last-use row, and defaults apply.
            SQLiteDatabase db = getReadableDatabase();
            db.delete(LASTUSE_TABLE, makeWhereClause(ROOMID),
                    new String[] { roomId });

            ContentValues values = new ContentValues();
            values.put(ROOMID, roomId);
            values.put(ACTIVITYTYPE, activityType.name());
            values.put(REMOCONMODE, remoconMode.name());
            values.put(DEVICETYPE, deviceType.name());

            db.insert(LASTUSE_TABLE, null, values);
        }

        public void updateNotiLastActivity(String roomId, Type activityType) {
            SQLiteDatabase db = getReadableDatabase();
            db.delete(NOTILASTUSE_TABLE, makeWhereClause(ROOMID),
                    new String[] { roomId });

            ContentValues values = new ContentValues();
            values.put(ROOMID, roomId);
            values.put(ACTIVITYTYPE, activityType.name());

            db.insert(NOTILASTUSE_TABLE, null, values);
        }

        public LastRemoteControlStatus selectLastActivity(String roomId) {
            LastRemoteControlStatus lastStatus = null;
            SQLiteDatabase db = getReadableDatabase();

            // Query
            Cursor cursor = db.query(LASTUSE_TABLE,
                    new String[] { ACTIVITYTYPE, REMOCONMODE, DEVICETYPE },
                    makeWhereClause(ROOMID),
                    new String[] { roomId }, null, null, null);

            // Columns are read in the order requested above: activity type, mode, device type.
            // Each is parsed with valueOf, which throws on an unknown name.
            if (cursor.moveToNext()) {
                Type lastActivityType = Type.valueOf(cursor.getString(0));
                RemoconMode lastRemoconMode = RemoconMode.valueOf(cursor.getString(1));
                RemoteControlDeviceType lastDeviceType = RemoteControlDeviceType.valueOf(cursor
                        .getString(2));

                lastStatus = new LastRemoteControlStatus(lastActivityType, lastRemoconMode,
                        lastDeviceType);
            }

            cursor.close();

            return lastStatus;
        }

        public LastRemoteControlStatus selectNotiLastActivity(String roomId) {
            LastRemoteControlStatus lastStatus = null;
            SQLiteDatabase db = getReadableDatabase();

            // Query
            Cursor cursor = db.query(NOTILASTUSE_TABLE,
                    new String[] { ACTIVITYTYPE },
                    makeWhereClause(ROOMID),
                    new String[] { roomId }, null, null, null);

            if (cursor.moveToNext()) {
                Type lastActivityType = Type.valueOf(cursor.getString(0));

                // Only the activity type is stored for notifications, so mode and device stay
                // null.
                lastStatus = new LastRemoteControlStatus(lastActivityType, null, null);
            }

            cursor.close();

            return lastStatus;
        }

        /**
         * Returns the first matching row, or null when there is none or the type is null. The
         * codeset is set after construction because the constructor takes only type, brand and id.
         */
        public RemoteControlSetting selectSetting(String roomId, RemoteControlDeviceType deviceType) {
            RemoteControlSetting returnSetting = null;
            if (deviceType != null) {
                SQLiteDatabase db = getReadableDatabase();

                // Query
                Cursor cursor = db.query(DEVICE_TABLE,
                        new String[] {
                                BRAND, DEVICEID, CODESET
                        },
                        makeWhereClause(ROOMID, DEVICETYPE),
                        new String[] {
                                roomId, deviceType.name()
                        }, null, null, null);

                if (cursor.moveToNext()) {
                    String brandName = cursor.getString(0);
                    int deviceId = cursor.getInt(1);
                    String codeset = cursor.getString(2);
                    returnSetting = new RemoteControlSetting(deviceType, brandName, deviceId);
                    returnSetting.setCodesetName(codeset);
                }

                cursor.close();
            }

            return returnSetting;
        }

        /**
         * One entry per device type. If duplicate rows exist, a later row overwrites an earlier
         * one for the same type.
         */
        public Map<RemoteControlDeviceType, RemoteControlSetting> selectSetting(String roomId) {
            SQLiteDatabase db = getReadableDatabase();

            // Query
            Cursor cursor = db.query(DEVICE_TABLE,
                    new String[] {
                            BRAND, DEVICEID, DEVICETYPE, CODESET
                    },
                    makeWhereClause(ROOMID),
                    new String[] { roomId }, null, null, null);

            Map<RemoteControlDeviceType, RemoteControlSetting> settingMap = new HashMap<RemoteControlDeviceType, RemoteControlSetting>();

            while (cursor.moveToNext()) {
                String brandName = cursor.getString(0);
                int deviceId = cursor.getInt(1);
                String deviceTypeString = cursor.getString(2);
                String codeset = cursor.getString(3);

                RemoteControlDeviceType deviceType = RemoteControlDeviceType
                        .valueOf(deviceTypeString);
                RemoteControlSetting setting = new RemoteControlSetting(deviceType, brandName,
                        deviceId);
                setting.setCodesetName(codeset);
                settingMap.put(setting.getDeviceType(), setting);
            }

            cursor.close();
            return settingMap;
        }

        /**
         * CODESET is not queried and setCodesetName is not called, so these settings have brand,
         * id and type only.
         */
        public List<RemoteControlSetting> selectRemoteSettings(String roomId) {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.query(DEVICE_TABLE,
                    new String[] {
                            BRAND, DEVICEID, DEVICETYPE
                    },
                    makeWhereClause(ROOMID),
                    new String[] { roomId }, null, null, null);

            List<RemoteControlSetting> settings = new ArrayList<RemoteControlSetting>();

            while (cursor.moveToNext()) {
                String brandName = cursor.getString(0);
                int deviceId = cursor.getInt(1);
                String deviceTypeString = cursor.getString(2);

                RemoteControlDeviceType deviceType = RemoteControlDeviceType
                        .valueOf(deviceTypeString);
                RemoteControlSetting setting = new RemoteControlSetting(deviceType, brandName,
                        deviceId);
                settings.add(setting);
            }

            cursor.close();
            return settings;
        }

        /**
         * Joins the columns into a placeholder clause; for example, (ROOMID, DEVICETYPE) gives
         * "ROOMID = ? AND DEVICETYPE = ?". Values are bound through selection arguments, and the
         * column names are fixed constants.
         */
        private String makeWhereClause(String... cols) {
            String whereClause = "";

            for (String col : cols) {
                if (!whereClause.isEmpty()) {
                    whereClause += " AND ";
                }
                whereClause += col + " = ?";
            }

            return whereClause;
        }
    }

}
