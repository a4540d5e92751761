/*
 * Callback interface with three methods; each takes a RequestList type, two also take text or a
 * list of image URLs, and each returns a boolean.
 */
package com.sec.msc.android.yosemite.ui.mypage;

import java.util.ArrayList;

public interface IRequestItemListener {

    boolean requestMedaiHubListener(RequestList mCurrentRequestType, String itemTextData);
    boolean requestMetaDataListener(RequestList mCurrentRequestType);
    boolean requestImageDataListener(RequestList mCurrentRequestType, ArrayList<String> imageUrlList);

}
