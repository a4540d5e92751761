/*
 * Response describing the agreement terms: version, URL, date and language, each a string set
 * after construction.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class AgreementTermsMetaData extends MetaDataBase {
	private String mTermsVersion;
	private String mTermsUrl;
	private String mTermsDate;
	private String mTermsLang;

	/**
	 * Protected, so only this package or a subclass creates it; all four fields stay null until
	 * they are set.
	 */
	protected AgreementTermsMetaData() {
	}

	public void setTermsVersion(String termsVersion) {
		mTermsVersion = termsVersion;
	}

	public String getTermsVersion() {
		return mTermsVersion;
	}

	public void setTermsUrl(String termsUrl) {
		mTermsUrl = termsUrl;
	}

	public String getTermsUrl() {
		return mTermsUrl;
	}

	public void setTermsDate(String termsDate) {
		mTermsDate = termsDate;
	}

	public String getTermsDate() {
		return mTermsDate;
	}

	public void setTermsLang(String termsLang) {
		mTermsLang = termsLang;
	}

	public String getTermsLang() {
		return mTermsLang;
	}

}
