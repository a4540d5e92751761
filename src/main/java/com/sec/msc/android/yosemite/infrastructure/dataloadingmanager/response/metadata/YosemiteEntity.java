/*
 * Marks whether a list item is a category and carries an untyped category object; both are set
 * independently, default to false and null, and callers must cast the object themselves.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class YosemiteEntity {

    private boolean isCategoryItem = false;

    private Object categoryObject = null;

    public boolean isCategoryItem() {
        return isCategoryItem;
    }

    public void setCategoryItem(boolean isCategoryItem) {
        this.isCategoryItem = isCategoryItem;
    }

    public Object getCategoryObject() {
        return categoryObject;
    }

    public void setCategoryObject(Object categoryObject) {
        this.categoryObject = categoryObject;
    }

}
