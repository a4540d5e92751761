/*
 * A pager page that lists TV genres. When its view is created, it builds one GenreCategoryItem
 * from each index of two parallel arrays: one holds the genre id and the other the string resource
 * for its name. The list shows these items. Tapping a row launches GuideGenreActivity with that
 * genre's id and localized name. onCreate needs fragment arguments, because it reads "MomentType"
 * from them without a check. The response, refresh and menu hooks do nothing.
 */
package com.sec.msc.android.yosemite.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingGridAdapter;
import com.sec.msc.android.yosemite.ui.common.pager.PagerFragment;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.List;

public class GenrePagerFragment extends PagerFragment{
	private View mView;
	private GuideGenreAdapter mAdapter = null;
	private ListView listview_guide_genre = null;
	private String globalFunction= null;
	
	/**
	 * Parallel to TV_GENRE_NAME_LIST: index i of one belongs with index i of the other. For
	 * example, index 2 pairs "C103" with the business name. Both arrays hold 21 entries. The loop
	 * runs over this array's length, so the names array must be at least as long.
	 */
	private static final String[] TV_GENRE_ID_LIST =
		{
		"C001", //int id = 0 
		"C002", //int id = 1
		"C103", //int id = 2
		"C003", //int id = 3
		"C004", //int id = 4
		"C005", //int id = 5
		"C107", //int id = 6
		"C108", //int id = 7
		"C109", //int id = 8
		"C006", //int id = 9
		"C012", //int id = 10
		"C111", //int id = 11
		"C007", //int id = 12
		"C113", //int id = 13
		"C114", //int id = 14
		"C115", //int id = 15
		"C009", //int id = 16
		"C117", //int id = 17
		"C118", //int id = 18
		"C119", //int id = 19          
		"C120", //int id = 20
		};
	
	private static final int[] TV_GENRE_NAME_LIST =
		{
		R.string.common_genre_full_action_adventure,//int id = 0 
		R.string.common_genre_full_animation,       //int id = 1
		R.string.common_genre_full_business,        //int id = 2
		R.string.common_genre_full_comedy,          //int id = 3
		R.string.common_genre_full_documentary,     //int id = 4
		R.string.common_genre_full_drama,           //int id = 5
		R.string.common_genre_full_education,       //int id = 6
		R.string.common_genre_full_entertainment,   //int id = 7
		R.string.common_genre_full_health_travel,   //int id = 8
		R.string.common_genre_full_horror,          //int id = 9
		R.string.common_genre_full_international,   //int id = 10
		R.string.common_genre_full_lifestyle,      //int id = 11
		R.string.common_genre_full_music,           //int id = 12
		R.string.common_genre_full_news,            //int id = 13
		R.string.common_genre_full_outdoors_nature, //int id = 14
		R.string.common_genre_full_reality,         //int id = 15
		R.string.common_genre_full_sci_fantasy,     //int id = 16
		R.string.common_genre_full_shopping,        //int id = 17
		R.string.common_genre_full_sports,          //int id = 18
		R.string.common_genre_full_talk,            //int id = 19          
		R.string.common_genre_full_other,           //int id = 20
		};
	
	/**
	 * Filled again on each onCreateView. The adapter reads it by position in drawItemView.
	 */
	private ArrayList<GenreCategoryItem> mCategoryList = new ArrayList<GenreCategoryItem>();
  
    @Override
    public void onCreate(Bundle savedInstanceState) {    	
        super.onCreate(savedInstanceState);        
        globalFunction = getArguments().getString("MomentType");        
    }
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
    	// Clearing first keeps a recreated view from holding the 21 genres twice.
    	mCategoryList.clear();
    	for(int i = 0; i < TV_GENRE_ID_LIST.length; ++i)
    	{   		
    		GenreCategoryItem genreListItem = new GenreCategoryItem();
    		
    		genreListItem.setGenreId(TV_GENRE_ID_LIST[i]);
    		// The name is resolved from resources when the view is created, so it follows the
    		// locale active at that moment.
    		genreListItem.setGenreName(getResources().getString(TV_GENRE_NAME_LIST[i]));
    		mCategoryList.add(genreListItem);
    	}
    	    	 		  	    	  		    
        mView = inflater.inflate(R.layout.guide_genre_layout_f, null);
    	listview_guide_genre = (ListView)mView.findViewById(R.id.guide_list_genres_listview);    	
    	mAdapter  = new GuideGenreAdapter(getActivity(), R.layout.guide_genre_item_i, mCategoryList);
    	if(mAdapter != null)
    		listview_guide_genre.setAdapter(mAdapter);    	
    	listview_guide_genre.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	// The id and name come from the adapter item at the tapped position.
            	Intent launchIntent = GuideGenreActivity.getLaunchIntentForGenre(
        				getActivity(), ((GenreCategoryItem) mAdapter.getItem(position)).getGenreId(), ((GenreCategoryItem) mAdapter.getItem(position)).getGenreName());        		             
        		startActivity(launchIntent);    	
            }
        });
    	
		return mView;
	}
    
	@Override public void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {}

	@Override
	public void parseResponseImageData(String url, String function, String subFunction) {
							
	}

	@Override
	public void refresh() {
				
	}
	
	@Override
	public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result) {
		
		return false;
	}
	
	private class GuideGenreAdapter extends BaseLoadingGridAdapter <GenreCategoryItem>
	{
			
			public GuideGenreAdapter(Context ctx, int layoutId, List<GenreCategoryItem> dataList) {
				super(ctx, layoutId, dataList);
			}

			@Override
			protected void drawItemView(int position, View convertView, ViewGroup parent) {
				
				// Reads mCategoryList directly. This is the same list given to the adapter, so the
				// positions line up.
				GenreCategoryItem product = mCategoryList.get(position);

				TextView guide_genre_list_textview = (TextView)convertView.findViewById(R.id.guide_list_genres_textview);
				ImageView guide_genre_list_imageview = (ImageView)convertView.findViewById(R.id.guide_list_genres_imageview);
				
				guide_genre_list_textview.setText(product.getGenreName());
				// onCreateView never sets an image id, so it stays 0. setBackgroundResource(0)
				// leaves the image view with no background.
				guide_genre_list_imageview.setBackgroundResource(product.getGenreImageResId());				
			}
		}
	
}
