/*
 * Confirmation response that adds no fields and carries only the common base data.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class AgreementConfirmMetaData extends MetaDataBase {

	protected AgreementConfirmMetaData() {
	}

}
