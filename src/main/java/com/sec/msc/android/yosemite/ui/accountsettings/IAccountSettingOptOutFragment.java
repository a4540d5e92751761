/*
 * Declares three callbacks: show a loading popup, dismiss it, and receive retrieved metadata with
 * its request argument.
 */
package com.sec.msc.android.yosemite.ui.accountsettings;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;

public interface IAccountSettingOptOutFragment
{
    public void dismissLoadingPopUp();

    public void showLoadingPopUp();

    public void accountSettingRetriveMetaData(final IRequestArgument requestArgument, final Object metaData);
}
