/*
 * Carries a product id to add, a list of values to remove, channel data (headend, source, a
 * channel number list, a single channel number, channel key), a season product id and a start
 * time.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

import java.util.ArrayList;

public interface IFavoriteUpdate extends ICommonParameter {
	public void setProductType(String productType);

	public void setSubcategory(String category);

	public void setChannelDeviceType(String deviceType);

	public void setAddProductId(String productId);

	public void setHeadendId(String headendId);

	public void setSourceId(String sourceId);

	public void setSeasonProductId(String seasonProductId);

	/**
	 * Both lists are typed as ArrayList, so callers must pass that concrete class, not any List.
	 */
	public void setRemoveList(ArrayList<String> removeList);

	public void setStartTime(String startTime);

	public String getProductType();

	public String getChannelDeviceType();

	public String getAddProductId();

	public String getHeadendId();

	public String getSourceId();

	public String getSeasonProductId();

	public ArrayList<String> getRemoveList();

	public void setChannelNumberList(ArrayList<String> channelNumberList);

	public ArrayList<String> getChannelNumberList();

	public void setChannelNumber(String channelNumber);

	public String getChannelNumber();

	public String getStartTime();

	public void setChannelKey(String channelKey);

	public String getChannelKey();
}
