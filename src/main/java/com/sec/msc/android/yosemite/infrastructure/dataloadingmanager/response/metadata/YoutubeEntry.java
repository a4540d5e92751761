/*
 * Holds one YouTube video entry as String fields and exposes it through IProductInformation, so
 * generic product lists can show it. The main information is the title, and the three
 * sub-information slots are duration, view count and content. The product type is always an empty
 * string. Values are stored as given, and view count and duration are not parsed.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class YoutubeEntry implements IProductInformation {
    private String mTitle;

    private String mPublished;

    private String mUpdated;

    private String mContent;

    private String mPlayerUrl;

    private String mThumbnailUrl;

    private String mDuration;

    private String mViewCount;

    /**
     * Set and read through setId and getId, but not used by any IProductInformation method here.
     */
    private String mId;

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return mTitle;
    }

    public void setPublished(String published) {
        this.mPublished = published;
    }

    public String getPublished() {
        return mPublished;
    }

    public void setUpdated(String updated) {
        this.mUpdated = updated;
    }

    public String getUpdated() {
        return mUpdated;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public String getContent() {
        return mContent;
    }

    public void setPlayerUrl(String playerUrl) {
        this.mPlayerUrl = playerUrl;
    }

    public String getPlayerUrl() {
        return mPlayerUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.mThumbnailUrl = thumbnailUrl;
    }

    /**
     * @return the thumbnailUrl
     */
    @Override
    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public void setDuration(String duration) {
        this.mDuration = duration;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setViewCount(String viewCount) {
        this.mViewCount = viewCount;
    }

    public String getViewCount() {
        return mViewCount;
    }

    public String getId() {
        return mId;
    }

    /**
     * The parameter shares the field's name, so this.mId is needed to assign the field rather than
     * the parameter.
     */
    public void setId(String mId) {
        this.mId = mId;
    }

    @Override
    public String getMainInformation() {
        return getTitle();
    }

    @Override
    public String getSubInformation1() {
        return getDuration();
    }

    @Override
    public String getSubInformation2() {
        return getViewCount();
    }

    @Override
    public String getSubInformation3() {
        return getContent();
    }

    /**
     * Returns a constant empty String whatever the entry holds.
     */
    @Override
    public String getProductType() {
        return "";
    }

}
