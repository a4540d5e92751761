/*
 * Shows the season-pass update list in a dialog with no title and a transparent window. When a row
 * is tapped, it dismisses itself and asks a listener to open the detail view for that product. The
 * listener is the Activity or Fragment passed to the constructor, cast to
 * IPurchasedSeasonPassUpdateListener. The constructors copy the item and count lists into the
 * dialog's own lists, and onCreate later builds the view and adapter over those copies, so adding
 * or removing entries in the caller's lists afterwards does not reach the dialog.
 */
package com.sec.msc.android.yosemite.ui.purchased.popup;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.ui.purchased.common.MyContentsItem;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;

public class PurchasedSeasonPassUpdatePopup extends Dialog {
    private final String TAG = "PurchasedSeasonPassUpdatePopup";

    private LayoutInflater mInflater;

    private Context mContext;

    private Activity mActivity;

    private Fragment mFragment;

    private ListView mList;

    private PurchasedSeasonPassUpdateListAdapter mPurchasedSeasonPassUpdateListAdapter = null;

    private ArrayList<MyContentsItem> mSeasonPassUpdateList;
    private ArrayList<Integer> mNewEpisodeCntList;

    private IPurchasedSeasonPassUpdateListener mPurchasedSeasonPassUpdateListener;

    public PurchasedSeasonPassUpdatePopup(Context context, Activity activity, ArrayList<MyContentsItem> seasonPassUpdateList,
                                          ArrayList<Integer> newEpisodeCntList) {
        super(context);

        mContext = context;

        mActivity = activity;

        // Throws ClassCastException if the activity does not implement
        // IPurchasedSeasonPassUpdateListener; the Fragment constructor has the same requirement.
        mPurchasedSeasonPassUpdateListener = (IPurchasedSeasonPassUpdateListener)activity;

        initDataList(seasonPassUpdateList, newEpisodeCntList);
    }

    public PurchasedSeasonPassUpdatePopup(Context context, Fragment fragment, ArrayList<MyContentsItem> seasonPassUpdateList,
                                          ArrayList<Integer> newEpisodeCntList) {
        super(context);

        mContext = context;

        mFragment = fragment;

        mPurchasedSeasonPassUpdateListener = (IPurchasedSeasonPassUpdateListener)fragment;

        initDataList(seasonPassUpdateList, newEpisodeCntList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets a tap outside the dialog cancel it.
        this.setCanceledOnTouchOutside(true);

        // initView must run before setContentView: it requests the no-title feature, which Android
        // only accepts before content is set, and it creates the adapter that onContentChanged
        // refreshes.
        View v = initView();

        setContentView(v);
    }

    private View initView() {

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Color 0 is fully transparent, so only the inflated layout's own background is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent because the dialog window becomes the container through
        // setContentView.
        View v =  mInflater.inflate(R.layout.purchased_season_pass_popup_p, null);

        mList = (ListView)v.findViewById(R.id.seasonpasslist);

        // The adapter renders mSeasonPassUpdateList, the same list the click handler reads, so a
        // clicked position maps straight to its item.
        mPurchasedSeasonPassUpdateListAdapter = PurchasedSeasonPassUpdateListAdapter.getInstance(mContext , R.layout.purchased_season_pass_update_content_i, mSeasonPassUpdateList, mNewEpisodeCntList);

        mList.setAdapter(mPurchasedSeasonPassUpdateListAdapter);

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                MyContentsItem item = mSeasonPassUpdateList.get(position);

                Log.d(TAG, "MyContentsSeasonPassUpdatePopup onItemClick productId is " + item.getmProductId());
                Log.d(TAG, "MyContentsSeasonPassUpdatePopup onItemClick product title is " + item.getmProductTitle());
                Log.d(TAG, "MyContentsSeasonPassUpdatePopup onItemClick thumbnail url is " + item.getmThumbnailUrl());
                Log.d(TAG, "MyContentsSeasonPassUpdatePopup onItemClick thumbnail url is " + item.getmThumbnailImg());

                // 팝업 해제
                PurchasedSeasonPassUpdatePopup.this.dismiss();
                // 소유한 세부 화면 요청한다
                mPurchasedSeasonPassUpdateListener.requestDetailView(item.getmProductId(), "01");
            }
        });

        return v;
    }

    /**
     * Copies entry by entry; newEpisodeCntList must hold at least as many entries as list or
     * get(i) throws IndexOutOfBoundsException, and a null list throws NullPointerException.
     */
    private void initDataList(ArrayList<MyContentsItem> list, ArrayList<Integer> newEpisodeCntList) {
        mSeasonPassUpdateList = new ArrayList<MyContentsItem>();
        mNewEpisodeCntList = new ArrayList<Integer>();

        for (int i = 0; i < list.size(); i++) {
            mSeasonPassUpdateList.add(list.get(i));
            mNewEpisodeCntList.add(newEpisodeCntList.get(i));
        }
    }

    /**
     * Only logs the call and ignores its arguments.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        SLog.d(TAG, "onActivityResult~~~~");
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs when setContentView in onCreate installs the view; by then initView has already
        // created the adapter.
        mPurchasedSeasonPassUpdateListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        // Adds nothing beyond the Dialog's own stop handling.
        super.onStop();
    }
}
