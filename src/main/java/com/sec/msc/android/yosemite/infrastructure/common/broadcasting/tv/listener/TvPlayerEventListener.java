package com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener;

/**
 * 
 * Tv Player 이벤트를 수신하는 리스너
 * 
 */

public interface TvPlayerEventListener {

	/**
	 * Tv Player가 유효하지 않을 때 호출됩니다.
	 */
	public void onPlayerInvalid();

	/**
	 * Tv Player를 다시 시작해야 할 때 호출됩니다.
	 */
	public void onPlayerNeedRestart();
}
