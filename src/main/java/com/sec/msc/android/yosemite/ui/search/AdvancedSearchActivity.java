/*
 * Shows an advanced search form (title, cast, release-year range, category, runtime, video quality
 * and content providers), checks it, and starts SearchActivity with the chosen criteria. On the
 * first resume it sends one store-data request and fills up to three content-provider rows from
 * the reply in parseResponseMetaData. Category checkbox clicks go through setPressed(), which
 * turns the runtime, quality, provider and cast controls on or off. A configuration change runs
 * initialize again, which inflates a new layout, so CheckBoxState saves the form before and
 * restores it after. searchAction validates every section and launches only when all of them pass.
 */
package com.sec.msc.android.yosemite.ui.search;

import android.app.ActionBar;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IStoreData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CPLogo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.StoreDataItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.StoreDataMetaData;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;

/**
 * Activity behind the advanced search screen; the form's view references are rebound on every
 * initialize, so fields holding views are only valid for the current layout.
 */
public class AdvancedSearchActivity extends YosemiteActivity {

    private EditText mTitleText;
    private EditText mCastText;
    private Button mReleaseFromDate;
    private Button mReleaseToDate;

    private LinearLayout mCategoryTvShows;
    private LinearLayout mCategoryMovies;
    private LinearLayout mCategoryLiveTv;
    private LinearLayout mCategoryYouTube;
    private CheckBox mCategoryTvShowsCheckBox;
    private CheckBox mCategoryMoviesCheckBox;
    private CheckBox mCategoryLiveTvCheckBox;
    private CheckBox mCategoryYouTubeCheckBox;
    private Spinner mRuntimespinner;
    /**
     * Runtime labels shown in the spinner; only the selected position, not the label, is sent with
     * a search.
     */
    private String runTimeValue[];
    private LinearLayout mVideoQualityHD;
    private LinearLayout mVideoQualitySD;
    private CheckBox mVideoQualityHDCheckBox;
    private CheckBox mVideoQualitySDCheckBox;
    private LinearLayout mContentProviderFirst;
    private LinearLayout mContentProviderSecond;
    private LinearLayout mContentProviderThird;
    private TextView mcontentsprovider1_text;
    private TextView mcontentsprovider2_text;
    private TextView mcontentsprovider3_text;
    /**
     * Default provider ids for the three provider rows; parseResponseMetaData overwrites each one
     * whose row it fills, and searchAction joins the checked ones into mCpId.
     */
    private String contentsprovider_first = "85";
    private String contentsprovider_second = "8";
    private String contentsprovider_third = "10005";

    private CheckBox mContentProviderFirstCheckBox;
    private CheckBox mContentProviderSecondCheckBox;
    private CheckBox mContentProviderThirdCheckBox;
    private LinearLayout mAdvancedSearch;

    /**
     * Used only for their YEAR field to seed the release buttons: if the current year is Y, "from"
     * shows Y-1 and "to" shows Y.
     */
    private Calendar mStartCalendar;
    private Calendar mEndCalendar;
    /**
     * Year popups are built lazily on first click and set back to null by dismissListener, so each
     * opening starts from the button's current text.
     */
    private SetYearPopup mSetFromYearPopup;
    private SetYearPopup mSetToYearPopup;

    private DatePickerDialog mReleaseFrom;
    private DatePickerDialog mReleaseTo;

    private CharSequence mSelectedOption = null;

    /**
     * Format arguments for the runtime label strings in mRunTimeValueSet.
     */
    private static final int one = 1;
    private static final int two = 2;
    private static final int three = 3;
    private static final int thirty = 30;

    /**
     * Each validated section has a normal gap view and a warning text; normalAction and
     * warningAction keep exactly one of the pair visible.
     */
    private View mTitleNormalGap;
    private View mNoYearNormalGap;
    private View mServiceNormalGap;
    private View mVideoQualityNormalGap;
    private View mContentProviderNormalGap;

    private TextView mNoTitleText;
    private TextView mNoYearText;
    private TextView mNoServiceWarningText;
    private TextView mNoVideoQualityWarningText;
    private TextView mNoContentProviderWarningText;

    public static final String ADVANCED_SEARCH_QUERY = "advanced_search_query";
    /**
     * Pipe-joined ids of the checked providers, rebuilt on each successful searchAction.
     */
    private String mCpId = null;
    /**
     * Set after the first request so that later onResume calls do not fetch store data again.
     */
    private boolean mRequest = false;
    /**
     * Launch query from the intent; initialize copies it into the title field on every call.
     */
    private String query = "";

    /**
     * Provider entries parsed from the store-data reply; recreated empty by each initialize.
     */
    private ArrayList<AdvanceSearchListItem> mItem = null;
    /**
     * Cached provider names so initialize can relabel the rows after the layout is inflated again;
     * null until a reply arrives.
     */
    private String mCP1Name = null;
    private String mCP2Name = null;
    private String mCP3Name = null;

    private CheckBoxState mCheckBoxState = null;
    /**
     * Number of provider entries the reply loop processes; CheckBoxState.set uses it to show the
     * rows again.
     */
    private int nCPnum = 0;

    /**
     * Snapshot of the form used across onConfigurationChanged: check() reads the old views, set()
     * writes the values into the newly inflated ones.
     */
    private class CheckBoxState {
        private boolean tvshow = false;
        private boolean movie = false;
        private boolean livetv = false;
        private boolean youtube = false;

        private boolean hd = false;
        private boolean sd = false;

        private boolean first = false;
        private boolean second = false;
        private boolean third = false;

        private String releaseToDate;
        private String releaseFromDate;

        private String title;
        private String cast;

        /**
         * Must run before initialize replaces the view fields, otherwise it would read the fresh
         * default views.
         */
        public void check() {
            tvshow = mCategoryTvShowsCheckBox.isChecked();
            movie = mCategoryMoviesCheckBox.isChecked();
            livetv = mCategoryLiveTvCheckBox.isChecked();
            youtube = mCategoryYouTubeCheckBox.isChecked();

            hd = mVideoQualityHDCheckBox.isChecked();
            sd = mVideoQualitySDCheckBox.isChecked();

            first = mContentProviderFirstCheckBox.isChecked();
            second = mContentProviderSecondCheckBox.isChecked();
            third = mContentProviderThirdCheckBox.isChecked();

            releaseToDate = mReleaseToDate.getText().toString();
            releaseFromDate = mReleaseFromDate.getText().toString();

            title = mTitleText.getText().toString();
            cast = mCastText.getText().toString();
        }

        /**
         * Overwrites the defaults initialize put in the title and year buttons, so user edits
         * survive a configuration change.
         */
        public void set() {
            mCategoryTvShowsCheckBox.setChecked(tvshow);
            mCategoryMoviesCheckBox.setChecked(movie);
            mCategoryLiveTvCheckBox.setChecked(livetv);
            mCategoryYouTubeCheckBox.setChecked(youtube);

            mVideoQualityHDCheckBox.setChecked(hd);
            mVideoQualitySDCheckBox.setChecked(sd);

            mContentProviderFirstCheckBox.setChecked(first);
            mContentProviderSecondCheckBox.setChecked(second);
            mContentProviderThirdCheckBox.setChecked(third);

            mReleaseToDate.setText(releaseToDate);
            mReleaseFromDate.setText(releaseFromDate);

            mTitleText.setText(title);
            // Puts the cursor at the end of the restored title.
            mTitleText.setSelection(title.length());
            mCastText.setText(cast);

            // The new layout's provider rows are shown again for each loaded provider, up to the
            // three rows that exist.
            for (int i = 0; i < nCPnum; i++) {
                if (i == 0) {
                    mContentProviderFirst.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    mContentProviderSecond.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    mContentProviderThird.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves query null.
        query = getIntent().getStringExtra(ADVANCED_SEARCH_QUERY);

        // Created before initialize so that onConfigurationChanged always has a snapshot object.
        mCheckBoxState = new CheckBoxState();

        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs on every return to the screen; the flag keeps the store-data fetch to once
        // per activity instance.
        if (!mRequest) {
            // The popup shown here is dismissed in parseResponseMetaData on both a null and a
            // non-null reply.
            showLoadingPopUp();
            request();
            mRequest = true;
        }
    }

    /**
     * Builds a GET store-data request with a default parameter object; the reply comes back
     * through parseResponseMetaData.
     */
    private void request() {

        IStoreData param = DataLoadingManager.createParamStoreData();
        IRequestArgument arg = new RequestArgument();

        arg.setFunction("FUNCTION_STORE_DATA");
        arg.setHttpMethod("GET");
        arg.setRequestId("REQUEST_ID_STORE_DATA");

        retriveMetaData(arg, param);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Order matters: save state from the current views, re-inflate, then push the saved state
        // into the new views.
        mCheckBoxState.check();
        super.onConfigurationChanged(newConfig);
        initialize();
        mCheckBoxState.set();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the AdvancedSearch action is registered; selecting it runs the same searchAction as
        // the search button.
        getYosemiteMenuManager().registerMenu(menu,
                EnumSet.of(YosemiteMenuManager.ActionbarMenu.AdvancedSearch));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result) {
        switch (result) {
        case AdvancedSearch:
            searchAction();
            break;
        default:
            // Other results go to the superclass, but this method reports every result as handled.
            super.onOptionsItemSelected(result);
            break;
        }
        return true;
    }

    private void mRunTimeValueSet() {
        // Seven labels; index 0 is the "all" entry, and the order fixes the position code that
        // searchAction sends.
        runTimeValue = new String[7];

        runTimeValue[0] = getResources().getString(R.string.activebar_all);
        runTimeValue[1] = getResources().getString(R.string.search_runtime1, one,thirty);
        runTimeValue[2] = getResources().getString(R.string.search_runtime2, thirty, one);
        runTimeValue[3] = getResources().getString(R.string.search_runtime3, one, one, thirty);
        runTimeValue[4] = getResources().getString(R.string.search_runtime4, one, thirty, two);
        runTimeValue[5] = getResources().getString(R.string.search_runtime5, two, two, thirty);
        runTimeValue[6] = getResources().getString(R.string.search_runtime6, two, thirty, three);
    }

    private void initialize() {
        // Replaces the whole view tree, so every view field below is looked up again and every
        // listener reattached.
        setContentView(R.layout.advancedsearch_layout_a);
        ActionBar actionBar = getActionBar();
        actionBar.setTitle(R.string.common_title_advancedsearch);

        mTitleText = (EditText) findViewById(R.id.advanced_title);
        // Runs on each initialize, so after a configuration change the title shows the launch
        // query until CheckBoxState.set restores the edited text.
        mTitleText.setText(query);
        mTitleText.requestFocus();

        mCastText = (EditText) findViewById(R.id.advanced_cast);
        mReleaseFromDate = (Button) findViewById(R.id.advanced_releasefrom);
        mReleaseToDate = (Button) findViewById(R.id.advanced_releaseto);

        mCategoryTvShows = (LinearLayout) findViewById(R.id.advanced_categorytvshows);
        mCategoryMovies = (LinearLayout) findViewById(R.id.advanced_categorymovies);
        mCategoryLiveTv = (LinearLayout) findViewById(R.id.advanced_categorylivetv);
        mCategoryYouTube = (LinearLayout) findViewById(R.id.advanced_categoryyoutube);

        mCategoryTvShowsCheckBox = (CheckBox) findViewById(R.id.advanced_categorytvshows_checkbox);
        mCategoryMoviesCheckBox = (CheckBox) findViewById(R.id.advanced_categorymovies_checkbox);
        mCategoryLiveTvCheckBox = (CheckBox) findViewById(R.id.advanced_categorylivetv_checkbox);
        mCategoryYouTubeCheckBox = (CheckBox) findViewById(R.id.advanced_categoryyoutube_checkbox);

        mcontentsprovider1_text = (TextView) findViewById(R.id.contentsprovider1_text);
        mcontentsprovider2_text = (TextView) findViewById(R.id.contentsprovider2_text);
        mcontentsprovider3_text = (TextView) findViewById(R.id.contentsprovider3_text);

        mVideoQualityHD = (LinearLayout) findViewById(R.id.advanced_qualityhd);
        mVideoQualitySD = (LinearLayout) findViewById(R.id.advanced_qualitysd);
        mVideoQualityHDCheckBox = (CheckBox) findViewById(R.id.advanced_qualityhd_checkbox);
        mVideoQualitySDCheckBox = (CheckBox) findViewById(R.id.advanced_qualitysd_checkbox);

        mContentProviderFirst = (LinearLayout) findViewById(R.id.contentsprovider1);
        mContentProviderSecond = (LinearLayout) findViewById(R.id.contentsprovider2);
        mContentProviderThird = (LinearLayout) findViewById(R.id.contentsprovider3);
        mContentProviderFirstCheckBox = (CheckBox) findViewById(R.id.contentsprovider1_checkbox);
        mContentProviderSecondCheckBox = (CheckBox) findViewById(R.id.contentsprovider2_checkbox);
        mContentProviderThirdCheckBox = (CheckBox) findViewById(R.id.contentsprovider3_checkbox);

        mAdvancedSearch = (LinearLayout) findViewById(R.id.advancesearch);
        mAdvancedSearch.setEnabled(true);

        // Calendars are rebuilt here, so the default years are recomputed each time the layout is
        // inflated.
        mStartCalendar = Calendar.getInstance();
        mStartCalendar.add(Calendar.YEAR, -1);
        mEndCalendar = Calendar.getInstance();

        mTitleNormalGap = findViewById(R.id.advanced_edit_notitle_normal_gap);
        mNoYearNormalGap = findViewById(R.id.advanced_edit_norelease_normal_gap);
        mServiceNormalGap = findViewById(R.id.advanced_edit_noservice_normal_gap);
        mVideoQualityNormalGap = findViewById(R.id.advanced_edit_novideoquality_normal_gap);
        mContentProviderNormalGap = findViewById(R.id.advanced_edit_nocontentprovider_normal_gap);

        mNoTitleText = (TextView) findViewById(R.id.advanced_edit_notitle_warning_gap);
        mNoYearText = (TextView) findViewById(R.id.advanced_edit_norelease_warning_gap);
        mNoServiceWarningText = (TextView) findViewById(R.id.advanced_edit_noservice_warning_gap);
        mNoVideoQualityWarningText = (TextView) findViewById(R.id.advanced_edit_novideoquality_warning_gap);
        mNoContentProviderWarningText = (TextView) findViewById(R.id.advanced_edit_nocontentprovider_warning_gap);

        // A new empty list on every call; provider names survive separately in mCP1Name to
        // mCP3Name.
        mItem = new ArrayList<AdvanceSearchListItem>();
        mRunTimeValueSet();
        mRuntimespinner = (Spinner) findViewById(R.id.advanced_runtime_spinner);
        // The adapter shows the runTimeValue labels; the spinner position is what is sent on
        // search.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, runTimeValue);
        adapter.setDropDownViewResource(R.layout.search_category_dropdown_item);
        mRuntimespinner.setAdapter(adapter);

        // Hide the keyboard first, then open the dropdown shortly after
        mRuntimespinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean pressStat = false;
                // Only the finger-up event is consumed; other touch events return false and go on
                // to normal handling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(mRuntimespinner.getApplicationWindowToken(), 0);
                    // The 100 ms delay gives the keyboard time to close before the dropdown opens.
                    mRuntimespinner.postDelayed(new Runnable() {
                        public void run() {
                            mRuntimespinner.performClick();
                        }
                    }, 100);
                    pressStat = true;
                }

                return pressStat;
            }
        });

        AdapterView.OnItemSelectedListener mItemListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the selected label text; searchAction reads the spinner position directly
                // instead.
                mSelectedOption = (CharSequence) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        mRuntimespinner.setOnItemSelectedListener(mItemListener);

        mTitleText.setOnEditorActionListener(onEditorActionListener);
        mCastText.setOnEditorActionListener(onEditorActionListener);

        mCategoryTvShowsCheckBox.setOnClickListener(clickListener);
        mCategoryMoviesCheckBox.setOnClickListener(clickListener);
        mCategoryLiveTvCheckBox.setOnClickListener(clickListener);
        mCategoryYouTubeCheckBox.setOnClickListener(clickListener);

        mVideoQualityHDCheckBox.setOnClickListener(clickListener);
        mVideoQualitySDCheckBox.setOnClickListener(clickListener);

        mContentProviderFirstCheckBox.setOnClickListener(clickListener);
        mContentProviderSecondCheckBox.setOnClickListener(clickListener);
        mContentProviderThirdCheckBox.setOnClickListener(clickListener);

        // Default range is last year to this year.
        mReleaseFromDate.setText(mStartCalendar.get(Calendar.YEAR) + "");
        mReleaseToDate.setText(mEndCalendar.get(Calendar.YEAR) + "");

        mReleaseFromDate.setOnClickListener(clickListener);
        mReleaseToDate.setOnClickListener(clickListener);
        mAdvancedSearch.setOnClickListener(clickListener);
        // Reapplies names cached from an earlier reply; before any reply they are null.
        mcontentsprovider1_text.setText(mCP1Name);
        mcontentsprovider2_text.setText(mCP2Name);
        mcontentsprovider3_text.setText(mCP3Name);
    }

    /**
     * Shared by both year popups; clearing both references on any dismiss means the next click
     * builds a popup seeded with the button's current year.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            mSetFromYearPopup = null;
            mSetToYearPopup = null;
        }
    };

    /**
     * One listener for all form controls, dispatched by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.advanced_releasefrom) {
                // Reused only while the reference is non-null, that is, until the popup is
                // dismissed.
                if (mSetFromYearPopup == null) {
                    mSetFromYearPopup = new SetYearPopup(AdvancedSearchActivity.this,
                            R.style.Transparent_Dialog,
                            mReleaseFromDate.getText().toString());
                    mSetFromYearPopup.setOnDismissListener(dismissListener);
                    mSetFromYearPopup.setOnSetYearListener(new SetYearPopup.OnSetYearListener() {

                        @Override
                        public void onOk(String date) {
                            // The chosen year string becomes the button text, which searchAction
                            // later parses as an integer.
                            mReleaseFromDate.setText(date);
                        }

                        @Override
                        public void onCancel() {
                        }

                    });
                }

                mSetFromYearPopup.show();
            } else if (v.getId() == R.id.advanced_releaseto) {
                if (mSetToYearPopup == null) {
                    mSetToYearPopup = new SetYearPopup(AdvancedSearchActivity.this,
                            R.style.Transparent_Dialog,
                            mReleaseToDate.getText().toString());
                    mSetToYearPopup.setOnDismissListener(dismissListener);
                    mSetToYearPopup.setOnSetYearListener(new SetYearPopup.OnSetYearListener() {

                        @Override
                        public void onOk(String date) {
                            SLog.v("onOk");
                            mReleaseToDate.setText(date);
                        }

                        @Override
                        public void onCancel() {
                            SLog.v("onCancel");
                        }

                    });
                }
                mSetToYearPopup.show();
            } else if (v.getId() == R.id.advanced_categorytvshows_checkbox) {
                // All four category boxes share the no-argument setPressed(), which recomputes
                // dependent controls from the full set of category states.
                setPressed();
            } else if (v.getId() == R.id.advanced_categorymovies_checkbox) {
                setPressed();
            } else if (v.getId() == R.id.advanced_categorylivetv_checkbox) {
                setPressed();
            } else if (v.getId() == R.id.advanced_categoryyoutube_checkbox) {
                setPressed();
            } else if (v.getId() == R.id.advanced_qualityhd_checkbox) {
                setPressed(mVideoQualityHDCheckBox, mVideoQualitySDCheckBox);
            } else if (v.getId() == R.id.advanced_qualitysd_checkbox) {
                setPressed(mVideoQualitySDCheckBox, mVideoQualityHDCheckBox);
            } else if (v.getId() == R.id.contentsprovider1_checkbox) {
                setPressed(mContentProviderFirstCheckBox, mContentProviderSecondCheckBox,
                        mContentProviderThirdCheckBox);
            } else if (v.getId() == R.id.contentsprovider2_checkbox) {
                setPressed(mContentProviderSecondCheckBox, mContentProviderFirstCheckBox,
                        mContentProviderThirdCheckBox);
            } else if (v.getId() == R.id.contentsprovider3_checkbox) {
                setPressed(mContentProviderThirdCheckBox, mContentProviderFirstCheckBox,
                        mContentProviderSecondCheckBox);
            } else if (v.getId() == R.id.advancesearch) {
                // The search button and the action-bar item both lead here.
                searchAction();
            }
        }
    };

    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the IME search action hides the keyboard of whichever field has focus and
            // starts a search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (mTitleText.isFocused()) {
                    mgr.hideSoftInputFromWindow(mTitleText.getWindowToken(), 0);
                } else if (mCastText.isFocused()) {
                    mgr.hideSoftInputFromWindow(mCastText.getWindowToken(), 0);
                }
                searchAction();
            }
            // Returns true for every editor action, so none is passed on to default handling.
            return true;
        }
    };

    private void searchAction() {
        // Starts true and is cleared by any failing check; every check still runs so each failing
        // section shows its warning at once.
        boolean adjustCondition = true;

        // Compares the years as integers, for example from 2019 and to 2018 fails, while equal
        // years pass.
        if (Integer.parseInt(mReleaseFromDate.getText().toString()) > Integer
                .parseInt(mReleaseToDate.getText().toString())){
            warningAction(mNoYearNormalGap, mNoYearText);
            adjustCondition = false;
        } else {
            normalAction(mNoYearNormalGap, mNoYearText);
        }

        // Trimmed length must be at least 2: " a " trims to "a" (length 1) and shows the title
        // warning.
        if (mTitleText.getText().toString().trim().length() < 2) {
            warningAction(mTitleNormalGap, mNoTitleText);
            adjustCondition = false;
        } else {
            normalAction(mTitleNormalGap, mNoTitleText);
        }

        // At least one of the four categories must be checked.
        if (mCategoryTvShowsCheckBox.isChecked() || mCategoryMoviesCheckBox.isChecked()
                || mCategoryLiveTvCheckBox.isChecked() || mCategoryYouTubeCheckBox.isChecked()) {
            normalAction(mServiceNormalGap, mNoServiceWarningText);
        } else {
            warningAction(mServiceNormalGap, mNoServiceWarningText);
            adjustCondition = false;
        }

        // setPressed enables and disables the HD and SD boxes together; while disabled, no quality
        // is required, and once enabled at least one must be checked.
        if (!mVideoQualityHDCheckBox.isEnabled() && !mVideoQualityHDCheckBox.isEnabled()) {
            normalAction(mVideoQualityNormalGap, mNoVideoQualityWarningText);
        } else {
            if (mVideoQualityHDCheckBox.isChecked() || mVideoQualitySDCheckBox.isChecked()) {
                normalAction(mVideoQualityNormalGap, mNoVideoQualityWarningText);
            } else {
                warningAction(mVideoQualityNormalGap, mNoVideoQualityWarningText);
                adjustCondition = false;
            }
        }

        // A provider is required only when TV shows or movies is checked, the same condition
        // setPressed uses to enable the provider boxes.
        if (!mCategoryTvShowsCheckBox.isChecked() && !mCategoryMoviesCheckBox.isChecked()) {
            normalAction(mContentProviderNormalGap, mNoContentProviderWarningText);
        } else {
            if (mContentProviderFirstCheckBox.isChecked()
                    || mContentProviderSecondCheckBox.isChecked()
                    || mContentProviderThirdCheckBox.isChecked()) {
                normalAction(mContentProviderNormalGap, mNoContentProviderWarningText);
            } else {
                warningAction(mContentProviderNormalGap, mNoContentProviderWarningText);
                adjustCondition = false;
            }
        }

        // Launches only when every check passed; otherwise the form stays with the warnings shown.
        if (adjustCondition) {
            Intent intent = null;

            // Position is prefixed with "0": the "all" entry gives "00", the fourth entry gives
            // "03".
            String mRuntime = "0" + mRuntimespinner.getSelectedItemPosition();
            StringBuilder sb = new StringBuilder();

            // Selected provider ids joined with '|'
            if (mContentProviderFirstCheckBox.isChecked())
                sb.append(sb.length() != 0 ? "|" : "").append(contentsprovider_first);
            if (mContentProviderSecondCheckBox.isChecked())
                sb.append(sb.length() != 0 ? "|" : "").append(contentsprovider_second);
            if (mContentProviderThirdCheckBox.isChecked())
                sb.append(sb.length() != 0 ? "|" : "").append(contentsprovider_third);
            // Each id after the first is preceded by '|', so checking the first and third rows
            // gives firstId|thirdId with no leading separator.
            mCpId = sb.toString();

            // All criteria are read from the current widgets at this point, including the final
            // year button texts.
            intent = SearchActivity.getLaunchIntentForAdvancedSearch(AdvancedSearchActivity.this,
                    mTitleText.getText().toString(), mCastText.getText().toString(),
                    mReleaseFromDate.getText().toString(), mReleaseToDate.getText().toString(),
                    mCategoryTvShowsCheckBox.isChecked(), mCategoryMoviesCheckBox.isChecked(),
                    mCategoryLiveTvCheckBox.isChecked(), mCategoryYouTubeCheckBox.isChecked(),
                    mRuntime, mVideoQualityHDCheckBox.isChecked(),
                    mVideoQualitySDCheckBox.isChecked(), mCpId, mTitleText.getText().toString());
            startActivity(intent);
        }
    }

    /**
     * Section is valid: show its gap view and hide its warning.
     */
    private void normalAction(View v, TextView t) {
        v.setVisibility(View.VISIBLE);
        t.setVisibility(View.GONE);
    }

    /**
     * Section is invalid: hide its gap view and show its warning text.
     */
    private void warningAction(View v, TextView t) {
        v.setVisibility(View.GONE);
        t.setVisibility(View.VISIBLE);
    }

    /**
     * Recomputes dependent controls after any category click; TV shows or movies unlock runtime,
     * quality, providers and cast.
     */
    private void setPressed() {

        // Either TV shows or movies is enough to enable everything; live TV and YouTube alone do
        // not.
        if (mCategoryTvShowsCheckBox.isChecked() || mCategoryMoviesCheckBox.isChecked()) {

            mRuntimespinner.setEnabled(true);

            mVideoQualityHD.setEnabled(true);
            mVideoQualitySD.setEnabled(true);
            mVideoQualityHDCheckBox.setEnabled(true);
            mVideoQualitySDCheckBox.setEnabled(true);

            mContentProviderFirstCheckBox.setEnabled(true);
            mContentProviderSecondCheckBox.setEnabled(true);
            mContentProviderThirdCheckBox.setEnabled(true);

            mContentProviderFirst.setEnabled(true);
            mContentProviderSecond.setEnabled(true);
            mContentProviderThird.setEnabled(true);

            mCastText.setEnabled(true);
        } else {
            // Boxes are unchecked as well as disabled, so a hidden choice can never reach
            // searchAction or its validation.
            mRuntimespinner.setEnabled(false);

            mVideoQualityHDCheckBox.setChecked(false);
            mVideoQualitySDCheckBox.setChecked(false);
            mVideoQualityHDCheckBox.setEnabled(false);
            mVideoQualitySDCheckBox.setEnabled(false);
            mVideoQualityHD.setEnabled(false);
            mVideoQualitySD.setEnabled(false);

            mContentProviderFirstCheckBox.setChecked(false);
            mContentProviderSecondCheckBox.setChecked(false);
            mContentProviderThirdCheckBox.setChecked(false);
            mContentProviderFirstCheckBox.setEnabled(false);
            mContentProviderSecondCheckBox.setEnabled(false);
            mContentProviderThirdCheckBox.setEnabled(false);
            mContentProviderFirst.setEnabled(false);
            mContentProviderSecond.setEnabled(false);
            mContentProviderThird.setEnabled(false);

            // Cast stays usable with live TV checked; otherwise it is disabled and cleared, for
            // example when only YouTube is checked.
            if (!mCategoryLiveTvCheckBox.isChecked()) {
                mCastText.setEnabled(false);
                mCastText.setText("");
            } else
                mCastText.setEnabled(true);
        }
    }

    private void setPressed(CheckBox clickedCheckBox, CheckBox checkBox2) {

        if (clickedCheckBox.isChecked() && !checkBox2.isChecked()) {
        }
    }

    private void setPressed(CheckBox clickedCheckBox, CheckBox checkBox2, CheckBox checkBox3) {

        if (clickedCheckBox.isChecked() && !checkBox2.isChecked() && !checkBox3.isChecked()) {
        }
    }

    @Override
    protected void parseResponseMetaData(IResponseInfo responseInfo, String function,
            String subFunction) {

        // A null reply only closes the loading popup, leaving the default provider ids and hidden
        // rows in place.
        if (responseInfo == null) {
            dismissLoadingPopUp();
        } else {
            dismissLoadingPopUp();
            // Each non-null branch dismisses the popup first, so an error dialog or the filled
            // rows appear without it.
            StoreDataMetaData storeDataMetaData = responseInfo.getStoreDataMetaDataInc();
            List<StoreDataItem> list = storeDataMetaData.getStoreDataList();

            String resultCode = storeDataMetaData.getResultCode();

            // Any code other than "0" is passed as an integer with the server message to
            // GlobalErrorHandler, and no rows are filled.
            if (!resultCode.equals("0")) {
                String resultMessage = storeDataMetaData.getResultMessage();
                int errorCode = Integer.parseInt(resultCode);

                GlobalErrorHandler.handleServerError(this, errorCode, resultMessage);
            } else {
                // Processes all but the last list item: five items give nCPnum 4 and entries 0 to
                // 3; an empty list gives -1 and the loop is skipped.
                nCPnum = list.size() - 1;
                for (int i = 0; i < nCPnum; i++) {
                    StoreDataItem item = list.get(i);

                    String id = null;
                    String url = null;
                    String name = null;

                    id = item.getCpId();
                    // The logo URL comes from the first logo when one exists and stays null
                    // otherwise.
                    if (item.getCPLogoList().size() > 0) {
                        url = ((CPLogo) item.getCPLogoList().get(0)).getCPLogoImageUrl();
                    }
                    name = item.getCpName();
                    mItem.add(new AdvanceSearchListItem(id, url, name));
                    // Only entries 0, 1 and 2 fill a row, replacing that row's default id and
                    // caching its name; later entries are only added to mItem.
                    if (i == 0) {
                        mCP1Name = mItem.get(0).getmName();
                        mcontentsprovider1_text.setText(mCP1Name);
                        contentsprovider_first = mItem.get(0).getmId();
                        mContentProviderFirst.setVisibility(View.VISIBLE);
                    } else if (i == 1) {
                        mCP2Name = mItem.get(1).getmName();
                        mcontentsprovider2_text.setText(mCP2Name);
                        contentsprovider_second = mItem.get(1).getmId();
                        mContentProviderSecond.setVisibility(View.VISIBLE);
                    } else if (i == 2) {
                        mCP3Name = mItem.get(2).getmName();
                        mcontentsprovider3_text.setText(mCP3Name);
                        contentsprovider_third = mItem.get(2).getmId();
                        mContentProviderThird.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    protected void parseResponseImageData(String url, String function,
            String subFunction) {
    }

    @Override
    protected void recoveryUnloadedImage() {
    }

    /**
     * Builds the intent that opens this screen with query preloaded into the title field.
     */
    public static Intent getLaunchIntent(Context ctx, String query) {
        Intent intent = new Intent(ctx, AdvancedSearchActivity.class);
        intent.putExtra(ADVANCED_SEARCH_QUERY, query);
        return intent;
    }

    @Override
    protected void setCurrentPath() {
        // Hands the fixed path for this screen to the inherited mWebtrendsManager.
        mWebtrendsManager.setPath("/advancedsearch");
    }

}
