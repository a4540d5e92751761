/*
 * Package-private contract for favorites detail fragments, through which callers pass entity
 * lists, switch a remove mode and read back the entries chosen for removal, and query or reset the
 * fragment's content state.
 */
package com.sec.msc.android.yosemite.ui.favorite;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.FavoriteEntity;

import java.util.Collection;
import java.util.List;

interface IFavoriteDetailFragment {
	/**
	 * The wildcard accepts a collection of any FavoriteEntity subtype.
	 */
	public abstract void setDataList(Collection <? extends FavoriteEntity> favoriteDataList , boolean isListAppend);
	public abstract void setRemoveMode(boolean isRemoveMode);
	public abstract int getLastItemIndex();
	public abstract void setLastItemIndex(int lastItemIndex);
	public abstract void setTargetAdapter(int targetAdapter);
	public abstract void setColumnNum(String tag);
	public abstract List<FavoriteEntity> getRemoveList();
	public abstract int measureFavoriteDataListSize();
	public abstract boolean isNoContent();
	public void setNoContent(boolean isNoContent);
	public abstract void clearFavoriteDataList();
	public abstract String getArguments(String name);
	public void refreshImageData();
}
