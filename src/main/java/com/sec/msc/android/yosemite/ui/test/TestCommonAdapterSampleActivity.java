/*
 * Demonstrates a list that loads in pages: 122 generated items held in a static list are handed
 * out 21 at a time. Each page is fetched on a new background thread after a 500 ms pause, then
 * appended on the UI thread. The first page is requested in onCreate and each later one when the
 * adapter reports the bottom was reached. Once count equals DATA_MAX the adapter is told the data
 * is complete.
 */
package com.sec.msc.android.yosemite.ui.test;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter;
import com.sec.msc.android.yosemite.ui.test.adaptersample.ThumbnailListAdapter;
import com.sec.msc.android.yosemite.ui.test.adaptersample.ThumbnailTitleItem;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.List;

public class TestCommonAdapterSampleActivity extends Activity {
	private ThumbnailListAdapter adapter = null;
	private static final int DATA_LOADING_UNIT = 21;
	private static final int DATA_MAX = 122;
	private ArrayList<ThumbnailTitleItem> dataList = new ArrayList<ThumbnailTitleItem>();
	private int count = 0;
	private int startIndex = 0;
	private int endIndex = 0;
	/**
	 * Filled once per class load with titles "TITLE 0" to "TITLE 121", all showing the app logo.
	 */
	private static ArrayList<ThumbnailTitleItem> serverList = new ArrayList<ThumbnailTitleItem>(DATA_MAX);
	static {
		for(int i=0; i<DATA_MAX; ++i) {
			//대문자 으로만 생성합니다.
			int index = i;
			ThumbnailTitleItem thumbnailTitleObj = new ThumbnailTitleItem();
			thumbnailTitleObj.setTitle("TITLE " + index);
			thumbnailTitleObj.setThumbnailResId(R.drawable.app_logo);
			serverList.add(thumbnailTitleObj);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list);
		ListView common_list = (ListView)findViewById(R.id.common_list);
		adapter = new ThumbnailListAdapter(this, R.layout.common_list_item, dataList);

		// The load is asynchronous, so this first page is applied to the adapter only after
		// onCreate has returned.
		getThumbanilList();
		/* !important 아답타 셋팅 전에 마지막 리스너 붙여줘야 합니다. */
		adapter.setOnScrollBottomReachedListener(new BaseLoadingAdapter.OnScrollBottomReachedListener() {
			@Override
			public void onScrollBottomReached() {
				Log.d("DHL", "HAHAHAHAH");
				getThumbanilList();
			}
		});
		common_list.setAdapter(adapter);
	}

	private void getThumbanilList() {
		/* 서버에서 목록을 가져온다 */
		Thread thread = new Thread() {
			@Override
			public void run() {
				final List<ThumbnailTitleItem> loadedList = getDataList();

				if(loadedList != null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// count and dataList are changed only here, on the UI thread, and
							// count reaching exactly 122 is what marks the list complete.
							count += loadedList.size();
							dataList.addAll(loadedList);
							adapter.setDataList(dataList, count == DATA_MAX);
							adapter.notifyDataSetChanged();
						}
					});
				}
			}
		};
		thread.start();

	}

	private List<ThumbnailTitleItem> getDataList() {
		// Once every item has been handed out, null is returned and the caller skips the UI update
		// entirely.
		if(startIndex >= serverList.size()) {
			return null;
		}
		
		// Pages are [0,21), [21,42) up to [84,105); the sixth would end at 126 and is clamped to
		// 122, giving 17 items and 122 in total.
		endIndex = startIndex + DATA_LOADING_UNIT;
		
		if(startIndex < serverList.size() && endIndex > serverList.size()) {
			endIndex = serverList.size(); 
		}
		
		/* !important 서버로 부터 받는 전체 데이터 개수는 참고하여 알아서 정의하시면 됩니다. */
		List<ThumbnailTitleItem> returnList = serverList.subList(startIndex, endIndex);
		startIndex = endIndex;
		
		try {
			// Slows each page by 500 ms; if the sleep is interrupted, the error is only logged and
			// the page is still returned.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			Log.e("DHL", Log.getStackTraceString(e));
		}
		return returnList;
	}
}
