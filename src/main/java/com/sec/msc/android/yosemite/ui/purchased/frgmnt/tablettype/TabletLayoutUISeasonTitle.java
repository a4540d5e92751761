/*
 * Subclass of PhoneLayoutUISeasonTitle with no changes of its own; its constructor passes the
 * given view to the superclass.
 */
package com.sec.msc.android.yosemite.ui.purchased.frgmnt.tablettype;

import android.view.View;

import com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype.PhoneLayoutUISeasonTitle;

public class TabletLayoutUISeasonTitle extends PhoneLayoutUISeasonTitle {

    public TabletLayoutUISeasonTitle(View mView) {
        super(mView);
    }
}
