/*
 * Request parameters for buying one product: its id, the price type, the order status and a
 * promotion flag, all as strings.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IPurchaseNow extends ICommonParameter {
	public String getProductId();

	public void setProductId(String productId);

	public String getPriceType();

	public void setPriceType(String priceType);

	public String getOrderStatus();

	public void setOrderStatus(String orderStatus);

	public String getPromotionFlag();

	public void setPromotionFlag(String promotionFlag);
}
