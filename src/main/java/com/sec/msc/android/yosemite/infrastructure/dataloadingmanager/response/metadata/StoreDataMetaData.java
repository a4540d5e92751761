/*
 * Store-wide settings, such as currency format, service type, time zone and availability flags,
 * together with a list of StoreDataItem entries and an optional LogConfigList. Every setting is a
 * raw string stored without parsing. Store entries are created with newStoreDataItem and attached
 * with addStoreDataItem. The log config is created with newLogConfigList and attached with
 * setLogConfigList. The protected constructor limits direct creation to this package and to
 * subclasses.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class StoreDataMetaData extends MetaDataBase{
	/**
	 * The currency fields only carry the settings; no price formatting is done in this class.
	 */
	private String mCurrencySign;
	private String mCurrencyUnitPrecedes;
	private String mCurrencyUnitHasPenny;
	private String mCurrencyUnitDivision;
	private String mEulaVersion;
	private String mServiceType;
	/**
	 * This is read and written through getLastRefreshDate and setLastRefreshDate, which are named
	 * slightly differently from the field.
	 */
	private String mLastRefreshedDate;
	private String mAmPmAffixFlag;
	private String mAccountAvailabilityFlag;
	private String mAdvertisementAvailabilityFlag;
	private String mBillingAvailabilityFlag;
	private String mTrailerAvailabilityFlag;
	private String mDecouplingYn;
	private String mDomainSupportYn;
	private String mTimeZone;
	
	/**
	 * No initial value, so getLogConfigList returns null until setLogConfigList is called.
	 */
	private LogConfigList mLogConfigList;
	
	
    /**
     * Starts empty and has no setter, so it changes only through addStoreDataItem or through the
     * list returned by getStoreDataList.
     */
    private List<StoreDataItem> mStoreDataList = new ArrayList<StoreDataItem>();
    
    protected StoreDataMetaData() { }
    
    
    public void setCurrencySign(String currencySign) {
    	this.mCurrencySign = currencySign;
    }
    
    public String getCurrencySign(){
		return mCurrencySign;
	}
    
    public void setCurrencyUnitPrecedes(String currencyUnitPrecedes) {
    	this.mCurrencyUnitPrecedes = currencyUnitPrecedes;
    }
    
    public String getCurrencyUnitPrecedes(){
		return mCurrencyUnitPrecedes;
	}
    
    public void setCurrencyUnitHasPenny(String currencyUnitHasPenny) {
    	this.mCurrencyUnitHasPenny = currencyUnitHasPenny;
    }
    
    public String getCurrencyUnitHasPenny(){
		return mCurrencyUnitHasPenny;
	}
    
    public void setEulaVersion(String eulaVersion) {
    	this.mEulaVersion = eulaVersion;
    }
    
    public String getEulaVersion(){
		return mEulaVersion;
	}
    
    public void setServiceType(String serviceType) {
    	this.mServiceType = serviceType;
    }
    
    public String getServiceType(){
		return mServiceType;
	}
    
    public void setLastRefreshDate(String lastRefreshDate) {
    	this.mLastRefreshedDate = lastRefreshDate;
    }
    
    public String getLastRefreshDate(){
		return mLastRefreshedDate;
	}
    
    /**
     * This can reach StoreDataItem's protected constructor because both classes are in the same
     * package; the new item is not added to the list.
     */
    public StoreDataItem newStoreDataItem() {
        return new StoreDataItem();
    }
    
    /**
     * Returns the live list, not a copy, so changes made by callers affect this object.
     */
    public List<StoreDataItem> getStoreDataList(){
        return mStoreDataList;
    }
    
    public void addStoreDataItem(StoreDataItem storeDataItem) {
        mStoreDataList.add(storeDataItem);
    }
    /**
     * Only constructs the object; setLogConfigList must be called to attach it.
     */
    public LogConfigList newLogConfigList() {
        return new LogConfigList();
    }
    
    public void setLogConfigList(LogConfigList logConfigList) {
    	this.mLogConfigList = logConfigList;
    }
    
    public LogConfigList getLogConfigList(){
        return mLogConfigList;
    }
    
    public void setTimeZone(String timeZone) {
    	this.mTimeZone = timeZone;
    }
    
    public String getTimeZone(){
		return mTimeZone;
	}
    /**
     * Stored as text like the other currency settings; any numeric use requires the caller to
     * parse it.
     */
    public void setCurrencyUnitDivision(String currencyUnitDivision) {
    	this.mCurrencyUnitDivision = currencyUnitDivision;
    }
    
    

    public String getCurrencyUnitDivision() {
		return mCurrencyUnitDivision;
	}


	/**
	 * The flag setters from here on store the value exactly as given, including null.
	 */
	public void setAmPmAffixFlag(String amPmAffixFlag){
    	mAmPmAffixFlag = amPmAffixFlag;
    }
    
    
    public String getAmPmAffixFlag(){
    	return mAmPmAffixFlag;
    }
    
    public void setAccountAvailabilityFlag(String accountAvailabilityFlag){
    	mAccountAvailabilityFlag = accountAvailabilityFlag;
    }
    
    public String getAccountAvailabilityFlag(){
    	return mAccountAvailabilityFlag;
    }
    
    public void setAdvertisementAvailabilityFlag(String adAvailabilityFlag){
    	mAdvertisementAvailabilityFlag = adAvailabilityFlag;
    }
    
    public String getAdvertisementAvailabilityFlag(){
    	return mAdvertisementAvailabilityFlag;
    }
    
    public void setBillingAvailabilityFlag(String billingAvailabilityFlag){
    	mBillingAvailabilityFlag = billingAvailabilityFlag;
    }
    
    public String getBillingAvailabilityFlag(){
    	return mBillingAvailabilityFlag;
    }
    
    public void setTrailerAvailabilityFlag(String trailerAvailabilityFlag){
    	mTrailerAvailabilityFlag = trailerAvailabilityFlag;
    }
    
    public String getTrailerAvailabilityFlag(){
    	return mTrailerAvailabilityFlag;
    }
    
    public void setDecouplingYn(String decoupling) {
    	this.mDecouplingYn = decoupling;
    }
    
    public String getDecouplingYn(){
        return mDecouplingYn;
    }
    

    public void setDomainSupportYn(String domainSupport) {
    	this.mDomainSupportYn = domainSupport;
    }
    
    public String getDomainSupportYn(){
        return mDomainSupportYn;
    }
}
