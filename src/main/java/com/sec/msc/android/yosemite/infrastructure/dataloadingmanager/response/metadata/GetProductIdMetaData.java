/*
 * Carries a single product id string on top of MetaDataBase, which is null until the setter is
 * called.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class GetProductIdMetaData extends MetaDataBase {
    private String mYsmtProductId;

    public void setYsmtProductId(String id) {
        mYsmtProductId = id;
    }

    public String getYsmtProductId() {
        return mYsmtProductId;
    }
}
