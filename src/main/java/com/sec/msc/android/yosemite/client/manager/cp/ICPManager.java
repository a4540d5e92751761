package com.sec.msc.android.yosemite.client.manager.cp;

import android.content.Context;
import android.content.Intent;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.LogConfigList;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.StoreDataItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.StoreDataMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.Widget;

import java.util.List;

/**
 * ICPManager provides access to CP data and to launching CP applications.
 */
public abstract interface ICPManager {
    /**		
     * Returns the CP name for the given widget name.
     * @param widgetName
     * @return CP Name
     */
    String getCPNameFromWidgetName(String widgetName);
    
    /**
	 * Gets cpCode from DataLoading Common Metadata for CP billing.
	 */
    String getCPPartyId(String cpName);
	
	/**
	 * Gets action from DataLoading for CP. CP+<code>actionName # parameterName # parameterValue</code>
	 */
    String getCPAction(String cpName);
    
	/**
	 * Gets CPLogo Image URL from DataLoading for CP. CP+
	 */
    String getCPLogoImageUrl(String cpName);
	
    /**
	 * Gets the status for CP billing availability from DataLoading. CP+
	 */
    boolean isCPBillingAvailable(String cpName);
    
    /**
	 * Gets the status for CP playing availability (using deep linking) from DataLoading. CP+
	 */
    boolean isCPTvResumeAvailable(String cpName);
    
    /**
	 * Gets the status of domain for CP. CP+
	 */
    boolean isDomainSupport();
    
    /**
     * Gets DecouplingYN from Common Metadata
     */
    String getDecouplingYn();
    
    /**
	 * Returns the intent to launch the CP application.
     * @param cpSearchParams search param list 
     */
    Intent getLaunchIntent(String cpName, String... cpSearchParams);
    
    /**
     * Check whether CP app is installed or not. 
     * @param context 
     * @param permName package name for installed CP
     */
    boolean isCPAppInstalled(Context context, String permName);
    
    /**
     * Check for match between two given CP names. 
     * @param cpName1 CP Name to compare
     * @param cpName2 CP Name to be compared
     */
    boolean isCpNameMatch(String cpName1, String cpName2);
    
    /**
     * Return CP Install URL for installing CP
     * @return CP Install URL String
     */
    String getCpInstallUrl(String cpName);
    
    /**
	 * Sets StoreDataMetaData for CP.
	 */
    void setStoreMetaData(StoreDataMetaData storeMetaData);
    
    /**
	 * Returns StoreDataItem by WidgetId.
	 */
    StoreDataItem getStoreDataItemByWidgetId(String widgetId);
    
    /**
	 * Returns StoreDataItem by WidgetName.
	 */
    StoreDataItem getStoreDataItemByWidgetName(String widgetName);
    
    /**
	 * Returns StoreDataList
	 */
    List<StoreDataItem> getStoreDataList();
    
    /**
     * Returns CurrencySign
     */
    String getCurrencySign();
    
    /**
     * Returns CurrencyUnitPrecedes
     */
    String getCurrencyUnitPrecedes();
    
    /**
     * Returns CurrencyUnitHasPenny
     */
    String getCurrencyUnitHasPenny();
    
    /**
     * Returns LastRefreshedDate
     */
    String getLastRefreshedDate();
    
    /**
     * Returns ServiceType
     */
    String getServiceType();
    
    /**
     * Returns EulaVersion
     */
    String getEulaVersion();
    
    /**
     * Returns the LogConfigList
     */
    LogConfigList getLogConfigList();
    
    /**
     * Returns the widgets for the given service code. This is the only lookup here keyed by
     * service code rather than by CP name or widget.
     */
    List<Widget> getWidgetList(String serviceCode);
}
