/*
 * Callback interface whose single method receives a RequestList type and a text value.
 */
package com.sec.msc.android.yosemite.ui.mypage;

public interface IRequestDialogListener {

    void doPositiveClick(RequestList requestType, String textData);
}
