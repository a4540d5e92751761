/*
 * Holds the details of one saved payment method as plain strings: the method, the card's last four
 * digits, the card type, a nickname and the expiry month and year. Each field starts null and
 * changes only through its setter, and no value is checked or converted. The month is read back
 * through getExpirtyMonth, which pairs with setExpiryMonth.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class MyPaymentMethodItem {
	
	private String mPaymentMethod;
	private String mCardLast4Number;
	private String mCreditCardType;
	private String mNickName;
	private String mExpiryMonth;
	private String mExpiryYear;
	
	public void setPaymentMethod(String paymentMethod){
		mPaymentMethod = paymentMethod;
	}
	public String getPaymentMethod(){
		return mPaymentMethod;
	}
	public void setCardLast4Number(String last4Number){
		mCardLast4Number = last4Number;
	}
	public String getCardLast4Number(){
		return mCardLast4Number;
	}
	public void setCreditCardType(String creditCardType){
		mCreditCardType = creditCardType;
	}
	public String getCreditCardType(){
		return mCreditCardType;
	}
	public void setNickName(String nickName){
		mNickName = nickName;
	}
	public String getNickName(){
		return mNickName;
	}
	public void setExpiryMonth(String exipryMonth){
		mExpiryMonth = exipryMonth;
	}
	public String getExpirtyMonth(){
		return mExpiryMonth;
	}
	public void setExpiryYear(String exipryYear){
		mExpiryYear = exipryYear;
	}
	public String getExpiryYear(){
		return mExpiryYear;
	}
	
}
