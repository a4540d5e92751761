/*
 * Sends keys to a device through the Ivy MBR control and returns true only when the returned error
 * code is SUCCESS_NOERROR. The RemoconKey and char overloads map the key through ButtonMap, and
 * both return false without sending when no mapping exists. The char overload always targets the
 * STB device type.
 */
package com.sec.msc.android.yosemite.service.remotetv.provider.remocon.universal;

import com.sec.android.jni.met.ivy.ICCallType;
import com.sec.android.jni.met.ivy.ICIvyError;
import com.sec.android.jni.met.ivy.ICIvyManager;
import com.sec.android.jni.met.ivy.ICMBRControl;
import com.sec.android.jni.met.ivy.ICMBRDeviceList;
import com.sec.android.jni.met.ivy.MBRIRKey;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoconKey;
import com.sec.msc.android.yosemite.service.remotetv.provider.remocon.ButtonMap;

public class MbrRemocon {
    private static final String LOG_TAG = MbrRemocon.class.getSimpleName();
    private static final MbrRemocon instance = new MbrRemocon();
    /**
     * One SYNC call type object is reused for every send.
     */
    private ICCallType call_type = new ICCallType(ICCallType.ECallType.SYNC);
    private ICMBRControl ic_mbr_control = ICIvyManager.GetIvyFactory().GetMBRControl();

    public static MbrRemocon getInstance() {
        return instance;
    }

    private MbrRemocon() {
    }

    public boolean fireMbrIr(ICMBRDeviceList.MBRDeviceType type, RemoconKey key, String activityIndex) {
        MBRIRKey irKey = ButtonMap.getMBRIRKey(key);
        return (irKey != null) ? fireMbrIr(type, irKey, activityIndex) : false;
    }

    public boolean fireMbrIr(char number, String activityIndex) {
        MBRIRKey irKey = ButtonMap.getMbrNumber(number);
        return (irKey != null) ? fireMbrIr(ICMBRDeviceList.MBRDeviceType.STB, irKey, activityIndex) : false;
    }

    public boolean fireMbrIr(ICMBRDeviceList.MBRDeviceType type, MBRIRKey key, String activityIndex) {
        // A fresh error object per call is filled by SendMBRIRKey, and its code decides the return
        // value.
        ICIvyError ivyError = new ICIvyError();
        ic_mbr_control.SendMBRIRKey(type, activityIndex, key, ivyError, call_type);
        SLog.v(LOG_TAG, "fireMbrIr : " + ivyError.GetErrorDesc() + " " + ivyError.GetErrorCategory() + " "
                + ivyError.GetErrorCode());
        return (ivyError.GetErrorCode().equals(ICIvyError.IvyErrorCodes.SUCCESS_NOERROR)) ? true : false;
    }
}
