/*
 * Callback contract for a channel favorite update, carrying its allow mask, type, name, memo and
 * whether the channel is now a favorite.
 */
package com.sec.msc.android.yosemite.infrastructure.common.broadcasting.change.listener;

public interface ChangeFavoriteUpdatedListener {

	public void onChannelFavoriteUpdated(String allowMask, String favoriteType, String favoriteName, String memo, boolean isFavorite);

}
