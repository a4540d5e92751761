package com.sec.android.jni.met.ivy;

import java.util.Vector;

/**
 * Add and remove both take a list of folders, so a single call can change several folders at once.
 */
public class ICFavoriteList 
{
	native public boolean GetList(Vector<IvyChannel> listChannels, Vector<ICFavorite> favoriteList, ICIvyError errorInfo, ICCallType callType);
	
    /**
     * @param channelList: The favorite channel or source will be added to favorite group
     * 			If it is favorite source, its associated favorite channel will automatically be added
     *			If OFFLINE_ALIVE, return FavoriteErrorType::Already_Exist.
     * @param favoriteFolderList: The favorite groups which channel will be added to. 
     */
	native public boolean AddChannelToFavoriteFolder(Vector<IvyChannel> channelList, Vector<ICFavorite.FavoriteFolder> favoriteFolderList, ICIvyError errorInfo, ICCallType callType);

    /**
     * @param channelList: the source or favorite channel will be removed from favorite group
     *			If it is favoritechannel, all its associated favorite sources will automatically be removed
     *			If OFFLINE_ALIVE,return FavoriteErrorType::not exist
     */	
	native public boolean RemoveChannelFromFavoriteFolder(Vector<IvyChannel> channelList, Vector<ICFavorite.FavoriteFolder> favoriteFolderList, ICIvyError errorInfo, ICCallType callType);
	
}
