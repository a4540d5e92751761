/*
 * Backs a reorderable, checkable genre list shown in an edit popup. setArrayList takes a committed
 * list of GenreLeftMenuItem and builds a parallel list of GenreLeftMenuView rows, which check
 * toggles and drag moves change until a save method copies them back in their new order. getView
 * inflates or reuses a row, and bindRow fills it with a label and icon looked up from the genre
 * id. Each toggle tells the ApplyButtonListener whether any row is still checked, so that listener
 * must be registered before setChecked runs.
 */
package com.sec.msc.android.yosemite.ui.common.genreedit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.ui.product.GenreLeftMenuItem;
import com.sec.msc.android.yosemite.ui.product.GenreLeftMenuView;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;

/**
 * 
 * CommonGenreEditPopupAdapter.java
 * Genre edit popup adapter class.
 * 
 */

public class CommonGenreEditPopupAdapter extends BaseAdapter {
	public static final String TAG = "CommonGenreEditPopupAdapter";
	private Context mContext;
	int mItemLayout;
	private ArrayList<GenreLeftMenuItem> mLeftMenuItem = new ArrayList<GenreLeftMenuItem>();
	/**
	 * Working copy: setChecked toggles it, onDrop reorders it and bindRow renders from it.
	 * Edits reach the committed list only through saveCheckPosition or saveChangeItem.
	 */
	private ArrayList<GenreLeftMenuView> mLeftMenuView = new ArrayList<GenreLeftMenuView>();
	private GenreLeftMenuItem mGenreLeftMenuItem;
	/**
	 * Static, so this fallback position is shared by every adapter instance; getPosition returns
	 * it only when no working row is flagged selected.
	 */
	private static int mSelectedItemPosition = 0;
	LayoutInflater mLayoutInflater;

	/**
	 * The row_layout must contain the icon, text and checkbox ids that getView looks up.
	 */
	public CommonGenreEditPopupAdapter(Context context, int row_layout) {
		mContext = context;
		mItemLayout = row_layout;
		mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public interface ApplyButtonListener {
		public void setApplyButtonEnable(boolean enabled);
	}

	/**
	 * Flips the check state of the working row at position, then reports to the listener. For
	 * example, with rows [checked, unchecked], toggling position 0 makes isAllItemUnchecked return
	 * true and the apply button is disabled. The listener is used without a null check, so
	 * setApplyButtonListener must be called first.
	 */
	public void setChecked(int position) {
		if (mLeftMenuView != null) {
			GenreLeftMenuView mLeftMenu = mLeftMenuView.get(position);
			boolean checked = mLeftMenu.getIsChecked();
			mLeftMenu.setIsChecked(!checked);
		}

		mApplyButtonListener.setApplyButtonEnable(!isAllItemUnchecked());
	}

	/**
	 * Also returns true for an empty working list, because the loop never runs.
	 */
	private boolean isAllItemUnchecked() {
		for (GenreLeftMenuView leftMenu : mLeftMenuView) {
			if (leftMenu.getIsChecked())
				return false;
		}
		return true;
	}

	private ApplyButtonListener mApplyButtonListener;

	public void setApplyButtonListener(ApplyButtonListener applyButtonListener) {
		mApplyButtonListener = applyButtonListener;
	}

	/**
	 * Keeps a reference to the caller's list rather than a copy, and rebuilds the working rows
	 * field by field from it. A null or empty list returns before the clear, so the previous
	 * working rows stay in place while getCount follows the new list.
	 */
	public void setArrayList(ArrayList<GenreLeftMenuItem> data) {
		this.mLeftMenuItem = data;

		if (mLeftMenuItem == null || mLeftMenuItem.size() == 0) {
			return;
		}

		mLeftMenuView.clear();
		for (int i = 0; i < mLeftMenuItem.size(); i++) {
			mGenreLeftMenuItem = mLeftMenuItem.get(i);
			GenreLeftMenuView listView = new GenreLeftMenuView(mGenreLeftMenuItem.getGenreId(),
					mGenreLeftMenuItem.getGenreName(), mGenreLeftMenuItem.getGenreImageResId(),
					mGenreLeftMenuItem.getIsChecked(), mGenreLeftMenuItem.getIsSelected());
			mLeftMenuView.add(listView);
		}

	}

	public ArrayList<GenreLeftMenuItem> getData() {
		return mLeftMenuItem;
	}

	/**
	 * Scans the working rows for the first one flagged selected and returns its index; for
	 * example, rows [A, B selected, C] give 1. With none selected it returns the value last passed
	 * to setSelected, or 0 if setSelected was never called.
	 */
	public int getPosition() {
		int pos = mSelectedItemPosition;
		for (int i = 0; i < mLeftMenuView.size(); i++) {
			GenreLeftMenuView mLeftMenu = mLeftMenuView.get(i);
			if (mLeftMenu.getIsSelected()) {
				pos = i;
				break;
			}
		}
		return pos;
	}

	public void setSelected(int position) {
		mSelectedItemPosition = position;
	}

	/**
	 * Clears and refills the list that was given to setArrayList in place, so whoever holds that
	 * list sees the new order and check states. The old GenreLeftMenuItem objects are replaced
	 * with new ones built from the working rows.
	 */
	public void saveCheckPosition() {
		mLeftMenuItem.clear();
		for (int i = 0; i < mLeftMenuView.size(); i++) {
			GenreLeftMenuItem listView = new GenreLeftMenuItem(mLeftMenuView.get(i).getGenreId(), mLeftMenuView
					.get(i).getGenreName(), mLeftMenuView.get(i).getGenreImageResId(), mLeftMenuView.get(i)
					.getIsChecked(), mLeftMenuView.get(i).getIsSelected());
			mLeftMenuItem.add(listView);
		}

	}

	/**
	 * Does the same write-back as saveCheckPosition and also returns the committed list.
	 */
	public ArrayList<GenreLeftMenuItem> saveChangeItem() {

		mLeftMenuItem.clear();
		for (int i = 0; i < mLeftMenuView.size(); i++) {
			GenreLeftMenuItem listView = new GenreLeftMenuItem(mLeftMenuView.get(i).getGenreId(), mLeftMenuView
					.get(i).getGenreName(), mLeftMenuView.get(i).getGenreImageResId(), mLeftMenuView.get(i)
					.getIsChecked(), mLeftMenuView.get(i).getIsSelected());
			mLeftMenuItem.add(listView);
		}

		return mLeftMenuItem;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getCount() {
		// Counts the committed list, not the working rows. Both have the same length after
		// setArrayList receives a non-empty list, because drops and toggles never add or remove
		// rows.
		return mLeftMenuItem.size();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getItem(int position) {
		// Reads the committed list, so before a save the item at a position can differ from the
		// row drawn there after a drop.
		return mLeftMenuItem.get(position);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows a row's place rather than its genre.
		return position;
	}

	/**
	 * Cached in each row's tag so a reused row skips the findViewById lookups.
	 */
	class ListViewHolder {
		ImageView mMenuIcon;
		TextView mTextGenre;
		CheckBox mCheckbox;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only a fresh row is inflated and given a holder; a recycled convertView already carries
		// its holder from an earlier pass.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(mItemLayout, parent, false);
			ListViewHolder holder = new ListViewHolder();
			holder.mMenuIcon = (ImageView) convertView.findViewById(R.id.genre_edit_list_icon);
			holder.mTextGenre = (TextView) convertView.findViewById(R.id.genre_list_text);
			holder.mCheckbox = (CheckBox) convertView.findViewById(R.id.genre_edit_list_chcekbox);
			convertView.setTag(holder);
		}
		bindRow(convertView, position);

		return convertView;

	}

	/**
	 * Expects a view whose tag is a ListViewHolder, as set in getView. The label and icon come
	 * from the genre id lookups, not from the name stored in the row.
	 */
	public void bindRow(View view, int pos) {
		ListViewHolder viewHolder = (ListViewHolder) view.getTag();
		GenreLeftMenuView genreMenuView = mLeftMenuView.get(pos);

		ImageView programImage = viewHolder.mMenuIcon;
		TextView category = viewHolder.mTextGenre;
		CheckBox checkbox = viewHolder.mCheckbox;

		category.setText(mContext.getResources().getString(getGenreString(genreMenuView.getGenreId())));
		// The checkbox is made non-clickable and non-focusable so touches reach the list row; the
		// checkbox only mirrors the working row's state.
		checkbox.setClickable(false);
		checkbox.setFocusable(false);
		checkbox.setChecked(mLeftMenuView.get(pos).getIsChecked());

		programImage.setImageDrawable(mContext.getResources().getDrawable(
				getGenreDrawableId(genreMenuView.getGenreId())));

		programImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		view.requestLayout();
	}

	/**
	 * Moves one working row, where to is an index into the list after the removal. For rows [A, B,
	 * C, D], onDrop(0, 2) first removes A to give [B, C, D], then inserts it at 2 to give [B, C,
	 * A, D].
	 */
	public void onDrop(int from, int to) {
		GenreLeftMenuView temp = mLeftMenuView.get(from);
		mLeftMenuView.remove(from);
		mLeftMenuView.add(to, temp);
	}

	/*
	 * get drawable for the each genre
	 */
	public int getGenreDrawableId(String genreid) {
		// Starts from the others icon, so a null or unmatched id keeps that default.
		int drawable = R.drawable.genre_icon_14_others;
		if ("C001".equals(genreid)) {
			drawable = R.drawable.genre_icon_01_action_adventure;
		} else if ("C002".equals(genreid)) {
			drawable = R.drawable.genre_icon_02_animated;
		} else if ("C103".equals(genreid)) {
			drawable = R.drawable.genre_icon_03_business;
		} else if ("C003".equals(genreid)) {
			drawable = R.drawable.genre_icon_04_comedy;
		} else if ("C004".equals(genreid)) {
			drawable = R.drawable.genre_icon_05_documentary;
		} else if ("C005".equals(genreid)) {
			drawable = R.drawable.genre_icon_06_drama;
		} else if ("C107".equals(genreid)) {
			drawable = R.drawable.genre_icon_07_educational;
		} else if ("C108".equals(genreid)) {
			drawable = R.drawable.genre_icon_08_entertainment;
		} else if ("C109".equals(genreid)) {
			drawable = R.drawable.genre_icon_09_health_travel;
		} else if ("C006".equals(genreid)) {
			drawable = R.drawable.genre_icon_10_horror;
		} else if ("C012".equals(genreid)) {
			drawable = R.drawable.genre_icon_23_international;
		} else if ("C111".equals(genreid)) {
			drawable = R.drawable.genre_icon_11_lifestyle;
		} else if ("C007".equals(genreid)) {
			drawable = R.drawable.genre_icon_12_music_musical;
		} else if ("C113".equals(genreid)) {
			drawable = R.drawable.genre_icon_13_news;
		} else if ("C114".equals(genreid)) {
			drawable = R.drawable.genre_icon_15_outdoor_nature;
		} else if ("C115".equals(genreid)) {
			drawable = R.drawable.genre_icon_16_reality;
		} else if ("C008".equals(genreid)) {
			drawable = R.drawable.genre_icon_17_romance;
		} else if ("C009".equals(genreid)) {
			drawable = R.drawable.genre_icon_18_scifi_fantasy;
		} else if ("C117".equals(genreid)) {
			drawable = R.drawable.genre_icon_19_shopping;
		} else if ("C118".equals(genreid)) {
			drawable = R.drawable.genre_icon_20_sport;
		} else if ("C119".equals(genreid)) {
			drawable = R.drawable.genre_icon_21_talk;
		} else if ("C010".equals(genreid)) {
			drawable = R.drawable.genre_icon_22_thriller;
		} else if ("C120".equals(genreid)) {
			drawable = R.drawable.genre_icon_14_others;
		}
		return drawable;
	}

	public int getGenreString(String genreid) {
		// The final else gives null or unmatched ids common_genre_other, which is a different
		// string from the one mapped for "C120".
		int result = 0;
		if ("C001".equals(genreid)) {
			result = R.string.common_genre_full_action_adventure;
		} else if ("C002".equals(genreid)) {
			result = R.string.common_genre_full_animation;
		} else if ("C103".equals(genreid)) {
			result = R.string.common_genre_full_business;
		} else if ("C003".equals(genreid)) {
			result = R.string.common_genre_full_comedy;
		} else if ("C004".equals(genreid)) {
			result = R.string.common_genre_full_documentary;
		} else if ("C005".equals(genreid)) {
			result = R.string.common_genre_full_drama;
		} else if ("C107".equals(genreid)) {
			result = R.string.common_genre_full_education;
		} else if ("C108".equals(genreid)) {
			result = R.string.common_genre_full_entertainment;
		} else if ("C109".equals(genreid)) {
			result = R.string.common_genre_full_health_travel;
		} else if ("C006".equals(genreid)) {
			result = R.string.common_genre_full_horror;
		} else if ("C012".equals(genreid)) {
			result = R.string.common_genre_full_international;
		} else if ("C111".equals(genreid)) {
			result = R.string.common_genre_full_lifestyle;
		} else if ("C007".equals(genreid)) {
			result = R.string.common_genre_full_music;
		} else if ("C113".equals(genreid)) {
			result = R.string.common_genre_full_news;
		} else if ("C114".equals(genreid)) {
			result = R.string.common_genre_full_outdoors_nature;
		} else if ("C115".equals(genreid)) {
			result = R.string.common_genre_full_reality;
		} else if ("C008".equals(genreid)) {
			result = R.string.common_genre_full_romance;
		} else if ("C009".equals(genreid)) {
			result = R.string.common_genre_full_sci_fantasy;
		} else if ("C117".equals(genreid)) {
			result = R.string.common_genre_full_shopping;
		} else if ("C118".equals(genreid)) {
			result = R.string.common_genre_full_sports;
		} else if ("C119".equals(genreid)) {
			result = R.string.common_genre_full_talk;
		} else if ("C010".equals(genreid)) {
			result = R.string.common_genre_full_thriller;
		} else if ("C120".equals(genreid)) {
			result = R.string.common_genre_full_other;
		} else {
			result = R.string.common_genre_other;
		}
		return result;
	}

}
