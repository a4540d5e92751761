/*
 * A parcelable model pairing an activity Type with two RemoteControlDevice slots, left at index 0
 * and right at index 1, and an optional set of RemoconKey values. writeToParcel and the Parcel
 * constructor must keep the same field order: type name, device array, key names. Enums travel as
 * their name strings and are rebuilt with valueOf.
 */
package com.sec.msc.android.yosemite.infrastructure.model.remotecontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoconKey;

import java.util.HashSet;
import java.util.Set;

public class RemoteControlActivity implements Parcelable {
	private static final String LOG_TAG = RemoteControlActivity.class.getSimpleName();
	
	public enum Type {
		TV_ONLY,
		TV_STB,
		TV_BD,
		TV_MEDIAPLAYER,
		WIFI_TV_ONLY,
		WIFI_TV_STB,
		WIFI_TV_BD,
		WIFI_TV_HTS;
		
		/**
		 * Relies on fall-through: the four WIFI_ cases share one assignment. So WIFI_TV_BD gives
		 * true, while TV_STB reaches the empty default and gives false; a null type throws from
		 * the switch.
		 */
		public static boolean isWifiType(Type type) {
			boolean isWifiType = false;
			switch (type) {
			case WIFI_TV_ONLY:
			case WIFI_TV_STB:
			case WIFI_TV_BD:
			case WIFI_TV_HTS:
				isWifiType = true;
			default:
			}
			return isWifiType;
		}
	}
	
	private Type type = null;
	/**
	 * Two slots, either of which may be null.
	 */
	private RemoteControlDevice[] remoteControlDevices = {null, null};
	private Set<RemoconKey> availableKeySet = null;
	
	public RemoteControlActivity(Parcel in) {
		// Any failure, such as an unknown enum name or a null type string, is caught and logged.
		// The fields read so far keep their values and the rest keep their defaults.
		try {
			// type
			String typeString = in.readString();
			type = Type.valueOf(typeString);
			
			// remoteControlDevices
			Parcelable[] parcelables = in.readParcelableArray(RemoteControlActivity.class.getClassLoader());
			// Elements land at their own index, so a parcel array longer than two throws and ends
			// up in the catch; null elements leave that slot null.
			if (parcelables != null) {
				for (int i = 0 ; i < parcelables.length ; i++) {
					if (parcelables[i] != null) {
						remoteControlDevices[i] = (RemoteControlDevice) parcelables[i];
					}
				}
			}
			
			// availableKeySet
			String[] availableKeyArray = in.readStringArray();
			// A null array keeps availableKeySet null rather than empty, matching what
			// writeToParcel sends for a null set.
			if (availableKeyArray != null) {
				availableKeySet = new HashSet<RemoconKey>();
				for (int i = 0 ; i < availableKeyArray.length ; i++) {
					RemoconKey key = RemoconKey.valueOf(availableKeyArray[i]);
					availableKeySet.add(key);
				}
			}
		} catch (Exception e) {
			SLog.et(LOG_TAG, e.getMessage(), e);
		}
	}
	
	public RemoteControlActivity(Type type, RemoteControlDevice remoteControlDeviceLeft, RemoteControlDevice remoteControlDeviceRight, Set<RemoconKey> availableKeySet) {
		this.type = type;
		this.remoteControlDevices[0] = remoteControlDeviceLeft;
		this.remoteControlDevices[1] = remoteControlDeviceRight;
		this.availableKeySet = availableKeySet;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}
	
	public RemoteControlDevice[] getRemoteControlDevices() {
		return remoteControlDevices;
	}

	public void setRemoteControlDevices(RemoteControlDevice[] remoteControlDevices) {
		this.remoteControlDevices = remoteControlDevices;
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
			// type
			dest.writeString(type.name());
			
			// remoteControlDevices
			dest.writeParcelableArray(remoteControlDevices, flags);
			
			// availableKeySet
			if (availableKeySet != null) {
				String[] availableKeyArray = new String[availableKeySet.size()];
				int i = 0;
				// HashSet order is not fixed, so the order of names in the parcel can vary; the
				// reader rebuilds a set, so that order does not matter.
				for (RemoconKey key : availableKeySet) {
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
		return "[ " + type.name() + " " + remoteControlDevices[0] + " " + remoteControlDevices[1] + "]";
	}
	
	public static final Parcelable.Creator<RemoteControlActivity> CREATOR = new Parcelable.Creator<RemoteControlActivity>() {
        public RemoteControlActivity createFromParcel(Parcel in) {
            return new RemoteControlActivity(in);
        }

        public RemoteControlActivity[] newArray(int size) {
            return new RemoteControlActivity[size];
        }
    };
}
