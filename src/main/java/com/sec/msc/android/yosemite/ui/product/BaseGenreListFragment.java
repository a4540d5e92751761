/*
 * Abstract fragment that lists genres and lets the user edit that list, keeping each genre's id
 * and checked and selected flags in SharedPreferences. A subclass must set mPreferenceName and
 * mIdArray in setVariable, which onCreateView calls before loading the list, and must turn a
 * tapped genre into an Intent through getIntent. A context menu entry and the Genre_Edit action
 * bar result both open CommonGenreEditPopup on the same list object the adapter shows;
 * refreshGenreFragment then pushes that list to the adapter and writes it back to preferences.
 */
package com.sec.msc.android.yosemite.ui.product;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.genreedit.CommonGenreEditPopup;
import com.sec.msc.android.yosemite.ui.common.genreedit.CommonGenreReturnListener;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;

public abstract class BaseGenreListFragment extends Fragment implements CommonGenreReturnListener, ProductListPagerActivity.OnOptionsItemSelected {
    /**
     * Set in onAttach only when the activity implements the listener; otherwise it stays null and
     * only a debug line is logged.
     */
    private ProductListFragment.OnFragmentAttachedListener mOnFragmentAttachedListener;
    private ListView mGenreListView;
    private TvGuideGenreListAdapter mAdapter;
    /**
     * One list instance is handed to both the adapter and the edit popup, and savePreferences
     * writes whatever it holds at that moment.
     */
    private ArrayList<GenreLeftMenuItem> mGenreItemArrayList = new ArrayList<GenreLeftMenuItem>();
    private GenreLeftMenuItem mGenreLeftMenuItem;
    protected String mPreferenceName;
    /**
     * Default genre ids by index; its length fixes how many entries initGenreSetData loads.
     */
    protected String[] mIdArray;

    protected abstract Intent getIntent(GenreLeftMenuView result);

    /**
     * Must assign mPreferenceName and mIdArray, because initGenreSetData reads both right after
     * this call.
     */
    protected abstract void setVariable();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mOnFragmentAttachedListener = (ProductListFragment.OnFragmentAttachedListener) activity;
            // Registers this fragment with the activity under the key "genres".
            mOnFragmentAttachedListener.onFragmentAttached("genres", this);
        } catch (ClassCastException e) {
            SLog.d("PRODUCT", "Activity should implement onFragmentAttachedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setVariable();
        initGenreSetData();

        View contentView = inflater.inflate(R.layout.genre_list_layout_f, null);
        mGenreListView = (ListView)contentView.findViewById(R.id.product_list_genres_listview);
        mAdapter = new TvGuideGenreListAdapter(getActivity(), R.layout.tv_guide_layout_genre_listfragment_i);
        mGenreListView.setAdapter(mAdapter);
        mAdapter.setArrayList(mGenreItemArrayList);
        mGenreListView.setOnItemClickListener(onItemClickListener);
        // Long presses on list rows then reach onCreateContextMenu.
        registerForContextMenu(mGenreListView);

        return contentView;
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
            // The clicked entry comes from the adapter's view data, whose elements are cast to
            // GenreLeftMenuView, not from mGenreItemArrayList; the subclass builds the Intent from
            // it.
            GenreLeftMenuView result = (GenreLeftMenuView) mAdapter.getViewData().get(position);

            Intent intent = getIntent(result);

            getActivity().startActivity(intent);
        }
    };

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        switch (v.getId()) {
        case R.id.product_list_genres_listview:
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
            menu.setHeaderTitle(((GenreLeftMenuView) mAdapter.getViewData().get(info.position)).getGenreName());
            menu.add(R.string.common_text_genre_edit);
            break;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The context menu holds a single entry, so any selection opens the edit popup.
        callGenreEditpopup();
        return true;
    }

    private void initGenreSetData() {
        // Loads only while the list is empty, so re-creating the view keeps the in-memory list
        // instead of rereading preferences.
        if(mGenreItemArrayList.size() == 0) {
            SharedPreferences GenreSharedPreferences = getActivity().getSharedPreferences(mPreferenceName, getActivity().MODE_PRIVATE);
            for(int i = 0; i < mIdArray.length; i++){
                // Saved values win over defaults: with empty preferences and an mIdArray of three
                // ids, the items get those ids, all checked, and only index 0 selected. The
                // three-argument constructor leaves name and icon unset.
                mGenreLeftMenuItem = new GenreLeftMenuItem (
                        GenreSharedPreferences.getString("Id_" + i, mIdArray[i]),
                        GenreSharedPreferences.getBoolean("Check_" + i, true),
                        GenreSharedPreferences.getBoolean("Selected_"+ i, (i==0)?true:false ) );
                mGenreItemArrayList.add(mGenreLeftMenuItem);
            }
        }
    }

    @Override
    public void callGenreEditpopup(){
        CommonGenreEditPopup popUpShow = new CommonGenreEditPopup(getActivity());
        popUpShow.setCommonGenreReturnListener(this);
        popUpShow.setPopupArrayList(mGenreItemArrayList);
        popUpShow.show();
    }

    private void savePreferences() {
        if (mGenreItemArrayList != null) {
            SharedPreferences GenreSharedPreferences = getActivity().getSharedPreferences(mPreferenceName, getActivity().MODE_PRIVATE);
            SharedPreferences.Editor genreEditor = GenreSharedPreferences.edit();
            // Keys carry the list index, e.g. Id_0 and Check_0 for the first entry, which is how
            // initGenreSetData reads them back by position.
            for (int i = 0; i < mGenreItemArrayList.size(); i++) {
                genreEditor.putString("Id_"+i, mGenreItemArrayList.get(i).getGenreId());
                genreEditor.putString("Title_"+i, mGenreItemArrayList.get(i).getGenreName());
                genreEditor.putInt("Icon_"+i, mGenreItemArrayList.get(i).getGenreImageResId());
                genreEditor.putBoolean("Check_"+i, mGenreItemArrayList.get(i).getIsChecked());
                genreEditor.putBoolean("Selected_"+i, mGenreItemArrayList.get(i).getIsSelected());
            }
            genreEditor.commit();
        }
    }

    @Override
    public void refreshGenreFragment(){
        // Rebinds the edited list and redraws it before persisting, so the screen updates even if
        // the write takes time.
        mAdapter.setArrayList(mGenreItemArrayList);
        mAdapter.notifyDataSetChanged();
        savePreferences();
    }

    @Override
    public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result) {
        // Returns true only for Genre_Edit; every other result reports false as not handled.
        boolean ret = false;

        switch (result) {
        case Genre_Edit:
            callGenreEditpopup();
            ret = true;
            break;
        default:
            break;
        }
        return ret;
    }
}
