/*
 * Holds one shared, process-wide list of Widget objects behind a lazily created instance. Every
 * method except getWidgetList locks on the list itself while touching it. getWidgetList returns
 * that same list, not a copy.
 */
package com.sec.msc.android.yosemite.client.manager.cp;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.Widget;

import java.util.ArrayList;
import java.util.List;

public class WidgetList {

    private static WidgetList mInstance;
    /**
     * Serves as both the storage and the lock object for the accessors.
     */
    private List<Widget> mWidgetList = new ArrayList<Widget>();

    public static WidgetList getInstance() {
        // The instance is created on first call and reused after.
        if (mInstance == null) {
            mInstance = new WidgetList();
        }
        return mInstance;
    }

    private WidgetList() {
    }

    public Widget get(int index) {
        synchronized (mWidgetList) {
            return mWidgetList.get(index);
        }
    }

    public void set(int index, Widget widget) {
        synchronized (mWidgetList) {
            mWidgetList.set(index, widget);
        }
    }

    public void add(int index, Widget widget) {
        synchronized (mWidgetList) {
            mWidgetList.add(index, widget);
        }
    }

    public void add(Widget widget) {
        synchronized (mWidgetList) {
            mWidgetList.add(widget);
        }

    }

    public void clear() {
        synchronized (mWidgetList) {
            mWidgetList.clear();
        }
    }

    public int size() {
        synchronized (mWidgetList) {
            return mWidgetList.size();
        }
    }

    /**
     * Callers get the backing list itself, so changes through it are seen by all users.
     */
    public List<Widget> getWidgetList() {
        return mWidgetList;
    }

}
