/*
 * Implements the layout-controller callbacks with no effect: it stores the fragment view, and
 * initUI, updateUI, releaseResourceUI and setCategoryTitle have empty bodies.
 */
package com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype;

import android.view.View;
import android.widget.ListView;

import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedFrgUILayoutCtrl;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.PurchasedFrgListAdapter;

public class PhoneLayoutUIEtc extends PurchasedFrgUILayoutCtrl {

    /*
     * Variable
     */
    private View frgView;

    /*
     * Constructor
     */
    public PhoneLayoutUIEtc(View mView) {
        // Kept only as a field; no method here reads it.
        frgView = mView;
    }

    /*
     * Override Methods
     */
    /** PurchasedFrgUILayoutCtrl */
    @Override
    public void initUI(PurchasedFrgListAdapter mListAdapter, ListView mListView) {
    }

    /** PurchasedFrgUILayoutCtrl */
    @Override
    public void updateUI(PurchasedFrgListAdapter mListAdapter, ListView mListView) {

    };

    /**
     * Nothing to release, because no listeners or views are acquired.
     */
    @Override
    public void releaseResourceUI() {
    }

    /*
     * Custom Methods
     */
    public void setCategoryTitle(PurchasedFrgListAdapter mListAdapter) {
    }
}
