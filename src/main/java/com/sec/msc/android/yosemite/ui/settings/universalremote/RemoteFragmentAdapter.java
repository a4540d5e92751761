/*
 * Keeps the wizard's ordered step descriptions and a cursor into them. getCurrentFragment builds a
 * new fragment for the cursor's step on each call and records it as that position's data receiver,
 * which getCurrentReceivable then returns.
 */
package com.sec.msc.android.yosemite.ui.settings.universalremote;

import android.content.Context;

import com.sec.msc.android.yosemite.ui.common.interfaces.DataReceivable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RemoteFragmentAdapter {
	private List<RemoteSetupActivity.FragInfo> mFragInfoes = new ArrayList<RemoteSetupActivity.FragInfo>();
	private HashMap<Integer, DataReceivable> mDataReceivers = new HashMap<Integer, DataReceivable>();
	private int mCurrentPosition = 0;
	private Context mContext;

	public RemoteFragmentAdapter(Context context) {
		this.mContext = context;
	}

	public void addFragmentInfo(RemoteSetupActivity.FragInfo info) {
		mFragInfoes.add(info);
	}

	public int getCount() {
		return mFragInfoes.size();
	}

	public DataReceivable getCurrentReceivable() {
		// Returns null for a position whose fragment has not been built yet.
		return mDataReceivers.get(mCurrentPosition);
	}

	public int getCurrentPosition() {
		return mCurrentPosition;
	}

	public void next() {
		// The cursor can reach getCount(): with 3 steps it can take 0, 1, 2 and 3, but only 0 to 2
		// have a step description.
		if (mCurrentPosition < mFragInfoes.size())
			mCurrentPosition++;
	}

	public void prev() {
		if (mCurrentPosition > 0)
			mCurrentPosition--;
	}

	public void reset() {
		mCurrentPosition = 0;
	}

	public BaseRemoteFragment getCurrentFragment() {
		RemoteSetupActivity.FragInfo cFragInfo = mFragInfoes.get(mCurrentPosition);

		// Fragment.instantiate builds the class by name and hands it the step's arguments, so each
		// call yields a new instance.
		BaseRemoteFragment f = (BaseRemoteFragment) BaseRemoteFragment.instantiate(
				this.mContext, cFragInfo.getClss().getName(), cFragInfo.getArgs());

		// Replaces any receiver stored earlier for the same position.
		mDataReceivers.put(mCurrentPosition, f);

		return f;
	}

}
