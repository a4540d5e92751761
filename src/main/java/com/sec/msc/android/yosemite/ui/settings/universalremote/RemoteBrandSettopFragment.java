/*
 * Lists the set-top box brands for the configured country code and records the user's pick in the
 * wizard's shared setup info. The list is fetched on an AsyncTask while the loading popup shows,
 * then the adapter built in the background is attached on the main thread. A brand stored on an
 * earlier visit is highlighted again and its candidate codeset count is refreshed. Choosing a row
 * stores the brand and its count and enables the next step.
 */
package com.sec.msc.android.yosemite.ui.settings.universalremote;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoteControlDeviceType;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.yosemite.phone.R;

import java.util.List;

public class RemoteBrandSettopFragment extends BaseRemoteFragment {

	private TvBrandAdapter mBrandAdapter = null;
	private View mSelectedView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(
				R.layout.remotecontrolsetup_brandtv_provider_f, null);
		final ListView lstView = (ListView) layout.findViewById(R.id.lstview);

		TextView title = (TextView) layout.findViewById(R.id.txt_title);
		title.setText(getString(R.string.remote_brandSettopTitle));
		// The popup stays up until onPostExecute dismisses it once the list is in place.
		showLoadingPopUp();
		AsyncTask<Integer, Integer, TvBrandAdapter> task = new AsyncTask<Integer, Integer, RemoteBrandSettopFragment.TvBrandAdapter>() {

			@Override
			protected TvBrandAdapter doInBackground(Integer... params) {
				// The STB device type picks set-top brands; the country code comes from the stored
				// settings.
				List<String> brands = getRemoteControlManager().getBrandList(ManagerFactory.createSettingPreferenceManager().getCountryCode(), RemoteControlDeviceType.STB, false);
				String currentBrand = getRemoteSetupInfo().getSettopBrand();
				// A brand kept from an earlier visit gets its candidate codesets again.
				if (currentBrand != null) {
					getRemoteSetupInfo().setCandidateDeviceCount(getRemoteControlManager().getCandidateCodesetCount(currentBrand));
				}
				// The adapter is kept in the field and also returned; onPostExecute reads the
				// field, which holds the same object as its result.
				mBrandAdapter = new TvBrandAdapter(brands, inflater, currentBrand);
				return mBrandAdapter;
			}

			@Override
			protected void onPostExecute(TvBrandAdapter result) {
				// When the fragment has been detached, this returns before the forwarding calls,
				// which cast getActivity(), could reach a null activity.
				if (getActivity() == null) {
					return;
				}
				lstView.setAdapter(mBrandAdapter);
				dismissLoadingPopUp();
			}

		};
		task.execute(0);
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void parseResponseMetaData(IResponseInfo responseInfo,
			String function, String subFunction) {
	}

	@Override
	public void parseResponseImageData(String url, String category,
			String packageName) {
	}

	/**
	 * Adapter with one row per brand string; each row is newly inflated, tagged with its position
	 * and shares one click listener.
	 */
	private class TvBrandAdapter extends BaseAdapter {

		private List<String> mListBrand = null;
		private LayoutInflater mInflater = null;
		private View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The tag set in getView is the row's index in mListBrand.
				int pos = (Integer) v.getTag();
				// setAsClicked runs before mSelectedView is replaced, so it can clear the
				// previously highlighted row first.
				setAsClicked(v);
				mSelectedView = v;
				mCurrentBrand = mListBrand.get(pos);
				getRemoteSetupInfo().setSettopBrand(mListBrand.get(pos));
				// The count is looked up from the chosen brand each time, so it always matches the
				// brand just stored.
				getRemoteSetupInfo().setCandidateDeviceCount(getRemoteControlManager().getCandidateCodesetCount(mListBrand.get(pos)));
				allowNext();
			}
		};
		private String mCurrentBrand;

		public TvBrandAdapter(List<String> mListBrand,
				LayoutInflater mInflater, String currentBrand) {
			super();
			this.mListBrand = mListBrand;
			this.mInflater = mInflater;
			mCurrentBrand = currentBrand;
		}

		@Override
		public int getCount() {
			return mListBrand.size();
		}

		@Override
		public Object getItem(int position) {
			return mListBrand.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View cv, ViewGroup parent) {

			View view = mInflater.inflate(
					R.layout.remotecontrolsetup_tvbrand_list_i, null);

			TextView title = (TextView) view.findViewById(R.id.txtTitle);
			title.setText(mListBrand.get(position));
			view.setOnClickListener(clickListener);
			view.setTag(position);

			// With a remembered brand, any row drawn enables next; only the row whose text equals
			// it exactly (compareTo of 0) is highlighted.
			if (mCurrentBrand != null) {
				if (mListBrand.get(position).compareTo(mCurrentBrand) == 0) {
					mSelectedView = view;
					setAsClicked(view);
				}
				allowNext();
			}

			return view;
		}

		private void setAsClicked(View v) {

			// mSelectedView is the fragment's field, so the previous highlight is cleared even
			// after rows are recreated.
			if (mSelectedView != null) {
				mSelectedView.findViewById(R.id.txtTitle).setSelected(false);
				mSelectedView.findViewById(R.id.imgcheck).setVisibility(
						View.INVISIBLE);
			}

			View view = v.findViewById(R.id.txtTitle);
			view.setSelected(true);
			View img = v.findViewById(R.id.imgcheck);
			img.setVisibility(View.VISIBLE);
		}

		public void setListBrand(List<String> mListBrand) {
			this.mListBrand = mListBrand;
		}

	}
}
