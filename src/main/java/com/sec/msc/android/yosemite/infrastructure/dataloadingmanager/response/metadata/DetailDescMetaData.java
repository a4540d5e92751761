/*
 * Holds one parsed detail-description response for a product. Scalar attributes are plain String
 * fields, kept exactly as set. Four lists sit beside them: episodes, related products, now-on-TV
 * airings and cast. A loader fills scalars through setters, and for episodes, related products and
 * now-on-TV items it can get a blank element from a new* factory, fill it, then append it with the
 * matching add* call, because the factory does not attach it. Each list starts empty and is handed
 * out by reference, so getters, setters and add* methods all work on one live list.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing in this class validates, parses or cross-checks values; every accessor is a direct field
 * read or write, so a getter returns null for any scalar never set.
 */
public class DetailDescMetaData extends MetaDataBase {
    /**
     * Identity, series, season and episode attributes plus image URLs and dates, all kept as raw
     * Strings with no format check, so callers that need numbers or dates must parse them
     * themselves.
     */
    private String mProductId;
    private String mProductType;
    private String mProductTitle;
    private String mSeriesType;
    private String mSeasonProductId;
    private String mSeasonNumber;
    private String mSeasonTitle;
    private String mEpisodeImageUrl;
    private String mStillShotImageUrl;
    private String mTrailerImageUrl;
    private String mCastImageUrl;
    private String mEpisodeNumber;
    private String mEpisodeTitle;
    private String mEpisodeCount;
    private String mReleasedDate;
    private String mGenreName;
    private String mGenreId;
    private String mAirDate;
    private String mBroadcastingTime;
    
    /**
     * Rating, review, credit and viewer-preference values; counts such as likes and review totals
     * are Strings too, so arithmetic on them needs parsing and must handle null when the setter
     * was never called.
     */
    private String mRottenTomatoesRating;
    private String mRottenTomatoesReviewCount;
    private String mProductDescription;
    private String mProductImageUrl;
    private String mDuration;
    private String mRatingCode;
    private String mDirector;
    private String mWriter;
    private String mCastPeople;
    private String mPreferenceType;
    private String mLikeCount;
    private String mDislikeCount;
    private String mFavoriteFlag;
    private String mLiveAvailabilityFlag;

    /**
     * Existence indicators for sections of the detail view, set independently of the lists below,
     * so a flag can disagree with the actual list contents (for example, the episode indicator set
     * while mDetailEpisodeList is still empty).
     */
    private String mEpisodeExistYn;
    private String mRottenTomatoesExistYn;
    private String mStillShotExistYn;
    private String mTrailerExistYn;
    private String mCastExistYn;
    private String mRelatedExistYn;
    private String mCpExistYn;
    private String mSeasonEpisodeRelExistYn;
    
    /**
     * Paging window for the now-on-TV list, stored verbatim; nothing here compares these to
     * mDetailDescNowOnTVItemList.size().
     */
    private String mNowOnTvStartNum;
    private String mNowOnTvEndNum;
    private String mNowOnTvTotalCount;
    private String mNowOnTvAllCount;
    
    /**
     * Paging window for the related-product list, stored verbatim and unlinked to the list size.
     */
    private String mRelatedStartNum;
    private String mRelatedEndNum;
    private String mRelatedTotalCount;
    private String mRelatedAllCount;
 
    /**
     * Paging window for the cast list, stored verbatim and unlinked to the list size.
     */
    private String mCastStartNum;
    private String mCastEndNum;
    private String mCastTotalCount;
    private String mCastAllCount;    
    
    /**
     * Each list is non-null after construction unless a setter replaces it with null, after which
     * the matching add method throws NullPointerException.
     */
    private List<EpisodeItem> mDetailEpisodeList;
    private List<DetailDescRelatedProduct> mDetailDescRelatedProductList;
    private List<DetailDescNowOnTVItem> mDetailDescNowOnTVItemList;
    private List<CastItem> mCastItemList;
    
    /**
     * Creating all four lists up front lets add* calls run on a fresh object without any setter
     * being called first.
     */
    public DetailDescMetaData(){
        mDetailEpisodeList = new ArrayList<EpisodeItem>();
        mDetailDescRelatedProductList = new ArrayList<DetailDescRelatedProduct>();
        mDetailDescNowOnTVItemList = new ArrayList<DetailDescNowOnTVItem>();
        mCastItemList = new ArrayList<CastItem>();
    }
    
    /**
     * Returns the live list, not a copy, so a caller that adds or clears entries changes this
     * object's state.
     */
    public List<CastItem> getCastItemList() {
        return mCastItemList;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up here, and the previous list is dropped.
     */
    public void setCastItemList(List<CastItem> castItemList) {
        mCastItemList = castItemList;
    }

    /**
     * This overload is picked when the argument's static type is CastItem and appends to the cast
     * list, not the related-product list; passing a DetailDescRelatedProduct picks the other
     * overload further down.
     */
    public void addDetailDescRelatedProduct(CastItem item){
        mCastItemList.add(item);
    }

    /**
     * Start of the now-on-TV window, kept as given; for example "1" stays the String "1" and is
     * never converted.
     */
    public void setNowOnTvStartNum(String startNum){
        mNowOnTvStartNum = startNum;
    }

    public String getNowOnTvStartNum() {
        return mNowOnTvStartNum;
    }
    
    public void setNowOnTvEndNum(String endNum){
        mNowOnTvEndNum = endNum;
    }

    public String getNowOnTvEndNum() {
        return mNowOnTvEndNum;
    }

    public void setNowOnTvTotalCount(String totalCount){
        mNowOnTvTotalCount = totalCount;
    }

    public String getNowOnTvTotalCount() {
        return mNowOnTvTotalCount;
    }

    public void setNowOnTvAllCount(String allCount){
        mNowOnTvAllCount = allCount;
    }

    public String getNowOnTvAllCount() {
        return mNowOnTvAllCount;
    }
    
    public void setRelatedStartNum(String startNum){
        mRelatedStartNum = startNum;
    }

    public String getRelatedStartNum() {
        return mRelatedStartNum;
    }
    
    public void setRelatedEndNum(String endNum){
        mRelatedEndNum = endNum;
    }

    public String getRelatedEndNum() {
        return mRelatedEndNum;
    }

    public void setRelatedTotalCount(String totalCount){
        mRelatedTotalCount = totalCount;
    }

    public String getRelatedTotalCount() {
        return mRelatedTotalCount;
    }

    public void setRelatedAllCount(String allCount){
        mRelatedAllCount = allCount;
    }

    public String getRelatedAllCount() {
        return mRelatedAllCount;
    }
    
    public void setCastStartNum(String startNum){
        mCastStartNum = startNum;
    }

    public String getCastStartNum() {
        return mCastStartNum;
    }
    
    public void setCastEndNum(String endNum){
        mCastEndNum = endNum;
    }

    public String getCastEndNum() {
        return mCastEndNum;
    }

    public void setCastTotalCount(String totalCount){
        mCastTotalCount = totalCount;
    }

    public String getCastTotalCount() {
        return mCastTotalCount;
    }

    public void setCastAllCount(String allCount){
        mCastAllCount = allCount;
    }

    public String getCastAllCount() {
        return mCastAllCount;
    }

    /**
     * The factories only construct and return a new item; the item is not in any list until
     * addEpisodeItem, addDetailDescRelatedProduct or addDetailDescNowOnTVItem is called with it.
     */
    public EpisodeItem newEpisodeItem(){
        return new EpisodeItem();
    }
    
    public DetailDescRelatedProduct newDetailDescRelatedProduct(){
        return new DetailDescRelatedProduct();
    }
    
    public DetailDescNowOnTVItem newDetailDescNowOnTVItem(){
        return new DetailDescNowOnTVItem();
    }
    
    public void setProductId(String productId){
        mProductId = productId;
    }
    
    public String getProductId(){
        return mProductId;
    }
    
    public void setProductType(String productType){
        mProductType = productType;
    }
    
    public String getProductType(){
        return mProductType;
    }
    
    public void setProductTitle(String productTitle){
        mProductTitle = productTitle;
    }
    
    public String getProductTitle(){
        return mProductTitle;
    }
    
    /**
     * The value set here is read back only through getSerieseType, the getter name as spelled
     * below.
     */
    public void setSeriesType(String seriesTypte){
        mSeriesType = seriesTypte;
    }
    
    /**
     * Returns the value stored by setSeriesType.
     */
    public String getSerieseType(){
        return mSeriesType;
    }
    
    public void setSeasonProductId(String seasonProductId){
        mSeasonProductId = seasonProductId;
    }
    
    public String getSeasonProductId(){
        return mSeasonProductId;
    }
    
    public void setSeasonNumber(String seasonNumber){
        mSeasonNumber = seasonNumber;
    }
    
    public String getSeasonNumber(){
        return mSeasonNumber;
    }
    
    public void setSeasonTitle(String seasonTitle){
        mSeasonTitle = seasonTitle;
    }
    
    public String getSeasonTitle(){
        return mSeasonTitle;
    }
    
    public void setEpisodeImageUrl(String episodeImageUrl){
        mEpisodeImageUrl = episodeImageUrl;
    }
    
    public String getEpisodeImageUrl(){
        return mEpisodeImageUrl;
    }
    
    public void setStillShotImageUrl(String stillShotImageUrl){
        mStillShotImageUrl = stillShotImageUrl;
    }
    
    public String getStillShotImageUrl(){
        return mStillShotImageUrl;
    }
    
    public void setTrailerImageUrl(String trailerImageUrl){
        mTrailerImageUrl = trailerImageUrl;
    }
    
    public String getTrailerImageUrl(){
        return mTrailerImageUrl;
    }
    
    public void setCastImageUrl(String castImageUrl){
        mCastImageUrl = castImageUrl;
    }
    
    public String getCastImageUrl(){
        return mCastImageUrl;
    }
    
    public void setEpisodeNumber(String episodeNumber){
        mEpisodeNumber = episodeNumber;
    }
    
    public String getEpisodeNumber(){
        return mEpisodeNumber;
    }
    
    public void setEpisodeTitle(String episodeTitle){
        mEpisodeTitle = episodeTitle;
    }
    
    public String getEpisodeTitle(){
        return mEpisodeTitle;
    }
    
    public void setEpisodeCount(String episodeCount){
        mEpisodeCount = episodeCount;
    }
    
    public String getEpisodeCount(){
        return mEpisodeCount;
    }
    
    /**
     * The value set here is read back through getReleaseDate, whose name differs from this
     * setter's.
     */
    public void setReleasedDate(String releasedDate){
        mReleasedDate = releasedDate;
    }
    
    public String getReleaseDate(){
        return mReleasedDate;
    }
    
    public void setGenreName(String genreName){
        mGenreName = genreName;
    }
    
    public void setGenreId(String genreId){
        mGenreId = genreId;
    }
    
    public String getGenreName(){
        return mGenreName;
    }
    
    public String getGenreId(){
        return mGenreId;
    }

    public void setAirDate(String airDate){
        mAirDate = airDate;
    }
    
    public String getAirDate(){
        return mAirDate;
    }
    
    /**
     * Paired with getBoradCastingTime as spelled; both touch mBroadcastingTime.
     */
    public void setBroadCastingTime(String broadCastingTime){
        mBroadcastingTime = broadCastingTime;
    }
    
    public String getBoradCastingTime(){
        return mBroadcastingTime;
    }
    
    public void setRottenTomatoesRating(String rottenTomatoesRating){
        mRottenTomatoesRating = rottenTomatoesRating;
    }
    
    public String getRottenTomatoesRating(){
        return mRottenTomatoesRating;
    }
    
    public void setRottenTomatoesReviewCount(String rottenTomatoesReviewCount){
        mRottenTomatoesReviewCount = rottenTomatoesReviewCount;
    }
    
    public String getRottenTomatoesReviewCount(){
        return mRottenTomatoesReviewCount;
    }
    
    public void setProductDescription(String productDescription){
        mProductDescription = productDescription;
    }
    
    public String getProductDescription(){
        return mProductDescription;
    }
    
    public void setProductImageUrl(String productImageUrl){
        mProductImageUrl = productImageUrl;
    }
    
    public String getProductImageUrl(){
        return mProductImageUrl;
    }
    
    public void setDuration(String duration){
        mDuration = duration;
    }
    
    public String getDuration(){
        return mDuration;
    }
    
    public void setRatingCode(String ratingCode){
        mRatingCode = ratingCode;
    }
    
    public String getRatingCode(){
        return mRatingCode;
    }
    
    public void setDirector(String director){
        mDirector = director;
    }
    
    public String getDirector(){
        return mDirector;
    }
    
    public void setWriter(String writer){
        mWriter = writer;
    }
    
    public String getWriter(){
        return mWriter;
    }
    
    public void setCastPeople(String castPeople){
        mCastPeople = castPeople;
    }
    
    public String getCastPeople(){
        return mCastPeople;
    }
    
    public void setPreferenceType(String preferenceType){
        mPreferenceType = preferenceType;
    }
    
    public String getPreferenceType(){
        return mPreferenceType;
    }
    
    public void setLikeCount(String likeCount){
        mLikeCount = likeCount;
    }
    
    public String getLikeCount(){
        return mLikeCount;
    }
    
    public void setDislikeCount(String dislikeCount){
        mDislikeCount = dislikeCount;
    }
    
    public String getDislikeCount(){
        return mDislikeCount;
    }
    
    /**
     * Favorite and live-availability flags are stored as raw Strings; no mapping to boolean
     * happens here.
     */
    public void setFavoriteFlag(String favoriteFlag){
        mFavoriteFlag = favoriteFlag;
    }
    
    public String getFavoriteFlag(){
        return mFavoriteFlag;
    }
    
    public void setLiveAvailabilityFlag(String liveAvailabilityFlag){
        mLiveAvailabilityFlag = liveAvailabilityFlag;
    }
    
    public String getLiveAvailabilityFlag(){
        return mLiveAvailabilityFlag;
    }
    
    /**
     * Each existence setter writes only its own field and never touches the related list.
     */
    public void setEpisodeExistYn(String episodeExistYn){
        mEpisodeExistYn = episodeExistYn;
    }
    
    public String getEpisodeExistYn(){
        return mEpisodeExistYn;
    }
    
    public void setRottenTomatoesExistYn(String rottenTomatoesExistYn){
        mRottenTomatoesExistYn = rottenTomatoesExistYn;
    }
    
    public String getRottenTomatoesExistYn(){
        return mRottenTomatoesExistYn;
    }
    
    public void setStillShotExistYn(String stillShotExistYn){
        mStillShotExistYn = stillShotExistYn;
    }
    
    public String getStillShotExistYn(){
        return mStillShotExistYn;
    }
    
    public void setTrailerExistYn(String trailerExistYn){
        mTrailerExistYn = trailerExistYn;
    }
    
    public String getTrailerExistYn(){
        return mTrailerExistYn;
    }
    
    public void setCastExistYn(String castExistYb){
        mCastExistYn = castExistYb;
    }
    
    public String getCastExistYn(){
        return mCastExistYn;
    }
    
    public void setRelatedExistYn(String relatedExistYn){
        mRelatedExistYn = relatedExistYn;
    }
    
    public String getRelatedExistYn(){
        return mRelatedExistYn;
    }
    
    public void setCpExistYn(String cpExistYn){
        mCpExistYn = cpExistYn;
    }
    
    public String getCpExistYn(){
        return mCpExistYn;
    }
    
    public void setSeasonEpisodeRelExistYn(String seasonEpisodeReleExistYn){
        mSeasonEpisodeRelExistYn = seasonEpisodeReleExistYn;
    }
    
    public String getSeasonEpisodeRelExistYn(){
        return mSeasonEpisodeRelExistYn;
    }
    
    /**
     * Replaces the related-product list reference; items previously added through
     * addDetailDescRelatedProduct stay in the old list and are no longer reachable from here.
     */
    public void setDetailDescRelatedProductList(List<DetailDescRelatedProduct> productList){
        mDetailDescRelatedProductList  = productList;
    }
    
    public List<DetailDescRelatedProduct> getDetailDescRelatedProductList(){
        return mDetailDescRelatedProductList;
    }
    
    /**
     * Replaces the episode list reference, dropping earlier addEpisodeItem results in the same
     * way.
     */
    public void setDetailEpisodeList(List<EpisodeItem> detailEpisodeList){
        mDetailEpisodeList  = detailEpisodeList;
    }
    
    public List<EpisodeItem> getDetailEpisodeList(){
        return mDetailEpisodeList;
    }
    
    /**
     * Appends to the current related-product list, which may be one a caller supplied through
     * setDetailDescRelatedProductList.
     */
    public void addDetailDescRelatedProduct(DetailDescRelatedProduct product){
        mDetailDescRelatedProductList.add(product);
    }
    
    public void addEpisodeItem(EpisodeItem item){
        mDetailEpisodeList.add(item);
    }
    
    /**
     * Replaces the now-on-TV list reference; the paging fields are left unchanged.
     */
    public void setDetailDescNowOnTVItemList(List<DetailDescNowOnTVItem> detailDescNowOnTVItemList){
        mDetailDescNowOnTVItemList  = detailDescNowOnTVItemList;
    }
    
    public List<DetailDescNowOnTVItem> getDetailDescNowOnTVItemList(){
        return mDetailDescNowOnTVItemList;
    }
    
    /**
     * Appends to whatever now-on-TV list is current; duplicates are allowed since ArrayList keeps
     * every add.
     */
    public void addDetailDescNowOnTVItem(DetailDescNowOnTVItem item){
        mDetailDescNowOnTVItemList.add(item);
    }
}
