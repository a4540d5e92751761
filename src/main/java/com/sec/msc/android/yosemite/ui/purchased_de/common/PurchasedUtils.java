/*
 * Static helpers that turn purchase metadata strings into display values and checks. Service type
 * codes become purchase or rental labels, and resolution code "02" becomes the HD badge. Server
 * timestamps in "yyyy-MM-dd HH:mm:ss" are read as UTC and shown in the device's locale date
 * format; due dates decide expiry. Byte counts become sized labels, and resolution codes are
 * swapped between two code schemes. Many helpers first check input with isNotValidString and
 * return "", 0 or false for null or blank text; the rest assume non-null arguments.
 */
package com.sec.msc.android.yosemite.ui.purchased_de.common;

import android.content.Context;
import android.util.Slog;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.sec.msc.android.common.log.SLog;
import com.sec.yosemite.phone.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PurchasedUtils {

	private static final String LOG_TAG = PurchasedUtils.class.getSimpleName();

	private static List<SimpleDateFormat> mDataFormatList = new ArrayList<SimpleDateFormat>() {

		private static final long serialVersionUID = 1L;

		{
			add(new SimpleDateFormat("MM/dd/yyyy"));
			add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
			add(new SimpleDateFormat("hh:mm a, MM/dd/yyyy"));
			add(new SimpleDateFormat("HH:mm, MM/dd/yyyy"));
		}
	};

	/**
	 * Private, so the class is used only through its static methods.
	 */
	private PurchasedUtils() {
	}

	public static boolean isSeasonPurchasedContent(String episodeCount) {
		SLog.d(LOG_TAG, "isSeasonPurchasedContent episodeCount :" + episodeCount);
		// Blank gives false; "3" gives true and "1" gives false; non-numeric text throws
		// NumberFormatException.
		return !isNotValidString(episodeCount) && Integer.parseInt(episodeCount) > 1;
	}

	public static int getResolutionTypeResId(String quality) {
		SLog.d(LOG_TAG, "getResolutionTypeResId quality :" + quality);
		return !isNotValidString(quality) && quality.equals("02") ? R.drawable.cpselection_selector_quality_hd : 0;
	}

	// Service types "01" and "03" are purchases; anything else is a rental.
	public static int getPricingTypeResId(String serviceType) {
		SLog.d(LOG_TAG, "getPricingTypeResId serviceType :" + serviceType);
		// Blank gives 0; for example, "03" maps to the purchased label and "02" to the rent label.
		return !isNotValidString(serviceType) ? (serviceType.equalsIgnoreCase("01") || serviceType.equalsIgnoreCase("03") ? R.string.om_purchased
				: R.string.purchased_rent)
				: 0;
	}

	public static boolean isRentedContent(String serviceType) {
		SLog.d(LOG_TAG, "isRentedContent serviceType :" + serviceType);
		// True exactly when getPricingTypeResId would pick the rent label for the same non-blank
		// code; there is no blank check, so null throws.
		return !serviceType.equalsIgnoreCase("01") && !serviceType.equalsIgnoreCase("03");
	}

	public static boolean isContentExpired(String dueDate) {
		boolean expired = false;
		SLog.d(LOG_TAG, "isContentExpired dueDate :" + dueDate);
		// A blank due date counts as not expired.
		if (!isNotValidString(dueDate)) {
			Calendar c1 = Calendar.getInstance();
			Calendar c2 = Calendar.getInstance();
			// If parsing fails, both calendars keep the time they were created, with c1 no later
			// than c2, so the item counts as not expired.
			Date ExpiryDate = convertStringToDate(dueDate);
			if (ExpiryDate != null) {
				c1.setTime(new Date(System.currentTimeMillis()));
				c2.setTime(ExpiryDate);
			}
			Slog.d("PurchasedUtil", "currentTime :" + c1.getTime().toString());
			Slog.d("PurchasedUtil", "Expired Time :" + c2.getTime().toString());
			// The comparison is strict: an item is expired only once the current time passes the
			// due instant.
			if (c1.after(c2)) {
				expired = true;
			}
		}
		return expired;
	}

	public static String getDueDate(String dueDate) {
		SLog.d(LOG_TAG, "getDueDate dueDate :" + dueDate);
		if (isNotValidString(dueDate)) {
			return "";
		}

		// Reads a 12-hour time with an AM/PM marker and rewrites it in 24-hour form, so "02:30 PM"
		// becomes "14:30" with the date part unchanged; a parse failure gives "".
		SimpleDateFormat dateFormatForConvert = new SimpleDateFormat("hh:mm a, MM/dd/yyyy");

		Date convertedDueDate = null;
		try {
			convertedDueDate = dateFormatForConvert.parse(dueDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}

		SimpleDateFormat dateFormatForDisplay = new SimpleDateFormat("HH:mm, MM/dd/yyyy");

		return dateFormatForDisplay.format(convertedDueDate);

	}

	public static Date convertStringToDate(String date) {
		SLog.d(LOG_TAG, "convertStringToDate date :" + date);
		if (isNotValidString(date)) {
			// Blank input yields the current time, not null, so callers end up formatting the
			// present date.
			return new Date();
		}

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Non-lenient parsing rejects out-of-range fields such as month 13 and returns null below,
		// instead of rolling them over.
		format.setLenient(false);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
	
		try {
			return format.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getSeasonContentInfo(Context ctx, String episodeCount) {
		SLog.d(LOG_TAG, "getSeasonContentInfo episodeCount :" + episodeCount);
		// A non-numeric count throws NumberFormatException.
		return isNotValidString(episodeCount) ? "" : ctx.getResources().getString(R.string.purchased_concluded, Integer.parseInt(episodeCount));
	}

	public static String getContentPurchaseStatus(Context ctx, String serviceType, String purchasedDate) {
		SLog.d(LOG_TAG, "getContentPurchaseStatus serviceType :" + serviceType + "purchasedDate :" + purchasedDate);
		// Both arguments must be non-blank, which also keeps getPricingTypeResId from returning 0;
		// the result is the label, " : " and the short date.
		return isNotValidString(serviceType, purchasedDate) ? ""
				: ctx.getResources().getString(getPricingTypeResId(serviceType)) + " : "
						+ getDateString(ctx, purchasedDate, true);
	}
	
	public static String getContentPrice(String priceCurrencyUnit, String price) {
		SLog.d(LOG_TAG, "getContentPrice priceCurrencyUnit :" + priceCurrencyUnit + "price :" + price);
		// Joins unit and price with one space, or returns "" if either is blank.
		return isNotValidString(priceCurrencyUnit, price) ? "" : priceCurrencyUnit + " " + price;
	}

	public static String getContentExpiredDate(Context ctx, String dueDate) {
		SLog.d(LOG_TAG, "getContentExpiredDate dueDate :" + dueDate);
		// Uses the long form: the date followed by the time.
		return isNotValidString(dueDate) ? "" : ctx.getResources().getString(R.string.select_paymentmethod_expiration_date_short)
				+ " : " + getDateString(ctx, dueDate, false);
	}
	
	public static String getDateString(Context ctx, String date, boolean isShortType) {
		SLog.d(LOG_TAG, "getDateString date :" + date + "isShortType :" + isShortType);
		
		Date convertedDate = convertStringToDate(date);
		// Only a parse failure reaches this, since blank input was already turned into the current
		// time.
		if (convertedDate == null) {
			return "";
		}
		
		DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(ctx);
		// The UTC instant is shown in the device's time zone, so the displayed day can differ from
		// the server's.
		dateFormat.setTimeZone(TimeZone.getDefault());

		String dateString = dateFormat.format(convertedDate.getTime()).toLowerCase();

		// The long form appends the locale's time pattern, also lowercased.
		if (!isShortType) {
			DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(ctx);
			dateFormat.setTimeZone(TimeZone.getDefault());

			String timeString = timeFormat.format(convertedDate.getTime()).toLowerCase();
			return dateString + " " + timeString;
		}
		
		return dateString;
	}

	/**
	 * True if any argument is null or only whitespace; with no arguments the loop does not run and
	 * the result is false.
	 */
	public static boolean isNotValidString(String... params) {
		for (String param : params) {
			if (param == null || param.trim().isEmpty()) {
				return true;
			}
		}

		return false;
	}

	public static boolean hasVariousResType(ArrayList<CommonStructure.FormatList> formatList, String pricingTypeCode) {
		// True for more than one format under pricing codes "01" or "02"; null arguments throw.
		return formatList.size() > 1 && (pricingTypeCode.equals("01") || pricingTypeCode.equals("02"));
	}

	public static boolean isHDContent(ArrayList<CommonStructure.FormatList> formatList, String pricingTypeCode) {
		if (pricingTypeCode.equals("01") || pricingTypeCode.equals("02")) {
			// Under those codes, one format with type code "01" gives true, a single "02" format
			// gives false, and two or more formats give true.
			return !formatList.isEmpty() && !(formatList.size() == 1 && formatList.get(0).mTypeCode.equals("02"));
		}

		return false;
	}

	public static boolean isDownloadableCP(String cpName) {
		// A plain substring match, so case matters.
		return cpName.contains("MediaHub") || cpName.contains("VideoHub");
	}

	public static String makeTotalSize(long total, long current, int progress) {
		String totalSizeTxt;
		// An unknown total falls back to the percentage; when nothing has been received yet, "0
		// KB" is shown against the total.
		if (total == 0) {
			totalSizeTxt = progress + " %";
		} else if (current == 0) {
			totalSizeTxt = "0 KB / " + byteconvertor(total);
		} else {
			totalSizeTxt = byteconvertor(current) + " / " + byteconvertor(total);
		}

		return totalSizeTxt;
	}

	public static String byteconvertor(long total) {
		Long bytes = total;
		String[] s = { "byte", "KB", "MB", "GB", "TB", "PB" };
		// exponent is floor(log base 1024 of bytes): 1536 gives 1, so 1536 / 1024 = 1.5 formats as
		// "1.5 KB", and 500 gives "500 byte".
		int exponent = (int) Math.floor(Math.log(bytes) / Math.log(1024));
		int unitIndex = exponent;
		DecimalFormat format = new DecimalFormat(".##");
		String str = format.format(bytes / Math.pow(1024, Math.floor(exponent)));
		// An index outside the six units lands in the catch and yields "". This happens for 0
		// bytes, where the log is negative infinity, and for sizes of 1024 PB and above.
		try {
			str = str + " " + s[unitIndex];
		} catch (Exception err) {
			str = "";
		}

		return str;
	}
	
	public static String transferResFromYMtoMH(String resType) {
		// Swaps "01" and "02"; other codes pass through unchanged. transferResFromMHtoYM applies
		// the same swap.
		if (resType.equals("02")) {
			resType = "01";
		} else if (resType.equals("01")) {
			resType = "02";
		}

		return resType;
	}
	
	public static String transferResFromMHtoYM(String resType) {
		if (resType.equals("01")) {
			resType = "02";
		} else if (resType.equals("02")) {
			resType = "01";
		}

		return resType;
	}
	
	public static String transferProductTypeFromMHtoYM(String productType){
		// "01" in any case becomes "02"; every other value becomes "01".
		return productType.equalsIgnoreCase("01")?"02":"01";
	}
	
	// Replaces the first and third words after the season title with localized "season" and "episode" labels.
	public static String parseSeasonAndEpisodeTitle(Context ctx, String title, String seasonTitle) {
		// An empty seasonTitle returns the title unchanged.
		if (!seasonTitle.equals("")) {
			StringBuilder builder = new StringBuilder(title);
			// seasonTitle must occur in title, because indexOf returns -1 otherwise and substring
			// then throws.
			int seasonInfoIndex = builder.indexOf(seasonTitle);
			String[] tempSeasonInfoArray = builder.substring(seasonInfoIndex).split(" ");
			builder.delete(seasonInfoIndex, builder.length());

			// For "Show Season 2 Episode 5" with seasonTitle "Season", the tail splits into
			// Season, 2, Episode, 5. Words 0 and 2 become the localized labels, giving "Show " +
			// season label + " 2 " + episode label + " 5 ", with a trailing space.
			for (int index = 0, size = tempSeasonInfoArray.length; index < size; index++) {
				if (index == 0) {
					builder.append(ctx.getResources().getString(R.string.detailview_oepisodes_season));
				} else if (index == 2) {
					builder.append(ctx.getResources().getString(R.string.detailview_episode));
				} else {
					builder.append(tempSeasonInfoArray[index]);
				}

				builder.append(" ");
			}
			
			title = builder.toString();
		}

		return title;
	}

	public static String parseEpisodeTitle(Context ctx, String title, String episodeNumber) {
		// Puts the localized episode label and the number before the title.
		return ctx.getResources().getString(R.string.detailview_episode) + " " + episodeNumber + " " + title;
	}
}
