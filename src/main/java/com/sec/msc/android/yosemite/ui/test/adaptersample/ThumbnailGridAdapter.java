/*
 * Fills grid cells with ThumbnailTitleItem data for the loading grid base adapter. For each
 * position, drawItemView finds the image and title views inside the cell the base class supplies.
 * It takes the item at that position from the inherited dataList and sets its drawable resource
 * and title text. The ViewHolder only groups the two looked-up views within a single call and is
 * not kept with the cell.
 */
package com.sec.msc.android.yosemite.ui.test.adaptersample;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingGridAdapter;
import com.sec.yosemite.phone.R;

import java.util.List;

public class ThumbnailGridAdapter extends BaseLoadingGridAdapter<ThumbnailTitleItem> {

	public ThumbnailGridAdapter(Context context, int rowId, List<ThumbnailTitleItem> list) {
		super(context, rowId, list);
	}

	@Override
	protected void drawItemView(int position, View v, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		holder.thumbnail = (ImageView)v.findViewById(R.id.common_grid_image);
		holder.title = (TextView)v.findViewById(R.id.common_grid_title);

		ThumbnailTitleItem data = dataList.get(position);
		holder.thumbnail.setImageResource(data.getThumbnailResId());
		holder.title.setText(data.getTitle());
	}

	private class ViewHolder {
		private TextView title;
		private ImageView thumbnail;
	}
}
