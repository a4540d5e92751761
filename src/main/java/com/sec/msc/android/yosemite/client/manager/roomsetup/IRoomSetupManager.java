package com.sec.msc.android.yosemite.client.manager.roomsetup;

import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoteControlDeviceType;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.HeadendItem;

import java.util.List;
import java.util.Map;

/**
 * Room setup operations. Nearly every per-room call is addressed by a room ID string.
 */
public interface IRoomSetupManager {

    /**
     * Get the total count of room setup
     */
    public int getRoomSetupTotalCount();

    /**
     * Check the status of room setup
     */
    public boolean isRoomSetuped();

    /**
     * Reset the room setup
     */
    public void resetRoomSetup();

    /**
     * Check whether the given room name already exists
     * @param roomName
     *                 a room name to be cheked
     * @return true if the given room name already exists
     */
    public boolean isDuplicateRoomName(final String roomName);

    /**
     * Check whether the given room ID is available to use
     * @param roomId
     *                 a room id to be cheked
     * @return true if the given room ID is available
     */
    public boolean isAvailableRoomId(final String roomId);

    /**
     * Add given room information into room list
     * @param roomId
     *                 a room id
     * @param setting
     *                 settings of the room
     * @return room Id
     */
    public String addRoom(final String roomId, final RoomSetupSetting setting);

    /**
     * Remove the room information from room list
     * @param roomId
     *                 a room id to be removed
     */
    public void removeRoom(final String roomId);

    /**
     * Get the list of rooms
     * @return the list of rooms
     */
    public List<RoomSetupSetting> getRoomList();

    /**
     * Get default room ID
     * @return default room ID
     */
    public String getDefaultRoomId();

    /**
     * get the default insert name of a room
     */
    public String getDefaultInsertName();

    /**
     * Save the given setting for the room.
     * @param roomId
     *                 id
     * @param setting
     *                 for the room id
     */
    public void saveRoomSetting(final String roomId, final RoomSetupSetting setting);

    /**
     * Set a new default room
     */
    public boolean setDefaultRoom(final String roomId);

    /**
     * Set the rename for a room
     */
    public void setRenameRoom(final String roomId, final String renameStr);

    /**
     * Returns the stored setting for the room ID. Callers should check isAvailableRoomSetting
     * first when the room may have none.
     */
    public RoomSetupSetting getRoomSetting(final String roomId);

    public boolean isAvailableRoomSetting(final String roomId);

    public HeadendItem getServiceProvider(final String roomId);

    public String getZipCode(final String roomId);

    public void setAudioType(final String roomId, final RemoteControlDeviceType type);

    /**
     * Counterpart of setAudioType for the same room ID.
     */
    public RemoteControlDeviceType getAuodioType(final String roomId);

    /**
     * Takes a whole RoomSetupSetting, but is named for channel settings, unlike saveRoomSetting.
     */
    public void setChannelSetting(final String roomId, final RoomSetupSetting setting);

    public void removeDevice(String roomId, RemoteControlDeviceType customAvDeviceType);

    public boolean isSupportedEditChannel();

    /**
     * Custom channels of one room, as a map with String keys.
     */
    public Map<String, EditChannelListType> getCustomChannelList(String roomId);

    public List<EditChannelListType> getDefaultChannelList();

    /**
     * Takes the entry itself rather than a room ID. The entry carries its own roomId.
     */
    public void removeCustomChannel(EditChannelListType channelListType);

    /**
     * isQrcode selects between two ways of choosing the default number.
     */
    public String getDefaultChannelNumber(String roomId, boolean isQrcode);

    public void initDefaultCustomChannelInfo();

    public String getCutomChannelNumber(EditChannelListType channelListType);

    public void updateChannelNumber(EditChannelListType channelListType);

    public void initDefaultRoomSetup();
}
