/*
 * One store entry, holding identifying strings, an install URL, several flag strings and two lists
 * of CPLogo and Widget objects. Both lists start empty and have no setters, so they grow only
 * through addCPLogo and addWidget. The factory methods construct items but do not add them.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class StoreDataItem {
	private String mCpId;
    private String mCpName;
    private String mCpPartyId;
    private String mCpInstallUrl;
    private String mTVtoTabletPandPSupport;
    private String mcpBillingAvailability;
    /**
     * Unlike the other flags, this field has no m prefix.
     */
    private String tabletToTvResumeSupportFlag;
    private List<CPLogo> mCpLogoList = new ArrayList<CPLogo>();
    private List<Widget> mWidgetList = new ArrayList<Widget>();
    
    /**
     * Because the constructor is protected, code outside this package and its subclasses gets
     * instances through StoreDataMetaData.newStoreDataItem.
     */
    protected StoreDataItem() { }
    
    public void setCpId(String id) {
        this.mCpId = id;
    }
    public String getCpId() {
        return mCpId;
    }
    
    public void setCpName(String name) {
        this.mCpName = name;
    }
    public String getCpName(){
        return mCpName;
    }
    
    public void setCpPartyId(String id) {
        this.mCpPartyId = id;
    }
    public String getCpPartyId(){
        return mCpPartyId;
    }
    
    /**
     * Returns a new CPLogo that is not in the list; call addCPLogo to attach it.
     */
    public CPLogo newCPLogo() {
        return new CPLogo();
    }
    
    /**
     * Returns the live list itself, so a caller that adds to or clears it changes this item.
     */
    public List<CPLogo> getCPLogoList(){
        return mCpLogoList;
    }
    
    public void addCPLogo(CPLogo cpLogo){
    	mCpLogoList.add(cpLogo);
    }
    
    public Widget newWidget() {
        return new Widget();
    }
    
    public List<Widget> getWidgetList(){
        return mWidgetList;
    }
    
    public void addWidget(Widget widget) {
        mWidgetList.add(widget);
    }
    
    public void setCpInstallUrl(String installUrl) {
    	this.mCpInstallUrl = installUrl;
    }
    
    public String getCpInstallUrl() {
    	return mCpInstallUrl;
    }
    
    /**
     * Flags are stored as the raw strings received and are never interpreted here.
     */
    public void setTVtoTabletPandPSupport(String yn) {
    	this.mTVtoTabletPandPSupport = yn;
    }
    
    public String getTVtoTabletPandPSupport() {
    	return mTVtoTabletPandPSupport;
    }
    
    public void setcpBillingAvailability(String yn) {
    	this.mcpBillingAvailability = yn;
    }
    
    
    public String getTabletToTvResumeSupportFlag() {
		return tabletToTvResumeSupportFlag;
	}
    
	public void setTabletToTvResumeSupportFlag(String tabletToTvResumeSupportFlag) {
		this.tabletToTvResumeSupportFlag = tabletToTvResumeSupportFlag;
	}
    public String getcpBillingAvailability() {
    	return mcpBillingAvailability;
    }
}
