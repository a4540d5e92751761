/*
 * Subclass of PhoneLayoutUINoContent that adds no behavior; its constructor passes the view
 * straight to the superclass.
 */
package com.sec.msc.android.yosemite.ui.purchased.frgmnt.tablettype;

import android.view.View;

import com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype.PhoneLayoutUINoContent;

public class TabletLayoutUINoContent extends PhoneLayoutUINoContent {

    public TabletLayoutUINoContent(View view) {
        super(view);
    }

}
