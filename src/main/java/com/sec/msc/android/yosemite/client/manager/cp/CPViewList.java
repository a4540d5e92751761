/*
 * Turns a list of CP items into the rows of a CP list. setSource sorts the items in place with a
 * bitmask comparator, then copies them into an internal list of view items, putting a titled
 * header row before the first item of each watch, buy, rent or subscription group it finds.
 * Callers read rows by position, through iterator(), or as the live list from getSource; append
 * adds rows and release empties the list. The Context is used only to load header titles from
 * string resources.
 */
package com.sec.msc.android.yosemite.client.manager.cp;

import android.content.Context;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CPItem;
import com.sec.yosemite.common.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CPViewList
{
    private static final String TAG = CPViewList.class.getSimpleName();

    // Category types used for the category header rows
    private static final int CPTYPE_NORMAL = 0;
    private static final int CPTYPE_WATCH = 1;
    private static final int CPTYPE_RENT = 2;
    private static final int CPTYPE_BUY = 3;
    private static final int CPTYPE_SUBSCRIPTION = 4;

    private Context mContext = null;
    private List<CPViewItem> mCPViewList = new ArrayList<CPViewItem>();

    public CPViewList(Context context)
    {
        mContext = context;
    }

    public int getLength()
    {
        return mCPViewList.size();
    }

    public CPViewItem getAt(int position)
    {
        return mCPViewList.get(position);
    }

    public Iterator iterator()
    {
        return new CPListIterator(this);
    }

    public void append(CPViewItem vCPItem)
    {
        mCPViewList.add(vCPItem);
    }

    public int indexOf(CPViewItem vCPItem)
    {
        return mCPViewList.indexOf(vCPItem);
    }

    /**
     * Sorts higher priority first. Each item gets a bitmask whose hex digits rank, from heaviest
     * to lightest: purchased or not, purchase status, service type, the cheaper price of the pair,
     * the greater remaining time, and HD over SD. Each rank owns its own digit, so a difference in
     * a heavier digit decides the order whatever the lighter digits hold.
     */
    final Comparator<CPItem> mComparator = new Comparator<CPItem>() {

        private final static int PURCHASED = 0x10000000;
        private final static int PURCHASED_FREE = 0x01000000;
        private final static int PURCHASED_LIVE = 0x05000000;
        private final static int PURCHASED_RENT = 0x04000000;
        private final static int PURCHASED_SUB = 0x02000000;
        private final static int PURCHASED_BUY = 0x03000000;
        private final static int SERVICE_WATCH = 0x00500000;
        private final static int SERVICE_LIVE = 0x00400000;
        private final static int SERVICE_RENT = 0x00300000;
        private final static int SERVICE_BUY = 0x00200000;
        private final static int SERVICE_SUB = 0x00100000;
        private final static int PRICE_HIGH = 0x00010000;
        private final static int REMAINTIME = 0x00001000;
        private final static int RESOLUTION_HD = 0x00000200;
        private final static int RESOLUTION_SD = 0x00000100;

        // Builds the per-item part of the mask; price and remaining time depend on both items and
        // are added in compare. Example: status "03", service "03" and HD flag "Y" give
        // 0x10000000|0x03000000|0x00200000|0x00000200 = 0x13200200, while an empty status with
        // service "05" and SD gives 0x00500100, so the first item sorts ahead.
        private int getPriority(CPItem item) {
            int priority = 0;

            // Any status other than the empty string, null included, sets the purchased bit, so
            // every purchased item outranks the unpurchased ones.
            if (!"".equals(item.getPurchaseStatus())) {
                priority |= PURCHASED;
            }
            if ("05".equals(item.getPurchaseStatus())) {
                priority |= PURCHASED_LIVE;
            } else if ("04".equals(item.getPurchaseStatus())) {
                priority |= PURCHASED_RENT;
            } else if ("03".equals(item.getPurchaseStatus())) {
                priority |= PURCHASED_BUY;
            } else if ("02".equals(item.getPurchaseStatus())) {
                priority |= PURCHASED_SUB;
            } else if ("01".equals(item.getPurchaseStatus())) {
                priority |= PURCHASED_FREE;
            }

            // The service digit ranks "05" highest, then "04" or a live flag of "Y", then "02",
            // "03" and "01"; any other type adds nothing.
            if ("05".equals(item.getServiceType())) {
                priority |= SERVICE_WATCH;
            } else if ("04".equals(item.getServiceType()) || "Y".equals(item.getLiveAvailabilityFlag())) {
                priority |= SERVICE_LIVE;
            } else if ("01".equals(item.getServiceType())) {
                priority |= SERVICE_SUB;
            } else if ("02".equals(item.getServiceType())) {
                priority |= SERVICE_RENT;
            } else if ("03".equals(item.getServiceType())) {
                priority |= SERVICE_BUY;
            }

            if (item.getHdResolutionAvailabilityFlag().equals("Y")) {
                priority |= RESOLUTION_HD;
            } else {
                priority |= RESOLUTION_SD;
            }

            return priority;
        }

        // Returns 1 when the left price is higher; a price that is not numeric makes parseDouble
        // throw, which aborts the sort.
        private int getPricePriority(CPItem left, CPItem right) {
            double l = Double.parseDouble(left.getProductPrice());
            double r = Double.parseDouble(right.getProductPrice());
            if (l == r) return 0;if(l > r)return 1;return -1;
        }

        // Remaining time counts only when both items have service type "02"; otherwise the pair is
        // equal on this rank.
        private int getRemainTimePriority(CPItem left, CPItem right) {
            if ("02".equals(left.getServiceType()) && "02".equals(right.getServiceType())) {
                return left.getRemainingHours().compareTo(right.getRemainingHours());
            } else {
                return 0;
            }
        }

        @Override
        public int compare(CPItem lhs, CPItem rhs) {
            int lp = getPriority(lhs);
            int rp = getPriority(rhs);

            // The cheaper item gets PRICE_HIGH: a positive result means the left item costs more,
            // so the right item is marked.
            int fPricePriority = getPricePriority(lhs, rhs);
            if (fPricePriority > 0) {
                rp |= PRICE_HIGH;
            } else if (fPricePriority < 0) {
                lp |= PRICE_HIGH;
            }

            // The item whose remaining hours compare greater gets REMAINTIME.
            int fRemainTimePriority = getRemainTimePriority(lhs, rhs);
            if (fRemainTimePriority > 0) {
                lp |= REMAINTIME;
            } else if (fRemainTimePriority < 0) {
                rp |= REMAINTIME;
            }

            // The result is reversed so that the larger mask sorts first: lp 0x13200200 against rp
            // 0x00500100 returns -1.
            return (lp == rp) ? 0 : ((lp > rp) ? -1 : 1);
        }
    };

    /**
     * Sorts the caller's own list, so the list passed in is reordered. Header positions are then
     * found in that sorted order, and the row list is rebuilt from scratch.
     */
    public void setSource(List<CPItem> source) {
        Collections.sort(source, mComparator);

        int idWatch = getCategoryPosition(source, CPTYPE_WATCH);
        int idBuy   = getCategoryPosition(source, CPTYPE_BUY);
        int idRent  = getCategoryPosition(source, CPTYPE_RENT);
        int idSub   = getCategoryPosition(source, CPTYPE_SUBSCRIPTION);

        mCPViewList.clear();

        for (int i = 0; i < source.size(); i++) {

            // Adds at most one header per index, testing watch, buy, rent and subscription in that
            // order; a position of -1 never matches.
            if (idWatch >= 0 && idWatch == i) {
                addCategoryItem(CPTYPE_WATCH);
            } else if (idBuy >= 0 && idBuy == i) {
                addCategoryItem(CPTYPE_BUY);
            } else if (idRent >= 0 && idRent == i) {
                addCategoryItem(CPTYPE_RENT);
            } else if (idSub >= 0 && idSub == i) {
                addCategoryItem(CPTYPE_SUBSCRIPTION);
            }
            CPViewItem vCPItem = new CPViewItem();
            vCPItem.setCPItem(source.get(i));
            vCPItem.setCategoryItem(false);
            vCPItem.setCategoryType(CPTYPE_NORMAL);
            vCPItem.setCategoryObject(null);
            mCPViewList.add(vCPItem);
        }
    }

    /**
     * Returns the internal list itself, so a later setSource or release changes what the caller
     * holds.
     */
    public List<CPViewItem> getSource() {
        return mCPViewList;
    }

    public void release() {
        mCPViewList.clear();
    }

    /**
     * Finds the first unpurchased item (empty status) with the given service type; the index comes
     * from indexOf, so it relies on the item's equals.
     */
    private int getCategoryPosByServiceType(List<CPItem> source, String service)
    {
        for (final CPItem cpitem : source)
            if (("".equals(cpitem.getPurchaseStatus())) && service.equals(cpitem.getServiceType())) {
                return source.indexOf(cpitem);
            }
        return -1;
    }

    private int getCategoryPosition(List<CPItem> source, int cptype) {
        switch (cptype) {
            case CPTYPE_NORMAL:
                break;
            case CPTYPE_WATCH:
                // Puts the watch header at index 0 whenever any item is purchased, because the
                // comparator sorts purchased items first.
                for (final CPItem cpitem : source)
                    if(!"".equals(cpitem.getPurchaseStatus()))
                        return 0;
                break;
            case CPTYPE_RENT:
                return getCategoryPosByServiceType(source, "02");
            case CPTYPE_BUY:
                return getCategoryPosByServiceType(source, "03");
            case CPTYPE_SUBSCRIPTION:
                return getCategoryPosByServiceType(source, "01");

        }
        return -1;
    }

    private int getCategoryTitleByType(int cptype)
    {
        int id = -1;

        switch (cptype) {
            case CPTYPE_WATCH:
                id = R.string.detailview_woptions;
                break;
            case CPTYPE_BUY:
                id = R.string.common_button_buy;
                break;
            case CPTYPE_RENT:
                id = R.string.common_button_rent;
                break;
            case CPTYPE_SUBSCRIPTION:
                id = R.string.detailview_cplist_subscription;
                break;
            default:
                id = -1;
                break;
        }

        return id;
    }

    private void addCategoryItem(int cptype)
    {
        // Only setSource calls this, always with one of the four header types, so the resource id
        // passed to getString is never -1.
        String title = mContext.getString(getCategoryTitleByType(cptype));
        CPViewItem vCPItem = new CPViewItem();
        vCPItem.setCategoryItem(true);
        vCPItem.setCategoryType(cptype);
        vCPItem.setCategoryObject(title);
        mCPViewList.add(vCPItem);
    }

    public class CPListIterator implements Iterator
    {
        private CPViewList cpList;
        private int index;
        public CPListIterator(CPViewList cpList)
        {
            this.cpList = cpList;
            this.index = 0;
        }

        public boolean hasNext()
        {
            // Reads the length on each call, so rows appended during iteration are also visited.
            // Calling next past the end throws IndexOutOfBoundsException from List.get.
            return index < this.cpList.getLength();
        }

        public Object next()
        {
            CPViewItem retval = this.cpList.getAt(index);
            index += 1;
            return retval;
        }

        public void remove()
        {
            // Removal is not supported; intentionally a no-op.
        }
    }
}
