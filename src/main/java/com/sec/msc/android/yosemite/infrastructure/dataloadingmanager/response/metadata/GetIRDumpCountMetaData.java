/*
 * Carries an IR dump count on top of MetaDataBase, kept as the string it was set to.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class GetIRDumpCountMetaData extends MetaDataBase {

    private String mIrDumpCount;

    /**
     * Protected, so only code in this package or a subclass can construct one directly.
     */
    protected GetIRDumpCountMetaData() {

    }

    public void setIrDumpCount(String dumpCount) {
        mIrDumpCount = dumpCount;
    }

    public String getIrDumpCount() {
        return mIrDumpCount;
    }
}
