/*
 * Binds one favorite entry to a list row. drawItemView picks the image views by product type and
 * copies the entity's fields into a fresh ListViewHolder stored as the row's tag. It then loads
 * the image through the hosting activity and builds a single detail line from an ordered
 * label-to-value map. Types "01", "02" and "03" are read as FavoriteProduct and type "04" as
 * FavoriteChannelProduct; any other type is logged and left unbound. The two private converters
 * turn a minute count and a dash-separated date into display text, returning an empty string when
 * parsing fails.
 */
package com.sec.msc.android.yosemite.ui.favorite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.FavoriteChannelProduct;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.FavoriteEntity;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.FavoriteProduct;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.yosemite.phone.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Favorite detail list adapter. It displays each item's image and detail information.
 * 
 */
class FavoriteDetailListAdapter extends BaseFavoriteDetailAdapter {

	private static final String LOG_TAG = FavoriteDetailListAdapter.class.getSimpleName();

	/**
	 * Passes everything to the base adapter; dataList, mContext, mIsRemoveMenu and deleteCount
	 * used below are inherited from it.
	 */
	public FavoriteDetailListAdapter(Context ctx, int layoutId, List<FavoriteEntity> dataList, boolean isLastData) {
		super(ctx, layoutId, dataList, isLastData);
	}

	/**
	 * Adds the row's views and type-specific text to the base holder; the string fields are filled
	 * only for the types that carry them, so the rest stay null.
	 */
	class ListViewHolder extends ViewHolder {
		WebImageView list_Image;
		ImageView list_Default_Image;
		FrameLayout list_Image_Layout;
		TextView data_text;
		TextView title_text;
		ImageView newIconImageView;
		String airDate;
		String broadcastingTime;
		String duration;
		String releasedYear;
		String castPeople;
	}

	@Override
	protected void drawItemView(int position, View returnView, ViewGroup parent) {
		// A new holder is built on every call and every view is looked up again, so the tag set
		// below always matches the current position.
		ListViewHolder holder = new ListViewHolder();

		// The row height comes from a dimension resource, truncated to whole pixels.
		int layoutHeight = (int) mContext.getResources().getDimension(R.dimen.favorite_list_height);
		returnView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight));

		// The TV-show image views are the default; type "02" replaces all three references with
		// the movie views and its own placeholder drawable.
		holder.list_Image_Layout = (FrameLayout) returnView.findViewById(R.id.favorite_list_imageview_tvshows_layout);
		holder.list_Default_Image = (ImageView) returnView.findViewById(R.id.favorite_list_detault_imageview_tvshows);
		holder.list_Image = (WebImageView) returnView.findViewById(R.id.favorite_list_imageview_tvshows);

		if (dataList.get(position).getProductType().equals("02")) {
			holder.list_Image_Layout = (FrameLayout) returnView.findViewById(R.id.favorite_list_imageview_movies_layout);
			holder.list_Default_Image = (ImageView) returnView.findViewById(R.id.favorite_list_detault_imageview_movies);
			holder.list_Image = (WebImageView) returnView.findViewById(R.id.favorite_list_imageview_movies);
			holder.list_Default_Image.setImageResource(R.drawable.tw_noitem_movie);
		}

		// Only the chosen image layout is made visible; the other keeps the visibility its layout
		// defines.
		holder.list_Image_Layout.setVisibility(View.VISIBLE);

		holder.title_text = (TextView) returnView.findViewById(R.id.favorite_list_textview_title);
		holder.data_text = (TextView) returnView.findViewById(R.id.favorite_list_textview_detail);
		holder.deleteCheckbox = (CheckBox) returnView.findViewById(R.id.favorite_list_checkbox);
		holder.newIconImageView = (ImageView) returnView.findViewById(R.id.favorite_list_new_icon);

		// The tag is set before the type check, so a row with an unknown type still carries a
		// holder whose fields stay unset.
		returnView.setTag(holder);

		if (dataList.get(position).getProductType().equals("01") || dataList.get(position).getProductType().equals("02")) {

			FavoriteProduct item = (FavoriteProduct) dataList.get(position);
			holder.imageUrl = item.getProductImageUrl();
			holder.title = item.getProductTitle();
			holder.productType = item.getProductType();
			holder.productId = item.getProductId();
			holder.releasedYear = item.getReleasedYear();
			holder.duration = item.getDuration();
			holder.castPeople = item.getCastPeople();
			holder.favoritePath = item.getPath();
			// Only an exact "Y" shows the new icon; null or any other value leaves it as the
			// layout defines.
			if ("Y".equals(item.getNewEpisodeExistYn())) {
				holder.newIconImageView.setVisibility(View.VISIBLE);
			}
		} else if (dataList.get(position).getProductType().equals("03")) {

			FavoriteProduct item = (FavoriteProduct) dataList.get(position);
			holder.imageUrl = item.getProductImageUrl();
			holder.title = item.getProductTitle();
			holder.productType = item.getProductType();
			holder.productId = item.getProductId();
			holder.airDate = item.getAirDate();
			holder.broadcastingTime = item.getBroadcastingTime();
			holder.duration = item.getDuration();
			holder.favoritePath = item.getPath();
		} else if (dataList.get(position).getProductType().equals("04")) {
			FavoriteChannelProduct channelItem = (FavoriteChannelProduct) dataList.get(position);
			holder.imageUrl = channelItem.getChannelLogoImageUrl();
			holder.title = channelItem.getChannelName();
			// The type is written as a literal rather than read from the entity; the checks
			// further down compare against "04" to hide the detail line.
			holder.productType = "04";
			holder.productId = channelItem.getSourceId();
			holder.favoritePath = channelItem.getPath();
			holder.list_Default_Image.setImageResource(R.drawable.tw_noitem_channels);
		} else {
			// Returning here skips the image, title, checkbox and detail text for this row.
			SLog.e(LOG_TAG, "invalid procuct type");
			return;
		}
		holder.list_Image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Sets the URL, then hands the web image and its placeholder to the hosting activity;
		// mContext must be a YosemiteActivity or the cast throws.
		holder.list_Image.setImageSrc(holder.imageUrl);

		((YosemiteActivity) mContext).dispatchWebImageView(holder.list_Image, holder.list_Default_Image);

		if (holder.title != null) {
			holder.title_text.setText(holder.title);
		}

		// In remove mode the new icon is hidden and the checkbox is shown; while deleteCount is
		// zero every box is drawn unchecked, whatever the entity's isChecked returns.
		if (mIsRemoveMenu) {
			holder.newIconImageView.setVisibility(View.GONE);
			holder.deleteCheckbox.setVisibility(View.VISIBLE);
			holder.deleteCheckbox.setChecked(deleteCount.get() == 0 ? false : dataList.get(position).isChecked());
		} else {
			holder.deleteCheckbox.setVisibility(View.GONE);
		}

		// Channel rows (type "04") get no detail line; all other rows build one.
		if (!holder.productType.equals("04")) {
			holder.data_text.setVisibility(View.VISIBLE);
			String detail_Data = "";
			// CHECKSTYLE:OFF
			LinkedHashMap<String, String> detailDataMap = new LinkedHashMap<String, String>();

			// The LinkedHashMap keeps insertion order, so the output reads date, then running
			// time, then cast. The release year keeps only its first four characters; shorter
			// values become empty and are dropped later.
			if (!holder.productType.equals("03")) {
				detailDataMap.put(mContext.getResources().getString(R.string.common_attribute_release_date) + ": ",
						holder.releasedYear.length() >= 4 ? holder.releasedYear.substring(0, 4) : "");
			} else {
				detailDataMap.put(mContext.getResources().getString(R.string.common_attribute_air_date) + ": ", airDateConverter(holder.airDate));
			}

			// A missing, empty or "0" duration adds no running-time entry at all.
			if (holder.duration != null && !holder.duration.equals("") && !holder.duration.equals("0")) {
				detailDataMap.put(mContext.getResources().getString(R.string.common_attribute_running_time) + ": ", convertDuration(holder.duration));
			}

			detailDataMap.put(mContext.getResources().getString(R.string.common_title_cast_and_crew) + ": ", holder.castPeople);
			// CHECKSTYLE:ON

			Iterator<String> dataIter = detailDataMap.keySet().iterator();

			// Null or empty values are skipped. The first kept entry is written bare and each
			// later one is prefixed with " | ", giving "<date label>: X | <cast label>: Y" when
			// the running time was left out.
			while (dataIter.hasNext()) {
				String detailDataKey = dataIter.next();

				if (detailDataMap.get(detailDataKey) == null || detailDataMap.get(detailDataKey).equals("")) {
					continue;
				} else {
					if (detail_Data.length() == 0) {
						detail_Data += detailDataKey + detailDataMap.get(detailDataKey);
					} else {
						detail_Data += " | " + detailDataKey + detailDataMap.get(detailDataKey);
					}
				}
			}
			holder.data_text.setText(detail_Data);
		} else {
			holder.data_text.setVisibility(View.GONE);
		}

	}

	/**
	 * Reads the text as whole minutes and formats it as HH:mm:ss through a lenient calendar, where
	 * minutes past 59 roll into hours: "90" gives 01:30:00. Null or non-numeric input yields an
	 * empty string.
	 */
	private String convertDuration(String duration) {
		String retStr = "";
		int durationInt = 0;

		if (duration == null) {
			return "";
		} else {
			try {
				durationInt = Integer.parseInt(duration);
				Calendar calendar = new GregorianCalendar(0, 0, 0, 0, durationInt);
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
				retStr = sdf.format(calendar.getTime());
			} catch (NumberFormatException e) {
				e.printStackTrace();
				retStr = "";
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				retStr = "";
			}
		}
		return retStr;
	}

	/**
	 * Expects exactly three dash-separated numeric parts in year-month-day order and formats them
	 * as a short weekday, month and day. A wrong part count or a non-numeric part gives an empty
	 * string.
	 */
	private String airDateConverter(String airDate) {
		String retStr = "";

		if (airDate == null) {
			return "";
		} else {
			String[] airDateArray = airDate.split("-");

			if (airDateArray.length != 3) {
				return "";
			}

			int yearInt = 0;
			int dateInt = 0;
			int monthInt = 0;

			try {
				yearInt = Integer.parseInt(airDateArray[0]);
				dateInt = Integer.parseInt(airDateArray[2]);
				monthInt = Integer.parseInt(airDateArray[1]);

				// Calendar months are zero-based, hence monthInt - 1; the default lenient calendar
				// rolls an out-of-range day or month over instead of rejecting it.
				Calendar calendar = new GregorianCalendar(yearInt, monthInt - 1, dateInt, 0, 0);
				Date date = calendar.getTime();
				SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd");
				retStr = sdf.format(date);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				retStr = "";
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				retStr = "";
			}
		}
		return retStr;
	}
}
