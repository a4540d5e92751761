/*
 * Holds one purchase history entry: product, season and episode data, provider and order ids,
 * price and currency, rental hours, credits, link URLs and purchase dates. Every field is a string
 * kept exactly as set and null until set, with no parsing, checking or derived value. Related
 * values, such as price and currency or purchase date and purchase date time, live in separate
 * fields that are never kept in step here.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class PurchaseHistoryItem {

	/**
	 * The season fields below are separate from the product fields and nothing copies one into the
	 * other, so a caller reading a season title must not expect it to come from mProductTitle.
	 */
	private String mProductId;
	private String mProductTitle;
	private String mSeasonProductTitle;
	private String mSeasonProductId;
	private String mSeasonNumber;
	private String mSeasonPassFlag;
	private String mProductImageUrl;
	private String mCpName;
	private String mServiceType;
	/**
	 * The purchase date, the due date and mPurchaseDateTime are three independent strings with no
	 * enforced format, so comparing them needs parsing by the caller.
	 */
	private String mPurchaseDate;
	private String mProductDueDate;
	private String mUserId;
	private String mOrderId;
	private String mCaPartyId;
	private String mProductType;
	/**
	 * Price and its currency unit are separate strings, so a caller that shows a price must read
	 * both.
	 */
	private String mProductPrice;
	private String mProductCurrencyUnit;
	private String mResolutionType;
	/**
	 * Rent hours stays a string, so any arithmetic on it needs parsing and a null check first.
	 */
	private String mRentHours;
	private String mGenreName;
	private String mReleasedYear;
	private String mDuration;
	private String mEpisodeNumber;
	private String mEpisodeTitle;
	/**
	 * The deep link type is stored as given, and nothing here builds a link from it or from the
	 * URLs.
	 */
	private String mDeepLinkType;
	private String mCaProductId;
	private String mCpId;
	private String mWriter;
	private String mDirector;
	private String mCastPeople;
	/**
	 * The TV license flag is a string, not a boolean, and its values are not checked here, so
	 * callers compare the exact text.
	 */
	private String mTvLicenseAvailabilityFlag;
	private String mEpisodeCount;
	private String mPurchaseDateTime;
	/**
	 * Two link URLs are kept apart and read through getProductLinkUrl and getProductLinkUrlTV, and
	 * neither falls back to the other when null.
	 */
	private String mProductLinkUrl;
	private String mProductLinkUrlTV;

	public void setProductId(String productId){
		mProductId = productId;
	}
	public String getProductId(){
		return mProductId;
	}
	public void setProductTitle(String productTitle){
		mProductTitle = productTitle;
	}
	public String getProductTitle(){
		return mProductTitle;
	}
	public void setSeasonProductTitle(String seasonProductTitle){
		mSeasonProductTitle = seasonProductTitle;
	}
	public String getSeasonProductTitle(){
		return mSeasonProductTitle;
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
	public void setSeasonPassFlag(String seasonPassFlag){
		mSeasonPassFlag = seasonPassFlag;
	}
	public String getSeasonPassFlag(){
		return mSeasonPassFlag;
	}
	public void setProductImageUrl(String productImageUrl){
		mProductImageUrl = productImageUrl;
	}
	public String getProductImageUrl(){
		return mProductImageUrl;
	}
	public void setCpName(String cpName){
		mCpName = cpName;
	}
	public String getCpName(){
		return mCpName;
	}
	public void setServiceType(String serviceType){
		mServiceType = serviceType;
	}
	public String getServiceType(){
		return mServiceType;
	}
	public void setPurchaseDate(String purchaseDate){
		mPurchaseDate = purchaseDate;
	}
	public String getPurchaseDate(){
		return mPurchaseDate;
	}
	public void setProductDueDate(String productDueDate){
		mProductDueDate = productDueDate;
	}
	public String getProductDueDate(){
		return mProductDueDate;
	}
	public void setUserId(String userId){
		mUserId = userId;
	}
	public String getUserId(){
		return mUserId;
	}
	public void setOrderId(String orderId){
		mOrderId = orderId;
	}
	public String getOrderId(){
		return mOrderId;
	}
	public void setCaPartyId(String caPartyId){
		mCaPartyId = caPartyId;
	}
	public String getCaPartyId(){
		return mCaPartyId;
	}
	public void setProductType(String productType){
		mProductType = productType;
	}
	public String getProductType(){
		return mProductType;
	}
	public void setProductPrice(String productPrice){
		mProductPrice = productPrice;
	}
	public String getProductPrice(){
		return mProductPrice;
	}
	public void setResolutionType(String resolutionType){
		mResolutionType = resolutionType;
	}
	public String getResolutionType(){
		return mResolutionType;
	}
	public void setRentHours(String rentHours){
		mRentHours = rentHours;
	}
	public String getRentHours(){
		return mRentHours;
	}
	/**
	 * From here on the setters use this., because some parameters share their field's name, as in
	 * setPurchaseDateTime.
	 */
	public void setGenreName(String genreName) {
		this.mGenreName = genreName;
	}
	public String getGenreName() {
		return mGenreName;
	}
	public void setReleasedYear(String releasedYear) {
		this.mReleasedYear = releasedYear;
	}
	public String getReleasedYear() {
		return mReleasedYear;
	}
	public void setDuration(String duration) {
		this.mDuration = duration;
	}
	public String getDuration() {
		return mDuration;
	}
	public void setEpisodeNumber(String episodeNumber) {
		this.mEpisodeNumber = episodeNumber;
	}
	public String getEpisodeNumber() {
		return mEpisodeNumber;
	}
	public void setEpisodeTitle(String episodeTitle) {
		this.mEpisodeTitle = episodeTitle;
	}
	public String getEpisodeTitle() {
		return mEpisodeTitle;
	}
	public void setDeepLinkType(String deepLinkType) {
		this.mDeepLinkType = deepLinkType;
	}
	public String getDeepLinkType() {
		return mDeepLinkType;
	}
	/**
	 * The parameter is named mCurrencyUnit but is stored in mProductCurrencyUnit.
	 */
	public void setProductCurrencyUnit(String mCurrencyUnit) {
		this.mProductCurrencyUnit = mCurrencyUnit;
	}
	public String getProductCurrencyUnit() {
		return mProductCurrencyUnit;
	}
	public void setCaProductId(String caProductId) {
		this.mCaProductId = caProductId;
	}
	public String getCaProductId() {
		return mCaProductId;
	}
	public void setCpId(String cpId) {
		this.mCpId = cpId;
	}
	public String getCpId() {
		return mCpId;
	}
	public void setWriter(String writer) {
		this.mWriter = writer;
	}
	public String getWriter() {
		return mWriter;
	}
	public void setDirector(String director) {
		this.mDirector = director;
	}
	public String getDirector() {
		return mDirector;
	}
	public void setCastPeople(String castPeople) {
		this.mCastPeople = castPeople;
	}
	public String getCastPeople() {
		return mCastPeople;
	}
	public void setTvLicenseAvailabilityFlag(String tvLicenseAvailabilityFlag) {
		this.mTvLicenseAvailabilityFlag = tvLicenseAvailabilityFlag;
	}
	public String getTvLicenseAvailabilityFlag() {
		return mTvLicenseAvailabilityFlag;
	}
	public void setEpisodeCount(String episodeCount) {
		this.mEpisodeCount = episodeCount;
	}
	public String getEpisodeCount() {
		return mEpisodeCount;
	}
	/**
	 * The parameter shadows the field, so this. is what makes the assignment reach the field;
	 * without it the field would stay null.
	 */
	public void setPurchaseDateTime(String mPurchaseDateTime) {
		this.mPurchaseDateTime = mPurchaseDateTime;
	}
	public String getPurchaseDateTime() {
		return mPurchaseDateTime;
	}
	
	/**
	 * Same shadowing as setPurchaseDateTime, so this. is required.
	 */
	public void setProductLinkUrl(String mProductLinkUrl) {
		this.mProductLinkUrl = mProductLinkUrl;
	}
	public String getProductLinkUrl() {
		return mProductLinkUrl;
	}
	/**
	 * The getter comes before its setter here, and the pair reads and writes only
	 * mProductLinkUrlTV.
	 */
	public String getProductLinkUrlTV() {
		return mProductLinkUrlTV;
	}
	public void setProductLinkUrlTV(String mProductLinkUrlTV) {
		this.mProductLinkUrlTV = mProductLinkUrlTV;
	}
}
