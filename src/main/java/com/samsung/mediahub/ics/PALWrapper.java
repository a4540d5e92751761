/*
 * Reaches framework methods through reflection so the app runs where a method is missing or named
 * differently. Each helper looks up a public method by name on the object's runtime class, invokes
 * it, and catches every failure, logging it or ignoring it. The DRM helpers try one method name
 * and, only on NoSuchMethodException, try a second. All members are static and keep no state.
 */
package com.samsung.mediahub.ics;

import android.app.Activity;
import android.drm.DrmInfo;
import android.drm.DrmInfoRequest;
import android.drm.DrmManagerClient;
import android.os.storage.StorageVolume;
import android.view.View;
import android.widget.HoverPopupWindow;
import android.widget.RemoteViews;
import android.widget.SearchView;

import com.samsung.mediahub.ics.common.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * this class contains PAL API
 * 
 */
public class PALWrapper {

	/**
	 * Looked up at runtime on the search view's actual class, with one boolean parameter.
	 */
	private static final String SETSEARCHVIEWANIMATION_METHODNAME = "setSearchViewAnimation";

	/**
	 * 
	 * setSearchViewsAnimation
	 * 
	 * @param searchView
	 *            SearchView
	 * @param mIsAnimatioDone
	 *            boolean
	 * @return void
	 */
	public static void setSearchViewsAnimation(SearchView searchView,
			boolean mIsAnimatioDone) {
		// getMethod finds public methods, inherited ones included; a missing method, a null
		// searchView or any other failure except the two printed ones is dropped without output.
		try {
			Class<?> searchViewClass = searchView.getClass();
			Method method = searchViewClass.getMethod(
					SETSEARCHVIEWANIMATION_METHODNAME, boolean.class);
			method.invoke(searchView, mIsAnimatioDone);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
	}

	/**
	 * 
	 * setTheme
	 * 
	 * @param activity
	 *            Activity
	 * @param themeid
	 *            int
	 * @return void
	 */
	public static void setTheme(Activity activity, int themeid) {

		// A direct call with no reflection, so any exception from setTheme reaches the caller.
		activity.setTheme(themeid);
	}

	public static void setContentDescription(RemoteViews views, int viewID,
			CharSequence description) {
		// The target has signature (int, CharSequence); when it is absent the description is
		// simply not set, and only an info log records it.
		try {
			Class<?> cRemoteView = views.getClass();
			Method m = cRemoteView.getMethod("setContentDescription",
					int.class, CharSequence.class);
			m.invoke(views, viewID, description);
		} catch (NoSuchMethodException e) {
			Utils.LogI("MediaHubAPP",
					"setContentDescription - NoSuchMethodException");
		} catch (InvocationTargetException e) {
			Utils.LogI("MediaHubAPP",
					"setContentDescription - InvocationTargetException");
		} catch (IllegalArgumentException e) {
			Utils.LogI("MediaHubAPP",
					"setContentDescription - IllegalArgumentException");
		} catch (Exception e) {
			Utils.LogI("MediaHubAPP", "setContentDescription - Exception");
		}
	}

	public static void drmRelease(DrmManagerClient drm) {
		String methodName = "release";
		// Tries release() first; only a NoSuchMethodException leads to the deInitialize() attempt,
		// while any exception thrown inside release() is logged without a fallback.
		try {
			Class<?> Class_DrmManagerClient = drm.getClass();
			Method M_release = Class_DrmManagerClient.getMethod(methodName);
			M_release.invoke(drm);
		} catch (NoSuchMethodException e) {
			Utils.LogI("MediaHubDRM",
					"drmRelease - NoSuchMethodException - release() method does not exist!!!");
			// The fallback runs only when release() cannot be found, and its own failures are
			// logged too.
			methodName = "deInitialize";
			try {
				Class<?> Class_DrmManagerClient = drm.getClass();
				Method M_deInitialize = Class_DrmManagerClient
						.getMethod(methodName);
				M_deInitialize.invoke(drm);
			} catch (NoSuchMethodException e1) {
				Utils.LogI("MediaHubDRM",
						"drmRelease - NoSuchMethodException - deInitialize method does not exist!!!");
			} catch (InvocationTargetException e1) {
				Utils.LogI("MediaHubDRM",
						"drmRelease - InvocationTargetException - e1.getMessage() = "
								+ e1.getMessage());
			} catch (IllegalArgumentException e1) {
				Utils.LogI("MediaHubDRM",
						"drmRelease - InvocationTargetException - e1.getMessage() = "
								+ e1.getMessage());
			} catch (Exception e1) {
				Utils.LogI("MediaHubDRM",
						"drmRelease - Exception + e.getMessage() = "
								+ e.getMessage());
			}
		} catch (InvocationTargetException e) {
			Utils.LogI("MediaHubDRM",
					"drmRelease - InvocationTargetException - e.getMessage = "
							+ e.getMessage());
		} catch (Exception e) {
			Utils.LogI("MediaHubDRM",
					"drmRelease - Exception + e.getMessage() = "
							+ e.getMessage());
		}
	}

	/**
	 * Returns the DrmInfo from acquireDrmInfo(DrmInfoRequest) or, if that method is missing, from
	 * processDrmRequest(DrmInfoRequest); every failure, including a result that is not a DrmInfo,
	 * ends in null.
	 */
	public static DrmInfo acquireDrmInfo(DrmManagerClient drm,
			DrmInfoRequest drmInfoRequest) {
		String methodName = "acquireDrmInfo";
		DrmInfo drmInfo = null;
		try {
			Class<?> Class_DrmManagerClient = drm.getClass();
			Method M_acquireDrmInfo = Class_DrmManagerClient.getMethod(
					methodName, DrmInfoRequest.class);
			drmInfo = (DrmInfo) M_acquireDrmInfo.invoke(drm, drmInfoRequest);
			return drmInfo;
		} catch (NoSuchMethodException e) {
			Utils.LogI("MediaHubDRM",
					"acquireDrmInfo - NoSuchMethodException - acquireDrmInfo() method does not exist!!!");
			// Same parameter type as the first attempt; the fallback is tried only when the first
			// method cannot be found.
			methodName = "processDrmRequest";
			try {
				Class<?> Class_DrmManagerClient = drm.getClass();
				Method M_processDrmRequest = Class_DrmManagerClient.getMethod(
						methodName, DrmInfoRequest.class);
				drmInfo = (DrmInfo) M_processDrmRequest
						.invoke(drm, drmInfoRequest);
				return drmInfo;
			} catch (NoSuchMethodException e1) {
				Utils.LogI("MediaHubDRM",
						"acquireDrmInfo - NoSuchMethodException - processDrmRequest method does not exist!!!");
			} catch (InvocationTargetException e1) {
				Utils.LogI("MediaHubDRM",
						"acquireDrmInfo - InvocationTargetException - e1.getMessage() = "
								+ e1.getMessage());
			} catch (IllegalArgumentException e1) {
				Utils.LogI("MediaHubDRM",
						"acquireDrmInfo - InvocationTargetException - e1.getMessage() = "
								+ e1.getMessage());
			} catch (Exception e1) {
				Utils.LogI("MediaHubDRM",
						"acquireDrmInfo - Exception + e.getMessage() = "
								+ e.getMessage());
			}
		} catch (InvocationTargetException e) {
			Utils.LogI("MediaHubDRM",
					"acquireDrmInfo - InvocationTargetException - e.getMessage = "
							+ e.getMessage());
		} catch (Exception e) {
			Utils.LogI("MediaHubDRM",
					"acquireDrmInfo - Exception + e.getMessage() = "
							+ e.getMessage());
		}
		// Reached when both lookups fail, an invocation throws or drm is null, so callers must
		// check for null.
		return null;
	}

	/**
	 * View.setHoverPopupType(int) of the vendor framework; nothing happens where it is missing.
	 */
	public static void setHoverPopupType(View view, int type) {
		try {
			Method m = view.getClass().getMethod("setHoverPopupType", int.class);
			m.invoke(view, type);
		} catch (Exception e) {
			Utils.LogI("MediaHubAPP", "setHoverPopupType - " + e);
		}
	}

	/**
	 * View.getHoverPopupWindow() of the vendor framework, or null where it is missing.
	 */
	public static HoverPopupWindow getHoverPopupWindow(View view) {
		try {
			// A method that itself returns null gives the same null as a failure, so callers
			// cannot tell the two apart.
			Method m = view.getClass().getMethod("getHoverPopupWindow");
			return (HoverPopupWindow) m.invoke(view);
		} catch (Exception e) {
			Utils.LogI("MediaHubAPP", "getHoverPopupWindow - " + e);
		}
		return null;
	}

	/**
	 * StorageVolume.getSubSystem() of the vendor framework ("fuse", "sd", ...), or null where it
	 * is missing.
	 */
	public static String getSubSystem(StorageVolume volume) {
		try {
			// A non-String result would throw ClassCastException, which is caught, logged and
			// turned into null.
			Method m = volume.getClass().getMethod("getSubSystem");
			return (String) m.invoke(volume);
		} catch (Exception e) {
			Utils.LogI("MediaHubAPP", "getSubSystem - " + e);
		}
		return null;
	}
}
