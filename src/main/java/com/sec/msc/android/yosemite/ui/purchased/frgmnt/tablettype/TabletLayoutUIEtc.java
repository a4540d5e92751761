/*
 * Subclass of PhoneLayoutUIEtc that adds nothing; its constructor passes the given view to the
 * superclass.
 */
package com.sec.msc.android.yosemite.ui.purchased.frgmnt.tablettype;

import android.view.View;

import com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype.PhoneLayoutUIEtc;

public class TabletLayoutUIEtc extends PhoneLayoutUIEtc {

    public TabletLayoutUIEtc(View mView) {
        super(mView);
    }

}
