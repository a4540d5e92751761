/*
 * Static helpers that attach hover popups to views through PALWrapper; each does nothing when the
 * context or view is null or the device lacks the hovering feature. For popup type 3 a listener
 * builds the content when the popup requests it. That content is either a short list of a store's
 * items drawn by CategoryDetailAdapter or a single detail card. The other helpers only set types 1
 * and 2, and the tooltip also stores its text as the view's content description. Both rich popups
 * share the same offset, gravity and toast animation.
 */
package com.samsung.mediahub.ics.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HoverPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.mediahub.ics.PALWrapper;
import com.samsung.mediahub.ics.R;

import java.util.ArrayList;

public class HoveringUtils {
	
	public static boolean isSupportHovering(Context context)
	{
		// Checks the hovering system feature by name; every show method returns early when it is
		// absent.
		return context.getPackageManager().hasSystemFeature("com.sec.feature.hovering_ui");
	}
	
	public static void showCategoryDetail(final Context context, View view, String productAllListMapKey)
	{
		// The store is looked up by key before the null checks, and a missing store or content
		// list means no popup is set up.
		final CommonStructure.StoreList store = ProductAllListMap.getProductAllList(productAllListMapKey);
		if (context == null || view == null || store == null || store.mContentsList == null)
			return;
		
		if (!HoveringUtils.isSupportHovering(context)) {
            return; //ignore
        }
		
		// show at most the first three items
		int listcount = 3;
		// A store with two items shows two; one with ten shows three.
		if (3 > store.mContentsList.size()) {
			listcount = store.mContentsList.size();
		}
		
		// Copied into a separate final list so the listener, which runs later, uses the items
		// chosen here.
		final ArrayList<CommonStructure.ContentsList> contentsList = new ArrayList<CommonStructure.ContentsList>();
		
		int index = 0;
		for (index = 0; index < listcount; index++) {
			contentsList.add(store.mContentsList.get(index));
		}
		
		PALWrapper.setHoverPopupType(view, 3);
		// Builds a new adapter and ListView each time the popup asks for its content.
		PALWrapper.getHoverPopupWindow(view).setHoverPopupListener(new HoverPopupWindow.HoverPopupListener() {

			public boolean onSetContentView(View hostView, HoverPopupWindow hpw) {
				CategoryDetailAdapter categoryDetailAdapter = new CategoryDetailAdapter(context, contentsList);
				ListView categoryListView = new ListView(context);
				categoryListView.setAdapter(categoryDetailAdapter);

				hpw.setContent(categoryListView);
				return true;
			}
		});
		
		PALWrapper.getHoverPopupWindow(view).setPopupPosOffset(0, -10);
		
		PALWrapper.getHoverPopupWindow(view).setPopupGravity(20561);
		
		// set enter and exit animation
		PALWrapper.getHoverPopupWindow(view).setAnimationStyle(android.R.style.Animation_Toast);
	}
	
	/**
	 * Adapter for the category popup's list; it reads the given list directly and shows each
	 * item's title and genre in one row layout.
	 */
	static public class CategoryDetailAdapter extends BaseAdapter
	{
		private Context mContext;
		private LayoutInflater mInflater; 
		ArrayList<CommonStructure.ContentsList> mItems;
		
		public CategoryDetailAdapter(Context context, ArrayList<CommonStructure.ContentsList> contentsList)
		{
			mContext = context;
			mItems = contentsList;
			
			mInflater = LayoutInflater.from(mContext);
		}
		
		public int getCount() {
			return mItems.size();
		}

		public Object getItem(int group) {
			return mItems.get(group);
		}

		/**
		 * Every row reports id 0.
		 */
		public long getItemId(int group) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			
			// Rows are inflated once and their TextViews cached in a ViewHolder tag, so recycled
			// views only get new text.
			if (convertView == null) {
		        convertView = mInflater.inflate(R.layout.hovering_category_detail_info_row, null);	         

		        holder = new ViewHolder();
		        holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_hovering_title);
		        holder.tvGenre = (TextView) convertView.findViewById(R.id.tv_hovering_genre);

		        convertView.setTag(holder);

		    } else {
		        holder = (ViewHolder) convertView.getTag();
		    }

			holder.tvTitle.setText(mItems.get(position).mProductTitle);
			holder.tvGenre.setText(mItems.get(position).mGenre);
			return convertView;
		}
		
		class ViewHolder
		{
			TextView tvTitle;
			TextView tvGenre;
		}
	}
	
	/**
	 * Each nullable detail hides its row when null and otherwise shows its localized label, a
	 * colon and the value, such as the genre label followed by " : Drama". The title is always
	 * set, even when null.
	 */
	public static void showContetsDetail(final Context context, View view, final String title, final String genre, final String released, final String audio, final String subtitles)
	{
		if (context == null || view == null)
			return;

		if (!HoveringUtils.isSupportHovering(context)) {
			return; // ignore
		}

		PALWrapper.setHoverPopupType(view, 3);
		PALWrapper.getHoverPopupWindow(view).setHoverPopupListener(new HoverPopupWindow.HoverPopupListener() {

			public boolean onSetContentView(View hostView, HoverPopupWindow hpw) {
				// Inflated with the host view's context, while the label strings come from the
				// passed context.
				View contetsDetailView = LayoutInflater.from(hostView.getContext()).inflate(R.layout.hovering_contents_detail_info, null);
				TextView tvTitle = (TextView) contetsDetailView.findViewById(R.id.tv_hovering_title);
				tvTitle.setText(title);
				
				TextView tvGenre = (TextView) contetsDetailView.findViewById(R.id.tv_hovering_genre);
				if (genre == null) {
					tvGenre.setVisibility(View.GONE);
				} else {
					tvGenre.setText(context.getText(R.string.genre) + " : " + genre);
				}
				
				TextView tvReleased = (TextView) contetsDetailView.findViewById(R.id.tv_hovering_released);
				if (released == null) {
					tvReleased.setVisibility(View.GONE);
				} else {
					tvReleased.setText(context.getText(R.string.released) + " : " + released);
				}

				TextView tvAudio = (TextView) contetsDetailView.findViewById(R.id.tv_hovering_audio);
				if (audio == null) {
					tvAudio.setVisibility(View.GONE);
				} else {
					tvAudio.setText(context.getText(R.string.audio) + " : " + audio);
				}

				TextView tvSubtitles = (TextView) contetsDetailView.findViewById(R.id.tv_hovering_subtitles);
				if (subtitles == null) {
					tvSubtitles.setVisibility(View.GONE);
				} else {
					tvSubtitles.setText(context.getText(R.string.subtitles) + " : " + subtitles);
				}
				hpw.setContent(contetsDetailView);
				return true;
			}
		});
		
		PALWrapper.getHoverPopupWindow(view).setPopupPosOffset(0, -10);

		PALWrapper.getHoverPopupWindow(view).setPopupGravity(20561);

		// set enter and exit animation
		PALWrapper.getHoverPopupWindow(view).setAnimationStyle(android.R.style.Animation_Toast);
	}
	
	/**
	 * Sets type 1 and stores the description as the view's content description; nothing else is
	 * configured.
	 */
	static public void showToolTip(Context context, View view, String Description)
	{
		if (context == null || view == null)
			return;

		if (!HoveringUtils.isSupportHovering(context)) {
			return; // ignore
		}

		PALWrapper.setHoverPopupType(view, 1);
		view.setContentDescription(Description);
		
	}
	
	/**
	 * Only sets type 2; no listener or layout options are applied.
	 */
	static public void showDefaultPopup(Context context, View view)
	{
		if (context == null || view == null)
			return;

		if (!HoveringUtils.isSupportHovering(context)) {
			return; // ignore
		}

		PALWrapper.setHoverPopupType(view, 2);
		
	}
	
}
