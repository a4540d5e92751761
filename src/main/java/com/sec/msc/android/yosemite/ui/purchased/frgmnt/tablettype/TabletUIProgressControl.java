/*
 * Subclass of PhoneUIProgressControl that overrides nothing; its constructor passes the list
 * adapter, row view and MyContentsItem to the superclass in the same order.
 */
package com.sec.msc.android.yosemite.ui.purchased.frgmnt.tablettype;

import android.view.View;

import com.sec.msc.android.yosemite.ui.purchased.common.MyContentsItem;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.PurchasedFrgListAdapter;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype.PhoneUIProgressControl;

public class TabletUIProgressControl extends PhoneUIProgressControl {

    public TabletUIProgressControl(PurchasedFrgListAdapter Frg, View mView, MyContentsItem mItem) {
        super(Frg, mView, mItem);
    }

}
