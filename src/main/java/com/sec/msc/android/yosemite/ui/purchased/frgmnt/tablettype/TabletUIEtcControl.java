/*
 * Subclass of PhoneUIEtcControl that overrides nothing; its constructor passes the list adapter,
 * row view and MyContentsItem to the superclass unchanged.
 */
package com.sec.msc.android.yosemite.ui.purchased.frgmnt.tablettype;

import android.view.View;

import com.sec.msc.android.yosemite.ui.purchased.common.MyContentsItem;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.PurchasedFrgListAdapter;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype.PhoneUIEtcControl;

public class TabletUIEtcControl extends PhoneUIEtcControl {

    public TabletUIEtcControl(PurchasedFrgListAdapter frg, View mView, MyContentsItem mItem) {
        super(frg, mView, mItem);
    }

}
