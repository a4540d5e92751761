/*
 * Lists the TV brands for the configured country code and records the user's pick in the wizard's
 * shared setup info. The list is fetched on an AsyncTask while the loading popup shows, then
 * attached on the main thread. A TV brand stored on an earlier visit is highlighted again and its
 * candidate codeset count is refreshed. Tapping a row stores the brand and its count and enables
 * the next step.
 */
package com.sec.msc.android.yosemite.ui.settings.universalremote;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoteControlDeviceType;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.yosemite.phone.R;

import java.util.List;

public class RemoteBrandTvFragment extends BaseRemoteFragment {

	private TvBrandAdapter mBrandAdapter = null;
	private View mSelectedView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(
				R.layout.remotecontrolsetup_brandtv_provider_f, null);
		final ListView lstView = (ListView) layout.findViewById(R.id.lstview);

		TextView title = (TextView) layout.findViewById(R.id.txt_title);
		title.setText(getString(R.string.remote_brandTvTitle));
		// The popup stays up until onPostExecute dismisses it after the adapter is attached.
		showLoadingPopUp();
		AsyncTask<Integer, Integer, TvBrandAdapter> task = new AsyncTask<Integer, Integer, RemoteBrandTvFragment.TvBrandAdapter>() {

			@Override
			protected TvBrandAdapter doInBackground(Integer... params) {
				// The TV device type selects television brands; the country code comes from the
				// stored settings.
				List<String> brands = getRemoteControlManager().getBrandList(ManagerFactory.createSettingPreferenceManager().getCountryCode(), RemoteControlDeviceType.TV, false);
				String currentBrand = getRemoteSetupInfo().getTvBrand();
				// A brand kept from an earlier visit gets its candidate codesets again.
				if (currentBrand != null) {
					getRemoteSetupInfo().setCandidateDeviceCount(getRemoteControlManager().getCandidateCodesetCount(currentBrand));
				}
				// The adapter is kept in the field and also returned; onPostExecute reads the
				// field, which holds the same object.
				mBrandAdapter = new TvBrandAdapter(brands, inflater, currentBrand);
				return mBrandAdapter;
			}

			@Override
			protected void onPostExecute(TvBrandAdapter result) {
				// A detached fragment returns here, before the forwarding calls that cast
				// getActivity() are reached.
				if (getActivity() == null) {
					return;
				}
				lstView.setAdapter(mBrandAdapter);
				dismissLoadingPopUp();
			}

		};
		task.execute(0);
		// This item-click listener has an empty body; choosing a brand is handled by the click
		// listener each row gets in getView.
		lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Adapter with one row per brand string; each row is newly inflated, tagged with its position
	 * and shares one click listener.
	 */
	private class TvBrandAdapter extends BaseAdapter {

		private List<String> mListBrand = null;
		private LayoutInflater mInflater = null;
		private String mCurrentBrand = null;
		private View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The highlight moves first; setAsClicked itself records the tapped row as
				// mSelectedView.
				setAsClicked(v);

				// The tag set in getView is the row's index in mListBrand.
				int pos = (Integer) v.getTag();
				getRemoteSetupInfo().setTvBrand(mListBrand.get(pos));
				mCurrentBrand = mListBrand.get(pos);
				// The count is looked up from the chosen brand, so it matches the brand just
				// stored.
				getRemoteSetupInfo().setCandidateDeviceCount(getRemoteControlManager().getCandidateCodesetCount(mListBrand.get(pos)));
				allowNext();
			}
		};

		public TvBrandAdapter(List<String> mListBrand,
				LayoutInflater mInflater, String currentBrand) {
			super();
			this.mListBrand = mListBrand;
			this.mInflater = mInflater;
			this.mCurrentBrand = currentBrand;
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
			// it exactly is highlighted.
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
			// when rows are recreated.
			if (mSelectedView != null) {
				mSelectedView.findViewById(R.id.txtTitle).setSelected(false);
				mSelectedView.findViewById(R.id.imgcheck).setVisibility(
						View.INVISIBLE);
			}

			View view = v.findViewById(R.id.txtTitle);
			view.setSelected(true);
			View img = v.findViewById(R.id.imgcheck);
			img.setVisibility(View.VISIBLE);
			mSelectedView = v;
		}

		public void setListBrand(List<String> mListBrand) {
			this.mListBrand = mListBrand;
		}

	}

	@Override
	public void parseResponseMetaData(IResponseInfo responseInfo,
			String function, String subFunction) {
	}

	@Override
	public void parseResponseImageData(String url, String category,
			String packageName) {
	}
}
