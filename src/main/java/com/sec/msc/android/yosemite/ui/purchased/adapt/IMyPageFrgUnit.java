/*
 * Declares what a my-page fragment may ask of the screen that hosts it: drawables, image and
 * metadata requests, the action bar, left-menu and loading-popup control, the last fragment, the
 * web image dispatcher and the data-loading handler id. MyPageFrgUnit keeps one implementation in
 * mIMyPageFrgUnit, set through setMyPageFrgUnitListener.
 */
package com.sec.msc.android.yosemite.ui.purchased.adapt;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageDispatcher;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;

import java.util.ArrayList;

public interface IMyPageFrgUnit {
    public Drawable myPageGetDrawable(String s);
    public void myPageRetriveImageData(ArrayList<String> arrayList, IRequestArgument requestArgument);
    /**
     * Typed as Object, so callers must cast it; MyPageFrgUnit.setActiveBar accepts the same Object
     * type.
     */
    public Object myPageGetActionBar();
    public void myPageSetLeftMenuEnable(boolean mEnable);
    public void myPageShowLoadingPopUp();
    public void myPageDismissLoadingPopUp();
    public void myPagesetMHLoingFlag(boolean s);
    public void myPageRetriveMetaData(IRequestArgument pRequestArgument, Object pSender);
    public String myPageGetDataLoadingHanlderID();

    public int myPagegetLastFragment();
    public WebImageDispatcher myPageGetWebImageDispatcher();
    public void myPageGetWebView(WebImageView mWebImageBack, ImageView mWebImageTitle);
}
