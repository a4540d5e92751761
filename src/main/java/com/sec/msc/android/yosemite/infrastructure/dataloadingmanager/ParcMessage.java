/*
 * Carries one event between components as an Android Parcelable: an int type, an event id, a
 * Bundle payload, an optional extra object, a reply messenger id and a Messenger. writeToParcel
 * and readFromParcel must handle these six fields in the same order, because a Parcel is read back
 * by position. CREATOR rebuilds instances through the private Parcel constructor.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager;

import android.os.Bundle;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcMessage implements Parcelable {

    public final static int MSG_TYPE_NONE = 1;

    public final static int MSG_TYPE_DEFAULT = 2;

    public final static int MSG_TYPE_SEVER_RESPONSE = 3;

    public final static String MSG_EVENT_ID_RESULT_META_DATA = "MSG_EVENT_ID_RESULT_META_DATA";

    public final static String MSG_EVENT_ID_RESULT_IMAGE_DATA = "MSG_EVENT_ID_RESULT_IMAGE_DATA";

    public final static String EVENT_NOTI = "EVENT_NOTI";

    private int mType;

    private String mEventID;

    private Bundle mBundle;

    /**
     * Additional object carried with the message; must be Parcelable when parcelled.
     */
    private Object mObj;

    private String mResMessengerId;

    private Messenger mResMessenger;
    
    /**
     * Defaults to MSG_TYPE_NONE with an empty event id and no bundle.
     */
    public ParcMessage() {
        this(MSG_TYPE_NONE, "");
    }
    
    public ParcMessage(int msgType, String _eventID, Bundle bundle)
    {
        mType = msgType;
        mEventID = _eventID;
        mBundle = bundle;
        mObj = null;
        mResMessengerId = null;
        mResMessenger = null;
    }

    public ParcMessage(int msgType) {
        this(msgType, "", null);
    }

    public ParcMessage(int msgType, String _eventID) {
        this(msgType, _eventID, null);
    }

    public void setEventID(String _eventID)
    {
        mEventID = _eventID;
    }

    public void setMsgType(int _type)
    {
        mType = _type;
    }

    public void setBundle(Bundle _bundle)
    {
        mBundle = _bundle;
    }

    public final String getEventID()
    {
        return mEventID;
    }

    public final int getMsgType()
    {
        return mType;
    }

    public void setObject(Object _obj)
    {
        mObj = _obj;
    }

    public Object getObject()
    {
        return mObj;
    }

    public void setMessengerId(String _id)
    {
        mResMessengerId = _id;
    }

    public String getMessengerId()
    {
        return mResMessengerId;
    }

    public void setMessenger(Messenger _messenger)
    {
        mResMessenger = _messenger;
    }

    public final Messenger getMessenger()
    {
        return mResMessenger;
    }

    /**
     * Creates an empty Bundle on first access, so callers never receive null. It also sets this
     * class's loader so Parcelable values stored inside can be unmarshalled with the app's
     * classes.
     */
    public final Bundle getBundle()
    {
        if (mBundle == null)
            mBundle = new Bundle();
        mBundle.setClassLoader(getClass().getClassLoader());
        return mBundle;
    }

    @Override
    public int describeContents()
    {
        // Zero declares that the parcel holds no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dst, int flags)
    {
        dst.writeInt(mType);
        dst.writeString(mEventID);
        dst.writeBundle(mBundle);
        // mObj must be null or Parcelable, otherwise this cast throws ClassCastException. Flag 0
        // is used here regardless of the flags passed in.
        dst.writeParcelable((Parcelable)mObj, 0);
        dst.writeString(mResMessengerId);
        // Messenger is itself Parcelable, so the reply channel travels with the message to the
        // receiver.
        dst.writeParcelable(mResMessenger, 0);
    }

    public static final Parcelable.Creator<ParcMessage> CREATOR =
            new Parcelable.Creator<ParcMessage>() {

                @Override
                public ParcMessage createFromParcel(Parcel source)
                {
                    return new ParcMessage(source);
                }

                @Override
                public ParcMessage[] newArray(int size)
                {
                    return new ParcMessage[size];
                }
            };

    /**
     * Reads the fields in the order they were written, using ParcMessage's class loader so
     * app-defined Parcelables in the bundle or mObj can be recreated.
     */
    public void readFromParcel(Parcel src)
    {
        mType = src.readInt();
        mEventID = src.readString();
        mBundle = src.readBundle(ParcMessage.class.getClassLoader());
        mObj = src.readParcelable(ParcMessage.class.getClassLoader());
        mResMessengerId = src.readString();
        mResMessenger = src.readParcelable(ParcMessage.class.getClassLoader());
    }

    private ParcMessage(Parcel src)
    {
        readFromParcel(src);
    }

}
