package com.sec.msc.android.yosemite.service.remotetv.provider.dualview;

import android.content.Context;

/**
 * Clone view control for the connected TV, plus checks on whether dual view can run.
 */
public interface IDualViewProvider {
    /**
     * This method starts clone view for video and audio playing
     */
    String[] requestSyncStartCloneView();

    /**
     * This method stops clone view for video and audio playing.
     */
    void requestSyncStopCloneView();

    /**
     * Requests AKE from the view control. Nothing is returned to the caller.
     */
    void enforceAKE();

    /**
     * This metod check whether the dual view function is available.
     */
    boolean isDualViewAvailable();

    /**
     * This metod check whether the dual view function is available on Mobile device.
     */
    boolean isDualViewSupportedOnMobile();

    /**
     * Setup hook taking a context. The implementation shown does nothing.
     */
    void initialize(Context ctx);
}
