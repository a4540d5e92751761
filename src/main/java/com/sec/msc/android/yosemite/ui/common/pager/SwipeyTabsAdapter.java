/*
 * Supplies the tab strip's buttons from a list of titles, appended in order as addTab is called.
 * Each getView call inflates a new SwipeyTabButton and sets the title at that index.
 */
package com.sec.msc.android.yosemite.ui.common.pager;

import android.app.Activity;
import android.view.View;

import com.sec.msc.android.yosemite.ui.common.pager.extentions.SwipeyTabButton;
import com.sec.msc.android.yosemite.ui.common.pager.extentions.TabsAdapter;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.List;

public class SwipeyTabsAdapter implements TabsAdapter {

	private Activity mContext;
	private List<String> mTitles = new ArrayList<String>();

	public SwipeyTabsAdapter(Activity context) {
		mContext = context;
	}

	public void addTtitle(String title) {
		mTitles.add(title);
	}

	@Override
	public View getView(int index) {
		// Inflated with no parent, so the tab strip must attach the returned view itself.
		SwipeyTabButton tab = (SwipeyTabButton) mContext.getLayoutInflater().inflate(R.layout.tab_swipey, null);

		// An index past the last title gives a button that keeps the layout's default text.
		if (index < mTitles.size()) {
			tab.setText(mTitles.get(index));
		}
		return tab;
	}
}
