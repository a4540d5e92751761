/*
 * A parcelable snapshot of remote control state: the list of RemoteControlActivity entries plus
 * the last activity, mode and device used. The Parcel constructor reads in the order writeToParcel
 * writes: activity list, last activity, mode name or null, last device. Both sides catch and log
 * any exception instead of throwing it.
 */
package com.sec.msc.android.yosemite.infrastructure.model.remotecontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.sec.msc.android.common.log.SLog;

import java.util.ArrayList;
import java.util.List;

public class RemoteControlContext implements Parcelable {
	private static final String LOG_TAG = RemoteControlContext.class.getSimpleName();
	
	public enum RemoconMode {
		UniversalMode,
		SpecificMode
	}
	
	private List<RemoteControlActivity> activityList = null;
	/**
	 * Each of these three may be null; writeToParcel and toString handle each null case.
	 */
	private RemoteControlActivity lastActivity = null;
	private RemoconMode lastRemoconMode = null;
	private RemoteControlDevice lastDevice = null;
	
	public RemoteControlContext(Parcel in) {
		try {
			// Allocated before reading, so the list is non-null even if a later read fails.
			// readList needs this class loader to rebuild the RemoteControlActivity elements.
			activityList = new ArrayList<RemoteControlActivity>();
			in.readList(activityList, RemoteControlContext.class.getClassLoader());
			lastActivity = (RemoteControlActivity) in.readParcelable(RemoteControlContext.class.getClassLoader());
			
			String lastRemoconModeString = in.readString();
			// writeToParcel writes null when no mode is set
			lastRemoconMode = lastRemoconModeString != null ? RemoconMode.valueOf(lastRemoconModeString) : null;
			lastDevice = (RemoteControlDevice) in.readParcelable(RemoteControlContext.class.getClassLoader());
		} catch (Exception e) {
			SLog.et(LOG_TAG, e.getMessage(), e);
		}
	}
	
	public RemoteControlContext(List<RemoteControlActivity> activityList,
			RemoteControlActivity lastActivity, RemoconMode lastRemoconMode,
			RemoteControlDevice lastDevice) {
		// Stores the caller's list by reference, so later changes to it show through
		// getActivityList.
		this.activityList = activityList;
		this.lastActivity = lastActivity;
		this.lastRemoconMode = lastRemoconMode;
		this.lastDevice = lastDevice;
	}

	public List<RemoteControlActivity> getActivityList() {
		return activityList;
	}

	public void setActivityList(List<RemoteControlActivity> activityList) {
		this.activityList = activityList;
	}

	public RemoteControlActivity getLastActivity() {
		return lastActivity;
	}

	public void setLastActivity(RemoteControlActivity lastActivity) {
		this.lastActivity = lastActivity;
	}

	public RemoconMode getLastRemoconMode() {
		return lastRemoconMode;
	}

	public void setLastRemoconMode(RemoconMode lastRemoconMode) {
		this.lastRemoconMode = lastRemoconMode;
	}

	public RemoteControlDevice getLastDevice() {
		return lastDevice;
	}

	public void setLastDevice(RemoteControlDevice lastDevice) {
		this.lastDevice = lastDevice;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		try {
			// The order here must match the Parcel constructor; a new field has to go in at the
			// same position on both sides.
			dest.writeList(activityList);
			dest.writeParcelable(lastActivity, flags);
			
			if (lastRemoconMode != null) {
				dest.writeString(lastRemoconMode.name());
			} else {
				dest.writeString(null);
			}
			
			dest.writeParcelable(lastDevice, flags);
		} catch (Exception e) {
			SLog.et(LOG_TAG, e.getMessage(), e);
		}
	}
	
	@Override
	public String toString() {
		// Each part is optional, and the closing bracket appears only when the device type is
		// known. For example, a lastActivity of type TV_BD, SpecificMode and no device give "[
		// TV_BD SpecificMode ".
		return new StringBuilder()
					.append("[ ")
					.append(lastActivity != null ? lastActivity.getType().name() + " " : "")
					.append(lastRemoconMode != null ? lastRemoconMode.name() + " " : "")
					.append((lastDevice != null && lastDevice.getDeviceType() != null) ? lastDevice.getDeviceType().name() + " ]" : "")
					.toString();
	}
	
	public static final Parcelable.Creator<RemoteControlContext> CREATOR = new Parcelable.Creator<RemoteControlContext>() {
        public RemoteControlContext createFromParcel(Parcel in) {
            return new RemoteControlContext(in);
        }

        public RemoteControlContext[] newArray(int size) {
            return new RemoteControlContext[size];
        }
    };
}
