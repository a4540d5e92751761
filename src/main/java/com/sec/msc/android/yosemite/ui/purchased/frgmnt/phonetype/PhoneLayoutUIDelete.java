/*
 * Drives the delete-mode header of a purchased-content list. The header is shown only while the
 * adapter is in remove-menu mode, and its select-all checkbox is kept in step with each item's
 * checked flag. Clicking the checkbox or the row around it pushes the checkbox state into every
 * item and asks the adapter to redraw. updateUI works the other way and derives the checkbox state
 * from the items. initUI installs both click listeners and resets the checkbox, so it must run
 * before those clicks do anything.
 */
package com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sec.msc.android.yosemite.ui.purchased.common.MyContentsItem;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedFrgUILayoutCtrl;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.PurchasedFrgListAdapter;
import com.sec.yosemite.phone.R;

public class PhoneLayoutUIDelete extends PurchasedFrgUILayoutCtrl {

    /*
     * Variable
     */
    private View frgView;

    /**
     * Whole delete header; hidden by initUI and shown by updateUI only in remove-menu mode.
     */
    protected LinearLayout mDeleteLayout;
    /**
     * Row that holds the checkbox; clicking anywhere on it toggles select-all.
     */
    protected RelativeLayout mDeleteSelectLayout;
    protected CheckBox mSelectAllCheckBox;

    /*
     * Constructor
     */
    public PhoneLayoutUIDelete(View mView) {
        frgView = mView;

        // Looked up once here; every later method uses these views without a null check.
        mDeleteLayout = (LinearLayout) frgView.findViewById(R.id.purchased_category_delete_layout);
        mDeleteSelectLayout = (RelativeLayout) frgView.findViewById(R.id.purchased_category_delete_select_layout);
        mSelectAllCheckBox = (CheckBox) frgView.findViewById(R.id.purchased_category_delete_chcekbox);

    }

    /*
     * Override Methods
     */
    @Override
    public void initUI(final PurchasedFrgListAdapter mListAdapter, ListView mListView) {
        initDeleteLayout(mListAdapter);
        // Starts hidden until updateUI finds the adapter in remove-menu mode.
        mDeleteLayout.setVisibility(View.GONE);

        // A programmatic setChecked does not fire the checkbox's own OnClickListener, so the row
        // toggles the box and then repeats the item loop itself.
        mDeleteSelectLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (mSelectAllCheckBox.isChecked()) {
                    mSelectAllCheckBox.setChecked(false);
                } else {
                    mSelectAllCheckBox.setChecked(true);
                }

                // Copies the new checkbox state into every item; for example, unchecked becomes
                // checked, so all items are marked.
                for (int nIndex = 0; nIndex < mListAdapter.getDataListSize(); nIndex++) {
                    MyContentsItem tmpMyContentItem = (MyContentsItem) mListAdapter.getItem(nIndex);
                    tmpMyContentItem.setmIsChecked(mSelectAllCheckBox.isChecked());
                }
                mListAdapter.notifyAllViewChanged();
            }
        });
    }

    /** PurchasedFrgUILayoutCtrl */
    @Override
    public void updateUI(PurchasedFrgListAdapter mListAdapter, ListView mListView) {
        // Visibility follows remove-menu mode on every update.
        mDeleteLayout.setVisibility(mListAdapter.isRemoveMenuMode() ? View.VISIBLE : View.GONE);

        if (mListAdapter.getDataListSize() != 0) {
            // Checked box: uncheck it as soon as one item is unchecked; with three items where the
            // second is unchecked, the loop stops at index 1.
            if (mSelectAllCheckBox.isChecked()) {

                for (int nIndex = 0; nIndex < mListAdapter.getDataListSize(); nIndex++) {
                    MyContentsItem tmpMyContentItem = (MyContentsItem) mListAdapter.getItem(nIndex);

                    if (tmpMyContentItem.getmIsChecked() == false) {
                        // it should be deselected
                        mSelectAllCheckBox.setChecked(false);
                        break;
                    }

                }

            } else {
                // Unchecked box: return on the first unchecked item, so the box becomes checked
                // only when every item is checked.
                for (int nIndex = 0; nIndex < mListAdapter.getDataListSize(); nIndex++) {
                    MyContentsItem tmpMyContentItem = (MyContentsItem) mListAdapter.getItem(nIndex);
                    if (tmpMyContentItem.getmIsChecked() == false) {
                        return;
                    }
                }

                mSelectAllCheckBox.setChecked(true);
            }
        } else {
            // An empty list always leaves select-all unchecked.
            mSelectAllCheckBox.setChecked(false);
        }
    }

    @Override
    public void releaseResourceUI() {
    }

    /*
     * Custom Methods
     */
    private void initDeleteLayout(final PurchasedFrgListAdapter mListAdapter) {
        // Reset to unchecked on each initUI, whatever the items' flags are.
        mSelectAllCheckBox.setChecked(false);
        mSelectAllCheckBox.setClickable(true);
        // Android toggles the checked state before calling onClick, so isChecked already holds the
        // new value that is copied to the items.
        mSelectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                for (int nIndex = 0; nIndex < mListAdapter.getDataListSize(); nIndex++) {
                    MyContentsItem tmpMyContentItem = (MyContentsItem) mListAdapter.getItem(nIndex);
                    tmpMyContentItem.setmIsChecked(mSelectAllCheckBox.isChecked());
                }
                mListAdapter.notifyAllViewChanged();
            }
        });
    }
}
