/*
 * Drives the native Ivy view control to start and stop clone view and to enforce AKE, and reports
 * whether dual view can be used. Each view-control method fetches the control from ICIvyManager's
 * factory and passes the same call type, built with ECallType.SYNC. Clone-view start packs its
 * outcome into a two-slot string array. Availability checks use two separate sources: the last
 * source from the TV status provider for the TV side, and a native library-loader flag for the
 * phone side.
 */
package com.sec.msc.android.yosemite.service.remotetv.provider.dualview;

import android.content.Context;

import com.sec.android.jni.met.ivy.ForceViewType;
import com.sec.android.jni.met.ivy.ICCallType;
import com.sec.android.jni.met.ivy.ICIvyError;
import com.sec.android.jni.met.ivy.ICIvyManager;
import com.sec.android.jni.met.ivy.ICSource;
import com.sec.android.jni.met.ivy.ICViewConfig;
import com.sec.android.jni.met.ivy.ICViewControl;
import com.sec.android.jni.met.ivy.ViewMode;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.BroadcastPitcherFactory;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.TvBroadcastPitcher;
import com.sec.msc.android.yosemite.infrastructure.common.nativelibloader.YosemiteLibraryLoader;
import com.sec.msc.android.yosemite.infrastructure.external.IvyEventGateway;
import com.sec.msc.android.yosemite.service.remotetv.provider.ProviderFactory;
import com.sec.msc.android.yosemite.service.remotetv.provider.tvstatus.ITvStatusProvider;

public class DualViewProviderImpl implements IDualViewProvider {
    private static final String ClassName = DualViewProviderImpl.class.getSimpleName();

    /**
     * Created when the class is initialized, so getInstance needs no null check or lock.
     */
    private static DualViewProviderImpl instance = new DualViewProviderImpl();

    private ITvStatusProvider tvStatusProvider = null;
    private TvBroadcastPitcher tvBroadcastPitcher = null;
    private IvyEventGateway ivyEventGateway = null;
    /**
     * A single call type object is shared by every view-control call.
     */
    private ICCallType callType = null;

    private DualViewProviderImpl() {
        tvStatusProvider = ProviderFactory.createTvStatusProvider();
        tvBroadcastPitcher = BroadcastPitcherFactory.createTvBroadcastPicther();

        ivyEventGateway = IvyEventGateway.getInstance();
        callType = new ICCallType(ICCallType.ECallType.SYNC);
    }

    /**
     * This method returns the singleton instance of dual view provider
     * @return dual view provider
     */
    public static IDualViewProvider getInstance() {
        return (IDualViewProvider) instance;
    }

    @Override
    public String[] requestSyncStartCloneView() {
        ICViewConfig viewConfig = new ICViewConfig();
        viewConfig.SetForceView(ForceViewType.FORCEVIEW_NORMAL);
        viewConfig.SetViewMode(ViewMode.VIEWMODE_CLONE_VIEW);

        ICViewControl ic_view_control = ICIvyManager.GetIvyFactory().GetViewControl();

        // Slot 0 holds the stream URL on success, and slot 1 holds the error code name on failure;
        // the unused slot stays null. A success with a null or empty URL returns {null, null}, and
        // an exception returns null instead of the array.
        String[] returnValue = new String[2];
        try {
            ICIvyError ivyError = new ICIvyError();
            // The control's view mode is set from the same config before StartCloneView receives
            // that config.
            ic_view_control.SetViewMode(viewConfig.GetViewMode());
            ic_view_control.StartCloneView(viewConfig, ivyError, callType);

            if (ivyError.GetErrorCode() == ICIvyError.IvyErrorCodes.SUCCESS_NOERROR) {
                // The URL is read from the config object after the call.
                String streamUrl = viewConfig.GetViewURL();
                if (streamUrl != null && streamUrl.length() > 0) {
                    returnValue[0] = streamUrl;
                }
            } else {
                returnValue[1] = ivyError.GetErrorCode().name();
            }
        } catch (Exception e) {
            SLog.et(ClassName, e);
            // A null result lets callers tell a thrown exception apart from an error code the
            // library reported.
            returnValue = null;
        }

        return returnValue;
    }

    @Override
    public void requestSyncStopCloneView() {
        try {
            ICViewControl ic_view_control = ICIvyManager.GetIvyFactory().GetViewControl();

            ICIvyError ivyError = new ICIvyError();
            // The error object is not returned, so callers receive no status; an exception is only
            // logged.
            ic_view_control.StopCloneView(ivyError, callType);
        } catch (Exception e) {
            SLog.et(ClassName, e);
        }
    }

    @Override
    public void enforceAKE() {
        ICIvyError error = new ICIvyError();
        // Unlike the clone-view methods, there is no try block here, so exceptions reach the
        // caller.
        ICIvyManager.GetIvyFactory().GetViewControl().EnforceAKE(error, callType);
    }

    @Override
    public boolean isDualViewAvailable() {
        ICSource.SourceType currentSource = tvStatusProvider.getLastSource();
        SLog.v(ClassName, "CurrentSource = " + currentSource.name());
        // Any last source other than UNKNOWN_SOURCE counts as available. The log line calls name()
        // first, so a null source throws before the comparison.
        return (currentSource != ICSource.SourceType.UNKNOWN_SOURCE);
    }

    @Override
    public boolean isDualViewSupportedOnMobile() {
        // Support on the phone comes only from the native library loader and does not depend on
        // the TV state.
        boolean isDualViewSupportedOnMobile = YosemiteLibraryLoader.isDualViewSupported();
        SLog.v(ClassName, "isDualViewSupportedOnMobile : " + isDualViewSupportedOnMobile);
        return isDualViewSupportedOnMobile;
    }

    @Override
    public void initialize(Context ctx) {
        // DO NOTHING
    }
}
