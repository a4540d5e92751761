/*
 * Holds one entry of a room's editable channel list: the channel's own number and a custom number
 * chosen for it, with its id and name. It is filled either directly or from an EpgChannel and
 * changed through setters. It can be written to and rebuilt from an Android Parcel, and both
 * directions use one fixed field order.
 */
package com.sec.msc.android.yosemite.client.manager.roomsetup;

import android.os.Parcel;
import android.os.Parcelable;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EpgChannel;

public class EditChannelListType implements Parcelable {

    private String roomId;

    private String channelId;

    private String channelNumber;

    /**
     * Kept apart from channelNumber, so the channel's own number and the custom one are both
     * stored.
     */
    private String customChNumber;

    private String channelName;

    public EditChannelListType(String roomId, String channelId, String channelNumber, String customChNumber,
            String channelName) {
        this.roomId = roomId;
        this.channelId = channelId;
        this.channelNumber = channelNumber;
        this.customChNumber = customChNumber;
        this.channelName = channelName;
    }

    /**
     * Copies number, name and key from the EpgChannel, with the key becoming channelId;
     * channelInfo must be non-null or this throws a NullPointerException.
     */
    public EditChannelListType(String roomId, EpgChannel channelInfo, String customChNumber) {
        this.roomId = roomId;
        this.channelNumber = channelInfo.getChannelNumber();
        this.customChNumber = customChNumber;
        this.channelName = channelInfo.getChannelName();
        this.channelId = channelInfo.getChannelKey();
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public String getChannelNumber() {
        return this.channelNumber;
    }

    public void setCustomChNumber(String customChNumber) {
        this.customChNumber = customChNumber;
    }

    public String getCustomChNumber() {
        return this.customChNumber;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special Parcel object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores no field names, so this order must match the reads in the Parcel
        // constructor exactly; swapping two writes would swap those values on the receiving side.
        dest.writeString(roomId);
        dest.writeString(channelId);
        dest.writeString(channelNumber);
        dest.writeString(customChNumber);
        dest.writeString(channelName);
    }

    /**
     * Android calls CREATOR to rebuild single instances and arrays from a Parcel; newArray returns
     * an array of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<EditChannelListType> CREATOR = new Parcelable.Creator<EditChannelListType>() {
        public EditChannelListType createFromParcel(Parcel in) {
            return new EditChannelListType(in);
        }

        public EditChannelListType[] newArray(int size) {
            return new EditChannelListType[size];
        }
    };

    /**
     * Reads the five strings in the order writeToParcel wrote them; a null string written on one
     * side comes back as null.
     */
    public EditChannelListType(Parcel parcel) {
        roomId = parcel.readString();
        channelId = parcel.readString();
        channelNumber = parcel.readString();
        customChNumber = parcel.readString();
        channelName = parcel.readString();
    }

}
