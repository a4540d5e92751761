/*
 * Shows one row's thumbnail. setFixedUI puts a placeholder picture into the background view,
 * chosen by product type. updateUI gives the web image view the item's thumbnail URL and passes
 * both views to the adapter's setWebThumbnailImg. setAnimation and stopAnimation start and stop a
 * rotating loading image on any ImageView.
 */
package com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.msc.android.yosemite.ui.purchased.common.MyContentsItem;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedFrgUICtrl;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.PurchasedFrgListAdapter;
import com.sec.yosemite.phone.R;

public class PhoneUIThumbnailControl extends PurchasedFrgUICtrl {

	// Reference of adapter
	private PurchasedFrgListAdapter mFrag;

	// UI
	protected WebImageView			itemImage;
	protected ImageView				itemBackgroundImage;


	public PhoneUIThumbnailControl(PurchasedFrgListAdapter Frg, View mView, MyContentsItem item) {
		mFrag = Frg;
		itemImage = (WebImageView) mView.findViewById(R.id.purchased_thumbnail_img);
		itemBackgroundImage = (ImageView) mView.findViewById(R.id.purchased_thumbnail_img_back);
	}

	@Override
	public void updateUI(Context ApplicationCtx, View mView, MyContentsItem item) {
		//Update ThumbNail image depending on, web based or something else.
		setThumbnailImage( item );
	}

	@Override
	public void setFixedUI(Context ApplicationCtx, View mView, MyContentsItem item) {
		setDefaultThumbNail( item );
	}
	
	public void setDefaultThumbNail(MyContentsItem item){
		// Product type "01" gets the movie placeholder and every other code gets the TV shows
		// placeholder; CENTER_INSIDE keeps the placeholder unstretched.
		if( item.getmProductTypeCode().equals("01")){
			itemBackgroundImage.setImageDrawable(mFrag.mContext.getResources().getDrawable(R.drawable.yosemite_nocontents_movie));
		}else{
			itemBackgroundImage.setImageDrawable(mFrag.mContext.getResources().getDrawable(R.drawable.yosemite_nocontents_tvshows));
		}
		itemBackgroundImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	}


	private void setThumbnailImage(MyContentsItem item) {
		itemImage.setImageSrc(item.getmThumbnailUrl());
		// The web image is stretched to fill the view, unlike the centred placeholder behind it.
		itemImage.setScaleType(ScaleType.FIT_XY);
		mFrag.setWebThumbnailImg(itemImage, itemBackgroundImage);
	}
	
	public void setAnimation( ImageView img, int resId ){
		// Loads the rotation from the adapter's context, sets the spinner image centred and
		// unscaled, then starts the animation.
		Animation animation = AnimationUtils.loadAnimation(mFrag.mContext, R.anim.common_animation_thumbnail_loading_rotate );
		img.setImageResource(resId);
		img.setScaleType(ScaleType.CENTER);
		img.startAnimation(animation);
	}
	
	public void stopAnimation( ImageView imageView, Drawable draw ){
		// Restores FIT_XY before setting the final drawable, undoing the CENTER scale that
		// setAnimation set, and then stops the rotation.
		imageView.setScaleType(ScaleType.FIT_XY);
		imageView.setImageDrawable(draw);
		imageView.clearAnimation();
	}

	@Override
	public void releaseResourceUI() {

	}

}
