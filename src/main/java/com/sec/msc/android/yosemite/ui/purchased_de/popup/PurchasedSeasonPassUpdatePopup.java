/*
 * Shows a popup dialog that lists season-pass products, each paired with a new-episode count, and
 * opens a detail view for the one tapped. Either constructor takes an Activity or a Fragment host,
 * which must implement IPurchasedSeasonPassUpdateListener, and copies the two parallel lists.
 * onCreate builds a title-less, transparent-backed window from the inflated layout. A tap
 * dismisses the dialog and passes the item's product id to the listener. The nested adapter binds
 * each item to a row and fills its thumbnail from the WebImage cache, showing a spinning progress
 * image when the image is not cached and the network is up.
 */
package com.sec.msc.android.yosemite.ui.purchased_de.popup;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.WebImage;
import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.ui.purchased.common.MyContentsItem;
import com.sec.msc.android.yosemite.ui.purchased.popup.IPurchasedSeasonPassUpdateListener;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.List;

public class PurchasedSeasonPassUpdatePopup extends Dialog {
	private final String TAG = "PurchasedSeasonPassUpdatePopup";
	
	private Context mContext;
	/**
	 * This list and mNewEpisodeCntList are parallel: index i in each describes the same product.
	 */
	private ArrayList<MyContentsItem> mSeasonPassUpdateList; 
	private ArrayList<Integer> mNewEpisodeCntList;
	private LayoutInflater mInflater;
	private ListView mList = null;
	private PurchasedSeasonPassUpdateListAdapter mPurchasedSeasonPassUpdateListAdapter = null;
	private IPurchasedSeasonPassUpdateListener mPurchasedSeasonPassUpdateListener;
	private Activity mActivity;
	private Fragment mFragment;

	
	public PurchasedSeasonPassUpdatePopup(Context context, Activity activity, ArrayList<MyContentsItem> list, ArrayList<Integer> newEpisodeCntList) {
		super(context);
		mContext = context;
		mActivity = activity;
		// The activity must implement IPurchasedSeasonPassUpdateListener, or this cast throws
		// ClassCastException.
		mPurchasedSeasonPassUpdateListener = (IPurchasedSeasonPassUpdateListener)activity;
		initDataList(list, newEpisodeCntList);

	}
	
	public PurchasedSeasonPassUpdatePopup(Context context, Fragment fragment, ArrayList<MyContentsItem> list, ArrayList<Integer> newEpisodeCntList) {
		super(context);
		mContext = context;
		mFragment = fragment;
		// Same rule as the activity constructor: the fragment must implement the listener
		// interface.
		mPurchasedSeasonPassUpdateListener = (IPurchasedSeasonPassUpdateListener)fragment;
		initDataList(list, newEpisodeCntList);

	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
		// A tap outside the dialog dismisses it, and no listener call is made.
		setCanceledOnTouchOutside(true);
		
		
	    // initView must run before setContentView, because requestWindowFeature inside it is only
	    // accepted before content is added.
	    View v = initView();
		setContentView(v);

	    
	    
	}
      
	private View initView() {
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// With a transparent window background, only the inflated layout's own drawing is visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				

		mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = mInflater.inflate(R.layout.purchased_season_pass_popup_p, null);
		mList = (ListView)v.findViewById(R.id.seasonpasslist);
		mList.setAdapter(mPurchasedSeasonPassUpdateListAdapter);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long arg3) {
                // The click position is used directly as an index into the copied item list.
                MyContentsItem item = mSeasonPassUpdateList.get(position);

				SLog.d(TAG, "MyContentsSeasonPassUpdatePopup onItemClick productId is " + item.getmProductId());
				SLog.d(TAG, "MyContentsSeasonPassUpdatePopup onItemClick product title is " + item.getmProductTitle());
				SLog.d(TAG, "MyContentsSeasonPassUpdatePopup onItemClick thumbnail url is " + item.getmThumbnailUrl());
				SLog.d(TAG, "MyContentsSeasonPassUpdatePopup onItemClick thumbnail url is " + item.getmThumbnailImg());
				
				// The dialog is dismissed first, then the listener is asked to open the detail
				// view with the product id and the fixed string "01".
				PurchasedSeasonPassUpdatePopup.this.dismiss();
				mPurchasedSeasonPassUpdateListener.requestDetailView(item.getmProductId(), "01");
			}
		});
		
		return v;
    }
		
	/**
	 * Copies element by element using the size of list. newEpisodeCntList must have at least that
	 * many entries or get throws IndexOutOfBoundsException; extra counts are dropped. For example,
	 * 3 items with 5 counts keeps the first 3 counts.
	 */
	private void initDataList(ArrayList<MyContentsItem> list, ArrayList<Integer> newEpisodeCntList) {
		mSeasonPassUpdateList = new ArrayList<MyContentsItem>();
		mNewEpisodeCntList = new ArrayList<Integer>();
		for (int i = 0; i < list.size(); i ++)
		{
			mSeasonPassUpdateList.add(list.get(i));
			mNewEpisodeCntList.add(newEpisodeCntList.get(i));
		}
	}


	/**
	 * Only logs. Dialog has no such callback, so this runs only if something calls it directly.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		SLog.d(TAG, "onActivityResult~~~~");
	}

	public void onContentChanged()
	{
		super.onContentChanged();
		// setContentView() triggers this before any adapter has been assigned
		if (mPurchasedSeasonPassUpdateListAdapter != null) {
			mPurchasedSeasonPassUpdateListAdapter.notifyDataSetChanged();
		}
	}


	@Override
	protected void onStop() {
		super.onStop();
	}
	
	
	public class PurchasedSeasonPassUpdateListAdapter extends BaseAdapter {
		private final String TAG = "MyContentsSeasonPassUpdateListAdapter";
		private int mlayout;
		private List<MyContentsItem> mNewEpisodeList;
		private ArrayList<Integer> mNewEpisodeCntList;
		private Context mContext;
		private LayoutInflater mInflater;
		
		/**
		 * The constructor is private, so instances are created through getInstance.
		 */
		private PurchasedSeasonPassUpdateListAdapter(Context ctx, int layout, List<MyContentsItem> list, ArrayList<Integer> newEpisodeCntList) {
			super();
			mContext = ctx;
            mlayout = layout;
            mNewEpisodeList = list;
            mNewEpisodeCntList = newEpisodeCntList;
            mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
        public PurchasedSeasonPassUpdateListAdapter getInstance(Context ctx, int layout, List<MyContentsItem> list, ArrayList<Integer> newEpisodeCntList) {
            PurchasedSeasonPassUpdateListAdapter adapter = new PurchasedSeasonPassUpdateListAdapter(ctx, layout, list, newEpisodeCntList);
            return adapter;
        }
        
		@Override
		public int getCount() {
			// A null item list is treated as empty.
			return mNewEpisodeList != null ? mNewEpisodeList.size() : 0;
		}

		@Override
		public Object getItem(int index) {
			return mNewEpisodeList != null ? mNewEpisodeList.get(index) : null;
		}

		@Override
		public long getItemId(int arg0) {
			// Every row reports id 0.
			return 0;
		}

		/**
		 * Shows resId centered and spins it with the rotate animation, serving as a loading
		 * indicator.
		 */
		public void setAnimation(ImageView img, int resId) {
			Animation animation = AnimationUtils.loadAnimation(mContext,
					R.anim.common_animation_thumbnail_loading_rotate);
			img.setImageResource(resId);
			img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			img.startAnimation(animation);
		}

		/**
		 * Undoes setAnimation: stretches the given drawable to fit and stops the spin. A null
		 * drawable leaves the view blank.
		 */
		public void stopAnimation(ImageView imageView, Drawable draw) {
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageDrawable(draw);
			imageView.clearAnimation();
		}
		
		
		/**
		 * Looks only in the WebImage cache and overwrites the item's stored thumbnail with the
		 * result, even when that result is null. A hit is shown as both the image and the
		 * background. A miss shows the spinner when the network is available and a blank view when
		 * it is not.
		 */
		private void setThumbnailImage(ViewHolder viewHolder, MyContentsItem item) {
			
			item.setmThumbnailImg(WebImage.getInstance().getCachedwebImage(item.getmThumbnailUrl()));
			if (item.getmThumbnailImg() != null) {
				stopAnimation(viewHolder.seasonPassImageView, item.getmThumbnailImg());
				viewHolder.seasonPassImageView.setBackgroundDrawable(item.getmThumbnailImg());
			} else {
				viewHolder.seasonPassImageView.setBackgroundDrawable(null);
				if (NetworkStatusMonitor.isNetworkAvaible(mContext)) {
					setAnimation(viewHolder.seasonPassImageView, com.facebook.android.R.drawable.tw_widget_progressbar);
				} else {
					stopAnimation(viewHolder.seasonPassImageView, null);
				}
			}
		}
		
        @Override
        public View getView( final int index, View convertView, ViewGroup parent) {

            final MyContentsItem item         = mNewEpisodeList.get(index);
            // Counts are read by the same index as items; a null entry would throw
            // NullPointerException on unboxing.
            final int newEpisodeCount = mNewEpisodeCntList.get(index);
            
            ViewHolder viewHolder;
            // A fresh row is inflated, its three views are looked up once and kept in a
            // ViewHolder, and its texts are set.
            if (convertView == null) {
            	viewHolder = new ViewHolder();
            	
                convertView = mInflater.inflate(mlayout, parent, false);
                
        		viewHolder.seasonInfo      = (TextView) convertView.findViewById(R.id.season_pass_info);
        		viewHolder.titleView       = (TextView) convertView.findViewById(R.id.season_pass_title);
        		viewHolder.seasonPassImageView = (ImageView)convertView.findViewById(R.id.season_pass_image);

				viewHolder.seasonInfo.setText(mContext.getResources().getString(R.string.popup_purchases_info_episode));
				viewHolder.titleView.setText(item.getmProductTitle());
                
            }
            
            else 
            {
            	// A recycled row carries the ViewHolder stored in its tag by an earlier bind.
            	viewHolder = (ViewHolder)convertView.getTag();
            }
                        
			SLog.d(TAG, "MyContentsSeasonPassUpdateListAdapter seasonPassImageView url " + item.getmThumbnailUrl() + "drawable is " + item.getmThumbnailImg());
			
			setThumbnailImage(viewHolder, item);

			// The holder is stored on every bind so the row can be recycled without another
			// findViewById.
			convertView.setTag(viewHolder);
            
            
            return convertView;
        }
        
		/**
		 * Caches the row's views so binding does not have to search the view tree again.
		 */
		class ViewHolder {
			TextView   seasonInfo;
			TextView   titleView;
			ImageView  seasonPassImageView;
			
		}
	}
}
