/*
 * Answers questions about content providers from a single cached StoreDataMetaData, which
 * setStoreMetaData replaces and every lookup reads. getInstance hands out one lazily created
 * instance, so all callers share that cache. Before metadata is set, lookups fall back instead of
 * failing: the plain getters return null, getCpInstallUrl returns an empty string, getDecouplingYn
 * returns Y, and the billing, resume and domain checks return false. Lookups by CP name take the
 * first store item whose name contains the argument, and lookups by widget need an exact match.
 * The billing and resume checks go through isCpNameMatch, and isCPAppInstalled passes the stored
 * package name to the device PackageManager.
 */
package com.sec.msc.android.yosemite.client.manager.cp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CPLogo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.LogConfigList;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.StoreDataItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.StoreDataMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.Widget;

import java.util.Iterator;
import java.util.List;

public class CPManagerImpl implements ICPManager {
	
	private static final String LOG_TAG = CPManagerImpl.class.getSimpleName();
	/**
	 * The shared instance, created on the first getInstance call and never reset here. The private
	 * constructor leaves getInstance as the only way to obtain one.
	 */
	private static ICPManager instance = null;
	
	private CPManagerImpl(){}
	
	public static ICPManager getInstance() {
		if (instance == null) {
			instance = new CPManagerImpl();
		}
		return instance;
	}

	// CP store metadata
	
	private StoreDataMetaData mStoreDataMetaData = null;

	/**
	 * Get CP Party ID
	 * @return CP Party ID
	 */
	@Override
	public String getCPPartyId(String cpName) {
		// Matching is by substring, and the first item whose CP name contains cpName wins. For
		// example, cpName Hub returns the party ID of whichever of VideoHub or MediaHub comes
		// first in the list. A null cpName makes String.contains throw NullPointerException, and
		// the store list is assumed to be non-null.
		String cpPartyId = null;
		
		if(mStoreDataMetaData != null){
			List<StoreDataItem> storeDatalist = mStoreDataMetaData.getStoreDataList();
			for(StoreDataItem storeDatalistItem : storeDatalist ){				
				if (storeDatalistItem.getCpName().contains(cpName)) {
					cpPartyId = storeDatalistItem.getCpPartyId();
					break;
				}
			}
		}
		return cpPartyId;
	}

	/**
	 * Get CP Logo Image URL
	 * @return CP Logo Image URL
	 */
	@Override
	public String getCPLogoImageUrl(String cpName) {
		String cpLogoImageUrl = null;		
		if(mStoreDataMetaData != null){
			List<StoreDataItem> storeDatalist = mStoreDataMetaData.getStoreDataList();
			for(StoreDataItem storeDatalistItem : storeDatalist ){				
				if (storeDatalistItem.getCpName().contains(cpName)) {
					// Only the first logo is used, so a matching item must carry at least one. An
					// empty logo list throws IndexOutOfBoundsException here.
					cpLogoImageUrl = ((CPLogo) storeDatalistItem.getCPLogoList().get(0)).getCPLogoImageUrl();
					break;
				}
			}
		}
		return cpLogoImageUrl;
	}

	/**
	 * Get LogConfigList
	 * @return LogConfigList
	 */
	@Override
	public LogConfigList getLogConfigList() {
		LogConfigList result = null;
		
		if(mStoreDataMetaData != null){
			result = mStoreDataMetaData.getLogConfigList();
		}
		return result;
	}
	

	/**
	 * Get Currency Sign
	 * @return Currency Sign
	 */
	@Override
	public String getCurrencySign() {
		String currencySign = null;
		if(mStoreDataMetaData != null){
			currencySign = mStoreDataMetaData.getCurrencySign();
		}
		return currencySign;
	}

	/**
	 * Get CurrencyunitPrecedes
	 * @return CurrencyUnitPrecedes
	 */
	@Override
	public String getCurrencyUnitPrecedes() {
		String currencyUnitPrecedes = null;
		if(mStoreDataMetaData != null){
			currencyUnitPrecedes = mStoreDataMetaData.getCurrencyUnitPrecedes();
		}
		return currencyUnitPrecedes;
	}

	
	/**
	 * Get CurrencyUnitHasPenny
	 * @return CurrencyUnitHasPenny
	 */
	@Override
	public String getCurrencyUnitHasPenny() {
		String currencyUnitHasPenny = null;
		if(mStoreDataMetaData != null){
			currencyUnitHasPenny = mStoreDataMetaData.getCurrencyUnitHasPenny();
		}
		return currencyUnitHasPenny;
	}

	/**
	 * Get EulaVersion
	 * @return EulaVersion
	 */
	@Override
	public String getEulaVersion() {
		String EulaVersion = null;
		if(mStoreDataMetaData != null){
			EulaVersion = mStoreDataMetaData.getEulaVersion();
		}
		return EulaVersion;
	}


	/**
	 * Get ServiceType
	 * @return ServiceType
	 */
	@Override
	public String getServiceType() {
		String serviceType = null;
		if(mStoreDataMetaData != null){
			serviceType = mStoreDataMetaData.getServiceType();
		}
		return serviceType;
	}

	/**
	 * Get LastRefreshDate
	 * @return LastRefreshDate
	 */
	@Override
	public String getLastRefreshedDate() {
		String lastRefreshedDate = null;		
		if(mStoreDataMetaData != null){
			lastRefreshedDate = mStoreDataMetaData.getLastRefreshDate();
		}
		return lastRefreshedDate;
	}

	/**
	 * Get CP install(package) name
	 * @return CP install(package) name
	 */
	@Override
	public String getCpInstallUrl(String cpName) {
		// Starts as an empty string rather than null, so callers such as isCPAppInstalled get an
		// empty string when there is no metadata or no CP name matches.
		String cpInstallUrl = "";
		if(mStoreDataMetaData != null){
			List<StoreDataItem> storeDatalist = mStoreDataMetaData.getStoreDataList();
			for(StoreDataItem storeDatalistItem : storeDatalist ){				
				if (storeDatalistItem.getCpName().contains(cpName)) {
					cpInstallUrl = storeDatalistItem.getCpInstallUrl();
					break;
				}
			}
		}
		
		return cpInstallUrl;
	}
	
	/**
	 * Get StoreData List 
	 * @return StoreDataList
	 */
	@Override
	public List<StoreDataItem> getStoreDataList() {
		
		List<StoreDataItem> storeDataList = null;
		
		if(mStoreDataMetaData != null){
			storeDataList = mStoreDataMetaData.getStoreDataList();
		}
		return storeDataList;
	}

	@Override
	public void setStoreMetaData(StoreDataMetaData storeDataMetaData) {
		mStoreDataMetaData = storeDataMetaData;
	}
	/**
	 *Return CP info for a given widget name
	 */
	@Override
	public StoreDataItem getStoreDataItemByWidgetName(String widgetName) {
		
		if(mStoreDataMetaData != null){
		List<StoreDataItem> listStoreData = mStoreDataMetaData.getStoreDataList();
		
			// Checks every widget of every item with exact equals and returns the first item that
			// owns a match. There is no substring matching here, unlike the CP-name lookups, and a
			// null widgetName matches nothing, so the result is null.
			for(StoreDataItem item : listStoreData){
				List<Widget> listWidget = item.getWidgetList();
				for(Widget itemWidget : listWidget){
					
					if (itemWidget.getWidgetName().equals(widgetName)){
						return item;
					}					
				}
			}
		}
		return null;
	}
	
	
	
	/**
	 *Return CP info for a given widget id
	 */
	@Override
	public StoreDataItem getStoreDataItemByWidgetId(String widgetId) {
		if(mStoreDataMetaData != null){
		List<StoreDataItem> listStoreData = mStoreDataMetaData.getStoreDataList();
		// The same scan as getStoreDataItemByWidgetName, keyed on widget ID instead of widget
		// name.
		for(StoreDataItem item : listStoreData){
			List<Widget> listWidget = item.getWidgetList();
			for(Widget itemWidget : listWidget){
				
				if (itemWidget.getWidgetId().equals(widgetId)){
					return item;
				}					
			}
		}
		}
		return null;
	}

	

	/**
	 * @override
	 * 빈 값 일 경우 null 이 값이 되어야 됨.
	 */
	@Override
	public List<Widget> getWidgetList(String cpName) {
		// Uses the same first-substring-match rule as getCPPartyId. Returns null both when no
		// metadata is set and when no CP name contains cpName.
		List<Widget> widgetList = null;
		
		if(mStoreDataMetaData != null){
			List<StoreDataItem> storeDatalist = mStoreDataMetaData.getStoreDataList();
			for(StoreDataItem storeDatalistItem : storeDatalist ){				
				if (storeDatalistItem.getCpName().contains(cpName)) {
					widgetList = storeDatalistItem.getWidgetList();
					break;
				}
			}
		}
		
		return widgetList;
	}
	
	
	// 유형 A : 단일요청  P&P Local Intent Call
	@Override
	public String getCPNameFromWidgetName(String widgetName) {
	
		
		if(widgetName != null){
			StoreDataItem storeDataItem = getStoreDataItemByWidgetName(widgetName);
			// An item counts only if its TV-to-tablet P&P value is non-null, so an item without
			// that value gives null, just as an unknown widget does. getCPAction applies the same
			// test and returns that value itself.
			if ((storeDataItem != null) && (storeDataItem.getTVtoTabletPandPSupport()!=null)){
				return storeDataItem.getCpName();
			}
		}
		return null;
	}
	
	@Override
	public String getCPAction(String widgetName) {
	
		if(widgetName != null){
			StoreDataItem storeDataItem = getStoreDataItemByWidgetName(widgetName);
			if ((storeDataItem != null) && (storeDataItem.getTVtoTabletPandPSupport()!=null)){
				return storeDataItem.getTVtoTabletPandPSupport();
			}
		}
		return null;
	}
	
	@Override
	public boolean isCPAppInstalled(Context context, String cpName) {
		PackageManager pm =  context.getPackageManager();
		
		try {
			// The stored package name is trimmed of surrounding whitespace before the lookup. A
			// NameNotFoundException from PackageManager is logged and becomes false; any other
			// exception reaches the caller.
			String packageResultUri = getCpInstallUrl(cpName);
			
			if (packageResultUri != null) {
				packageResultUri = packageResultUri.trim();
			}
			
			pm.getApplicationInfo(packageResultUri, PackageManager.GET_META_DATA);
			
			return true;
			
		} catch (PackageManager.NameNotFoundException e) {
			SLog.w(LOG_TAG,"NameNotFoundException: "+ e.getMessage());
		}
		
		return false;
	}
	
	@Override
	public boolean isCPBillingAvailable(String cpName) {
		List<StoreDataItem> storeDataList = getStoreDataList();
		if(storeDataList!=null){
			Iterator<StoreDataItem> it = storeDataList.iterator();
			while ((it!=null)&&(it.hasNext())){
				StoreDataItem storeDataItem = it.next();
				// A name match whose flag is not Y does not end the loop, so a later entry for the
				// same CP can still return true. Only exactly Y counts (y does not), and a null
				// flag throws NullPointerException.
				if (isCpNameMatch(storeDataItem.getCpName(), cpName)){
					if (storeDataItem.getcpBillingAvailability().equals("Y")) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
		
	@Override
	public boolean isCPTvResumeAvailable(String cpName) {
		List<StoreDataItem> storeDataList = getStoreDataList();
		if(storeDataList!=null){
			Iterator<StoreDataItem> it = storeDataList.iterator();
			while ((it!=null)&&(it.hasNext())){
				StoreDataItem storeDataItem = it.next();
				// The same scan and Y test as isCPBillingAvailable, applied to the tablet-to-TV
				// resume flag.
				if (isCpNameMatch(storeDataItem.getCpName(), cpName)){
					if (storeDataItem.getTabletToTvResumeSupportFlag().equals("Y")) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	@Override
	public Intent getLaunchIntent(String cpName, String... params){
		Intent intent = null;
		try {
			// Returns null for a null name or null params, and for every name except exactly AOL,
			// since only that branch builds an intent.
			if (cpName == null || params == null) {
				return null;
			}
			if (cpName.equals("AOL")) {
				intent = new Intent();
				intent.setAction("com.aol.on.ACTION_VIEW");
				intent.addCategory("android.intent.category.DEFAULT");

				intent.setType("application/vnd.aol.video.search.aolon");
				// An empty params array makes this line throw. The catch below logs it, and the
				// method still returns the intent already built, with action, category and type
				// set but no extras.
				intent.putExtra("CONTENT_ID", params[0]);
				intent.putExtra("com.aol.mobile.aolon.SEARCH_QUERY", "obama");
			}
		} catch (IndexOutOfBoundsException e) {
			SLog.et(LOG_TAG, e);
		}
		return intent;
	}

    /**
     * Return decouplingYn
     * if metadata is null then return Y;
     * @return Y or N
     */
	@Override
	public String getDecouplingYn() {
		if(mStoreDataMetaData == null) {
			return "Y";
		}else {
			return mStoreDataMetaData.getDecouplingYn();
		}
	}

    /**
     * Return domainSupportYn
     * @return true : domain support / false is not support
     */
    @Override
    public boolean isDomainSupport()
    {
        // Only an exact Y counts as support; null metadata, a null flag or any other value, such
        // as y or N, gives false.
        if(mStoreDataMetaData != null && (mStoreDataMetaData.getDomainSupportYn())!=null)
        {
            if(((mStoreDataMetaData.getDomainSupportYn().equals("Y")))){
                return true;
            }
            else{

                return false;
            }

        }
        return false;
    }

	@Override
	public boolean isCpNameMatch(String runTimeCpName, String actualCpName) {
		boolean match = false;
		// Names starting with VideoHub match by substring, and all other names need equality. For
		// example, VideoHub with actualCpName Hub matches, while MediaHub with Hub does not.
		// runTimeCpName must be non-null, and actualCpName must be non-null on the VideoHub
		// branch, because contains throws on null while equals just returns false.
		if (runTimeCpName.startsWith("VideoHub") ) {
			match = runTimeCpName.contains(actualCpName);
		}else{
			match = runTimeCpName.equals(actualCpName);
		}
		return match;
	}		
}
