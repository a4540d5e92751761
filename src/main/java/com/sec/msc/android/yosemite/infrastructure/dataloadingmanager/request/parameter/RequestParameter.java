/*
 * Gathers the values for one outgoing request in a single object and hands out typed views over
 * them. Each create method builds a fresh non-static inner view, stores it in the matching public
 * field and returns it. Every view reads and writes the outer fields directly, so the private
 * strings act as one shared pool, and a value set through one view can be read through any other
 * view of the same instance. Creating a view clears nothing, with one exception: the
 * favourite-update view's constructor replaces the removal list. Some fields are public and can
 * also be assigned without going through any view.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

import java.util.ArrayList;

/**
 * Holds the request parameters; each inner class exposes the subset of
 * parameters used by one API request.
 */
public class RequestParameter {

    /**
     * Every parameter in this block starts null and stays null until some view's setter writes it.
     * The views keep no copy of their own, so a value set for one request type is still present
     * when another view of the same instance is used. For example, after
     * createSearchProducts().setStartNum("1"), a call to createCastDetail().getStartNum() also
     * returns "1".
     */
    private String mSetNum = null;
    private String mSubcategory = null;
    private String mPromotionId = null;
    private String mDeviceId = null;
    /**
     * The paging bounds are kept as strings, not numbers. Nothing in this class parses them or
     * checks that the start comes before the end, so any such rule is up to the caller. Most list
     * views write these two fields, and the bug-report view reads them as well.
     */
    private String mStartNum = null;
    private String mEndNum = null;
    private String mGenreId = null;
    private String mSortType = null;
    /**
     * mSeasonNumber is reached only through DetailView. mSeasonProductId is written by both
     * DetailView and FavoriteUpdate, so a season id set for a detail request is what
     * FavoriteUpdate.getSeasonProductId() returns unless it is set again.
     */
    private String mSeasonNumber = null;
    private String mSeasonProductId = null;
    /**
     * One product id is shared by the setProductId methods of AddPreference, AddCPJumpCount,
     * CPSelection, RottenTomatoes and DetailView, and also by FavoriteUpdate.setAddProductId. The
     * last writer wins for all of these views.
     */
    private String mProductId = null;
    /**
     * The click log is written by ProgramDetail and by DetailView and stored in this single field.
     */
    private String mClickLog = null;
    private String mCAProductId = null;
    private String mCastId = null;
    /**
     * Holds the preference type for AddPreference only, separate from mProductType, which many
     * views share.
     */
    private String mPreferenceType = null;
    private String mProductType = null;
    /**
     * The purchase sort order is kept apart from mSortType. PurchaseHistory and DetailView use
     * this field, while FavoriteMenu and TVShowsMovies use mSortType, so setting one sort value
     * never changes the other.
     */
    private String mPurchaseSortType = null;
    /**
     * mSearchType is shared by SearchProducts and AutoComplete. mKeyWord is also written by
     * Youtube and BugReport, so a search keyword stays visible to the other three views until one
     * of them overwrites it.
     */
    private String mSearchType = null;
    private String mKeyWord = null;
    /**
     * The input method is written by both AdvancedSearch and SearchProducts.
     */
    private String mInputMethod = null;
    private String mProductTitle = null;
    private String mCastName = null;
    /**
     * The release date bounds are free-form strings that only AdvancedSearch reads or writes. No
     * date format or order is checked here.
     */
    private String mReleaseToDate = null;
    private String mReleaseFromDate = null;
    private String mCpId = null;
    private String mRunTimeCode = null;
    private String mVideoQuality = null;
    /**
     * The channel fields below, up to the program id, are shared among EpgSchedule, EpgChannels,
     * ProgramDetail, AddTVJumpCount, FavoriteUpdate and the TV-guide views. Each view touches only
     * its own subset, but they all write the same storage.
     */
    private String mChannelId = null;
    private String mChannelNumber = null;
    private String mHeadendId = null;
    private String mSourceId = null;
    private String mChannelDeviceType = null;
    private String mProgramId = null;
    /**
     * mZipCode is written by both HeadendList and RegisterCreditCard. mStateName, used by
     * HeadendList and DistrictList, is a different field from mState, which only
     * RegisterCreditCard uses.
     */
    private String mZipCode = null;
    private String mStateName = null;
    /**
     * The standard time is shared by the three TV-guide views, EpgSchedule, EpgView and
     * ProgramDetail.
     */
    private String mStandardTime = null;
    private String mJumpChannel = null;
    private String mEpgSortType = null;
    /**
     * The filter is written by both EpgView and TvGuideGenre.
     */
    private String mFilter = null;
    private String mParentalCode = null;
    /**
     * The cast range is kept separate from mStartNum and mEndNum, so one detail request can page
     * its cast list independently of its main list. These two fields are reached only through
     * DetailView.
     */
    private String mCastStartNum = null;
    private String mCastEndNum = null;
    /**
     * The public fields in this group can be assigned directly, bypassing any view. The BugReport
     * setters write the same fields, so a direct assignment and a setter call overwrite each
     * other.
     */
    public String mBrandName;
    /**
     * This is the only parameter with a non-null starting value. It keeps that value until
     * GetProductId.setCAPartyId replaces it. Passing null there makes getCAPartyId() return null,
     * and the starting value is not restored.
     */
    public String mCAPartyId = "CA017";
    /**
     * These fields have no initializer but, as instance fields, still start null. mUserId is
     * shared by AddTVJumpCount and BugReport, mCity by RegisterCreditCard and HeadendList, and
     * mCountryCode by TvGuideGenre and AddTVJumpCount.
     */
    private String mUserId;
    private String mCity;
    private String mState;
    private String mCountryCode;

    /**
     * mDeviceUniqueKey is written by TvGuideGenre and AddTVJumpCount. mLang is written by
     * TvGuideGenre and AgreementTerms.
     */
    private String mDeviceUniqueKey;
    private String mLang;
    /**
     * Public and explicitly initialized to null. Among the views, only TvGuideTimeline reads or
     * writes it.
     */
    public String mPeriod = null;
    /**
     * The genre name and image URL are reached only through TvGuideGenre.
     */
    private String mGenreImageUrl;
    private String mGenreName;
    /**
     * This list is null until a FavoriteUpdate is constructed, and each construction replaces it
     * with a new empty list. setRemoveList stores the caller's list reference itself, so later
     * changes the caller makes to that list show through getRemoveList().
     */
    private ArrayList<String> mRemoveList;
    /**
     * Public fields that BugReport also reads and writes.
     */
    public String mTargetDeviceType;
    public String mModel;
    /**
     * mVersion is used by AgreementConfirm only. mAgreementType is shared by AgreementConfirm,
     * AgreementTerms and AgreementCheck, so the type set for one agreement request carries over to
     * the others.
     */
    private String mVersion;
    private String mAgreementType;
    private String mAgreeYn;
    /**
     * Written by AgreementConfirm.setAgreeYn and returned by getAgreeYn. Nothing here restricts
     * the value to the two letters noted.
     */
    private String mYn; // Y or N
    /**
     * Written and read only through GetProductId's MH product id accessors.
     */
    private String mMHProducId;
    /**
     * The moment type is shared by the three TV-guide views.
     */
    private String mMomentType;
    private String mEulaType;
    /**
     * The card fields are plain strings that only RegisterCreditCard sets and reads. Creating
     * another view, such as RemoveCreditCard, leaves them unchanged.
     */
    private String mCreditCardType;
    private String mCreditCardNumber;
    private String mNickName;
    private String mCardOnName;
    private String mExpiryMonth;
    private String mExpiryYear;
    private String mAddress;
    private String mCvvCode;
    /**
     * The purchase type is reached only through PurchaseHistory.
     */
    private String mPurchaseType;
    /**
     * Public fields that the BugReport setters also write.
     */
    public String mEmail;
    public String mSubject;
    public String mDescription;
    private String mEulaUrl;
    /**
     * Unlike mRemoveList, the FavoriteUpdate constructor does not reset this list, so it keeps its
     * last value across new favourite-update views. It is stored by reference, as given.
     */
    private ArrayList<String> mChannelNumberList;
    private String mStartTime;
    /**
     * The channel key is shared by FavoriteUpdate, EpgSchedule, ProgramDetail and AddTVJumpCount.
     */
    private String mChannelKey;

    /**
     * Each create method follows the same pattern: it allocates a new view bound to this instance,
     * overwrites the matching public field, and returns that same object. Callers may keep the
     * returned view or read the field later. Calling it twice leaves the field pointing at the
     * second view, but the first view still works, because views hold no values of their own.
     */
    public Home createHome() {
        mHome = new Home();
        return mHome;
    }

    /**
     * Returns a DetailView over the shared pool. Values already written through other views, such
     * as mProductId or the paging bounds, are immediately visible through its getters.
     */
    public DetailView createDetail() {
        mDetailView = new DetailView();
        return mDetailView;
    }

    public ProgramDetail createProgramDetail() {
        mProgramDetail = new ProgramDetail();
        return mProgramDetail;
    }

    public Promotions createPromotions() {
        mPromotions = new Promotions();
        return mPromotions;
    }

    public SeasonalFavorite createSeasonalFavorite() {
        mSeasonalFavorite = new SeasonalFavorite();
        return mSeasonalFavorite;
    }

    public TVShowsMovies createTVShowsMovies() {
        mTVShowsMovies = new TVShowsMovies();
        return mTVShowsMovies;
    }

    public CastDetail createCastDetail() {
        mCastDetail = new CastDetail();
        return mCastDetail;
    }

    public RottenTomatoes createRottenTomatoes() {
        mRottenTomatoes = new RottenTomatoes();
        return mRottenTomatoes;
    }

    public CPSelection createCPSelection() {
        mCPSelection = new CPSelection();
        return mCPSelection;
    }

    /**
     * The two jump-count factories return views over different but overlapping fields. Only the TV
     * view touches the channel and user fields, while both share nothing beyond what their getters
     * read.
     */
    public AddCPJumpCount createAddCPJumpCount() {
        mAddCPJumpCount = new AddCPJumpCount();
        return mAddCPJumpCount;
    }

    public AddTVJumpCount createAddTVJumpCount() {
        mAddTVJumpCount = new AddTVJumpCount();
        return mAddTVJumpCount;
    }

    public AddPreference createAddPreference() {
        mAddPreference = new AddPreference();
        return mAddPreference;
    }

    public SearchProducts createSearchProducts() {
        mSearchProducts = new SearchProducts();
        return mSearchProducts;
    }

    public AdvancedSearch createAdvancedSearch() {
        mAdvancedSearch = new AdvancedSearch();
        return mAdvancedSearch;
    }

    public Eula createEula() {
        mEula = new Eula();
        return mEula;
    }

    public AutoComplete createAutoComplete() {
        mAutoComplete = new AutoComplete();
        return mAutoComplete;
    }

    public EpgView createEpgView() {
        mEpgView = new EpgView();
        return mEpgView;
    }

    public EpgSchedule createEpgSchedule() {
        mEpgSchedule = new EpgSchedule();
        return mEpgSchedule;
    }

    public EpgChannels createEpgChannels() {
        mEpgChannels = new EpgChannels();
        return mEpgChannels;
    }

    /**
     * The returned view reads and writes several public fields, so a caller may fill the report
     * either through this view or by assigning those fields directly.
     */
    public BugReport createBugReport() {
        mBugReport = new BugReport();
        return mBugReport;
    }

    public HeadendList createHeadendList() {
        mHeadendList = new HeadendList();
        return mHeadendList;
    }

    public DistrictList createDistrictList() {
        mDistrictList = new DistrictList();
        return mDistrictList;
    }

    public FavoriteMenu createFavoriteMenu() {
        mFavoriteMenu = new FavoriteMenu();
        return mFavoriteMenu;
    }

    /**
     * Beyond setting the field, this factory has a side effect the others lack: the FavoriteUpdate
     * constructor resets mRemoveList to a new empty list, which drops any removal list set
     * earlier. For example, setRemoveList(list) followed by a second createFavoriteUpdate() makes
     * getRemoveList() return an empty list rather than list.
     */
    public FavoriteUpdate createFavoriteUpdate() {
        mFavoriteUpdate = new FavoriteUpdate();
        return mFavoriteUpdate;
    }

    public PaymentMethod createPaymentMethod() {
        mPaymentMethod = new PaymentMethod();
        return mPaymentMethod;
    }

    /**
     * The card details written through the returned view stay in this instance's private fields
     * until they are overwritten. Later views do not clear them.
     */
    public RegisterCreditCard createRegisterCreditCard() {
        mRegisterCreditCard = new RegisterCreditCard();
        return mRegisterCreditCard;
    }

    public RemoveCreditCard createRemoveCreditCard() {
        mRemoveCreditCard = new RemoveCreditCard();
        return mRemoveCreditCard;
    }

    public PurchaseHistory createPurchaseHistory() {
        mPurchaseHistory = new PurchaseHistory();
        return mPurchaseHistory;
    }

    public StoreData createStoreData() {
        mStoreData = new StoreData();
        return mStoreData;
    }

    public StateList createStateList() {
        mStateList = new StateList();
        return mStateList;
    }

    /**
     * Stores the new view in mEulaSentence. The method name is spelled differently from the type
     * it returns, so call sites must use this exact name.
     */
    public EulaSentence createEulaSentece() {
        mEulaSentence = new EulaSentence();
        return mEulaSentence;
    }

    public AgreementCheck createAgreementCheck() {
        mAgreementCheck = new AgreementCheck();
        return mAgreementCheck;
    }

    public AgreementTerms createAgreementTerms() {
        mAgreementTerms = new AgreementTerms();
        return mAgreementTerms;
    }

    public AgreementConfirm createAgreementConfirm() {
        mAgreementConfirm = new AgreementConfirm();
        return mAgreementConfirm;
    }

    public AgreementRevocation createAgreementRevocation() {
        mAgreementRevocation = new AgreementRevocation();
        return mAgreementRevocation;
    }

    /**
     * The returned view is the only one that can change mCAPartyId away from its starting value.
     */
    public GetProductId createGetProductId() {
        mGetProductId = new GetProductId();
        return mGetProductId;
    }

    public GetIRDumpCount createGetIRDumpCount() {
        mGetIRDumpCount = new GetIRDumpCount();
        return mGetIRDumpCount;
    }

    public AddIRDumpCount createAddIRDumpCount() {
        mAddIRDumpCount = new AddIRDumpCount();
        return mAddIRDumpCount;
    }

    public Youtube createYoutube() {
        mYoutube = new Youtube();
        return mYoutube;
    }

    /**
     * The three TV-guide factories carry a Param prefix in their names but otherwise behave like
     * the other create methods: they replace the stored view and return it.
     */
    public TvGuideRecommended createParamTvGuideRecommended() {
        mTvGuideRecommended = new TvGuideRecommended();
        return mTvGuideRecommended;
    }

    public TvGuideGenre createParamTvGuideGenre() {
        mTvGuideGenre = new TvGuideGenre();
        return mTvGuideGenre;
    }

    public TvGuideTimeline createParamTvGuideTimeline() {
        mTvGuideTimeline = new TvGuideTimeline();
        return mTvGuideTimeline;
    }

    /**
     * Each view field stays null until its create method runs. Reading one earlier, for example
     * calling mHome.getPageNum() before createHome(), throws a NullPointerException.
     */
    public Home mHome;
    public DetailView mDetailView;
    public ProgramDetail mProgramDetail;
    public Promotions mPromotions;
    public SeasonalFavorite mSeasonalFavorite;
    public TVShowsMovies mTVShowsMovies;
    public CastDetail mCastDetail;
    public RottenTomatoes mRottenTomatoes;
    public CPSelection mCPSelection;
    public AddCPJumpCount mAddCPJumpCount;
    public AddTVJumpCount mAddTVJumpCount;
    public AddPreference mAddPreference;
    public SearchProducts mSearchProducts;
    public AdvancedSearch mAdvancedSearch;
    public Eula mEula;
    public AutoComplete mAutoComplete;
    public EpgView mEpgView;
    public EpgSchedule mEpgSchedule;
    public EpgChannels mEpgChannels;
    public BugReport mBugReport;
    public HeadendList mHeadendList;
    public DistrictList mDistrictList;
    public FavoriteMenu mFavoriteMenu;
    public FavoriteUpdate mFavoriteUpdate;
    public PaymentMethod mPaymentMethod;
    public RegisterCreditCard mRegisterCreditCard;
    public RemoveCreditCard mRemoveCreditCard;
    public PurchaseHistory mPurchaseHistory;
    public StoreData mStoreData;
    public StateList mStateList;
    public EulaSentence mEulaSentence;
    public AgreementCheck mAgreementCheck;
    public AgreementTerms mAgreementTerms;
    public AgreementConfirm mAgreementConfirm;
    public AgreementRevocation mAgreementRevocation;
    public GetProductId mGetProductId;
    public GetIRDumpCount mGetIRDumpCount;
    public AddIRDumpCount mAddIRDumpCount;
    public Youtube mYoutube;
    public TvGuideRecommended mTvGuideRecommended;
    public TvGuideGenre mTvGuideGenre;
    public TvGuideTimeline mTvGuideTimeline;

    /**
     * Gives access to the timeline request's values. It is the only view with period accessors,
     * and because mPeriod is public, a direct assignment to that field shows up in getPeriod().
     */
    public class TvGuideTimeline implements ITvGuideTimeline {

        @Override
        public void setSubcategory(String subCategory) {
            // Writes the shared subcategory. Views that only read it, such as StateList or
            // PaymentMethod, will return this same value.
            mSubcategory = subCategory;
        }

        @Override
        public void setHeadendId(String headEndId) {
            mHeadendId = headEndId;
        }

        @Override
        public void setChannelDeviceType(String channelDeviceType) {
            mChannelDeviceType = channelDeviceType;
        }

        @Override
        public void setMomentType(String momentType) {
            mMomentType = momentType;
        }

        @Override
        public void setStandardTime(String standardTime) {
            mStandardTime = standardTime;
        }

        @Override
        public void setPeriod(String period) {
            // Stores into the public mPeriod field.
            mPeriod = period;
        }

        @Override
        public void setStartNum(String startNum) {
            // Sets the shared start bound, so this value is also what any other paging view of
            // this instance reports.
            mStartNum = startNum;
        }

        @Override
        public void setEndNum(String endNum) {
            mEndNum = endNum;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

        @Override
        public String getHeadendId() {
            return mHeadendId;
        }

        @Override
        public String getChannelDeviceType() {
            return mChannelDeviceType;
        }

        @Override
        public String getMomentType() {
            return mMomentType;
        }

        @Override
        public String getPeriod() {
            return mPeriod;
        }

        @Override
        public String getStandardTime() {
            return mStandardTime;
        }

        @Override
        public String getStartNum() {
            return mStartNum;
        }

        @Override
        public String getEndNum() {
            return mEndNum;
        }

    }

    /**
     * Sets the TvGuide parameters in the request parameter.
     */
    public class TvGuideGenre implements ITvGuideGenre {

        /**
         * This setter and the others like it in this view write the same fields as TvGuideTimeline
         * and TvGuideRecommended, so switching among the three keeps whatever was already set.
         */
        @Override
        public void setSubcategory(String subCategory) {
            mSubcategory = subCategory;
        }

        @Override
        public void setHeadendId(String headEndId) {
            mHeadendId = headEndId;
        }

        @Override
        public void setChannelDeviceType(String channelDeviceType) {
            mChannelDeviceType = channelDeviceType;
        }

        @Override
        public void setMomentType(String momentType) {
            mMomentType = momentType;
        }

        @Override
        public void setStartNum(String startNum) {
            mStartNum = startNum;
        }

        @Override
        public void setEndNum(String endNum) {
            mEndNum = endNum;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

        @Override
        public String getHeadendId() {
            return mHeadendId;
        }

        @Override
        public String getChannelDeviceType() {
            return mChannelDeviceType;
        }

        @Override
        public String getMomentType() {
            return mMomentType;
        }

        @Override
        public String getStartNum() {
            return mStartNum;
        }

        @Override
        public String getEndNum() {
            return mEndNum;
        }

        @Override
        public void setStandardTime(String standardTime) {
            mStandardTime = standardTime;
        }

        @Override
        public String getStandardTime() {
            return mStandardTime;
        }

        /**
         * Shares mGenreId with TVShowsMovies.setGenreId, so a genre set for the TV-shows list is
         * returned here too.
         */
        @Override
        public void setGenreId(String genreId) {
            mGenreId = genreId;
        }
        
        /**
         * The genre name and image URL can be set and read only through this view.
         */
        public void setGenreName(String genreName) {
            mGenreName = genreName;
        }
        
        public void setGenreImageUrl(String genreImageUrl) {
            mGenreImageUrl = genreImageUrl;
        }
        
        /**
         * Shares mFilter with EpgView.setFilter.
         */
        @Override
        public void setFilter(String Filter) {
            mFilter = Filter;
        }
        
        @Override
        public void setProductType(String productType) {
            mProductType = productType;
        }
        
        /**
         * Shares mDeviceUniqueKey with AddTVJumpCount.
         */
        @Override
        public void setDeviceUniqueKey(String deviceUniqueKey) {
            mDeviceUniqueKey = deviceUniqueKey;
        }
        
        /**
         * Shares mLang with AgreementTerms.setLang.
         */
        @Override
        public void setLang(String lang) {
            mLang = lang;
        }
        
        /**
         * Shares mCountryCode with AddTVJumpCount.
         */
        @Override
        public void setCountryCode(String countryCode) {
            mCountryCode = countryCode;
        }
        
        @Override
        public String getGenreId() {
            return mGenreId;
        }
        
        public String getGenreName() {
            return mGenreName;
        }

        public String getGenreImageUrl() {
            return mGenreImageUrl;
        }
        
        @Override
        public String getFilter() {
            return mFilter;
        }
        
        @Override
        public String getProductType() {
            return mProductType;
        }
        
        @Override
        public String getDeviceUniqueKey() {
            return mDeviceUniqueKey;
        }
        
        @Override
        public String getLang() {
            return mLang;
        }
        
        @Override
        public String getCountryCode() {
            return mCountryCode;
        }

    }

    /**
     * Covers the same subcategory, headend, device type, moment, time and paging fields as the
     * other two TV-guide views, minus the genre, filter, language and device fields that
     * TvGuideGenre adds.
     */
    public class TvGuideRecommended implements ITvGuideRecommended {

        @Override
        public void setSubcategory(String subCategory) {
            mSubcategory = subCategory;
        }

        @Override
        public void setHeadendId(String headEndId) {
            mHeadendId = headEndId;
        }

        @Override
        public void setChannelDeviceType(String channelDeviceType) {
            mChannelDeviceType = channelDeviceType;
        }

        @Override
        public void setMomentType(String momentType) {
            mMomentType = momentType;
        }

        @Override
        public void setStartNum(String startNum) {
            mStartNum = startNum;
        }

        @Override
        public void setEndNum(String endNum) {
            mEndNum = endNum;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

        @Override
        public String getHeadendId() {
            return mHeadendId;
        }

        @Override
        public String getChannelDeviceType() {
            return mChannelDeviceType;
        }

        @Override
        public String getMomentType() {
            return mMomentType;
        }

        @Override
        public String getStartNum() {
            return mStartNum;
        }

        @Override
        public String getEndNum() {
            return mEndNum;
        }

        @Override
        public void setStandardTime(String standardTime) {
            mStandardTime = standardTime;
        }

        @Override
        public String getStandardTime() {
            return mStandardTime;
        }

    }

    /**
     * Sets the Youtube parameters in the request parameter.
     */
    public class Youtube implements IYoutube {

        /**
         * Shares mKeyWord with SearchProducts, AutoComplete and BugReport.
         */
        @Override
        public void setKeyWord(String keyWord) {
            mKeyWord = keyWord;
        }

        @Override
        public void setStartNum(String startNum) {
            mStartNum = startNum;
        }

        @Override
        public void setEndNum(String endNum) {
            mEndNum = endNum;
        }

        @Override
        public String getKeyWord() {
            return mKeyWord;
        }

        @Override
        public String getStartNum() {
            return mStartNum;
        }

        @Override
        public String getEndNum() {
            return mEndNum;
        }

        /**
         * There is no subcategory setter here, so this returns whatever another view last wrote,
         * or null if none has.
         */
        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

    }

    /**
     * Reads only the shared subcategory. This view and GetIRDumpCount read the same field, so they
     * report the same value unless it changes between the two calls.
     */
    public class AddIRDumpCount implements IAddIRDumpCount {

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

    }

    /**
     * Reads the same shared subcategory as AddIRDumpCount.
     */
    public class GetIRDumpCount implements IGetIRDumpCount {

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

    }

    /**
     * Gives access to the agreement confirmation values: version, agreement flag and agreement
     * type.
     */
    public class AgreementConfirm implements IAgreementConfirm {

        @Override
        public void setVersion(String version) {
            mVersion = version;
        }

        @Override
        public String getVersion() {
            return mVersion;
        }

        /**
         * Stores the value in mYn. For example, setAgreeYn("Y") followed by getAgreeYn() returns
         * "Y". Any other string is stored just as it is given.
         */
        @Override
        public void setAgreeYn(String Yn) {
            mYn = Yn;
        }

        @Override
        public String getAgreeYn() {
            return mYn;
        }

        /**
         * Shares mAgreementType with AgreementTerms and AgreementCheck.
         */
        @Override
        public void setAgreementType(String type) {
            mAgreementType = type;
        }

        @Override
        public String getAgreementType() {
            return mAgreementType;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }
    }

    /**
     * Gives access to the product lookup values, including the party id that starts with a preset
     * value.
     */
    public class GetProductId implements IGetProductId {

        @Override
        public void setMHProductId(String id) {
            mMHProducId = id;
        }

        @Override
        public String getMHProductId() {
            return mMHProducId;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

        /**
         * Replaces the preset party id for this instance and every later reader. A new view
         * created afterwards still sees the replaced value.
         */
        @Override
        public void setCAPartyId(String partyId) {
            mCAPartyId = partyId;
        }

        @Override
        public String getCAPartyId() {
            return mCAPartyId;
        }
        
        /**
         * Writes the shared subcategory, like the other subcategory setters.
         */
        @Override
        public void setSubcategory(String subCategory) {
            mSubcategory = subCategory;
        }

    }

    /**
     * Reads only the shared subcategory, which must be set through some other view.
     */
    public class AgreementRevocation implements IAgreementRevocation {

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

    }

    /**
     * Gives access to the agreement terms request values: agreement type and language.
     */
    public class AgreementTerms implements IAgreementTerms {

        @Override
        public void setAgreementType(String type) {
            mAgreementType = type;
        }

        @Override
        public String getAgreementType() {
            return mAgreementType;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

        @Override
        public String getLang() {
            return mLang;
        }

        /**
         * Writes mLang, which TvGuideGenre also reads and writes.
         */
        public void setLang(String lang) {
            mLang = lang;
        }
    }

    /**
     * Gives access to the agreement type shared with AgreementConfirm and AgreementTerms.
     */
    public class AgreementCheck implements IAgreementCheck {

        @Override
        public void setAgreementType(String type) {
            mAgreementType = type;
        }

        @Override
        public String getAgreementType() {
            return mAgreementType;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

    }

    /**
     * The EULA URL is reached only through this view.
     */
    public class EulaSentence implements IEulaSentence {

        @Override
        public void setEulaUrl(String url) {
            mEulaUrl = url;
        }

        @Override
        public String getEulaUrl() {
            return mEulaUrl;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

    }

    /**
     * The EULA type is reached only through this view.
     */
    public class Eula implements IEula {

        @Override
        public void setEulaType(String eula) {
            mEulaType = eula;
        }

        @Override
        public String getEulaType() {
            return mEulaType;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

    }

    /**
     * Reads only the shared subcategory.
     */
    public class StateList implements IStateList {

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

    }

    /**
     * Shares mDeviceId with AddTVJumpCount, so a device id set here is also returned by that
     * view's getDeviceId().
     */
    public class StoreData implements IStoreData {

        @Override
        public void setDeviceId(String deviceId) {
            mDeviceId = deviceId;
        }

        @Override
        public String getDeviceId() {
            return mDeviceId;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

    }

    /**
     * Sorts through mPurchaseSortType rather than mSortType. The product type and paging fields it
     * writes are shared with many other views.
     */
    public class PurchaseHistory implements IPurchaseHistory {

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

        @Override
        public void setPurchaseType(String purchaseType) {
            mPurchaseType = purchaseType;
        }

        @Override
        public void setProductType(String productType) {
            mProductType = productType;
        }

        @Override
        public void setPurchaseSortType(String sortType) {
            mPurchaseSortType = sortType;
        }

        @Override
        public void setStartNum(String startNum) {
            mStartNum = startNum;
        }

        @Override
        public void setEndNum(String endNum) {
            mEndNum = endNum;
        }

        @Override
        public String getPurchaseType() {
            return mPurchaseType;
        }

        @Override
        public String getProductType() {
            return mProductType;
        }

        @Override
        public String getPurchaseSortType() {
            return mPurchaseSortType;
        }

        @Override
        public String getStartNum() {
            return mStartNum;
        }

        @Override
        public String getEndNum() {
            return mEndNum;
        }

    }

    /**
     * Reads only the shared subcategory. Creating this view does not clear the card fields that
     * RegisterCreditCard set.
     */
    public class RemoveCreditCard implements IRemoveCreditCard {

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

    }

    /**
     * Gives access to the card registration fields. The city and zip code it writes are the same
     * fields that HeadendList uses.
     */
    public class RegisterCreditCard implements IRegisterCreditCard {

        @Override
        public void setCreditCardType(String creditCardType) {
            mCreditCardType = creditCardType;
        }

        @Override
        public void setCreditCardNumber(String creditCardNumber) {
            mCreditCardNumber = creditCardNumber;
        }

        @Override
        public void setNickName(String nickName) {
            mNickName = nickName;
        }

        @Override
        public void setCardOnName(String cardOnName) {
            mCardOnName = cardOnName;
        }

        @Override
        public void setExpiryMonth(String expiryMonth) {
            mExpiryMonth = expiryMonth;
        }

        @Override
        public void setExpiryYear(String expiryYear) {
            mExpiryYear = expiryYear;
        }

        @Override
        public void setAddress(String address) {
            mAddress = address;
        }

        /**
         * Writes mCity, which HeadendList.getCity() also returns.
         */
        @Override
        public void setCity(String city) {
            mCity = city;
        }

        @Override
        public void setState(String state) {
            mState = state;
        }

        /**
         * Writes mZipCode, which HeadendList also reads.
         */
        @Override
        public void setZipCode(String zipCode) {
            mZipCode = zipCode;
        }

        @Override
        public void setCvvCode(String CvvCode) {
            mCvvCode = CvvCode;
        }

        @Override
        public String getCreditCardType() {
            return mCreditCardType;
        }

        @Override
        public String getCreditCardNumber() {
            return mCreditCardNumber;
        }

        @Override
        public String getNickName() {
            return mNickName;
        }

        @Override
        public String getCardOnName() {
            return mCardOnName;
        }

        @Override
        public String getExpiryMonth() {
            return mExpiryMonth;
        }

        @Override
        public String getExpiryYear() {
            return mExpiryYear;
        }

        @Override
        public String getAddress() {
            return mAddress;
        }

        @Override
        public String getCity() {
            return mCity;
        }

        @Override
        public String getState() {
            return mState;
        }

        @Override
        public String getZipCode() {
            return mZipCode;
        }

        @Override
        public String getCvvCode() {
            return mCvvCode;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

    }

    /**
     * Reads only the shared subcategory.
     */
    public class PaymentMethod implements IPaymentMethods {

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

    }

    /**
     * Gives access to the values for updating favourites: product, channel, season, start time and
     * the lists of ids.
     */
    public class FavoriteUpdate implements IFavoriteUpdate {

        /**
         * Runs on every createFavoriteUpdate() call. It replaces the removal list with a new empty
         * list, so getRemoveList() is non-null right after construction.
         */
        public FavoriteUpdate() {
            mRemoveList = new ArrayList<String>();
        }

        @Override
        public void setProductType(String productType) {
            mProductType = productType;
        }

        @Override
        public void setSubcategory(String category) {
            mSubcategory = category;
        }

        @Override
        public void setChannelDeviceType(String deviceType) {
            mChannelDeviceType = deviceType;
        }

        /**
         * Writes mProductId, the same field the other views' setProductId methods use.
         * getAddProductId therefore returns whichever product id was written last.
         */
        @Override
        public void setAddProductId(String productId) {
            mProductId = productId;
        }

        @Override
        public void setHeadendId(String headendId) {
            mHeadendId = headendId;
        }

        @Override
        public void setSourceId(String sourceId) {
            mSourceId = sourceId;
        }

        @Override
        public void setSeasonProductId(String seasonProductId) {
            mSeasonProductId = seasonProductId;
        }

        /**
         * Stores the reference as given. Passing null makes getRemoveList() return null until the
         * next FavoriteUpdate is constructed.
         */
        @Override
        public void setRemoveList(ArrayList<String> removeList) {
            mRemoveList = removeList;
        }

        @Override
        public void setStartTime(String startTime) {
            mStartTime = startTime;
        }

        @Override
        public String getProductType() {
            return mProductType;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

        @Override
        public String getChannelDeviceType() {
            return mChannelDeviceType;
        }

        @Override
        public String getAddProductId() {
            return mProductId;
        }

        @Override
        public String getHeadendId() {
            return mHeadendId;
        }

        @Override
        public String getSourceId() {
            return mSourceId;
        }

        @Override
        public String getSeasonProductId() {
            return mSeasonProductId;
        }

        @Override
        public ArrayList<String> getRemoveList() {
            return mRemoveList;
        }
        
        /**
         * Stores the list reference. Constructing a new FavoriteUpdate does not reset it.
         */
        @Override
        public void setChannelNumberList(ArrayList<String> channelNumberList) {
            mChannelNumberList = channelNumberList;
        }

        @Override
        public ArrayList<String> getChannelNumberList() {
            return mChannelNumberList;
        }

        /**
         * Writes the shared channel number that EpgSchedule, ProgramDetail and AddTVJumpCount also
         * use.
         */
        @Override
        public void setChannelNumber(String channelNumber) {
            mChannelNumber = channelNumber;
        }

        @Override
        public String getChannelNumber() {
            return mChannelNumber;
        }

        @Override
        public String getStartTime() {
            return mStartTime;
        }
        
        @Override
        public void setChannelKey(String channelKey) {
            mChannelKey = channelKey;
        }
        
        @Override
        public String getChannelKey() {
            return mChannelKey;
        }

    }

    /**
     * Sorts through mSortType, the same field TVShowsMovies uses. It writes the shared
     * subcategory, device type, product type and paging fields.
     */
    public class FavoriteMenu implements IFavoriteMenu {

        @Override
        public void setSubcategory(String subcategory) {
            mSubcategory = subcategory;
        }

        @Override
        public void setChannelDeviceType(String channelDeviceType) {
            mChannelDeviceType = channelDeviceType;
        }

        @Override
        public void setProductType(String productType) {
            mProductType = productType;
        }

        @Override
        public void setSortType(String sortType) {
            mSortType = sortType;
        }

        @Override
        public void setStartNum(String startNum) {
            mStartNum = startNum;
        }

        @Override
        public void setEndNum(String endNum) {
            mEndNum = endNum;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

        @Override
        public String getChannelDeviceType() {
            return mChannelDeviceType;
        }

        @Override
        public String getProductType() {
            return mProductType;
        }

        @Override
        public String getSortType() {
            return mSortType;
        }

        @Override
        public String getStartNum() {
            return mStartNum;
        }

        @Override
        public String getEndNum() {
            return mEndNum;
        }

    }

    /**
     * Shares mStateName with HeadendList, so a state chosen for the district list is also returned
     * there.
     */
    public class DistrictList implements IDistrictList {

        @Override
        public void setStartNum(String startNum) {
            mStartNum = startNum;
        }

        @Override
        public void setEndNum(String endNum) {
            mEndNum = endNum;
        }

        @Override
        public String getStartNum() {
            return mStartNum;
        }

        @Override
        public String getEndNum() {
            return mEndNum;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

        @Override
        public void setStateName(String stateName) {
            mStateName = stateName;
        }

        @Override
        public String getStateName() {
            return mStateName;
        }

    }

    /**
     * Reads the zip code and city that RegisterCreditCard may have written, since both views use
     * the same fields.
     */
    public class HeadendList implements IHeadendList {

        @Override
        public void setZipCode(String zipCode) {
            mZipCode = zipCode;
        }

        @Override
        public void setStartNum(String startNum) {
            mStartNum = startNum;
        }

        @Override
        public void setEndNum(String endNum) {
            mEndNum = endNum;
        }

        @Override
        public String getZipCode() {
            return mZipCode;
        }

        @Override
        public String getStartNum() {
            return mStartNum;
        }

        @Override
        public String getEndNum() {
            return mEndNum;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

        @Override
        public void setCity(String city) {
            mCity = city;
        }

        @Override
        public String getCity() {
            return mCity;
        }

        @Override
        public void setStateName(String stateName) {
            mStateName = stateName;
        }

        @Override
        public String getStateName() {
            return mStateName;
        }

    }

    /**
     * Gives access to the headend, device type and paging fields shared with the other channel
     * views.
     */
    public class EpgChannels implements IEpgChannels {

        @Override
        public void setHeadendId(String headendId) {
            mHeadendId = headendId;
        }

        @Override
        public void setChannelDeviceType(String channelDeviceType) {
            mChannelDeviceType = channelDeviceType;
        }

        @Override
        public void setStartNum(String startNum) {
            mStartNum = startNum;
        }

        @Override
        public void setEndNum(String endNum) {
            mEndNum = endNum;
        }

        @Override
        public String getHeadendId() {
            return mHeadendId;
        }

        @Override
        public String getChannelDeviceType() {
            return mChannelDeviceType;
        }

        @Override
        public String getStartNum() {
            return mStartNum;
        }

        @Override
        public String getEndNum() {
            return mEndNum;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

    }

    /**
     * Covers the channel id, source, number, key, time and paging values. Each one is a field that
     * ProgramDetail also reads and writes.
     */
    public class EpgSchedule implements IEpgSchedule {

        @Override
        public void setChannelId(String channelId) {
            mChannelId = channelId;
        }

        @Override
        public void setHeadendId(String headendId) {
            mHeadendId = headendId;
        }

        @Override
        public void setSourceId(String sourceId) {
            mSourceId = sourceId;
        }

        @Override
        public void setChannelDeviceType(String channelDeviceType) {
            mChannelDeviceType = channelDeviceType;
        }

        @Override
        public void setChannelNumber(String channelNumber) {
            mChannelNumber = channelNumber;
        }

        @Override
        public void setStandardTime(String standardTime) {
            mStandardTime = standardTime;
        }

        @Override
        public void setStartNum(String startNum) {
            mStartNum = startNum;
        }

        @Override
        public void setEndNum(String endNum) {
            mEndNum = endNum;
        }

        @Override
        public String getChannelId() {
            return mChannelId;
        }

        @Override
        public String getHeadendId() {
            return mHeadendId;
        }

        @Override
        public String getSourceId() {
            return mSourceId;
        }

        @Override
        public String getChannelDeviceType() {
            return mChannelDeviceType;
        }

        @Override
        public String getChannelNumber() {
            return mChannelNumber;
        }

        @Override
        public String getStandardTime() {
            return mStandardTime;
        }

        @Override
        public String getStartNum() {
            return mStartNum;
        }

        @Override
        public String getEndNum() {
            return mEndNum;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

        @Override
        public void setChannelKey(String channelKey) {
            mChannelKey = channelKey;
        }
        
        @Override
        public String getChannelKey() {
            return mChannelKey;
        }

    }

    /**
     * The jump channel and EPG sort type are reached only through this view. Its filter and
     * standard time are shared with other views.
     */
    public class EpgView implements IEpgView {

        @Override
        public void setSubcategory(String subcategory) {
            mSubcategory = subcategory;
        }

        @Override
        public void setJumpChannel(String jumpChannel) {
            mJumpChannel = jumpChannel;
        }

        @Override
        public void setStandardTime(String standardTime) {
            mStandardTime = standardTime;
        }

        @Override
        public void setEpgSortType(String sortType) {
            mEpgSortType = sortType;
        }

        @Override
        public void setFilter(String filter) {
            mFilter = filter;
        }

        @Override
        public void setStartNum(String startNum) {
            mStartNum = startNum;
        }

        @Override
        public void setEndNum(String endNum) {
            mEndNum = endNum;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

        @Override
        public String getJumpChannel() {
            return mJumpChannel;
        }

        @Override
        public String getStandardTime() {
            return mStandardTime;
        }

        @Override
        public String getEpgSortType() {
            return mEpgSortType;
        }

        @Override
        public String getFilter() {
            return mFilter;
        }

        @Override
        public String getStartNum() {
            return mStartNum;
        }

        @Override
        public String getEndNum() {
            return mEndNum;
        }

    }

    /**
     * Shares mSearchType and mKeyWord with SearchProducts, so an autocomplete keyword is still set
     * when a product search view is created afterwards.
     */
    public class AutoComplete implements IAutoComplete {

        @Override
        public void setStartNum(String startNum) {
            mStartNum = startNum;
        }

        @Override
        public void setEndNum(String endNum) {
            mEndNum = endNum;
        }

        @Override
        public void setSearchType(String searchType) {
            mSearchType = searchType;
        }

        @Override
        public void setKeyWord(String keyWord) {
            mKeyWord = keyWord;
        }

        @Override
        public String getStartNum() {
            return mStartNum;
        }

        @Override
        public String getEndNum() {
            return mEndNum;
        }

        @Override
        public String getSearchType() {
            return mSearchType;
        }

        @Override
        public String getKeyWord() {
            return mKeyWord;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

    }

    /**
     * Gives access to the advanced search values. The title, cast name, release dates, provider
     * id, run time code and video quality are reached only through this view.
     */
    public class AdvancedSearch implements IAdvancedSearch {

        @Override
        public void setProductType(String productType) {
            mProductType = productType;
        }

        @Override
        public void setProductTitle(String productTitle) {
            mProductTitle = productTitle;
        }

        @Override
        public void setCastName(String castName) {
            mCastName = castName;
        }

        /**
         * The date is stored as given, with no parsing or range check against the from-date.
         */
        @Override
        public void setReleaseToDate(String releaseToDate) {
            mReleaseToDate = releaseToDate;
        }

        @Override
        public void setReleaseFromDate(String releaseFromDate) {
            mReleaseFromDate = releaseFromDate;
        }

        @Override
        public void setCpId(String cpId) {
            mCpId = cpId;
        }

        @Override
        public void setRunTimeCode(String runTimeCode) {
            mRunTimeCode = runTimeCode;
        }

        @Override
        public void setVideoQuality(String videoQuality) {
            mVideoQuality = videoQuality;
        }

        @Override
        public void setStartNum(String startNum) {
            mStartNum = startNum;
        }

        @Override
        public void setEndNum(String endNum) {
            mEndNum = endNum;
        }

        /**
         * Shares mInputMethod with SearchProducts.
         */
        @Override
        public void setInputMethod(String inputMethod) {
            mInputMethod = inputMethod;
        }

        @Override
        public String getProductType() {
            return mProductType;
        }

        @Override
        public String getProductTitle() {
            return mProductTitle;
        }

        @Override
        public String getCastName() {
            return mCastName;
        }

        @Override
        public String getReleaseToDate() {
            return mReleaseToDate;
        }

        @Override
        public String getReleaseFromDate() {
            return mReleaseFromDate;
        }

        @Override
        public String getCpId() {
            return mCpId;
        }

        @Override
        public String getRunTimeCode() {
            return mRunTimeCode;
        }

        @Override
        public String getVideoQuality() {
            return mVideoQuality;
        }

        @Override
        public String getStartNum() {
            return mStartNum;
        }

        @Override
        public String getEndNum() {
            return mEndNum;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

        @Override
        public String getInputMethod() {
            return mInputMethod;
        }

    }

    /**
     * Combines the shared product type, search type, keyword, input method and paging fields.
     */
    public class SearchProducts implements ISearchProducts {

        @Override
        public void setProductType(String productType) {
            mProductType = productType;
        }

        @Override
        public void setSearchType(String searchType) {
            mSearchType = searchType;
        }

        @Override
        public void setKeyWord(String keyWord) {
            mKeyWord = keyWord;
        }

        @Override
        public void setInputMethod(String inputMethod) {
            mInputMethod = inputMethod;
        }

        @Override
        public void setStartNum(String startNum) {
            mStartNum = startNum;
        }

        @Override
        public void setEndNum(String endNum) {
            mEndNum = endNum;
        }

        @Override
        public String getProductType() {
            return mProductType;
        }

        @Override
        public String getSearchType() {
            return mSearchType;
        }

        @Override
        public String getKeyWord() {
            return mKeyWord;
        }

        @Override
        public String getStartNum() {
            return mStartNum;
        }

        @Override
        public String getEndNum() {
            return mEndNum;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

        @Override
        public String getInputMethod() {
            return mInputMethod;
        }

    }

    /**
     * The parental code is reached only through this view. The product id is shared with the other
     * product views.
     */
    public class AddPreference implements IAddPreference {

        @Override
        public void setProductId(String productId) {
            mProductId = productId;
        }

        @Override
        public void setPreferenceType(String preferenceType) {
            mPreferenceType = preferenceType;
        }

        @Override
        public void setParentalCode(String parentalCode) {
            mParentalCode = parentalCode;
        }

        @Override
        public String getProductId() {
            return mProductId;
        }

        @Override
        public String getPreferenceType() {
            return mPreferenceType;
        }

        @Override
        public String getParentalCode() {
            return mParentalCode;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

    }

    /**
     * Gives access to the values for a TV jump count: device, user, country, channel and program
     * fields.
     */
    public class AddTVJumpCount implements IAddTVJumpCount {

        @Override
        public void setDeviceId(String deviceId) {
            mDeviceId = deviceId;
        }

        @Override
        public void setCountryCode(String countryCode) {
            mCountryCode = countryCode;
        }

        @Override
        public void setUserId(String userId) {
            mUserId = userId;
        }

        /**
         * The argument is stored in mDeviceUniqueKey, the same field TvGuideGenre uses.
         */
        @Override
        public void setDeviceUniqueKey(String userUniqueKey) {
            mDeviceUniqueKey = userUniqueKey;
        }

        @Override
        public void setHeadendId(String headendId) {
            mHeadendId = headendId;
        }

        @Override
        public void setSourceId(String sourceId) {
            mSourceId = sourceId;
        }

        @Override
        public void setChannelDeviceType(String deviceType) {
            mChannelDeviceType = deviceType;
        }

        @Override
        public void setChannelNumber(String channelNumber) {
            mChannelNumber = channelNumber;
        }

        @Override
        public void setProgramId(String programId) {
            mProgramId = programId;
        }

        @Override
        public String getDeviceId() {
            return mDeviceId;
        }

        @Override
        public String getCountryCode() {
            return mCountryCode;
        }

        @Override
        public String getUserId() {
            return mUserId;
        }

        @Override
        public String getDeviceUniqueKey() {
            return mDeviceUniqueKey;
        }

        @Override
        public String getHeadendId() {
            return mHeadendId;
        }

        @Override
        public String getSourceId() {
            return mSourceId;
        }

        @Override
        public String getChannelDeviceType() {
            return mChannelDeviceType;
        }

        @Override
        public String getChannelNumber() {
            return mChannelNumber;
        }

        @Override
        public String getProgramId() {
            return mProgramId;
        }

        /**
         * Returns null no matter what mSubcategory holds, unlike every other view's subcategory
         * getter.
         */
        @Override
        public String getSubcategory() {
            return null;
        }

        @Override
        public void setChannelKey(String channelKey) {
            mChannelKey = channelKey;
        }

        @Override
        public String getChannelKey() {
            return mChannelKey;
        }

    }

    /**
     * The CA product id is reached only through this view. Its product id is the shared
     * mProductId.
     */
    public class AddCPJumpCount implements IAddCPJumpCount {

        @Override
        public void setCAProductId(String cAProductId) {
            mCAProductId = cAProductId;
        }

        @Override
        public String getCAProductId() {
            return mCAProductId;
        }

        @Override
        public void setProductId(String productId) {
            mProductId = productId;
        }

        @Override
        public String getProductId() {
            return mProductId;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

    }

    /**
     * Reads and writes the same product id and paging fields as RottenTomatoes, so the two views
     * expose identical values.
     */
    public class CPSelection implements ICPSelection {

        @Override
        public void setProductId(String productId) {
            mProductId = productId;
        }

        @Override
        public void setStartNum(String startNum) {
            mStartNum = startNum;
        }

        @Override
        public void setEndNum(String endNum) {
            mEndNum = endNum;
        }

        @Override
        public String getProductId() {
            return mProductId;
        }

        @Override
        public String getStartNum() {
            return mStartNum;
        }

        @Override
        public String getEndNum() {
            return mEndNum;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

    }

    /**
     * Has the same shape as CPSelection and shares all of its fields.
     */
    public class RottenTomatoes implements IRottenTomatoes {

        @Override
        public void setProductId(String productId) {
            mProductId = productId;
        }

        @Override
        public void setStartNum(String startNum) {
            mStartNum = startNum;
        }

        @Override
        public void setEndNum(String endNum) {
            mEndNum = endNum;
        }

        @Override
        public String getProductId() {
            return mProductId;
        }

        @Override
        public String getStartNum() {
            return mStartNum;
        }

        @Override
        public String getEndNum() {
            return mEndNum;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

    }

    /**
     * The cast id is reached only through this view. Paging here uses the shared mStartNum and
     * mEndNum, not the separate cast range that DetailView has.
     */
    public class CastDetail implements ICastDetail {

        @Override
        public void setSubcategory(String subcategory) {
            mSubcategory = subcategory;
        }

        @Override
        public void setProductType(String productType) {
            mProductType = productType;
        }

        @Override
        public void setCastId(String castId) {
            mCastId = castId;
        }

        @Override
        public void setStartNum(String startNum) {
            mStartNum = startNum;
        }

        @Override
        public void setEndNum(String endNum) {
            mEndNum = endNum;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

        @Override
        public String getProductType() {
            return mProductType;
        }

        @Override
        public String getCastId() {
            return mCastId;
        }

        @Override
        public String getStartNum() {
            return mStartNum;
        }

        @Override
        public String getEndNum() {
            return mEndNum;
        }

    }

    /**
     * Gives access to a program's values: program id, channel, time, click log, paging and channel
     * key. All of them are fields shared with the EPG views.
     */
    public class ProgramDetail implements IProgramDetail {

        @Override
        public void setProgramId(String programId) {
            mProgramId = programId;
        }

        @Override
        public void setChannelDeviceType(String channelDeviceType) {
            mChannelDeviceType = channelDeviceType;
        }

        @Override
        public void setHeadendId(String headendId) {
            mHeadendId = headendId;
        }

        @Override
        public void setSourceId(String sourceId) {
            mSourceId = sourceId;
        }

        @Override
        public void setChannelId(String channelId) {
            mChannelId = channelId;
        }

        @Override
        public void setChannelNumber(String channelNumber) {
            mChannelNumber = channelNumber;
        }

        @Override
        public void setStandardTime(String standardTime) {
            mStandardTime = standardTime;
        }

        /**
         * Shares mClickLog with DetailView.
         */
        @Override
        public void setClickLog(String clickLog) {
            mClickLog = clickLog;
        }

        @Override
        public void setStartNum(String startNum) {
            mStartNum = startNum;
        }

        @Override
        public void setEndNum(String endNum) {
            mEndNum = endNum;
        }

        @Override
        public String getProgramId() {
            return mProgramId;
        }

        @Override
        public String getChannelDeviceType() {
            return mChannelDeviceType;
        }

        @Override
        public String getHeadendId() {
            return mHeadendId;
        }

        @Override
        public String getSourceId() {
            return mSourceId;
        }

        @Override
        public String getChannelId() {
            return mChannelId;
        }

        @Override
        public String getChannelNumber() {
            return mChannelNumber;
        }

        @Override
        public String getStandardTime() {
            return mStandardTime;
        }

        @Override
        public String getClickLog() {
            return mClickLog;
        }

        @Override
        public String getStartNum() {
            return mStartNum;
        }

        @Override
        public String getEndNum() {
            return mEndNum;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

        @Override
        public void setChannelKey(String channelKey) {
            mChannelKey = channelKey;
        }

        @Override
        public String getChannelKey() {
            return mChannelKey;
        }

    }

    /**
     * Gives access to the detail request values. It pages the cast list through its own fields and
     * the main list through the shared ones.
     */
    public class DetailView implements IDetailView {

        @Override
        public String getCastStartNum() {
            return mCastStartNum;
        }

        @Override
        public String getCastEndNum() {
            return mCastEndNum;
        }

        /**
         * Writes mCastStartNum, not mStartNum. For example, setStartNum("1") followed by
         * setStartCastNum("5") makes getStartNum() return "1" and getCastStartNum() return "5".
         */
        @Override
        public void setStartCastNum(String startNum) {
            mCastStartNum = startNum;
        }

        @Override
        public void setEndCastNum(String endNum) {
            mCastEndNum = endNum;
        }

        @Override
        public void setSubcategory(String subcategory) {
            mSubcategory = subcategory;
        }

        /**
         * java.lang.String is the same type as String, so this method matches the other product
         * type setters.
         */
        @Override
        public void setProductType(java.lang.String producType) {
            mProductType = producType;
        }

        @Override
        public void setProductId(String productId) {
            mProductId = productId;
        }

        @Override
        public void setClickLog(String clickLog) {
            mClickLog = clickLog;
        }

        @Override
        public void setSeasonNumber(String seasonNumber) {
            mSeasonNumber = seasonNumber;
        }

        @Override
        public void setSeasonProductId(String seasonProductId) {
            mSeasonProductId = seasonProductId;
        }

        @Override
        public void setStartNum(String startNum) {
            mStartNum = startNum;
        }

        @Override
        public void setEndNum(String endNum) {
            mEndNum = endNum;
        }

        /**
         * Shares mPurchaseSortType with PurchaseHistory.
         */
        @Override
        public void setPurchaseSortType(String purchaseSortType) {
            mPurchaseSortType = purchaseSortType;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

        @Override
        public String getProductType() {
            return mProductType;
        }

        @Override
        public String getProductId() {
            return mProductId;
        }

        @Override
        public String getClickLog() {
            return mClickLog;
        }

        @Override
        public String getSeasonNumber() {
            return mSeasonNumber;
        }

        @Override
        public String getSeasonProductId() {
            return mSeasonProductId;
        }

        @Override
        public String getStartNum() {
            return mStartNum;
        }

        @Override
        public String getEndNum() {
            return mEndNum;
        }

        @Override
        public String getPurchaseSortType() {
            return mPurchaseSortType;
        }

    }

    /**
     * Gives access to the TV-shows and movies list values: subcategory, product type, genre, sort
     * order and paging.
     */
    public class TVShowsMovies implements ITVShowsMovies {

        @Override
        public void setSubcategory(String subcategory) {
            mSubcategory = subcategory;
        }

        @Override
        public void setProductType(String producType) {
            mProductType = producType;
        }

        /**
         * The argument is stored in mGenreId, so TvGuideGenre.getGenreId() returns it too.
         */
        @Override
        public void setGenreId(String categoryId) {
            mGenreId = categoryId;
        }

        /**
         * Shares mSortType with FavoriteMenu.
         */
        @Override
        public void setSortType(String sortType) {
            mSortType = sortType;
        }

        @Override
        public void setStartNum(String startNum) {
            mStartNum = startNum;
        }

        @Override
        public void setEndNum(String endNum) {
            mEndNum = endNum;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

        @Override
        public String getProductType() {
            return mProductType;
        }

        @Override
        public String getGenreId() {
            return mGenreId;
        }

        @Override
        public String getSortType() {
            return mSortType;
        }

        @Override
        public String getStartNum() {
            return mStartNum;
        }

        @Override
        public String getEndNum() {
            return mEndNum;
        }

    }

    /**
     * The promotion id is reached only through this view. The subcategory and paging fields are
     * shared.
     */
    public class SeasonalFavorite implements ISeasonalFavorite {

        @Override
        public void setSubcategory(String subcategory) {
            mSubcategory = subcategory;
        }

        @Override
        public void setPromotionId(String promotionId) {
            mPromotionId = promotionId;
        }

        @Override
        public void setStartNum(String startNum) {
            mStartNum = startNum;
        }

        @Override
        public void setEndNum(String endNum) {
            mEndNum = endNum;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

        @Override
        public String getPromotionId() {
            return mPromotionId;
        }

        @Override
        public String getStartNum() {
            return mStartNum;
        }

        @Override
        public String getEndNum() {
            return mEndNum;
        }

    }

    /**
     * Handles only the shared subcategory. Promotion ids are set through SeasonalFavorite.
     */
    public class Promotions implements IPromotions {

        @Override
        public void setSubcategory(String subcategory) {
            mSubcategory = subcategory;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

    }

    /**
     * The page number is stored in mSetNum, which only this view touches. The subcategory is read
     * from the shared field.
     */
    public class Home implements IHome {

        @Override
        public void setPageNum(String setNum) {
            mSetNum = setNum;
        }

        @Override
        public String getPageNum() {
            return mSetNum;
        }

        @Override
        public String getSubcategory() {
            return mSubcategory;
        }
    }

    /**
     * Sets the BugReport parameters in the request parameter.
     */
    public class BugReport implements IBugReport {

        /**
         * There is no subcategory setter here, so this returns the value another view last set.
         */
        @Override
        public String getSubcategory() {
            return mSubcategory;
        }

        /**
         * Shares mKeyWord with the search and Youtube views.
         */
        @Override
        public void setKeyWord(String keyWord) {
            mKeyWord = keyWord;
        }

        /**
         * There is no start-number setter here. The value comes from whichever paging view last
         * wrote mStartNum.
         */
        @Override
        public String getStartNum() {
            return mStartNum;
        }

        /**
         * Writes the public mEmail field, which can also be assigned directly.
         */
        @Override
        public void setEmail(String email) {
            mEmail = email;
        }

        @Override
        public String getEmail() {
            return mEmail;
        }

        @Override
        public void setSubject(String subject) {
            mSubject = subject;
        }

        @Override
        public String getSubject() {
            return mSubject;
        }

        @Override
        public void setDescription(String description) {
            mDescription = description;
        }

        @Override
        public String getDescription() {
            return mDescription;
        }

        /**
         * Stores into the public mModel field.
         */
        @Override
        public void setModelNumber(String modelNumber) {
            mModel = modelNumber;
        }

        @Override
        public String getModelNumber() {
            return mModel;
        }
        
        @Override
        public String getUserId() {
            return mUserId;
        }

        /**
         * Shares mUserId with AddTVJumpCount.
         */
        @Override
        public void setUserId(String userId) {
            mUserId = userId;
        }
        
        @Override
        public String getBrandName() {
            return mBrandName;
        }

        /**
         * Writes the public mBrandName field.
         */
        @Override
        public void setBrandName(String brandName) {
            mBrandName = brandName;
        }
        
        @Override
        public String getTargetDeviceType() {
            return mTargetDeviceType;
        }

        /**
         * Writes the public mTargetDeviceType field.
         */
        @Override
        public void setTargetDeviceType(String targetDeviceType) {
            mTargetDeviceType = targetDeviceType;
        }
        
    }

}
