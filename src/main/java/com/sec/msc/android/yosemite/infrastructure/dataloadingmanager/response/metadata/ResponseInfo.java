/*
 * Holds the parsed result of one server response, in one shared slot for the main metadata object
 * plus separate slots for YouTube and AOL data and three plain strings. Each createXxx method puts
 * a new object of its own type into the shared slot, throwing away whatever was there, and returns
 * it for the parser to fill. The matching getXxx method casts that same slot back to the requested
 * type. Callers must call the right create method before reading. Only one main metadata object
 * can live here at a time, while the YouTube and AOL objects sit beside it.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class ResponseInfo implements IResponseInfo{

    /**
     * Shared slot behind every create/get pair except YouTube and AOL; it stays null until some
     * create method runs, and each later create replaces it.
     */
    private MetaDataBase mMetaBase;
    private String mMainCategory       ;
    private String mSubCategory        ;
    private String mMessengerId        ;
    /**
     * Kept apart from mMetaBase, so creating YouTube data does not replace the main metadata
     * object and vice versa.
     */
    private YoutubeMetaData mYoutubeMetaData;
    /**
     * Also independent of mMetaBase; filled only by createAOLMetaDataInc.
     */
    private AOLMetadata mAOLMetaData;

    @Override
    public MetaDataBase getMetaDatabase() {
        return mMetaBase;
    }

    @Override
    public YoutubeMetaData createYoutubeMetaDataInc() {
        mYoutubeMetaData = new YoutubeMetaData();
        return mYoutubeMetaData;
    }

    @Override
    public YoutubeMetaData getYoutubeMetaDataInc() {
        return mYoutubeMetaData;
    }

    @Override
    public AOLMetadata getAolMetadata() {
        return mAOLMetaData;
    }

    @Override
    public void setMainCategory(String mainCategory) {
        mMainCategory = mainCategory;
    }

    @Override
    public String getMainCategory() {
        return mMainCategory;
    }

    @Override
    public void setSubCategory(String subCategory) {
        mSubCategory = subCategory;
    }

    @Override
    public String getSubCategory() {
        return mSubCategory;
    }

    @Override
    public void setMessengerId(String messengerId) {
        mMessengerId = messengerId;
    }

    @Override
    public String getMessengerId() {
        return mMessengerId;
    }

    @Override
    public HomeMetaData createHomeMetaDataInc() {
        // Writing the new object into the shared slot is what lets getHomeMetaDataInc and
        // getMetaDatabase later see it; returning the cast slot gives the caller the same
        // instance.
        mMetaBase = new HomeMetaData();
        return (HomeMetaData)mMetaBase;
    }

    @Override
    public HomeMetaData getHomeMetaDataInc() {
        // The cast succeeds for null, so this returns null before any create call, but throws
        // ClassCastException if the slot holds an object that is not a HomeMetaData, for example
        // after createSearchMetaDataInc. Every typed getter below behaves the same way.
        return (HomeMetaData)mMetaBase;
    }

    @Override
    public PromotionMetaData createPromotionMetaDataInc() {
        mMetaBase = new PromotionMetaData();
        return (PromotionMetaData)mMetaBase;
    }

    @Override
    public PromotionMetaData getPromotionMetaDataInc() {
        return (PromotionMetaData)mMetaBase;
    }

    @Override
    public SeasonalFavoriteMetaData createSeasonalFavoriteMetaDataInc() {
        mMetaBase = new SeasonalFavoriteMetaData();
        return (SeasonalFavoriteMetaData)mMetaBase;
    }

    @Override
    public SeasonalFavoriteMetaData getSeasonalFavoriteMetaDataInc() {
        return (SeasonalFavoriteMetaData)mMetaBase;
    }

    @Override
    public TVShowMovieMetaData createTVShowMovieMetaDataInc() {
        // Example of the replace rule: createTVShowMovieMetaDataInc followed by
        // createDetailDescMetaDataInc leaves only the DetailDescMetaData, so
        // getTVShowMovieMetaDataInc would then fail its cast unless that object is also a
        // TVShowMovieMetaData.
        mMetaBase = new TVShowMovieMetaData();
        return (TVShowMovieMetaData)mMetaBase;
    }

    @Override
    public TVShowMovieMetaData getTVShowMovieMetaDataInc() {
        return (TVShowMovieMetaData)mMetaBase;
    }

    @Override
    public DetailDescMetaData createDetailDescMetaDataInc() {
        mMetaBase = new DetailDescMetaData();
        return (DetailDescMetaData)mMetaBase;
    }

    @Override
    public DetailDescMetaData getDetailDescMetaDataInc() {
        return (DetailDescMetaData)mMetaBase;
    }

    @Override
    public DetailSeasonsMetaData createDetailSeasonsMetaDataInc() {
        mMetaBase = new DetailSeasonsMetaData();
        return (DetailSeasonsMetaData)mMetaBase;
    }

    @Override
    public DetailSeasonsMetaData getDetailSeasonsMetaDataInc() {
        return (DetailSeasonsMetaData)mMetaBase;
    }

    @Override
    public DetailEpisodesMetaData createDetailEpisodesMetaDataInc() {
        mMetaBase = new DetailEpisodesMetaData();
        return (DetailEpisodesMetaData)mMetaBase;
    }

    @Override
    public DetailEpisodesMetaData getDetailEpisodesMetaDataInc() {
        return (DetailEpisodesMetaData)mMetaBase;
    }

    @Override
    public DetailStillShotsMetaData createDetailStillShotsMetaDataInc() {
        mMetaBase = new DetailStillShotsMetaData();
        return (DetailStillShotsMetaData)mMetaBase;
    }

    @Override
    public DetailStillShotsMetaData getDetailStillShotsMetaDataInc() {
        return (DetailStillShotsMetaData)mMetaBase;
    }

    @Override
    public DetailCastsMetaData createDetailCastsMetaDataInc() {
        mMetaBase = new DetailCastsMetaData();
        return (DetailCastsMetaData)mMetaBase;
    }

    @Override
    public DetailCastsMetaData getDetailCastsMetaDataInc() {
        return (DetailCastsMetaData)mMetaBase;
    }

    @Override
    public RottenTomatoesMetaData createRottenTomatoesMetaDataInc() {
        // The returned object starts with an empty critic list that the caller fills.
        mMetaBase = new RottenTomatoesMetaData();
        return (RottenTomatoesMetaData)mMetaBase;
    }

    @Override
    public RottenTomatoesMetaData getRottenTomatoesMetaDataInc() {
        return (RottenTomatoesMetaData)mMetaBase;
    }

    @Override
    public CastDetailMetaData createCastDetailMetaDataInc() {
        mMetaBase = new CastDetailMetaData();
        return (CastDetailMetaData)mMetaBase;
    }

    @Override
    public CastDetailMetaData getCastDetailMetaDataInc() {
        return (CastDetailMetaData)mMetaBase;
    }

    @Override
    public CastRelContentsMetaData createCastRelContentsMetaDataInc() {
        mMetaBase = new CastRelContentsMetaData();
        return (CastRelContentsMetaData)mMetaBase;
    }

    @Override
    public CastRelContentsMetaData getCastRelContentsMetaDataInc() {
        return (CastRelContentsMetaData)mMetaBase;
    }

    @Override
    public CPSelectionMetaData createCPSelectionMetaDataInc() {
        mMetaBase = new CPSelectionMetaData();
        return (CPSelectionMetaData)mMetaBase;
    }

    @Override
    public CPSelectionMetaData getCPSelectionMetaDataInc() {
        return (CPSelectionMetaData)mMetaBase;
    }

    @Override
    public AddCPJumpCountMetaData createAddCPJumpCountMetaDataInc() {
        // Both jump-count creators write to the same shared slot, so only the one called last
        // survives.
        mMetaBase = new AddCPJumpCountMetaData();
        return (AddCPJumpCountMetaData)mMetaBase;
    }

    @Override
    public AddTVJumpCountMetaData createAddTvJumpCountMetaDataInc() {
        // No getter in this class casts back to AddTVJumpCountMetaData; read it through
        // getMetaDatabase and cast there.
        mMetaBase = new AddTVJumpCountMetaData();
        return (AddTVJumpCountMetaData)mMetaBase;
    }

    @Override
    public AddCPJumpCountMetaData getAddCPJumpCountMetaDataInc() {
        // After createAddTvJumpCountMetaDataInc this cast throws unless AddTVJumpCountMetaData is
        // a subtype of AddCPJumpCountMetaData.
        return (AddCPJumpCountMetaData)mMetaBase;
    }

    @Override
    public AddPreferenceMetaData createAddPreferenceMetaDataInc() {
        mMetaBase = new AddPreferenceMetaData();
        return (AddPreferenceMetaData)mMetaBase;
    }

    @Override
    public AddPreferenceMetaData getAddPreferenceMetaDataInc() {
        return (AddPreferenceMetaData)mMetaBase;
    }

    @Override
    public SearchMetaData createSearchMetaDataInc() {
        mMetaBase = new SearchMetaData();
        return (SearchMetaData)mMetaBase;
    }

    @Override
    public SearchMetaData getSearchMetaDataInc() {
        return (SearchMetaData)mMetaBase;
    }

    @Override
    public EPGViewMetaData createEPGViewMetaDataInc() {
        mMetaBase = new EPGViewMetaData();
        return (EPGViewMetaData)mMetaBase;
    }

    @Override
    public EPGViewMetaData getEPGViewMetaDataInc() {
        return (EPGViewMetaData)mMetaBase;
    }

    @Override
    public EPGScheduleMetaData createEPGScheduleMetaDataInc() {
        mMetaBase = new EPGScheduleMetaData();
        return (EPGScheduleMetaData)mMetaBase;
    }

    @Override
    public EPGScheduleMetaData getEPGScheduleMetaDataInc() {
        return (EPGScheduleMetaData)mMetaBase;
    }

    @Override
    public EpgChannelsMetaData createEpgChannelsMetaDataInc() {
        mMetaBase = new EpgChannelsMetaData();
        return (EpgChannelsMetaData)mMetaBase;
    }

    @Override
    public EpgChannelsMetaData getEpgChannelsMetaDataInc() {
        return (EpgChannelsMetaData)mMetaBase;
    }

    @Override
    public ProgramDetailInfoMetaData createProgramDetailInfoMetaDataInc() {
        mMetaBase = new ProgramDetailInfoMetaData();
        return (ProgramDetailInfoMetaData)mMetaBase;
    }

    @Override
    public ProgramDetailInfoMetaData getProgramDetailInfoMetaDataInc() {
        return (ProgramDetailInfoMetaData)mMetaBase;
    }

    @Override
    public HeadendListMetaData createHeadendListMetaDataInc() {
        mMetaBase = new HeadendListMetaData();
        return (HeadendListMetaData)mMetaBase;
    }

    @Override
    public HeadendListMetaData getHeadendListMetaDataInc() {
        return (HeadendListMetaData)mMetaBase;
    }

    @Override
    public FavoriteMetaData createFavoriteMetaDataInc() {
        mMetaBase = new FavoriteMetaData();
        return (FavoriteMetaData)mMetaBase;
    }

    @Override
    public FavoriteMetaData getFavoriteMetaDataInc() {
        return (FavoriteMetaData)mMetaBase;
    }

    @Override
    public FavoriteUpdateMetaData createFavoriteUpdateMetaDataInc() {
        mMetaBase = new FavoriteUpdateMetaData();
        return (FavoriteUpdateMetaData)mMetaBase;
    }

    @Override
    public FavoriteUpdateMetaData getFavoriteUpdateMetaDataInc() {
        return (FavoriteUpdateMetaData)mMetaBase;
    }

    @Override
    public PaymentsMethodMetaData createPaymentsMethodMetaDataInc() {
        // The payment and credit-card creators share the slot like the others, so one response
        // object holds only one of them.
        mMetaBase = new PaymentsMethodMetaData();
        return (PaymentsMethodMetaData)mMetaBase;
    }

    @Override
    public PaymentsMethodMetaData getPaymentsMethodMetaDataInc() {
        return (PaymentsMethodMetaData)mMetaBase;
    }

    @Override
    public PurchaseHistoryMetaData createPurchaseHistoryMetaDataInc() {
        mMetaBase = new PurchaseHistoryMetaData();
        return (PurchaseHistoryMetaData)mMetaBase;
    }

    @Override
    public PurchaseHistoryMetaData getPurchaseHistoryMetaDataInc() {
        return (PurchaseHistoryMetaData)mMetaBase;
    }

    @Override
    public RegisterCreditCardMetaData createRegisterCreditCardMetaDataInc() {
        mMetaBase = new RegisterCreditCardMetaData();
        return (RegisterCreditCardMetaData)mMetaBase;
    }

    @Override
    public RegisterCreditCardMetaData getRegisterCreditCardMetaDataInc() {
        return (RegisterCreditCardMetaData)mMetaBase;
    }

    @Override
    public RemoveCreditCardMetaData createRemoveCreditCardMetaDataInc() {
        mMetaBase = new RemoveCreditCardMetaData();
        return (RemoveCreditCardMetaData)mMetaBase;
    }

    @Override
    public RemoveCreditCardMetaData getRemoveCreditCardMetaDataInc() {
        return (RemoveCreditCardMetaData)mMetaBase;
    }

    @Override
    public StateListMetaData createStateListMetaDataInc() {
        mMetaBase = new StateListMetaData();
        return (StateListMetaData)mMetaBase;
    }

    @Override
    public StateListMetaData getStateListMetaDataInc() {
        return (StateListMetaData)mMetaBase;
    }

    @Override
    public StoreDataMetaData createStoreDataMetaDataInc() {
        mMetaBase = new StoreDataMetaData();
        return (StoreDataMetaData)mMetaBase;
    }

    @Override
    public StoreDataMetaData getStoreDataMetaDataInc() {
        return (StoreDataMetaData)mMetaBase;
    }

    @Override
    public EulaMetaData createEulaMetaDataInc() {
        mMetaBase = new EulaMetaData();
        return (EulaMetaData)mMetaBase;
    }

    @Override
    public EulaMetaData getEulaMetaDataInc() {
        return (EulaMetaData)mMetaBase;
    }

    @Override
    public EulaSentenceMetaData createEulaSentenceMetaDataInc() {
        mMetaBase = new EulaSentenceMetaData();
        return (EulaSentenceMetaData)mMetaBase;
    }

    @Override
    public EulaSentenceMetaData getEulaSentenceMetaDataInc() {
        return (EulaSentenceMetaData)mMetaBase;
    }

    @Override
    public AgreementTermsMetaData createAgreementTermsMetaDataInc() {
        mMetaBase = new AgreementTermsMetaData();
        return (AgreementTermsMetaData)mMetaBase;
    }

    @Override
    public AgreementTermsMetaData getAgreementTermsMetaDataInc() {
        return (AgreementTermsMetaData)mMetaBase;
    }

    @Override
    public AgreementCheckMetaData createAgreementCheckMetaDataInc() {
        mMetaBase = new AgreementCheckMetaData();
        return (AgreementCheckMetaData)mMetaBase;
    }

    @Override
    public AgreementCheckMetaData getAgreementCheckMetaDataInc() {
        return (AgreementCheckMetaData)mMetaBase;
    }

    @Override
    public AgreementConfirmMetaData createAgreementConfirmMetaDataInc() {
        mMetaBase = new AgreementConfirmMetaData();
        return (AgreementConfirmMetaData)mMetaBase;
    }

    @Override
    public AgreementConfirmMetaData getAgreementConfirmMetaDataInc() {
        return (AgreementConfirmMetaData)mMetaBase;
    }

    @Override
    public AgreementRevocationMetaData createAgreementRevocationMetaDataInc() {
        mMetaBase = new AgreementRevocationMetaData();
        return (AgreementRevocationMetaData)mMetaBase;
    }

    @Override
    public AgreementRevocationMetaData getAgreementRevocationMetaDataInc() {
        return (AgreementRevocationMetaData)mMetaBase;
    }

    @Override
    public GetProductIdMetaData createGetProductIdMetaDataInc() {
        mMetaBase = new GetProductIdMetaData();
        return (GetProductIdMetaData)mMetaBase;
    }

    @Override
    public GetProductIdMetaData getGetProductIdMetaDataInc() {
        return (GetProductIdMetaData)mMetaBase;
    }

    @Override
    public GetIRDumpCountMetaData createGetIRDumpCountMetaDataInc() {
        mMetaBase = new GetIRDumpCountMetaData();
        return (GetIRDumpCountMetaData)mMetaBase;
    }

    @Override
    public GetIRDumpCountMetaData getGetIRDumpCountMetaDataInc() {
        return (GetIRDumpCountMetaData)mMetaBase;
    }

    @Override
    public AddIRDumpCountMetaData createAddIRDumpCountMetaDataInc() {
        mMetaBase = new AddIRDumpCountMetaData();
        return (AddIRDumpCountMetaData)mMetaBase;
    }

    @Override
    public AddIRDumpCountMetaData getAddIRDumpCountMetaDataInc() {
        return (AddIRDumpCountMetaData)mMetaBase;
    }

    @Override
    public TvGuideRecommendedMetaData createTvGuideRecommendedMetaDataInc() {
        mMetaBase = new TvGuideRecommendedMetaData();
        return (TvGuideRecommendedMetaData)mMetaBase;
    }

    @Override
    public TvGuideRecommendedMetaData getTvGuideRecommendedMetaDataInc() {
        return (TvGuideRecommendedMetaData)mMetaBase;
    }

    @Override
    public TvGuideTimelineMetaData createTvGuideTimelineMetaDataInc() {
        mMetaBase = new TvGuideTimelineMetaData();
        return (TvGuideTimelineMetaData)mMetaBase;
    }

    @Override
    public TvGuideTimelineMetaData getTvGuideTimelineMetaDataInc() {
        return (TvGuideTimelineMetaData)mMetaBase;
    }

    @Override
    public TvGuideGenreMetaData createTvGuideGenreMetaDataInc() {
        mMetaBase = new TvGuideGenreMetaData();
        return (TvGuideGenreMetaData)mMetaBase;
    }

    @Override
    public AOLMetadata createAOLMetaDataInc() {
        mAOLMetaData = new AOLMetadata();
        return mAOLMetaData;
    }

    @Override
    public TvGuideGenreMetaData getTvGuideGenreMetaDataInc() {
        return (TvGuideGenreMetaData)mMetaBase;
    }

    @Override
    public AutoCompleteMetaData createAutoCompleteMetaData() {
        // Works like the Inc creators: it replaces the shared slot and returns the new object.
        mMetaBase = new AutoCompleteMetaData();
        return (AutoCompleteMetaData)mMetaBase;
    }

    @Override
    public AutoCompleteMetaData getAutoCompleteMetaData() {
            return (AutoCompleteMetaData)mMetaBase;
    }

    @Override
    public MetaDataBase getBugReportMetaData() {
        mMetaBase = new MetaDataBase();
        return mMetaBase;
    }

    @Override
    public DistrictListMetaData getDistrictListMetaDataInc() {
        return (DistrictListMetaData)mMetaBase;
    }

    @Override
    public DistrictListMetaData createDistrictListMetaDataInc() {
        mMetaBase = new DistrictListMetaData();
        return (DistrictListMetaData)mMetaBase;
    }
}
