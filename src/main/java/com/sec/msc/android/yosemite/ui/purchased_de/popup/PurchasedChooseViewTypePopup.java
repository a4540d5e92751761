/*
 * Shows a dialog with a single-choice list of purchased-content category types and passes the
 * chosen type back to the host activity. newInstance stores the current type in the fragment
 * arguments, and onCreateDialog reads it back to pre-check the matching row. The list row for each
 * type is its enum ordinal, so the checked position maps straight back to a CATEGORY_TYPE.
 * Pressing OK hands that type to the activity's IRequestPurchasedDataListener and then asks it to
 * refresh. Cancel only closes the dialog.
 */
package com.sec.msc.android.yosemite.ui.purchased_de.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.ui.purchased_de.PurchasedContentActivity;
import com.sec.msc.android.yosemite.ui.purchased_de.PurchasedContentActivity.CATEGORY_TYPE;
import com.sec.msc.android.yosemite.ui.purchased_de.common.IRequestPurchasedDataListener;
import com.sec.yosemite.phone.R;

import java.util.Arrays;
import java.util.List;

public class PurchasedChooseViewTypePopup extends DialogFragment {

    private static final String LOG_TAG = PurchasedChooseViewTypePopup.class.getSimpleName();

    /**
     * Bundle key under which newInstance stores the current type and onCreateDialog reads it back.
     */
    private static final String CURRENT_VIEW_TYPE = "currentViewType";

    private IRequestPurchasedDataListener mListener;
    private ListView mTypeList;

    /**
     * Creates a new popup with the given current view type.
     *
     * @param currtneSortType
     *            current view type
     * @return new popup instance
     */
    public static PurchasedChooseViewTypePopup newInstance(PurchasedContentActivity.CATEGORY_TYPE currtneSortType) {
        PurchasedChooseViewTypePopup frag = new PurchasedChooseViewTypePopup();
        Bundle bundle = new Bundle();
        // The type goes into the arguments bundle instead of a field, so it is still there when
        // the framework recreates the fragment.
        bundle.putSerializable(CURRENT_VIEW_TYPE, currtneSortType);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement IRequestPurchasedDataListener; otherwise this cast
        // throws ClassCastException at attach time.
        mListener = (IRequestPurchasedDataListener) activity;
    }

    /**
     * Shared by both buttons, so it checks which button fired before doing anything.
     */
    DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            // Only OK applies the choice. The checked row index is used as an index into values(),
            // which is the order the adapter lists them in, so row 1 becomes values()[1].
            if (which == AlertDialog.BUTTON_POSITIVE) {
                mListener.setCurrentCategoryType(Arrays.asList(CATEGORY_TYPE.values()).get(mTypeList.getCheckedItemPosition()));
                mListener.onRefresh();
            }
            dismiss();
        }
    };

    @SuppressWarnings("unchecked")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = inflater.inflate(R.layout.purchased_popup_d, null);
        mTypeList = (ListView) contentView.findViewById(R.id.purchased_popup_list);

        // Text resource id 0 is fine here because getView is overridden and fills the row's text
        // itself.
        mTypeList.setAdapter(new ViewTypeListAdapter(getActivity(), R.layout.purchased_de_sort_popup_list_item, 0, CATEGORY_TYPE.values()));
        mTypeList.setItemsCanFocus(false);
        mTypeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // The stored type's ordinal is used as the row to check, matching the adapter's values()
        // order.
        mTypeList.setItemChecked(((PurchasedContentActivity.CATEGORY_TYPE) getArguments().getSerializable(CURRENT_VIEW_TYPE)).ordinal(), true);

        builder.setTitle(getActivity().getResources().getString(R.string.common_button_view));

        builder.setPositiveButton(R.string.common_button_ok, dialogOnClickListener);
        builder.setNegativeButton(R.string.common_button_cancel, dialogOnClickListener);

        builder.setView(contentView);

        final AlertDialog dialog = builder.create();
        return dialog;
    }

    /**
     * Lists CATEGORY_TYPE constants in declaration order and builds each row's label from string
     * resources.
     */
    private class ViewTypeListAdapter extends ArrayAdapter<CATEGORY_TYPE> {

        private int mResource;
        private List<PurchasedContentActivity.CATEGORY_TYPE> mItemList;
        private LayoutInflater mInflater;

        public ViewTypeListAdapter(Context context, int resource, int textViewResourceId, CATEGORY_TYPE[] itemList) {
            super(context, resource, textViewResourceId, itemList);
            mResource = resource;
            mItemList = Arrays.asList(itemList);
            mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.Adapter#getCount()
         */
        @Override
        public int getCount() {
            // Reports one row fewer than there are constants, so the last declared constant gets
            // no row; with four constants, only positions 0 to 2 are shown.
            return mItemList.size() - 1;
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.ArrayAdapter#getItem(int)
         */
        @Override
        public CATEGORY_TYPE getItem(int position) {
            return mItemList.get(position);
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.Adapter#getItemId(int)
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and does not reuse convertView.
            View view = mInflater.inflate(mResource, parent, false);
            final TextView text_sort_type = (TextView) view.findViewById(R.id.purchased_popup_list_text_sort_type);
            switch (mItemList.get(position)) {
            case ALL_CONTENTS:
                text_sort_type.setText(getActivity().getResources().getString(R.string.purchased_all_contnents));
                break;
            case MOVIES_ONLY:
                text_sort_type.setText(getActivity().getResources().getString(R.string.common_title_movies));
                break;
            case TVSHOWS_ONLY:
                text_sort_type.setText(getActivity().getResources().getString(R.string.common_title_tvshows));
                break;
            // Any constant other than the three named ones keeps the layout's default text.
            default:
                break;
            }
            return view;
        }
    }
}
