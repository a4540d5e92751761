/*
 * TV guide query filtered by genre. It carries a filter, a reference time, a country, a headend, a
 * device key and device type, a language, a moment type, a genre, a product type and a
 * subcategory. A start/end paging window completes it, and all values are strings.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface ITvGuideGenre extends ICommonParameter {
	public String getFilter();

	public void setFilter(String filter);

	public String getStandardTime();

	public void setStandardTime(String standardTime);

	public String getCountryCode();

	public void setCountryCode(String countryCode);

	public String getHeadendId();

	public void setHeadendId(String channelID);

	public String getDeviceUniqueKey();

	public void setDeviceUniqueKey(String deviceUniqueKey);

	public String getChannelDeviceType();

	public void setChannelDeviceType(String channelDeviceType);

	public String getLang();

	public void setLang(String lang);

	public String getMomentType();

	public void setMomentType(String momentType);

	public String getGenreId();

	public void setGenreId(String genreId);

	public String getProductType();

	public void setProductType(String productType);
	
	@Override
	public String getSubcategory();

	public void setSubcategory(String subcategory);


	public String getStartNum();

	public void setStartNum(String startNum);

	public String getEndNum();

	public void setEndNum(String endNum);
}
