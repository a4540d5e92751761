/*
 * Holds a list of configuration values, most of them flags with a Yn suffix. It also holds a call
 * number, a current latest version, a log level, a content-provider host URL and a zip code type.
 * Every value is a string stored exactly as set, with no default, parsing or validation, so each
 * reads null until its setter runs.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class LogConfigList {

    /**
     * Each Yn field holds a flag string as given, so callers must compare the text themselves.
     */
    private String mSetUnsetFavoriteYn;
    private String mContentsProviderJumpYn;
    private String mYosemiteStartUpYn;
    private String mReturnFromCpYn;
    private String mLikeActionYn;
    private String mRenderOnSecondScreenYn;
    /**
     * Written by setCurrentLatestVersion but read by getCurrentLatestVerstion, so callers must use
     * the getter's spelling.
     */
    private String mCurrentLatestVersion;
    private String mActionsOnSearchResultsYn;
    private String mForceUpdateYn;
    /**
     * Accessors keep the field's SelectFavoriesYn spelling.
     */
    private String mSelectFavoriesYn;
    /**
     * Not a flag, but a free-form string with no format checked.
     */
    private String mCallNumber;
    private String mTvControlActionsYn;
    private String mBrowseContentYn;
    private String mCrossSiloSearchYn;
    /**
     * A log level string rather than a Yn flag, and no range is enforced.
     */
    private String mNotifyYosemiteLogLevel;
    private String mDeviceManagementYn;
    /**
     * Reached through setPauseAndResumePlayYn and getPauseAndResumePlayYn, so renaming the field
     * does not change the accessor names.
     */
    private String mPauseAdnResumePlayYn;
    private String mSelectEPGChannelYn;
    private String mSelectWatchNowYn;
    private String mPostingSNSYn;
    /**
     * Stored as given, with no URL validation.
     */
    private String mCpHostUrl;
    private String mZipCodeType;
    /**
     * Ends in YN with a capital N, and its accessors use the same spelling.
     */
    private String mChannelEditYN;

    public void setSetUnsetFavoriteYn(String SetUnsetFavoriteYn) {
        mSetUnsetFavoriteYn = SetUnsetFavoriteYn;
    }

    public String getSetUnsetFavoriteYn() {
        return mSetUnsetFavoriteYn;
    }

    public void setContentsProviderJumpYn(String ContentsProviderJumpYn) {
        mContentsProviderJumpYn = ContentsProviderJumpYn;
    }

    public String getContentsProviderJumpYn() {
        return mContentsProviderJumpYn;
    }

    public void setYosemiteStartUpYn(String YosemiteStartUpYn) {
        mYosemiteStartUpYn = YosemiteStartUpYn;
    }

    public String getYosemiteStartUpYn() {
        return mYosemiteStartUpYn;
    }

    public void setReturnFromCpYn(String ReturnFromCpYn) {
        mReturnFromCpYn = ReturnFromCpYn;
    }

    public String getReturnFromCpYn() {
        return mReturnFromCpYn;
    }

    public void setLikeActionYn(String LikeActionYn) {
        mLikeActionYn = LikeActionYn;
    }

    public String getLikeActionYn() {
        return mLikeActionYn;
    }

    public void setRenderOnSecondScreenYn(String RenderOnSecondScreenYn) {
        mRenderOnSecondScreenYn = RenderOnSecondScreenYn;
    }

    public String getRenderOnSecondScreenYn() {
        return mRenderOnSecondScreenYn;
    }

    public void setCurrentLatestVersion(String clientVerstion) {
        mCurrentLatestVersion = clientVerstion;
    }

    public String getCurrentLatestVerstion() {
        return mCurrentLatestVersion;
    }

    public void setActionsOnSearchResultsYn(String ActionsOnSearchResultsYn) {
        mActionsOnSearchResultsYn = ActionsOnSearchResultsYn;
    }

    public String getActionsOnSearchResultsYn() {
        return mActionsOnSearchResultsYn;
    }

    public void setForceUpdateYn(String ForceUpdateYn) {
        mForceUpdateYn = ForceUpdateYn;
    }

    public String getForceUpdateYn() {
        return mForceUpdateYn;
    }

    public void setSelectFavoriesYn(String SelectFavoriesYn) {
        mSelectFavoriesYn = SelectFavoriesYn;
    }

    public String getSelectFavoriesYn() {
        return mSelectFavoriesYn;
    }

    public void setCallNumber(String callNumber) {
        mCallNumber = callNumber;
    }

    public String getCallNumber() {
        return mCallNumber;
    }

    public void setTvControlActionsYn(String TvControlActionsYn) {
        mTvControlActionsYn = TvControlActionsYn;
    }

    public String getTvControlActionsYn() {
        return mTvControlActionsYn;
    }

    public void setBrowseContentYn(String BrowseContentYn) {
        mBrowseContentYn = BrowseContentYn;
    }

    public String getBrowseContentYn() {
        return mBrowseContentYn;
    }

    public void setCrossSiloSearchYn(String CrossSiloSearchYn) {
        mCrossSiloSearchYn = CrossSiloSearchYn;
    }

    public String getCrossSiloSearchYn() {
        return mCrossSiloSearchYn;
    }

    public void setNotifyYosemiteLogLevel(String NotifyYosemiteLogLevel) {
        mNotifyYosemiteLogLevel = NotifyYosemiteLogLevel;
    }

    public String getNotifyYosemiteLogLevel() {
        return mNotifyYosemiteLogLevel;
    }

    public void setDeviceManagementYn(String DeviceManagementYn) {
        mDeviceManagementYn = DeviceManagementYn;
    }

    public String getDeviceManagementYn() {
        return mDeviceManagementYn;
    }

    public void setPauseAndResumePlayYn(String PauseAdnResumePlayYn) {
        mPauseAdnResumePlayYn = PauseAdnResumePlayYn;
    }

    public String getPauseAndResumePlayYn() {
        return mPauseAdnResumePlayYn;
    }

    public void setSelectEPGChannelYn(String SelectEPGChannelYn) {
        mSelectEPGChannelYn = SelectEPGChannelYn;
    }

    public String getSelectEPGChannelYn() {
        return mSelectEPGChannelYn;
    }

    /**
     * The getter appears before its setter here, which has no effect.
     */
    public String getSelectWatchNowYn() {
        return mSelectWatchNowYn;
    }

    public void setSelectWatchNowYn(String SelectWatchNowYn) {
        mSelectWatchNowYn = SelectWatchNowYn;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; without it the parameter
     * would be assigned to itself and the field would stay null.
     */
    public void setPostingSNSYn(String mPostingSNSYn) {
        this.mPostingSNSYn = mPostingSNSYn;
    }

    public String getPostingSNSYn() {
        return mPostingSNSYn;
    }

    /**
     * The same shadowing as setPostingSNSYn, so this. is required here too.
     */
    public void setCpHostUrl(String mCpHostUrl) {
        this.mCpHostUrl = mCpHostUrl;
    }

    public String getCpHostUrl() {
        return mCpHostUrl;
    }

    public void setZipCodeType(String ZipCodeType) {
        mZipCodeType = ZipCodeType;
    }

    public String getZipCodeType() {
        return mZipCodeType;
    }

    public String getChannelEditYN() {
        return mChannelEditYN;
    }

    /**
     * The parameter again shadows the field, so this. keeps the assignment pointed at the field.
     */
    public void setChannelEditYN(String mChannelEditYN) {
        this.mChannelEditYN = mChannelEditYN;
    }
}
