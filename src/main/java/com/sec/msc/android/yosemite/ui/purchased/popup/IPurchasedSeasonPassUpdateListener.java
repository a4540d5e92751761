package com.sec.msc.android.yosemite.ui.purchased.popup;

public interface IPurchasedSeasonPassUpdateListener {
    /**
     * Called with a season pass id and a content group id.
     */
    public void requestDetailView(String seasonPassId, String contentGroupId);
}
