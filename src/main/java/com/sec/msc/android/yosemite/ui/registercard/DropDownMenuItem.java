/*
 * Holds one dropdown entry: the label text, which the card form's selection listener reads through
 * getMenu, and the layout resource ID used for its row. The no-argument constructor leaves the
 * label null and the layout ID 0 until a setter is called.
 */
package com.sec.msc.android.yosemite.ui.registercard;

public class DropDownMenuItem {

        String mMenu;
        int mLayoutId;
        
        public DropDownMenuItem() {
            // empty
        }
        
        public DropDownMenuItem(String menu, int layoutId) {
            setDropDownMenuItem(menu, layoutId);
        }
        
        public void setDropDownMenuItem(String menu, int layoutId) {
            mMenu = menu;
            mLayoutId = layoutId;
        }

        public String getMenu() {
            return mMenu;
        }
        
        public void setMenu(String menu) {
            this.mMenu = menu;
        }

        public int getLayoutId() {
            return mLayoutId;
        }
        
        public void setLayoutId(int layoutId) {
            this.mLayoutId = layoutId;
        }
    }
