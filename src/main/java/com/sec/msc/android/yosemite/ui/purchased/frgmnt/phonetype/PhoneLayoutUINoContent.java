/*
 * Switches between the content list and an empty-state panel, depending on whether the adapter
 * holds any data. updateUI passes the result of that check to setNoContentsView, which makes
 * exactly one of the two views visible and, for the empty case, sets the panel image by the
 * adapter's fragment category. getIsNoContentsViewVisible reads back which view is showing.
 */
package com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedFrgUILayoutCtrl;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.PurchasedFrgListAdapter;
import com.sec.yosemite.phone.R;

public class PhoneLayoutUINoContent extends PurchasedFrgUILayoutCtrl {

    /*
     * Variable
     */
    private View frgView;

    /**
     * Empty-state panel, shown in place of the list.
     */
    protected LinearLayout mNoContentsLayout;
    protected ImageView mNoContentImg;

    /*
     * Constructor
     */
    public PhoneLayoutUINoContent(View mView) {
        frgView = mView;

        mNoContentsLayout = (LinearLayout) frgView.findViewById(R.id.purchased_common_nocontents_layout);
        mNoContentImg = (ImageView) frgView.findViewById(R.id.purchased_common_nocontents_image);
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
        // A size of 0 passes false, which hides the list and shows the panel; any positive size
        // does the reverse.
        setNoContentsView(mListAdapter, mListView, (mListAdapter.getDataListSize() > 0));
    }

    @Override
    public void releaseResourceUI() {
    }

    /*
     * Custom Methods
     */
    public void setNoContentsView(PurchasedFrgListAdapter mListAdapter, ListView mListView, boolean set) {
        // True means there is content to list.
        if (set) {
            mListView.setVisibility(View.VISIBLE);
            mNoContentsLayout.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.GONE);
            mNoContentsLayout.setVisibility(View.VISIBLE);

            // The image is chosen by the adapter's fragment category, and only in the empty case.
            if (mListAdapter.getFragmentCategory() == 102 ||
                    mListAdapter.getFragmentCategory() == 101) {
                mNoContentImg.setImageResource(R.drawable.watchon_378x378);
            } else if (mListAdapter.getFragmentCategory() == 103) {
                mNoContentImg.setImageResource(R.drawable.watchon_378x378);
            } else {
                mNoContentImg.setImageResource(R.drawable.watchon_378x378);
            }
        }
    }

    public boolean getIsNoContentsViewVisible(ListView mListView) {
        // Returns true if either view is null; otherwise it returns true only when the panel is
        // VISIBLE and the list is GONE, so an INVISIBLE list counts as not empty-state.
        return mListView == null || mNoContentsLayout == null || (mNoContentsLayout.getVisibility() == View.VISIBLE && mListView.getVisibility() == View.GONE);
    }

}
