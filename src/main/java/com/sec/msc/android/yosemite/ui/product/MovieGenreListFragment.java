/*
 * Movie version of the genre list fragment: it sets its preference name, loads genre ids from the
 * movie_genre_id array and opens GenresActivity with type "02" and sort "01" for the chosen genre.
 */
package com.sec.msc.android.yosemite.ui.product;

import android.content.Intent;

import com.sec.yosemite.phone.R;

public class MovieGenreListFragment extends BaseGenreListFragment {
	public static BaseGenreListFragment newInstance() {
		BaseGenreListFragment fragment = new MovieGenreListFragment();
		return fragment;
	}
	
	@Override
	protected void setVariable() {
		mPreferenceName = "movie_genre_list_preference";
		mIdArray = getResources().getStringArray(R.array.movie_genre_id);
	}

	@Override
	protected Intent getIntent(GenreLeftMenuView seleView) {
		Intent i = GenresActivity.getLaunchIntentForGenre(getActivity(), seleView.getGenreId(), "02", "01", seleView.getGenreName());
		return i;
	}
}
