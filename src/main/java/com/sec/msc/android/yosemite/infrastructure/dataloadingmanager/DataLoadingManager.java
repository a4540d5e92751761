/*
 * Builds the request for each named server function, runs it on its own thread and delivers the
 * parsed result and any images to registered subscribers through Messenger objects. A caller
 * creates a parameter object with one of the createParam factories and registers a Handler under a
 * messenger id with subscribeControlHandleEvent. It then calls retrieveMetaData, where
 * makeRequestUri builds the URL or form fields from device, login and setting values.
 * RequestSender checks the cache database, fetches over GET or POST, parses JSON or XML, caches
 * successful fresh responses, notifies the subscriber and then loads images. Images come from the
 * WebImage cache or through CacheHelper, whose callback Handler sends each one to the same
 * subscriber. The singleton, the service domain and the subscriber map are shared by the caller
 * thread and every worker thread.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.sec.msc.android.common.cache.CacheHelper;
import com.sec.msc.android.common.cache.CommonStructure;
import com.sec.msc.android.common.http.GetHttpClient;
import com.sec.msc.android.common.http.PostHttpClient;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.WebImage;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.cachedb.ICacheDBManager;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
import com.sec.msc.android.yosemite.client.manager.mobilecode.IMobileCodeManager;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.client.manager.roomsetup.IRoomSetupManager;
import com.sec.msc.android.yosemite.infrastructure.calendar.CommonCalendar;
import com.sec.msc.android.yosemite.infrastructure.common.nativelibloader.YosemiteKeyMgr;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IAddCPJumpCount;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IAddIRDumpCount;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IAddPreference;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IAddTVJumpCount;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IAdvancedSearch;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IAgreementCheck;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IAgreementConfirm;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IAgreementRevocation;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IAgreementTerms;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IAutoComplete;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IBugReport;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICPSelection;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICastDetail;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICommonParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IDetailView;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IDistrictList;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IEpgChannels;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IEpgSchedule;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IEpgView;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IEulaSentence;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IFavoriteMenu;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IFavoriteUpdate;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IGetIRDumpCount;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IGetProductId;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IHeadendList;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IHome;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IPaymentMethods;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IProgramDetail;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IPromotions;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IPurchaseHistory;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IRegisterCreditCard;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IRemoveCreditCard;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IRottenTomatoes;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ISearchProducts;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ISeasonalFavorite;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IStateList;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IStoreData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ITVShowsMovies;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ITvGuideGenre;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ITvGuideRecommended;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ITvGuideTimeline;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IYoutube;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.RequestParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.HeadendItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.MetaDataBase;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class DataLoadingManager {
    private static final String LOG_TAG = "DATALOADING_MANAGER";
    /**
     * Marks the end of an image batch. retriveImage sends requestId + "_FINISH" as a pseudo URL,
     * for example "r7_FINISH", and the image Handler skips the cache lookup for any URI that
     * contains this text, so the subscriber gets a null drawable for it.
     */
    private final String FINISH_DOWNLOAD_REQUEST = "FINISH";

    /**
     * Lazily created singleton shared by both getInstance overloads. It is volatile so worker
     * threads that reach it through the inner classes see the constructed instance.
     */
    private static volatile DataLoadingManager mInstance;

    /**
     * Static weak reference to the construction context, filled by init. getMainLooper can reach
     * the context through it without this static field keeping the context alive.
     */
    private static WeakReference<Context> mContextRef = null;
    private Context mContext;
    /**
     * Downloads images that are not yet in the WebImage cache. retriveImage passes it
     * mHandlerRequestImageNotification as the callback for those downloads.
     */
    CacheHelper mHelper;
    /**
     * Maps a messenger id to the Messenger that receives results. Every notice method looks up the
     * id here and silently drops the message when the id was never subscribed or has been
     * unsubscribed. It is a concurrent map because worker threads read it while the UI side adds
     * and removes entries.
     */
    private ConcurrentHashMap<String, Messenger> mHandleSubscriber;
    /**
     * Counter behind makeUniqueHandleId. incrementAndGet is atomic, so concurrent callers never
     * get the same number, and the first value handed out is 1.
     */
    private AtomicLong mUniqueId = new AtomicLong(0);
    /**
     * Fetched again from ManagerFactory at the start of every request and in some makeRequestUri
     * branches, rather than once in the constructor.
     */
    private ICacheDBManager cacheDBManager;
    private ISettingPreferenceManager mSettingPreferenceManager;
    private ILoginManager mLoginManager;
    private IMobileCodeManager mMobileCodeManager;

    public static final int SUCCESS = 0;
    public static final int CANCELED = -1;

    /**
     * Prefix for every server path. Paths such as "main/home" are appended directly with no
     * separator, so the value must already end with one. makeRequestUri replaces a null value with
     * "" and stores that back into this static field.
     */
    private static String ServiceDomain = null;
    private static String ChannelID = null;
    /**
     * Starts from the configured center domain. setCenterDomain can override it, and
     * initCenterDomain puts back the configured value.
     */
    private static String CenterDomain = YosemiteConfig.mCenterDomain;

    // epg country code handling
    private List<String> mEpgFunctionList = new ArrayList<String>();
    /**
     * Subcategory names that opt a request into the EPG country rewrite at the end of
     * makeRequestUri. mEpgFunctionList plays the same role for function names. Both lists are
     * filled once in the constructor.
     */
    private List<String> mEpgSubFunctionList = new ArrayList<String>();

    public static String getServiceDomain() {
        return ServiceDomain;
    }

    public static void setServiceDomain(String serviceDomain) {
        ServiceDomain = serviceDomain;
    }

    public static String getCenterDomain() {
        return CenterDomain;
    }

    public static void setCenterDomain(String centerDomain) {
        CenterDomain = centerDomain;
    }

    /**
     * Undoes any setCenterDomain override by reading YosemiteConfig again.
     */
    public static void initCenterDomain() {
        CenterDomain = YosemiteConfig.mCenterDomain;
    }

    /**
     * Runs only through getInstance. The managers are fetched before init creates the subscriber
     * map, and the EPG lists are filled last. Because the instance is a singleton, the lists are
     * filled only once and hold no duplicates.
     */
    private DataLoadingManager(Context context) {
        mContext = context;
        mHelper = CacheHelper.getInstance(context);
        mSettingPreferenceManager = ManagerFactory.createSettingPreferenceManager();
        mLoginManager = ManagerFactory.createLoginManager();
        mMobileCodeManager = ManagerFactory.createMobileCodeManager();
        init(context);

        initEpgFunctionList();
    }

    /**
     * The entries must match getFunction values and getSubcategory values exactly, because
     * makeRequestUri tests them with List.contains, which uses equals. A misspelled name simply
     * leaves that request without the country rewrite.
     */
    private void initEpgFunctionList() {
        // epg region code handling
        mEpgFunctionList.add("FUNCTION_EPGVIEW");
        mEpgFunctionList.add("FUNCTION_EPGSCHEDULE");

        mEpgFunctionList.add("FUNCTION_PROGRAMDETAILINFO");
        mEpgFunctionList.add("FUNCTION_HEADENDLIST");

        // tv guide : recommended, genre, timeline.
        mEpgFunctionList.add("FUNCTION_TV_GUIDE_RECOMMENDED_NOW");
        mEpgFunctionList.add("FUNCTION_TV_GUIDE_RECOMMENDED_COMINGUP");
        mEpgFunctionList.add("FUNCTION_TV_GUIDE_GENRE");
        mEpgFunctionList.add("FUNCTION_TV_GUIDE_TIMELINE");

        // filtering subcategory.
        mEpgSubFunctionList.add("addFavoriteChannel");
        mEpgSubFunctionList.add("removeFavoriteChannel");
    }

    /**
     * Older overload that uses the caller's context. Once an instance exists the argument is
     * ignored, so only the context from the first creation is kept in mContext, in the weak
     * reference and in CacheHelper.
     */
    @Deprecated
    public static DataLoadingManager getInstance(Context context) {
        if (mInstance == null)
            synchronized (DataLoadingManager.class) {
                mInstance = new DataLoadingManager(context);
            }
        return mInstance;
    }

    /**
     * Preferred overload, which uses the application object as the context, so the weak reference
     * keeps pointing at a long-lived object.
     */
    public static DataLoadingManager getInstance() {
        if (mInstance == null)
            synchronized (DataLoadingManager.class) {
                mInstance = new DataLoadingManager(YosemiteApplication.getInstance());
            }

        return mInstance;
    }

    /**
     * Creates the subscriber map here, during construction. Any subscribe or notice call that
     * reaches the instance therefore finds a non-null map.
     */
    private void init(Context context) {
        mContextRef = new WeakReference<Context>(context);
        mHandleSubscriber = new ConcurrentHashMap<String, Messenger>();
    }

    public void destroy() {
    }

    /**
     * Appends the next counter value to the caller's prefix, for example "home" gives "home1" and
     * then "home2". The result can serve as a messenger id for subscribeControlHandleEvent.
     */
    public String makeUniqueHandleId(String custom_id) {
        Long ranNum = mUniqueId.incrementAndGet();

        return custom_id + Long.toString(ranNum);
    }

    /**
     * Each factory builds a new RequestParameter and asks it for the matching inner parameter
     * type. The caller fills that object and passes it to retrieveMetaData together with an
     * IRequestArgument whose function matches. makeRequestUri casts the object to the interface
     * for that function, so a mismatched pair throws ClassCastException.
     */
    public static RequestParameter.Home createParamHome() {
        RequestParameter.Home in = new RequestParameter().createHome();
        return in;
    }

    public static RequestParameter.DetailView createParamDetail() {
        RequestParameter.DetailView in = new RequestParameter().createDetail();
        return in;
    }

    public static RequestParameter.ProgramDetail createParamProgramDetail() {
        RequestParameter.ProgramDetail in = new RequestParameter().createProgramDetail();
        return in;
    }

    public static RequestParameter.Promotions createParamPromotions() {
        RequestParameter.Promotions in = new RequestParameter().createPromotions();
        return in;
    }

    public static RequestParameter.SeasonalFavorite createParamSeasonalFavorite() {
        RequestParameter.SeasonalFavorite in = new RequestParameter().createSeasonalFavorite();
        return in;
    }

    public static RequestParameter.TVShowsMovies createParamTVShowsMovies() {
        RequestParameter.TVShowsMovies in = new RequestParameter().createTVShowsMovies();
        return in;
    }

    public static RequestParameter.CastDetail createParamCastDetail() {
        RequestParameter.CastDetail in = new RequestParameter().createCastDetail();
        return in;
    }

    public static RequestParameter.RottenTomatoes createRottenTomatoes() {
        RequestParameter.RottenTomatoes in = new RequestParameter().createRottenTomatoes();
        return in;
    }

    public static RequestParameter.CPSelection createParamCPSelection() {
        RequestParameter.CPSelection in = new RequestParameter().createCPSelection();
        return in;
    }

    public static RequestParameter.AddCPJumpCount createParamAddCPJumpCount() {
        RequestParameter.AddCPJumpCount in = new RequestParameter().createAddCPJumpCount();
        return in;
    }

    public static RequestParameter.AddTVJumpCount createParamAddTVJumpCount() {
        RequestParameter.AddTVJumpCount in = new RequestParameter().createAddTVJumpCount();
        return in;
    }

    public static RequestParameter.AddPreference createParamAddPreference() {
        RequestParameter.AddPreference in = new RequestParameter().createAddPreference();
        return in;
    }

    public static RequestParameter.SearchProducts createParamSearchProducts() {
        RequestParameter.SearchProducts in = new RequestParameter().createSearchProducts();
        return in;
    }

    public static RequestParameter.AdvancedSearch createParamAdvancedSearch() {
        RequestParameter.AdvancedSearch in = new RequestParameter().createAdvancedSearch();
        return in;
    }

    public static RequestParameter.Eula createParamEula() {
        RequestParameter.Eula in = new RequestParameter().createEula();
        return in;
    }

    public static RequestParameter.AgreementConfirm createParamAgreementConfirm() {
        RequestParameter.AgreementConfirm in = new RequestParameter().createAgreementConfirm();
        return in;
    }

    public static RequestParameter.AutoComplete createParamAutoComplete() {
        RequestParameter.AutoComplete in = new RequestParameter().createAutoComplete();
        return in;
    }

    public static RequestParameter.EpgView createParamEpgView() {
        RequestParameter.EpgView in = new RequestParameter().createEpgView();
        return in;
    }

    public static RequestParameter.EpgSchedule createParamEpgSchedule() {
        RequestParameter.EpgSchedule in = new RequestParameter().createEpgSchedule();
        return in;
    }

    public static RequestParameter.EpgChannels createParamEpgChannels() {
        RequestParameter.EpgChannels in = new RequestParameter().createEpgChannels();
        return in;
    }

    public static RequestParameter.HeadendList createParamHeadendList() {
        RequestParameter.HeadendList in = new RequestParameter().createHeadendList();
        return in;
    }

    public static RequestParameter.DistrictList createParamDistrictList() {
        RequestParameter.DistrictList in = new RequestParameter().createDistrictList();
        return in;
    }

    public static RequestParameter.BugReport createParamBugReport() {
        RequestParameter.BugReport in = new RequestParameter().createBugReport();
        return in;
    }

    public static RequestParameter.FavoriteMenu createParamFavoriteMenu() {
        RequestParameter.FavoriteMenu in = new RequestParameter().createFavoriteMenu();
        return in;
    }

    public static RequestParameter.FavoriteUpdate createParamFavoriteUpdate() {
        RequestParameter.FavoriteUpdate in = new RequestParameter().createFavoriteUpdate();
        return in;
    }

    public static RequestParameter.PaymentMethod createParamPaymentMethod() {
        RequestParameter.PaymentMethod in = new RequestParameter().createPaymentMethod();
        return in;
    }

    public static RequestParameter.RegisterCreditCard createParamRegisterCreditCard() {
        RequestParameter.RegisterCreditCard in = new RequestParameter().createRegisterCreditCard();
        return in;
    }

    public static RequestParameter.StoreData createParamStoreData() {
        RequestParameter.StoreData in = new RequestParameter().createStoreData();
        return in;
    }

    public static RequestParameter.StateList createParamStateList() {
        RequestParameter.StateList in = new RequestParameter().createStateList();
        return in;
    }

    public static RequestParameter.EulaSentence createParamEulaSentence() {
        RequestParameter.EulaSentence in = new RequestParameter().createEulaSentece();
        return in;
    }

    public static RequestParameter.RemoveCreditCard createParamRemoveCreditCard() {
        RequestParameter.RemoveCreditCard in = new RequestParameter().createRemoveCreditCard();
        return in;
    }

    public static RequestParameter.AgreementTerms createParamAgreementTerms() {
        RequestParameter.AgreementTerms in = new RequestParameter().createAgreementTerms();
        return in;
    }

    public static RequestParameter.AgreementCheck createParamAgreementCheck() {
        RequestParameter.AgreementCheck in = new RequestParameter().createAgreementCheck();
        return in;
    }

    public static RequestParameter.AgreementRevocation createParamAgreementRevocation() {
        RequestParameter.AgreementRevocation in = new RequestParameter().createAgreementRevocation();
        return in;
    }

    public static RequestParameter.GetProductId createParamGetProductId() {
        RequestParameter.GetProductId in = new RequestParameter().createGetProductId();
        return in;
    }

    public static RequestParameter.PurchaseHistory createParamPurchaseHistory() {
        RequestParameter.PurchaseHistory in = new RequestParameter().createPurchaseHistory();
        return in;
    }

    public static RequestParameter.GetIRDumpCount createParamGetIRDumpCount() {
        RequestParameter.GetIRDumpCount in = new RequestParameter().createGetIRDumpCount();
        return in;
    }

    public static RequestParameter.AddIRDumpCount createParamAddIRDumpCount() {
        RequestParameter.AddIRDumpCount in = new RequestParameter().createAddIRDumpCount();
        return in;
    }

    public static RequestParameter.Youtube createParamYoutube() {
        RequestParameter.Youtube in = new RequestParameter().createYoutube();
        return in;
    }

    public static RequestParameter.TvGuideRecommended createParamTvGuideRecommended() {
        RequestParameter.TvGuideRecommended in = new RequestParameter().createParamTvGuideRecommended();
        return in;
    }

    public static RequestParameter.TvGuideTimeline createParamTvGuideTimeline() {
        RequestParameter.TvGuideTimeline in = new RequestParameter().createParamTvGuideTimeline();
        return in;
    }

    public static RequestParameter.TvGuideGenre createParamTvGuideGenre() {
        RequestParameter.TvGuideGenre in = new RequestParameter().createParamTvGuideGenre();
        return in;
    }

    /**
     * Worker thread that runs retriveImage for a list that is already prepared, so cache checks
     * and the download hand-off happen off the caller's thread. Both retrieveImage overloads start
     * one.
     */
    public class ImageLoader extends Thread {
        ArrayList<CommonStructure.IWebImage> uriArray;
        String handleId;
        String requestId;

        public ImageLoader(ArrayList<CommonStructure.IWebImage> uriArray, String handleId, String requestId) {
            this.uriArray = uriArray;
            this.handleId = handleId;
            this.requestId = requestId;
        }

        public void run() {
            retriveImage(uriArray, handleId, requestId);
        }

    }

    /**
     * One thread per metadata request. It holds the URL that retrieveMetaData already built, so
     * the request uses the settings that were current at call time.
     */
    public class RequestSender extends Thread {
        UrlC uri;
        IRequestArgument arg;
        Object reqeustParam;

        /**
         * Logs the request URL with the access key hidden. The regex replaces everything from
         * "accessKey=" up to the next '&', so "?accessKey=abc&deviceId=M" is logged as
         * "?accessKey=****&deviceId=M". Any exception is swallowed so that logging can never stop
         * the request.
         */
        private void traceRequestUrl(String tag, String url, String functionTAG) {

            SLog.i(tag, "\n============" + functionTAG + " Request Start============");
            try {
                url = url.replaceAll("accessKey=[^&]*", "accessKey=****");
                SLog.d(tag, "url : " + url);

                // The split happens after the masking on purpose. Once '&' has become a newline,
                // the pattern [^&]* would run on through every later parameter.
                url = url.replaceAll("\\&", "\\\n");
                url = url.replaceAll("\\?", "\\\n");
            } catch (Exception e) {
            }

            SLog.d(tag, url);
            SLog.i(tag, "\n============" + functionTAG + " Request End============");
        }

        /**
         * Logs the whole response body and whether it came from the cache database.
         */
        private void traceResponseMetaData(String tag, String metadata, String functionTAG, boolean isCached) {

            SLog.i(tag, "\n============" + functionTAG + " Response Start============");
            SLog.d(tag, "chached=" + isCached + "\n");
            SLog.d(tag, metadata);
            SLog.i(tag, "\n============" + functionTAG + " Response End============");
        }

        public RequestSender(UrlC uri, IRequestArgument arg, Object requestParam) {
            this.uri = uri;
            this.arg = arg;
            this.reqeustParam = requestParam;
        }

        public void run() {
            requestEngine(uri, arg, reqeustParam);
        }

        /**
         * Returns false only when arg is null. Otherwise it returns true whatever the outcome, and
         * success or failure reaches the caller only as a subscriber message.
         */
        public boolean requestEngine(final UrlC uri, final IRequestArgument arg, final Object param) {
            if (arg == null)
                return false;

            String method = arg.getHttpMethod();
            String function = arg.getFunction();
            IResponseInfo outData = null;
            Object reqeustParam = param;

            // Both extractors are created up front. Only one of them parses the body, but the
            // image URIs are later read from that same extractor, so the choice of extractor must
            // match in both places.
            JsonMetaDataExtractor yosemiteInfoMgr = new JsonMetaDataExtractor();
            XmlMetaDataExtractor youtubInfoMgr = new XmlMetaDataExtractor(mContext);

            try {

                traceRequestUrl(LOG_TAG, uri.getUrl(), arg.getFunction());
                // The cache is keyed by the full URL plus the function. A cached body replaces the
                // network call entirely, so only a byte-for-byte identical URL, including userId
                // and the access key, is served from the cache.
                cacheDBManager = ManagerFactory.createCacheDBManager();
                String cachedResponse = cacheDBManager.getCachedMetaData(uri.getUrl(), function);
                String metaData = cachedResponse;

                // The method is compared case-sensitively with "GET". Any other value, including
                // "get", takes the POST path.
                if (method.equals("GET")) {
                    if (metaData == null) {
                        metaData = GetHttpClient.getContent(uri.getUrl());
                    }
                } else {
                    // A POST with no parameter list sends a null entity. All form bodies come from
                    // the parameter lists that makeRequestUri stores in UrlC.
                    if (uri.getParam() == null) {
                        if (metaData == null) {
                            metaData = PostHttpClient.postContent(uri.getUrl(), null);
                        }
                    } else {
                        if (metaData == null) {
                            List<NameValuePair> paramNV = new ArrayList<NameValuePair>();
                            String para;
                            String paraArr[];
                            String key;
                            String value;
                            // Each entry is split at its first '=' only. "path=a=b" becomes key
                            // "path" with value "a=b", and "flag" becomes key "flag" with an empty
                            // value. Values are added raw and then form-encoded as UTF-8 by
                            // UrlEncodedFormEntity, unlike the GET branches, which must encode
                            // values themselves.
                            for (int i = 0; i < uri.getParam().size(); i++) {
                                para = uri.getParam().get(i);
                                paraArr = para.split("=", 2);
                                key = paraArr[0];
                                value = (paraArr.length == 2) ? paraArr[1] : "";

                                paramNV.add(new BasicNameValuePair(key, value));
                            }

                            SLog.v(LOG_TAG, "post parameter count : " + paramNV.size());
                            metaData = PostHttpClient.postContent(uri.getUrl(), new UrlEncodedFormEntity(paramNV, "utf-8"));
                        }
                    }
                }

                // The cached flag is derived from whether the cache lookup returned a body, not
                // from which fetch path ran.
                traceResponseMetaData(LOG_TAG, metaData.toString(), arg.getFunction(), cachedResponse != null);

                // Function FUNCTION_YOUTUBE_REQUEST is parsed as XML. Every other function goes to
                // the JSON extractor, which also receives the request parameter object.
                if (function.equals("FUNCTION_YOUTUBE_REQUEST")) {
                    youtubInfoMgr.xmlParser(metaData, arg);
                    outData = youtubInfoMgr.getInfoData();
                } else {
                    outData = yosemiteInfoMgr.jsonParser(metaData, arg, reqeustParam);
                }

                // Only a fresh response whose parsed result code is "0" is inserted into the
                // cache. Error responses are fetched again next time, and a response that came
                // from the cache is not inserted a second time.
                if (null != outData) {
                    if (cachedResponse == null) {
                        SLog.d(LOG_TAG, "cachedResponse is null. insertMetaData()");
                        MetaDataBase metadb = outData.getMetaDatabase();
                        if (metadb != null) {
                            if ("0".equals(metadb.getResultCode())) // only cached
                                                                    // resultcode 0.
                                cacheDBManager.insertMetaData(uri.getUrl(), metaData, function);
                        }
                    }
                    // notice subscriber
                    noticeMetaDataReceived(arg.getMessengerId(), arg.getRequestId(), outData);
                    // After the metadata notice, an argument with no request type goes on to load
                    // the images its extractor collected, on this same worker thread. The
                    // subscriber therefore gets the metadata message before any image messages.
                    SLog.d(LOG_TAG, "End REQ : " + arg.getRequestId());
                }

                // Image
                if (arg != null && arg.getmRequestType() == null) {
                    // image
                    if (function.equals("FUNCTION_YOUTUBE_REQUEST"))
                        retriveImage(youtubInfoMgr.getImageUri(), arg.getMessengerId(), arg.getRequestId());
                    else
                        retriveImage(yosemiteInfoMgr.getImageUri(), arg.getMessengerId(), arg.getRequestId());

                }

            } catch (IOException e) {
                // notice connection failed error.
                SLog.et(LOG_TAG, e.getMessage(), e);
            } finally {
                // Runs when parsing returned null, an IOException was caught and logged, or a
                // runtime exception left outData unset. It sends a null result that carries the
                // function and subcategory so the subscriber can tell which request failed. This
                // path requires param to implement ICommonParameter. Runtime exceptions still
                // propagate once the finally block has run.
                if (outData == null) {
                    // response failed by any issues
                    noticeMetaDataReceived(arg.getMessengerId(), arg.getRequestId(), outData, arg.getFunction(), ((ICommonParameter) param).getSubcategory());
                    SLog.d(LOG_TAG, "Result Code : " + arg.getRequestId());
                }
            }

            return true;
        }

    }

    /**
     * Builds the URL on the caller's thread, so login, preference and device values are read at
     * call time. It returns false when makeRequestUri returns null, which the shown branches do
     * only for an advanced search whose title and cast are both too short. Otherwise it starts a
     * RequestSender and returns at once.
     */
    public boolean retrieveMetaData(final IRequestArgument arg, final Object param) {
        final UrlC uri = makeRequestUri(arg, param);
        if (uri == null)
            return false;

        // Uses the same access-key masking as traceRequestUrl before logging.
        SLog.v("Request", uri.getUrl().replaceAll("accessKey=[^&]*", "accessKey=****"));
        RequestSender sender = new RequestSender(uri, arg, param);
        sender.start();
        return true;
    }

    /**
     * Wraps each URL string in a CachedBase and starts an ImageLoader thread for the list. An
     * empty list still starts the thread, and retriveImage then sends only the finish marker.
     */
    public boolean retrieveImage(ArrayList<String> urls, final String handleId, String requestId) {
        ArrayList<CommonStructure.IWebImage> uriArray = new ArrayList<CommonStructure.IWebImage>();

        for (int i = 0; i < urls.size(); i++) {
            CommonStructure.CachedBase thumbnail = new CommonStructure.CachedBase();
            thumbnail.m_Url = urls.get(i);
            uriArray.add(thumbnail);
        }

        ImageLoader imgLoader = new ImageLoader(uriArray, handleId, requestId);
        imgLoader.start();

        return true;
    }

    /**
     * Single-URL form of the list overload. It too ends in either a cached-image notice or a
     * CacheHelper request, followed by the finish handling in retriveImage.
     */
    public boolean retrieveImage(String url, final String handleId, String requestId) {
        ArrayList<CommonStructure.IWebImage> uriArray = new ArrayList<CommonStructure.IWebImage>();

        CommonStructure.CachedBase thumbnail = new CommonStructure.CachedBase();
        thumbnail.m_Url = url;
        uriArray.add(thumbnail);

        ImageLoader imgLoader = new ImageLoader(uriArray, handleId, requestId);
        imgLoader.start();

        return true;
    }

    /**
     * Joins the mobile country code and network code, for example "111" and "22" give "11122". The
     * network code is ignored when the country code is missing, and the result is "nil" when the
     * country code is null or empty.
     */
    private String getCtry() {
        String mcc = mMobileCodeManager.getMCC();
        String mnc = mMobileCodeManager.getMNC();
        String ctry = "nil";

        if (mcc != null && mcc.length() > 0) {
            ctry = mcc;
            if (mnc != null && mnc.length() > 0)
                ctry = ctry + mnc;

        }
        return ctry;
    }

    /**
     * Reports the platform as "Android" followed by the SDK version, for example "Android19".
     */
    private String getDos() {
        return "Android" + mMobileCodeManager.getSDKVersion();

    }

    /**
     * Produces the shared query string. It always starts with '?' and never ends with '&', for
     * example
     * "?accessKey=K&deviceId=M&deviceType=T&countryCode=C&ctry=11122&dos=Android19&channelId=X".
     * The accessKey pair is left out when the key is null, and channelId is left out when it is
     * null or empty. No value here is URL-encoded.
     */
    private String makeBaseUrl() {

        // Base
        String debugDeviceType = mMobileCodeManager.getDeviceType();
        String deviceId = mMobileCodeManager.getModelName();
        String accessKey = YosemiteKeyMgr.getSecureKey();
        // This local shadows the static ChannelID field. The value is read from preferences on
        // every call.
        String ChannelID = mSettingPreferenceManager.getChannelId();
        String baseUrl;

        if (accessKey != null)
            baseUrl = "?accessKey=" + accessKey + "&";
        else
            baseUrl = "?";

        baseUrl += "deviceId=" + deviceId + "&deviceType=" + debugDeviceType;
        baseUrl += "&countryCode=" + mMobileCodeManager.getCountryCode();

        baseUrl += "&ctry=" + getCtry();
        baseUrl += "&dos=" + getDos();

        if (ChannelID != null && ChannelID.equals("") == false)
            baseUrl += "&channelId=" + ChannelID;

        return baseUrl;
    }

    /**
     * Appends "&userId=ID&" to the base query, or "&userId=&" when the user is not logged in or
     * has no id. The trailing '&' lets callers append their next key directly.
     */
    private String makeBaseUrlUserId() {
        // User Id
        String userId = null;
        String baseUrl;
        String userPart;

        if (mLoginManager.isLogin())
            userId = mLoginManager.getUserID();

        if (userId != null)
            userPart = "&userId=" + userId + "&";
        else
            userPart = "&userId=&";

        baseUrl = makeBaseUrl() + userPart;

        return baseUrl;
    }

    /**
     * Same as makeBaseUrlUserId but with no trailing '&'. It is used where nothing follows the
     * base query, as for storeData, myPaymentMethods and states.
     */
    private String makeBaseUrlUserIdEnd() {
        // User Id
        String userId = null;
        String baseUrl;
        String userPart;

        if (mLoginManager.isLogin())
            userId = mLoginManager.getUserID();

        if (userId != null)
            userPart = "&userId=" + userId;
        else
            userPart = "&userId=";

        baseUrl = makeBaseUrl() + userPart;

        return baseUrl;
    }

    /**
     * Extends makeBaseUrlUserId with "deviceUniqueKey=K&encryptionFlag=Y&", leaving the key value
     * empty when the device id is null. The result ends with '&' so the caller can append, as
     * agreementCheck does with "agreementType=".
     */
    private String makeBaseUrlUserIdDeviceUniqueKey() {
        String deviceUniqueKey = null;
        String baseUrl;
        String userPart;
        String deviceUniqueKeyPart;
        String encryptionPart = "encryptionFlag=Y&";

        String newDeviceUniqueKey = mMobileCodeManager.getDeviceID();
        if (newDeviceUniqueKey != null)
            deviceUniqueKey = newDeviceUniqueKey;

        if (deviceUniqueKey != null)
            deviceUniqueKeyPart = "deviceUniqueKey=" + deviceUniqueKey + "&";
        else
            deviceUniqueKeyPart = "deviceUniqueKey=&";

        userPart = makeBaseUrlUserId() + deviceUniqueKeyPart + encryptionPart;

        baseUrl = userPart;

        return baseUrl;
    }

    /**
     * Form of makeBaseUrlUserIdDeviceUniqueKey with no trailing '&'. It ends in
     * "&encryptionFlag=Y" and is used by the IR dump count requests, which add nothing after it.
     */
    private String makeBaseUrlUserIdDeviceUniqueKeyEnd() {
        String deviceUniqueKey = null;
        String baseUrl;
        String userPart;
        String deviceUniqueKeyPart;
        String encryptionPart = "&encryptionFlag=Y";

        String newDeviceUniqueKey = mMobileCodeManager.getDeviceID();
        if (newDeviceUniqueKey != null)
            deviceUniqueKey = newDeviceUniqueKey;

        if (deviceUniqueKey != null)
            deviceUniqueKeyPart = "deviceUniqueKey=" + deviceUniqueKey;
        else
            deviceUniqueKeyPart = "deviceUniqueKey=";

        userPart = makeBaseUrlUserId() + deviceUniqueKeyPart + encryptionPart;

        baseUrl = userPart;

        return baseUrl;
    }

    /**
     * Appends "&parentalCode=P&" to the base query, with P left empty when no parental code is
     * stored. The trailing '&' lets makeBaseUrlAddedParentalCodeUserId add "userId=" with no
     * separator of its own.
     */
    private String makeBaseUrlAddedParentalCode() {
        String baseUrl;
        String userPart;
        String paretnalCodePart;

        String parentalCode = mSettingPreferenceManager.getParentalCode();

        if (parentalCode != null)
            paretnalCodePart = "&parentalCode=" + parentalCode + "&";
        else
            paretnalCodePart = "&parentalCode=&";

        userPart = paretnalCodePart;

        baseUrl = makeBaseUrl() + userPart;

        return baseUrl;
    }

    /**
     * The most common prefix, of the form base + "&parentalCode=P&userId=U&". userId has no
     * leading '&' because the parental part already ends with one. Most GET branches append their
     * first own key directly after it.
     */
    private String makeBaseUrlAddedParentalCodeUserId() {
        String userId = null;
        String baseUrl;
        String userPart;
        String parentalCodePart;

        if (mLoginManager.isLogin())
            userId = mLoginManager.getUserID();

        if (userId != null)
            userPart = "userId=" + userId + "&";
        else
            userPart = "userId=&";

        parentalCodePart = userPart;
        baseUrl = makeBaseUrlAddedParentalCode() + parentalCodePart;

        return baseUrl;
    }

    /**
     * Adds "deviceUniqueKey=K&encryptionFlag=Y&" after the parental and user parts. CP selection
     * and the playable purchase history use this prefix.
     */
    private String makeBaseUrlAddedDeviceUniqueIdParentalCodeUserId() {
        String baseUrl;
        String parentalCodePart;
        String deviceUniqueKey = null;
        String encryptionPart = "encryptionFlag=Y&";

        String newDeviceUniqueKey = mMobileCodeManager.getDeviceID();
        if (newDeviceUniqueKey != null)
            deviceUniqueKey = newDeviceUniqueKey;
        if (deviceUniqueKey != null)
            deviceUniqueKey = "deviceUniqueKey=" + deviceUniqueKey + "&";
        else
            deviceUniqueKey = "deviceUniqueKey=&";

        parentalCodePart = deviceUniqueKey + encryptionPart;
        baseUrl = makeBaseUrlAddedParentalCodeUserId() + parentalCodePart;

        return baseUrl;
    }

    /**
     * Builds the shared form fields for POST requests as "key=value" strings. Unlike the GET
     * prefixes, userId is left out entirely when existUserId is false or nobody is logged in, and
     * accessKey is left out when it is null. No parental code or channelId is sent.
     */
    private ArrayList<String> postMethodCommonParameter(boolean existUserId) {
        ArrayList<String> parameter = new ArrayList<String>();
        String userId = null;
        String deviceId = mMobileCodeManager.getModelName();
        String accessKey = YosemiteKeyMgr.getSecureKey();

        if (accessKey != null)
            accessKey = "accessKey=" + accessKey;

        if (mLoginManager.isLogin())
            userId = mLoginManager.getUserID();

        if (existUserId && userId != null)
            parameter.add("userId=" + userId);

        if (null != accessKey)
            parameter.add(accessKey);

        parameter.add("deviceId=" + deviceId);
        parameter.add("countryCode=" + mMobileCodeManager.getCountryCode());
        parameter.add("deviceType=" + mMobileCodeManager.getDeviceType());
        parameter.add("ctry=" + getCtry());
        parameter.add("dos=" + getDos());

        return parameter;
    }

    /**
     * Returns "headendId=H&channelDeviceType=D&" from the stored service provider, or "" when
     * there is no provider or either value is null. Callers append their next key straight after
     * it, so it must keep its trailing '&' and no leading one.
     */
    private String commonEpgParameter() {
        // headendId, channelDeviceType
        String part1 = "";

        HeadendItem serviceprovider = mSettingPreferenceManager.getServiceProvider();
        if (serviceprovider != null) {
            String headendId = serviceprovider.getHeadendId();
            String channelDeviceType = serviceprovider.getChannelDeviceType();
            if (headendId != null && channelDeviceType != null) {
                part1 = "headendId=" + headendId + "&channelDeviceType=" + channelDeviceType + "&";
            }
        }

        return part1;
    }

    /**
     * Chooses a branch by comparing the function name against each case in turn. Each branch sets
     * the URL and, for POST functions, a list of form fields. Functions with no matching branch,
     * and the edit-card and purchase-now cases, leave the URL null. The only null return is the
     * advanced-search guard. A few branches also clear cache entries here, on the caller's thread.
     */
    public UrlC makeRequestUri(final IRequestArgument arg, final Object param) {
        UrlC requestUri = new UrlC();

        String function = arg.getFunction();
        String url_part = null;
        String arg_part = null;

        // This assignment persists in the static field, so from now on getServiceDomain returns ""
        // rather than null.
        if (ServiceDomain == null)
            ServiceDomain = "";

        // Example: with ServiceDomain "D/" and page number 2 the URL is
        // "D/main/home?...&parentalCode=P&userId=U&setNum=2".
        if (function.equals("FUNCTION_HOME")) {
            final IHome parameter = (IHome) param;
            String pageNum = parameter.getPageNum();
            url_part = makeBaseUrlAddedParentalCodeUserId();

            arg_part = "setNum=" + pageNum;

            requestUri.setUrl(ServiceDomain + "main/home" + url_part + arg_part);
        } else if (function.equals("FUNCTION_PROMOTIONS")) {
            final IPromotions parameter = (IPromotions) param;

            url_part = makeBaseUrlAddedParentalCodeUserId();

            requestUri.setUrl(ServiceDomain + "promotions" + url_part);
        } else if (function.equals("FUNCTION_SEASONALFAVORITE")) {
            final ISeasonalFavorite parameter = (ISeasonalFavorite) param;
            String subcategoryName = parameter.getSubcategory();
            String promotionId = parameter.getPromotionId();
            String startNum = parameter.getStartNum();
            String endNum = parameter.getEndNum();

            url_part = makeBaseUrlAddedParentalCodeUserId();

            // Builds the path promotion/{promotionId}/{subcategory}, with paging given as startNum
            // and endNum.
            requestUri.setUrl(ServiceDomain + "promotion/" + promotionId + "/" + subcategoryName + url_part + "startNum=" + startNum + "&endNum=" + endNum);
        } else if (function.equals("FUNCTION_TVSHOWCATEGORY") || function.equals("FUNCTION_MOVIECATEGORY")) {
            final ITVShowsMovies parameter = (ITVShowsMovies) param;
            String subcategoryName = parameter.getSubcategory();
            String startNum = parameter.getStartNum();
            String endNum = parameter.getEndNum();
            url_part = makeBaseUrlAddedParentalCodeUserId();

            String productType;
            // The subcategory picks one of three URL shapes. "productbygenre" gives
            // genre/{genreId}/products with sorting and paging, "genres" gives product/genres with
            // no paging, and anything else gives product/{subcategory} with paging. The
            // subcategory must not be null.
            if (subcategoryName.equals("productbygenre")) {
                String genreId = parameter.getGenreId();
                String productSortType = parameter.getSortType();
                productType = parameter.getProductType();

                requestUri.setUrl(ServiceDomain + "genre/" + genreId + "/products" + url_part + "productSortType=" + productSortType + "&productType="
                        + productType + "&startNum=" + startNum + "&endNum=" + endNum);

            } else if (subcategoryName.equals("genres")) {
                productType = parameter.getProductType();

                requestUri.setUrl(ServiceDomain + "product/" + subcategoryName + url_part + "productType=" + productType);
            } else {
                productType = parameter.getProductType();

                requestUri.setUrl(ServiceDomain + "product/" + subcategoryName + url_part + "productType=" + productType + "&startNum=" + startNum
                        + "&endNum=" + endNum);
            }
        } else if (function.equals("FUNCTION_TVPRODUCTDETAIL") || function.equals("FUNCTION_MOVIEPRODUCTDETAIL")
                || function.equals("FUNCTION_DEEPLINKPRODUCTDETAIL")) {
            IDetailView parameter = (IDetailView) param;

            String subcategory = parameter.getSubcategory();
            String id = parameter.getProductId();
            String clickLog = parameter.getClickLog();
            String startNum = parameter.getStartNum();
            String endNum = parameter.getEndNum();
            String castStartNum = parameter.getCastStartNum();
            String castEndNum = parameter.getCastEndNum();
            url_part = makeBaseUrlAddedParentalCodeUserId();

            // The description request adds the headend parameters and an optional clickLog. The
            // one start and end pair fills both the related range and the now-on-TV range.
            if (subcategory.equals("description")) {
                String part1 = commonEpgParameter();
                String clickLogPart = "";
                if (clickLog != null)
                    clickLogPart = "clickLog=" + clickLog + "&";
                requestUri.setUrl(ServiceDomain + "product/" + id + url_part + part1 + clickLogPart + "relatedStartNum=" + startNum + "&relatedEndNum=" + endNum
                        + "&castStartNum=" + castStartNum + "&castEndNum=" + castEndNum + "&" + "nowOnTvStartNum=" + startNum + "&nowOnTvEndNum=" + endNum);

            } else if (subcategory.equals("episodes")) {
                String seasonProductId = parameter.getSeasonProductId();
                String productType = parameter.getProductType();

                requestUri.setUrl(ServiceDomain + "product/" + subcategory + url_part + "productType=" + productType + "&seasonProductId=" + seasonProductId
                        + "&startNum=" + startNum + "&endNum=" + endNum);

            } else if (subcategory.equals("purchased_episodes")) {
                String seasonProductId = parameter.getSeasonProductId();
                String purchaseSortType;
                String productType;
                purchaseSortType = "";

                if (parameter.getPurchaseSortType() != null)
                    purchaseSortType = parameter.getPurchaseSortType();
                productType = parameter.getProductType();
                requestUri.setUrl(ServiceDomain + "product/" + "episodes" + url_part + "productType=" + productType + "&seasonProductId=" + seasonProductId
                        + "&startNum=" + startNum + "&endNum=" + endNum + "&purchaseFlag=" + "Y" + "&purchaseSortType=" + purchaseSortType);
            } else {
                String productType = parameter.getProductType();
                requestUri.setUrl(ServiceDomain + "product/" + id + "/" + subcategory + url_part + "productType=" + productType + "&startNum=" + startNum
                        + "&endNum=" + endNum);
            }
        } else if (function.equals("FUNCTION_CASTDETAIL")) {
            final ICastDetail parameter = (ICastDetail) param;
            String subcategoryName = parameter.getSubcategory();
            String castId = parameter.getCastId();

            String startNum = parameter.getStartNum();
            String endNum = parameter.getEndNum();
            String productType = parameter.getProductType();
            url_part = makeBaseUrlAddedParentalCodeUserId();

            // "cast" fetches the cast page itself. Any other subcategory becomes a path segment,
            // and the same start and end pair is used for both the TV show range and the movie
            // range.
            if (subcategoryName.equals("cast")) {
                requestUri.setUrl(ServiceDomain + "cast/" + castId + url_part + "productType=" + productType);
            } else {
                requestUri.setUrl(ServiceDomain + "cast/" + castId + "/" + subcategoryName + url_part + "productType=" + productType + "&tvShowStartNum="
                        + startNum + "&tvShowEndNum=" + endNum + "&movieStartNum=" + startNum + "&movieEndNum=" + endNum);
            }
        } else if (function.equals("FUNCTION_ROTTENTOMATOES")) {
            final IRottenTomatoes parameter = (IRottenTomatoes) param;
            String productId = parameter.getProductId();
            String startNum = parameter.getStartNum();
            String endNum = parameter.getEndNum();

            url_part = makeBaseUrlAddedParentalCodeUserId();
            requestUri.setUrl(ServiceDomain + "product/" + productId + "/" + "rottenTomatoes" + url_part + "startNum=" + startNum + "&endNum=" + endNum);
        } else if (function.equals("FUNCTION_CPSELECTION")) {
            final ICPSelection parameter = (ICPSelection) param;
            String productId = parameter.getProductId();
            String startNum = parameter.getStartNum();
            String endNum = parameter.getEndNum();

            // Uses the device-unique-key prefix followed by the headend parameters, so the URL
            // carries userId, deviceUniqueKey and headendId together.
            url_part = makeBaseUrlAddedDeviceUniqueIdParentalCodeUserId();
            String part1 = commonEpgParameter();

            requestUri.setUrl(ServiceDomain + "product/" + productId + "/" + "cpSelection" + url_part + part1 + "startNum=" + startNum + "&endNum=" + endNum);
        } else if (function.equals("FUNCTION_ADDCPJUMPCOUNT")) {
            // POST request. The URL has no query string, and every value travels as a form field,
            // so RequestSender takes the parameter-list path.
            IAddCPJumpCount parameter = (IAddCPJumpCount) param;
            ArrayList<String> parameters = postMethodCommonParameter(true);
            String caProductID = parameter.getCAProductId();
            String productId = parameter.getProductId();

            parameters.add("caProductId=" + caProductID);
            parameters.add("productId=" + productId);

            requestUri.setParam(parameters);

            requestUri.setUrl(ServiceDomain + "product/method/addCpJumpCount");
        } else if (function.equals("FUNCTION_ADDTVJUMPCOUNT")) {
            IAddTVJumpCount parameter = (IAddTVJumpCount) param;
            ArrayList<String> parameters = postMethodCommonParameter(true);
            String sourceId = parameter.getSourceId();
            String headendId = parameter.getHeadendId();
            String channelDeviceType = parameter.getChannelDeviceType();
            String programId = parameter.getProgramId();

            // A null device id is sent as an empty value rather than dropping the field.
            String deviceUniqueKey = mMobileCodeManager.getDeviceID();
            if (deviceUniqueKey == null)
                deviceUniqueKey = "";

            parameters.add("deviceUniqueKey=" + deviceUniqueKey);
            parameters.add("encryptionFlag=Y");
            parameters.add("headendId=" + headendId);
            parameters.add("sourceId=" + sourceId);
            parameters.add("channelDeviceType=" + channelDeviceType);

            // Resolves the channel number through the room setup mapping when the parameter
            // carries a channel key, and falls back to the raw number otherwise.
            String ch_number = getOriginalChannelNumber(function, param);
            if (ch_number != null)
                ch_number = "channelNumber=" + ch_number;
            else
                ch_number = "channelNumber=";

            parameters.add(ch_number);
            parameters.add("programId=" + programId);

            requestUri.setParam(parameters);

            requestUri.setUrl(ServiceDomain + "product/method/addTvJumpCount");

        } else if (function.equals("FUNCTION_ADDPREFERENCE")) {
            IAddPreference parameter = (IAddPreference) param;
            ArrayList<String> parameters = postMethodCommonParameter(true);
            String id = parameter.getProductId();
            String preferenceType = parameter.getPreferenceType();

            parameters.add("productId=" + id);
            parameters.add("preferenceType=" + preferenceType);
            requestUri.setParam(parameters);

            requestUri.setUrl(ServiceDomain + "product/method/addPreference");

            // The cache deletion runs here while the request is being built. It happens on the
            // caller's thread before the POST is sent and whether or not the POST later succeeds.
            cacheDBManager = ManagerFactory.createCacheDBManager();
            cacheDBManager.deleteCachedMetaData(null, id);

        } else if (function.equals("FUNCTION_STORE_DATA")) {
            final IStoreData parameter = (IStoreData) param;
            url_part = makeBaseUrlUserIdEnd();
            requestUri.setUrl(ServiceDomain + "common/storeData" + url_part);
        } else if (function.equals("FUNCTION_WIDGET_LIST")) {
            // Reuses the storeData path but with a fixed deviceId in place of the model name, and
            // with no user, parental, ctry or dos parts.
            final IStoreData parameter = (IStoreData) param;

            String deviceType = mMobileCodeManager.getDeviceType();
            String deviceId = "02";
            String accessKey = YosemiteKeyMgr.getSecureKey();

            requestUri.setUrl(ServiceDomain + "common/storeData" + "?accessKey=" + accessKey + "&countryCode=" + mMobileCodeManager.getCountryCode()
                    + "&deviceId=" + deviceId + "&deviceType=" + deviceType);
        } else if (function.equals("FUNCTION_SEARCHPRODUCTS")) {
            ISearchProducts parameter = (ISearchProducts) param;
            String productType = parameter.getProductType();
            String searchType = parameter.getSearchType();

            String keyWord = parameter.getKeyWord();
            String epgParam = "";
            String inputMethod = parameter.getInputMethod();
            // The headend prefix is added only when productType contains "03". A stored provider's
            // headendId and channelDeviceType are still appended at the end of the URL, or empty
            // values when no provider is stored.
            if (productType.contains("03")) {
                epgParam = commonEpgParameter();
            }
            // Only keyWord and productType are URL-encoded. If encoding fails the error is logged
            // and the raw value is used, and inputMethod is added as "&im=" only when it is
            // non-null.
            try {
                keyWord = URLEncoder.encode(keyWord, "utf-8");
                productType = URLEncoder.encode(productType, "utf-8");
            } catch (UnsupportedEncodingException e) {
                SLog.et(LOG_TAG, "", e);
            }

            String startNum = parameter.getStartNum();
            String endNum = parameter.getEndNum();

            HeadendItem headendItem = mSettingPreferenceManager.getServiceProvider();

            String headendId = "";
            String channelDeviceType = "";

            if (null != headendItem) {
                headendId = headendItem.getHeadendId();
                channelDeviceType = headendItem.getChannelDeviceType();
            }

            url_part = makeBaseUrlAddedParentalCodeUserId();

            requestUri.setUrl(ServiceDomain + "product/" + "searches" + url_part + epgParam + "searchType=" + searchType + "&keyWord=" + keyWord
                    + ((inputMethod != null) ? "&im=" + inputMethod : "") + "&startNum=" + startNum + "&endNum=" + endNum + "&productType=" + productType
                    + "&headendId=" + headendId + "&channelDeviceType=" + channelDeviceType);

        } else if (function.equals("FUNCTION_ADVANCEDSEARCH")) {
            IAdvancedSearch parameter = (IAdvancedSearch) param;
            String productType = parameter.getProductType();
            String productTitle = parameter.getProductTitle();
            String castName = parameter.getCastName();

            // Returns null when the title and the cast name both have at most one character.
            // retrieveMetaData then returns false and no thread starts. Both values must be
            // non-null for this check to run.
            if (productTitle.length() <= 1 && castName.length() <= 1) {
                return null;
            }

            String releaseToDate = parameter.getReleaseToDate();
            String releaseFromDate = parameter.getReleaseFromDate();

            String cpId = parameter.getCpId();
            String runTimeCode = parameter.getRunTimeCode();
            String videoQuality = parameter.getVideoQuality();

            String inputMethod = parameter.getInputMethod();
            String startNum = parameter.getStartNum();
            String endNum = parameter.getEndNum();
            String epgParam = "";
            if (productType.contains("03")) {
                epgParam = commonEpgParameter();
            }

            try {
                productTitle = URLEncoder.encode(productTitle, "utf-8");
                productType = URLEncoder.encode(productType, "utf-8");
                castName = URLEncoder.encode(castName, "utf-8");
                // cpId and videoQuality are encoded as well, while the release dates and
                // runtimeCode go into the URL as given.
                cpId = URLEncoder.encode(cpId, "utf-8");
                videoQuality = URLEncoder.encode(videoQuality, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            url_part = makeBaseUrlAddedParentalCodeUserId();
            requestUri.setUrl(ServiceDomain + "product/" + "advancedSearches" + url_part + epgParam + "productType=" + productType + "&productTitle="
                    + productTitle + "&castName=" + castName + "&releaseToDate=" + releaseToDate + "&releaseFromDate=" + releaseFromDate + "&cpId=" + cpId
                    + "&runtimeCode=" + runTimeCode + "&videoQuality=" + videoQuality + ((inputMethod != null) ? "&im=" + inputMethod : "") + "&startNum="
                    + startNum + "&endNum=" + endNum);

        } else if (function.equals("FUNCTION_AUTOCOMPLETE")) {
            IAutoComplete parameter = (IAutoComplete) param;
            String searchType = parameter.getSearchType();

            String keyWord = parameter.getKeyWord();
            String startNum = parameter.getStartNum();
            String endNum = parameter.getEndNum();

            try {
                keyWord = URLEncoder.encode(keyWord, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            url_part = makeBaseUrlAddedParentalCodeUserId();
            requestUri.setUrl(ServiceDomain + "product/autoComplete" + url_part + "searchType=" + searchType + "&keyWord=" + keyWord + "&startNum=" + startNum
                    + "&endNum=" + endNum);

        } else if (function.equals("FUNCTION_EPGVIEW")) {
            IEpgView parameter = (IEpgView) param;
            String subcategory = parameter.getSubcategory();
            String standardTime = parameter.getStandardTime();
            String epgSortType = parameter.getEpgSortType();
            String startNum = parameter.getStartNum();
            String endNum = parameter.getEndNum();

            // The headend parameters come after the user prefix, and filter is appended only when
            // it is non-empty.
            String part1 = commonEpgParameter();

            url_part = makeBaseUrlAddedParentalCodeUserId();
            String filter = "";
            if (null != parameter.getFilter() && parameter.getFilter().length() > 0) {
                filter = "&filter=" + parameter.getFilter();
            }

            requestUri.setUrl(ServiceDomain + "epg/" + subcategory + url_part + part1 + "standardTime=" + standardTime + "&epgSortType=" + epgSortType
                    + "&startNum=" + startNum + "&endNum=" + endNum + filter);

        } else if (function.equals("FUNCTION_EPGSCHEDULE")) {
            IEpgSchedule parameter = (IEpgSchedule) param;
            String standardTime = parameter.getStandardTime();
            // Here standardTime has no leading '&' because it comes right after the user prefix,
            // which ends in '&'.
            if (standardTime != null) {
                standardTime = "standardTime=" + standardTime;
            } else {
                standardTime = "";
            }
            String startNum = parameter.getStartNum();
            String endNum = parameter.getEndNum();
            String headendId = parameter.getHeadendId();
            String sourceId = parameter.getSourceId();
            String channelDeviceType = parameter.getChannelDeviceType();
            String ch_number = getOriginalChannelNumber(function, param);
            if (ch_number != null)
                ch_number = "&channelNumber=" + ch_number;
            else
                ch_number = "&channelNumber=";

            url_part = makeBaseUrlAddedParentalCodeUserId();

            requestUri.setUrl(ServiceDomain + "epg/channel/" + headendId + "/" + sourceId + "/programs" + url_part + standardTime + "&channelDeviceType="
                    + channelDeviceType + ch_number + "&startNum=" + startNum + "&endNum=" + endNum);

        } else if (function.equals("FUNCTION_EPGCHANNELS")) {
            IEpgChannels parameter = (IEpgChannels) param;

            String startNum = parameter.getStartNum();
            String endNum = parameter.getEndNum();
            String headendId = parameter.getHeadendId();
            String channelDeviceType = parameter.getChannelDeviceType();

            url_part = makeBaseUrlUserIdDeviceUniqueKey();

            // The parental code is fixed here rather than read from settings. headendId and
            // channelDeviceType come from the parameter, not from the stored provider.
            String parentalPart = "&parentalCode=01";
            url_part += parentalPart;

            requestUri.setUrl(ServiceDomain + "epg/channels/" + url_part + "&headendId=" + headendId + "&channelDeviceType=" + channelDeviceType + "&startNum="
                    + startNum + "&endNum=" + endNum);

        } else if (function.equals("FUNCTION_PROGRAMDETAILINFO")) {
            IProgramDetail parameter = (IProgramDetail) param;
            String programId = parameter.getProgramId();
            String headendId = parameter.getHeadendId();
            String sourceId = parameter.getSourceId();
            String channelDeviceType = parameter.getChannelDeviceType();
            String standardTime = parameter.getStandardTime();
            if (standardTime != null) {
                standardTime = "&standardTime=" + standardTime;
            } else {
                standardTime = "";
            }
            String clickLog = parameter.getClickLog();
            // The program detail request always sends an empty channel number.
            String ch_number = "&channelNumber=";
            String startNum = parameter.getStartNum();
            String endNum = parameter.getEndNum();

            url_part = makeBaseUrlAddedParentalCodeUserId();

            String clickLogPart = "";
            if (clickLog != null && clickLog.length() > 0)
                clickLogPart = "&clickLog=" + clickLog;

            requestUri.setUrl(ServiceDomain + "epg/program/" + programId + url_part + "headendId=" + headendId + "&sourceId=" + sourceId + standardTime
                    + "&channelDeviceType=" + channelDeviceType + ch_number + clickLogPart + "&startNum=" + startNum + "&endNum=" + endNum);

        } else if (function.equals("FUNCTION_HEADENDLIST")) {
            IHeadendList parameter = (IHeadendList) param;

            String startNum = parameter.getStartNum();
            String endNum = parameter.getEndNum();

            url_part = makeBaseUrlAddedParentalCodeUserId();

            // For the EPG country "KR" the lookup goes by state and city. The city comes from the
            // parameter only when the parameter's state is non-blank, so both values come from the
            // same source. For example, a blank state makes both values come from settings.
            if (ManagerFactory.createMobileCodeManager().getCountryCodeEpg().compareTo("KR") == 0) {
                String state_name = "stateName=";
                String city_name = "&cityName=";
                String checkedCityName;

                if (parameter.getStateName() != null && parameter.getStateName().trim().length() > 0) {
                    state_name += parameter.getStateName();
                } else {
                    state_name += mSettingPreferenceManager.getStateName();
                }

                if (parameter.getStateName() != null && parameter.getStateName().trim().length() > 0) {
                    checkedCityName = parameter.getCity();
                } else {
                    checkedCityName = mSettingPreferenceManager.getCityName();
                }
                try {
                    checkedCityName = URLEncoder.encode(checkedCityName, "utf-8");
                } catch (Exception e) {
                    SLog.et(LOG_TAG, "", e);
                }

                city_name += checkedCityName;

                requestUri.setUrl(ServiceDomain + "epg/headends" + url_part + state_name + city_name + "&startNum=" + startNum + "&endNum=" + endNum);
            } else {
                // Outside "KR", the lookup uses the parameter's zip code when it is non-blank, and
                // the stored zip code otherwise.
                String tmpZipCode;
                if (parameter.getZipCode() == null || parameter.getZipCode().trim().length() == 0)
                    tmpZipCode = mSettingPreferenceManager.getZipCode();
                else
                    tmpZipCode = parameter.getZipCode();

                // For "CA", a six-character code gets a space after its third character, for
                // example "K1A0B1" becomes "K1A 0B1". URLEncoder then turns that space into '+'.
                if (ManagerFactory.createMobileCodeManager().getCountryCodeEpg().compareTo("CA") == 0) {
                    // For Canada
                    if (tmpZipCode.length() == 6 && tmpZipCode.substring(4, 5) != " ") {
                        tmpZipCode = tmpZipCode.substring(0, 3) + " " + tmpZipCode.substring(3);
                    }
                }

                try {
                    tmpZipCode = URLEncoder.encode(tmpZipCode, "utf-8");
                } catch (Exception e) {
                    SLog.et(LOG_TAG, "", e);
                }

                if (tmpZipCode != null)
                    tmpZipCode = "zipCode=" + tmpZipCode;
                else
                    tmpZipCode = "12345";

                requestUri.setUrl(ServiceDomain + "epg/headends" + url_part + tmpZipCode + "&startNum=" + startNum + "&endNum=" + endNum);
            }

        } else if (function.equals("FUNCTION_DISTRICTLIST")) {
            IDistrictList parameter = (IDistrictList) param;

            String startNum = parameter.getStartNum();
            String endNum = parameter.getEndNum();
            String stateName = parameter.getStateName();

            url_part = makeBaseUrlAddedParentalCodeUserId();

            requestUri.setUrl(ServiceDomain + "epg/districts" + url_part + "stateName=" + stateName + "&startNum=" + startNum + "&endNum=" + endNum);
        } else if (function.equals("FUNCTION_FAVORITE")) {

            // productType "04" switches the path from member/favorites to member/favoriteChannels.
            // The headend parameters are always added.
            String subcategory = "favorites";
            IFavoriteMenu parameter = (IFavoriteMenu) param;
            String productType = parameter.getProductType();
            if (productType.equals("04")) {
                subcategory = "favoriteChannels";
            }
            String sortType = parameter.getSortType();
            String startNum = parameter.getStartNum();
            String endNum = parameter.getEndNum();

            String part1 = commonEpgParameter();

            url_part = makeBaseUrlAddedParentalCodeUserId();

            requestUri.setUrl(ServiceDomain + "member/" + subcategory + url_part + part1 + "productType=" + productType + "&favoriteSortType=" + sortType
                    + "&startNum=" + startNum + "&endNum=" + endNum);

        } else if (function.equals("FUNCTION_FAVORITES_UPDATE")) {

            // POST request. The subcategory becomes the last path segment,
            // member/method/{subcategory}, and decides which fields are added and which cache
            // entries are deleted.
            ArrayList<String> parameters = postMethodCommonParameter(true);
            IFavoriteUpdate parameter = (IFavoriteUpdate) param;
            String subcategory = parameter.getSubcategory();
            requestUri.setUrl(ServiceDomain + "member/method/" + subcategory);
            cacheDBManager = ManagerFactory.createCacheDBManager();

            // After the form fields are built, the cache entries deleted for productType "01" are
            // those keyed by seasonProductId, and for any other type those keyed by productId.
            if (subcategory.equals("addFavorite")) {
                String productId = parameter.getAddProductId();
                String productType = parameter.getProductType();
                String seasonProductId = parameter.getSeasonProductId();
                String path = ManagerFactory.createWebtrendsManager().getFavoritePath();

                // productType
                parameters.add("productType=" + productType);
                // productId
                parameters.add("productId=" + productId);
                parameters.add("path=" + path);

                if (seasonProductId != null && !seasonProductId.equals(""))
                    parameters.add("seasonProductId=" + seasonProductId);

                // Channel TV
                String headendId = parameter.getHeadendId();
                String channelDeviceType = parameter.getChannelDeviceType();
                // The subcategory "addFavorite" is passed where getOriginalChannelNumber expects a
                // function name, and that method has a matching branch for it.
                String ch_number = getOriginalChannelNumber(subcategory, param);
                String srcId = parameter.getSourceId();
                String startTime = parameter.getStartTime();
                if (headendId != null)
                    parameters.add("headendId=" + headendId);

                if (channelDeviceType != null)
                    parameters.add("channelDeviceType=" + channelDeviceType);

                if (srcId != null)
                    parameters.add("sourceId=" + srcId);

                if (ch_number != null)
                    parameters.add("channelNumber=" + ch_number);
                else
                    parameters.add("channelNumber=");

                if (startTime != null)
                    parameters.add("startTime=" + startTime);

                if (productType.equals("01"))
                    cacheDBManager.deleteCachedMetaData(productType, seasonProductId);
                else
                    cacheDBManager.deleteCachedMetaData(productType, productId);

            } else if (subcategory.equals("removeFavorite")) {
                String productType = parameter.getProductType();
                String seasonProductId = parameter.getSeasonProductId();
                // productType
                parameters.add("productType=" + productType);
                if (seasonProductId != null && !seasonProductId.equals(""))
                    parameters.add("seasonProductId=" + seasonProductId);

                // Each removed id is added as its own "productList=" field, so the form repeats
                // that key once per item.
                ArrayList<String> removeList = parameter.getRemoveList();
                for (int i = 0; i < removeList.size(); i++) {
                    parameters.add("productList=" + removeList.get(i));
                }

                if (productType.equals("01"))
                    cacheDBManager.deleteCachedMetaData(productType, seasonProductId);
                else
                    cacheDBManager.deleteCachedMetaData(productType, removeList);

            } else if (subcategory.equals("addFavoriteChannel")) {
                String srcId = parameter.getSourceId();
                String headendId = parameter.getHeadendId();
                String channelDeviceType = parameter.getChannelDeviceType();
                String ch_number = parameter.getChannelNumber();
                String path = ManagerFactory.createWebtrendsManager().getFavoritePath();
                // The channel is identified as
                // "headendId|sourceId|channelDeviceType|channelNumber". This composite string is
                // the cache key deleted under type "04".
                String channelPath = headendId + "|" + srcId + "|" + channelDeviceType + "|" + ch_number;
                parameters.add("sourceId=" + srcId);
                parameters.add("headendId=" + headendId);
                parameters.add("channelDeviceType=" + channelDeviceType);

                if (ch_number != null)
                    parameters.add("channelNumber=" + ch_number);
                else
                    parameters.add("channelNumber=");

                parameters.add("path=" + path);
                cacheDBManager.deleteCachedMetaData("04", channelPath);
            } else if (subcategory.equals("removeFavoriteChannel")) {
                String headendId = parameter.getHeadendId();
                String channelDeviceType = parameter.getChannelDeviceType();

                ArrayList<String> removeProductList = parameter.getRemoveList();
                ArrayList<String> chNumberList = parameter.getChannelNumberList();
                ArrayList<String> productIdList = new ArrayList<String>();
                // The source id list and the channel number list are read by the same index, so
                // the channel number list must be at least as long as the removal list.
                for (int i = 0; i < removeProductList.size(); i++) {
                    String sourceId = removeProductList.get(i);
                    String ch_number = chNumberList.get(i);
                    String channelPath = headendId + "|" + sourceId + "|" + channelDeviceType + "|" + ch_number;
                    parameters.add("channelList=" + channelPath);
                    productIdList.add(channelPath);
                }

                cacheDBManager.deleteCachedMetaData("04", productIdList);
            }

            requestUri.setParam(parameters);

        } else if (function.equals("FUNCTION_PAYMENT_METHODS")) {
            IPaymentMethods parameter = (IPaymentMethods) param;
            url_part = makeBaseUrlUserIdEnd();

            String urlPart = ServiceDomain + "order/myPaymentMethods" + url_part;
            // In release builds a leading "http:" is rewritten to "https:". A domain that already
            // starts with https, or has no scheme, is left unchanged.
            if (YosemiteConfig.isRelease) {
                urlPart = urlPart.replaceFirst("^http:", "https:");
            }
            requestUri.setUrl(urlPart);

        } else if (function.equals("FUNCTION_PURCHASE_HISTORY")) {
            IPurchaseHistory parameter = (IPurchaseHistory) param;
            String purchaseType = parameter.getPurchaseType();
            String startNum = parameter.getStartNum();
            String endNum = parameter.getEndNum();
            String productType = parameter.getProductType();
            String purchaseSortType = "";
            if (parameter.getPurchaseSortType() != null)
                purchaseSortType = parameter.getPurchaseSortType();

            url_part = makeBaseUrlAddedParentalCodeUserId();

            requestUri.setUrl(ServiceDomain + "order/purchaseHistory" + url_part + "purchaseType=" + purchaseType + "&productType=" + productType
                    + "&startNum=" + startNum + "&endNum=" + endNum + "&purchaseSortType=" + purchaseSortType);

        } else if (function.equals("FUNCTION_PLAYABLE_PURCHASE_HISTORY")) {
            IPurchaseHistory parameter = (IPurchaseHistory) param;
            String purchaseType = parameter.getPurchaseType();
            String startNum = parameter.getStartNum();
            String endNum = parameter.getEndNum();
            String productType = parameter.getProductType();
            String purchaseSortType = "";
            if (parameter.getPurchaseSortType() != null)
                purchaseSortType = parameter.getPurchaseSortType();

            url_part = makeBaseUrlAddedDeviceUniqueIdParentalCodeUserId();

            requestUri.setUrl(ServiceDomain + "order/playablePurchaseHistory" + url_part + "purchaseType=" + purchaseType + "&productType=" + productType
                    + "&startNum=" + startNum + "&endNum=" + endNum + "&purchaseSortType=" + purchaseSortType);

        } else if (function.equals("FUNCTION_REGISTER_CREDITCARD")) {
            ArrayList<String> parameters = postMethodCommonParameter(true);
            IRegisterCreditCard parameter = (IRegisterCreditCard) param;
            // The card fields go into the form list without encoding, and UrlEncodedFormEntity
            // encodes them when the body is sent. A null state, zipCode or cvvCode is sent as an
            // empty value.
            String creditCardType, creditCardNumber, nickName, cardOnName, expiryMonth, expiryYear, address, city, state, zipCode, cvvCode;

            creditCardType = parameter.getCreditCardType();
            creditCardNumber = parameter.getCreditCardNumber();
            nickName = parameter.getNickName();
            cardOnName = parameter.getCardOnName();
            expiryMonth = parameter.getExpiryMonth();
            expiryYear = parameter.getExpiryYear();
            address = parameter.getAddress();
            city = parameter.getCity();
            state = parameter.getState();
            zipCode = parameter.getZipCode();
            cvvCode = parameter.getCvvCode();

            parameters.add("creditCardType=" + creditCardType);
            parameters.add("creditCardNumber=" + creditCardNumber);
            parameters.add("nickName=" + nickName);
            parameters.add("cardOnName=" + cardOnName);
            parameters.add("expiryMonth=" + expiryMonth);
            parameters.add("expiryYear=" + expiryYear);
            parameters.add("address=" + address);
            parameters.add("city=" + city);
            parameters.add("state=" + ((state == null) ? "" : state));
            parameters.add("zipCode=" + ((zipCode == null) ? "" : zipCode));
            parameters.add("cvvCode=" + ((cvvCode == null) ? "" : cvvCode));

            requestUri.setParam(parameters);
            // form data
            String urlPart = ServiceDomain + "order/method/" + "registerCreditCard";
            if (YosemiteConfig.isRelease) {
                urlPart = urlPart.replaceFirst("^http:", "https:");
            }
            requestUri.setUrl(urlPart);

        } else if (function.equals("FUNCTION_REMOVE_CREDITCARD")) {
            ArrayList<String> parameters = postMethodCommonParameter(true);
            IRemoveCreditCard parameter = (IRemoveCreditCard) param;
            requestUri.setParam(parameters);
            String urlPart = ServiceDomain + "order/method/" + "removeCreditCard";
            if (YosemiteConfig.isRelease) {
                urlPart = urlPart.replaceFirst("^http:", "https:");
            }
            requestUri.setUrl(urlPart);
        } else if (function.equals("FUNCTION_STATE_LIST")) {
            IStateList parameter = (IStateList) param;
            url_part = makeBaseUrlUserIdEnd();

            requestUri.setUrl(ServiceDomain + "order/states" + url_part);

        } else if (function.equals("FUNCTION_EDIT_CREDITCARD")) {
            // no request url is built
        } else if (function.equals("FUNCTION_PURCHASE_NOW")) {
            // no request url is built
        } else if (function.equals("FUNCTION_GET_SENTENCE")) {

            // The URL comes from the parameter rather than ServiceDomain. countryCode is joined
            // with '?', so the given URL must not already contain a query.
            IEulaSentence parameter = (IEulaSentence) param;
            String urlPart = parameter.getEulaUrl();
            urlPart = urlPart + "?countryCode=" + mMobileCodeManager.getCountryCode();
            requestUri.setUrl(urlPart);
        } else if (function.equals("FUNCTION_AGREEMENT_CHECK")) {

            IAgreementCheck parameter = (IAgreementCheck) param;
            String agreementType = parameter.getAgreementType();
            // get DeviceUniqueKey
            url_part = makeBaseUrlUserIdDeviceUniqueKey();

            String urlPart = ServiceDomain + "common/agreementCheck" + url_part + "agreementType=" + agreementType;
            if (YosemiteConfig.isRelease) {
                urlPart = urlPart.replaceFirst("^http:", "https:");
            }
            requestUri.setUrl(urlPart);
        } else if (function.equals("FUNCTION_AGREEMENT_TERMS")) {
            IAgreementTerms parameter = (IAgreementTerms) param;
            String agreementType = parameter.getAgreementType();
            String lang = mMobileCodeManager.getLanguage();
            url_part = makeBaseUrlUserIdDeviceUniqueKey();
            String urlPart = ServiceDomain + "common/agreementTerms" + url_part + "agreementType=" + agreementType + "&lang=" + lang;
            if (YosemiteConfig.isRelease) {
                urlPart = urlPart.replaceFirst("^http:", "https:");
            }
            requestUri.setUrl(urlPart);
        } else if (function.equals("FUNCTION_AGREEMENT_CONFIRM")) {
            ArrayList<String> parameters = postMethodCommonParameter(true);
            IAgreementConfirm parameter = (IAgreementConfirm) param;
            String agreementType = parameter.getAgreementType();
            String countryCode = mMobileCodeManager.getCountryCode();
            String version = parameter.getVersion();
            String agreeYn = parameter.getAgreeYn();
            // The timestamp is taken while the request is built, not when it is sent.
            Calendar curDate = CommonCalendar.getStandardTimeCalendar();
            String timestamp = CommonCalendar.makeStandardTimeString(curDate);
            String deviceUniqueKey = mMobileCodeManager.getDeviceID();

            parameters.add("countryCode=" + countryCode);
            parameters.add("timestamp=" + timestamp);
            parameters.add("version=" + version);
            parameters.add("agreeYn=" + agreeYn);
            parameters.add("agreementType=" + agreementType);
            parameters.add("deviceUniqueKey=" + deviceUniqueKey);
            parameters.add("encryptionFlag=Y");

            requestUri.setParam(parameters);

            String urlPart = ServiceDomain + "common/agreementConfirm";
            if (YosemiteConfig.isRelease) {
                urlPart = urlPart.replaceFirst("^http:", "https:");
            }
            requestUri.setUrl(urlPart);

        } else if (function.equals("FUNCTION_AGREEMENT_REVOCATION")) {
            // Passing false leaves userId out of the form even when the user is logged in.
            ArrayList<String> parameters = postMethodCommonParameter(false);
            IAgreementRevocation parameter = (IAgreementRevocation) param;
            String countryCode = mMobileCodeManager.getCountryCode();
            Calendar nowCal = CommonCalendar.getStandardTimeCalendar();
            String timestamp = CommonCalendar.makeStandardTimeString(nowCal);
            String deviceUniqueKey = mMobileCodeManager.getDeviceID();

            parameters.add("countryCode=" + countryCode);
            parameters.add("timestamp=" + timestamp);
            parameters.add("deviceUniqueKey=" + deviceUniqueKey);
            parameters.add("encryptionFlag=Y");

            requestUri.setParam(parameters);
            String urlPart = ServiceDomain + "common/agreementRevocation";
            if (YosemiteConfig.isRelease) {
                urlPart = urlPart.replaceFirst("^http:", "https:");
            }
            requestUri.setUrl(urlPart);

        } else if (function.equals("FUNCTION_GET_PRODUCTID")) {
            IGetProductId parameter = (IGetProductId) param;
            String mediaHubProducId = parameter.getMHProductId();
            String caPartyId = parameter.getCAPartyId();
            // makeBaseUrlUserId ends with '&', so caPartyId is appended directly after it.
            url_part = makeBaseUrlUserId();
            requestUri.setUrl(ServiceDomain + "product/ca/" + mediaHubProducId + url_part + "caPartyId=" + caPartyId);
        } else if (function.equals("FUNCTION_GET_IR_DUMP_COUNT")) {
            IGetIRDumpCount parameter = (IGetIRDumpCount) param;
            url_part = makeBaseUrlUserIdDeviceUniqueKeyEnd();
            requestUri.setUrl(ServiceDomain + "common/irDumpCount" + url_part);
        } else if (function.equals("FUNCTION_ADD_IR_DUMP_COUNT")) {
            IAddIRDumpCount parameter = (IAddIRDumpCount) param;
            url_part = makeBaseUrlUserIdDeviceUniqueKeyEnd();
            requestUri.setUrl(ServiceDomain + "common/addIrDumpCount" + url_part);
        } else if (function.equals("FUNCTION_YOUTUBE_REQUEST")) {
            IYoutube parameter = (IYoutube) param;

            String keyword = parameter.getKeyWord();
            try {
                keyword = URLEncoder.encode(keyword, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String startNum = parameter.getStartNum();
            String endNum = parameter.getEndNum();

            // Goes to an external feed rather than ServiceDomain. endNum is passed as the result
            // count and startNum as the start index, and only the keyword is encoded.
            requestUri.setUrl("http://gdata.youtube.com/feeds/mobile/videos?max-results=" + endNum + "&start-index=" + startNum + "&q=" + keyword + "&format=1");

        } else if (function.equals("FUNCTION_AOL_REQUEST")) {
            IYoutube parameter = (IYoutube) param;

            String keyword = parameter.getKeyWord();
            try {
                keyword = URLEncoder.encode(keyword, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            int page = 0;
            String startNum = parameter.getStartNum();
            // The page size is fixed at 20 and the page is startNum / 20 + 1, so start 0 gives
            // page 1, 20 gives page 2 and 45 gives page 3. startNum must parse as an int, or
            // NumberFormatException is thrown.
            int nStartNum = Integer.parseInt(startNum);
            int nEndNum = 20;
            page = nStartNum / nEndNum + 1;

            String pagecount = "&page=" + String.valueOf(page);
            requestUri.setUrl("http://api.5min.com/search/" + keyword + "/videos.json?" + "num_of_videos=" + nEndNum + pagecount);
        } else if (function.equals("FUNCTION_TV_GUIDE_RECOMMENDED_NOW") || function.equals("FUNCTION_TV_GUIDE_RECOMMENDED_COMINGUP")) {

            ITvGuideRecommended parameter = (ITvGuideRecommended) param;

            String subcategory = parameter.getSubcategory();
            String startNum = parameter.getStartNum();
            String endNum = parameter.getEndNum();
            url_part = makeBaseUrlAddedParentalCodeUserId();
            String part1 = commonEpgParameter();

            String momentType = parameter.getMomentType();
            String standardTime = parameter.getStandardTime();

            // The URL is set only for these two subcategories. Any other subcategory leaves it
            // null.
            if (subcategory.equals("recommendedProgramList_now") || subcategory.equals("recommendedProgramList_commingup")) {
                requestUri.setUrl(ServiceDomain + "epg/recommended" + url_part + part1 + "momentType=" + momentType + "&startNum=" + startNum + "&endNum="
                        + endNum + "&standardTime=" + standardTime);
            }

        } else if (function.equals("FUNCTION_TV_GUIDE_GENRE")) {

            ITvGuideGenre parameter = (ITvGuideGenre) param;

            String subcategory = parameter.getSubcategory();
            String genreId = parameter.getGenreId();
            String startNum = parameter.getStartNum();
            String endNum = parameter.getEndNum();
            String standardTime = parameter.getStandardTime();
            String filter = parameter.getFilter();
            String lang = parameter.getLang();
            String deviceUniqueKey = parameter.getDeviceUniqueKey();
            String countryCode = parameter.getCountryCode();

            // Each optional value is wrapped in its "key=" form only when it is non-null and
            // becomes "" otherwise, so a missing value drops out of the URL.
            if (startNum != null) {
                startNum = "&startNum=" + startNum;
            } else {
                startNum = "";
            }

            if (endNum != null) {
                endNum = "&endNum=" + endNum;
            } else {
                endNum = "";
            }

            if (standardTime != null) {
                standardTime = "standardTime=" + standardTime;
            } else {
                standardTime = "";
            }

            if (filter != null) {
                filter = "&filter=" + filter;
            } else {
                filter = "";
            }

            if (lang != null) {
                lang = "lang=" + lang;
            } else {
                lang = "";
            }

            if (deviceUniqueKey != null) {
                deviceUniqueKey = "&deviceUniqueKey=" + deviceUniqueKey;
            } else {
                deviceUniqueKey = "";
            }

            if (countryCode != null) {
                countryCode = "&countryCode=" + countryCode;
            } else {
                countryCode = "";
            }

            String tvGuidePart = "genre/" + genreId + "/programs";
            // Pieces are joined in a fixed order: the genre path, the user prefix, lang and '&',
            // the headend parameters, deviceUniqueKey, encryptionFlag, and then the time, filter,
            // paging and country parts.
            url_part = makeBaseUrlAddedParentalCodeUserId() + lang + "&";
            String epgPart = commonEpgParameter() + deviceUniqueKey + "&encryptionFlag=Y";
            String paramPart = standardTime + filter + startNum + endNum + countryCode;

            if (subcategory.equals("genreProgramList")) {
                requestUri.setUrl(ServiceDomain + tvGuidePart + url_part + epgPart + paramPart);
            }
        } else if (function.equals("FUNCTION_TV_GUIDE_TIMELINE")) {

            ITvGuideTimeline parameter = (ITvGuideTimeline) param;

            String subcategory = parameter.getSubcategory();
            url_part = makeBaseUrlAddedParentalCodeUserId();
            String standardTime = parameter.getStandardTime();
            String period = parameter.getPeriod();
            String paramPart = commonEpgParameter();

            // The URL is set only for the subcategory "recommendedProgramList". The headend
            // parameters come right after the user prefix.
            if (subcategory.equals("recommendedProgramList"))
                requestUri.setUrl(ServiceDomain + "epg/timeline" + url_part + paramPart + "standardTime=" + standardTime + "&period=" + period);

        } else if (function.equals("FUNCTION_REMOTE_SETUP_BUGREPORT")) {
            ArrayList<String> parameters = postMethodCommonParameter(true);
            IBugReport parameter = (IBugReport) param;

            // Besides the common fields, userId is added from the parameter rather than from the
            // login, along with the report fields and the device unique key.
            parameters.add("accessKey=" + YosemiteKeyMgr.getSecureKey());
            parameters.add("deviceId=" + mMobileCodeManager.getModelName());
            if (parameter.getUserId() != null) {
                parameters.add("userId=" + parameter.getUserId());
            }
            parameters.add("countryCode=" + mMobileCodeManager.getCountryCode());
            parameters.add("subject=" + parameter.getSubject());
            parameters.add("model=" + parameter.getModelNumber());
            parameters.add("description=" + parameter.getDescription());
            parameters.add("email=" + parameter.getEmail());
            parameters.add("deviceUniqueKey=" + mMobileCodeManager.getDeviceID());
            parameters.add("encryptionFlag=Y");
            parameters.add("brandname=" + parameter.getBrandName());
            parameters.add("targetDeviceType=" + parameter.getTargetDeviceType());

            requestUri.setParam(parameters);

            String urlPart = ServiceDomain + "member/addIRPost";
            if (YosemiteConfig.isRelease) {
                urlPart = urlPart.replaceFirst("^http:", "https:");
            }
            requestUri.setUrl(urlPart);

        }

        // epg country code handling
        String epgCountryCode = YosemiteConfig.mCountryCodeEpg;
        // When an EPG country code is configured, and the function is in mEpgFunctionList or the
        // subcategory is in mEpgSubFunctionList, the two characters after every "countryCode=" in
        // the URL are replaced, for example "countryCode=US" becomes "countryCode=CA". POST form
        // fields are not touched. param must implement ICommonParameter.
        if (epgCountryCode != null) {
            String subcategoryName = ((ICommonParameter) param).getSubcategory();
            if (mEpgFunctionList.contains(function) || mEpgSubFunctionList.contains(subcategoryName)) {
                String url = requestUri.getUrl();
                url = url.replaceAll("countryCode=..", "countryCode=" + YosemiteConfig.mCountryCodeEpg);
                requestUri.setUrl(url);
            }
        }
        return requestUri;
    }

    /**
     * Returns null before any instance has been created, or once the referenced context has been
     * collected. Otherwise it returns that context's main Looper.
     */
    public static Looper getMainLooper() {
        if (mContextRef == null) {
            SLog.d("lifecycle", "DataLoadingManager#getMainLooper noticed mContextRef is null !!");
            return null;
        }
        Context ctx = mContextRef.get();

        if (ctx == null) {
            SLog.d("lifecycle", "DataLoadingManager#getMainLooper noticed ctx is null !!");
            return null;
        }
        Looper ver = ctx.getMainLooper();
        SLog.d("lifecycle", "DataLoadingManager#getMainLooper return " + ver);
        return ver;
    }

    /**
     * Wraps the Handler in a Messenger and registers it under messengerId. Registration only takes
     * effect when eid is the subscribe event id and bundle is non-null. A RemoteException is
     * swallowed and reported as false.
     */
    public boolean subscribeControlHandleEvent(final String eid, final Bundle bundle, final DataLoadingEventHandler handler, final String messengerId) {
        boolean res = false;
        ParcMessage cvm = new ParcMessage(2, eid, bundle);
        Messenger m = new Messenger(handler);
        cvm.setMessenger(m);
        cvm.setMessengerId(messengerId);
        try {
            res = subscribeEvent(cvm);
        } catch (RemoteException e) {
        }
        return res;
    }

    private boolean subscribeEvent(ParcMessage message) throws RemoteException {
        return requestEventSubscription(message);
    }

    /**
     * Removes the Messenger stored under messengerId. Later notices for that id are dropped
     * because the lookup finds nothing.
     */
    public boolean unsubscribeControlHandleEvent(final String eid, final Bundle bundle, final String messengerId) {
        boolean res = false;
        ParcMessage cvm = new ParcMessage(2, eid, bundle);
        cvm.setMessengerId(messengerId);
        try {
            res = unsubscribeEvent(cvm);
        } catch (RemoteException e) {
        }
        return res;
    }

    private boolean unsubscribeEvent(ParcMessage message) throws RemoteException {
        return requestEventUnsubscription(message);
    }

    public boolean requestEventSubscription(final ParcMessage message) {
        if (message == null)
            return false;

        String eid = message.getEventID();
        Bundle bd = message.getBundle();
        Messenger m = message.getMessenger();
        String messengerId = message.getMessengerId();

        // The first Messenger registered for an id stays in place. A later subscription with the
        // same id is only logged, so a new Handler does not replace the old one. A different event
        // id still returns true without registering.
        if ("com.sec.msc.android.common.uitlsEVENT_HANDLER_SUBSCRIBE".equals(eid)) {
            if (bd == null)
                return false;

            if (!mHandleSubscriber.containsKey(messengerId)) {
                mHandleSubscriber.putIfAbsent(messengerId, m);
                SLog.d(LOG_TAG, "requestEventSubscription:: mHandleSubscriber now has " + messengerId);
            } else {
                SLog.d(LOG_TAG, "requestEventSubscription:: mHandleSubscriber already has " + messengerId);
            }
        }

        return true;
    }

    public boolean requestEventUnsubscription(final ParcMessage message) {
        if (message == null)
            return false;

        String eid = message.getEventID();
        String messengerId = message.getMessengerId();

        // Only the unsubscribe event id removes an entry. An unknown id or another event id leaves
        // the map unchanged and still returns true.
        if ("com.sec.msc.android.common.uitlsEVENT_HANDLER_UNSUBSCRIBE".equals(eid)) {
            if (mHandleSubscriber.containsKey(messengerId)) {
                mHandleSubscriber.remove(messengerId);
            }
        }

        return true;
    }

    /**
     * Splits the list in two. Every image already in the WebImage cache is sent at once as its own
     * message, and the rest go to CacheHelper as one batch with the notification Handler. When
     * nothing needs downloading, the finish marker is sent directly. A null list sends nothing at
     * all.
     */
    public void retriveImage(ArrayList<CommonStructure.IWebImage> uriArray, String messenger_id, String requestId) {
        if (uriArray != null) {
            ArrayList<CommonStructure.IWebImage> imgArray = new ArrayList<CommonStructure.IWebImage>();

            int uriCnt = 0;

            for (uriCnt = 0; uriCnt < uriArray.size(); uriCnt++) {
                if (WebImage.getInstance().checkCachedwebImage(uriArray.get(uriCnt).getImageUri())) {
                    String url = uriArray.get(uriCnt).getImageUri();
                    Drawable img = WebImage.getInstance().getCachedwebImage(url);
                    noticeImageReceived(url, img, messenger_id, requestId);
                } else {
                    CommonStructure.CachedBase thumbnail = new CommonStructure.CachedBase();
                    thumbnail.m_Url = uriArray.get(uriCnt).getImageUri();
                    imgArray.add(thumbnail);
                }
            }
            if (!imgArray.isEmpty()) {
                mHelper.requestImage(messenger_id, requestId, imgArray, mHandlerRequestImageNotification);
            } else {
                String url = requestId + "_" + FINISH_DOWNLOAD_REQUEST;
                noticeImageReceived(url, null, messenger_id, requestId);
                SLog.d("DLM_IMAGE", "FINISH Witiout ImageCaching : " + messenger_id);
            }
        }
    }

    public void cancelRetriveImage(String messenger_id) {
        return;
    }

    /**
     * Handler() binds to the Looper of the thread that runs the constructor, which is whichever
     * thread first called getInstance. That thread must have a Looper, or the constructor throws.
     */
    public Handler mHandlerRequestImageNotification = new Handler() {
        public void handleMessage(Message msg) {
            msg.getData().getBoolean("req_finished", false);
            // Get image url
            String imageUri = msg.getData().getString("req_image_uri");

            // get handle id
            String messenger_id = msg.getData().getString("message_id");
            String requestId = msg.getData().getString("request_id");
            Drawable img = null;
            // A URI that contains the finish text gets a null drawable. Any other URI is looked up
            // in the WebImage cache, and the result is forwarded with the messenger id and request
            // id from the message.
            if (!imageUri.contains(FINISH_DOWNLOAD_REQUEST)) {
                img = WebImage.getInstance().getCachedwebImage(imageUri);
            }
            noticeImageReceived(imageUri, img, messenger_id, requestId);
        }
    };

    /**
     * Packs the URL and request id into a bundle, attaches the drawable as the message object and
     * uses message type 3 with the image event id. The message is sent only when the id is
     * non-null and subscribed.
     */
    void noticeImageReceived(String url, final Drawable img, String messengder_id, String requestId) {
        Bundle res = new Bundle();

        res.putString("BUNDLE_STRING_IMAGE_URL", url);
        res.putString("request_id", requestId);

        ParcMessage message = new ParcMessage();
        message.setMsgType(3);
        message.setEventID("MSG_EVENT_ID_RESULT_IMAGE_DATA");
        message.setBundle(res);
        message.setObject(img);
        message.setMessengerId(messengder_id);

        Message msg = Message.obtain();
        Message msg1 = Message.obtain();
        // Subscribers read the ParcMessage from the data bundle under the key "EVENT_NOTI".
        msg1.getData().putParcelable("EVENT_NOTI", message);
        try {
            if (messengder_id != null && mHandleSubscriber.get(messengder_id) != null)
                mHandleSubscriber.get(messengder_id).send(msg1);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Success notice. responseInfo is attached as the message object, and the three guards below
     * drop the message when there is no id, no map or no subscriber.
     */
    void noticeMetaDataReceived(String messenger_id, String requestId, IResponseInfo responseInfo) {
        SLog.d(LOG_TAG, "noticeMetaDataReceived got id:" + messenger_id + ", requestId:" + requestId);

        ParcMessage message = new ParcMessage();
        message.setMsgType(3);
        message.setEventID("MSG_EVENT_ID_RESULT_META_DATA");
        message.setObject(responseInfo);
        message.setMessengerId(messenger_id);
        message.getBundle().putString("request_id", requestId);

        Message msg = Message.obtain();
        Message msg1 = Message.obtain();
        msg1.getData().putParcelable("EVENT_NOTI", message);

        try {

            if (messenger_id == null) {
                SLog.d(LOG_TAG, "noticeMetaDataReceived got id == null !!");
                return;
            }
            if (mHandleSubscriber == null) {
                SLog.d(LOG_TAG, "noticeMetaDataReceived got mHandleSubscriber == null !!");
                return;
            }

            if (mHandleSubscriber.get(messenger_id) == null) {
                SLog.d(LOG_TAG, "noticeMetaDataReceived got mHandleSubscriber.get(" + messenger_id + ") == null !!");
                return;
            }

            mHandleSubscriber.get(messenger_id).send(msg1);

        } catch (RemoteException e) {
            SLog.et(LOG_TAG, e);
        }
    }

    /**
     * Failure notice sent from the finally block of requestEngine. It matches the success notice,
     * but the bundle also carries the function and subcategory, since the result object is usually
     * null here.
     */
    void noticeMetaDataReceived(String messenger_id, String requestId, IResponseInfo responseInfo, String function, String subFunction) {
        SLog.d(LOG_TAG, "noticeMetaDataReceived got id:" + messenger_id + ", requestId:" + requestId);

        ParcMessage message = new ParcMessage();
        message.setMsgType(3);
        message.setEventID("MSG_EVENT_ID_RESULT_META_DATA");
        message.setObject(responseInfo);
        message.setMessengerId(messenger_id);
        message.getBundle().putString("request_id", requestId);
        message.getBundle().putString("function", function);
        message.getBundle().putString("subfunction", subFunction);

        Message msg = Message.obtain();
        Message msg1 = Message.obtain();
        msg1.getData().putParcelable("EVENT_NOTI", message);

        try {

            if (messenger_id == null) {
                SLog.d(LOG_TAG, "noticeMetaDataReceived got id == null !!");
                return;
            }
            if (mHandleSubscriber == null) {
                SLog.d(LOG_TAG, "noticeMetaDataReceived got mHandleSubscriber == null !!");
                return;
            }

            if (mHandleSubscriber.get(messenger_id) == null) {
                SLog.d(LOG_TAG, "noticeMetaDataReceived got mHandleSubscriber.get(" + messenger_id + ") == null !!");
                return;
            }

            mHandleSubscriber.get(messenger_id).send(msg1);

        } catch (RemoteException e) {
            SLog.et(LOG_TAG, e);
        }
    }

    /**
     * Holds one built request. The setters and getters are private, but the enclosing class can
     * still use them, so only this file can fill or read it. A null param list means no form body
     * is sent.
     */
    public static class UrlC {
        private String url;
        private ArrayList<String> param = null;

        private void setUrl(final String val) {
            url = val;
        }

        private void setParam(final ArrayList<String> val) {
            param = val;
        }

        private String getUrl() {
            return url;
        }

        private ArrayList<String> getParam() {
            return param;
        }
    }

    /**
     * Handles only FUNCTION_ADDTVJUMPCOUNT, FUNCTION_EPGSCHEDULE and "addFavorite", and returns
     * null for anything else, including a null or empty name or a null param. With a non-empty
     * channel key it asks the room setup manager for the default number and falls back to the
     * parameter's number. For example, a manager result of null with parameter number "7" gives
     * "7".
     */
    private String getOriginalChannelNumber(String function, Object param) {
        String originalCh = null;
        String key = null;
        String chStr = null;

        IRoomSetupManager rm = ManagerFactory.createRoomSetupManager();

        if (function != null && function.length() > 0 && param != null) {
            if (function.equals("FUNCTION_ADDTVJUMPCOUNT")) {
                IAddTVJumpCount parameter = (IAddTVJumpCount) param;
                key = parameter.getChannelKey();
                chStr = parameter.getChannelNumber();
            } else if (function.equals("FUNCTION_EPGSCHEDULE")) {
                IEpgSchedule parameter = (IEpgSchedule) param;
                key = parameter.getChannelKey();
                chStr = parameter.getChannelNumber();
            } else if (function.equals("addFavorite")) {
                IFavoriteUpdate parameter = (IFavoriteUpdate) param;
                key = parameter.getChannelKey();
                chStr = parameter.getChannelNumber();
            } else {
                return originalCh;
            }

            SLog.d("Room-Detail", "RequestKey = " + function);

            if (key != null && key.length() > 0) {
                originalCh = rm.getDefaultChannelNumber(key, false);
                if (originalCh == null)
                    originalCh = chStr;
                SLog.d("Room-Detail", "getOriginalChannelNumber = " + originalCh);
            } else {
                SLog.d("Room-Detail", "ChannelKey is null, ChannelNumber = " + chStr);
                originalCh = chStr;
            }
        }
        return originalCh;
    }

}
