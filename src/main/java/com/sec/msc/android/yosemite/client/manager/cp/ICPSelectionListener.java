package com.sec.msc.android.yosemite.client.manager.cp;

/**
 * Receives the user's choice from a list of CPViewItem rows and the outcome of the CP option
 * popup.
 */
public interface ICPSelectionListener {
    /**
     * Handles the selection of a CP item.
     * 
     * @param selectedItem CPItem selected by the user
     */
    void onCPSelected(CPViewItem selectedItem);
    
    /**
     * Handles the result of a CP option popup.
     * 
     * @param requestCode the current request code
     * @param resultCode resultCode for when popup view is resolved
     */
    void onPoupResult(int requestCode, int resultCode);
}
