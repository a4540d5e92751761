/*
 * Keeps user settings, account identifiers and OAuth values in the private SharedPreferences file
 * "MusicHub", with one key per value. Each save method opens that file through the Context given
 * to the constructor, puts its value (some also a timestamp) and commits. The plain read methods
 * return the stored value, or a fixed default when the key is absent. Three flags expire: the
 * disclaimer, preview-subscription and purchase-subscription saves also record the current time.
 * Their reads reset the flag to false once that time is older than the flag's duration.
 */
package com.sec.msc.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingPreferenceCheck {

	private final String CHK_QUALITY = "chk_quality";
	private final String FORM_ID = "form_id";
	private final String STREAM_FORM_ID = "stream_form_id";
	private final String SAMSUNG_ACCOUNT_NAME = "samsung_account_name";
	private final String CHK_DATA_CHARGE_POP_UP = "chk_data_charge_pop_up";
	private final String CHK_AUTO_DOWNLOAD = "chk_auto_download";
	private final String CHK_AUTO_CACHE = "chk_auto_cache";
	private final String CHK_USE_WIFI_ONLY = "chk_wifi_only";
	private final String CHK_AUTO_QUALITY_CHANGE = "chk_auto_quality_change";
	private final String CHK_DISCLAIMER = "chk_disclaimer";
	private final String CHK_EXPIRATION_DATE = "chk_date";
	/**
	 * 7,776,000,000 ms is 90 days (7776000000 / 86400000 ms per day). readChkDisclaimer resets the
	 * disclaimer flag once its timestamp is at least this old. The l suffix is needed because the
	 * value is beyond int range.
	 */
	private final Long EXPIRATION_DURATION = new Long(7776000000l);

	private final String USER_ID = "user_id";
	private final String OAUTH_TOKEN = "oauth_token";
	private final String OAUTH_TOKEN_SECRET = "oauth_token_secret";

	/**
	 * 604,800,000 ms is 7 days, the window after which readChkPreviewSubscriptionPopup resets the
	 * preview flag.
	 */
	private final Long PREVIEW_SUBSCRIPTION_EXPIRATION_DURATION = new Long(604800000l);
	private final String CHK_PREVIEW_SUBSCRIPTION_POP_UP = "chk_preview_subscription_pop_up";
	private final String CHK_PREVIEW_SUBSCRIPTION_EXPIRATION_DATE = "chk_preview_subscription_date";

	/**
	 * Also 7 days; readChkPurchaseSubscriptionPopup resets the purchase flag after it.
	 */
	private final Long PURCHASE_SUBSCRIPTION_EXPIRATION_DURATION = new Long(604800000l);
	private final String CHK_PURCHASE_SUBSCRIPTION_POP_UP = "chk_purchase_subscription_pop_up";
	private final String CHK_PURCHASE_SUBSCRIPTION_EXPIRATION_DATE = "chk_purchase_subscription_date";

	private final String SOUND_ALIVE = "sound_alive";
	private final String SOUND_ALIVE_USER_SET = "user_equalizer";
	private final String SOUND_ALIVE_EXTENDED_DATA = "extended_data";
	
	private final String OFFLINE_MAXIMUM_CACHESTORAGE = "offline maximum cachestorage";

	/**
	 * Every method opens the preferences through this context, so it must not be null. No value is
	 * cached in this object, so each read sees what the last commit stored, even a commit made
	 * through another instance.
	 */
	private Context mContext;
	
	public SettingPreferenceCheck(Context context) {
		mContext = context;
	}
	
	public void saveChkAutoDownload(boolean chk_auto_download){
		// Mode 0 is Context.MODE_PRIVATE. Every method opens this same file, so all keys share one
		// store, and commit writes to disk synchronously before returning.
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		SharedPreferences.Editor pref_editor = shared_pref.edit();
		
		pref_editor.putBoolean(CHK_AUTO_DOWNLOAD, chk_auto_download);
		pref_editor.commit();
	}
	
	public void saveChkDataChargePopup(boolean chkDataChargePopup){
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		SharedPreferences.Editor pref_editor = shared_pref.edit();
		
		pref_editor.putBoolean(CHK_DATA_CHARGE_POP_UP, chkDataChargePopup);
		pref_editor.commit();
	}
	
	public void saveChkSetting(boolean chk_quality){		
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		SharedPreferences.Editor pref_editor = shared_pref.edit();
		
		pref_editor.putBoolean(CHK_QUALITY, chk_quality);
		pref_editor.commit();
	}
	
	public void saveFormId(String formid){		
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		SharedPreferences.Editor pref_editor = shared_pref.edit();
		
		pref_editor.putString(FORM_ID, formid);
		pref_editor.commit();
	}
	
	public void saveStreamFormId(String streamingformid){	
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		SharedPreferences.Editor pref_editor = shared_pref.edit();		
		pref_editor.putString(STREAM_FORM_ID, streamingformid);
		pref_editor.commit();
	}
	
	public void saveSamsungAccountName(String samsungAccountName){		
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		SharedPreferences.Editor pref_editor = shared_pref.edit();
		
		pref_editor.putString(SAMSUNG_ACCOUNT_NAME, samsungAccountName);
		pref_editor.commit();
	}
	
	public void saveChkAutoCache(boolean chk_auto_cache) {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		SharedPreferences.Editor pref_editor = shared_pref.edit();
		
		pref_editor.putBoolean(CHK_AUTO_CACHE, chk_auto_cache);
		pref_editor.commit();
	}
	
	public void saveChkWifiOnly(boolean chk_wifi_only) {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		SharedPreferences.Editor pref_editor = shared_pref.edit();
		
		pref_editor.putBoolean(CHK_USE_WIFI_ONLY, chk_wifi_only);
		pref_editor.commit();
	}
	
	public void saveChkAutoQualityChange(boolean chk_auto_quality_change) {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		SharedPreferences.Editor pref_editor = shared_pref.edit();
		
		pref_editor.putBoolean(CHK_AUTO_QUALITY_CHANGE, chk_auto_quality_change);
		pref_editor.commit();
	}
	
	/**
	 * Stores the flag together with the current time in one commit. readChkDisclaimer counts the
	 * 90 days from this time, whether the saved flag was true or false.
	 */
	public void saveDisclaimer(boolean chk_disclaimer) {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		SharedPreferences.Editor pref_editor = shared_pref.edit();
		
		pref_editor.putBoolean(CHK_DISCLAIMER, chk_disclaimer);
		pref_editor.putLong(CHK_EXPIRATION_DATE, System.currentTimeMillis());
		pref_editor.commit();
	}

	/**
	 * Writes only the flag, not the timestamp, so readChkPurchaseSubscriptionPopup keeps measuring
	 * the 7 days from the last savePurchaseSubscription call, or from 0 if there was none.
	 */
	public void saveChkPurchaseSubscriptionPopup(boolean chk_state) {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		SharedPreferences.Editor pref_editor = shared_pref.edit();
		
		pref_editor.putBoolean(CHK_PURCHASE_SUBSCRIPTION_POP_UP, chk_state);
		pref_editor.commit();
	}

	/**
	 * Stores the preview flag with the current time, starting a new 7-day window for
	 * readChkPreviewSubscriptionPopup.
	 */
	public void savePreviewSubscription(boolean chk_preview_subscription) {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		SharedPreferences.Editor pref_editor = shared_pref.edit();
		
		pref_editor.putBoolean(CHK_PREVIEW_SUBSCRIPTION_POP_UP, chk_preview_subscription);
		pref_editor.putLong(CHK_PREVIEW_SUBSCRIPTION_EXPIRATION_DATE, System.currentTimeMillis());
		pref_editor.commit();
	}

	/**
	 * Shares its flag key with saveChkPurchaseSubscriptionPopup, but also restarts the 7-day
	 * window by storing the current time.
	 */
	public void savePurchaseSubscription(boolean chk_purchase_subscription) {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		SharedPreferences.Editor pref_editor = shared_pref.edit();
		
		pref_editor.putBoolean(CHK_PURCHASE_SUBSCRIPTION_POP_UP, chk_purchase_subscription);
		pref_editor.putLong(CHK_PURCHASE_SUBSCRIPTION_EXPIRATION_DATE, System.currentTimeMillis());
		pref_editor.commit();
	}

	/**
	 * Returns the stored disclaimer flag while its timestamp is under 90 days old; otherwise it
	 * saves false with a fresh timestamp and returns false. Example: true saved at time T is
	 * returned until T + 90 days, and the first read from then on resets it, so the user must
	 * agree again. With no timestamp stored, getLong returns 0, the age equals the whole epoch
	 * time, and the first read resets.
	 */
	public boolean readChkDisclaimer() {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		boolean checked = false;
		
		Long lastAgreement = shared_pref.getLong(CHK_EXPIRATION_DATE, 0);
		Long curMilli = System.currentTimeMillis();
		
		// The reset branch writes, so this read has a side effect: it restarts the window with the
		// stored flag false.
		if (curMilli - lastAgreement >= EXPIRATION_DURATION) {
			saveDisclaimer(false);
		} else {
			checked = shared_pref.getBoolean(CHK_DISCLAIMER, false);
		}
		return checked;
	}
	
	public void saveUserId(String user_id) {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		SharedPreferences.Editor pref_editor = shared_pref.edit();
		
		pref_editor.putString(USER_ID, user_id);
		pref_editor.commit();
	}

	public void saveOauthToken(String oauthToken) {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		SharedPreferences.Editor pref_editor = shared_pref.edit();
		
		pref_editor.putString(OAUTH_TOKEN, oauthToken);
		pref_editor.commit();
	}

	public void saveOauthTokenSecret(String oauthTokenSecret) {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		SharedPreferences.Editor pref_editor = shared_pref.edit();
		
		pref_editor.putString(OAUTH_TOKEN_SECRET, oauthTokenSecret);
		pref_editor.commit();
	}

	/**
	 * No range is checked; readSoundAlive returns whatever int was stored.
	 */
	public void saveSoundAlive(int soundAlive) {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		SharedPreferences.Editor pref_editor = shared_pref.edit();
		
		pref_editor.putInt(SOUND_ALIVE, soundAlive);
		pref_editor.commit();
	}

	public void saveSoundAliveUserSet(String soundAliveUserSet) {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		SharedPreferences.Editor pref_editor = shared_pref.edit();
		
		pref_editor.putString(SOUND_ALIVE_USER_SET, soundAliveUserSet);
		pref_editor.commit();
	}

	public void saveSoundAliveExtendedData(String soundAliveExtendedData) {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		SharedPreferences.Editor pref_editor = shared_pref.edit();
		
		pref_editor.putString(SOUND_ALIVE_EXTENDED_DATA, soundAliveExtendedData);
		pref_editor.commit();
	}
	
	public void saveOfflineMaximumCacheStorage(int offlineMaximumCacheStorage) {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		SharedPreferences.Editor pref_editor = shared_pref.edit();
		
		pref_editor.putInt(OFFLINE_MAXIMUM_CACHESTORAGE, offlineMaximumCacheStorage);
		pref_editor.commit();
	}

	/**
	 * Defaults to 6 when no value has been saved yet.
	 */
	public int readSoundAlive() {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		return shared_pref.getInt(SOUND_ALIVE, 6);
	}

	/**
	 * Null means no user equalizer string has been saved; the extended data read below behaves the
	 * same.
	 */
	public String readSoundAliveUserSet() {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		return shared_pref.getString(SOUND_ALIVE_USER_SET, null);
	}

	public String readSoundAliveExtendedData() {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		return shared_pref.getString(SOUND_ALIVE_EXTENDED_DATA, null);
	}

	public boolean readChkAutoDownload(){
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		return shared_pref.getBoolean(CHK_AUTO_DOWNLOAD, false);	
	}
	
	public boolean readChkDataChargePopup(){
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		return shared_pref.getBoolean(CHK_DATA_CHARGE_POP_UP, false);	
	}

	/**
	 * Unlike the other boolean reads, which default to false, this one defaults to true when the
	 * quality flag has never been saved.
	 */
	public boolean readChkSetting(){
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		return shared_pref.getBoolean(CHK_QUALITY, true);	
	}
	
	/**
	 * The form ids are stored and returned as strings; "17" here and "50" below are the defaults
	 * when none has been saved.
	 */
	public String readFormId(){
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		return shared_pref.getString(FORM_ID, "17");
	}
	
	public String readStreamFormId(){		
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		return shared_pref.getString(STREAM_FORM_ID, "50");	
	}
	
	/**
	 * Returns null until an account name has been saved. The same holds for the user id and both
	 * OAuth values further down, so callers must handle null.
	 */
	public String readSamsungAccountName(){		
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		return shared_pref.getString(SAMSUNG_ACCOUNT_NAME, null);
	}

	public boolean readWifiOnly(){
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		return shared_pref.getBoolean(CHK_USE_WIFI_ONLY, false);
	}

	public boolean readAutoCache() {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		return shared_pref.getBoolean(CHK_AUTO_CACHE, false);
	}

	public boolean readAutoQualityChange() {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		return shared_pref.getBoolean(CHK_AUTO_QUALITY_CHANGE, false);
	}

	public String readUserId() {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		return shared_pref.getString(USER_ID, null);
	}

	public String readOauthToken() {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		return shared_pref.getString(OAUTH_TOKEN, null);
	}

	public String readOauthTokenSecret() {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		return shared_pref.getString(OAUTH_TOKEN_SECRET, null);
	}

	/**
	 * Uses the same expiry scheme as readChkDisclaimer, with a 7-day window. A flag saved at time
	 * T is returned until T + 7 days. After that, the read stores false with a new time and
	 * returns false.
	 */
	public boolean readChkPreviewSubscriptionPopup() {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		boolean checked = false;
		
		Long lastAgreement = shared_pref.getLong(CHK_PREVIEW_SUBSCRIPTION_EXPIRATION_DATE, 0);
		Long curMilli = System.currentTimeMillis();
		
		if (curMilli - lastAgreement >= PREVIEW_SUBSCRIPTION_EXPIRATION_DURATION) {
			savePreviewSubscription(false);
		} else {
			checked = shared_pref.getBoolean(CHK_PREVIEW_SUBSCRIPTION_POP_UP, false);
		}
		return checked;
	}

	/**
	 * Uses the same 7-day scheme for the purchase flag. Because saveChkPurchaseSubscriptionPopup
	 * leaves the timestamp alone, a flag set only through it expires 7 days after the last
	 * savePurchaseSubscription call.
	 */
	public boolean readChkPurchaseSubscriptionPopup() {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		boolean checked = false;
		
		Long lastAgreement = shared_pref.getLong(CHK_PURCHASE_SUBSCRIPTION_EXPIRATION_DATE, 0);
		Long curMilli = System.currentTimeMillis();
		
		if (curMilli - lastAgreement >= PURCHASE_SUBSCRIPTION_EXPIRATION_DURATION) {
			savePurchaseSubscription(false);
		} else {
			checked = shared_pref.getBoolean(CHK_PURCHASE_SUBSCRIPTION_POP_UP, false);
		}
		return checked;
	}

	/**
	 * Returns 0 when no maximum has been saved.
	 */
	public int readOfflineMaximumCacheStorage() {
		SharedPreferences shared_pref = mContext.getSharedPreferences("MusicHub", 0);
		return shared_pref.getInt(OFFLINE_MAXIMUM_CACHESTORAGE, 0);
	}
}
