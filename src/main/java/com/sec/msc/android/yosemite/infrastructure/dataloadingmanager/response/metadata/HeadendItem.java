/*
 * Describes a headend by id, channel device type, name and service type, all as strings.
 * getServiceType supplies a fallback service type when none was set, working it out from the name.
 * equals compares id, device type and name only.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class HeadendItem {

    private String mHeadendId;
    private String mChannelDeviceType;
    private String mHeadendName;
    private String mServiceType;

    /**
     * Service-type codes; getServiceType falls back to TYPE_OTA or TYPE_CATV.
     */
    public static final String TYPE_DBS = "DBS";
    public static final String TYPE_CATV = "CATV";
    public static final String TYPE_OTA = "OTA";

    /**
     * Further short codes, none of which is referenced anywhere in this class.
     */
    public static final String TYPE_MH = "MH";
    public static final String TYPE_TL = "TL";
    public static final String TYPE_NC = "NC";
    public static final String TYPE_RF = "RF";
    public static final String TYPE_RX = "RX";
    public static final String TYPE_MO = "MO";
    public static final String TYPE_MA = "MA";
    public static final String TYPE_MD = "MD";

    public HeadendItem(String headendId, String type, String name, String serviceType) {
        mHeadendId = headendId;
        mChannelDeviceType = type;
        mHeadendName = name;
        mServiceType = serviceType;
    }

    /**
     * Leaves every field null; getServiceType then returns CATV until a name or service type is
     * set.
     */
    public HeadendItem() {

    }

    public void setHeadendId(String headendId) {
        mHeadendId = headendId;
    }

    public String getHeadendId() {
        return mHeadendId;
    }

    public void setChannelDeviceType(String type) {
        mChannelDeviceType = type;
    }

    public String getChannelDeviceType() {
        return mChannelDeviceType;
    }

    public void setHeadendName(String name) {
        mHeadendName = name;
    }

    public String getHeadendName() {
        return mHeadendName;
    }

    /**
     * When no service type was set, the name decides, e.g. "Local OTA 5" gives "OTA" while "Cable
     * East" or a null name gives "CATV"; contains is case-sensitive, so "ota" also gives "CATV".
     */
    public String getServiceType() {
        if (mServiceType == null) {
            if (mHeadendName != null && mHeadendName.contains(TYPE_OTA)) {
                return TYPE_OTA;
            } else {
                return TYPE_CATV;
            }
        }
        return mServiceType;
    }

    public void setServiceType(String type) {
        mServiceType = type;
    }

    /**
     * Service type is left out of the comparison, so two items that differ only in service type
     * are equal; this object's three compared fields must be non-null, since equals is called on
     * them.
     */
    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other instanceof HeadendItem) {
            HeadendItem that = (HeadendItem) other;
            result = (this.mHeadendId.equals(that.mHeadendId)
                && this.mChannelDeviceType.equals(that.mChannelDeviceType)
                && this.mHeadendName.equals(that.mHeadendName));
        }
        return result;
    }
}
