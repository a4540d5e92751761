package com.samsung.videohub.drm;

import android.drm.DrmInfoRequest;

/**
 * {@link DrmInfoRequest} with the request keys, info types and error offset used by this app.
 */

public class MHDrmInfoRequest extends DrmInfoRequest{

    /**
     * Key names used in request entries.
     */
    public static final String ORDER_ID = "orderId";
    public static final String APP_ID  = "app_Id";
    public static final String USER_GUID = "user_guid";
    public static final String MEDIA_HUB = "media_hub";
    public static final String IMEI = "imei";
    public static final String DRM_PATH = "drm_path";
    // from offset 31
    public static final int TYPE_QUERY_DOMAIN = 31;
    public static final int TYPE_JOIN_DOMAIN = 32;
    public static final int TYPE_LEAVE_DOMAIN = 33;
    public static final int TYPE_SEND_METER_DATA = 34;
    // from offset 3500
    public static final int ERROR_OFFSET = 3500;


    /**
     * Constructor
     * @param infoType The type of the {@code DrmInfoRequest}
     * @param mimeType The mime-type of the content (could be null)
     */
    public MHDrmInfoRequest(int infoType, String mimeType) {
        // infoType is passed through unchanged.
        super(infoType, mimeType);

    }
}
