/*
 * Collects YouTube entries for one response: two String counts plus a list of YoutubeEntry objects
 * that starts empty and grows through addYoutubeEntry; it does not extend MetaDataBase.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class YoutubeMetaData {
    private String mAllCount;

    private String mEntryCount;

    private List<YoutubeEntry> mYoutubeEntryList = new ArrayList<YoutubeEntry>();

    public void setAllCount(String allCount) {
        mAllCount = allCount;
    }

    public String getAllCount() {
        return mAllCount;
    }

    public void setEntryCount(String entryCount) {
        mEntryCount = entryCount;
    }

    public String getEntryCount() {
        return mEntryCount;
    }

    public YoutubeEntry newYoutubeEntry() {
        return new YoutubeEntry();
    }

    /**
     * Replaces the list with the caller's reference; null makes the next addYoutubeEntry throw
     * NullPointerException.
     */
    public void setYoutubeEntnryList(List<YoutubeEntry> youtubeEntryList) {
        this.mYoutubeEntryList = youtubeEntryList;
    }

    public List<YoutubeEntry> getYoutubeEntryList() {
        return mYoutubeEntryList;
    }

    public void addYoutubeEntry(YoutubeEntry youtubeEntry) {
        mYoutubeEntryList.add(youtubeEntry);
    }
}
