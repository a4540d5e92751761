/*
 * Subclass of PhoneLayoutUIDelete that adds no behavior; its constructor passes the given view to
 * the superclass.
 */
package com.sec.msc.android.yosemite.ui.purchased.frgmnt.tablettype;

import android.view.View;

import com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype.PhoneLayoutUIDelete;

public class TabletLayoutUIDelete extends PhoneLayoutUIDelete {

    public TabletLayoutUIDelete(View mView) {
        super(mView);
    }

}
