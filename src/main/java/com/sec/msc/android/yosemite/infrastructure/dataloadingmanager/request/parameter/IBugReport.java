/*
 * Holds an email, subject, description, model number, user id, brand name and target device type
 * as Strings; setters and getters pair by name, not by their position in the list.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IBugReport extends ICommonParameter {
	public void setKeyWord(String keyWord);

	public String getStartNum();

	public void setEmail(String email);

	public String getEmail();

	public void setSubject(String subject);

	public String getSubject();

	public void setDescription(String description);

	public String getDescription();

	public void setModelNumber(String modelNumber);

	public String getModelNumber();

	public String getUserId();

	public void setUserId(String userId);

	public String getBrandName();

	public void setBrandName(String brandName);

	public String getTargetDeviceType();

	public void setTargetDeviceType(String targetDeviceType);
}
