/*
 * Immutable pair of display text and id string, both fixed at construction with no setters.
 */
package com.sec.msc.android.yosemite.ui.purchased.leftmenu;

/**
 * One entry of a left-side menu list: the text shown and the id the click handlers match on.
 */
public class ListMenu {

    private String mMenuText;
    private String mMenuId;

    public ListMenu(String menuText, String menuId) {
        mMenuText = menuText;
        mMenuId = menuId;
    }

    public String getMenuText() {
        return mMenuText;
    }

    public String getMenuId() {
        return mMenuId;
    }
}
