/*
 * Describes one widget or app entry with seven String fields: app type, resolution type, id, name,
 * version, run name and a where-apps value, each stored and returned exactly as given.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class Widget {
    /**
     * Every field starts null and stays null until its setter runs; getters do not substitute
     * defaults.
     */
    private String mAppTypeId;

    private String mResolutionType;

    private String mWidgetId;

    private String mWidgetName;

    private String mWidgetVersion;

    private String mRunName;

    private String mWhereApps;

    public void setAppTypeId(String appTypeId) {
        this.mAppTypeId = appTypeId;
    }

    public String getAppTypeId() {
        return this.mAppTypeId;
    }

    /**
     * The argument is stored unchanged; no check limits it to known resolution types.
     */
    public void setResolutionType(String resoultionType) {
        this.mResolutionType = resoultionType;
    }

    public String getResolutionType() {
        return this.mResolutionType;
    }

    public void setWidgetId(String widgetId) {
        this.mWidgetId = widgetId;
    }

    public String getWidgetId() {
        return this.mWidgetId;
    }

    public void setWidgetName(String widgetName) {
        this.mWidgetName = widgetName;
    }

    public String getWidgetName() {
        return this.mWidgetName;
    }

    public void setWidgetVersion(String widgetVersion) {
        this.mWidgetVersion = widgetVersion;
    }

    public String getWidgetVersion() {
        return this.mWidgetVersion;
    }

    /**
     * Like the other setters, accepts any String, including null or empty.
     */
    public void setRunName(String runName) {
        this.mRunName = runName;
    }

    public String getRunName() {
        return this.mRunName;
    }

    public void setWhereApps(String whereApps) {
        this.mWhereApps = whereApps;
    }

    public String getWhereApps() {
        return this.mWhereApps;
    }

}
