/*
 * Builds and runs an activity's action bar: registerMenu inflates the menu groups named in an
 * EnumSet, wires their clicks, sets visibility from login and TV-connection state, then hides
 * items listed in a per-activity string array. onItemSelected and onDrawerItemSelected turn clicks
 * into ActionbarResult values passed to the IActionbarResponse given at construction. In search
 * mode each edit goes through a Handler to DataLoadingManager as an autocomplete request; replies
 * reach a DataLoadingEventHandler, which must be subscribed, and refill the shared suggestion
 * list. An AsyncTask asks the connected TV for its running app and launches a matching intent.
 */
package com.sec.msc.android.yosemite.ui.common;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.bigdata.BigDataEventManager;
import com.sec.msc.android.yosemite.client.manager.connection.IConnectionManager;
import com.sec.msc.android.yosemite.client.manager.cp.ICPManager;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
import com.sec.msc.android.yosemite.client.manager.remotecontrol.IRemoteControlManager;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingEventHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.ParcMessage;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IAutoComplete;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.AutoCompleteMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.msc.android.yosemite.ui.search.SearchActivity;
import com.sec.msc.android.yosemite.ui.search.SearchViewAdapter;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

public class YosemiteMenuManager
{
    private final static String     LOG_TAG                      = YosemiteMenuManager.class.getSimpleName();
    /**
     * Static and shared by every instance; BringFromTVRunner calls it from its background thread
     * as well as from the UI thread.
     */
    private static final ICPManager mCPManager                   = ManagerFactory.createCPManager();
    /**
     * Static, so setDualViewEnable on any instance changes the bring-from-TV visibility that every
     * instance's later registerMenu or adjustTvconnectionMenu computes.
     */
    private static boolean          mIsDualViewEnable            = false;
    /**
     * Public and static: each constructor overwrites it with the connection manager's current
     * in-progress state, and setConnectingToTv writes it too; registerMenu reads it to decide
     * whether the connect item starts disabled.
     */
    public static boolean           mConnectingToTv              = false;

    private static final String     SEARCH_OPTION_TITLE          = "01";
    private static final String     SEARCH_OPTION_ALL            = "All";
    /**
     * History cap for addQueryToDB: once the list holds more than this many words, the oldest
     * entry is evicted before a new one is appended.
     */
    private static final int        SEARCH_WORD_LIST_MAX_COUNT   = 1000;
    /**
     * End index of the requested autocomplete page; with the start index "1" each request asks for
     * items 1 through 20.
     */
    private static final int        REQUEST_AUTOCOMPLETE_COUNT   = 20;
    private static final String     EMPTY_TEXT                   = "";
    /**
     * Milliseconds the refresh item stays disabled after a click, so 5000 means five seconds.
     */
    private static final int        REFRESH_DELAY                = 5000;
    /**
     * The only message code mHandler handles; removeMessages uses it to drop a queued request that
     * has not been handled yet.
     */
    private static final int        REQUEST_AUTOCOMPLETE_LIST_MESSAGE = 0;
    /**
     * Substring matched against running services' component strings by isServiceRunning; while
     * such a service runs, the bring-from-TV item is hidden.
     */
    private static final String     videoPlayerServiceName = ".miniapp.MiniVideoPlayerService";

    private Activity               mActivity                    = null;
    private ActivityManager        mActivityManager             = null;
    private View                   mRefreshIndeterminateProgressView = null;

    private final DataLoadingManager mDataLoadingManager;
    private DataLoadingEventHandler  mEventHandler;
    private Spinner                  mSpinner                   = null;
    private TvGuideSpinnerArrayAdapter mTvguideSpinnerArrayAdaper = null;
    
  
    /**
     * Field initializers run before the constructor body, so these managers already exist when the
     * constructor queries mConnectionManager.
     */
    private ILoginManager           mLoginManager              = ManagerFactory.createLoginManager();
    private IConnectionManager      mConnectionManager         = ManagerFactory.createConnectionManager();
    private IRemoteControlManager    mRemoteControlManager       = ManagerFactory.createRemoteControlManager();


    /**
     * Receives every ActionbarResult produced here and is used without null checks, so the
     * constructor's menuCapture must be non-null.
     */
    private IActionbarResponse     mMenucapture               = null;
    /**
     * Category value handed to SearchActivity when a spinner exists; with no spinner the search
     * paths send SEARCH_OPTION_ALL instead.
     */
    private CharSequence            mSelectedOption      = null;

    private MenuItem               mDone                        = null;
    private MenuItem               mBringOnTvView               = null;
    private MenuItem               mRefresh                     = null;
    /**
     * Despite its name it holds the connect-to-TV item (om_connecttv); setConnectionMenuEnable
     * toggles its enabled state.
     */
    private MenuItem               mRefreshItem                 = null;
    private MenuItem               mRentOnly                    = null;
    private MenuItem               mPurchasedOnly               = null;
    private MenuItem               mPurchasedRemove             = null;
    private MenuItem               mRemove                      = null;
    private List<MenuItem>         lstAlwaysMenuItems           = null;
    private boolean                mCountryCodeIsUs             = false;
    /**
     * Cleared only for the duration of setSearchTextAs so the text watcher skips the autocomplete
     * request for programmatically set text.
     */
    private boolean                mAutoCompleteShow            = true;
    /**
     * Cached once in the constructor; adjustTvconnectionMenu reads this copy while registerMenu
     * asks the connection manager again each time.
     */
    private boolean                isDualViewSupportedOnMobile  = false;
    /**
     * Static and shared by all instances; every path that touches it first requires
     * mCountryCodeIsUs to be true.
     */
    private static AutocompleteDBManager     mAutoCompleteDBManager;   
    /**
     * Backing list of the suggestion adapter: cleared before every edit by the text watcher and
     * replaced by a new list when autocomplete results arrive.
     */
    private List<CharSequence>      mSearchWordList;
    private SearchViewAdapter      mSearchViewAdapter;
    private Switch                 mParentalControlSwitch;
    private MenuItem               mFavoriteRemove;
    /**
     * Pixel height cap for the suggestion drop-down, converted from 208dp in the constructor.
     */
    private int                    AUTOCOMPLETE_POPUP_MAXHEIGHT;
    private AutoCompleteTextView   mSearchEditText;
    private Button                 mClearButton;
    private LinearLayout           mSearchHintLayout;
    private RelativeLayout         mSearchLayout;
    private LinearLayout           mAdvancedSearchButton; 
    private MenuItem               mPrevButton;    
    private MenuItem               mNextButton; 
    private ImageView              mSearchImage;
    
    /**
     * Maps the chosen list position to its category result through the adapter's label map and
     * returns the receiver's answer as the handled flag.
     */
    private ActionBar.OnNavigationListener mTvGuideNavigationListener = new ActionBar.OnNavigationListener()
    {   
        @Override
        public boolean onNavigationItemSelected(int itemPosition, long itemId)
        {
            return mMenucapture.onOptionsItemSelected(mTvguideSpinnerArrayAdaper.getResultOf(itemPosition)); 
        }
    };  


    /**
     * Must run on a thread with a Looper, normally the main thread, because the mHandler field
     * initializer creates a Handler bound to the current thread's looper. The reply handler is
     * built here so subscribeAutocompleteHandleEvent has one to register.
     */
    public YosemiteMenuManager(Activity activity, IActionbarResponse menuCapture)
    {
        mActivity = activity;
        mActivityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        mMenucapture = menuCapture;
        mTvguideSpinnerArrayAdaper = new TvGuideSpinnerArrayAdapter(mActivity);
        mDataLoadingManager = DataLoadingManager.getInstance(mActivity);
        lstAlwaysMenuItems = new ArrayList<MenuItem>();
        mSearchWordList = new ArrayList<CharSequence> ();
        mSearchViewAdapter = new SearchViewAdapter(mActivity, R.layout.searchview_dropdown_layout_a, mSearchWordList);
        mCountryCodeIsUs = false;
        // Snapshot into the shared static; registerMenu later uses it to disable the connect item
        // while a connection attempt is under way.
        mConnectingToTv = mConnectionManager.isConnectingInProgress();
        dataLoadingEventHandle();
        isDualViewSupportedOnMobile = mConnectionManager.isDualViewSupportedOnMobile();
        // Converts 208dp to pixels for the current screen, for example density 2.0 gives 416, and
        // the int cast drops any fraction.
        AUTOCOMPLETE_POPUP_MAXHEIGHT = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 208,
                mActivity.getResources().getDisplayMetrics());
    }

    /**
     * Inflates each requested group in the order of these checks, appending its items to the menu,
     * and stores item references only for groups actually inflated, so fields for other groups
     * keep their previous value or null. Always returns true. The per-activity hiding at the end
     * runs after every group so it overrides visibility set here.
     */
    public boolean registerMenu(Menu menu, EnumSet<ActionbarMenu> enumSet)
    {  
        if(enumSet.contains(ActionbarMenu.Sort))
        {
            mActivity.getMenuInflater().inflate(R.menu.option_menu_sort, menu);
        }
        if(enumSet.contains(ActionbarMenu.Search))
        {
            // The custom search layout must be installed before initSearchView, which finds the
            // search widgets by id in the activity's view tree.
            mActivity.getActionBar().setCustomView(R.layout.actionbar_searchactivity_layout);
            mActivity.getActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM, android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
            mActivity.getActionBar().setDisplayShowHomeEnabled(false);

            initSearchView();

            LinearLayout backButton = (LinearLayout) mActivity.findViewById(R.id.actionbar_home_button);
            // Clicks go through mOnClickListener to onItemSelected, where actionbar_home_button
            // maps to ActionbarResult.Home.
            backButton.setOnClickListener(mOnClickListener);
        }
        if(enumSet.contains(ActionbarMenu.Purchased))
        {
            mActivity.getMenuInflater().inflate(R.menu.option_menu_purchased, menu);
            mRentOnly = menu.findItem(R.id.om_rent_only);
            mPurchasedOnly = menu.findItem(R.id.om_purchased_only);
            mRemove = menu.findItem(R.id.om_remove);
        }
       if(enumSet.contains(ActionbarMenu.DefaultMenu) || enumSet.contains(ActionbarMenu.TV_Connection))
        {
            mActivity.getMenuInflater().inflate(R.menu.option_menu_connected, menu);
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Stored as mRefreshItem but this is the connect-to-TV item; the indeterminate
            // progress view is inflated alongside it.
            mRefreshItem = menu.findItem(R.id.om_connecttv);
            mRefreshIndeterminateProgressView = inflater.inflate(R.menu.option_menu_indeterminate, null);
            mBringOnTvView = menu.findItem(R.id.om_bring_from_tv);
            MenuItem disconnectTV = menu.findItem(R.id.om_disconnect_tv);
            // Starts the background lookup of the TV's running app; returning false lets the click
            // continue to the activity's normal options-item handling.
            mBringOnTvView.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
            {
                @Override
                public boolean onMenuItemClick(MenuItem item)
                {
                            
                    if(YosemiteConfig.isBigDataEnabled)
                    {
                        BigDataEventManager.getInstance().createDbLog(mActivity.getApplication() ,
                                "9999", "2103" , "ActiveBar");
                    }
                    
                    // Records a render-on-second-screen analytics event before the asynchronous
                    // lookup starts.
                    ManagerFactory.createWebtrendsManager().renderOnSecondScreen("RenderOnSecondScreen", "TV_2_Mobile");
                    new BringFromTVRunner().execute();

                    return false;
                }
            });

            // Disconnected shows only the connect item; connected shows disconnect, plus
            // bring-from-TV only when dual view is enabled. The two checks below can only hide
            // bring-from-TV further, never show it.
            if (!mConnectionManager.isConnected())
            {
                mRefreshItem.setVisible(true);
                disconnectTV.setVisible(false);
                mBringOnTvView.setVisible(false);
            }
            else
            {
                mRefreshItem.setVisible(false);
                disconnectTV.setVisible(true);
                if (mIsDualViewEnable)
                    mBringOnTvView.setVisible(true);
                else
                    mBringOnTvView.setVisible(false);
            }
            
            // While a connection attempt is in progress the connect item starts disabled until
            // setConnectionMenuEnable(true) is called.
            if(mConnectingToTv)
            {
                setConnectionMenuEnable(false);
            }

            // Dual view must be supported on both the phone and the TV; if either side lacks it
            // the item stays hidden even when connected.
            if (!mConnectionManager.isDualViewSupportedOnMobile() || !mConnectionManager.isDualViewSupportedOnTv())
            {
                mBringOnTvView.setVisible(false);
            }
            
            // The item is also hidden whenever the mini video player service is found running.
            if(isServiceRunning(videoPlayerServiceName))
            {
                mBringOnTvView.setVisible(false);
            }
        }
        if(enumSet.contains(ActionbarMenu.GridOrList_ShowGrid) || enumSet.contains(ActionbarMenu.GridOrList))
        {
            mActivity.getMenuInflater().inflate(R.menu.option_menu_gridthumbnail, menu);

            final MenuItem gridItem = menu.findItem(R.id.om_grid_style);
            final MenuItem listItem = menu.findItem(R.id.om_list_style);

            // ShowGrid wins when both flags are present; with only GridOrList the list-style item
            // is the one shown.
            if(enumSet.contains(ActionbarMenu.GridOrList_ShowGrid))
            {
                gridItem.setVisible(true);
            }
            else
            {
                listItem.setVisible(true);
            }

            // Each click swaps which of the pair is visible; returning false lets the activity's
            // handling run, where onItemSelected maps om_grid_style to GridOrList_List.
            gridItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
            {
                @Override
                public boolean onMenuItemClick(MenuItem item)
                {
                    gridItem.setVisible(false);
                    listItem.setVisible(true);

                    return false;
                }
            });

            listItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
            {
                @Override
                public boolean onMenuItemClick(MenuItem item)
                {
                    gridItem.setVisible(true);
                    listItem.setVisible(false);

                    return false;
                }
            });

        }
        if(enumSet.contains(ActionbarMenu.Refresh))
        {
            mActivity.getMenuInflater().inflate(R.menu.option_menu_refresh, menu);
            mRefresh = menu.findItem(R.id.om_refresh);
            mRefresh.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
            {
                @Override
                public boolean onMenuItemClick(MenuItem item)
                {
                    // Disables the clicked item to block repeat clicks, then a Handler on the
                    // current thread re-enables mRefresh after REFRESH_DELAY, five seconds;
                    // setRefreshButtonEnable can change it sooner.
                    item.setEnabled(false);
                    
                    Runnable mRunnable = new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mRefresh.setEnabled(true);
                        }
                    };

                    Handler mHandler = new Handler();
                    mHandler.postDelayed(mRunnable, REFRESH_DELAY);
                
                    return false;
                }
            });
        }
        if(enumSet.contains(ActionbarMenu.Remove))
        {
            mActivity.getMenuInflater().inflate(R.menu.option_menu_remove, menu);
            // Looks up the same om_remove id as the Purchased group's mRemove; onItemSelected maps
            // that id to Remove_Remove in both cases.
            mFavoriteRemove = menu.findItem(R.id.om_remove);
        }
        
        if(enumSet.contains(ActionbarMenu.PurchasedRemove))
        {
            mActivity.getMenuInflater().inflate(R.menu.option_menu_purchasedremove, menu);
            mPurchasedRemove = menu.findItem(R.id.om_purchased_remove);
            // Starts disabled; onItemSelected maps its id to Remove_Remove like om_remove.
            mPurchasedRemove.setEnabled(false);
        }

        if(enumSet.contains(ActionbarMenu.CancelDone))
        {
            mActivity.getMenuInflater().inflate(R.menu.option_menu_canceldone, menu);
            mDone = menu.findItem(R.id.om_menu_done);
            // Done starts disabled until setEnableDone(true) is called.
            mDone.setEnabled(false);
        }

        if(enumSet.contains(ActionbarMenu.ADD))
        {
            mActivity.getMenuInflater().inflate(R.menu.option_menu_add, menu);
        }

        if(enumSet.contains(ActionbarMenu.TvGuideCategory))
        {
            ActionBar bar = mActivity.getActionBar();
            // Switches the action bar to list navigation backed by the category adapter; each
            // selection reaches mTvGuideNavigationListener.
            bar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
            bar.setListNavigationCallbacks(mTvguideSpinnerArrayAdaper, mTvGuideNavigationListener);
            bar.setDisplayShowTitleEnabled(false);
        }

        if(enumSet.contains(ActionbarMenu.DefaultMenu) || enumSet.contains(ActionbarMenu.OptionMenu))
        {

            mActivity.getMenuInflater().inflate(R.menu.option_menu_account, menu);
            // Sign-in shows only when the user is not logged in and has no access token; either a
            // login or a stored token shows the my-page item instead.
            if(!mLoginManager.isLogin() && mLoginManager.getAccessToken() == null)
            {
                menu.findItem(R.id.om_sign_in).setVisible(true);
                menu.findItem(R.id.om_mypage).setVisible(false);
            }
            else
            {
                menu.findItem(R.id.om_sign_in).setVisible(false);
                menu.findItem(R.id.om_mypage).setVisible(true);
            }
        }

        if(enumSet.contains(ActionbarMenu.Favorite) || enumSet.contains(ActionbarMenu.Favorite_Selected))
        {
            mActivity.getMenuInflater().inflate(R.menu.option_menu_favorite, menu);

            final MenuItem favorite = menu.findItem(R.id.om_favorite_select); // Selected
            final MenuItem notFavorite = menu.findItem(R.id.om_favorite);

            // Favorite wins when both flags are present, showing the not-yet-favorite item; only
            // Favorite_Selected shows the selected item.
            if(enumSet.contains(ActionbarMenu.Favorite))
            {
                notFavorite.setVisible(true);
            }
            else
            {
                favorite.setVisible(true);
            }

            // Click flips the pair; onItemSelected maps om_favorite to Favorite_Selected, the
            // state the user has just chosen.
            notFavorite.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
            {
                @Override
                public boolean onMenuItemClick(MenuItem item)
                {
                    notFavorite.setVisible(false);
                    favorite.setVisible(true);

                    return false;
                }
            });

            favorite.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
            {
                @Override
                public boolean onMenuItemClick(MenuItem item)
                {
                    notFavorite.setVisible(true);
                    favorite.setVisible(false);

                    return false;
                }
            });
        }

        if(enumSet.contains(ActionbarMenu.Arrow))
        {
            mActivity.getMenuInflater().inflate(R.menu.option_menu_prevnext, menu);
            mPrevButton = menu.findItem(R.id.om_prev);
            mNextButton = menu.findItem(R.id.om_next);
        }

        if(enumSet.contains(ActionbarMenu.Information))
        {
            mActivity.getMenuInflater().inflate(R.menu.option_menu_information, menu);
        }
        
        if(enumSet.contains(ActionbarMenu.OptOut))
        {
            mActivity.getMenuInflater().inflate(R.menu.option_menu_optout, menu);
        }
        
        if(enumSet.contains(ActionbarMenu.Genre_Edit))
        {
            mActivity.getMenuInflater().inflate(R.menu.option_menu_genre_edit, menu);
        }
        
        if(enumSet.contains(ActionbarMenu.Purchased_View))
        {
            mActivity.getMenuInflater().inflate(R.menu.option_menu_purchasedview, menu);
        }
        
        if(enumSet.contains(ActionbarMenu.AdvancedSearch))
        {
            mActivity.getMenuInflater().inflate(R.menu.option_menu_advanced_search, menu);
        }
        
        if(enumSet.contains(ActionbarMenu.Parental_Control_Switch))
        {
            mActivity.getMenuInflater().inflate(R.menu.option_menu_peel, menu);                	
        	final MenuItem switchMenu = menu.findItem(R.id.om_peel);
        	// The Switch lives inside the item's action view; its listener forwards every checked
        	// change, including ones made by setParentalSwitch, as Parental_On or Parental_Off.
        	mParentalControlSwitch = (Switch) switchMenu.getActionView().findViewById(R.id.om_parental_control_switch);
        	mParentalControlSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
					if(isChecked)
						mMenucapture.onOptionsItemSelected(ActionbarResult.Parental_On);
					else
						mMenucapture.onOptionsItemSelected(ActionbarResult.Parental_Off);						
				}
			});
    	}
        
        if(enumSet.contains(ActionbarMenu.DualTvRemocon))
        {
            mActivity.getMenuInflater().inflate(R.menu.option_menu_remocon, menu);
            MenuItem remocon = menu.findItem(R.id.om_remocon);
            
            // Shown only when connected, except that IR support below forces it visible regardless
            // of connection state.
            if(!mConnectionManager.isConnected())
            {
                remocon.setVisible(false);
            }
            else
            {
                remocon.setVisible(true);
            	
            }
            if(mRemoteControlManager.isIrdaSupported())            	
            	remocon.setVisible(true);
           
        }
    
        // Hides items listed in a string array named after the activity's class, after all groups
        // are inflated so it overrides visibility set above.
        hideMenu(menu, mActivity.getClass().getSimpleName());
        return true;
    }

    /**
     * Calls registerMenu first, then replaces whatever custom view it installed with the season
     * layout. Back, previous and next views report through mOnClickListener to onItemSelected as
     * Home, Prev_Season and Next_Season. Always returns true.
     */
    public boolean registerSeasonMenu(Menu menu, EnumSet<ActionbarMenu> enumSet, String prevSeason, String nextSeason)
    {
        registerMenu(menu, enumSet);

        //Replace actionbar title with custom view
        ActionBar actionBar = mActivity.getActionBar();
        actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM, android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setCustomView(R.layout.activebar_layout);
        View actionBarCustomView = actionBar.getCustomView();

        //Actionbar back button
        LinearLayout backButton = (LinearLayout) actionBarCustomView.findViewById(R.id.actionbar_home_button);
        backButton.setOnClickListener(mOnClickListener);
        
        LinearLayout prevLayout = (LinearLayout) actionBarCustomView.findViewById(R.id.prev_layout);
        prevLayout.setOnClickListener(mOnClickListener);
        LinearLayout nextLayout = (LinearLayout) actionBarCustomView.findViewById(R.id.next_layout);
        nextLayout.setOnClickListener(mOnClickListener);

        // A missing previous season disables its view and shows the generic seasons label instead
        // of a name.
        if(prevSeason == null)
        {
            prevLayout.setEnabled(false);
            TextView prevText = (TextView) actionBarCustomView.findViewById(R.id.actionbar_episode_prev_text);
            prevText.setText(mActivity.getResources().getString(R.string.detailview_oepisodes_season));
        }
        else
        {
            TextView prevText = (TextView) actionBarCustomView.findViewById(R.id.actionbar_episode_prev_text);
            prevText.setText(prevSeason);            
        }
        
        // Same rule for the next season: null disables the view and shows the generic label.
        if(nextSeason == null)
        {
            nextLayout.setEnabled(false);
            TextView nextText = (TextView) actionBarCustomView.findViewById(R.id.actionbar_episode_next_text);
            nextText.setText(mActivity.getResources().getString(R.string.detailview_oepisodes_season));
        }
        else
        {
        	TextView nextText = (TextView) actionBarCustomView.findViewById(R.id.actionbar_episode_next_text);
            nextText.setText(nextSeason);
        }
        
        // With neither neighbour present both navigation views are removed from the layout rather
        // than shown disabled.
        if(prevSeason == null && nextSeason == null)
        {
        	prevLayout.setVisibility(View.GONE);
            nextLayout.setVisibility(View.GONE);
        }
            
        
        return true;
    }



    public void tvConnecting()
    {
       
    }

    /**
     * Shows bring-from-TV if it was registered, without the dual-view and service-running checks
     * registerMenu applies.
     */
    public void tvConnected()
    {
        if(mBringOnTvView != null)
        {
            mBringOnTvView.setVisible(true);
        }
    }

    /**
     * Handles both menu item ids and view ids arriving from mOnClickListener; each known id
     * forwards one ActionbarResult to mMenucapture and returns true, while an unknown id returns
     * false so the caller can handle it. Several ids share results: om_remove and
     * om_purchased_remove give Remove_Remove, and om_purchased_cancel gives Home.
     */
    public boolean onItemSelected(int id)
    {
        if(id == android.R.id.home || id == R.id.actionbar_home_button )
        {       	
            mMenucapture.onOptionsItemSelected(ActionbarResult.Home);
        }
        else if(id == R.id.om_connecttv)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.Default_ConnectTv);
        }
        else if(id == R.id.om_disconnect_tv)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.Default_DisconnectTv);
        }
        else if(id == R.id.om_settings)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.Default_Setting);
        }
        else if(id == R.id.om_menu_cancel)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.CancelDone_Cancel);
        }
        else if(id == R.id.om_menu_done)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.CancelDone_Done);
        }
        else if(id == R.id.om_menu_add)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.ADD_ADD);
        }
        else if(id == R.id.om_sign_in)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.Account_SignIn);
        }
        else if(id == R.id.om_mypage)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.Account_MyPage);
        }
        else if(id == R.id.om_remove)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.Remove_Remove);
        }
        else if(id == R.id.om_sort)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.Sort);
        }
        else if(id == R.id.om_refresh)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.Refresh_Refresh);
        }
        else if(id == R.id.om_favorite)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.Favorite_Selected);
        }
        else if(id == R.id.om_favorite_select)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.Favorite_NotSelected);
        }
        else if(id == R.id.om_list_style)
        {
            // Ids and results cross here: clicking the list-style item reports GridOrList_Grid and
            // the grid-style item reports GridOrList_List.
            mMenucapture.onOptionsItemSelected(ActionbarResult.GridOrList_Grid);
        }
        else if(id == R.id.om_grid_style)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.GridOrList_List);
        }
        else if(id == R.id.om_prev)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.Arrow_Prev);
        }
        else if(id == R.id.om_next)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.Arrow_Next);
        }
        else if(id == R.id.om_information)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.Information);
        }
        else if(id == R.id.prev_layout)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.Prev_Season);
        }
        else if(id == R.id.next_layout)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.Next_Season);
        }
        else if(id == R.id.om_allcontents)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.ALL_CONTENTS);
        }
        else if(id == R.id.om_purchased_only)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.Purchased_Only);            
        }
        else if(id == R.id.om_rent_only)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.Rent_Only);            
        }
        else if(id == R.id.om_purchased_remove)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.Remove_Remove);            
        }
        else if(id == R.id.om_purchased_cancel)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.Home);            
        }
        else if(id == R.id.om_menu_optout)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.OptOut);
        }
        else if(id == R.id.om_genre_edit)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.Genre_Edit);
        }
        else if(id == R.id.om_purchasedview)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.Purchased_View);
        }
        else if(id == R.id.om_menu_advancedsearch)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.AdvancedSearch);
        }
        else if(id== R.id.om_remocon)
        {
            // Logs an analytics event when big-data logging is enabled, before forwarding Remocon.
            if(YosemiteConfig.isBigDataEnabled)
            {
                BigDataEventManager.getInstance().createDbLog(mActivity.getApplication() ,
                        "9999", "2102" , "ActiveBar");
            }
            mMenucapture.onOptionsItemSelected(ActionbarResult.Remocon);
        }
        else if(id == R.id.om_peel_onair_button)
        {
            mMenucapture.onOptionsItemSelected(ActionbarResult.OnTV);
        }
        else
        {
            return false;
        }

        return true;
    }
    
    /**
     * Maps each DrawerMenu value to the ActionbarResult of the same name; there is no default
     * branch, and all six values are covered.
     */
    public void onDrawerItemSelected(DrawerMenu menu)
    {
        switch(menu)
        {
            case DRAWER_MENU_HOME:
            {
                mMenucapture.onOptionsItemSelected(ActionbarResult.DRAWER_MENU_HOME);
                break;
            }
            case DRAWER_MENU_FAVORITES:
            {
                mMenucapture.onOptionsItemSelected(ActionbarResult.DRAWER_MENU_FAVORITES);
                break;
            }
            case DRAWER_MENU_FEATURED:
            {
                mMenucapture.onOptionsItemSelected(ActionbarResult.DRAWER_MENU_FEATURED);
                break;
            }
            case DRAWER_MENU_TVSHOWS:
            {
                mMenucapture.onOptionsItemSelected(ActionbarResult.DRAWER_MENU_TVSHOWS);
                break;
            }
            case DRAWER_MENU_MOVIES:
            {
                mMenucapture.onOptionsItemSelected(ActionbarResult.DRAWER_MENU_MOVIES);
                break;
            }
            case DRAWER_MENU_TVGUIDE:
            {
                mMenucapture.onOptionsItemSelected(ActionbarResult.DRAWER_MENU_TVGUIDE);
                break;
            }
        }
        
    }

    /**
     * Requires initSearchView to have run and strQuery to be non-null. TextWatcher callbacks run
     * synchronously inside setText, so clearing mAutoCompleteShow around it stops an autocomplete
     * request for this text. The cursor goes to the end, e.g. "abc" gives selection 3. Always
     * returns true.
     */
    public boolean setSearchTextAs(String strQuery)
    {
        mAutoCompleteShow = false;
        mSearchEditText.setText(strQuery);
        mSearchEditText.setSelection(strQuery.length());
        mAutoCompleteShow = true;

        return true;
    }

    public void setSearchCategory(int index)
    {
        mSpinner.setSelection(index);
    }

    /**
     * Returns false when the CancelDone group was never registered, otherwise applies the flag and
     * returns true.
     */
    public boolean setEnableDone(boolean flag)
    {
        if(mDone == null)
        {
            return false;
        }
        else
        {
            mDone.setEnabled(flag);
            return true;
        }
    }

    /**
     * Re-applies the login rule to an already built menu. It acts only when both items exist and
     * at least one is visible, so items hidden for this activity by hideMenu stay hidden.
     */
    public void adjustSignInMenu(Menu menu)
    {
        MenuItem signinMenu = menu.findItem(R.id.om_sign_in);
        MenuItem mypageMenu = menu.findItem(R.id.om_mypage);

        if(signinMenu != null && mypageMenu != null && (signinMenu.isVisible() || mypageMenu.isVisible()))
        {
            if(!mLoginManager.isLogin() && mLoginManager.getAccessToken() == null)
            {
                signinMenu.setVisible(true);
                mypageMenu.setVisible(false);
            }
            else
            {
                signinMenu.setVisible(false);
                mypageMenu.setVisible(true);
            }
        }
    }

    /**
     * Re-applies registerMenu's TV-connection rules to an existing menu, only when all three items
     * are present. It uses the constructor's cached mobile dual-view flag and does not re-check
     * mConnectingToTv.
     */
    public void adjustTvconnectionMenu(Menu menu)
    {
        MenuItem tvConnectMenu = menu.findItem(R.id.om_connecttv);
        MenuItem bringOnTvMenu = menu.findItem(R.id.om_bring_from_tv);
        MenuItem disconnectTVMenu = menu.findItem(R.id.om_disconnect_tv);

        if (tvConnectMenu != null && bringOnTvMenu != null && disconnectTVMenu != null)
        {
            if(!mConnectionManager.isConnected())
            {
                tvConnectMenu.setVisible(true);
                disconnectTVMenu.setVisible(false);
                bringOnTvMenu.setVisible(false);
            }
            else
            {
                tvConnectMenu.setVisible(false);
                disconnectTVMenu.setVisible(true);
                if (mIsDualViewEnable)
                    bringOnTvMenu.setVisible(true);
                else
                    bringOnTvMenu.setVisible(false);
            }
            
            if (!isDualViewSupportedOnMobile || !mConnectionManager.isDualViewSupportedOnTv())
            {
                bringOnTvMenu.setVisible(false);
            }
            
            if(isServiceRunning(videoPlayerServiceName))
            {
                bringOnTvMenu.setVisible(false);
            }

        }
    }

    /**
     * Displayed labels are localized strings that double as keys of the category map, so each
     * label must be distinct for getResultOf to resolve it. The add order fixes positions: 0 All,
     * 1 SD, 2 HD, 3 News, 4 Movies, 5 Sports, 6 Family.
     */
    private class TvGuideSpinnerArrayAdapter extends ArrayAdapter<String> implements SpinnerAdapter
    {
        private HashMap<String, ActionbarResult> mMapTvGuideCategory = new HashMap<String, ActionbarResult>();

        public TvGuideSpinnerArrayAdapter(Context context)
        {
            super(context, R.layout.tvguide_spinner_item);
            Resources resource = mActivity.getResources();
            mMapTvGuideCategory.put(resource.getString(R.string.activebar_all), ActionbarResult.TvGuideCategory_All);
            add(resource.getString(R.string.activebar_all));
            mMapTvGuideCategory.put(resource.getString(R.string.common_title_sd), ActionbarResult.TvGuideCategory_SD);
            add(resource.getString(R.string.common_title_sd));
            mMapTvGuideCategory.put(resource.getString(R.string.common_title_hd), ActionbarResult.TvGuideCategory_HD);
            add(resource.getString(R.string.common_title_hd));
            mMapTvGuideCategory.put(resource.getString(R.string.common_genre_news), ActionbarResult.TvGuideCategory_News);
            add(resource.getString(R.string.common_genre_news));
            mMapTvGuideCategory.put(resource.getString(R.string.common_title_movies), ActionbarResult.TvGuideCategory_Movies);
            add(resource.getString(R.string.common_title_movies));
            mMapTvGuideCategory.put(resource.getString(R.string.common_genre_sports), ActionbarResult.TvGuideCategory_Sports);
            add(resource.getString(R.string.common_genre_sports));
            mMapTvGuideCategory.put(resource.getString(R.string.guide_category_Family), ActionbarResult.TvGuideCategory_Family);
            add(resource.getString(R.string.guide_category_Family));

            setDropDownViewResource(R.layout.tvguide_spinner_dropdown_item);
        }

        /**
         * Resolves through the label text, e.g. index 2 gives the HD label and so
         * TvGuideCategory_HD; a label missing from the map yields null.
         */
        public ActionbarResult getResultOf(int index)
        {
            return mMapTvGuideCategory.get(getItem(index));
        }

        /**
         * Replaces only the map, not the displayed items, so the new map's keys must equal the
         * existing labels for lookups to succeed.
         */
        public void setMapTvGuideCategory(HashMap<String, ActionbarResult> mMapTvGuideCategory)
        {
            this.mMapTvGuideCategory = mMapTvGuideCategory;
        }
    }

    /**
     * Shared by the custom action-bar views; routes each click through onItemSelected using the
     * clicked view's id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            YosemiteMenuManager.this.onItemSelected(v.getId());
        }
    };

    /**
     * Acts only when mCountryCodeIsUs is set and a DB manager exists: opens the database if
     * needed, replaces the list contents with every stored word, and pushes the list to the
     * adapter only once the search field exists.
     */
    public void setSearchWordList()
    {
        if (mCountryCodeIsUs && mAutoCompleteDBManager != null)
        {
            if (!mAutoCompleteDBManager.isOpenDB())
            {
                mAutoCompleteDBManager.openDB();
            }

            mSearchWordList.clear();
            String[] all_words = mAutoCompleteDBManager.getAllAutoCompleteWord();

            for (int i = 0; i < all_words.length; i++)
            {
                mSearchWordList.add(all_words[i]);
            }

            if (mSearchEditText != null)
            {
                mSearchViewAdapter.setDataList(mSearchWordList);
                mSearchViewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Closes the database that setSearchWordList may have opened, under the same guard.
     */
    public void closeAutocompleteDBManager()
    {
        if (mCountryCodeIsUs && mAutoCompleteDBManager != null)
        {
            if (mAutoCompleteDBManager.isOpenDB())
            {
                mAutoCompleteDBManager.closeDB();
            }
        }
    }
    
    /**
     * Stores a non-empty query that is not already in mSearchWordList, matching exactly and
     * case-sensitively against whatever the list holds now, which autocomplete replies may have
     * replaced. With more than SEARCH_WORD_LIST_MAX_COUNT entries the oldest, index 0, is deleted
     * from the database and removed from the list only if that delete succeeded; e.g. 1001 entries
     * become 1000, then the new query makes 1001 again.
     */
    private void addQueryToDB(String mQuery)
    {
        if(mCountryCodeIsUs)
        {    
            long lInsertResultDB = 0;
            int totalCount = mSearchWordList.size();
            String sugestedKeyword;
            int index;
            
            if (mQuery.length() != 0)
            {
                for (index = 0; index < totalCount; index++)
                {
                    sugestedKeyword = mSearchWordList.get(index).toString();
                    if (mQuery.compareTo(sugestedKeyword) == 0)
                    {
                        break;
                    }
                }
                
                if (index == totalCount)
                {
                    if (totalCount > SEARCH_WORD_LIST_MAX_COUNT)
                    {
                        SLog.i("ActiveBar", "SearchList Over 10 - count:" + totalCount + ", First:" + mSearchWordList.get(0));
                        if (mAutoCompleteDBManager.removetAutoCompleteWord(mSearchWordList.get(0).toString()))
                        {
                            mSearchWordList.remove(0);
                        }
                    }
                    
                    mSearchWordList.add(mQuery);
                    lInsertResultDB = mAutoCompleteDBManager.insertAutoCompleteWord(mQuery);
                    if(lInsertResultDB < 0)
                        return;
                }
            }
        }
    }

    public void setDualViewEnable(boolean isDualViewEnable)
    {
        mIsDualViewEnable = isDualViewEnable;
    }

    public boolean isPeelTabEnabled()
    {
        return false;
    }

    /**
     * Returns false for a null or empty name. Only the first 100 running services are examined,
     * and a match is a substring test on ComponentName.toString, which includes package and class,
     * so a class suffix matches whatever package hosts it.
     */
    public boolean isServiceRunning(String serviceName)
    {
        if (serviceName == null || serviceName.isEmpty())
        {
            return false;
        }

        List<ActivityManager.RunningServiceInfo> serviceList = mActivityManager.getRunningServices(100);

        for (int i = 0; i < serviceList.size(); i++)
        {
            if (serviceList.get(i).service.toString().contains(serviceName))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Runs the TV query off the UI thread: doInBackground fetches the TV's running widget name and
     * maps it to a CP name, and onPostExecute, on the UI thread, chooses what to launch from that
     * name.
     */
    private class BringFromTVRunner extends AsyncTask<String, Void, String>
        {
          

            @Override
            protected String doInBackground(String... params)
            {
                String widgetName = mConnectionManager.getRunningAppOnTv();
                return mCPManager.getCPNameFromWidgetName(widgetName);
            }

            @Override
            protected void onPostExecute(String runningApp)
            {
                SLog.d("CP_MANAGER", runningApp + " IS NOT RUNNING.");
                // One specific CP name is handled by an explicit activity in this app's package,
                // with extras asking it to pause on the TV and resume on the phone.
                if (runningApp != null && "Blockbuster".equals(runningApp))
                {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setComponent(new ComponentName(YosemiteApplication.getInstance().getPackageName(),
                            "com.sec.msc.android.yosemite.client.manager.cp.CPManagerActivity"));
                    intent.putExtra("device_type", "mobile");
                    intent.putExtra("cp_name", "Blockbuster");
                    intent.putExtra("command", "PAUSE_AND_RESUME");
                    mActivity.startActivityForResult(intent, 0);
                }
                else if (runningApp != null)
                {
                    // Any other known CP name uses the action the CP manager returns: a value
                    // containing "://" becomes the data URI of an ACTION_VIEW intent, anything
                    // else is used as the action name. A null action launches nothing; TV IP and
                    // command extras are added only when a device is connected.
                    String action = mCPManager.getCPAction(runningApp);
                    if (action != null)
                    {
                        Intent intent;
                        if(action.contains("://"))
                        {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
                        }
                        else
                        {
                            intent = new Intent();
                            intent.setAction(action);
                        }
                        Device device = mConnectionManager.getConnectedDevice();
                        if (device != null)
                        {
                            intent.putExtra("TV_IP", device.getIpAddress());
                            intent.putExtra("COMMAND", "PAUSE_AND_RESUME");
                        }
                        mActivity.startActivityForResult(intent, 0);
                    }
                }
                else
                {
                    // With no CP name, a JVM system property read via System.getProperty decides
                    // the outcome: equal to the compared literal shows a failure toast, otherwise
                    // the connected device, if any, is opened through a URI built from a fixed
                    // scheme and its IP address.
                    String hdcp2_cur = System.getProperty("wlan.hdcp2.cur");
                    if ("rx".equals(hdcp2_cur))
                    {
                        YosemiteToast.makeText(mActivity, R.string.tv_connection_bring_from_tv_fail,
                                Toast.LENGTH_SHORT).show();
                    }
                    else
                    {                        
                        Device device = mConnectionManager.getConnectedDevice();
                        if (device != null)
                        {
                            String url = "symdp://" + device.getIpAddress();
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(url));
                            intent.putExtra("Device", device);
                            mActivity.startActivityForResult(intent, 3412841);
                        }
                    }
                }
            }
        }

    private void dataLoadingEventHandle()
    {
        // Bound to DataLoadingManager's main looper so replies are handled on that thread and may
        // update views; it receives nothing until subscribeAutocompleteHandleEvent registers it.
        mEventHandler = new DataLoadingEventHandler(DataLoadingManager.getMainLooper())
        {
            @Override
            public void handleEventMessage(ParcMessage cvm)
            {
                if (cvm != null)
                {

                    int type = cvm.getMsgType();
                    switch (type)
                    {
                        // meta data result
                        case 3:
                            if (cvm.getEventID().equals("MSG_EVENT_ID_RESULT_META_DATA"))
                            {
                                IResponseInfo responseInfo = (IResponseInfo) cvm.getObject();
                                // Ignores meta-data replies meant for other screens: the messenger
                                // id must equal the one mHandler sends and
                                // subscribeAutocompleteHandleEvent registers, and the category
                                // must be the autocomplete function.
                                if(responseInfo != null && responseInfo.getMessengerId().equals("com.sec.msc.android.common.uitlsEVENT_HANDLER_ID_ACTIVIEBAR")
                                        && responseInfo.getMainCategory().equals("FUNCTION_AUTOCOMPLETE"))
                                {
                                    AutoCompleteMetaData metaData = responseInfo.getAutoCompleteMetaData();

                                    String resultCode = metaData.getResultCode();
                                    // A result code of "0" means success; any other code is parsed
                                    // as an int for the global error handler, and a non-numeric
                                    // code would throw NumberFormatException there.
                                    if (!resultCode.equals("0"))
                                    {
                                        String resultMessage = metaData.getResultMessage();
                                        int errorCode = Integer.parseInt(resultCode);
                                        GlobalErrorHandler.handleServerError(mActivity, errorCode, resultMessage);
                                    }
                                    else
                                    {
                                        String keyWord = metaData.getKeyWord();
                                        // Drops stale replies: if a request for "ba" returns after
                                        // the field already reads "bat", the keyword differs and
                                        // nothing is shown. allCount must parse as an int.
                                        if(mSearchEditText!= null && keyWord.equals(mSearchEditText.getText().toString()))
                                        {
                                            int allCount = Integer.parseInt(metaData.getAllCount());
                                            if (allCount > 0)
                                            {
                                                // Replaces the list reference, so the adapter is
                                                // handed the new list before being notified.
                                                mSearchWordList = getSpanList(metaData.getResultList());

                                                mSearchViewAdapter.setDataList(mSearchWordList);
                                                mSearchViewAdapter.notifyDataSetChanged();

                                                if (mSearchEditText.hasFocus())
                                                {
                                                    // More than five results caps the popup at the 208dp
                                                    // height; five or fewer let it wrap its content. The
                                                    // popup opens only while the field has focus.
                                                    if(allCount > 5)
                                                        mSearchEditText.setDropDownHeight(AUTOCOMPLETE_POPUP_MAXHEIGHT);
                                                    else
                                                        mSearchEditText.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                                                    mSearchEditText.showDropDown();
                                                }
                                            }
                                        }
                                    }

                                }

                            }
                            break;
                        default:
                            break;
                    }

                }

            }

        };

    }

    private DataLoadingEventHandler getDataLoadingHandle()
    {
        return mEventHandler;
    }

    /**
     * Looks up a string-array resource named exactly as the activity's simple class name and does
     * nothing if none exists. Each entry is an id resource name; e.g. an entry "om_refresh" hides
     * that item, while names without an id or items absent from this menu are skipped.
     */
    private void hideMenu(Menu menu, String classSimpleName)
    {
        Resources recource = mActivity.getResources();
        String packageName = mActivity.getPackageName();
        int classNameArrayId = recource.getIdentifier(classSimpleName, "array", packageName);
        if(classNameArrayId != 0)
        {
            String[] itemArray = recource.getStringArray(classNameArrayId);

            int itemArrayLength = itemArray.length;
            for(int i = 0; i < itemArrayLength; i++)
            {
                int menuId = recource.getIdentifier(itemArray[i], "id", packageName);
                if(menuId != 0)
                {
                    MenuItem menuItem = menu.findItem(menuId);
                    if(menuItem != null)
                    {
                        menuItem.setVisible(false);
                    }
                }
            }
        }
    }

    public void dismissDropDownPopup()
    {
        if(mSearchEditText!= null)
            mSearchEditText.dismissDropDown();
    }

    /**
     * Same name-to-id lookup as hideMenu, but over the fixed offline_mode array, and it disables
     * matching items instead of hiding them.
     */
    private void setOffLineMode(Menu menu)
    {
        String[] itemArray = mActivity.getResources().getStringArray(R.array.offline_mode);
        Resources recource = mActivity.getResources();
        String packageName = mActivity.getPackageName();

        int itemArrayLength = itemArray.length;
        for (int i = 0; i < itemArrayLength; i++)
        {
            int menuId = recource.getIdentifier(itemArray[i], "id", packageName);
            if (menuId != 0)
            {
                MenuItem menuItem = menu.findItem(menuId);
                if (menuItem != null)
                {
                    menuItem.setEnabled(false);
                }
            }
        }
    }
    
    /**
     * Shows the checked or unchecked checkbox icon; does nothing when the Purchased group was not
     * registered.
     */
    public void setPurchasedOnly(boolean isSelected)
    {
        if(mPurchasedOnly != null)
        {
            if(isSelected)
                mPurchasedOnly.setIcon(R.drawable.btn_checkbox_s_focus);
            else
                mPurchasedOnly.setIcon(R.drawable.btn_checkbox);
        }
    }
    
    /**
     * Same icon rule for the rent-only item, again a no-op without the Purchased group.
     */
    public void setRentOnly(boolean isSelected)
    {
        if(mRentOnly != null)
        {
            if(isSelected)
                mRentOnly.setIcon(R.drawable.btn_checkbox_s_focus);
            else
                mRentOnly.setIcon(R.drawable.btn_checkbox);
        }
    }
    
    /**
     * Highlights the first case-insensitive occurrence of the current query in each result; e.g.
     * query "Bat" and result "The Batman" lower-case to "bat" and "the batman", so characters 4 to
     * 7 get the colour span. Results without the query are added as plain strings, keeping the
     * server's order.
     */
    private List<CharSequence> getSpanList(List<String> resultList)
    {
        final List<CharSequence> spanList = new ArrayList<CharSequence>();
        final String queryLowerCase = mSearchEditText.getText().toString().toLowerCase();
        final int size = resultList.size();
        
        for(int i = 0; i < size; i++)
        {
            final String resultLowerCase = resultList.get(i).toLowerCase();
            
            if(queryLowerCase != null && resultLowerCase != null)
            {
                if(resultLowerCase.contains(queryLowerCase))
                {
                    final SpannableString text = new SpannableString(resultList.get(i));
                    text.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.search_title_query)), 
                            resultLowerCase.indexOf(queryLowerCase), resultLowerCase.indexOf(queryLowerCase) + queryLowerCase.length(), 0);
                    spanList.add(text);
                }
                else
                {
                	spanList.add(resultList.get(i));
                }
            }
        }
        
        return spanList;
    }

    public void setRemoveMenuVisiblity(boolean isShown)
    {
        if(mRemove != null)
            mRemove.setVisible(isShown);
    }
    
    /**
     * Requires the search custom view to be in the activity already, since every widget is found
     * by id there. The field uses the shared suggestion adapter and asks the keyboard for a search
     * action without full-screen editing.
     */
    public void initSearchView()
    {    
    	mSearchEditText = (AutoCompleteTextView) mActivity.findViewById(R.id.search_edittext);
    	mClearButton = (Button) mActivity.findViewById(R.id.search_clear);
    	mSearchHintLayout = (LinearLayout) mActivity.findViewById(R.id.search_hint_layout);
    	mSearchLayout = (RelativeLayout) mActivity.findViewById(R.id.actionbar_search_layout);
    	
    	mSearchEditText.setDropDownAnchor(R.id.actionbar_search_layout);
        mSearchEditText.setAdapter(mSearchViewAdapter);
        mSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        mSearchEditText.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, final long id)
            {
                // AutoCompleteTextView replaces the text with the picked suggestion before calling
                // this listener, so the query read here is the suggestion.
                final String query = mSearchEditText.getText().toString();
                // The search launch is handed to the receiver as a Runnable rather than run
                // directly, so the receiver decides when it happens; this path does not add the
                // query to the history.
                mMenucapture.setRunnableObject(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mSearchEditText.clearFocus();
                        showKeyboard(mSearchEditText, false);
                        // Uses "All" when no spinner exists, and a source tag literal that differs
                        // from the keyboard-search path.
                        Intent i = SearchActivity.getLaunchIntentForSimpleSearch(
                                mActivity,
                                mSpinner == null? SEARCH_OPTION_ALL: (String)mSelectedOption,
                                        query, "ac");
                        mActivity.startActivity(i);
                    }
                });
            }
        });
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the search key is handled; returning false lets default editor-action
                // handling continue.
                if(actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    final String trimedQuery = mSearchEditText.getText().toString().trim();
                    
                    // At least two non-blank characters are required, but the untrimmed text is
                    // searched and stored: " a " shows a toast, while "ab " is searched as "ab ".
                    if(trimedQuery.length() >= 2)
                    {
                        final String query = mSearchEditText.getText().toString();
                        
                        mMenucapture.setRunnableObject(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                mSearchEditText.clearFocus();
                                showKeyboard(mSearchEditText, false);
                                // Only keyboard-submitted queries are written to the history,
                                // inside the deferred Runnable.
                                addQueryToDB(query);
                                Intent i = SearchActivity.getLaunchIntentForSimpleSearch(mActivity,
                                		mSpinner == null? SEARCH_OPTION_ALL: (String)mSelectedOption, 
                                        query, "iqry");
                                mActivity.startActivity(i);
                            }
                        });
                        
                        // Logs the submitted query as an analytics event when big-data logging is
                        // enabled.
                        if (YosemiteConfig.isBigDataEnabled)
                        {
                            HashMap<String, String> bodyargs = new HashMap<String, String>();
                            bodyargs.put("Query", query);
                            BigDataEventManager.getInstance().createInstantLog(mActivity, "1000", "3100", bodyargs);
                        }
                    }
                    else
                    {
                        YosemiteToast.makeText(mActivity, R.string.activebar_search_more_character, Toast.LENGTH_SHORT).show();
                    }
                }

                return false;
            }
        });

        // Every edit now goes through mSuggestionWatcher, which queues autocomplete requests on
        // mHandler.
        mSearchEditText.addTextChangedListener(mSuggestionWatcher);
        mSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean hasfocus)
            {
                // Swaps the search box background between focused and default drawables as focus
                // changes.
                if(hasfocus)
                    mSearchLayout.setBackgroundResource(R.drawable.tw_textfield_search_focused_holo_dark);
                else
                	mSearchLayout.setBackgroundResource(R.drawable.tw_textfield_search_default_holo_dark);
            }
        });
        
        if (mClearButton != null)
        {
        	// Emptying the text makes the watcher hide this button and show the hint; focus and
        	// keyboard return so typing can resume at once.
        	mClearButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                	mSearchEditText.setText("");
                	mSearchEditText.requestFocus();
                	showKeyboard(mSearchEditText, true);
                }
            });
        }
    }

    TextWatcher mSuggestionWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            // Clears suggestions before each edit so items for the old text do not show while the
            // new request is pending.
            mSearchWordList.clear();
            mSearchViewAdapter.setDataList(mSearchWordList);
            mSearchViewAdapter.notifyDataSetChanged();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        	// Exactly empty text hides the clear button and shows the hint; whitespace-only text
        	// counts as non-empty here yet sends no request, since its trimmed length is zero.
        	if (s.toString().equals(EMPTY_TEXT))
        	{
        		mClearButton.setVisibility(View.GONE);
        		if (mSearchHintLayout != null)
        		{
        			mSearchHintLayout.setVisibility(View.VISIBLE);
        		}
        	}
        	else
        	{
        		mClearButton.setVisibility(View.VISIBLE);
        		if (mSearchHintLayout != null)
        		{
        			mSearchHintLayout.setVisibility(View.GONE);
        		}
        	}
        	
            String trimedQuery = s.toString().trim();
           
            if(trimedQuery.length() < 1)
            {
                return;
            }
            else
            {
                // Suppresses requests while setSearchTextAs is filling the field.
                if(mAutoCompleteShow == false)
                    return;
                
                // Drops a queued request not yet handled before queuing the new one; the message
                // carries the full untrimmed text, which is what the reply's keyword is later
                // compared with.
                mHandler.removeMessages(REQUEST_AUTOCOMPLETE_LIST_MESSAGE);
                Message msg = Message.obtain();
                msg.what = REQUEST_AUTOCOMPLETE_LIST_MESSAGE;
                msg.obj = s.toString();

                mHandler.sendMessage(msg);
            }
        }
    };

    /**
     * Bound to the looper of the thread that built this object. It turns a queued keyword into an
     * autocomplete request for items 1 to REQUEST_AUTOCOMPLETE_COUNT, tagged with the messenger id
     * that mEventHandler filters on.
     */
    Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case REQUEST_AUTOCOMPLETE_LIST_MESSAGE:
                    final IAutoComplete param = DataLoadingManager.createParamAutoComplete();
                    param.setKeyWord((String)msg.obj);
                    param.setStartNum("1");
                    param.setEndNum(String.valueOf(REQUEST_AUTOCOMPLETE_COUNT));

                    final IRequestArgument arg = new RequestArgument();
                    arg.setFunction("FUNCTION_AUTOCOMPLETE");
                    arg.setHttpMethod("GET");
                    arg.setMessengerId("com.sec.msc.android.common.uitlsEVENT_HANDLER_ID_ACTIVIEBAR");
                    mDataLoadingManager.retrieveMetaData(arg, param);
                    break;
            }
        }
    };
    
    private void showKeyboard(View view, boolean isShow)
    {
        // Shows the soft keyboard for the view or hides it using the view's window token.
        InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (isShow)
        {
            inputManager.showSoftInput(view, 0);
        }
        else
        {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Enables or disables the connect-to-TV item if registerMenu inflated it; otherwise does
     * nothing.
     */
    public void setConnectionMenuEnable(boolean flag)
    {
        if (mRefreshItem != null)
        {
            mRefreshItem.setEnabled(flag);
        }
    }

    /**
     * Writes the shared static: it affects the next registerMenu call, and the next constructor
     * overwrites it from the connection manager.
     */
    public void setConnectingToTv(boolean isTVConnecting)
    {
        mConnectingToTv = isTVConnecting;
    }

    /**
     * Registers mEventHandler under the autocomplete messenger id; replies reach it only after
     * this call, and unSubscribeAutocompleteHandleEvent removes the same id.
     */
    public void subscribeAutocompleteHandleEvent()
    {
        mDataLoadingManager.subscribeControlHandleEvent("com.sec.msc.android.common.uitlsEVENT_HANDLER_SUBSCRIBE", null, getDataLoadingHandle(), "com.sec.msc.android.common.uitlsEVENT_HANDLER_ID_ACTIVIEBAR");
    }

    public void unSubscribeAutocompleteHandleEvent()
    {
        mDataLoadingManager.unsubscribeControlHandleEvent("com.sec.msc.android.common.uitlsEVENT_HANDLER_UNSUBSCRIBE", null, "com.sec.msc.android.common.uitlsEVENT_HANDLER_ID_ACTIVIEBAR");
    }

    /**
     * Flags passed in an EnumSet to registerMenu; each flag registerMenu checks inflates its
     * group, and some groups are shared by two flags.
     */
    public enum ActionbarMenu
    {
        DefaultMenu,
        TvGuideCategory,
        CancelDone,
        ADD,
        GridOrList,
        GridOrList_ShowGrid,
        OptionMenu,
        Search,
        Remove,
        Refresh,
        Sort,
        Favorite,
        Favorite_Selected,
        Arrow,
        Arrow_Back_Dim,
        Arrow_No_Dim,
        Arrow_Next_Dim,
        Arrow_Both_Dim,
        Information,
        Episode,
        Purchased,
        PurchasedRemove,
        OptOut,
        DRAWER_MENU_HOME,
        DRAWER_MENU_FAVORITES,
        DRAWER_MENU_FEATURED,
        DRAWER_MENU_TVSHOWS,
        DRAWER_MENU_MOVIES,
        DRAWER_MENU_TVGUIDE,
        DualTvRemocon,
        Genre_Edit,
        Purchased_View,
        Parental_Control_Switch,
        AdvancedSearch,
        TV_Connection
    };

    /**
     * Values forwarded to IActionbarResponse.onOptionsItemSelected by onItemSelected,
     * onDrawerItemSelected, the TV-guide list navigation and the parental switch.
     */
    public enum ActionbarResult
    {
        Home,
        Default_ConnectTv,
        Default_DisconnectTv,
        Default_Setting,
        Account_SignIn,
        Account_SignOut,
        Account_AccountSetting,
        Account_MyPage,
        Account_Purchased,
        TvGuideCategory_All,
        TvGuideCategory_HD,
        TvGuideCategory_SD,
        TvGuideCategory_News,
        TvGuideCategory_Movies,
        TvGuideCategory_Sports,
        TvGuideCategory_Family,
        CancelDone_Cancel,
        CancelDone_Done,
        ADD_ADD,
        GridOrList_Grid,
        GridOrList_List,
        Refresh_Refresh,
        Remove_Remove,
        Sort,
        Favorite_Selected,
        Favorite_NotSelected,
        Arrow_Prev,
        Arrow_Next,
        Episode_Back,
        Episode_Next,
        Information,
        Prev_Season,
        Next_Season,
        Sort_popularity,
        Sort_recently_added,
        Sort_alphabetical,
        Purchased_Only,
        Rent_Only,
        ALL_CONTENTS,
        Purchased_movies,
        Purchased_tvshows,
        Purchased_all,
        DRAWER_MENU_HOME,
        DRAWER_MENU_FAVORITES,
        DRAWER_MENU_FEATURED,
        DRAWER_MENU_TVSHOWS,
        DRAWER_MENU_MOVIES,
        DRAWER_MENU_TVGUIDE,
        OptOut,
        Genre_Edit,
        Purchased_View,
        Parental_On,
        Parental_Off,
        AdvancedSearch,
        Remocon,
        OnTV
    };
    
    /**
     * Input for onDrawerItemSelected, which maps each value to the ActionbarResult of the same
     * name.
     */
    public enum DrawerMenu
    {
        DRAWER_MENU_HOME,
        DRAWER_MENU_FAVORITES,
        DRAWER_MENU_FEATURED,
        DRAWER_MENU_TVSHOWS,
        DRAWER_MENU_MOVIES,
        DRAWER_MENU_TVGUIDE
    };
   
    /**
     * Requires the Parental_Control_Switch group to be registered; setChecked fires the switch's
     * listener when the state changes, so this also forwards Parental_On or Parental_Off.
     */
    public void setParentalSwitch(boolean isSwitchOn)
    {
    	mParentalControlSwitch.setChecked(isSwitchOn);
    }

    public void setSearchHint(int resourceId)
    {
        // Applies the hint only once initSearchView has found the search field.
        if(mSearchEditText != null)
        {
            mSearchEditText.setHint(resourceId);
        }
    }
    
    public void setButtonEnable(boolean isEnablePrev, boolean isEnableNext)
	{
		// Both Arrow items must have been registered; otherwise nothing changes.
		if (mPrevButton != null && mNextButton != null)
		{
			mPrevButton.setEnabled(isEnablePrev);
			mNextButton.setEnabled(isEnableNext);
		}
	}
    
    public void showRemoveMenu(boolean visible)
    { 
    	// Shows or hides the favorite-remove item if the Remove group was registered.
    	if(mFavoriteRemove != null)
    	{
    		mFavoriteRemove.setVisible(visible);
    	}
    }
    
    public void setRefreshButtonEnable(boolean isEnable)
    {
    	// Does nothing when the Refresh group was not registered.
    	if(mRefresh != null)
    		mRefresh.setEnabled(isEnable);
    }
}
