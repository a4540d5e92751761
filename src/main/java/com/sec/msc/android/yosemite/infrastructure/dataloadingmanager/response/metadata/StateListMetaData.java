/*
 * A list of StateItem entries that starts empty and is filled through newStateItem and
 * addStateItem, or replaced whole through setStateItemList.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class StateListMetaData extends MetaDataBase {

	private List<StateItem> mStateItemList = new ArrayList<StateItem>();

	public StateItem newStateItem() {
		return new StateItem();
	}

	/**
	 * Stores the caller's list reference; passing null makes a later addStateItem throw
	 * NullPointerException.
	 */
	public void setStateItemList(List<StateItem> stateItemList) {
		this.mStateItemList = stateItemList;
	}

	public List<StateItem> getStateItemList() {
		return mStateItemList;
	}

	public void addStateItem(StateItem item) {
		mStateItemList.add(item);
	}

}
