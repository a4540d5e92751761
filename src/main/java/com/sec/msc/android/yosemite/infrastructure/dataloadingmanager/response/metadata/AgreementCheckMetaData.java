/*
 * Response of an agreement check: the registered version, the registered country and the date of
 * the check, kept as strings.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class AgreementCheckMetaData extends MetaDataBase {
	private String mRegVersion;
	private String mRegCountry;
	private String mCheckedDate;

	/**
	 * The protected constructor limits creation to this package and to subclasses.
	 */
	protected AgreementCheckMetaData() {
	}

	public void setRegVersion(String regVersion) {
		mRegVersion = regVersion;
	}

	public String getRegVersion() {
		return mRegVersion;
	}

	public void setRegCountry(String regCountry) {
		mRegCountry = regCountry;
	}

	public String getRegCountry() {
		return mRegCountry;
	}

	public void setCheckedDate(String checkedDate) {
		mCheckedDate = checkedDate;
	}

	public String getCheckedDate() {
		return mCheckedDate;
	}

}
