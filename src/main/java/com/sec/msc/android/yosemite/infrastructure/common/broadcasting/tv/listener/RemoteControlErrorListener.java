package com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener;

import com.sec.msc.android.yosemite.infrastructure.constant.remocon.UniversalRemoconError;

/**
 * 
 *         리모트 컨트롤 에러 불리우는 리스너
 * 
 */
public interface RemoteControlErrorListener {
	/**
	 * 리모콘 에러 발생 시 에러를 통지하는 리스너
	 * 
	 * @param error
	 *            {@link UniversalRemoconError}
	 */
	public void onError(UniversalRemoconError error);

}
