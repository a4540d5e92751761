/*
 * Describes one device by name, model, IP address, MAC address, an int type and a port String, and
 * can cross process boundaries as a Parcelable. IRemoteTvService sends it in both directions:
 * writeToParcel writes the six fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Identity rests on the MAC address alone, so
 * two equal devices may still differ in name or IP.
 */
package com.sec.msc.android.yosemite.infrastructure.model.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A TV (or BD player) found on the network. Two devices are the same device when their MAC
 * addresses match. deviceType: 0 TV, 1 BD, 99 list placeholder.
 */
public class Device implements Parcelable {

	private String name;
	private String modelName;
	private String ipAddress;
	private String macAddress;
	private int deviceType;
	private String nscreenPort;

	public Device() {
	}

	/**
	 * Leaves nscreenPort null; set it separately with setNscreenPort.
	 */
	public Device(String name, String modelName, String ipAddress, String macAddress, int deviceType) {
		this.name = name;
		this.modelName = modelName;
		this.ipAddress = ipAddress;
		this.macAddress = macAddress;
		this.deviceType = deviceType;
	}

	/**
	 * Reads in exactly the order writeToParcel writes; reordering either side alone makes every
	 * later field read the wrong value.
	 */
	public Device(Parcel parcel) {
		this.name = parcel.readString();
		this.modelName = parcel.readString();
		this.ipAddress = parcel.readString();
		this.macAddress = parcel.readString();
		this.deviceType = parcel.readInt();
		this.nscreenPort = parcel.readString();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public String getNscreenPort() {
		return nscreenPort;
	}

	public void setNscreenPort(String nscreenPort) {
		this.nscreenPort = nscreenPort;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Device)) {
			return false;
		}
		// Compares MAC addresses only; two null MACs count as equal, so all devices without a MAC
		// match each other.
		String otherMac = ((Device) o).macAddress;
		return macAddress == null ? otherMac == null : macAddress.equals(otherMac);
	}

	@Override
	public int hashCode() {
		// Uses the same single field as equals, with 0 for a null MAC, so equal devices always
		// give the same hash code.
		return macAddress == null ? 0 : macAddress.hashCode();
	}

	@Override
	public String toString() {
		return "Device[" + name + ", " + modelName + ", " + ipAddress + ", " + macAddress + ", " + deviceType + "]";
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.modelName);
		dest.writeString(this.ipAddress);
		dest.writeString(this.macAddress);
		dest.writeInt(this.deviceType);
		dest.writeString(this.nscreenPort);
	}

	public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
		public Device createFromParcel(Parcel in) {
			return new Device(in);
		}

		public Device[] newArray(int size) {
			return new Device[size];
		}
	};
}
