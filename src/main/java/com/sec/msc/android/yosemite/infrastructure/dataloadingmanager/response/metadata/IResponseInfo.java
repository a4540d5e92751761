/*
 * Declares how callers reach each kind of response metadata. Most types come as a pair: a create
 * method and a get method, both with an Inc suffix. It also carries main category, sub category
 * and messenger id strings through plain setters and getters. Several types break the pattern in
 * naming or in having only one of the pair, so check both sides when adding or renaming a type.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public interface IResponseInfo {

    /**
     * Returns the base MetaDataBase type and has no create counterpart.
     */
    MetaDataBase getBugReportMetaData();

    TvGuideGenreMetaData getTvGuideGenreMetaDataInc();

    TvGuideGenreMetaData createTvGuideGenreMetaDataInc();

    TvGuideTimelineMetaData getTvGuideTimelineMetaDataInc();

    TvGuideTimelineMetaData createTvGuideTimelineMetaDataInc();

    TvGuideRecommendedMetaData getTvGuideRecommendedMetaDataInc();

    TvGuideRecommendedMetaData createTvGuideRecommendedMetaDataInc();

    /**
     * The getter is spelled getAolMetadata with no Inc suffix, while its creator is
     * createAOLMetaDataInc.
     */
    AOLMetadata getAolMetadata();

    AOLMetadata createAOLMetaDataInc();

    FavoriteMetaData getFavoriteMetaDataInc();

    FavoriteMetaData createFavoriteMetaDataInc();

    /**
     * FavoriteUpdateMetaData adds nothing to MetaDataBase, so this pair yields only base fields.
     */
    FavoriteUpdateMetaData getFavoriteUpdateMetaDataInc();

    FavoriteUpdateMetaData createFavoriteUpdateMetaDataInc();

    SeasonalFavoriteMetaData getSeasonalFavoriteMetaDataInc();

    SeasonalFavoriteMetaData createSeasonalFavoriteMetaDataInc();

    PromotionMetaData getPromotionMetaDataInc();

    PromotionMetaData createPromotionMetaDataInc();

    PurchaseHistoryMetaData getPurchaseHistoryMetaDataInc();

    PurchaseHistoryMetaData createPurchaseHistoryMetaDataInc();

    RottenTomatoesMetaData getRottenTomatoesMetaDataInc();

    RottenTomatoesMetaData createRottenTomatoesMetaDataInc();

    TVShowMovieMetaData getTVShowMovieMetaDataInc();

    TVShowMovieMetaData createTVShowMovieMetaDataInc();

    SearchMetaData getSearchMetaDataInc();

    SearchMetaData createSearchMetaDataInc();

    PaymentsMethodMetaData getPaymentsMethodMetaDataInc();

    PaymentsMethodMetaData createPaymentsMethodMetaDataInc();

    RegisterCreditCardMetaData getRegisterCreditCardMetaDataInc();

    RegisterCreditCardMetaData createRegisterCreditCardMetaDataInc();

    RemoveCreditCardMetaData getRemoveCreditCardMetaDataInc();

    RemoveCreditCardMetaData createRemoveCreditCardMetaDataInc();

    DetailDescMetaData getDetailDescMetaDataInc();

    DetailDescMetaData createDetailDescMetaDataInc();

    DetailSeasonsMetaData getDetailSeasonsMetaDataInc();

    DetailSeasonsMetaData createDetailSeasonsMetaDataInc();

    DetailEpisodesMetaData getDetailEpisodesMetaDataInc();

    DetailEpisodesMetaData createDetailEpisodesMetaDataInc();

    DetailCastsMetaData getDetailCastsMetaDataInc();

    DetailCastsMetaData createDetailCastsMetaDataInc();

    DetailStillShotsMetaData getDetailStillShotsMetaDataInc();

    DetailStillShotsMetaData createDetailStillShotsMetaDataInc();

    CastDetailMetaData getCastDetailMetaDataInc();

    CastDetailMetaData createCastDetailMetaDataInc();

    CastRelContentsMetaData getCastRelContentsMetaDataInc();

    CastRelContentsMetaData createCastRelContentsMetaDataInc();

    AgreementTermsMetaData getAgreementTermsMetaDataInc();

    AgreementTermsMetaData createAgreementTermsMetaDataInc();

    AgreementConfirmMetaData getAgreementConfirmMetaDataInc();

    AgreementConfirmMetaData createAgreementConfirmMetaDataInc();

    AgreementRevocationMetaData getAgreementRevocationMetaDataInc();

    AgreementRevocationMetaData createAgreementRevocationMetaDataInc();

    AgreementCheckMetaData getAgreementCheckMetaDataInc();

    AgreementCheckMetaData createAgreementCheckMetaDataInc();

    AddIRDumpCountMetaData getAddIRDumpCountMetaDataInc();

    AddIRDumpCountMetaData createAddIRDumpCountMetaDataInc();

    /**
     * The type name already begins with Get, hence the doubled Get in this getter's name.
     */
    GetIRDumpCountMetaData getGetIRDumpCountMetaDataInc();

    GetIRDumpCountMetaData createGetIRDumpCountMetaDataInc();

    GetProductIdMetaData getGetProductIdMetaDataInc();

    GetProductIdMetaData createGetProductIdMetaDataInc();

    EpgChannelsMetaData getEpgChannelsMetaDataInc();

    EpgChannelsMetaData createEpgChannelsMetaDataInc();

    EulaSentenceMetaData getEulaSentenceMetaDataInc();

    EulaSentenceMetaData createEulaSentenceMetaDataInc();

    EulaMetaData getEulaMetaDataInc();

    EulaMetaData createEulaMetaDataInc();

    DistrictListMetaData getDistrictListMetaDataInc();

    DistrictListMetaData createDistrictListMetaDataInc();

    CPSelectionMetaData getCPSelectionMetaDataInc();

    CPSelectionMetaData createCPSelectionMetaDataInc();

    /**
     * Only a creator is declared for this type, and its name writes Tv where the type writes TV.
     */
    AddTVJumpCountMetaData createAddTvJumpCountMetaDataInc();

    AddCPJumpCountMetaData getAddCPJumpCountMetaDataInc();

    AddCPJumpCountMetaData createAddCPJumpCountMetaDataInc();

    StateListMetaData getStateListMetaDataInc();

    StateListMetaData createStateListMetaDataInc();

    /**
     * The creator comes before the getter here; declaration order has no effect.
     */
    ProgramDetailInfoMetaData createProgramDetailInfoMetaDataInc();

    ProgramDetailInfoMetaData getProgramDetailInfoMetaDataInc();

    StoreDataMetaData getStoreDataMetaDataInc();

    StoreDataMetaData createStoreDataMetaDataInc();

    /**
     * Pairs with HeadendListMetaData, whose list collects HeadendItem entries.
     */
    HeadendListMetaData getHeadendListMetaDataInc();

    HeadendListMetaData createHeadendListMetaDataInc();

    EPGScheduleMetaData getEPGScheduleMetaDataInc();

    EPGScheduleMetaData createEPGScheduleMetaDataInc();

    EPGViewMetaData getEPGViewMetaDataInc();

    EPGViewMetaData createEPGViewMetaDataInc();

    /**
     * HomeMetaData and GetIRDumpCountMetaData have protected constructors, so code outside this
     * package cannot create them with new directly.
     */
    HomeMetaData getHomeMetaDataInc();

    HomeMetaData createHomeMetaDataInc();

    /**
     * Returns the base type, with no creator, and is spelled Database.
     */
    MetaDataBase getMetaDatabase();

    YoutubeMetaData createYoutubeMetaDataInc();

    YoutubeMetaData getYoutubeMetaDataInc();

    AddPreferenceMetaData createAddPreferenceMetaDataInc();

    AddPreferenceMetaData getAddPreferenceMetaDataInc();

    /**
     * The category and messenger id setters pair with the getters below, and the interface does
     * not tie these values to any metadata object.
     */
    void setMainCategory(String mainCategory);

    void setMessengerId(String messengerId);

    void setSubCategory(String subCategory);

    String getMainCategory();

    String getSubCategory();

    String getMessengerId();

    /**
     * This pair has no Inc suffix, unlike most others.
     */
    AutoCompleteMetaData getAutoCompleteMetaData();

    AutoCompleteMetaData createAutoCompleteMetaData();

}
