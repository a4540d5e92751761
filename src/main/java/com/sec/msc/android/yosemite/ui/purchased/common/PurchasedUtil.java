/*
 * Static helpers for the purchased-content screens. They classify items as TV episode title rows,
 * expired, playable or HD, translate between two-digit type codes, and build display strings for
 * file sizes, prices, purchase dates and expiry dates. Date parsing goes through one shared static
 * list of SimpleDateFormat objects, tried in order. getMediaHubExpired and
 * getCurrentTimeZoneFormat set the formats they try to UTC, getZeroTimeZoneFormat sets them to the
 * device zone, and convertDataFormat turns leniency off, so each parse runs with whatever zone and
 * leniency the last caller left. The subtitle builders get a label from checkPricingType, a
 * purchase part from makePriceTypeTitle and a due-date part from makeExpiredInfo. getUIType is
 * fixed to the phone value, and that value decides getDeviceType, isEnoughProgressWith and whether
 * the expiry part is appended.
 */
package com.sec.msc.android.yosemite.ui.purchased.common;

import android.content.Context;
import android.util.Slog;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.CommonStructure.ContentStatus;
import com.samsung.mediahub.ics.common.CommonStructure.FormatList;
import com.samsung.mediahub.ics.common.CommonStructure.MyMediaList;
import com.samsung.mediahub.ics.common.CommonStructure.PricingTypeList;
import com.samsung.mediahub.ics.common.CommonStructure.ProductInfo;
import com.sec.msc.android.yosemite.infrastructure.calendar.CommonCalendar;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CPItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EpisodeItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PurchaseHistoryItem;
import com.sec.yosemite.phone.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public class PurchasedUtil {

    private static final String TAG = "PurchasedUtil";

    /**
     * Candidate patterns, tried from first to last; the first one whose parse succeeds is used, so
     * their order matters. The instances are shared by every date method here and are changed in
     * place (time zone, leniency) by those methods.
     */
    private static List<SimpleDateFormat> mDataFormatList = new ArrayList<SimpleDateFormat>() {
        private static final long serialVersionUID = 1L;
        {
            add(new SimpleDateFormat("MM/dd/yyyy"));
            add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            add(new SimpleDateFormat("hh:mm a, MM/dd/yyyy"));
            add(new SimpleDateFormat("HH:mm, dd/MM/yyyy"));
            add(new SimpleDateFormat("a hh:mm , yyyy/MM/dd"));
        }
    };

    /**
     * Process-wide map from one product id to another, filled by registerYMProductID and read by
     * getYMProductID; an id that was never registered reads back as null.
     */
    public static HashMap<String, String> mYMProductIDMap = new HashMap<String, String>();

    /**
     * Always returns "PhoneType", so every check against it below takes its phone branch.
     */
    public static String getUIType() {

        String UIType = "PhoneType";

        return UIType;
    }

    /**
     * A row is treated as a TV series title rather than a playable episode when it has a parent
     * product id above 1, a product type other than "01" and more than one episode.
     */
    public static boolean isTVEpisodeTitleItem(CommonStructure.MyMediaList data) {
        if (data.mParentProductId > 1 && !data.mProductTypeCode.equals("01")
                && data.mEpisodesCount > 1)
            return true;
        else
            return false;
    }

    /**
     * Only MediaHub or VideoHub items qualify. The episode count must be a non-empty numeric
     * string; a non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    public static boolean isTVEpisodeTitleItem(MyContentsItem item) {

        if ((item.getmCPName().contains("MediaHub")||item.getmCPName().contains("VideoHub"))
                && (item.getmParentProductId() != null && !item.getmParentProductId().equalsIgnoreCase(""))
                && !item.getmProductTypeCode().equals("01")
                && (item.getmEpisodesCount() != null && ! item.getmEpisodesCount().equalsIgnoreCase(""))
                && Integer.parseInt(item.getmEpisodesCount()) > 1)
            return true;
        else
            return false;
    }

    /**
     * Null-safe on the item itself. It requires a season product id, a product type other than
     * "01" and an episode number string that parses to more than 1.
     */
    public static boolean isTVEpisodeTitleItem(PurchaseHistoryItem data) {
        if (data != null && (data.getSeasonProductId() != null) &&  !data.getProductType().equals("01")
                && (data.getEpisodeNumber() != null && !data.getEpisodeNumber().equalsIgnoreCase(""))
                && Integer.parseInt(data.getEpisodeNumber()) > 1)
            return true;
        else
            return false;
    }

    /**
     * Scales a byte count by powers of 1024 and keeps up to two decimals. For example, 1536 gives
     * exponent 1, and 1536 / 1024 = 1.5 gives "1.5 KB".
     */
    public static String byteconvertor(long total) {

        Long bytes = total;
        String[] s = {"byte", "KB", "MB", "GB", "TB", "PB"};
        // The exponent is floor(log base 1024 of the value). For 0, the log is negative infinity
        // and the int cast yields a huge negative index, which the catch below turns into "".
        int e = (int) Math.floor(Math.log(bytes) / Math.log(1024));
        int tmp = e;
        DecimalFormat format = new DecimalFormat(".##");
        String str = format.format(bytes / Math.pow(1024, Math.floor(e)));
        try{
            str = str + " " + s[tmp];
        }
        catch (Exception e1){
            str="";
        }
        

        return str;
    }

    /**
     *
     * @return Summary String for Downloaded Size
     */
    public static String makeTotalSize(Context ApplicationCtx, long total, long current, int progress)
    {
        String totalSizeTxt ;

        // A zero total means the size is unknown, so the progress percent is shown instead, e.g.
        // "42 %".
        if (total == 0)
            totalSizeTxt = progress + " %";
        else {
            // The literal "0 KB" is used because byteconvertor(0) would return an empty string.
            // With total 1536 the result is "0 KB / 1.5 KB" when there is room, otherwise just "0
            // KB".
            if (current == 0) {
                if (isEnoughProgressWith(ApplicationCtx))
                    totalSizeTxt = "0 KB" + " / " + byteconvertor(total);
                else
                    totalSizeTxt = "0 KB";
            }
            else {
                if(isEnoughProgressWith(ApplicationCtx))
                    totalSizeTxt = byteconvertor(current) + " / " + byteconvertor(total);
                else
                    totalSizeTxt = String.valueOf(byteconvertor(current));
            }
        }
        return totalSizeTxt;
    }


    /**
     * Returns true when the current time is after the parsed expiry time. A null or empty date
     * counts as not expired.
     */
    public static boolean getMediaHubExpired(String date) {
        if (date == null || date.equals(""))
            return false;

        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance(CommonCalendar.getGmtZeroTimeZone());
        Date tempDate = null;

        SimpleDateFormat DateFormatForCheck = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Finds the first pattern that parses the date in UTC. If none parses, the default
        // "yyyy-MM-dd HH:mm:ss" pattern is kept for the second parse below.
        for (SimpleDateFormat DateFormat : mDataFormatList) {
            try {
                DateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                tempDate = DateFormat.parse(date);
            } catch (ParseException e) {
            }

            if (tempDate != null) {
                DateFormatForCheck = DateFormat;
                break;
            }
        }

        // The date is parsed a second time with the chosen pattern in the GMT-zero zone given by
        // CommonCalendar, and that result is what gets compared.
        DateFormatForCheck.setTimeZone(CommonCalendar.getGmtZeroTimeZone());

        Date ExpiryDate = null;
        try {
            ExpiryDate = DateFormatForCheck.parse(date);
        } catch (ParseException e) {
            ExpiryDate = null;
            e.printStackTrace();
        }

        // If parsing failed, c2 keeps its creation time. Because c2 was created after c1,
        // c1.after(c2) is false, so an unparseable date reads as not expired.
        if (ExpiryDate != null) {
            c1.setTime(new Date(System.currentTimeMillis()));
            c2.setTime(ExpiryDate);
            c2.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        Slog.d(TAG, "currentTime :" + c1.getTime().toString());
        Slog.d(TAG, "Expired Time :" + c2.getTime().toString());

        return c1.after(c2);
    }

    /**
     * Always returns false, so items from providers other than MediaHub and VideoHub never expire
     * through the date check.
     */
    private static boolean getExpired(String date) {
        return false;
    }


    public static boolean isContentsExpired(MyContentsItem item)
    {
        boolean bExpired;

        // Only video attribute types "02", "04" and "06" can expire; every other type returns
        // false.
        if ((item.getmVideoAttrTypeCode().equals("02")) || (item.getmVideoAttrTypeCode().equals("04"))
                || (item.getmVideoAttrTypeCode().equals("06"))) {
            // Download status 4 is the expired state, as derived by getDownloadStatus, and a file
            // status of "Expired" matches case-insensitively; either one marks the item expired
            // without reading its date.
            if (item.getmDownloadStatus() == 4
                    || item.getmFileStatus().equalsIgnoreCase("Expired")) {
                bExpired = true;
            } else {
                Slog.d(TAG, "getMediaHubExpired productId :" + item.getmProductId());

                // MediaHub and VideoHub items are checked against their expiry date string; other
                // providers go to getExpired, which always answers false.
                if (!item.getmCPName().contains("MediaHub") && !item.getmCPName().contains("VideoHub"))
                    bExpired = getExpired(item.getmExpired());
                else
                    bExpired = getMediaHubExpired(item.getmExpired());
                }
        } else {
            bExpired = false;
        }

        return bExpired;
    }

    public static boolean isContentsPlayable(MyContentsItem item)
    {
        // Playable once more than 1 percent has downloaded, or when the status is 3, which
        // getDownloadStatus uses for a finished download.
        return item.getmDownLoadPercent() > 1 || item.getmDownloadStatus() == 3;
    }

    public static String getDeviceType() {
        // Because getUIType is fixed, this always returns "03".
        return getUIType().equalsIgnoreCase("PhoneType") ? "03" : "01";
    }



    public static String getTransedProductTypeCode(PurchaseHistoryItem PurchasedItem) {
        // Maps product type "01" to "02"; any other type, case-insensitively, maps to "01".
        return PurchasedItem.getProductType().equalsIgnoreCase("01") ? "02" : "01";
    }

    public static String getTransedReqVideoAttrTypeCode(PurchaseHistoryItem PurchasedItem) {
        // Maps resolution type "01" to "02"; any other value maps to "01".
        return PurchasedItem.getResolutionType().equalsIgnoreCase("01") ? "02" : "01";
    }

    public static String getTransedReqVideoAttrTypeCode(CPItem mCPItem) {
        // An HD availability flag of "Y" gives "01"; any other flag gives "02".
        return mCPItem.getHdResolutionAvailabilityFlag().equalsIgnoreCase("Y") ? "01" : "02";
    }


    public static String checkPricingType(Context mContext, CPItem mCPItem) {
        String PricingType ;

        // Service type "03" gets the om_purchased label; every other service type is labelled as a
        // rental. The two overloads below follow the same rule.
        if ( mCPItem.getServiceType().equalsIgnoreCase("03") )
            PricingType = mContext.getResources().getString(R.string.om_purchased);
        else
            PricingType = mContext.getResources().getString(R.string.purchased_rent);
        return PricingType;

    }

    public static String checkPricingType(Context mContext, PurchaseHistoryItem mPurchaseHistoryItem) {
        String PricingType ;

        if ( mPurchaseHistoryItem.getServiceType().equalsIgnoreCase("03") )
            PricingType = mContext.getResources().getString(R.string.om_purchased);
        else
            PricingType = mContext.getResources().getString(R.string.purchased_rent);
        return PricingType;

    }

    public static String checkPricingType(Context mContext, EpisodeItem episodeItem) {
        String PricingType ;

        if ( episodeItem.getServiceType().equalsIgnoreCase("03") )
            PricingType = mContext.getResources().getString(R.string.om_purchased);
        else
            PricingType = mContext.getResources().getString(R.string.purchased_rent);
        return PricingType;

    }

    public static String getTransedCheckPricingType(Context mContext,PurchaseHistoryItem PurchasedItem)
    {
        String mCheckPricingType ;
        // The code is derived by going through the localized label. A service type of "03" yields
        // om_purchased and maps to "03"; other types yield the rent label and map to "04",
        // provided the two strings differ.
        mCheckPricingType = checkPricingType(mContext, PurchasedItem).equalsIgnoreCase(mContext.getResources().getString(R.string.om_purchased))
                                  ? "03" : "04";
        return mCheckPricingType;
    }

    public static String getTransedCheckPricingType(Context mContext,EpisodeItem episodeItem)
    {
        String mCheckPricingType ;
        mCheckPricingType = checkPricingType(mContext, episodeItem).equalsIgnoreCase(mContext.getResources().getString(R.string.om_purchased))
                  ? "03" : "04";
        return mCheckPricingType;
    }

    public static String getYMProductID( String MHProducID)    {

        return mYMProductIDMap.get(MHProducID);

    }

    public static void registerYMProductID( String MHProducID, String YMProductID) {

        // A second registration for the same id replaces the earlier value.
        mYMProductIDMap.put( MHProducID, YMProductID);

    }

    public static boolean isEnoughProgressWith(Context ApplicationCtx) {
        // The first operand is always true because getUIType is fixed, so the orientation and
        // screen-size checks are short-circuited and this returns true.
        boolean bIssEnough = PurchasedUtil.getUIType().equalsIgnoreCase("PhoneType")
                || ApplicationCtx.getResources().getConfiguration().orientation !=  android.content.res.Configuration.ORIENTATION_PORTRAIT
                || ApplicationCtx.getResources().getConfiguration().isLayoutSizeAtLeast(android.content.res.Configuration.SCREENLAYOUT_SIZE_XLARGE);

        return bIssEnough  ;
    }

    public static String getPriceInfo(CommonStructure.MyMediaList data)
    {
        String s = null;

        // Returns the price of the first pricing entry whose code matches the item's pricing code,
        // as Double.toString output (2.99 gives "2.99"); it returns null when nothing matches.
        for (PricingTypeList mPricingType : data.mPricingTypeList) {
            if (mPricingType.mPricingTypeCode.equalsIgnoreCase(data.mPricingTypeCode)) {
                s = Double.toString(mPricingType.mPrice);
                break;
            }
        }
        return s;
    }

    public static String transePricingType(String typecode)
    {
        String priceType = null;

        // Odd purchase codes "01", "03" and "05" map to "03"; even codes "02", "04" and "06" map
        // to "04"; any other code gives null.
        if (typecode.equals("01") || typecode.equals("03")
                || typecode.equals("05"))
            priceType = "03";
        else if (typecode.equals("02") || typecode.equals("04")
                || typecode.equals("06"))
            priceType = "04";

        return priceType;
    }

    public static String checkPricingType(Context mContext, String typecode)
    {
        String PricingType = null;

        // Uses the same odd/even grouping as transePricingType, but returns the purchased or rent
        // label. An unknown code gives null, which makes the subtitle and expiry builders return
        // null.
        if (typecode.equals("01") || typecode.equals("03")
                || typecode.equals("05"))
            PricingType = mContext.getResources().getString(R.string.om_purchased);
        else if (typecode.equals("02") || typecode.equals("04")
                || typecode.equals("06"))
            PricingType = mContext.getResources().getString(R.string.purchased_rent);

        return PricingType;
    }

    public static String transeServiceType(String typecode)
    {
        String priceType = null;

        // Same grouping as transePricingType, except that the even codes map to "02" instead of
        // "04".
        if (typecode.equals("01") || typecode.equals("03")
                || typecode.equals("05"))
            priceType = "03";
        else if (typecode.equals("02") || typecode.equals("04")
                || typecode.equals("06"))
            priceType = "02";

        return priceType;
    }

    public static String getProductTitle(PurchaseHistoryItem data) {
        return data.getProductTitle();
    }

    public static int getDownloadStatus(Context mContext, MyMediaList data, ContentStatus pContentSatus)
    {
        int tmpContentSatus = 0;

        // Series title rows get -1 so callers can tell them apart from real download states.
        if (isTVEpisodeTitleItem(data)) {
            return -1;
        }

        // A full download always reports 3, whatever status value was passed in.
        if (pContentSatus.mDownLoadPercent == 100
               ) {
            tmpContentSatus = 3; // Downloaded
        } else if (pContentSatus.mDownloadStatus == 0) {
            // With no live status (0), the state is derived from the server file status: Expired
            // 4, Downloaded 3, Downloading 1, Downloadable 2, and anything else 5. A nonzero live
            // status is returned unchanged.
            if (data.mFileStatus.equalsIgnoreCase("Expired"))
                tmpContentSatus = 4;
            else if (data.mFileStatus.equalsIgnoreCase("Downloaded"))
                tmpContentSatus = 3;
            else
                tmpContentSatus = data.mFileStatus.equalsIgnoreCase("Downloading") ? 1
                        : (data.mFileStatus
                        .equalsIgnoreCase("Downloadable") ? 2 : 5);

        } else {
            tmpContentSatus = pContentSatus.mDownloadStatus;
        }

        return tmpContentSatus;
    }

    public static String getFileStatus(Context mContext, MyMediaList data, ContentStatus pContentSatus)
    {
        String mFileStatus;

        // Normalizes the four known statuses to a fixed spelling regardless of case, so
        // "downloaded" becomes "Downloaded"; any other value is returned as given.
        if (data.mFileStatus.equalsIgnoreCase("Downloaded"))
            mFileStatus = "Downloaded";
        else if (data.mFileStatus.equalsIgnoreCase("Downloading"))
            mFileStatus = "Downloading";
        else if (data.mFileStatus.equalsIgnoreCase("Downloadable"))
            mFileStatus = "Downloadable";
        else if (data.mFileStatus.equalsIgnoreCase("Expired"))
            mFileStatus = "Expired";
        else
            mFileStatus = data.mFileStatus;

        return mFileStatus;
    }


    public static int getDownloadPerStatus(MyMediaList data, ContentStatus pContentSatus)
    {

        int tmpContentSatus;

        // Title rows report -1 instead of a percent, matching getDownloadStatus.
        if (isTVEpisodeTitleItem(data)) {
            return -1;
        }
        tmpContentSatus = pContentSatus.mDownLoadPercent;
        return tmpContentSatus;
    }

    public static boolean getPlayStatus(MyMediaList data, ContentStatus pContentSatus)
    {
        boolean tmpContentSatus;

        // Title rows are never playable here; other rows take the play flag straight from the
        // content status.
        if (isTVEpisodeTitleItem(data)) {
            return false;
        }
        tmpContentSatus = pContentSatus.mPlayStatus;
        return tmpContentSatus;
    }

    public static Calendar getZeroTimeZoneFormat(String Date) {
        Date tempDate = null;
        Calendar DeviceLocalDate;

        // Parses in the device's default zone with the first pattern that matches. If none
        // matches, tempDate stays null and setTime below throws, so the input must fit one of the
        // patterns.
        for (SimpleDateFormat DateFormat : mDataFormatList) {
            try {
                DateFormat.setTimeZone(TimeZone.getDefault());
                tempDate = DateFormat.parse(Date);
            } catch (ParseException e) {
            }

            if (tempDate != null)
                break;
        }

        // The returned calendar is in the device zone and holds the parsed instant; the GMT-zero
        // instance only supplies a fresh calendar to clone.
        DeviceLocalDate = (Calendar) Calendar
                .getInstance(CommonCalendar.getGmtZeroTimeZone())
                .clone();
        DeviceLocalDate.setTimeZone(TimeZone.getDefault());
        DeviceLocalDate.setTime(tempDate);

        return DeviceLocalDate;
    }

    public static Calendar getCurrentTimeZoneFormat(String Date) {

        Date tempDate = null;
        Calendar DeviceLocalDate;

        // Unlike getZeroTimeZoneFormat, this reads the string as UTC and returns a calendar in the
        // GMT-zero zone. It has the same requirement that some pattern must parse the input.
        for (SimpleDateFormat DateFormat : mDataFormatList) {
            try {
                DateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                tempDate = DateFormat.parse(Date);
            } catch (ParseException e) {
            }

            if (tempDate != null)
                break;
        }

        DeviceLocalDate = Calendar
                .getInstance(CommonCalendar.getGmtZeroTimeZone());

        DeviceLocalDate.setTime(tempDate);

        return DeviceLocalDate;
    }

    /**
     *
     * @param data
     * @param pPurchaseType
     * @return Summary String for Purchase Info
     */
    public static String makePriceTypeTitle(PurchaseHistoryItem data, String pPurchaseType)
    {

        // A null label yields null. Otherwise the purchase date is appended in the form the item
        // stores it, e.g. "<label> : <date>".
        if (pPurchaseType == null)
            return null;

        String date = data.getPurchaseDate();

        return pPurchaseType + " : " + date;
    }

    public static String makePriceTypeTitle(Context mContext, MyMediaList data, String pPurchaseType)
    {

        if (pPurchaseType == null)
            return null;

        String date = "";
        // The stored purchase date is read in the device zone and then printed with the device's
        // short date format, in lower case.
        Calendar DeviceLocalDate = getZeroTimeZoneFormat(data.mPurchaseDate);
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(mContext);
        date = dateFormat.format(DeviceLocalDate.getTime()).toLowerCase();

        return pPurchaseType + " : " + date;
    }

    /**
     *
     * @param mExpireDate
     * @return Summary String for Expired Info
     */
    public static String makeExpiredInfo(Context mContext, String mExpireDate)
    {
        String pPurchaseType, ExpireDescription = null;
        String pDueDate = mExpireDate;

        // The label is always the rent string, so the comparison below always succeeds. The result
        // is therefore "<expiration label> : <date> <time>" in the device zone.
        pPurchaseType = mContext.getResources().getString(R.string.purchased_rent);

        if (pPurchaseType == null)
            return null;

        Calendar DeviceLocalDate = getCurrentTimeZoneFormat(pDueDate);

        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(mContext);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(mContext);

        dateFormat.setTimeZone(TimeZone.getDefault());
        timeFormat.setTimeZone(TimeZone.getDefault());

        String date = dateFormat.format(DeviceLocalDate.getTime()).toLowerCase();
        String time = timeFormat.format(DeviceLocalDate.getTime()).toLowerCase();

        ExpireDescription = date + " " + time;

        if (pPurchaseType
                .equals(mContext.getResources().getString(R.string.purchased_rent))) {
            ExpireDescription = mContext .getResources()
                    .getString(R.string.select_paymentmethod_expiration_date_short)
                    + " : " + ExpireDescription;
        }

        return ExpireDescription;

    }

    /**
     *
     * @param MyMdieaData
     * @param pHisdata
     * @param epiData
     * @return Summary String for Expired Info
     */
    public static String makeExpiredInfo(Context mContext,
                                         MyMediaList MyMdieaData,
                                         PurchaseHistoryItem pHisdata, EpisodeItem epiData) {
        String pPurchaseType, ExpireDescription = null;
        String pDueDate = null;

        // The first non-null source is used, checked in the order MyMediaList, purchase history,
        // episode; if all are null, null is returned.
        if (MyMdieaData != null) {
            pPurchaseType = checkPricingType(mContext, MyMdieaData.mPricingTypeCode);
            pDueDate = MyMdieaData.mDueDate;
        } else if (pHisdata != null) {
            pPurchaseType = checkPricingType(mContext, pHisdata);
            // History due dates are first rewritten as "yyyy-MM-dd HH:mm:ss" by convertDataFormat,
            // which puts the current time in place of a date it cannot parse.
            pDueDate = convertDataFormat(pHisdata.getProductDueDate());
        } else if (epiData != null) {
            pPurchaseType = checkPricingType(mContext, epiData);
            pDueDate = epiData.getProductDueDate();
        } else {
            return ExpireDescription;
        }

        // Null means the pricing code was not recognised; an empty result means there is no due
        // date to show.
        if (pPurchaseType == null)
            return null;

        ExpireDescription = "";
        // Checked after the label so that a known type with no due date gives "" rather than null;
        // callers append only non-null results.
        if ((pDueDate == null) || pDueDate.equals(""))
            return ExpireDescription;

        Calendar DeviceLocalDate = getCurrentTimeZoneFormat(pDueDate);

        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(mContext);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(mContext);

        dateFormat.setTimeZone(TimeZone.getDefault());
        timeFormat.setTimeZone(TimeZone.getDefault());

        String date = dateFormat.format(DeviceLocalDate.getTime()).toLowerCase();
        String time = timeFormat.format(DeviceLocalDate.getTime()).toLowerCase();

        ExpireDescription = date + " " + time;

        if (pPurchaseType
                .equals(mContext.getResources().getString(R.string.purchased_rent))) {
            ExpireDescription = mContext.getResources()
                    .getString(R.string.select_paymentmethod_expiration_date_short)
                    + " : " + ExpireDescription;
        }

        return ExpireDescription;

    }

    /**
     *
     * @param data
     * @return Summary String for Purchase Info
     */

    public static String makeSubTitle(Context mContext, PurchaseHistoryItem data)
    {
        String pPurchaseType, mSubTitle = null;
        String pDueDate ;

        pPurchaseType = checkPricingType(mContext, data);
        pDueDate = data.getProductDueDate();

        // A series title row shows a concluded message built with the episode number instead of
        // price and date details.
        if (isTVEpisodeTitleItem(data)) {
            mSubTitle = mContext .getResources()
                    .getString(R.string.purchased_concluded, data.getEpisodeNumber());

        } else {
        mSubTitle = makePriceTypeTitle(data, pPurchaseType);

        if (mSubTitle != null)
        {
            // The expiry part is added only for non-phone layouts, for items that are not outright
            // purchases (service type other than "03") and when a due date exists. Since getUIType
            // is fixed, it is not added here.
            if (!getUIType().equalsIgnoreCase("PhoneType") &&
                    !data.getServiceType().equalsIgnoreCase("03") &&
                    pDueDate != null  && !pDueDate.equals(""))
            {
                String ExpireInfo = makeExpiredInfo(mContext, null, data, null);

                if (ExpireInfo != null)
                {
                    mSubTitle +=  " | " + ExpireInfo;
                }
            }
        } else
            mSubTitle = " ";
        }
        return mSubTitle;
    }

    /**
     *
     * @param data
     * @return Summary String for Purchase Info
     */

    public static String makeSubTitle(Context mContext, EpisodeItem data)
    {
        String pPurchaseType, mSubTitle = null;
        String pDueDate ;

        pPurchaseType = checkPricingType(mContext, data);
        pDueDate = data.getProductDueDate();

        // Built by plain concatenation, so the purchase date appears as stored and the value is
        // never null at this point.
        mSubTitle = pPurchaseType + " : " + data.getPurchaseDate();

        if (mSubTitle != null)
        {
            if (!getUIType().equalsIgnoreCase("PhoneType") &&
                    !data.getServiceType().equalsIgnoreCase("03") &&
                    pDueDate != null  && !pDueDate.equals(""))
            {
                String ExpireInfo = makeExpiredInfo(mContext, null, null, data);

                if (ExpireInfo != null)
                {
                    mSubTitle +=  " | " + ExpireInfo;
                }
            }
        } else
            mSubTitle = " ";
        return mSubTitle;
    }


    /**
     *
     * @param data
     * @return Summary String for Purchase Info
     */

    public static String makeSubTitle(Context mContext, MyMediaList data)
    {
        String pPurchaseType, mSubTitle = null;
        String   ExpireInfo;
        pPurchaseType = checkPricingType(mContext, data.mPricingTypeCode);

        // Title rows show the concluded message formatted with the episode count.
        if (isTVEpisodeTitleItem(data)) {
            mSubTitle = mContext .getResources()
                    .getString(R.string.purchased_concluded, data.mEpisodesCount);

        } else {
            mSubTitle = makePriceTypeTitle(mContext, data, pPurchaseType);
            getPriceInfo(data);
            if (mSubTitle != null) {
                // The expiry part is gated on the non-phone layout and a non-empty due date, and
                // not on service type as in the other overloads.
                if (!getUIType().equalsIgnoreCase("PhoneType")) {
                    if (data.mDueDate != null  && !data.mDueDate.equals(""))
                    {
                        ExpireInfo = makeExpiredInfo(mContext, data, null, null);
                        if (ExpireInfo != null) {
                            mSubTitle += " | " + ExpireInfo;
                        }
                    }
                }
            } else
                mSubTitle = " ";
        }
        return mSubTitle;
    }

    /**
     *
     * @param item
     * @return long result Downloaded file size
     */

    public static long getDownloadedFileSize(Context mContext,
                                              MyContentsItem item) {
        // Only MediaHub and VideoHub items have local files to measure, and title rows return 0.
        // The product id must be numeric or Integer.parseInt throws.
        if (!(item.getmCPName().contains("MediaHub")||item.getmCPName().contains("VideoHub"))
                || isTVEpisodeTitleItem(item)) {
            return 0;
        }

        // A name containing "MediaHub" is checked first, so it goes to the MediaHub utilities even
        // if it also contains "VideoHub".
        return item.getmCPName().contains("MediaHub")?com.samsung.mediahub.ics.common.Utils
                .getDownloadedFileSize(mContext, Integer.parseInt(item.getmProductId()),
                        item.getmProductTitle(), item.getmReqVideoAttrTypeCode())
                        : com.samsung.videohub.common.Utils
                .getDownloadedFileSize(mContext, Integer.parseInt(item.getmProductId()),
                        item.getmProductTitle(), item.getmReqVideoAttrTypeCode());
    }







    public static long getDownloadedFileSize(Context mContext,
                                              String CPName, MyMediaList data) {
        if (isTVEpisodeTitleItem(data)) {
            return 0;
        }

        // No provider filter is applied here: any name without "MediaHub" is measured through the
        // VideoHub utilities.
        return CPName.contains("MediaHub") ? com.samsung.mediahub.ics.common.Utils
                .getDownloadedFileSize(mContext, data.mProductId, data.mProductTitle, data.mReqVideoAttrTypeCode)
                : com.samsung.videohub.common.Utils
                .getDownloadedFileSize(mContext, data.mProductId, data.mProductTitle, data.mReqVideoAttrTypeCode);
    }


    /**
     *
     * @param 	data
     * @return	long result total download file size
     */
    public static long getDownloadedTotalSize(MyMediaList data)
    {
        long ret = 0;

        if(!isTVEpisodeTitleItem(data))
        {
            // The total is the file size of the first format whose type code matches the requested
            // video attribute type. It stays 0 when nothing matches, the list is empty or the row
            // is a series title.
            Iterator<FormatList> iterator = data.mFormatList.iterator();
            FormatList mFormat;

            while (iterator.hasNext()) {
                mFormat = iterator.next();
                if (mFormat.mTypeCode.equalsIgnoreCase(data.mReqVideoAttrTypeCode))
                {
                    ret = mFormat.mFileSize;
                    break;
                }
            }
        }

        return ret;
    }


    public static boolean hasVariousResType(ProductInfo info)
    {
        // True only when there are at least two formats and the pricing code is "01" or "02".
        return info.mProduct.mFormatList.size() > 1
               && (info.mPurchaseData.mPricingTypeCode.equals("01") || info.mPurchaseData.mPricingTypeCode
                    .equals("02"));
    }

    public static boolean isHDContent(ArrayList<FormatList> formatList, String pricingTypeCode) {
        if(!pricingTypeCode.equals("01") && !pricingTypeCode.equals("02"))
            return false;

        // For pricing codes "01" and "02", content counts as HD unless the format list is empty or
        // holds a single "02" entry. For example, [02] gives false, while [01] and [01, 02] give
        // true.
        return !formatList.isEmpty()
                && (formatList.size() != 1 || !formatList.get(0).mTypeCode.equals("02"));
    }

    public static String convertDataFormat(String date)
    {
        // Normalizes any accepted pattern to "yyyy-MM-dd HH:mm:ss". Empty input gives "", and null
        // input throws on equals.
        if (!date.equals("")) {

            Date yosemiteDate = null;

            for (SimpleDateFormat DateFormat : mDataFormatList) {
                try {
                    // Leniency is switched off on the shared formats and stays off for every later
                    // caller, including the expiry and time-zone parsers.
                    DateFormat.setLenient(false);
                    yosemiteDate = DateFormat.parse(date);
                } catch (ParseException e) {
                }

                if (yosemiteDate != null)
                    break;
            }

            SimpleDateFormat DateFormatForVideoHub = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // If no pattern matched, the current time is formatted instead, so an unreadable date
            // is returned as "now".
            if (yosemiteDate == null)
                yosemiteDate = new Date();

            return DateFormatForVideoHub.format(yosemiteDate);
        }
        else
            return "";
    }

    public static String getProductType(int category) {
        String result = "00";
        // Category 100 maps to "00", 101 to "01" and 103 to "02"; any other category, such as 102,
        // falls back to "00".
        switch(category) {
            case 100 :
                result = "00";
                break;
            case 101 :
                result = "01";
                break;
            case 103 :
                result = "02";
                break;
        }
        return result;
    }
    public static boolean isDownloadableCP(String cpName)
    {
        boolean isMediaHubCP = false;

        // Providers whose name contains "MediaHub" or "VideoHub" are downloadable; every other
        // name returns false.
        if (cpName.contains("MediaHub"))
        {
            isMediaHubCP = true;
        }
        else if (cpName.contains("VideoHub"))
        {
            isMediaHubCP = true;
        }

        return isMediaHubCP;
    }

}
