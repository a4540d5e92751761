/*
 * Response metadata for payment methods that extends MetaDataBase with a count, the same card
 * fields MyPaymentMethodItem has (stored flat here), and one nested MyPaymentMethodItem. The flat
 * fields and the nested item are independent, so setting one never updates the other. All values
 * are strings kept as given and are null until set.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class PaymentsMethodMetaData extends MetaDataBase {
	private String mAllCount;
	private String mPaymentMethod;
	private String mCreditCardType;
	private String mNickName;
	private String mCardLast4Number;
	private String mExpiryMonth;
	private String mExpiryYear;
	/**
	 * One nested item, not a list, so setting another replaces it.
	 */
	private MyPaymentMethodItem mMyPaymentMethodItem;
	
	public void setAllCount(String allCount){
		mAllCount = allCount;
	}
	public String getAllCount(){
		return mAllCount;
	}
	public void setPaymentMethod(String paymentMethod){
		mPaymentMethod = paymentMethod;
	}
	public String getPaymentMethod(){
		return mPaymentMethod;
	}
	
	public void setCreditCardType(String mCreditCardType) {
		this.mCreditCardType = mCreditCardType;
	}
	public String getCreditCardType() {
		return mCreditCardType;
	}
	
	public void setNickName(String mNickName) {
		this.mNickName = mNickName;
	}
	public String getNickName() {
		return mNickName;
	}
	public void setCardLast4Number(String mCardLast4Number) {
		this.mCardLast4Number = mCardLast4Number;
	}
	public String getCardLast4Number() {
		return mCardLast4Number;
	}
	public void setExpiryMonth(String mExpiryMonth) {
		this.mExpiryMonth = mExpiryMonth;
	}
	public String getExpiryMonth() {
		return mExpiryMonth;
	}
	public void setExpiryYear(String mExpiryYear) {
		this.mExpiryYear = mExpiryYear;
	}
	public String getExpiryYear() {
		return mExpiryYear;
	}
	
	/**
	 * Only creates an empty item; the caller must fill it and pass it to setMyPaymentMethodItem or
	 * setMyPaymentMethodItemt to attach it.
	 */
	public MyPaymentMethodItem newMyPaymentMethodItem(){
		return new MyPaymentMethodItem();
	}
	
	/**
	 * Same effect as setMyPaymentMethodItem below, since both write mMyPaymentMethodItem.
	 */
	public void setMyPaymentMethodItemt(MyPaymentMethodItem myPaymentMethodItem){
		mMyPaymentMethodItem = myPaymentMethodItem;
	}
	public MyPaymentMethodItem getMyPaymentMethodItem(){
		return mMyPaymentMethodItem;
	}
	public void setMyPaymentMethodItem(MyPaymentMethodItem mMyPaymentMethodItem) {
		this.mMyPaymentMethodItem = mMyPaymentMethodItem;
	}
}
