package com.samsung.mediahub.ics.drm;

import android.drm.DrmInfoRequest;

/**
 * A DrmInfoRequest that adds key names for request entries and codes for domain operations.
 */
public class MHDrmInfoRequest extends DrmInfoRequest {

	public MHDrmInfoRequest(int infoType, String mimeType) {
		super(infoType, mimeType);
	}

	public static final int ERROR_OFFSET = 3500;

	/* drm path key */
	public static final String DRM_PATH = "drm_path";

	/* order id key */
	public static final String ORDER_ID = "orderId";

	/* domain related keys */
	public static final String USER_GUID = "user_guid";
	public static final String MEDIA_HUB = "media_hub";
	/* device id */
	public static final String IMEI = "imei";
	/* application id */
	public static final String APP_ID = "app_Id";

	/* domain related info type */
	/* query domain type */
	public static final int TYPE_QUERY_DOMAIN = 31;
	/* join domain type */
	public static final int TYPE_JOIN_DOMAIN = 32;
	/* leave domain type */
	public static final int TYPE_LEAVE_DOMAIN = 33;
	/* send meter data type */
	public static final int TYPE_SEND_METER_DATA = 34;
}
