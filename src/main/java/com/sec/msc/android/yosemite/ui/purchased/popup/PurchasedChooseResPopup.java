/*
 * DialogFragment that asks for a video quality and passes the choice to a listener that starts
 * downloads. Each newInstance factory stores the popup type plus either one ProductInfo with its
 * format list or a list of ProductInfo in the arguments bundle. onCreateDialog reads them back,
 * fills a single-choice list and pre-checks the first row. On the positive button, the click
 * listener reads the checked row's type code and calls downloadContent or downloadAllContents, and
 * either button then dismisses. The listener lives only in a field, not in the arguments, so it
 * must be set before Download is pressed and set again if the fragment is recreated.
 */
package com.sec.msc.android.yosemite.ui.purchased.popup;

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

import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.CommonStructure.FormatList;
import com.samsung.mediahub.ics.common.CommonStructure.ProductInfo;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedUtil;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.List;

public class PurchasedChooseResPopup extends DialogFragment {

    private static final String LOG_TAG = PurchasedChooseResPopup.class.getSimpleName();
    /**
     * Argument keys: PURCHASED_ITEM and FORMAT_LIST are filled only by the single-item factory,
     * PRUCHASED_LIST only by the list factory; TYPE is filled by both.
     */
    private final static String TYPE = "purchased_type";
    private final static String PURCHASED_ITEM = "purchased_item";
    private final static String FORMAT_LIST = "format_list";
    private final static String PRUCHASED_LIST = "purchased_list";

    /**
     * Assigned in onCreateDialog; the click listener reads its checked position to find the chosen
     * FormatList.
     */
    private ListView mTypeList;
    /**
     * Read from the arguments in onCreateDialog; it decides the list contents, the row labels,
     * whether sizes show and which listener method runs.
     */
    private PURCHASED_POPUP_TYPE mType;
    private IPurchasedChooseResListener mListener;

    /**
     * Both methods receive the chosen entry's mTypeCode as format_type.
     */
    public interface IPurchasedChooseResListener {
        void downloadContent(CommonStructure.ProductInfo info, String format_type);

        void downloadAllContents(ArrayList<CommonStructure.ProductInfo> list, String format_type);
    }

    public enum PURCHASED_POPUP_TYPE {
        DOWNLOAD_CONTENT, DOWNLOAD_ALL_CONTENTS,
    }

    /**
     * Also stores info.mProduct.mFormatList so the dialog can offer that product's own formats, so
     * info and its mProduct must both be non-null.
     */
    public static PurchasedChooseResPopup newInstance(PURCHASED_POPUP_TYPE type,
            CommonStructure.ProductInfo info) {
        SLog.d(LOG_TAG, "newInstance");
        PurchasedChooseResPopup frag = new PurchasedChooseResPopup();

        Bundle args = new Bundle();
        args.putSerializable(PurchasedChooseResPopup.TYPE, type);
        args.putParcelable(PurchasedChooseResPopup.PURCHASED_ITEM, info);
        args.putParcelableArrayList(PurchasedChooseResPopup.FORMAT_LIST, info.mProduct.mFormatList);

        frag.setArguments(args);

        return frag;
    }

    /**
     * Stores no format list, so onCreateDialog builds two fixed choices for the whole list.
     */
    public static PurchasedChooseResPopup
            newInstance(PURCHASED_POPUP_TYPE type, ArrayList<ProductInfo> infoList) {
        SLog.d(LOG_TAG, "newInstance");
        PurchasedChooseResPopup frag = new PurchasedChooseResPopup();

        Bundle args = new Bundle();
        args.putSerializable(PurchasedChooseResPopup.TYPE, type);
        args.putParcelableArrayList(PurchasedChooseResPopup.PRUCHASED_LIST, infoList);

        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    public void setOnPurchasedChooseResListener(IPurchasedChooseResListener listener) {
        mListener = listener;
    }

    /**
     * One handler for both buttons, told apart by the which id the dialog passes in.
     */
    DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int id) {
            if (id == AlertDialog.BUTTON_POSITIVE) {
                switch (mType) {
                    case DOWNLOAD_CONTENT:
                        // The first row is checked when the dialog is created, so if the user
                        // changes nothing this reads entry 0.
                        FormatList formatList = (FormatList)mTypeList.getItemAtPosition(mTypeList
                                .getCheckedItemPosition());
                        String reqVideoAttr = formatList.mTypeCode;
                        // The product is read back from the arguments rather than from a field, so
                        // it is still there after the fragment is recreated.
                        ProductInfo info = getArguments().getParcelable(
                                PurchasedChooseResPopup.PURCHASED_ITEM);
                        // mListener is used without a null check, so
                        // setOnPurchasedChooseResListener must already have been called.
                        mListener.downloadContent(info, reqVideoAttr);
                        break;
                    case DOWNLOAD_ALL_CONTENTS:
                        // set video attribute
                        FormatList formatList2 = (FormatList)mTypeList.getItemAtPosition(mTypeList
                                .getCheckedItemPosition());
                        String reqVideoAttr2 = formatList2.mTypeCode;
                        ArrayList<ProductInfo> productInfoList = getArguments()
                                .getParcelableArrayList(PurchasedChooseResPopup.PRUCHASED_LIST);
                        mListener.downloadAllContents(productInfoList, reqVideoAttr2);
                        break;
                }
            } else if (id == AlertDialog.BUTTON_NEGATIVE) {
                // The switch has no cases, so Cancel only reaches the dismiss below.
                switch (mType) {

                }
            }
            // Reached after either button, so the fragment closes whatever was chosen.
            PurchasedChooseResPopup.this.dismiss();
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Starts empty; it is replaced by the stored list for DOWNLOAD_CONTENT or given two fixed
        // entries for DOWNLOAD_ALL_CONTENTS.
        ArrayList<FormatList> formatArrayList = new ArrayList<CommonStructure.FormatList>();

        // Must be set before the adapter is built, because getView and setContentRes both read
        // mType.
        mType = (PURCHASED_POPUP_TYPE)getArguments().getSerializable(PurchasedChooseResPopup.TYPE);

        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the AlertDialog takes it through setView.
        View contentView = inflater.inflate(R.layout.purchased_popup_d, null);
        builder.setTitle(getActivity().getResources()
                .getString(R.string.common_title_select_quality));

        mTypeList = (ListView)contentView.findViewById(R.id.purchased_popup_list);

        builder.setPositiveButton(R.string.common_button_download, dialogOnClickListener);
        builder.setNegativeButton(R.string.common_button_cancel, dialogOnClickListener);

        if (mType == PURCHASED_POPUP_TYPE.DOWNLOAD_CONTENT) {

            formatArrayList = getArguments().getParcelableArrayList(
                    PurchasedChooseResPopup.FORMAT_LIST);

        } else if (mType == PURCHASED_POPUP_TYPE.DOWNLOAD_ALL_CONTENTS) {

            // Fixed choices for the whole-list download. setContentRes gives code "01" the HD
            // labels and any other code the SD labels.
            FormatList hdFormatList = new FormatList();
            hdFormatList.mTypeName = (String)getActivity().getText(R.string.common_title_hd);
            hdFormatList.mTypeCode = "01";
            formatArrayList.add(hdFormatList);

            FormatList sdFormatList = new FormatList();
            sdFormatList.mTypeName = (String)getActivity().getText(R.string.common_title_sd);
            sdFormatList.mTypeCode = "02";
            formatArrayList.add(sdFormatList);
        }

        mTypeList.setAdapter(new DownloadResTypeListAdapter(getActivity(),
                R.layout.purchased_popup_list_item, 0, formatArrayList));
        mTypeList.setItemsCanFocus(false);
        mTypeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Pre-checks the first row so getCheckedItemPosition already has a selection if Download
        // is pressed at once.
        mTypeList.setItemChecked(0, true);

        builder.setView(contentView);

        Dialog dialog = builder.create();

        return dialog;
    }

    private class DownloadResTypeListAdapter extends ArrayAdapter<FormatList> {

        /**
         * The adapter keeps its own reference to the list, and getCount and getItem read it
         * directly.
         */
        private List<FormatList> mItemList;
        private int mResource;
        private LayoutInflater mInflater;

        public DownloadResTypeListAdapter(Context context, int resource, int textViewResourceId,
                List<FormatList> itemList) {
            super(context, resource, textViewResourceId, itemList);
            mResource = resource;
            mItemList = itemList;
            mInflater = (LayoutInflater)getActivity().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }

        private class ViewHolder {
            TextView purchased_res;
            TextView purchased_size;
        }

        @Override
        public int getCount() {
            return mItemList.size();
        }

        @Override
        public FormatList getItem(int position) {
            return mItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when one is given, but still creates a new holder and looks up both
         * text views on every call.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Return a generated view at position
            if (convertView == null) {
                convertView = mInflater.inflate(mResource, parent, false);
            }
            ViewHolder holder = new ViewHolder();
            holder.purchased_res = (TextView)convertView
                    .findViewById(R.id.purchased_popup_list_text_res);
            holder.purchased_size = (TextView)convertView
                    .findViewById(R.id.purchased_popup_list_text_size);

            convertView.setTag(holder);

            holder.purchased_res.setText(setContentRes(mItemList.get(position)));

            // Sizes are shown only for a single product, whose FormatList entries come from the
            // product; the fixed HD and SD entries never set mFileSize.
            if (mType == PURCHASED_POPUP_TYPE.DOWNLOAD_CONTENT) {
                holder.purchased_size.setVisibility(View.VISIBLE);
                holder.purchased_size.setText(setContentDownloadSize(mItemList.get(position)));
            } else {
                holder.purchased_size.setVisibility(View.GONE);
            }

            return convertView;
        }

        private String setContentRes(FormatList item) {
            // Chooses by code, then by type. For example, "01" with DOWNLOAD_CONTENT gives
            // common_title_hd_content, while "02" with DOWNLOAD_ALL_CONTENTS gives
            // common_title_sd_contents. mTypeCode must be non-null.
            return item.mTypeCode.equalsIgnoreCase("01") ?
                    mType == PURCHASED_POPUP_TYPE.DOWNLOAD_CONTENT ? getActivity().getResources()
                            .getString(R.string.common_title_hd_content) : getActivity()
                            .getResources().getString(R.string.common_title_hd_contents)
                            : mType == PURCHASED_POPUP_TYPE.DOWNLOAD_CONTENT ? getActivity()
                                    .getResources()
                                    .getString(R.string.common_title_sd_content) : getActivity()
                                    .getResources().getString(R.string.common_title_sd_contents);
        }

        private String setContentDownloadSize(FormatList item) {
            // Turns mFileSize into display text through PurchasedUtil.byteconvertor.
            return PurchasedUtil.byteconvertor(item.mFileSize);
        }
    }
}
