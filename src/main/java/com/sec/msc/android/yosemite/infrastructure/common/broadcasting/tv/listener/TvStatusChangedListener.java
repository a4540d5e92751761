package com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener;

/**
 * 
 * TV의 상태가 변경되었을 때 불리우는 리스너
 * 
 */
public interface TvStatusChangedListener {
	/**
	 * TV의 입력 소스가 변경되었을 때 호출됩니다.
	 */
	public void onInputSourceChanged();

	/**
	 * Multi view available시 호출.
	 * 
	 * @param isAvailable
	 *            사용 가능 여부
	 * @param viewMode
	 *            PIP or DUALVIEW status
	 */
	public void onDualViewAvailable(boolean isAvailable, String viewMode);

	/**
	 * Called when the Mbr setting changes; no value is passed, so the new setting is not part of
	 * the call.
	 */
	public void onMbrSettingChanged();
}
