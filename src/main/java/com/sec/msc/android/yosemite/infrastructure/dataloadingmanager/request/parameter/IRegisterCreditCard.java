/*
 * Request parameters for registering a credit card. They cover the nickname, the name on the card,
 * the number, the expiry month and year, and the billing address, city, state and zip code. The
 * card type and CVV code are also included, each passed as a string.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IRegisterCreditCard extends ICommonParameter {
	public String getNickName();
	public void setNickName(String nickName);
	
	public String getCardOnName();
	public void setCardOnName(String cardOnName);
	
	public String getCreditCardNumber();
	public void setCreditCardNumber(String creditCardNumber);
	
	/**
	 * Expiry month and year are set as two separate strings, not as one date value.
	 */
	public String getExpiryMonth();
	public void setExpiryMonth(String expiryMonth);
	
	public String getExpiryYear();
	public void setExpiryYear(String expiryYear);
	
	public String getAddress();
	public void setAddress(String address);
	
	public String getCity();
	public void setCity(String city);
	
	public String getState();
	public void setState(String state);
	
	public String getZipCode();
	public void setZipCode(String zipcode);
	
	public String getCreditCardType();
	public void setCreditCardType(String creditCardType);
	
	public String getCvvCode();
	public void setCvvCode(String cvvCode);
}
