package com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener;

import com.sec.msc.android.yosemite.infrastructure.model.device.Device;

/**
 * Tv 장치 검색 결과를 통지하는 리스너
 * 
 */
public interface TvDiscoveredListener {

	/** Tv 장치가 Transport Interface에서 검색되었을 때 호출됩니다. */
	public void onDeviceDetected(Device discoveredDevice);

	/** 검색된 Tv 장치가 Transport Interface에서 삭제되었을 때 호출됩니다. */
	public void onDeviceRemoved(Device removedDevice);

	/** 검색했던 Tv장치가 현재 연결된 장치가 아닐 때호출됩니다. */
	public void onDeviceChanged(Device changedDevice);
}
