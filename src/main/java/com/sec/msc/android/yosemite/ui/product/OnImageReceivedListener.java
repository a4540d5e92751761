/*
 * Single callback taking one string argument. Implementers must accept null, which onResume passes
 * to ask for a refresh.
 */
package com.sec.msc.android.yosemite.ui.product;

/**
 * Implemented by the first three tab fragments of ProductListPagerActivity. onResume calls it with
 * null to make them refresh. (A top-level type: nested in the activity it made the activity and
 * ProductListFragment inherit from each other's members.)
 */
public interface OnImageReceivedListener {
    public void onImageReceived(String aFunction);
}
