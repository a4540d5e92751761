/*
 * Holds one drawer menu row: the name lives in the inherited category object, beside an optional
 * icon and a DrawerMenu value. The name-only constructor leaves both the icon and the DrawerMenu
 * value null, so getDrawable and getMenuIndex return null for such rows.
 */
package com.sec.msc.android.yosemite.ui.common.drawermenu;

import android.graphics.drawable.Drawable;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.YosemiteEntity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager.DrawerMenu;

public class DrawerMenuEntity extends YosemiteEntity
{
	private Drawable menuImage = null;
	private DrawerMenu drawerMenu;
	
	public DrawerMenuEntity( String name )
	{
		super.setCategoryObject( name );
	}

	public DrawerMenuEntity( String name, Drawable image, DrawerMenu menuIndex )
	{
		super.setCategoryObject( name );
		menuImage = image;
		drawerMenu = menuIndex;
	}
	
	public Drawable getDrawable()
	{
		return menuImage;
	}
	
	public DrawerMenu getMenuIndex()
	{
		return drawerMenu;
	}
}
