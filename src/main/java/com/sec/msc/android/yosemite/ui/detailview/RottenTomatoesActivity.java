/*
 * Shows the critic reviews for one product in a paged list, with the product title, release year
 * and a rating icon above it. The product id comes from the intent built by getLaunchIntent. The
 * first resume requests items 1 to 20, and each time the adapter reports that the list bottom was
 * reached, the next 20 are requested. Every response goes to parseResponseMetaData, which appends
 * the critics to one shared list, hands that list to the inner ListAdapter, refreshes the header
 * through setTitleBar and closes the loading popup. Dates in the header and in the rows are
 * reformatted by getConvertDate.
 */
package com.sec.msc.android.yosemite.ui.detailview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IRottenTomatoes;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CriticItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.RottenTomatoesMetaData;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingListAdapter;
import com.sec.yosemite.phone.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RottenTomatoesActivity extends YosemiteActivity{

	/**
	 * Extra key written by getLaunchIntent and read back by loadLaunchIntent.
	 */
	private static final String EXTRA_PRODUCT_ID = "ProductId";

	/**
	 * Style codes for getConvertDate: MM_DD_YYYY gives a full review date, and any other value
	 * gives only the year.
	 */
	private static final int MM_DD_YYYY = 1;
	private static final int YYYY = 2;

	private ImageView rottenTomatoesImage;
	private TextView rottenTomatoesTitle;
	private TextView rottenTomatoesRating;

	private ListView rottenTomatoesListView;
	private ListAdapter rottenTomatoesListAdapter;
	private String productId = null;
	private LinearLayout noList;

	/**
	 * One-based, inclusive item range of the page most recently requested; both ends move by 20
	 * per page.
	 */
	private int startNum = 1;
	private int endNum = 20;
	/**
	 * Set on the first onResume so that later resumes do not request the first page again and
	 * append its items a second time.
	 */
	private boolean firstPageRequested = false;

	/**
	 * Metadata of the latest response; setTitleBar reads the header fields from it.
	 */
	private RottenTomatoesMetaData instance;
	private String productReleaseDate;

	/**
	 * Critics from every page received so far, in arrival order; the adapter is handed this same
	 * list.
	 */
	private ArrayList<CriticItem> rottenTomatoesArrayList = new ArrayList<CriticItem>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rottentomatoes_layout_a);

		// parseResponseMetaData closes the popup once a response with a function name arrives; a
		// null response or function finishes the activity instead.
		showLoadingPopUp();
		// The product id must be set before any request; the first request is sent later, from
		// onResume.
		loadLaunchIntent();
		createRottenTomatoesList();
	}

	private void loadLaunchIntent() {
		Intent launchIntent = getIntent();
		if(null != launchIntent){
			productId = launchIntent.getStringExtra(EXTRA_PRODUCT_ID);
		}
		// Paging restarts at items 1 to 20.
		startNum = 1;
		endNum = 20;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(!firstPageRequested){
			firstPageRequested = true;
			requestServer(startNum, endNum);
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	private void requestServer(int startNum, int endNum) {
		String startnum = Integer.toString(startNum);
		String endnum = Integer.toString(endNum);
		requestRottenTomatoes("FUNCTION_ROTTENTOMATOES", productId, startnum, endnum);
	}

	/**
	 * Builds the request parameter and a GET argument, then passes both to retriveMetaData;
	 * parseResponseMetaData recognises the answer by this function name.
	 */
	private void requestRottenTomatoes(String function, String productid, String startnum, String endnum){
		IRottenTomatoes param = DataLoadingManager.createRottenTomatoes();
		param.setProductId(productid);
		param.setStartNum(startnum);
		param.setEndNum(endnum);

		IRequestArgument arg = new RequestArgument();
		arg.setFunction(function);
		arg.setHttpMethod("GET");

		retriveMetaData(arg, param);

	}

	@Override
	protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {
		// A missing response or function name closes the screen without dismissing the loading
		// popup.
		if(responseInfo==null){
			finish();
		}else if(function == null){
			finish();
		}else{
			if("FUNCTION_ROTTENTOMATOES".equals(function)){

				instance = responseInfo.getRottenTomatoesMetaDataInc();
				// Each page is appended to the earlier ones rather than replacing them.
				rottenTomatoesArrayList.addAll(instance.getCriticItemList());
				// The check uses the accumulated list, so the empty view appears only while no
				// page so far has had any critics.
				if(rottenTomatoesArrayList.size() == 0){
					noList.setVisibility(View.VISIBLE);
					rottenTomatoesListView.setVisibility(View.GONE);
				}
				// setDataList gets true only when the total count equals the number of critics
				// held; for example, a total of "45" gives true after pages of 20, 20 and 5. A
				// null or empty total skips setDataList, and a non-numeric total makes parseInt
				// throw.
				if(instance.getAllCount()!=null && ( instance.getAllCount().length()!=0 )) {
					if(Integer.parseInt(instance.getAllCount()) == rottenTomatoesArrayList.size()){
						rottenTomatoesListAdapter.setDataList(rottenTomatoesArrayList, true);
					}else{
						rottenTomatoesListAdapter.setDataList(rottenTomatoesArrayList, false);
					}
				}

				setTitleBar();
				rottenTomatoesListAdapter.notifyDataSetChanged();
			}
			dismissLoadingPopUp();
		}
	}


	/**
	 * Binds the header views and the list. The adapter starts without data and receives
	 * rottenTomatoesArrayList on the first response, and its bottom-reached callback drives
	 * paging.
	 */
	private void createRottenTomatoesList() {
		noList = (LinearLayout)findViewById(R.id.no_list);
		rottenTomatoesTitle = (TextView) findViewById(R.id.rottentomatoes_title);
		rottenTomatoesImage = (ImageView) findViewById(R.id.rottentomatoes_logo);
		rottenTomatoesRating = (TextView) findViewById(R.id.rottentomatoes_rating);
		rottenTomatoesListView = (ListView)findViewById(R.id.rottentomatoes_list);
		rottenTomatoesListAdapter = new ListAdapter(this, R.layout.rottentomatoes_layout_listitem_i, null);
		rottenTomatoesListView.setAdapter(rottenTomatoesListAdapter);
		rottenTomatoesListAdapter.setOnScrollBottomReachedListener(new BaseLoadingAdapter.OnScrollBottomReachedListener() {
			@Override
			public void onScrollBottomReached() {
				requestNextList();
			}
		});
	}

	/**
	 * Moves both ends forward by 20 before requesting, so 1–20 becomes 21–40, then 41–60.
	 */
	private void requestNextList() {
		startNum+=20;
		endNum+=20;
		requestRottenTomatoes("FUNCTION_ROTTENTOMATOES", productId, Integer.toString(startNum), Integer.toString(endNum));
	}

	/**
	 * Shows "Title(year)" when a title exists, with the year taken from the released date, and
	 * shows the rating text with a matching icon when a rating exists.
	 */
	private void setTitleBar() {
		if (instance.getProductTitle() != null && (instance.getProductTitle().length() != 0) ) {
			String releaseDate = getConvertDate(YYYY,instance.getReleasedDate());
			rottenTomatoesTitle.setText(instance.getProductTitle() + "(" + releaseDate + ")");
			rottenTomatoesTitle.setSelected(true);
		}
		if (instance.getRottenTomatoesRating() != null && (instance.getRottenTomatoesRating().length() != 0) ) {
			rottenTomatoesRating.setText(instance.getRottenTomatoesRating());
			// The rating arrives as text such as "82%". The percent sign is stripped before
			// parsing, and any other non-digit text makes parseInt throw.
			String tomatoesRatingNumString = instance.getRottenTomatoesRating().replace("%", "");
			int tomatoesRatingNum = Integer.parseInt(tomatoesRatingNumString);

			// A rating of 75 or more with a total count of at least 5 gives the certified icon;
			// otherwise 60 or more is fresh and anything lower is rotten. For example, 80 with a
			// count of 3 falls through to fresh.
			if(tomatoesRatingNum >= 75 && instance.getAllCount() != null && instance.getAllCount().length() != 0
					&& Integer.parseInt(instance.getAllCount()) >= 5) { //certified
				rottenTomatoesImage.setImageDrawable(getResources().getDrawable(R.drawable.rotten_tomatoes));
			}else if(tomatoesRatingNum >= 60) { //fresh
				rottenTomatoesImage.setImageDrawable(getResources().getDrawable(R.drawable.list_rotten_tomatoes_01));
			}else{ //rotten
				rottenTomatoesImage.setImageDrawable(getResources().getDrawable(R.drawable.list_rotten_tomatoes_02));
			}

		}
	}


	/**
	 * Parses the input with the pattern for the given style and formats the result. When the text
	 * does not match, the ParseException is caught and a fixed date string is returned.
	 */
	public String getConvertDate(int style, String _date) {

		String date = "";
		SimpleDateFormat sdt;
		SimpleDateFormat format;

		try {
			// Day and month names are parsed as English, e.g. "Tue, Nov 20 2012"
			// becomes 11/20/2012.
			if(style == MM_DD_YYYY){//11/20/2012
				format = new SimpleDateFormat("E, MMM dd yyyy", Locale.ENGLISH);
				java.util.Date     dt = format.parse(_date);
				sdt = new SimpleDateFormat("MM/dd/yyyy");
				date = sdt.format(dt);
			}else{//2012
				// Styles other than MM_DD_YYYY expect a year-first, dash-separated date and keep
				// only its year.
				format = new SimpleDateFormat("yyyy-MM-DD");
				java.util.Date     dt = format.parse(_date);
				sdt = new SimpleDateFormat("yyyy");
				date = sdt.format(dt);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			 date = "Dec 12,2009";
		}

		return date;
	}

	@Override
	protected void parseResponseImageData(String url, String function, String subFunction) {

	}

	/* (non-Javadoc)
	 * @see com.sec.msc.android.yosemite.ui.common.YosemiteActivity#recoveryUnloadedImage()
	 */
	@Override
	protected void recoveryUnloadedImage() {

	}

	/* (non-Javadoc)
	 * @see com.sec.msc.android.yosemite.ui.common.YosemiteActivity#onLogin(java.lang.String)
	 */
	@Override
	protected void onLogin(String userId) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Only the action bar title is set here; returning false keeps the options menu from being
		// shown.
		getActionBar().setTitle(R.string.common_title_rotten_tomatoes);
		return false;
	}

	/**
	 * Callers open this screen through this intent, and the product id is the only extra the
	 * activity reads.
	 */
	public static Intent getLaunchIntent(Context ctx, String productId){
		Intent launchIntent = new Intent(ctx, RottenTomatoesActivity.class);
		launchIntent.putExtra(EXTRA_PRODUCT_ID, productId);
		return launchIntent;
	}

	/* (non-Javadoc)
	 * @see com.sec.msc.android.yosemite.ui.common.YosemiteActivity#setCurrentPath()
	 */
	@Override
	protected void setCurrentPath() {
		mWebtrendsManager.setPath("/video/movies/detail/rottentomatoes");
	}

	/**
	 * Binds one critic per row; the bottom-reached callback used for paging is registered through
	 * BaseLoadingListAdapter.
	 */
	public class ListAdapter extends BaseLoadingListAdapter<CriticItem>{

		/**
		 * The row views are looked up again for every row drawn, so these fields only hold the
		 * views of the last row bound.
		 */
		private TextView writer_text, media_text, reviewdate_text;
		public TextView review_text;
		private ImageView tomato_image, media_reviewdate_devider;
		private Context mContext;

		public ListAdapter(Context ctx, int textViewResourceId, List<CriticItem> dataList) {
			super(ctx, textViewResourceId, dataList);
			mContext = ctx;
		}

		@Override
		protected void drawItemView(int position, View returnView, ViewGroup parent) {
			final int pos = position;
			// A null entry fails this check, and its row is left unbound.
			boolean isCriticItem = dataList.get(position) instanceof CriticItem;

			try{
				if(isCriticItem){
					CriticItem item = dataList.get(pos);
					writer_text = (TextView) returnView.findViewById(R.id.rottentomatoes_writer);
					media_text = (TextView) returnView.findViewById(R.id.rottentomatoes_media);
					reviewdate_text = (TextView) returnView.findViewById(R.id.rottentomatoes_reviewdate);
					review_text = (TextView) returnView.findViewById(R.id.rottentomatoes_review);
					tomato_image = (ImageView) returnView.findViewById(R.id.rottentomatoes_img);
					media_reviewdate_devider = (ImageView) returnView.findViewById(R.id.rottentomatoes_media_reviewdate_devider);

					writer_text.setText(item.getReviewerName());
					media_text.setText(item.getReviewPublication());
					// Without a posted time, the divider is hidden and the date text is left as it
					// was.
					if(item.getReviewPostedTime() != null && item.getReviewPostedTime().length() != 0)
					{
						String reviewDate = getConvertDate(MM_DD_YYYY,item.getReviewPostedTime());
						media_reviewdate_devider.setVisibility(View.VISIBLE);
						reviewdate_text.setText(reviewDate);
					}else{
						media_reviewdate_devider.setVisibility(View.GONE);
					}

					review_text.setText(item.getReviewDescription());

					// Score code "01" shows the same drawable setTitleBar uses for fresh, and "02"
					// the one it uses for rotten; any other code leaves the image unchanged.
					if(item.getReviewOriginScoreCode().compareTo("01") == 0)
					{
						tomato_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_rotten_tomatoes_01));
					}
					else if(item.getReviewOriginScoreCode().compareTo("02") == 0)
					{
						tomato_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_rotten_tomatoes_02));
					}
				}
			}catch(Exception ex){

			}
		}
	}
}
