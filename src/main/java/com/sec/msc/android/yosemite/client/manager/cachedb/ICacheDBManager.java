/*
 * Declares a local cache database for metadata strings. It covers opening and closing the
 * database, initialising it for a group, and tracking a version number. It also stores, reads and
 * deletes entries keyed by type and table key name, and starts live TV EPG caching.
 */
package com.sec.msc.android.yosemite.client.manager.cachedb;

import java.util.ArrayList;

public interface ICacheDBManager
{
    public boolean open();
    public void close();
    public void cacheDBInitialize(String enterPriseAuthGroup);
    public boolean isHomeAvaillableInOfflineMode();
    public void setDBVersion(int version);
    public int getDBVersion();
    public void resetCachedMetaData();
    public String getCachedMetaData(String type, String tableKeyName); 
    public void deleteCachedMetaData(String type, String tableKeyName);
    public void deleteCachedMetaData(String type, ArrayList<String> list);
    public void insertMetaData(String type, String tableKeyName, String data);
    public void startLiveTvEpgCache(boolean showProgressDialog);

}
