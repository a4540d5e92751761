/*
 * A parcelable device choice holding a type, a brand, and either a numeric device id or a codeset
 * name, depending on which constructor built it. Unlike the other models here, reading and writing
 * the parcel do not catch exceptions, so errors reach the caller.
 */
package com.sec.msc.android.yosemite.infrastructure.model.remotecontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoteControlDeviceType;

public class RemoteControlSetting implements Parcelable {
	
	private RemoteControlDeviceType deviceType;
	private String brandName;
	private String codesetName;
	/**
	 * Set only by the first constructor or setDeviceId, but always parcelled, as 0 when unset.
	 */
	private int deviceId;

	/**
	 * codesetName stays null here, while the other constructor leaves deviceId at 0.
	 */
	public RemoteControlSetting(RemoteControlDeviceType deviceType, String brandName, int deviceId) {
		this.deviceType = deviceType;
		this.brandName = brandName;
		this.deviceId = deviceId;
	}
	
	public RemoteControlSetting(RemoteControlDeviceType deviceType, String brandName, String codesetName) {
		this.deviceType = deviceType;
		this.brandName = brandName;
		this.codesetName = codesetName;
	}

	public RemoteControlSetting(Parcel parcel) {
		String deviceTypeString = parcel.readString();
		// A null or unknown name makes valueOf throw out of this constructor.
		this.deviceType = RemoteControlDeviceType.valueOf(deviceTypeString);
		this.brandName = parcel.readString();
		this.codesetName = parcel.readString();
		this.deviceId = parcel.readInt();
	}

	public RemoteControlDeviceType getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(RemoteControlDeviceType deviceType) {
		this.deviceType = deviceType;
	}
	

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getCodesetName() {
		return codesetName;
	}

	public void setCodesetName(String codesetName) {
		this.codesetName = codesetName;
	}

	public int getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The order must match the Parcel constructor; a null deviceType throws here before anything
	 * is written.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.deviceType.name());
		dest.writeString(this.brandName);
		dest.writeString(this.codesetName);
		dest.writeInt(this.deviceId);
	}

	public static final Parcelable.Creator<RemoteControlSetting> CREATOR = new Parcelable.Creator<RemoteControlSetting>() {
		public RemoteControlSetting createFromParcel(Parcel in) {
			return new RemoteControlSetting(in);
		}

		public RemoteControlSetting[] newArray(int size) {
			return new RemoteControlSetting[size];
		}
	};
}
