/*
 * Carries one room's setup: its id and name, its location as zip code, state and city, and the
 * chosen service provider as a HeadendItem. Each constructor fills only some fields and leaves the
 * rest null, so callers complete the object through setters. It can be flattened into a Parcel and
 * rebuilt from one, with writes and reads kept in the same order.
 */
package com.sec.msc.android.yosemite.client.manager.roomsetup;

import android.os.Parcel;
import android.os.Parcelable;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.HeadendItem;

public class RoomSetupSetting implements Parcelable {

    private String roomId;

    private String roomName;

    private String zipCode;

    private String stateName;

    private String cityName;

    private HeadendItem serviceProvider;

    /**
     * Sets only id and name; location and provider stay null until set.
     */
    public RoomSetupSetting(final String roomId, final String roomName) {
        this.roomId = roomId;
        this.roomName = roomName;
    }

    /**
     * Sets location and provider only; roomId and roomName stay null until set.
     */
    public RoomSetupSetting(final String zipCode, final String stateName, final String cityName,
            final HeadendItem serviceProvider) {
        this.zipCode = zipCode;
        this.stateName = stateName;
        this.cityName = cityName;
        this.serviceProvider = serviceProvider;
    }

    /**
     * Builds a new HeadendItem from the four provider strings instead of taking one, and leaves
     * roomId null.
     */
    public RoomSetupSetting(final String roomName, final String zipCode, final String sateName, final String cityName,
            final String headendId, final String channelDeviceType, final String headendName, final String serviceType) {
        this.roomName = roomName;
        this.zipCode = zipCode;
        this.stateName = sateName;
        this.cityName = cityName;

        HeadendItem serviceProvider = new HeadendItem(headendId, channelDeviceType, headendName, serviceType);
        this.serviceProvider = serviceProvider;
    }

    public void setRoomId(final String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public void setRoomName(final String roomName) {
        this.roomName = roomName;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public void setZipCode(final String zipCode) {
        this.zipCode = zipCode;
    }

    public String getZipCode() {
        return this.zipCode;
    }

    public void setServiceProvider(final HeadendItem serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public HeadendItem getServiceProvider() {
        return this.serviceProvider;
    }

    public void setStateName(final String stateName) {
        this.stateName = stateName;
    }

    public String getStateName() {
        return this.stateName;
    }

    public void setCityName(final String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return this.cityName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five strings come first and the provider last, matching the Parcel constructor's
        // read order; writeValue also writes a type tag so readValue can recreate the object.
        dest.writeString(roomId);
        dest.writeString(roomName);
        dest.writeString(zipCode);
        dest.writeString(stateName);
        dest.writeString(cityName);
        dest.writeValue(serviceProvider);
    }

    public static final Parcelable.Creator<RoomSetupSetting> CREATOR = new Parcelable.Creator<RoomSetupSetting>() {
        public RoomSetupSetting createFromParcel(Parcel in) {
            return new RoomSetupSetting(in);
        }

        public RoomSetupSetting[] newArray(int size) {
            return new RoomSetupSetting[size];
        }
    };

    /**
     * Must read in exactly the order writeToParcel wrote, or values land in the wrong fields.
     */
    public RoomSetupSetting(Parcel parcel) {
        roomId = parcel.readString();
        roomName = parcel.readString();
        zipCode = parcel.readString();
        stateName = parcel.readString();
        cityName = parcel.readString();
        // The provider is read with HeadendItem's class loader; when that loader is null the
        // trailing value is not read, and serviceProvider stays null.
        ClassLoader loader = HeadendItem.class.getClassLoader();
        if (loader != null) {
            serviceProvider = (HeadendItem) parcel.readValue(loader);
        }
    }
}
