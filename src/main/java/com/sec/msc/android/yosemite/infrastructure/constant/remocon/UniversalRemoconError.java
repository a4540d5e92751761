/*
 * Universal remote outcomes: setup required on mobile or TV, unsupported device, IR and MBR
 * failures, generic FAILURE, or SUCCESS.
 */
package com.sec.msc.android.yosemite.infrastructure.constant.remocon;

public enum UniversalRemoconError {
    UNIVERSAL_REMOTE_SETUP_REQUIRED_MOBILE,
    UNIVERSAL_REMOTE_SETUP_REQUIRED_TV,
    SUPPORTED_TV_OR_MOBILE_REQUIRED,
    FAILURE_IR_WRONG_ROTATION,
    FAILURE_IR_NOKEY,
    FAILURE_MBR,
    FAILURE,
    SUCCESS
}
