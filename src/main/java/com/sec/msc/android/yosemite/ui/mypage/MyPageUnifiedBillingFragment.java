/*
 * Builds a list of payment-method entries (credit card, gift card, voucher) and opens the matching
 * billing screen when one is tapped. onCreateView decides which entries appear from the country
 * code and MediaHub support. Each entry carries its method constant as a string menu id, so a tap
 * can be dispatched whatever the entry's list index. A tap stores that id in mLastMenuPosition and
 * then calls getMyPaymentMethod, which checks the network and login before starting the flow.
 * onCreate must run first because it obtains the MediaHub instance that both steps use.
 */
package com.sec.msc.android.yosemite.ui.mypage;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.client.manager.cp.MediaHub;
import com.sec.msc.android.yosemite.infrastructure.common.error.ErrorCode;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.ui.common.adapter.common.BaseCommonListAdapter;
import com.sec.msc.android.yosemite.ui.purchased.leftmenu.ListMenu;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.List;

public class MyPageUnifiedBillingFragment extends Fragment{

	/**
	 * These constants are stored as menu ids, not used as list indexes; outside KR and CN with hub
	 * support, for example, the credit card entry sits at index 0 although its id is 2.
	 */
	private static final int LIST_POS_GIFT_CARD = 0; 
	private static final int LIST_POS_VOUCHER = 1;   
	private static final int LIST_POS_CREDIT_CARD = 2;

	private MediaHub mMediaHub = null;
	private MyPaymentMethodAdapter mPaymentMethodAdapter = null; 
	/**
	 * -1 matches no case in getMyPaymentMethod, so a call before any tap does nothing.
	 */
	private int mLastMenuPosition = -1; 
	@Override
	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		mMediaHub = MediaHub.getInstance(getActivity().getApplicationContext());
	}

	/**
	 * Dispatches on the id saved by the last tap. Gift card and credit card return early with
	 * CT_YM_NW_0001 when offline. Gift card and voucher go on only when MediaHub.login returns
	 * true.
	 */
	public void getMyPaymentMethod(){
		switch(mLastMenuPosition){
			case LIST_POS_GIFT_CARD:  
				if(!NetworkStatusMonitor.isNetworkAvaible(this.getActivity().getApplicationContext())){
					GlobalErrorHandler.handleError(this.getActivity().getApplicationContext(), ErrorCode.CT_YM_NW_0001);
					return;
				}
				if(mMediaHub.login(this.getActivity())){
					mMediaHub.registUnifiedGiftCard(getActivity());	
				}
				break;

			case LIST_POS_VOUCHER:
				if(mMediaHub.login(this.getActivity())){
					Intent intent = MypageListMenuActivity.getMyPaymentsMethodLuanchIntent(getActivity());
					startActivity(intent);						
				}
				break;

			// The credit card branch needs the network but no MediaHub login; the billing manager
			// from ManagerFactory shows the screen.
			case LIST_POS_CREDIT_CARD: 
				if(!NetworkStatusMonitor.isNetworkAvaible(this.getActivity().getApplicationContext())){
					GlobalErrorHandler.handleError(this.getActivity().getApplicationContext(), ErrorCode.CT_YM_NW_0001);
					return;
				}
				ManagerFactory.createBillingManager().showUnifiedCreditCard(getActivity());   
				break;	
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View convertView = inflater.inflate(R.layout.unifiedbilling_listmenu_layout_a,null);   
		ArrayList<ListMenu> menuList = new ArrayList<ListMenu>();		

		// The order of the adds sets the display order: credit card (if any), then gift card, then
		// voucher.
		String countryCode = ManagerFactory.createMobileCodeManager().getCountryCode();
		if(!countryCode.equals("KR") && !countryCode.equals("CN")){
			menuList.add(new ListMenu(this.getResources().getString(R.string.popup_payment_method_credit_card),	Integer.toString(LIST_POS_CREDIT_CARD)));
		}

		if(mMediaHub.isSupport()){ 
			menuList.add(new ListMenu(this.getResources().getString(R.string.popup_payment_method_giftcards), Integer.toString(LIST_POS_GIFT_CARD)));		
			// Vouchers are offered only when the hub is supported and its type equals 2.
			if(mMediaHub.getHubType()== 2){
				menuList.add(new ListMenu(this.getResources().getString(R.string.popup_payment_method_coupons), Integer.toString(LIST_POS_VOUCHER)));
			}
		}

		mPaymentMethodAdapter = new MyPaymentMethodAdapter(getActivity(), R.layout.favorite_listmenu_list_layout, menuList);
		ListView paymentMethodList = (ListView)convertView.findViewById(R.id.unifiedbilling_listmenu_list);  
		paymentMethodList.setAdapter(mPaymentMethodAdapter); 
		paymentMethodList.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ListMenu data = (ListMenu)mPaymentMethodAdapter.getItem(position);	
				// The string menu id is parsed back into one of the LIST_POS constants.
				mLastMenuPosition = Integer.parseInt(data.getMenuId());
				mLastMenuPosition = Integer.parseInt(data.getMenuId()); 
				// Credit card skips login here; the other entries dispatch only after a successful
				// login, otherwise the host, which must be a MypageContentActivity for the cast,
				// shows its loading popup.
				if(mLastMenuPosition == LIST_POS_CREDIT_CARD){
					getMyPaymentMethod();
				}				
				else if(mMediaHub.login(getActivity())){					
					getMyPaymentMethod();
				}				
				else{ 
					((MypageContentActivity)getActivity()).showLoadingPopUp();							
				}
			}		
		});
		getActivity().getActionBar().setTitle(getString(R.string.mypage_leftmenu_mypaymentmethod));		
		return convertView;
	}

	/**
	 * Binds each ListMenu's text into the row's favorite_listmenu_text view, finding the view
	 * again on each draw.
	 */
	private class MyPaymentMethodAdapter extends BaseCommonListAdapter<ListMenu> {

		public MyPaymentMethodAdapter(Context ctx, int itemLayoutId, List<ListMenu> dataList) {
			super(ctx, itemLayoutId, dataList);
		}

		@Override
		protected void drawItemView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = new ViewHolder();
			View returnView = convertView;

			ListMenu data = dataList.get(position);
			holder.menuText = (TextView)returnView.findViewById(R.id.favorite_listmenu_text);
			holder.menuText.setText(data.getMenuText());			
		}

		class ViewHolder {  
			public TextView menuText;
		}		
	}

	public static MyPageUnifiedBillingFragment newInstance() {
		MyPageUnifiedBillingFragment f = new MyPageUnifiedBillingFragment();
		return f;
	}
}
