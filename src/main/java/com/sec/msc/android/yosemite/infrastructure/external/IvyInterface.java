/*
 * Wraps the middleware's static manager calls behind a singleton with an initialized flag. Until
 * initializeIvyMW completes without throwing, connectTV, disconnectTV and isConnectTV do nothing
 * and return false. Initialization subscribes IvyEventGateway to middleware events, and
 * deinitialization unsubscribes it before shutting the core down. Exceptions in these methods are
 * logged and end in false or an unchanged flag.
 */
package com.sec.msc.android.yosemite.infrastructure.external;

import android.os.Build;

import com.sec.android.jni.met.ivy.ICCallType;
import com.sec.android.jni.met.ivy.ICIvyError;
import com.sec.android.jni.met.ivy.ICIvyManager;
import com.sec.android.jni.met.ivy.ICViewControl;
import com.sec.android.jni.met.ivy.IvyDevice;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;

public class IvyInterface {
	private final static String LOG_TAG = IvyInterface.class.getSimpleName();
	/**
	 * This one SYNC call-type object is passed to every device-list call.
	 */
	private final static ICCallType ivyCallType = new ICCallType(ICCallType.ECallType.SYNC);
	private final static IvyInterface instance = new IvyInterface();
	/**
	 * Plain field, set only after initialization and subscription both complete without throwing.
	 */
	private boolean isInitialize = false;

	private IvyInterface() {
	};

	public static IvyInterface getInstance() {
		return instance;
	}

	/**
	 * 현재 MW를 Initialize 했는지 체크
	 * 
	 * @return boolean : initialize
	 */
	public boolean isMWInitialize() {
		return isInitialize;
	}

	/**
	 * MW 초기화
	 */
	public void initializeIvyMW() {
		SLog.i(LOG_TAG, " :: initializeIvyMW Try" + " :: bInitialize [" + isInitialize + "]");
		try {
			if (!isInitialize) {
				// The result is only logged; the flag still becomes true if this returns false, as
				// long as nothing throws.
				final boolean nRet = ICIvyManager.InitializeIvyCore(Build.MODEL);
				SLog.i(LOG_TAG, " :: InitializeIvyMW Result : " + nRet);
				SLog.i(LOG_TAG, " :: InitializeIvyMW Build.MODEL : " + Build.MODEL);
				// If subscribing throws, the flag stays false and a later call tries
				// initialization again.
				ICIvyManager.GetIvyFactory().GetEventManager().SubscribeEvents(IvyEventGateway.getInstance());
				isInitialize = true;
			}
		} catch (final Exception e) {
			SLog.et(LOG_TAG, e.getMessage(), e);
		}
	}

	/**
	 * MW 초기화 해제
	 */
	public void deInitializeIvyMW() {
		SLog.i(LOG_TAG, " :: deInitializeIvyMW Try" + " :: bInitialize [" + isInitialize + "]");
		try {
			if (isInitialize) {
				// Unsubscribes before shutting the core down; if either call throws, the flag
				// stays true.
				ICIvyManager.GetIvyFactory().GetEventManager().UnSubscribeEvents(IvyEventGateway.getInstance());
				final boolean nRet = ICIvyManager.DeInitializeIvyCore();
				SLog.i(LOG_TAG, " :: DeInitializeIvyMW Result : " + nRet);
				isInitialize = false;
			}
		} catch (final Exception e) {
			SLog.et(LOG_TAG, e.getMessage(), e);
		}
	}

	/**
	 * MW 를 통해 Remote Control 연결을 수행
	 * 
	 * @param device
	 *            : 연결할 디바이스
	 * @return boolean : 결과
	 */
	public boolean connectTV(final Device device) {
		boolean ret = false;
		SLog.i(LOG_TAG, " :: ConnectTV Try");
		try {
			if (isInitialize) {
				final ICIvyError ivyError = new ICIvyError();
				IvyDevice mDevice = new IvyDevice();
				// Only the IP address is passed on; device must be non-null.
				mDevice.SetIPAddress(device.getIpAddress());

				ret = ICIvyManager.GetIvyFactory().GetICDeviceList().ConnectDevice(mDevice, ivyError, ivyCallType);
				SLog.i(LOG_TAG, " :: ConnectTV Result : " + ret);
				if (ret) {
					// A successful connect is checked again through isConnectTV, so true also
					// requires the paired device to report connected.
					ret = isConnectTV();
				}
			}
		} catch (final Exception e) {
			SLog.et(LOG_TAG, e.getMessage(), e);
		}
		return ret;
	}

	/**
	 * MW 에 의한 연결 해제 수행
	 * 
	 * @return boolean : 결과
	 */
	public boolean disconnectTV() {
		boolean ret = false;
		SLog.i(LOG_TAG, " :: DisconnectTV Try");
		try {
			if (isInitialize) {
				final ICIvyError ivyError = new ICIvyError();
				ret = ICIvyManager.GetIvyFactory().GetICDeviceList().DisconnectDevice(ivyError, ivyCallType);
				SLog.i(LOG_TAG, " :: DisconnectTV Result : " + ret);
				// Returns true whenever initialized and nothing threw, whatever DisconnectDevice
				// returned.
				ret = true;
			}
		} catch (final Exception e) {
			SLog.et(LOG_TAG, e.getMessage(), e);
		}
		return ret;
	}

	/**
	 * MW 를 통해 paired 된 TV 가 connect 되었는지 확인
	 * 
	 * @return boolean : 결과
	 */
	public boolean isConnectTV() {
		boolean ret = false;
		SLog.i(LOG_TAG, " :: isConnectTV Try");
		try {
			if (isInitialize) {
				ret = ICIvyManager.GetIvyFactory().GetICDeviceList().IsPairedDeviceConnected(ivyCallType);
				SLog.i(LOG_TAG, " :: isConnectTV Result : " + ret);
			}
		} catch (final Throwable e) {
			SLog.et(LOG_TAG, e.getMessage(), e);
		}
		return ret;
	}

	public int getTSPacketFilterPointer() {
		// Called without checking the initialized flag or catching exceptions; the value is logged
		// in hex.
		final int status = ICViewControl.GetTSPacketFilterPointer();
		SLog.v(LOG_TAG, "TSPacketFilterPointer " + Integer.toHexString(status));

		return status;
	}
}
