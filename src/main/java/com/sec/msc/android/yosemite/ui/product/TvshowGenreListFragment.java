/*
 * TV-show variant of BaseGenreListFragment. It supplies the preference name and genre ID array
 * that the base class reads, and builds the GenresActivity intent for a chosen genre with type
 * "01" and the row's name.
 */
package com.sec.msc.android.yosemite.ui.product;

import android.content.Intent;

import com.sec.yosemite.phone.R;

public class TvshowGenreListFragment extends BaseGenreListFragment {
    public static BaseGenreListFragment newInstance() {
        BaseGenreListFragment tvshowGenreListFragment = new TvshowGenreListFragment();
        return tvshowGenreListFragment;
    }

    @Override
    protected void setVariable() {
        mPreferenceName = "tvshow_genre_list_preference";
        mIdArray = this.getResources().getStringArray(R.array.tvshow_genre_id);
    }

    @Override
    protected Intent getIntent(GenreLeftMenuView genreLeftMenuView) {
        Intent intent = GenresActivity.getLaunchIntentForGenre(getActivity(), genreLeftMenuView.getGenreId(), "01", "01", genreLeftMenuView.getGenreName());

        return intent;
    }

}
