/*
 * A parcelable description of one controlled device: room id, brand, codeset name, device type and
 * the keys it supports. Fields are written in a fixed order that the Parcel constructor reads
 * back, with the type and keys carried as enum names. A failure on either side is caught and
 * logged, leaving a partly read object or a partly written parcel.
 */
package com.sec.msc.android.yosemite.infrastructure.model.remotecontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoconKey;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoteControlDeviceType;

import java.util.HashSet;
import java.util.Set;

/**
 * RemoteControlDevice includes information which are a type of device, a name of brand, a set of available key, and etc.
 */
public class RemoteControlDevice implements Parcelable {
	private static final String LOG_TAG = RemoteControlDevice.class.getSimpleName();
	
	private String roomId = null;
	private String brandName = null;
	private String codesetName = null;
	private RemoteControlDeviceType deviceType = null;
	private Set<RemoconKey> availableKeySet = null;
	
	public RemoteControlDevice(Parcel in) {
		try {
			roomId = in.readString();
			brandName = in.readString();
			codesetName = in.readString();
			
			String deviceTypeString = in.readString();
			// A null or unknown type name throws here, and the catch leaves both deviceType and
			// availableKeySet null.
			deviceType = RemoteControlDeviceType.valueOf(deviceTypeString);
			
			// Created before the key array is read, so a null array, as written for a null set,
			// comes back as an empty set. A round trip therefore turns a null set into an empty
			// one.
			availableKeySet = new HashSet<RemoconKey>();
			String[] availableKeyArray = in.readStringArray();
			if (availableKeyArray != null) {
				for (int i = 0 ; i < availableKeyArray.length ; i++) {
					RemoconKey key = RemoconKey.valueOf(availableKeyArray[i]);
					availableKeySet.add(key);
				}
			}
		} catch (Exception e) {
			SLog.et(LOG_TAG, e.getMessage(), e);
		}
	}
	
	public RemoteControlDevice(String roomId, String brandName, String codesetName,
			RemoteControlDeviceType deviceType, Set<RemoconKey> availableKeySet) {
		this.roomId = roomId;
		this.brandName = brandName;
		this.codesetName = codesetName;
		this.deviceType = deviceType;
		this.availableKeySet = availableKeySet;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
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

	public RemoteControlDeviceType getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(RemoteControlDeviceType deviceType) {
		this.deviceType = deviceType;
	}
	
	public Set<RemoconKey> getAvailableKeySet() {
		return availableKeySet;
	}

	public void setAvailableKeySet(Set<RemoconKey> availableKeySet) {
		this.availableKeySet = availableKeySet;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		try {
			dest.writeString(roomId);
			dest.writeString(brandName);
			dest.writeString(codesetName);
			// deviceType must be non-null: name() on null throws after the three strings are
			// written, and the key array is then never written.
			dest.writeString(deviceType.name());
		
			if (availableKeySet != null) {
				// The array is sized from the set and filled in the set's iteration order;
				// RemoconKey.valueOf on read turns each name back into a key.
				String[] availableKeyArray = new String[availableKeySet.size()];
				int i = 0;
				for (RemoconKey key: availableKeySet) {
					availableKeyArray[i] = key.name();
					i++;
				}
				dest.writeStringArray(availableKeyArray);
			} else {
				dest.writeStringArray(null);
			}
		} catch (Exception e) {
			SLog.et(LOG_TAG, e.getMessage(), e);
		}
	}
	
	@Override
	public String toString() {
		// Null fields print as null, and the key set prints through the set's own toString.
		return "[ " + deviceType + " " + brandName + " " + availableKeySet + " ]";
	}
	
	public static final Parcelable.Creator<RemoteControlDevice> CREATOR = new Parcelable.Creator<RemoteControlDevice>() {
		public RemoteControlDevice createFromParcel(Parcel in) {
			return new RemoteControlDevice(in);
		}
		
		public RemoteControlDevice[] newArray(int size) {
			return new RemoteControlDevice[size];
		}
	};
}
