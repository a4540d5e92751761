/*
 * Fills drawer menu rows from a list of DrawerMenuEntity on top of BaseCategoryListAdapter. Item
 * rows get the entity's icon and its name, read back from the category object. Category rows are
 * left exactly as the base adapter supplies them.
 */
package com.sec.msc.android.yosemite.ui.common.drawermenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.YosemiteEntity;
import com.sec.msc.android.yosemite.ui.common.adapter.category.BaseCategoryListAdapter;
import com.sec.yosemite.phone.R;

import java.util.List;

public class DrawerMenuAdapter extends BaseCategoryListAdapter<DrawerMenuEntity>
{
	public DrawerMenuAdapter( Context ctx, int itemLayoutId, int categoryLayoutId, List<DrawerMenuEntity> dataList )
	{
		super( ctx, itemLayoutId, categoryLayoutId, dataList );
	}

	@Override
	protected void drawCategoryView( YosemiteEntity entity, View category )
	{
		
	}
	
	@Override
	protected void drawItemView( int position, View layout, ViewGroup parent )
	{
		ImageView imgItem = (ImageView) layout.findViewById( R.id.home_menu_image );
		imgItem.setImageDrawable( dataList.get( position ).getDrawable() );
		
		TextView txtItem = (TextView) layout.findViewById( R.id.home_menu_text );
		// The cast holds because DrawerMenuEntity constructors store the name String as the
		// category object.
		txtItem.setText( (String) dataList.get( position ).getCategoryObject() );
	}
}
