/*
 * Picks the fragment for a category: the season detail category gets a PurchasedTVSeasonFragment
 * with no arguments, and every other category gets a PurchasedCommonFragment that stores the
 * category.
 */
package com.sec.msc.android.yosemite.ui.purchased_de.fragment;

import com.sec.msc.android.yosemite.ui.purchased_de.PurchasedContentActivity;

public class PurchasedFragFactory {
    private PurchasedFragFactory(){}

    public static IPurchasedListFragment createFragment(final PurchasedContentActivity.CATEGORY_TYPE categoryType) {
        if (categoryType == PurchasedContentActivity.CATEGORY_TYPE.TVSHOWS_SEASON_DETAIL) {
            return PurchasedTVSeasonFragment.newInstance();
        } else {
            return PurchasedCommonFragment.newInstance(categoryType);
        }
    }
}
