package com.sec.msc.android.yosemite.infrastructure.constant.discovery;

/**
 * Discovery and connection events come first, then TV authentication results. AUTH_FAIL covers
 * failures other than denial.
 */
public enum IAppEvent {
    // additional event
    DISCOVERY_DEVICE_DETECTED,
    DISCOVERY_DEVICE_REMOVED,
    DISCOVERY_DEVICE_CHANGED,
    CONNECT_DEVICE_SUCCESS,
    CONNECT_DEVICE_FAILURE,
    CONNECT_DEVICE_DISCONNECTED,

    // iapp event
    /**
     * TV 자체에서 인증을 시도해야 하는 상태
     */
    AUTH_TRY_AUTHENTICATE,
    /**
     * Key-In에서 Timeout 되거나 TV에서 거절하는 행위로 제한됨
     */
    AUTH_DENY,
    /**
     * 최종 실패한 놈 = REJECTED가 아닌 다른 요인에 의해서 실패
     */
    AUTH_FAIL,
    /**
     * Device Four가 가득 참
     */
    AUTH_FULL,


}
