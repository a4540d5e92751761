/*
 * Wraps UeiApi IR sending in a singleton built from the first Context given. Single keys go
 * through the int-button fireIr, which uses the isHold flag to switch between starting a repeat,
 * stopping it, and a one-shot send. Digit lists go through sendIrFunctionList in one call. Only
 * the list path compares the rotation with the IR LED position.
 */
package com.sec.msc.android.yosemite.service.remotetv.provider.remocon.universal;

import android.content.Context;

import com.sec.msc.android.yosemite.infrastructure.common.util.RotationChecker;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoconKey;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.UniversalRemoconError;
import com.sec.msc.android.yosemite.infrastructure.external.uei.UeiApi;
import com.sec.msc.android.yosemite.service.remotetv.provider.remocon.ButtonMap;

public class UeiRemocon {
    private static final String LOG_TAG = UeiRemocon.class.getSimpleName();
    private static UeiRemocon instance = null;

    /**
     * Example: a long VOLUME_UP calls startIrFunction; the next short click calls only
     * stopIrFunction and sends no key; a further short click calls sendIrFunction.
     */
    private boolean isHold = false;
    private UeiApi mUeiApi = null;

    private UeiRemocon(Context ctx) {
        mUeiApi = UeiApi.getInstance(ctx);
    }

    public static synchronized UeiRemocon getInstance(Context ctx) {
        if (instance == null) {
            instance = new UeiRemocon(ctx);
        }
        return instance;
    }

    public UniversalRemoconError fireIr(int deviceId, RemoconKey key, int rotation, boolean isLongClick) {
        int buttonId = ButtonMap.getUeiRemoconKey(key);
        return fireIr(deviceId, buttonId, rotation, isLongClick);
    }

    public boolean fireIr(final int deviceId, char number, int rotation, boolean isLongClick) {
        Integer num = ButtonMap.getUeiNumber(number);
        // Long click is forced to false, so a digit sent during a hold stops the repeat instead of
        // sending.
        return (num != null) && fireIr(deviceId, num.intValue(), rotation, false) == UniversalRemoconError.SUCCESS;
    }

    /**
     * A long click starts a repeating IR send; the next normal click stops it.
     */
    public UniversalRemoconError fireIr(final int deviceId, final int buttonId, int rotation, boolean isLongClick) {
        if (isLongClick) {
            mUeiApi.startIrFunction(deviceId, buttonId);
            isHold = true;
        } else if (isHold) {
            isHold = false;
            mUeiApi.stopIrFunction();
        } else {
            mUeiApi.sendIrFunction(deviceId, buttonId);
        }
        return UniversalRemoconError.SUCCESS;
    }

    public UniversalRemoconError fireIr(final int deviceId, final char[] numberList, int rotation, final boolean addOk) {
        UniversalRemoconError e = UniversalRemoconError.SUCCESS;

        if (numberList != null) {
            // One slot longer when addOk is set: digits "123" with addOk give four button ids, the
            // last being OK.
            int[] buttonIds = new int[numberList.length + (addOk ? 1 : 0)];

            int i = 0;
            for (; i < numberList.length; i++) {
                buttonIds[i] = ButtonMap.getUeiNumber(numberList[i]);
            }

            if (addOk) {
                // OK
                buttonIds[i] = ButtonMap.getUeiRemoconKey(RemoconKey.OK);
            }

            e = fireIr(deviceId, buttonIds, rotation);
        } else {
            // A null list sends nothing and reports FAILURE.
            e = UniversalRemoconError.FAILURE;
        }

        return e;
    }

    private UniversalRemoconError fireIr(final int deviceId, int[] buttonIds, int rotation) {
        mUeiApi.sendIrFunctionList(deviceId, buttonIds);
        // The list is sent before this check, so FAILURE_IR_WRONG_ROTATION reports a mismatched
        // rotation after sending rather than stopping the send.
        return (rotation == RotationChecker.getIrLedPosition()) ? UniversalRemoconError.SUCCESS
                : UniversalRemoconError.FAILURE_IR_WRONG_ROTATION;
    }
}
