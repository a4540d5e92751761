package com.sec.msc.android.yosemite.infrastructure.common.error;

/**
 * 예상 가능한 오류 코드
 * 
 * 
 */
public enum ErrorCode {
	// 네트워크
	CT_YM_NW_0001, CT_YM_NW_0004,
	// 스마트클라우드(smart cloud)
	CT_YM_SC_0001, CT_YM_SC_0002, CT_YM_SC_0003, CT_YM_SC_0004, CT_YM_SC_0005, CT_YM_SC_0006, CT_YM_SC_0007, CT_YM_SC_0008, CT_YM_SC_0009,
	/**
	 * Order and spelling matter: initErrorCodeData pairs each constant with the XML row at the
	 * same index, and each name must also exist as a string resource.
	 */
	CT_YM_SC_0010, CT_YM_SC_0011, CT_YM_SC_0012, CT_YM_SC_0013, CT_YM_SC_0014, CT_YM_SC_0015,
	// 디바이스 : 기기확인
	CT_YM_DC_0001, CT_YM_DC_0002, CT_YM_DC_0003,
	// 디바이스 : 디바이스정보
	CT_YM_DV_0001, CT_YM_DV_0002,
	// 단말 : 스마트엔진 - 시스템 
	CT_YM_SI_0006,
	// 디바이스 : 스마트 인증
	CT_YM_SA_0005,
	// 디바이스 : 디바이스전달(transport)
	CT_YM_DT_0002, CT_YM_DT_0003, CT_YM_DT_0004, CT_YM_DT_0005, CT_YM_DT_0006,
	// 디바이스 : 멀티플레이어 공통
	CT_YM_MP_0005, CT_YM_MP_0006, CT_YM_MP_0007,
	// 디바이스 : 웹연결 (Aspirin)
	CT_YM_AS_0001, CT_YM_AS_0005,
	// 디바이스 : 알림메시지
	CT_YM_NS_0001, CT_YM_NS_0002, CT_YM_NS_0003, CT_YM_NS_0004, CT_YM_NS_0005, CT_YM_NS_0006, CT_YM_NS_0007, CT_YM_NS_0008, CT_YM_NS_0009,
}
