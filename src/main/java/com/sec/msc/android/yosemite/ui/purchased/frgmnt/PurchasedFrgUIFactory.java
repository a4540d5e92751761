/*
 * Chooses between phone and tablet implementations of each purchased-list controller. Each method
 * reads PurchasedUtil.getUIType() on every call and builds the phone variant only when the value
 * equals "PhoneType"; otherwise it builds the tablet variant. The five row controllers take the
 * list adapter, the row view and the item, and PurchasedFrgListAdapter.setInitialLayout creates
 * them for each newly inflated row. The four layout controllers take only a view.
 */
package com.sec.msc.android.yosemite.ui.purchased.frgmnt;

import android.view.View;

import com.sec.msc.android.yosemite.ui.purchased.common.MyContentsItem;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedFrgCtrlFactory;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedFrgUICtrl;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedFrgUILayoutCtrl;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedUtil;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype.PhoneLayoutUIDelete;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype.PhoneLayoutUIEtc;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype.PhoneLayoutUINoContent;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype.PhoneLayoutUISeasonTitle;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype.PhoneUIButtonControl;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype.PhoneUIEtcControl;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype.PhoneUIProgressControl;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype.PhoneUITextControl;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype.PhoneUIThumbnailControl;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.tablettype.TabletLayoutUIDelete;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.tablettype.TabletLayoutUIEtc;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.tablettype.TabletLayoutUINoContent;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.tablettype.TabletLayoutUISeasonTitle;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.tablettype.TabletUIButtonControl;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.tablettype.TabletUIEtcControl;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.tablettype.TabletUIProgressControl;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.tablettype.TabletUITextControl;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.tablettype.TabletUIThumbnailControl;

/**
 * Overrides the creation methods, so a caller holding the PurchasedFrgCtrlFactory type gets
 * device-specific controllers without checking the UI type itself.
 */
public class PurchasedFrgUIFactory extends PurchasedFrgCtrlFactory {

    @Override
    public PurchasedFrgUICtrl createUIProgressBarCtrl(PurchasedFrgListAdapter Frg, View mView, MyContentsItem item) {
        // The comparison is exact and case-sensitive, so any other value, for example "phonetype"
        // or "TabletType", yields the tablet progress control.
        return PurchasedUtil.getUIType().equals("PhoneType") ? new PhoneUIProgressControl(Frg, mView, item)
                : new TabletUIProgressControl(Frg, mView, item);
    }

    @Override
    public PurchasedFrgUICtrl createUIButtonCtrl(PurchasedFrgListAdapter Frg, View mView, MyContentsItem item) {
        // Runs once per inflated row, because the adapter calls the factory only when convertView
        // is null, so the UI type is read again for each new row rather than cached.
        return PurchasedUtil.getUIType().equals("PhoneType") ? new PhoneUIButtonControl(Frg, mView, item)
                : new TabletUIButtonControl(Frg, mView, item);
    }

    @Override
    public PurchasedFrgUICtrl createUITextCtrl(PurchasedFrgListAdapter Frg, View mView, MyContentsItem item) {
        return PurchasedUtil.getUIType().equals("PhoneType") ? new PhoneUITextControl(Frg, mView, item)
                : new TabletUITextControl(Frg, mView, item);
    }

    @Override
    public PurchasedFrgUICtrl createUIThumbnailCtrl(PurchasedFrgListAdapter Frg, View mView, MyContentsItem item) {
        return PurchasedUtil.getUIType().equals("PhoneType") ? new PhoneUIThumbnailControl(Frg, mView, item)
                : new TabletUIThumbnailControl(Frg, mView, item);
    }

    @Override
    public PurchasedFrgUICtrl createUIEtcCtrl(PurchasedFrgListAdapter Frg, View mView, MyContentsItem item) {
        return PurchasedUtil.getUIType().equals("PhoneType") ? new PhoneUIEtcControl(Frg, mView, item)
                : new TabletUIEtcControl(Frg, mView, item);
    }

    @Override
    public PurchasedFrgUILayoutCtrl createLayoutUIDelete(View mView) {
        // Layout controllers receive only a view, with no adapter or item, so they cannot call the
        // forwarding methods of PurchasedFrgListAdapter.
        return PurchasedUtil.getUIType().equals("PhoneType") ? new PhoneLayoutUIDelete(mView)
                : new TabletLayoutUIDelete(mView);
    }

    @Override
    public PurchasedFrgUILayoutCtrl createLayoutUINoContent(View mView) {
        return PurchasedUtil.getUIType().equals("PhoneType") ? new PhoneLayoutUINoContent(mView)
                : new TabletLayoutUINoContent(mView);
    }

    @Override
    public PurchasedFrgUILayoutCtrl createLayoutUISeasonTitle(View mView) {
        return PurchasedUtil.getUIType().equals("PhoneType") ? new PhoneLayoutUISeasonTitle(mView)
                : new TabletLayoutUISeasonTitle(mView);
    }

    @Override
    public PurchasedFrgUILayoutCtrl createLayoutUIEtc(View mView) {
        // Follows the same "PhoneType" test as the other methods, so all controllers built in one
        // call sequence match only while getUIType() keeps returning the same value.
        return PurchasedUtil.getUIType().equals("PhoneType") ? new PhoneLayoutUIEtc(mView)
                : new TabletLayoutUIEtc(mView);
    }

}
