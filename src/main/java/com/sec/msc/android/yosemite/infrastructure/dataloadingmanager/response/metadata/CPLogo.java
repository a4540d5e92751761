/*
 * Holds a single logo image URL string behind one accessor pair; it is null until set.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class CPLogo 
{
	private String mCPLogoImageUrl;
	
	public void setCPLogoImageUrl(String cpLogoImageUrl) {
		this.mCPLogoImageUrl = cpLogoImageUrl;
	}
	
	public String getCPLogoImageUrl() {
		return this.mCPLogoImageUrl;
	}
}
