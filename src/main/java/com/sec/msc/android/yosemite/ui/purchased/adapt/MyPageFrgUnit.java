/*
 * Base class for fragments shown on my-page screens: it extends Fragment and declares the hooks
 * the host drives, such as delivering metadata and image responses, option-menu and back-press
 * events, media hub replies and fragment selection changes. Its one concrete piece is the host
 * callback, which subclasses use through mIMyPageFrgUnit to request data, images and loading
 * popups.
 */
package com.sec.msc.android.yosemite.ui.purchased.adapt;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Menu;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;

public abstract class MyPageFrgUnit extends Fragment {
    public abstract void updateImage(String pProductId, Drawable pDrawable);
    public abstract void parseResponseMetaData(IResponseInfo pResponseInfo, String pRequestType, String subFunction);
    public abstract void parseResponseImageData(String pIconUrl, String function, String pWebImageCategory);

    public abstract void refreshDRMlicenseandList();

    /**
     * Takes Object, matching the type that IMyPageFrgUnit.myPageGetActionBar returns.
     */
    public abstract void setActiveBar(Object pActiveBarObject);

    public abstract void onNewIntent(Intent pIntent);
    public abstract void onCreateOptionsMenu(Menu pMenu);
    public abstract boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult pActionbarResult);
    public abstract boolean onBackPressed();

    public abstract String getOptionsItemSelected();
    public abstract String getOptionsViewSelected();

    public abstract void notifyDataSetChanged(int requestCode, Object arg, boolean notifyStart);
    /**
     * Null until setMyPageFrgUnitListener runs, so subclass code that calls the host must run
     * after that setter; a later call replaces the stored callback.
     */
    protected IMyPageFrgUnit mIMyPageFrgUnit;

    public void setMyPageFrgUnitListener(IMyPageFrgUnit pIMyPageFrgUnit) {
        this.mIMyPageFrgUnit = pIMyPageFrgUnit;
    }
    public abstract void showPopup(int require, int type);
    public abstract void requestYosemite(String requestType, Object obj);
    public abstract void setFlag(String key, int value);
    public abstract void requestMediaHub(String method, Object obj );
    public abstract void responseOfMediaHub(String dataType, Object obj);
    public abstract void setOnFragmentSelected(String pFragmentTag, boolean isClicked);
    public abstract void setOnFragmentSelected(String pFragmentTag);
}
