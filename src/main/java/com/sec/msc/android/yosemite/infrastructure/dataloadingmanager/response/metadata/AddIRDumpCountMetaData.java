/*
 * Response that holds the IR dump count as a string.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class AddIRDumpCountMetaData extends MetaDataBase {
	private String mIrDumpCount;

	/**
	 * Protected, so only code in this package or a subclass can create it.
	 */
	protected AddIRDumpCountMetaData() {
	}

	public void setIrDumpCount(String irDumpCount) {
		mIrDumpCount = irDumpCount;
	}

	public String getIrDumpCount() {
		return mIrDumpCount;
	}

}
