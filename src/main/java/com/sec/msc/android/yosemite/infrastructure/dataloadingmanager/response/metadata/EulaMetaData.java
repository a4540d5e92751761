package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

/**
 * This class has information about Eula.
 */
public class EulaMetaData extends MetaDataBase {
	private String mValue;
	private String mVersion;

	/**
	 * The constructor is protected, so only classes in this package or subclasses can create an
	 * instance.
	 */
	protected EulaMetaData() {
	}

	
	/**
	 * This method sets value of EulaMetaData.
	 * 
	 * @param String
	 *            value
	 * 
	 */
	public void setValue(String value) {
		mValue = value;
	}

	/**
	 * This method gets value of EulaMetaData.
	 * 
	 * @return String value
	 */
	public String getValue() {
		return mValue;
	}

	/**
	 * This method sets Eula version
	 * 
	 * @param version
	 *            String Eula version
	 */
	public void setVersion(String version) {
		mVersion = version;
	}

	/**
	 * This method gets Eula version
	 * 
	 * @return String version Eula version
	 */
	public String getVersion() {
		return mVersion;
	}
}
