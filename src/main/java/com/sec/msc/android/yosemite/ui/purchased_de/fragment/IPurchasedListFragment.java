/*
 * Operations a purchased list fragment exposes: subtitle change, full reload, list notification
 * and delivery of a parsed response.
 */
package com.sec.msc.android.yosemite.ui.purchased_de.fragment;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;

public interface IPurchasedListFragment {
    void changeSubTitle(final int stringResId);

    void requestRefresh();

    void notifyDataSetChanged(final boolean isLastData);

    void parseReponseMetaDataOnFragment(final IResponseInfo responseInfo);
}
