/*
 * Holds one analytics log record: header strings, a timestamp, and a body built up field by field
 * with BigDataConstants.DELIMITER between fields. It implements Parcelable so a record can travel
 * in an Intent extra and be rebuilt by CREATOR through the Parcel constructor, which reads fields
 * in exactly the order writeToParcel writes them. The long constructor makes a record that carries
 * only a marker value, read back through getFirstMilliOfDay, with every string field left at its
 * empty default and the timestamp at 0.
 */
package com.sec.msc.android.yosemite.client.manager.bigdata;

import android.os.Parcel;
import android.os.Parcelable;

public class BigDataObject implements Parcelable {
    private String svccode = "";
    private String device_type_code = "";
    private long timestamp;
    private String app_version = "";
    private String pageid = "";
    private String eventid = "";
    private String platform_id = "";
    private String model_id = "";
    private String device_id = "";
    private String user_id = "";
    private String category = "";
    /**
     * Starts empty, and appendInBody uses that emptiness to decide whether a delimiter is needed,
     * so the first field written never has one in front of it.
     */
    private StringBuffer body = new StringBuffer("");
    /**
     * Stays 0 for records built with the no-argument constructor; a nonzero value is set only
     * through the long constructor or setFirstMilliOfDay.
     */
    private long endingobj = 0;//checker object

    /*Constructor for using in Dummy Object*/
    public BigDataObject(long milli) {
        this.endingobj = milli;
    }

    public long getFirstMilliOfDay() {
        return endingobj;
    }

    public void setFirstMilliOfDay(long endingobj) {
        this.endingobj = endingobj;
    }

    public BigDataObject() {

    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Joins the page and event ids with a colon, so pageid "0000" and eventid "0101" give
     * "0000:0101".
     */
    public String getActivity() {
        return pageid + ":" + eventid;
    }

    public String getSvccode() {
        return svccode;
    }

    public void setSvccode(String svccode) {
        this.svccode = svccode;
    }

    public String getPageid() {
        return pageid;
    }

    public void setPageid(String pageid) {
        this.pageid = pageid;
    }

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getDevice_type_code() {
        return device_type_code;
    }

    public void setDevice_type_code(String device_type_code) {
        this.device_type_code = device_type_code;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Appends a field to the body, separated by the delimiter
     */
    public void appendInBody(String str) {
        // An empty or null str on an empty body adds nothing, so the next field is written as the
        // first one without a delimiter; for example, appending "" and then "x" yields "x".
        if (body.toString().equals("")) {
            if (str != null) {
                body.append(str);
            } else {
                body.append(""); // null str results blank
            }
        } else {
            // Once the body has content, null and "" both add a bare delimiter, i.e. an empty
            // field: body "a", then null, then "b" gives a, delimiter, delimiter, b.
            if (str != null) {
                body.append(BigDataConstants.DELIMITER + str);
            } else {
                body.append("" + BigDataConstants.DELIMITER); // null str results in only the delimiter
            }
        }

    }

    public String getBody() {
        return body.toString();
    }

    public void setBody(String body) {
        this.body = new StringBuffer(body);
    }

    public BigDataObject(Parcel parcel) {

        category = parcel.readString();
        user_id = parcel.readString();
        device_type_code = parcel.readString();
        app_version = parcel.readString();
        pageid = parcel.readString();
        eventid = parcel.readString();
        platform_id = parcel.readString();
        model_id = parcel.readString();
        device_id = parcel.readString();
        svccode = parcel.readString();
        // Safe from a null read only because writeToParcel always writes body.toString(), which is
        // never null.
        body = new StringBuffer(parcel.readString());
        timestamp = parcel.readLong();
        endingobj = parcel.readLong();

    }


    /**
     * Android looks up this static field by name to unparcel the object, for example when an
     * Intent extra holding it is read.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public BigDataObject createFromParcel(Parcel in) {
            return new BigDataObject(in);
        }

        public BigDataObject[] newArray(int size) {
            return new BigDataObject[size];
        }
    };

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * The write order must stay identical to the read order in the Parcel constructor; adding a
     * field means changing both places the same way, or values shift into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(user_id);
        dest.writeString(device_type_code);
        dest.writeString(app_version);
        dest.writeString(pageid);
        dest.writeString(eventid);
        dest.writeString(platform_id);
        dest.writeString(model_id);
        dest.writeString(device_id);
        dest.writeString(svccode);
        dest.writeString(body.toString());
        dest.writeLong(timestamp);
        dest.writeLong(endingobj);
    }
}
