package com.sec.msc.android.yosemite.ui.common.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.infrastructure.calendar.CommonCalendar;
import com.sec.msc.android.yosemite.infrastructure.common.error.ErrorCode;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingEventHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.ParcMessage;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IHome;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ITvGuideRecommended;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.HomeMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.HomeProduct;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.TvGuideRecommendedMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.TvGuideRecommendedProduct;
import com.sec.msc.android.yosemite.infrastructure.initialize.SplashTask;
import com.sec.yosemite.common.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * AppWidgetProvider is a BroadcastReceiver, and the platform may build a new instance for a
 * broadcast. For that reason the lists, caches, slot ids and selected panel are static, while the
 * context, handler and retry flags live only as long as one instance and its pending callbacks.
 */
public class WatchOnWidget extends AppWidgetProvider {
    private enum EnterHomeScreen {
        Home, Vod, Search, Settings, vod_movies_detail, vod_tvshow_detail, ontv_detail, Home_Remocon
    }

    private static final String Tag = "OnTV-Widget";
    /**
     * Used only in request, to fill RequestTime from a GMT-zero calendar when no earlier request
     * time is known. That value has seconds precision and is not rounded to five minutes.
     */
    private static final SimpleDateFormat GmtZeroFullDateFormatter = new SimpleDateFormat(
            "yyyy/MM/dd HH:mm:ss");

    /**
     * Text for the update_date view. It starts empty and is rebuilt only by an online CurrentTime
     * request, as a day and month in device order followed by a space and the device-format clock
     * time.
     */
    private static String UpdateDate = "";
    /**
     * Standard time sent with the program request. It is null until the first request, and
     * GetCache requests reuse it unchanged, so a rotation or room-setting refresh asks again for
     * the same moment.
     */
    private static String RequestTime = null;

    enum VIEWTYPE {
        ONTV, VOD
    }

    /**
     * The panel currently shown. It is flipped only by CLICK_MOVE_ONTV_VOD_ACTION, it decides the
     * title text and the title-click destination, and it is static so the choice survives later
     * broadcasts.
     */
    static private VIEWTYPE SELECT_VIEW = VIEWTYPE.ONTV;
    /**
     * Program items from the last successful response, in the order they appear there: up to two
     * with moment type "01" and up to ONTV_COMING_COUNT with "02". Position i feeds OnTV slot i in
     * UpdateOnTV and in image matching.
     */
    private static ArrayList<TvGuideEpgListItem> guide_productList = new ArrayList<TvGuideEpgListItem>();
    /**
     * Every home product from the last good home response. UpdateVOD gives each placed item a
     * widget slot index, and parseResponseImageData uses that index to find the image view.
     */
    private static List<HomeScreenListItem> vod_productList = new ArrayList<HomeScreenListItem>();
    /**
     * Product id per VOD slot. UpdateVOD writes slots 0 to 5 and also stores each id in
     * preferences under "VOD_<slot>", so goHome can restore an id once this static array has been
     * reset to empty strings.
     */
    private static String[] mVOD_Product_id = { "", "", "", "", "", "", "", "", "" };
    /**
     * Link string per OnTV slot (program id, source id, headend id, device type, channel number,
     * start stamp, joined by '/'), also stored under "ONTV_<slot>" and restored the same way in
     * goHome.
     */
    private static String[] mONTV_Product_id = { "", "", "", "" };
    private static boolean mbOnConfig = false;

    /**
     * Text caches for the four OnTV slots. They start with four empty strings so that ReLoadOnTV's
     * get(i) for i below ONTV_PROGRAM_TOTAL stays in range before any response arrives, and empty
     * entries leave the layout's own text in place.
     */
    private static ArrayList<String> refresh_OnTV_Title = new ArrayList<String>(Arrays.asList("", "", "", ""));
    private static ArrayList<String> refresh_OnTV_StartEnd = new ArrayList<String>(Arrays.asList("", "", "", ""));
    /**
     * Image cache for the four OnTV slots, filled with four nulls by an instance initializer. A
     * null bitmap means ReLoadOnTV leaves that image view as the layout defines it.
     */
    private static ArrayList<Bitmap> refresh_OnTV_Image = new ArrayList<Bitmap>() {
        {
            add(null);
            add(null);
            add(null);
            add(null);
        }
    };
    /**
     * Title and genre caches for the six VOD slots, pre-sized to VOD_COUNT for the same reason as
     * the OnTV caches.
     */
    private static ArrayList<String> refresh_VOD_Title = new ArrayList<String>(Arrays.asList("", "", "", "", "", ""));
    private static ArrayList<String> refresh_VOD_Genre = new ArrayList<String>(Arrays.asList("", "", "", "", "", ""));
    /**
     * Bitmap cache for the six VOD slots, filled with nulls. parseResponseImageData writes into it
     * at the slot index that UpdateVOD assigned to the item.
     */
    private static ArrayList<Bitmap> refresh_VOD_Image = new ArrayList<Bitmap>() {
        {
            add(null);
            add(null);
            add(null);
            add(null);
            add(null);
            add(null);
        }
    };
    /**
     * Progress percentages (0 to 100) for the two progress bars. UpdateOnTV stores them from list
     * items 0 and 1, and ReLoadOnTV always reapplies them.
     */
    private static int[] refresh_OnTV_progress = { 0, 0 };

    /**
     * Custom broadcast actions. onUpdate puts the click actions on PendingIntents for the widget's
     * views, and onReceive compares each incoming action against these strings to pick a branch.
     */
    private static final String UPDATE_CONFIGRATION_ACTION = "com.sec.msc.android.yosemite.ui.common.appwidget.UPDATE_CONFIGRATION_ACTION";
    private static final String CLICK_UPDATE_ACTION = "com.sec.msc.android.yosemite.ui.common.appwidget.UPDATE_CLICK";
    private static final String CLICK_TITLE_ACTION = "com.sec.msc.android.yosemite.ui.common.appwidget.TITLE_CLICK";
    private static final String CLICK_MOVE_ONTV_VOD_ACTION = "com.sec.msc.android.yosemite.ui.common.appwidget.MOVE_ONTV_VOD_CLICK";
    private static final String UPDATE_ROOMSETTING_ACTION = "com.sec.msc.android.yosemite.ui.common.appwidget.CLICK";
    private static final String CLICK_SEARCH_ACTION = "com.sec.msc.android.yosemite.ui.common.appwidget.SEARCH_CLICK";
    private static final String CLICK_REMOCON_ACTION = "com.sec.msc.android.yosemite.ui.common.appwidget.REMOCON_CLICK";
    private static final String CLICK_SETTING_ACTION = "com.sec.msc.android.yosemite.ui.common.appwidget.SETTING_ACTION";

    /**
     * The slot actions must end in a single digit: onUpdate parses that last character and
     * subtracts one to build the 0-based DETAILVIEW_INDEX extra, so CLICK_VOD5_ACTION carries 4.
     */
    private static final String CLICK_VOD1_ACTION = "com.sec.msc.android.yosemite.ui.common.appwidget.VOD1";
    private static final String CLICK_VOD2_ACTION = "com.sec.msc.android.yosemite.ui.common.appwidget.VOD2";
    private static final String CLICK_VOD3_ACTION = "com.sec.msc.android.yosemite.ui.common.appwidget.VOD3";
    private static final String CLICK_VOD4_ACTION = "com.sec.msc.android.yosemite.ui.common.appwidget.VOD4";
    private static final String CLICK_VOD5_ACTION = "com.sec.msc.android.yosemite.ui.common.appwidget.VOD5";
    private static final String CLICK_VOD6_ACTION = "com.sec.msc.android.yosemite.ui.common.appwidget.VOD6";
    private static final String CLICK_ONTV1_ACTION = "com.sec.msc.android.yosemite.ui.common.appwidget.ONTV1";
    private static final String CLICK_ONTV2_ACTION = "com.sec.msc.android.yosemite.ui.common.appwidget.ONTV2";
    private static final String CLICK_ONTV3_ACTION = "com.sec.msc.android.yosemite.ui.common.appwidget.ONTV3";
    private static final String CLICK_ONTV4_ACTION = "com.sec.msc.android.yosemite.ui.common.appwidget.ONTV4";
    /**
     * Bound to the widget_exist_setting_rl container. onReceive has no branch for it, so a click
     * there only reaches super.onReceive.
     */
    private static final String CLICK_DUMMY_ACTION = "com.sec.msc.android.yosemite.ui.common.appwidget.CLICK_DUMMY";

    /**
     * Typeface shared by every text bitmap. getTextView loads it from a system font path on first
     * use and keeps it for later calls.
     */
    private static Typeface font = null;
    /**
     * Set from each entry point through setmContext. request, progressbarStop, UpdateOnTV,
     * UpdateVOD, the time and genre helpers and the preference helpers all read it rather than
     * taking a Context parameter.
     */
    private Context mContext;
    /**
     * Receives data-loading results for this instance. It is created together with
     * mDataLoadingManagerHandleId on this instance's first request and handed to the manager on
     * every subscribe call.
     */
    private DataLoadingEventHandler mEventHandler;
    /**
     * Singleton manager, obtained lazily by the update-click branch or by initRequest. It is
     * static, so a new provider instance may find it already set.
     */
    private static DataLoadingManager mDataLoadingManager;
    /**
     * Unique id from the manager. It serves as the messenger id on both requests and is the filter
     * that the handler and parseResponseMetaData use to accept only their own results.
     */
    private String mDataLoadingManagerHandleId = null;

    /**
     * Caps the "02" items kept from a response. The "01" items are capped separately by the
     * nowProduct <= 1 test, which also keeps two.
     */
    private final int ONTV_COMING_COUNT = 2;
    private final int ONTV_PROGRAM_TOTAL = 4;
    private final int VOD_COUNT = 6;

    /**
     * Intent extra key for the 0-based slot index carried by the VOD and OnTV click broadcasts.
     */
    final String DETAILVIEW_INDEX = "DetailView";

    /**
     * View ids indexed by OnTV slot 0 to 3; position i matches guide_productList index i and the
     * refresh_OnTV_* caches.
     */
    private int[] mOnTV_ProgramImage = { R.id.watchon_widget_program_img1, R.id.watchon_widget_program_img2,
            R.id.watchon_widget_program_img3, R.id.watchon_widget_program_img4 };
    private int[] mOnTV_Title = { R.id.watchon_widget_now_title1, R.id.watchon_widget_now_title2,
            R.id.watchon_widget_now_title3, R.id.watchon_widget_now_title4 };
    private int[] mOnTV_StartEndTime = { R.id.watchon_widget_now_time1, R.id.watchon_widget_now_time2,
            R.id.watchon_widget_now_time3, R.id.watchon_widget_now_time4 };
    /**
     * View ids indexed by VOD slot 0 to 5. UpdateVOD fills slots 0 to 3 with type "02" products
     * and slots 4 and 5 with type "01" products.
     */
    private int[] mVOD_ProgramImage = { R.id.watchon_widget_vod_program_img1, R.id.watchon_widget_vod_program_img2,
            R.id.watchon_widget_vod_program_img3, R.id.watchon_widget_vod_program_img4,
            R.id.watchon_widget_vod_program_img5, R.id.watchon_widget_vod_program_img6 };
    private int[] mVOD_Title = { R.id.watchon_widget_vod_title1, R.id.watchon_widget_vod_title2,
            R.id.watchon_widget_vod_title3, R.id.watchon_widget_vod_title4, R.id.watchon_widget_vod_title5,
            R.id.watchon_widget_vod_title6 };
    private int[] mVOD_genre = { R.id.watchon_widget_vod_genre1, R.id.watchon_widget_vod_genre2,
            R.id.watchon_widget_vod_genre3, R.id.watchon_widget_vod_genre4, R.id.watchon_widget_vod_genre5,
            R.id.watchon_widget_vod_genre6 };

    /**
     * Parallel to mEventAction: onUpdate binds view mEventMember[j] to a broadcast of
     * mEventAction[j], so both arrays must keep the same length (19) and order.
     */
    private int[] mEventMember = { R.id.txt_widget_main_title, R.id.txt_widget_contents_title,
            R.id.txt_widget_contents_title1, R.id.watchon_search, R.id.watchon_remocon, R.id.arrow_left_rl,
            R.id.arrow_right_rl, R.id.refresh, R.id.watchon_vod_thumbnail_layout01,
            R.id.watchon_vod_thumbnail_layout02, R.id.watchon_vod_thumbnail_layout03,
            R.id.watchon_vod_thumbnail_layout04, R.id.watchon_vod_thumbnail_layout05,
            R.id.watchon_vod_thumbnail_layout06, R.id.watchon_ontv_thumbnail_layout01,
            R.id.watchon_ontv_thumbnail_layout02, R.id.watchon_ontv_thumbnail_layout03,
            R.id.watchon_ontv_thumbnail_layout04, R.id.widget_exist_setting_rl };

    private String[] mEventAction = { CLICK_TITLE_ACTION, CLICK_TITLE_ACTION, CLICK_TITLE_ACTION, CLICK_SEARCH_ACTION,
            CLICK_REMOCON_ACTION, CLICK_MOVE_ONTV_VOD_ACTION, CLICK_MOVE_ONTV_VOD_ACTION, CLICK_UPDATE_ACTION,
            CLICK_VOD1_ACTION, CLICK_VOD2_ACTION, CLICK_VOD3_ACTION, CLICK_VOD4_ACTION, CLICK_VOD5_ACTION,
            CLICK_VOD6_ACTION, CLICK_ONTV1_ACTION, CLICK_ONTV2_ACTION, CLICK_ONTV3_ACTION, CLICK_ONTV4_ACTION,
            CLICK_DUMMY_ACTION };

    /**
     * Set once a SplashTask retry has been started for this instance. A second null metadata
     * result then reports the error and stops the spinner instead of retrying again.
     */
    private boolean mRetryRequest = false;
    /**
     * Set by the "_FINISH" image markers for the two requests. Once both are true on this
     * instance, every later image result also calls progressbarStop.
     */
    private boolean mResponseForOnTVFinish = false;
    private boolean mResponseForVODFinish = false;

    /**
     * GetCache keeps the earlier RequestTime and fills it only when empty. CurrentTime also
     * refreshes UpdateDate and a rounded RequestTime, but only while the network is available.
     */
    private enum Request_Type {
        GetCache, CurrentTime
    }

    public WatchOnWidget() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // action is compared with equals on the custom branches, and each branch either redraws,
        // requests data or starts an activity through goHome.
        final String action = intent.getAction();
        SLog.d(Tag, "onReceive() Call - intent.getAction() :" + action);

        // ENABLED starts the configuration service through onEnabled. super.onReceive at the end
        // dispatches the standard widget actions too, so the platform callbacks can run a second
        // time there.
        if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)) { // AppWidget, OnEnable.
            SLog.d(Tag, "onReceive() - ACTION_APPWIDGET_ENABLED");
            onEnabled(context);
        } else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) { // AppWidget, OnUpdate.
            SLog.d(Tag, "onReceive() - ACTION_APPWIDGET_UPDATE");
            // A platform update triggers a GetCache request and then a full redraw of every
            // instance from the caches.
            mbOnConfig = true;
            initRequest(context);
            SLog.d(Tag, "YosemiteConfig.getmServiceType() : " + YosemiteConfig.getmServiceType());
        } else if (action.equals(UPDATE_CONFIGRATION_ACTION)) { // ConfigrationChanged.
            // The orientation is only logged; the redraw in initRequest and onUpdate reads the
            // orientation again to choose the one-line or two-line panel title.
            Configuration config = context.getResources().getConfiguration();

            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                SLog.d(Tag, "onReceive() - UPDATE_CONFIGRATION_ACTION - Land");
            } else {
                SLog.d(Tag, "onReceive() - UPDATE_CONFIGRATION_ACTION - Port");
            }
            mbOnConfig = true;
            initRequest(context);
        } else if (action.equals(CLICK_UPDATE_ACTION)) { // Widget Update Button Clicked.
            SLog.d(Tag, "onReceive() CLICK_UPDATE_ACTION");

            // The manager and context must both be set before request, because request reads
            // mDataLoadingManager and getmContext. The results arrive later, on the handler.
            if (mDataLoadingManager == null) {
                mDataLoadingManager = DataLoadingManager.getInstance();
            }
            setmContext(context);
            request(Request_Type.CurrentTime);
            ComponentName componentName = new ComponentName(context, WatchOnWidget.class);

            // First pushes a view set that shows the progress spinner in place of the refresh
            // button and the current UpdateDate, then rebuilds every instance through onUpdate.
            // progressbarStop later reverses the two visibilities.
            RemoteViews remoteview = new RemoteViews(context.getPackageName(), R.layout.watchon_widget_layout);
            remoteview.setTextViewText(R.id.update_date, UpdateDate);
            remoteview.setViewVisibility(R.id.refresh, View.INVISIBLE);
            remoteview.setViewVisibility(R.id.refresh_progress, View.VISIBLE);

            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            manager.updateAppWidget(componentName, remoteview);
            onUpdate(context, manager, manager.getAppWidgetIds(componentName));

        } else if (action.equals(CLICK_TITLE_ACTION)) { // Widget Title Clicked.
            SLog.d(Tag, "onReceive() CLICK_TITLE_ACTION ");
            // The title opens the main page or the VOD page, depending on which panel is shown.
            if (SELECT_VIEW == VIEWTYPE.ONTV) {
                SLog.d(Tag, "onReceive() CLICK_TITLE_ACTION - ONTV");
                goHome(context, EnterHomeScreen.Home, -1);
            } else {
                SLog.d(Tag, "onReceive() CLICK_TITLE_ACTION - VOD");
                goHome(context, EnterHomeScreen.Vod, -1);
            }
        } else if (action.equals(CLICK_MOVE_ONTV_VOD_ACTION)) { // Widget Itme Clicked OnTV <-> VOD.
            SLog.d(Tag, "onReceive() CLICK_MOVE_ONTV_VOD_ACTION");
            ComponentName componentName = new ComponentName(context, WatchOnWidget.class);

            // Only flips the panel and redraws from the caches; no data is requested.
            if (SELECT_VIEW == VIEWTYPE.ONTV) {
                SELECT_VIEW = VIEWTYPE.VOD;
            } else {
                SELECT_VIEW = VIEWTYPE.ONTV;
            }

            setmContext(context);
            RemoteViews remoteview = new RemoteViews(context.getPackageName(), R.layout.watchon_widget_layout);
            remoteview.setTextViewText(R.id.update_date, UpdateDate);

            AppWidgetManager manager = AppWidgetManager.getInstance(context);

            manager.updateAppWidget(componentName, remoteview);
            onUpdate(context, manager, manager.getAppWidgetIds(componentName));
        } else if (action.equals(UPDATE_ROOMSETTING_ACTION)) {
            SLog.d(Tag, "onReceive() UPDATE_ROOMSETTING_ACTION");
            // Same path as the platform update: a GetCache request followed by a redraw, which
            // switches between the set-up and no-setup layouts.
            mbOnConfig = true; // On Setting Complete, re Setting UI.
            initRequest(context);
        } else if (action.equals(CLICK_SEARCH_ACTION)) { // Go To Search Button Pressed.
            SLog.d(Tag, "onReceive() SEARCH_ACTION");
            goHome(context, EnterHomeScreen.Search, -1);
        } else if (action.equals(CLICK_REMOCON_ACTION)) { // Go To Remote Control Button Pressed.
            SLog.d(Tag, "onReceive() REMOCON_ACTION");
            goHome(context, EnterHomeScreen.Home_Remocon, -1);
        } else if (action.equals(CLICK_SETTING_ACTION)) {
            SLog.d(Tag, "onReceive() GoTo Settings");
            goHome(context, EnterHomeScreen.Settings, -1);
        } else if (action.equals(CLICK_VOD1_ACTION) || action.equals(CLICK_VOD2_ACTION)
                || action.equals(CLICK_VOD3_ACTION) || action.equals(CLICK_VOD4_ACTION)) {
            int VodProgram_Product_Index = intent.getIntExtra(DETAILVIEW_INDEX, -1);
            goHome(context, EnterHomeScreen.vod_movies_detail, VodProgram_Product_Index);
        } else if (action.equals(CLICK_VOD5_ACTION) || action.equals(CLICK_VOD6_ACTION)) {
            int VodProgram_Product_Index = intent.getIntExtra(DETAILVIEW_INDEX, -1);
            goHome(context, EnterHomeScreen.vod_tvshow_detail, VodProgram_Product_Index);
        } else if (action.equals(CLICK_ONTV1_ACTION) || action.equals(CLICK_ONTV2_ACTION)
                || action.equals(CLICK_ONTV3_ACTION) || action.equals(CLICK_ONTV4_ACTION)) {
            // Indices 0 to 3 select the stored OnTV link string; -1 makes goHome open the main
            // page.
            int OnTVProgram_Product_Index = intent.getIntExtra(DETAILVIEW_INDEX, -1);
            goHome(context, EnterHomeScreen.ontv_detail, OnTVProgram_Product_Index);
        }
        // For the standard widget actions this calls onUpdate with the intent's widget ids, or
        // onEnabled. For the custom actions above it leaves nothing more to do.
        super.onReceive(context, intent);
    }

    /**
     * The context is set here only when the manager is first obtained. The GetCache path of
     * request never reads it, and the onUpdate call below sets it anyway before any drawing.
     */
    void initRequest(Context context) { // Widget Add/Remove/Update
        ComponentName componentName = new ComponentName(context, WatchOnWidget.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);

        if (mDataLoadingManager == null) {
            mDataLoadingManager = DataLoadingManager.getInstance();
            setmContext(context);
        }

        // The request returns at once and its results redraw the slots later; the lines below
        // first redraw with the cached data and the current UpdateDate.
        request(Request_Type.GetCache);
        RemoteViews remoteview = new RemoteViews(context.getPackageName(), R.layout.watchon_widget_layout);
        remoteview.setTextViewText(R.id.update_date, UpdateDate);
        manager.updateAppWidget(componentName, remoteview);
        onUpdate(context, manager, manager.getAppWidgetIds(componentName));

    }

    /**
     * Before room setup every mode falls back to the settings page, and the widgets are redrawn,
     * which shows the no-setup layout.
     */
    void goHome(Context ctx, EnterHomeScreen ScreenMode, int index) { // Opens the app screen for the given mode.
        String uri = "";
        if (ManagerFactory.createRoomSetupManager().isRoomSetuped() == false) { // Room Setup
            SLog.d(Tag, "Room Setup : " + ManagerFactory.createRoomSetupManager().isRoomSetuped());
            uri = "sym://MainPage/Settings";
            AppWidgetManager manager = AppWidgetManager.getInstance(ctx);
            onUpdate(ctx, manager, manager.getAppWidgetIds(new ComponentName(ctx, WatchOnWidget.class)));
        } else {
            if (ScreenMode == EnterHomeScreen.Home) {
                uri = "sym://MainPage";
            } else if (ScreenMode == EnterHomeScreen.Vod) {
                uri = "sym://MainPage/VOD";
            } else if (ScreenMode == EnterHomeScreen.Search) {
                uri = "sym://MainPage/Search";
            } else if (ScreenMode == EnterHomeScreen.Settings) {
                uri = "sym://MainPage/Settings";
            } else if (ScreenMode == EnterHomeScreen.vod_movies_detail) {
                // A detail opens only when the slot has an id. If the static array lost it, the id
                // is read back from the preference file "VOD_<index>", so index 4 reads key
                // "VOD_4". An empty result falls back to the VOD page.
                String id = "";
                if (index > -1) {
                    if (mVOD_Product_id[index] == null || "".equals(mVOD_Product_id[index])) { // restore the saved program ID
                        mVOD_Product_id[index] = getProductID("VOD_" + index);
                    }

                    id = mVOD_Product_id[index];
                }

                if (id.length() > 0) {
                    // The product-detail URI puts a literal type number before the id: 2 on this
                    // movie path, 1 on the TV-show path and 3 on the on-air path.
                    uri = "sym://ProductDetail" + "/" + 2 + "/" + id;
                } else {
                    uri = "sym://MainPage/VOD";
                }
            } else if (ScreenMode == EnterHomeScreen.vod_tvshow_detail) {
                String id = "";
                if (index > -1) {
                    if (mVOD_Product_id[index] == null || "".equals(mVOD_Product_id[index])) { // restore the saved program ID
                        mVOD_Product_id[index] = getProductID("VOD_" + index);
                    }

                    id = mVOD_Product_id[index];
                }

                if (id.length() > 0) {
                    uri = "sym://ProductDetail" + "/" + 1 + "/" + id;
                } else {
                    uri = "sym://MainPage/VOD";
                }
            }

            else if (ScreenMode == EnterHomeScreen.ontv_detail) {
                // Same restore-from-preferences step as the VOD modes, but from "ONTV_<index>".
                // The stored link string then forms the rest of the URI path, including its own
                // '/' separators.
                String id = "";
                if (index > -1) {
                    if (mONTV_Product_id[index] == null || "".equals(mONTV_Product_id[index])) { // restore the saved program ID
                        mONTV_Product_id[index] = getProductID("ONTV_" + index);
                    }

                    id = mONTV_Product_id[index];
                }

                if (id.length() > 0) {
                    uri = "sym://ProductDetail" + "/" + 3 + "/" + id;
                } else {
                    uri = "sym://MainPage";
                }
            } else if (ScreenMode == EnterHomeScreen.Home_Remocon) {
                // The default room id and remote setup state are looked up and logged only; this
                // mode always opens the remote page.
                String defaultRoomId = ManagerFactory.createRoomSetupManager().getDefaultRoomId();
                boolean isRemoteSetup = ManagerFactory.createRemoteControlManager().isRemoteControlSetuped(
                        defaultRoomId);
                SLog.d(Tag, "Remote Setup : " + String.valueOf(isRemoteSetup));
                SLog.d(Tag, "Remote Setup Complete");
                uri = "sym://MainPage/Remote";
            } else {
                uri = "sym://MainPage";
            }
        }

        // The intent names no component, so the activity is chosen by matching the URI. NEW_TASK
        // is required to start an activity from a receiver context, and CLEAR_TOP with SINGLE_TOP
        // reuses a running instance of the target.
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        ctx.startActivity(intent);
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * Must run before request and the drawing helpers, since they take the context from this
     * field.
     */
    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Rebuilds a complete view set for each given widget id, because a new RemoteViews starts
        // from the layout defaults and the platform replaces the previous views with it.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        final int N = appWidgetIds.length;

        setmContext(context);
        SLog.d(Tag, "onUpdate() - Room Setup : " + ManagerFactory.createRoomSetupManager().isRoomSetuped()
                + ", Widget Len : " + N);

        // With a room set up, each instance gets the content layout, its click bindings, the
        // chosen panel and the cached data. Otherwise it gets the no-setup layout with a single
        // settings click.
        if (true == ManagerFactory.createRoomSetupManager().isRoomSetuped()) { // RoomSetup
            for (int i = 0; i < N; i++) {
                int appWidgetId = appWidgetIds[i];

                RemoteViews remoteview = new RemoteViews(context.getPackageName(), R.layout.watchon_widget_layout);
                Intent[] intent_action = new Intent[mEventMember.length];
                PendingIntent[] pi_action = new PendingIntent[mEventMember.length];
                remoteview.setViewVisibility(R.id.widget_exist_setting_rl, View.VISIBLE);
                remoteview.setViewVisibility(R.id.widget_no_setting_rl, View.GONE);
                remoteview.setViewVisibility(R.id.widget_init_setting_rl, View.GONE);
                String app_title = context.getResources().getString(R.string.app_name_for_sns);
                app_title = app_title.toUpperCase();
                remoteview.setTextViewText(R.id.txt_widget_main_title, app_title);

                SLog.d(Tag, "YosemiteConfig.getmServiceType() : " + YosemiteConfig.getmServiceType());
                // For service type 1 the arrows are hidden, so this widget cannot switch panels by
                // arrow. The SELECT_VIEW branch below still sets both panels' visibility again.
                if (YosemiteConfig.getmServiceType() == 1) {
                    remoteview.setViewVisibility(R.id.arrow_rl, View.GONE);
                    remoteview.setViewVisibility(R.id.widget_ontv_thumbnail_linear, View.VISIBLE);
                    remoteview.setViewVisibility(R.id.widget_vod_thumbnail_linear, View.GONE);
                }

                // Slot actions get their index from the final digit of the action:
                // CLICK_ONTV3_ACTION ends in "3" and carries 2. Other actions carry no extra.
                for (int j = 0; j < mEventMember.length; j++) {
                    intent_action[j] = new Intent(mEventAction[j]);
                    if (mEventAction[j].contains("com.sec.msc.android.yosemite.ui.common.appwidget.VOD")) {
                        String index = mEventAction[j].substring(mEventAction[j].length() - 1);
                        intent_action[j].putExtra(DETAILVIEW_INDEX, Integer.parseInt(index) - 1);
                    } else if (mEventAction[j].contains("com.sec.msc.android.yosemite.ui.common.appwidget.ONTV")) {
                        String index = mEventAction[j].substring(mEventAction[j].length() - 1);
                        intent_action[j].putExtra(DETAILVIEW_INDEX, Integer.parseInt(index) - 1); // 0 ~ 3
                    }
                    // Every PendingIntent uses request code 0. The actions differ, so each is a
                    // separate PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras of one
                    // that already exists.
                    pi_action[j] = PendingIntent.getBroadcast(context, 0, intent_action[j],
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    remoteview.setOnClickPendingIntent(mEventMember[j], pi_action[j]);
                }

                // On TV <-> VOD - Arrow 위치 조정
                if (SELECT_VIEW == VIEWTYPE.ONTV) {
                    String contents_title = context.getResources().getString(R.string.common_title_on_tv);

                    // Landscape shows the title as one bitmap with the arrow beside it. Portrait
                    // splits a multi-word title into two bitmaps when the default Paint measures
                    // it wider than 50 pixels.
                    if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        remoteview.setImageViewBitmap(R.id.txt_widget_contents_title,
                                getUnpackContentsTitle(context, contents_title));
                        remoteview.setViewVisibility(R.id.watchon_contents_arrow, View.VISIBLE);
                        remoteview.setViewVisibility(R.id.watchon_contents_arrow1, View.GONE);
                        remoteview.setViewVisibility(R.id.txt_widget_contents_title1, View.GONE);
                    } else {
                        String[] contents_split = contents_title.split(" ");
                        Paint paint = new Paint();
                        int textWidth = (int) paint.measureText(contents_title);
                        if (contents_split.length > 1 && textWidth > 50) {
                            String tmp_title = "";
                            String tmp_title1 = "";
                            int split_index = 0;
                            // The split puts the first half of the words (rounded down) on the
                            // first line; for a three-word title "Alpha Beta Gamma" split_index is
                            // 1, giving "Alpha" and "Beta Gamma".
                            split_index = contents_split.length / 2;

                            for (int k = 0; k < split_index; k++) {
                                tmp_title += " " + contents_split[k];
                            }

                            for (int k = split_index; k < contents_split.length; k++) {
                                tmp_title1 += " " + contents_split[k];
                            }

                            remoteview.setImageViewBitmap(R.id.txt_widget_contents_title,
                                    getUnpackContentsTitle(context, tmp_title.trim()));
                            remoteview.setImageViewBitmap(R.id.txt_widget_contents_title1,
                                    getUnpackContentsTitle(context, tmp_title1.trim()));
                            remoteview.setViewVisibility(R.id.txt_widget_contents_title1, View.VISIBLE);
                            // The two-line layout swaps to the second arrow view, which the
                            // one-line layouts hide.
                            remoteview.setViewVisibility(R.id.watchon_contents_arrow, View.GONE);
                            remoteview.setViewVisibility(R.id.watchon_contents_arrow1, View.VISIBLE);
                        } else {
                            remoteview.setImageViewBitmap(R.id.txt_widget_contents_title,
                                    getUnpackContentsTitle(context, contents_title));
                            remoteview.setViewVisibility(R.id.txt_widget_contents_title1, View.GONE);
                            remoteview.setViewVisibility(R.id.watchon_contents_arrow, View.VISIBLE);
                            remoteview.setViewVisibility(R.id.watchon_contents_arrow1, View.GONE);
                        }
                    }
                    remoteview.setViewVisibility(R.id.widget_ontv_thumbnail_linear, View.VISIBLE);
                    remoteview.setViewVisibility(R.id.widget_vod_thumbnail_linear, View.GONE);
                } else if (SELECT_VIEW == VIEWTYPE.VOD) {
                    String contents_title = context.getResources().getString(R.string.common_title_on_demand);

                    if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        remoteview.setImageViewBitmap(R.id.txt_widget_contents_title,
                                getUnpackContentsTitle(context, contents_title));
                        remoteview.setViewVisibility(R.id.watchon_contents_arrow, View.VISIBLE);
                        remoteview.setViewVisibility(R.id.watchon_contents_arrow1, View.GONE);
                        remoteview.setViewVisibility(R.id.txt_widget_contents_title1, View.GONE);
                    } else {
                        String[] contents_split = contents_title.split(" ");
                        // Unlike the OnTV branch there is no width test here; any title with more
                        // than one space-separated word is split in portrait.
                        if (contents_split.length > 1) {
                            String tmp_title = "";
                            String tmp_title1 = "";
                            int split_index = 0;
                            split_index = contents_split.length / 2;

                            for (int k = 0; k < split_index; k++) {
                                tmp_title += " " + contents_split[k];
                            }

                            for (int k = split_index; k < contents_split.length; k++) {
                                tmp_title1 += " " + contents_split[k];
                            }

                            remoteview.setImageViewBitmap(R.id.txt_widget_contents_title,
                                    getUnpackContentsTitle(context, tmp_title.trim()));
                            remoteview.setImageViewBitmap(R.id.txt_widget_contents_title1,
                                    getUnpackContentsTitle(context, tmp_title1.trim()));
                            remoteview.setViewVisibility(R.id.txt_widget_contents_title1, View.VISIBLE);
                            remoteview.setViewVisibility(R.id.watchon_contents_arrow, View.GONE);
                            remoteview.setViewVisibility(R.id.watchon_contents_arrow1, View.VISIBLE);
                        } else {
                            remoteview.setImageViewBitmap(R.id.txt_widget_contents_title,
                                    getUnpackContentsTitle(context, contents_title));
                            remoteview.setViewVisibility(R.id.txt_widget_contents_title1, View.GONE);
                            remoteview.setViewVisibility(R.id.watchon_contents_arrow, View.VISIBLE);
                            remoteview.setViewVisibility(R.id.watchon_contents_arrow1, View.GONE);
                        }
                    }
                    remoteview.setViewVisibility(R.id.widget_ontv_thumbnail_linear, View.GONE);
                    remoteview.setViewVisibility(R.id.widget_vod_thumbnail_linear, View.VISIBLE);
                }

                remoteview.setTextViewText(R.id.update_date, UpdateDate);

                SLog.d(Tag, "OnConfig ReLoad TV & VOD [mbOnConfig ] : " + mbOnConfig);

                // Reapplies the cached texts, bitmaps and progress values so a redraw keeps the
                // latest data instead of the layout defaults.
                remoteview = ReLoadOnTV(remoteview);
                remoteview = ReLoadVOD(remoteview);

                appWidgetManager.updateAppWidget(appWidgetId, remoteview);
            }

        } else { // InitSetting or NoSetting
            for (int i = 0; i < N; i++) {
                int appWidgetId = appWidgetIds[i];

                RemoteViews remoteview = new RemoteViews(context.getPackageName(), R.layout.watchon_widget_layout);
                remoteview.setViewVisibility(R.id.widget_exist_setting_rl, View.GONE);
                remoteview.setViewVisibility(R.id.widget_init_setting_rl, View.GONE);
                remoteview.setViewVisibility(R.id.widget_no_setting_rl, View.VISIBLE);

                // The no-setup title is drawn as a bitmap so it can use the custom font and shadow
                // from getUnpackTitle.
                remoteview.setImageViewBitmap(R.id.main_widget_event_title, getUnpackTitle(context));
                Intent intent1_action = new Intent(CLICK_SETTING_ACTION);
                PendingIntent pi_action1 = PendingIntent
                        .getBroadcast(context, 0, intent1_action, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteview.setOnClickPendingIntent(R.id.widget_no_setting_rl, pi_action1);

                appWidgetManager.updateAppWidget(appWidgetId, remoteview);
            }
        }
    }

    /**
     * Runs for ACTION_APPWIDGET_ENABLED from the first branch of onReceive and again from
     * super.onReceive, so the service start can be requested twice for one broadcast.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // The service turns configuration changes into UPDATE_CONFIGRATION_ACTION for this widget.
        context.startService(new Intent(context, WatchOnWidgetService.class));
    }

    /**
     * Copies the OnTV caches onto the given views slot by slot. An empty string or null bitmap
     * leaves that view unchanged, and both progress bars are always set with a maximum of 100.
     */
    RemoteViews ReLoadOnTV(RemoteViews remoteView) {

        for (int i = 0; i < ONTV_PROGRAM_TOTAL; i++) {

            if (refresh_OnTV_Title.size() > 0 && refresh_OnTV_Title.get(i).length() > 0) {
                remoteView.setTextViewText(mOnTV_Title[i], refresh_OnTV_Title.get(i));
            }

            if (refresh_OnTV_StartEnd.size() > 0 && refresh_OnTV_StartEnd.get(i).length() > 0) {
                remoteView.setTextViewText(mOnTV_StartEndTime[i], refresh_OnTV_StartEnd.get(i));
            }

            if (refresh_OnTV_Image.size() > 0 && refresh_OnTV_Image.get(i) != null) {
                remoteView.setImageViewBitmap(mOnTV_ProgramImage[i], refresh_OnTV_Image.get(i));
            }
        }

        remoteView.setProgressBar(R.id.watchon_widget_progressbar1, 100, refresh_OnTV_progress[0], false);
        remoteView.setProgressBar(R.id.watchon_widget_progressbar2, 100, refresh_OnTV_progress[1], false);

        return remoteView;
    }

    /**
     * Copies the VOD caches onto the given views. Titles are skipped when empty and images when
     * null, but a genre is skipped only when null, so an empty genre still clears the genre text.
     */
    RemoteViews ReLoadVOD(RemoteViews remoteView) {

        for (int i = 0; i < VOD_COUNT; i++) {

            if (refresh_VOD_Title.size() > 0 && refresh_VOD_Title.get(i).length() > 0) {
                remoteView.setTextViewText(mVOD_Title[i], refresh_VOD_Title.get(i));
            }

            if (refresh_VOD_Image.size() > 0 && refresh_VOD_Image.get(i) != null) {
                remoteView.setImageViewBitmap(mVOD_ProgramImage[i], refresh_VOD_Image.get(i));
            }

            if (refresh_VOD_Genre.size() > 0 && refresh_VOD_Genre.get(i) != null) {
                remoteView.setTextViewText(mVOD_genre[i], refresh_VOD_Genre.get(i));
            }
        }

        return remoteView;
    }

    // ================================================================================
    // Description : Request Data From DataLoadingManager.
    //
    // ================================================================================
    private void request(Request_Type request_type) {
        // Before room setup nothing is sent. Otherwise RequestTime is settled first, then the
        // handler is subscribed and two requests go out; their results arrive asynchronously
        // through mEventHandler.
        Context context = getmContext();
        if (ManagerFactory.createRoomSetupManager().isRoomSetuped() == false) {
            SLog.d(Tag, "## Room Setup not exist ##");

        } else {
            // A rotation or settings refresh keeps the earlier moment; only a missing RequestTime
            // is filled from the current GMT-zero time.
            if (request_type == Request_Type.GetCache) { // OnConfigrationChanged Event.
                SLog.d(Tag, "LastRequest : " + RequestTime);

                if (RequestTime == null || RequestTime.length() == 0) { // Init Request,
                    SLog.d(Tag, "onReceive() Widget Last Request time is null");
                    // 현재시간 구해서 요청하도록 하자.
                    SLog.d(Tag, "onReceive() OnTV Last Request time is null - Get Current time");
                    Calendar lastCal = CommonCalendar.getGmtZeroCalendarInstance();
                    RequestTime = GmtZeroFullDateFormatter.format(lastCal.getTime());
                }
            } else if (request_type == Request_Type.CurrentTime) { // UpdateButton OnClick
                // Offline, a refresh click behaves like GetCache: UpdateDate keeps its old text
                // and only an empty RequestTime is filled.
                if (NetworkStatusMonitor.isNetworkAvailable() == false) {
                    SLog.d(Tag, "LastRequest : " + RequestTime);

                    if (RequestTime == null || RequestTime.length() == 0) { // Init Request,
                        SLog.d(Tag, "onReceive() Widget Last Request time is null");
                        // 현재시간 구해서 요청하도록 하자.
                        SLog.d(Tag, "onReceive() OnTV Last Request time is null - Get Current time");
                        Calendar lastCal = CommonCalendar.getGmtZeroCalendarInstance();
                        RequestTime = GmtZeroFullDateFormatter.format(lastCal.getTime());
                    }
                } else {
                    // Update Widget Update Date.//
                    Calendar cal_updateTime = Calendar.getInstance();
                    SimpleDateFormat DateFormatForUpdate = new SimpleDateFormat("dd/MM/yyyy");
                    // "dd/MM/yyyy" makes substring(0, 5) the "dd/MM" part. When makeDateString
                    // returns 0 the two parts are swapped to month/day, and the local clock time
                    // from makeTime is appended after a space.
                    UpdateDate = DateFormatForUpdate.format(cal_updateTime.getTime());

                    String monthday = UpdateDate.substring(0, 5);
                    if (makeDateString(cal_updateTime, context) == 0) { // in case of MM/dd
                        String[] dateformat;
                        dateformat = monthday.split("/");
                        monthday = dateformat[1].trim() + "/" + dateformat[0].trim();
                    }
                    String curTime = makeTime(cal_updateTime);
                    UpdateDate = monthday + " " + curTime;
                    // The request moment uses GMT-zero time floored to five minutes by
                    // getOnTVRequestTimeToString, so refreshes within the same five minutes ask
                    // for the same moment.
                    Calendar cal_standardTime = CommonCalendar.getGmtZeroCalendarInstance();
                    RequestTime = getOnTVRequestTimeToString(cal_standardTime);
                }

            }

            SLog.d(Tag, "New Request UpdateDate : " + UpdateDate + ", RequestTime : " + RequestTime);

            //
            // ==============================================================================================
            // EPG

            // On Now
            ITvGuideRecommended param = DataLoadingManager.createParamTvGuideRecommended();

            // Asks for items 1 to 10 of the now list. parseResponseMetaData matches this
            // subcategory string and also stops after 10 items.
            param.setSubcategory("recommendedProgramList_now");
            param.setMomentType("00");
            param.setStartNum(Integer.toString(1));
            param.setEndNum(Integer.toString(10));
            param.setStandardTime(RequestTime);

            // The handle id and handler are created together on this instance's first request.
            // Subscribing needs the handler to exist, because getDataLoadingHandle returns
            // mEventHandler.
            if (mDataLoadingManagerHandleId == null) {
                mDataLoadingManagerHandleId = mDataLoadingManager
                        .makeUniqueHandleId("com.sec.msc.android.common.uitlsEVENT_HANDLER_ID_TV_GUIDE_WIDGET_RECOMMENDED");
                dataLoadingEventHandle();
            }

            mDataLoadingManager.subscribeControlHandleEvent("com.sec.msc.android.common.uitlsEVENT_HANDLER_SUBSCRIBE", null,
                    getDataLoadingHandle(), mDataLoadingManagerHandleId);

            ITvGuideRecommended obj = param;
            IRequestArgument arg = new RequestArgument();
            arg.setFunction("FUNCTION_TV_GUIDE_RECOMMENDED_NOW");
            // The messenger id is the value the handler and parseResponseMetaData compare against,
            // and the request id's "_FINISH" form is what parseResponseImageData looks for to mark
            // the program images done.
            arg.setMessengerId(mDataLoadingManagerHandleId);
            arg.setHttpMethod("GET");
            arg.setRequestId("REQUEST_ID_TV_GUIDE_RECOMMENDED_NOW");
            retriveMetaData(arg, obj);

            // VOD
            IHome paramVOD = DataLoadingManager.createParamHome();
            // The home request goes through the same handle; its request id's "_FINISH" form marks
            // the VOD images done.
            paramVOD.setPageNum(String.valueOf(1));
            IHome objVOD = paramVOD;
            IRequestArgument argVOD = new RequestArgument();
            argVOD.setFunction("FUNCTION_HOME");
            argVOD.setHttpMethod("GET");
            argVOD.setMessengerId(mDataLoadingManagerHandleId);
            argVOD.setRequestId("REQUEST_ID_HOME_SETNUM_1");

            // Each request calls retriveMetaData on its own, so a failed program request still
            // lets the home request be sent.
            retriveMetaData(argVOD, objVOD);
        }
    }

    private void progressbarStop() {
        SLog.d(Tag, "progressbarStop()");
        // Shows the refresh button again, hides the spinner, then runs a full redraw. Without a
        // context it only logs.
        Context context = getmContext();

        if (context == null) {
            SLog.d(Tag, "progressbarStop() - Context is null");
        } else {
            ComponentName componentName = new ComponentName(context, WatchOnWidget.class);
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            RemoteViews remoteview = new RemoteViews(context.getPackageName(), R.layout.watchon_widget_layout);
            remoteview.setViewVisibility(R.id.refresh, View.VISIBLE);
            remoteview.setViewVisibility(R.id.refresh_progress, View.INVISIBLE);
            manager.updateAppWidget(componentName, remoteview);
            onUpdate(context, manager, manager.getAppWidgetIds(componentName));
        }
    }

    // ================================================================================

    // ================================================================================
    // Description : Onair Last FullDate.
    //
    // ================================================================================
    private String getOnTVRequestTimeToString(Calendar cal) {
        // Floors the minute to a multiple of five and clears the seconds on the passed calendar,
        // which is modified in place; minute 37 becomes 35 and minute 4 becomes 0.
        int min = (cal.get(Calendar.MINUTE) / 5) * 5;
        cal.set(Calendar.MINUTE, min);
        cal.set(Calendar.SECOND, 0);

        return CommonCalendar.makeStandardTimeString(cal);
    }

    private DataLoadingEventHandler getDataLoadingHandle() {
        return this.mEventHandler;
    }

    private void dataLoadingEventHandle() {
        SLog.d(Tag, "dataLoadingEventHandle()");

        // The handler runs on the manager's main looper. It accepts only message type 3 whose
        // messenger id equals this instance's handle id, then splits the messages into metadata
        // results and image results.
        mEventHandler = new DataLoadingEventHandler(DataLoadingManager.getMainLooper()) {
            @Override
            public void handleEventMessage(ParcMessage cvm) {
                if (cvm != null) {
                    int type = cvm.getMsgType();
                    Bundle resBundle = cvm.getBundle();
                    switch (type) {
                    case 3:
                        if (mDataLoadingManagerHandleId.equals(cvm.getMessengerId())) {
                            String eventId = cvm.getEventID();
                            if (eventId.equals("MSG_EVENT_ID_RESULT_META_DATA")) {
                                IResponseInfo responseInfo = (IResponseInfo) cvm.getObject();

                                // A null metadata object leads to one SplashTask retry per
                                // instance; after mRetryRequest is set, the next null result
                                // reports the error and stops the spinner.
                                if (cvm.getObject() == null) {
                                    SLog.d(Tag, "dataLoadingEventHandle() - cvm.getObject() == null");

                                    if (mRetryRequest == false) {
                                        SLog.d(Tag, "DataLoading - mRetryRequest : " + mRetryRequest + " Retry Yes");
                                        init_SplashTask();
                                    } else {
                                        GlobalErrorHandler.handleError(ErrorCode.CT_YM_SC_0002);
                                        progressbarStop();
                                    }
                                } else {
                                    parseResponseMetaData(responseInfo);
                                }

                            } else if (eventId.equals("MSG_EVENT_ID_RESULT_IMAGE_DATA")) {
                                // A url of "null_FINISH" is ignored. Any other url, including the
                                // request-level "_FINISH" markers, goes to parseResponseImageData,
                                // which uses it both to track completion and to match product
                                // images.
                                String url = resBundle.getString("BUNDLE_STRING_IMAGE_URL");
                                if (!url.equals("null_FINISH")) {
                                    Drawable image = (Drawable) cvm.getObject();
                                    parseResponseImageData(url, image);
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

    void init_SplashTask() {
        SLog.d(Tag, "init_SplashTask() - DataLoading data is null");

        // The handler passed to SplashTask runs on the main looper. For the listed codes it sets
        // mRetryRequest before repeating a CurrentTime request, so a second null result takes the
        // error path; any other code stops the spinner.
        SplashTask.getInstance().execute(YosemiteApplication.getInstance(), new Intent(),
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        SLog.d(Tag, "startAppInitialize : msg.what = " + msg.what);

                        if (msg.what == 1
                                || msg.what == 2
                                || msg.what == 9
                                || msg.what == 3) {
                            SLog.d(Tag, "DataLoading - Retry request : " + msg.what);
                            mRetryRequest = true;
                            request(Request_Type.CurrentTime);
                            SLog.d(Tag, "DataLoading - mRetryrequest : " + mRetryRequest);
                        } else if (msg.what == 2) {
                            SLog.d(Tag, "SplashTask.MSG_LOADING_FAIL. ");
                            progressbarStop();
                        } else {
                            SLog.d(Tag, "SplashTask was not successed. ");
                            progressbarStop();
                        }
                    }
                }, true);

        SLog.d(Tag, "init_SplashTask() - complted");
    }

    private void retriveMetaData(IRequestArgument arg, Object obj) {

        // A missing manager or a refused request reports the error and stops the spinner right
        // away, since no result will arrive to stop it.
        if (mDataLoadingManager == null || mDataLoadingManager.retrieveMetaData(arg, obj) == false) {
            GlobalErrorHandler.handleError(ErrorCode.CT_YM_SC_0002);
            progressbarStop();

            SLog.d(Tag, "retriveMetaData() -- Error");
        }
        SLog.d(Tag, "retriveMetaData() -- Completed");
    }

    private void parseResponseMetaData(IResponseInfo responseInfo) {
        if (responseInfo == null) {
            SLog.d(Tag, "responseInfo = null");
        } else {
            SLog.d(Tag, "parseResponseMetaData()");

            String messengerId = responseInfo.getMessengerId();
            // Results whose messenger id belongs to another handle are dropped.
            if (messengerId == null || !messengerId.equals(mDataLoadingManagerHandleId)) {
                SLog.d(Tag, "messengerId == null || !messengerId.equals(mDataLoadingManagerHandleId)");
                return;
            }

            // Check main category
            if (responseInfo.getMainCategory().equals("FUNCTION_HOME")) {
                SLog.d(Tag, "End Load Metadata");

                HomeMetaData instance = responseInfo.getHomeMetaDataInc();
                String resultCode = instance.getResultCode();

                // With result "0" the VOD list is replaced by getTotalCount() products taken in
                // order from the product list, then drawn by UpdateVOD. Any other result code
                // changes nothing here.
                if (resultCode.equals("0")) {
                    int totalCount = Integer.parseInt(instance.getTotalCount());

                    List<HomeProduct> productList = instance.getHomeProductList();
                    vod_productList.clear();

                    for (int i = 0; i < totalCount; i++) {
                        HomeProduct product = productList.get(i);
                        HomeScreenListItem item = new HomeScreenListItem(product);
                        vod_productList.add(item);
                    }
                    UpdateVOD();
                }
            } else if (responseInfo.getSubCategory().equals("recommendedProgramList_now")) {

                SLog.d(Tag, "parseResponseMetaData() + recommendedProgramList_now ");
                TvGuideRecommendedMetaData instance = responseInfo.getTvGuideRecommendedMetaDataInc();

                String resultCode = instance.getResultCode();
                // A non-zero program result only stops the spinner; the earlier program list and
                // caches stay as they were.
                if (resultCode.equals("0") == false) {
                    instance.getResultMessage();
                    Integer.parseInt(resultCode);

                    progressbarStop();
                } else {
                    int totalCount = Integer.parseInt(instance.getTotalCount());
                    if (totalCount >= 1) {
                        List<TvGuideRecommendedProduct> productList = instance.getTvGuideRecommendedProductList();
                        if (productList == null) {
                            SLog.d(Tag, " responseHashMap is null");
                        } else {
                            Calendar startCal = null;
                            Calendar endCal = null;

                            int REQUEST_END_NUM = 10;

                            SLog.d(Tag, "response is SUBFUNCTION_TV_GUIDE_RECOMMENDED_NOW");
                            TvGuideRecommendedMetaData instance_Now = responseInfo
                                    .getTvGuideRecommendedMetaDataInc();
                            int allCountInt;
                            try {
                                // Both counts must parse and be non-zero, or the response is
                                // dropped before guide_productList is cleared. The loop bound is
                                // the getTotalCount value capped at REQUEST_END_NUM, so a total of
                                // 25 examines the first 10 products.
                                int totalCountInt = Integer.parseInt(instance_Now.getAllCount());
                                allCountInt = Integer.parseInt(instance_Now.getTotalCount());

                                if (totalCountInt == 0 || allCountInt == 0) {
                                    return;
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                return;
                            }
                            guide_productList.clear();

                            int itemCnt = Math.min(allCountInt, REQUEST_END_NUM);
                            int nowProduct = 0;
                            int comingProdect = 0;
                            for (int i = 0; i < itemCnt; i++) {
                                TvGuideRecommendedProduct product = productList.get(i);
                                if (product != null
                                        && product.getMomentType().equals("01")) {
                                    // Up to two "01" products are kept, with nowProduct counting 0
                                    // and 1, in the order they appear.
                                    if (nowProduct <= 1) {
                                        // 현재
                                        String headenId = product.getHeadendId();
                                        String sourceid = product.getSourceId();
                                        String channeldevicetype = product.getChannelDeviceType();
                                        String channelnumber = product.getChannelNumber();
                                        String channelKey = product.getChannelKey();
                                        String productImageUrl = product.getProgramImageUrl();
                                        String productId = product.getProgramId();
                                        String productTitle = product.getProgramTitle();
                                        String startime = product.getStartTime();
                                        String endtime = product.getEndTime();

                                        // startCal and endCal are declared outside the loop. A
                                        // product with a blank time keeps the calendar left by an
                                        // earlier product; for the first product it stays null,
                                        // and then makeTimeTable returns "" and makePlayRate 0.
                                        if (startime != null && startime.trim().length() > 0) {
                                            startCal = (Calendar) CommonCalendar.CalendarFromString(startime).clone();
                                        }
                                        if (endtime != null && endtime.trim().length() > 0) {
                                            endCal = (Calendar) CommonCalendar.CalendarFromString(endtime).clone();
                                        }

                                        String startendtime = makeTimeTable(startCal, endCal);
                                        // Only "01" items get a play rate; the "02" items below
                                        // are built with 0.
                                        int playrate = makePlayRate(startCal, endCal);

                                        TvGuideEpgListItem recommTvGuideEpgListItem = new TvGuideEpgListItem(
                                                headenId, sourceid, channeldevicetype, channelnumber, productImageUrl,
                                                productId, productTitle, startime, endtime, startendtime, playrate, 0L,
                                                0, channelKey);

                                        // The item's own calendars come from the product;
                                        // UpdateOnTV formats the start calendar into the link
                                        // string.
                                        recommTvGuideEpgListItem.setStartCalendar(product.getStartCalendar());
                                        recommTvGuideEpgListItem.setEndCalendar(product.getEndCalendar());
                                        guide_productList.add(recommTvGuideEpgListItem);
                                        nowProduct++;
                                    }
                                } else if (product != null
                                        && product.getMomentType().equals("02")) {
                                    if (comingProdect < ONTV_COMING_COUNT) {
                                        // 다음
                                        String headenId = product.getHeadendId();
                                        String sourceid = product.getSourceId();
                                        String channeldevicetype = product.getChannelDeviceType();
                                        String channelnumber = product.getChannelNumber();
                                        String channelKey = product.getChannelKey();
                                        String productImageUrl = product.getProgramImageUrl();
                                        String productId = product.getProgramId();
                                        String productTitle = product.getProgramTitle();
                                        String startime = product.getStartTime();
                                        String endtime = product.getEndTime();

                                        if (startime != null && startime.trim().length() > 0) {
                                            startCal = (Calendar) CommonCalendar.CalendarFromString(startime).clone();
                                        }
                                        if (endtime != null && endtime.trim().length() > 0) {
                                            endCal = (Calendar) CommonCalendar.CalendarFromString(endtime).clone();
                                        }

                                        String startendtime = makeTimeTable(startCal, endCal);

                                        TvGuideEpgListItem recommTvGuideEpgListItem = new TvGuideEpgListItem(
                                                headenId, sourceid, channeldevicetype, channelnumber, productImageUrl,
                                                productId, productTitle, startime, endtime, startendtime, 0, 0L, 0,
                                                channelKey);

                                        recommTvGuideEpgListItem.setStartCalendar(product.getStartCalendar());
                                        recommTvGuideEpgListItem.setEndCalendar(product.getEndCalendar());
                                        guide_productList.add(recommTvGuideEpgListItem);

                                        comingProdect++;
                                    }
                                }
                            }

                            UpdateOnTV();

                        }
                    }
                }

            } // End of (recommendedProgramList_now)
        }
    }

    private void parseResponseImageData(String url, Drawable image) {

        // The request ids plus "_FINISH" mark each request's images as done; the spinner stops
        // once both flags are true on this instance.
        if (url.contains("REQUEST_ID_TV_GUIDE_RECOMMENDED_NOW_FINISH")) {
            mResponseForOnTVFinish = true;
        } else if (url.contains("REQUEST_ID_HOME_SETNUM_1_FINISH")) {
            mResponseForVODFinish = true;
        }

        if (mResponseForVODFinish == true && mResponseForOnTVFinish == true) {
            SLog.d(Tag, "parseResponseImageData - Stop Progress Bar ");
            progressbarStop();
        }

        if (guide_productList == null || guide_productList.size() < 1) {
            SLog.d(Tag, "parseResponseImageData - guide_productList is null ");
        }

        // Program images are matched by url to list index i, which is also the OnTV slot. The loop
        // does not break, so every slot sharing the url gets the bitmap. The image is expected to
        // be a BitmapDrawable.
        for (int i = 0; guide_productList != null && i < guide_productList.size(); i++) {
            if (guide_productList.get(i).getProgramImageUrl().equals(url)) {
                Context context = getmContext();
                ComponentName componentName = new ComponentName(context, WatchOnWidget.class);
                RemoteViews remoteview = new RemoteViews(context.getPackageName(), R.layout.watchon_widget_layout);

                BitmapDrawable temp_bitmapDrawable= (BitmapDrawable) image;
                Bitmap bitmap = temp_bitmapDrawable.getBitmap();

                remoteview.setImageViewBitmap(mOnTV_ProgramImage[i], bitmap);

                // Caching the bitmap lets a later onUpdate show it again through ReLoadOnTV.
                if (refresh_OnTV_Image.size() > i) {
                    refresh_OnTV_Image.set(i, bitmap);
                } else {
                    refresh_OnTV_Image.add(i, bitmap);
                }

                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                manager.updateAppWidget(componentName, remoteview);
            }
        }

        if (vod_productList == null || vod_productList.size() < 1) {
            SLog.d(Tag, "parseResponseImageData - vod_productList is null ");
        }

        for (int i = 0; vod_productList != null && i < vod_productList.size(); i++) {
            if (vod_productList.get(i).getProductImageURL().equals(url)) {
                // VOD images go to the slot that UpdateVOD assigned, and items with index -1 are
                // skipped. Only the first placed match is used, because of the break below.
                if (vod_productList.get(i).getmWidgetIndex() != -1) {
                    Context context = getmContext();
                    ComponentName componentName = new ComponentName(context, WatchOnWidget.class);
                    RemoteViews remoteview = new RemoteViews(context.getPackageName(), R.layout.watchon_widget_layout);

                    BitmapDrawable temp_bitmapDrawable= (BitmapDrawable) image;
                    Bitmap bitmap = temp_bitmapDrawable.getBitmap();

                    remoteview.setImageViewBitmap(mVOD_ProgramImage[vod_productList.get(i).getmWidgetIndex()], bitmap);

                    if (refresh_VOD_Image.size() > vod_productList.get(i).getmWidgetIndex()) {
                        refresh_VOD_Image.set(vod_productList.get(i).getmWidgetIndex(), bitmap);
                    } else {
                        refresh_VOD_Image.add(vod_productList.get(i).getmWidgetIndex(), bitmap);
                    }

                    AppWidgetManager manager = AppWidgetManager.getInstance(context);
                    manager.updateAppWidget(componentName, remoteview);
                    break;
                }
            }
        }
    }

    // ================================================================================

    private void UpdateOnTV() {
        // Draws OnTV slots 0 to 3 from guide_productList and copies titles, times and link strings
        // into the caches. When fewer than four items arrive, the remaining slots keep their
        // earlier cache and view contents.
        SLog.d(Tag, "UpdateOnTV()");

        Context context = getmContext();
        ComponentName componentName = new ComponentName(context, WatchOnWidget.class);
        RemoteViews remoteview = new RemoteViews(context.getPackageName(), R.layout.watchon_widget_layout);

        for (int i = 0; i < ONTV_PROGRAM_TOTAL; i++) {
            if (guide_productList.size() >= i + 1) { // 4개 채워지지 않았을때에 대한 처리.
                if (guide_productList.get(i) != null) {

                    remoteview.setTextViewText(mOnTV_Title[i], guide_productList.get(i).getProgramTitle());
                    remoteview.setTextViewText(mOnTV_StartEndTime[i], guide_productList.get(i).getStartEndTime());

                    // The start stamp is formatted as yyyyMMddHHmmss in the device's default time
                    // zone and becomes the last segment of the link string that goHome places in
                    // the detail URI.
                    SimpleDateFormat mDateFormatStartTime = new SimpleDateFormat("yyyyMMddHHmmss");
                    String startdate = mDateFormatStartTime.format(guide_productList.get(i).getStartCalendar()
                            .getTime());
                    String linkData = (guide_productList.get(i).getProgramId() + "/" +
                    guide_productList.get(i).getSourceId() + "/" +
                    guide_productList.get(i).getHeadendId() + "/" +
                    guide_productList.get(i).getChannelDeviceType() + "/" +
                    guide_productList.get(i).getChannelNumber() + "/" +
                    startdate);

                    // The preference file is written only when the slot's link changes, so
                    // repeated identical responses skip the disk write.
                    if (mONTV_Product_id[i] == null || !mONTV_Product_id[i].equals(linkData)) {
                        updateProductID("ONTV_" + i, linkData);
                    }

                    mONTV_Product_id[i] = linkData;

                    if (refresh_OnTV_Title.size() > i) {
                        refresh_OnTV_Title.set(i, guide_productList.get(i).getProgramTitle());
                    } else {
                        refresh_OnTV_Title.add(i, guide_productList.get(i).getProgramTitle());
                    }
                    if (refresh_OnTV_StartEnd.size() > i) {
                        refresh_OnTV_StartEnd.set(i, guide_productList.get(i).getStartEndTime());
                    } else {
                        refresh_OnTV_StartEnd.add(i, guide_productList.get(i).getStartEndTime());
                    }

                }
            }
        }

        // Both progress bars need at least two items, and they show the play rates of list items 0
        // and 1. With one item or none the bars and the cached percentages keep their old values.
        if (guide_productList.size() > 1) {
            remoteview.setProgressBar(R.id.watchon_widget_progressbar1, 100, guide_productList.get(0).getPlayRate(),
                    false);
            remoteview.setProgressBar(R.id.watchon_widget_progressbar2, 100, guide_productList.get(1).getPlayRate(),
                    false);

            refresh_OnTV_progress[0] = guide_productList.get(0).getPlayRate();
            refresh_OnTV_progress[1] = guide_productList.get(1).getPlayRate();
        }

        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(componentName, remoteview);

    }

    // ================================================================================

    public static Bitmap getUnpackContentsTitle(Context context, String contents_title) {
        // RemoteViews cannot carry a Typeface, so text in the custom font is rendered into a
        // bitmap of a fixed resource width and set on an ImageView instead.
        final Resources res = context.getResources();
        final int width = res
                .getDimensionPixelSize(R.dimen.main_widget_bitmap_unpack_contents_title_width);
        final int textSize = res.getInteger(R.integer.main_widget_text_size_unpack_contents_title);

        final TextView tv = getTextView(context, textSize, contents_title);
        tv.setIncludeFontPadding(false);
        return getTextViewBitmap(context, width, tv);

    }

    public static Bitmap getUnpackTitle(Context context) {
        final Resources res = context.getResources();
        final int width = res.getDimensionPixelSize(R.dimen.main_widget_bitmap_unpack_title_width);
        final int textSize = res.getInteger(R.integer.main_widget_text_size_unpack_title);
        // The upper-cased app name is drawn with a shadow. setLineSpacing with textSize * 2 extra
        // pixels and a multiplier of 0 gives each line that fixed height.
        final String text = res.getString(R.string.app_name).toUpperCase();

        final TextView tv = getTextView(context, textSize, text);
        tv.setIncludeFontPadding(false);
        tv.setLineSpacing(textSize * 2, 0);
        tv.setShadowLayer(2, 0, 2, res.getColor(R.color.RGB_50_0_0_0));

        return getTextViewBitmap(context, width, tv);
    }

    private static TextView getTextView(Context context, int textSize, String text) {
        final int textColor = context.getResources().getColor(R.color.RGB_100_255_255_255);

        // The font file is read once and kept in the static font; if loading throws, a fallback
        // system font file is used and an error is logged.
        try {
            if (font == null) {
                font = Typeface.createFromFile("/system/fonts/SamsungSans_Thin.ttf");
            }
        } catch (Exception e) {
            font = Typeface.createFromFile("/system/fonts/DroidSans.ttf");
            SLog.e(Tag, "not find Helvetica by system / Read DroidSans.ttf");
        }

        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tv.setTypeface(font);
        tv.setIncludeFontPadding(false);
        tv.setHorizontalFadingEdgeEnabled(true);
        tv.setGravity(Gravity.LEFT);
        // The drawing cache must be enabled so getTextViewBitmap can return the rendered text as a
        // bitmap.
        tv.setDrawingCacheEnabled(true);
        return tv;
    }

    /**
     * The TextView is measured inside a LinearLayout at the exact given width with unconstrained
     * height, laid out at its measured size, and its drawing cache is returned as the bitmap.
     */
    private static Bitmap getTextViewBitmap(Context context, int width, final TextView tv) {
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        linear.addView(tv);
        linear.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.UNSPECIFIED);
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
        SLog.d(Tag, tv.getText() + ", " + tv.getMeasuredWidth() + ", " + tv.getMeasuredHeight());
        tv.setDrawingCacheEnabled(true);
        return tv.getDrawingCache();
    }

    /**
     * Turns a comma-separated list of genre ids into localized names joined by ", ", cutting the
     * final separator at the last comma. The loop stops at the first empty piece, so "C001,C003"
     * yields the action-adventure and comedy names.
     */
    String getGenreName(String name) {
        String s;
        if (name == null || name.trim().length() <= 0) {
            s = "";
        } else {
            String GenreName[] = name.split(",");
            String MultiGerneName = "";
            Context ctx = getmContext();
            for (int i = 0; i < GenreName.length; i++) {
                if (GenreName[i] == null || GenreName[i].length() == 0) {
                    break;
                } else {
                    MultiGerneName += ctx.getResources().getString(getGenreString(GenreName[i]));
                    MultiGerneName += ", ";
                }
            }
            int pos = MultiGerneName.lastIndexOf(",");

            s = MultiGerneName.substring(0, pos);
        }
        return s;
    }

    /**
     * The id is trimmed first; any id not listed, including one with no match, maps to the "other"
     * genre string.
     */
    public int getGenreString(String genreId) {

        int genreStr = R.string.common_genre_other;
        String s = genreId.trim();

        if ("C001".equals(s)) {
            genreStr = R.string.common_genre_full_action_adventure;
        } else if ("C002".equals(s)) {
            genreStr = R.string.common_genre_full_animation;
        } else if ("C103".equals(s)) {
            genreStr = R.string.common_genre_full_business;
        } else if ("C003".equals(s)) {
            genreStr = R.string.common_genre_full_comedy;
        } else if ("C004".equals(s)) {
            genreStr = R.string.common_genre_full_documentary;
        } else if ("C005".equals(s)) {
            genreStr = R.string.common_genre_full_drama;
        } else if ("C107".equals(s)) {
            genreStr = R.string.common_genre_full_education;
        } else if ("C108".equals(s)) {
            genreStr = R.string.common_genre_full_entertainment;
        } else if ("C109".equals(s)) {
            genreStr = R.string.common_genre_full_health_travel;
        } else if ("C006".equals(s)) {
            genreStr = R.string.common_genre_full_horror;
        } else if ("C012".equals(s)) {
            genreStr = R.string.common_genre_full_international;
        } else if ("C111".equals(s)) {
            genreStr = R.string.common_genre_full_lifestyle;
        } else if ("C007".equals(s)) {
            genreStr = R.string.common_genre_full_music;
        } else if ("C113".equals(s)) {
            genreStr = R.string.common_genre_full_news;
        } else if ("C114".equals(s)) {
            genreStr = R.string.common_genre_full_outdoors_nature;
        } else if ("C115".equals(s)) {
            genreStr = R.string.common_genre_full_reality;
        } else if ("C008".equals(s)) {
            genreStr = R.string.common_genre_full_romance;
        } else if ("C009".equals(s)) {
            genreStr = R.string.common_genre_full_sci_fantasy;
        } else if ("C117".equals(s)) {
            genreStr = R.string.common_genre_full_shopping;
        } else if ("C118".equals(s)) {
            genreStr = R.string.common_genre_full_sports;
        } else if ("C119".equals(s)) {
            genreStr = R.string.common_genre_full_talk;
        } else if ("C010".equals(s)) {
            genreStr = R.string.common_genre_full_thriller;
        } else if ("C120".equals(s)) {
            genreStr = R.string.common_genre_full_other;
        }
        return genreStr;
    }

    private void UpdateVOD() {
        // Places home products into VOD slots: type "02" fills slots 0 to 3 and type "01" fills
        // slots 4 and 5, in list order, and other types are skipped. Slots that get no product
        // keep their earlier cache and view contents.
        SLog.d(Tag, "UpdateVOD()");

        int movie_index = 0;
        int tv_index = 4;
        Context context = getmContext();
        // The loop bound is at least six, but the size check inside only reads existing items; a
        // list of ten with five "02" products puts the first four in slots 0 to 3 and leaves the
        // fifth without a slot assignment here.
        int VOD_PROGRAM_TOTAL = (vod_productList.size() >= 6) ? vod_productList.size() : 6;

        ComponentName componentName = new ComponentName(context, WatchOnWidget.class);
        RemoteViews remoteview = new RemoteViews(context.getPackageName(), R.layout.watchon_widget_layout);

        for (int i = 0; i < VOD_PROGRAM_TOTAL; i++) {
            if (vod_productList.size() >= i + 1) { // i 번재를 아직 받아오지 않았을경우에 대해서 처리하장.
                if (vod_productList.get(i) != null) {
                    if (vod_productList.get(i).getProductType().equals("02")) {
                        if (movie_index <= 3) {
                            // The assigned slot is stored on the item so parseResponseImageData
                            // can route its image to the same slot.
                            vod_productList.get(i).setmWidgetIndex(movie_index);
                            remoteview.setTextViewText(mVOD_Title[movie_index], vod_productList.get(i)
                                    .getProductTitle());

                            if (refresh_VOD_Title.size() > movie_index) {
                                refresh_VOD_Title.set(movie_index, vod_productList.get(i).getProductTitle());
                            } else {
                                refresh_VOD_Title.add(movie_index, vod_productList.get(i).getProductTitle());
                            }

                            String GenreName = getGenreName(vod_productList.get(i).getGenreId());

                            remoteview.setTextViewText(mVOD_genre[movie_index], GenreName);

                            if (refresh_VOD_Genre.size() > movie_index) {
                                refresh_VOD_Genre.set(movie_index, GenreName);
                            } else {
                                refresh_VOD_Genre.add(movie_index, GenreName);
                            }

                            // As in UpdateOnTV, the preference file "VOD_<slot>" is rewritten only
                            // when the slot's product id changes.
                            if (mVOD_Product_id[movie_index] == null
                                    || !mVOD_Product_id[movie_index].equals(vod_productList.get(i).getProductId())) {
                                updateProductID("VOD_" + movie_index, vod_productList.get(i).getProductId());
                            }

                            mVOD_Product_id[movie_index] = vod_productList.get(i).getProductId();

                            movie_index++;
                        }
                    } else if (vod_productList.get(i).getProductType().equals("01")) {
                        if (tv_index <= 5) {
                            vod_productList.get(i).setmWidgetIndex(tv_index);
                            remoteview.setTextViewText(mVOD_Title[tv_index], vod_productList.get(i).getProductTitle());

                            if (refresh_VOD_Title.size() > tv_index) {
                                refresh_VOD_Title.set(tv_index, vod_productList.get(i).getProductTitle());
                            } else {
                                refresh_VOD_Title.add(tv_index, vod_productList.get(i).getProductTitle());
                            }

                            String GenreName = getGenreName(vod_productList.get(i).getGenreId());

                            remoteview.setTextViewText(mVOD_genre[tv_index], GenreName);

                            if (refresh_VOD_Genre.size() > tv_index) {
                                refresh_VOD_Genre.set(tv_index, GenreName);
                            } else {
                                refresh_VOD_Genre.add(tv_index, GenreName);
                            }

                            if (mVOD_Product_id[tv_index] == null
                                    || !mVOD_Product_id[tv_index].equals(vod_productList.get(i).getProductId())) {
                                updateProductID("VOD_" + tv_index, vod_productList.get(i).getProductId());
                            }

                            mVOD_Product_id[tv_index] = vod_productList.get(i).getProductId();

                            tv_index++;
                        }
                    }
                }
            }
        }

        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(componentName, remoteview);
    }

    /**
     * Each key gets its own preference file named after the key, holding one string under that
     * same key. commit writes synchronously, and nothing is saved without a context.
     */
    private void updateProductID(String index, String newProductId) {
        Context context = getmContext();

        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(index, Context.MODE_PRIVATE);
            SharedPreferences.Editor e = pref.edit();
            e.putString(index, newProductId);
            e.commit();
        }
    }

    /**
     * Returns "" when there is no context or no value has been stored, and goHome treats "" as "no
     * detail to open".
     */
    private String getProductID(String index) {
        Context context = getmContext();
        String productId = "";

        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(index, Context.MODE_PRIVATE);
            productId = pref.getString(index, "");
        }
        return productId;
    }

    /**
     * Formats "start~end" with the framework's 12- or 24-hour pattern, chosen by the TIME_12_24
     * system setting; an unset value counts as 12-hour. Either calendar null gives "".
     */
    private String makeTimeTable(Calendar startCal, Calendar endCal) {
        Context ctx = getmContext();
        String s;
        if ((startCal == null) || (endCal == null)) {
            s = "";
        } else {
            /* The string is made using the time format set on the device. */

            SimpleDateFormat DateFormatProgram = null;
            int id;

            String clockType = Settings.System.getString(ctx.getContentResolver(),
                    Settings.System.TIME_12_24);

            if (clockType == null) {
                clockType = "12";
            }

            final Resources res = Resources.getSystem();
            if (clockType.equals("12")) {
                // The pattern is looked up by name in the framework's own resources, so it follows
                // the platform's wording for that clock style.
                id = res.getIdentifier("twelve_hour_time_format", "string", "android");
            } else {
                id = res.getIdentifier("twenty_four_hour_time_format", "string", "android");
            }
            DateFormatProgram = new SimpleDateFormat(ctx.getString(id));

            String startTimeStr = DateFormatProgram.format(startCal.getTime());
            String endTimeStr = DateFormatProgram.format(endCal.getTime());
            s = startTimeStr + "~" + endTimeStr;
        }
        return (s);

    }

    /**
     * Same clock choice as makeTimeTable, for a single time; UpdateDate uses it for the refresh
     * time.
     */
    private String makeTime(Calendar startCal) {
        Context ctx = getmContext();
        String s;
        if (startCal == null) {
            s = "";
        } else {
            /* The string is made using the time format set on the device. */

            SimpleDateFormat DateFormatProgram = null;
            int id;

            String clockType = Settings.System.getString(ctx.getContentResolver(),
                    Settings.System.TIME_12_24);

            if (clockType == null) {
                clockType = "12";
            }

            final Resources res = Resources.getSystem();
            if (clockType.equals("12")) {
                id = res.getIdentifier("twelve_hour_time_format", "string", "android");
            } else {
                id = res.getIdentifier("twenty_four_hour_time_format", "string", "android");
            }
            DateFormatProgram = new SimpleDateFormat(ctx.getString(id));

            String startTimeStr = DateFormatProgram.format(startCal.getTime());
            s = startTimeStr;
        }
        return (s);
    }

    /**
     * Computes the elapsed share of a program as a whole percent; a program from 20:00 to 21:00 at
     * 20:15 gives 25. The value is not clamped here, so a time before the start or after the end
     * falls outside 0 to 100.
     */
    private int makePlayRate(Calendar GmtStartCal, Calendar GmtEndCal) {
        Calendar startCal = (Calendar) Calendar.getInstance().clone();
        Calendar endCal = (Calendar) Calendar.getInstance().clone();
        Calendar curCal = (Calendar) Calendar.getInstance().clone();

        int i;
        if ((GmtStartCal == null) || (GmtEndCal == null)) {
            i = 0;
        } else {
            startCal.setTime(GmtStartCal.getTime());

            endCal.setTime(GmtEndCal.getTime());

            long durMillis = endCal.getTimeInMillis() - startCal.getTimeInMillis();
            long diffMillis = curCal.getTimeInMillis() - startCal.getTimeInMillis();
            i = (int) (((double) diffMillis / durMillis) * 100);
        }
        return (i);

    }

    /**
     * Returns 1 only when the device date order is day-month-year ("dd-MM-yyyy"), in which case
     * request keeps "dd/MM"; any other order returns 0 and the day and month are swapped.
     */
    private int makeDateString(Calendar aCalendar, Context context) {
        String value = getCurrent_DATE_FORMAT(context);
        Resources.getSystem();

        context.getResources().getConfiguration().locale.getLanguage();

        return (value.equals("dd-MM-yyyy")) ? 1 : 0;
    }

    private String getCurrent_DATE_FORMAT(Context context) {
        String result = "";

        // Joins the device's date field order into a pattern with '-' between fields; the order d,
        // M, y produces "dd-MM-yyyy".
        char[] formatArray = DateFormat.getDateFormatOrder(context);
        for (int i = 0; i < formatArray.length; i++) {
            if (formatArray[i] == 'y') {
                result += "yyyy";
            }
            if (formatArray[i] == 'M') {
                result += "MM";
            }
            if (formatArray[i] == 'd') {
                result += "dd";
            }
            if (i != formatArray.length - 1) {
                result += "-";
            }
        }
        return result;
    }
}
