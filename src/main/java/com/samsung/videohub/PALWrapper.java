/*
 * Calls platform methods through reflection so that the code still runs on builds where those
 * methods are missing. Each wrapper looks up a public method on the object's runtime class and
 * invokes it. The DRM wrappers try a second method name when the first one is not found. Every
 * failure is logged or ignored and never reaches the caller, so a missing method simply turns the
 * call into a no-op or a null result.
 */
package com.samsung.videohub;

import android.app.Activity;
import android.drm.DrmInfo;
import android.drm.DrmInfoRequest;
import android.drm.DrmManagerClient;
import android.widget.RemoteViews;
import android.widget.SearchView;

import com.samsung.videohub.common.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PALWrapper {
    /**
     * Looked up with getMethod, so only a public method with this name is found, whether declared
     * on the SearchView subclass or inherited.
     */
    private static final String SETSEARCHVIEWANIMATION_METHODNAME = "setSearchViewAnimation";
    private static final String TAG = "VideoHubAPP";
    private static final String DRM_TAG = "VideoHubDRM";

    public static void setSearchViewsAnimation(SearchView mSearchView, boolean setAnimation) {
        try {
            Method mMethod;

            // Boolean.TYPE matches a primitive boolean parameter; the boxed argument is unwrapped
            // by invoke. If no such method exists, the NoSuchMethodException falls into the last
            // catch and is ignored, so nothing happens.
            mMethod = mSearchView.getClass().getMethod(SETSEARCHVIEWANIMATION_METHODNAME, Boolean.TYPE);
            mMethod.invoke(mSearchView, setAnimation);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        } catch (Exception ex) {

        }
    }

    public static void setTheme(Activity mActivity, int id) {
        mActivity.setTheme(id);
    }

    public static void setContentDescription(RemoteViews cont, int viewId, CharSequence text) {
        try {
            // Requires the exact (int, CharSequence) signature. The boxed Integer viewId is
            // unwrapped by invoke, and each failure type is logged at info level under TAG.
            Method method = cont.getClass().getMethod("setContentDescription", int.class, CharSequence.class);
            method.invoke(cont, viewId, text);
        } catch (NoSuchMethodException e) {
            Utils.LogI(TAG, "setContentDescription - NoSuchMethodException");
        } catch (InvocationTargetException e) {
            Utils.LogI(TAG, "setContentDescription - InvocationTargetException");
        } catch (IllegalArgumentException e) {
            Utils.LogI(TAG, "setContentDescription - IllegalArgumentException");
        } catch (Exception e) {
            Utils.LogI(TAG, "setContentDescription - Exception");
        }
    }

    /**
     * Tries release() and falls back to deInitialize() only when release does not exist. If
     * release exists but throws, the fallback is not tried, and the exception is only logged.
     */
    public static void drmRelease(DrmManagerClient mDrmManagerClient) {
        try {
            Method method = mDrmManagerClient.getClass().getMethod("release");
            method.invoke(mDrmManagerClient);
        } catch (NoSuchMethodException e) {
            Utils.LogI(DRM_TAG, "drmRelease - NoSuchMethodException - release() method does not exist!!!");
            try {
                Method method = mDrmManagerClient.getClass().getMethod("deInitialize");
                method.invoke(mDrmManagerClient);
            } catch (NoSuchMethodException e1) {
                Utils.LogI(DRM_TAG, "drmRelease - NoSuchMethodException - deInitialize method does not exist!!!");
            } catch (InvocationTargetException e1) {
                Utils.LogI(DRM_TAG, "drmRelease - InvocationTargetException - e1.getMessage() = " + e1.getMessage());
            } catch (IllegalArgumentException e1) {
                Utils.LogI(DRM_TAG, "drmRelease - InvocationTargetException - e1.getMessage() = " + e1.getMessage());
            } catch (Exception e1) {
                Utils.LogI(DRM_TAG, "drmRelease - Exception + e.getMessage() = " + e.getMessage());
            }
        } catch (InvocationTargetException e) {
            Utils.LogI(DRM_TAG, "drmRelease - InvocationTargetException - e.getMessage = " + e.getMessage());
        } catch (Exception e) {
            Utils.LogI(DRM_TAG, "drmRelease - Exception + e.getMessage() = " + e.getMessage());
        }
    }

    /**
     * Returns what acquireDrmInfo returns, or processDrmRequest's result when acquireDrmInfo is
     * not found. Every failure path leaves null, so callers must check for null.
     */
    public static DrmInfo acquireDrmInfo(DrmManagerClient mDrmManagerClient, DrmInfoRequest drmInfoRequest) {
        DrmInfo drmInfo = null;
        try {
            Method method = mDrmManagerClient.getClass().getMethod("acquireDrmInfo", DrmInfoRequest.class);
            // invoke returns Object, so the result is cast. A value of another type causes a
            // ClassCastException, which the last catch turns into null.
            drmInfo = (DrmInfo) method.invoke(mDrmManagerClient, drmInfoRequest);
        } catch (NoSuchMethodException e) {
            Utils.LogI(DRM_TAG, "acquireDrmInfo - NoSuchMethodException - acquireDrmInfo() method does not exist!!!");
            try {
                Method method = mDrmManagerClient.getClass().getMethod("processDrmRequest", DrmInfoRequest.class);
                drmInfo = (DrmInfo) method.invoke(mDrmManagerClient, drmInfoRequest);
            } catch (NoSuchMethodException e1) {
                Utils.LogI(DRM_TAG, "acquireDrmInfo - NoSuchMethodException - processDrmRequest method does not exist!!!");
                drmInfo = null;
            } catch (InvocationTargetException e1) {
                Utils.LogI(DRM_TAG, "acquireDrmInfo - InvocationTargetException - e1.getMessage() = " + e1.getMessage());
                drmInfo = null;
            } catch (IllegalArgumentException e1) {
                Utils.LogI(DRM_TAG, "acquireDrmInfo - InvocationTargetException - e1.getMessage() = " + e1.getMessage());
                drmInfo = null;
            } catch (Exception e1) {
                Utils.LogI(DRM_TAG, "acquireDrmInfo - Exception + e.getMessage() = " + e.getMessage());
                drmInfo = null;
            }
        } catch (InvocationTargetException e) {
            Utils.LogI(DRM_TAG, "acquireDrmInfo - InvocationTargetException - e.getMessage = " + e.getMessage());
            drmInfo = null;
        } catch (Exception e) {
            Utils.LogI(DRM_TAG, "acquireDrmInfo - Exception + e.getMessage() = " + e.getMessage());
            drmInfo = null;
        }
        return drmInfo;
    }
}
