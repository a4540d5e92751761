/*
 * Backs a genre menu list with two lists. mLeftMenuItem is the full list passed in, and
 * mLeftMenuView holds only its checked entries, which is what the list displays. Selection is kept
 * as an isSelected flag on the displayed entries. getGenreId(position) moves the selection to one
 * row, and getPosition and getSelected find the first selected row. onDrop reorders the displayed
 * entries. saveCheckPosition then rebuilds mLeftMenuItem from them, so the caller's list ends up
 * with only checked entries in display order. Row text and icons are resolved at runtime from
 * resource names built from the genre ID.
 */
package com.sec.msc.android.yosemite.ui.product;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.yosemite.phone.R;

import java.util.ArrayList;

public class TvGuideGenreListAdapter extends BaseAdapter {

    public static final String TAG = "TvGuideGenreListAdapter";
    private Context mContext;
    LayoutInflater mLayoutInflater;
    int mItemLayout;
    /**
     * Holds the same object passed to setArrayList, so clearing it in saveCheckPosition also
     * empties the caller's list.
     */
    private ArrayList<GenreLeftMenuItem> mLeftMenuItem = new ArrayList<GenreLeftMenuItem>();
    /**
     * The displayed subset. Every adapter method that takes a position indexes this list.
     */
    private ArrayList<GenreLeftMenuView> mLeftMenuView = new ArrayList<GenreLeftMenuView>();
    private GenreLeftMenuItem mGenreLeftMenuItem;
    private String mPackageName;
    private Resources mResource;
    /**
     * This is static, so setDownsized on one adapter hides or shows labels in every instance.
     */
    private static boolean isDownsized = false;

    public TvGuideGenreListAdapter(Context context, int row_layout) {
        this.mContext = context;
        mItemLayout = row_layout;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPackageName = mContext.getPackageName();
        mResource = mContext.getResources();
    }

    public void setDownsized(boolean downsized) {
        isDownsized = downsized;
    }

    /**
     * A null or empty argument is still stored, but the previous displayed entries are kept, so
     * getData and getCount can then disagree. Example: 5 items with 3 checked give getCount() 3,
     * in the same order as the input.
     */
    public void setArrayList(ArrayList<GenreLeftMenuItem> data) {
        mLeftMenuItem = data;
        if (mLeftMenuItem != null && mLeftMenuItem.size() != 0) {
            mLeftMenuView.clear();
            for (int i = 0; i < mLeftMenuItem.size(); i++) {
                mGenreLeftMenuItem = mLeftMenuItem.get(i);
                GenreLeftMenuView listItem = new GenreLeftMenuView(
                        mGenreLeftMenuItem.getGenreId(),
                        mGenreLeftMenuItem.getGenreName(),
                        mGenreLeftMenuItem.getGenreImageResId(),
                        mGenreLeftMenuItem.getIsChecked(),
                        mGenreLeftMenuItem.getIsSelected());
                if (mGenreLeftMenuItem.getIsChecked()) {
                    mLeftMenuView.add(listItem);
                }
            }
        }
    }

    public ArrayList<GenreLeftMenuItem> getData() {
        return mLeftMenuItem;
    }

    public ArrayList<GenreLeftMenuView> getViewData() {
        return mLeftMenuView;
    }

    /**
     * Returns the index of the first selected entry, or 0 when none is selected or the list is
     * empty. A 0 result therefore cannot tell "first row" apart from "no selection".
     */
    public int getPosition() {
        int i;
        for (i = 0; i < mLeftMenuView.size(); i++) {
            GenreLeftMenuView mLeftMenu = mLeftMenuView.get(i);
            boolean isSelect = mLeftMenu.getIsSelected();
            if (isSelect) {
                return i;
            }
        }
        return 0;
    }

    public String getGenreName(int position) {
        return mLeftMenuView.get(position).getGenreName();
    }

    /**
     * Also changes state: exactly one entry ends up selected. For example, position 2 of 4 sets
     * entries 0, 1 and 3 to false. An out-of-range position clears every flag and then throws from
     * the final get.
     */
    public String getGenreId(int position) {
        for (int i = 0; i < mLeftMenuView.size(); i++) {
            if (i == position) {
                mLeftMenuView.get(i).setIsSelected(true);
            } else {
                mLeftMenuView.get(i).setIsSelected(false);
            }
        }
        return mLeftMenuView.get(position).getGenreId();
    }

    /**
     * Same search as getPosition, with the same 0 fallback.
     */
    public int getSelected() {
        for (int i = 0; i < mLeftMenuView.size(); i++) {
            if (mLeftMenuView.get(i).getIsSelected()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Copies the displayed entries back in their current order. Unchecked genres that were
     * filtered out by setArrayList are dropped from mLeftMenuItem for good.
     */
    public void saveCheckPosition() {
        mLeftMenuItem.clear();
        for (int i = 0; i < mLeftMenuView.size(); i++) {
            GenreLeftMenuItem listitem = new GenreLeftMenuItem(
                    mLeftMenuView.get(i).getGenreId(),
                    mLeftMenuView.get(i).getGenreName(),
                    mLeftMenuView.get(i).getGenreImageResId(),
                    mLeftMenuView.get(i).getIsChecked(),
                    mLeftMenuView.get(i).getIsSelected());
            mLeftMenuItem.add(listitem);
        }
    }

    @Override
    public int getCount() {
        return mLeftMenuView.size();
    }

    @Override
    public Object getItem(int position) {
        return mLeftMenuView.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        View view = convertView;
        if (view == null) {
            view = mLayoutInflater.inflate(mItemLayout, parent, false);
            holder = new ListViewHolder();
            view.setTag(holder);
        } else {
            holder = (ListViewHolder) view.getTag();
        }
        // The views are looked up again on every bind, and only for this layout. bindRow reads
        // them back from the tag's holder.
        if (mItemLayout == R.layout.tv_guide_layout_genre_listfragment_i) {
            holder.mMenuIcon = (ImageView) view.findViewById(R.id.genre_menu_icon);
            holder.mTextGenre = (TextView) view.findViewById(R.id.genre_menu_text);
        }
        bindRow(view, position);
        return view;
    }

    class ListViewHolder {
        ImageView mMenuIcon;
        TextView mTextGenre;
        CheckBox mCheckbox;
    }

    /**
     * Relies on the holder set as the view's tag in getView. The genre name is overwritten on
     * every bind with the localized string looked up from the genre ID.
     */
    public void bindRow(View view, int pos) {
        if (view != null) {
            ListViewHolder viewHolder = (ListViewHolder) view.getTag();
            GenreLeftMenuView genreMenuView = mLeftMenuView.get(pos);
            ImageView programImage = viewHolder.mMenuIcon;
            TextView category = viewHolder.mTextGenre;
            String getStr = mContext.getResources().getString(getGenreString(genreMenuView.getGenreId()));
            genreMenuView.setGenreName(getStr);
            category.setText(genreMenuView.getGenreName());
            if (isDownsized) {
                category.setVisibility(View.GONE);
            } else {
                category.setVisibility(View.VISIBLE);
            }
            programImage.setImageDrawable(mContext.getResources().getDrawable(getGenreDrawableId(genreMenuView.getGenreId())));
            view.requestLayout();
        }
    }

    /**
     * Indices follow list.remove then list.add semantics. Moving from 0 to 2 turns [A,B,C,D] into
     * [B,C,A,D]. Nothing is notified here, so the list redraws only when the caller triggers it.
     */
    public void onDrop(int from, int to) {
        GenreLeftMenuView temp = mLeftMenuView.get(from);
        mLeftMenuView.remove(from);
        mLeftMenuView.add(to, temp);
    }

    /**
     * Resolves in two steps. The string resource "genre_icon_<id>" holds the name of a drawable,
     * and that name is then looked up as a drawable. If no string exists for the ID, the
     * "genre_icon_default" string supplies the drawable name. The result is 0 when the named
     * drawable does not exist.
     */
    private int getGenreDrawableId(String genreId) {
        String genreIdToDrawable = "genre_icon_" + genreId;
        int genreIconId = mResource.getIdentifier(genreIdToDrawable, "string", mPackageName);
        if (genreIconId == 0) {
            int genreDefaultIconId = mResource.getIdentifier("genre_icon_default", "string", mPackageName);
            genreIconId = mResource.getIdentifier(mContext.getString(genreDefaultIconId), "drawable", mPackageName);
        } else {
            genreIconId = mResource.getIdentifier(mContext.getString(genreIconId), "drawable", mPackageName);
        }
        return genreIconId;
    }

    /**
     * Uses the same two-step lookup for names. "genre_name_<id>" holds the name of another string
     * resource, with "genre_name_default" used when no string exists for the ID.
     */
    private int getGenreString(String genreId) {
        String genreIdToName = "genre_name_" + genreId;
        int genreNameId = mResource.getIdentifier(genreIdToName, "string", mPackageName);
        if (genreNameId == 0) {
            int genreDefaultNameId = mResource.getIdentifier("genre_name_default", "string", mPackageName);
            genreNameId = mResource.getIdentifier(mContext.getString(genreDefaultNameId), "string", mPackageName);
        } else {
            genreNameId = mResource.getIdentifier(mContext.getString(genreNameId), "string", mPackageName);
        }
        return genreNameId;
    }
}
