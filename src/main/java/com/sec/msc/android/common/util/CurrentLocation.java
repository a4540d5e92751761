/*
 * Finds the device's position and turns it into a country code. getLocation stores a handler,
 * posts any cached fix, then registers one listener on each enabled provider; the first non-null
 * update stores the coordinates, sends GET_CURRENT_LOCATION_OK and unregisters.
 * detectCityFromGeocoder reverse-geocodes the stored latitude and longitude with Geocoder and can
 * fall back to a web geocoding request run on a worker thread that it waits on for up to ten
 * seconds. Coordinates and the handler are instance fields shared by these paths, so a fix must be
 * stored before geocoding.
 */
package com.sec.msc.android.common.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import com.sec.msc.android.common.log.SLog;

import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentLocation {
	
	/**
	 * These values are sent as the message what code to the handler passed to getLocation.
	 */
	public static class CURRENT_LOCATION_STATE {
		public static final int GET_CURRENT_LOCATION_ERROR = 0; 
		public static final int GET_CURRENT_LOCATION_OK = 1;
		public static final int GET_CURRENT_LOCATION_PROVIDER_ERR = 2; 
		public static final int GET_LAST_KNOWN_LOCATION_OK = 3;

	}
	
	/**
	 * getNetworkProviderCondition returns only Ready or NotReady.
	 */
	public static class NETWORK_PROVIDER_CONDITION {
		public static final int Checking = 0;
		public static final int Ready = 1;
		public static final int NotReady = 2;
	}
	
	private LocationManager locationManager;
	
	/**
	 * Set true by onLocationChanged; getLastKnownLocation updates the coordinates without touching
	 * it.
	 */
	private boolean isLocation = false;
	private double latitude;
	private double longitude;
	
	/**
	 * Stored and returned only; Shutdown sets it to 1.
	 */
	private int cancelFlag = 0;
	
	private boolean isNewLocationApplied = true;
	
	private boolean isGeoMapApiGotResponse = false;
	/**
	 * Written by the web-lookup worker thread and read by the caller after the join. It is never
	 * reset, so a lookup that finds no country returns whatever an earlier call left here, or null
	 * if none.
	 */
	private String countryFromGeoMapApi = null;
	
	/**
	 * getNetworkProviderCondition records NETWORK_PROVIDER here as a side effect when that
	 * provider is enabled.
	 */
	private String mclsProvider;
	
	Thread th;
	/**
	 * Set by getLocation and used by onLocationChanged, so getCurrentLocation must not be called
	 * before getLocation has set it.
	 */
	Handler currentLocationHandler;
	private Context act;
	
	public CurrentLocation(Context _act) {
		act = _act;
		locationManager = (LocationManager) act
                .getSystemService(Context.LOCATION_SERVICE);
	}
	
	
	public void Shutdown()
	{
		// Only interrupts th and sets the flag; listener registration is ended separately by
		// removeLocationListener.
		cancelGetLastLocation(1);
	}
	
	public void cancelGetLastLocation(int flag)
	{
		setCancelFlag(flag);
		// The thread reference is cleared after the interrupt, so a repeated call only updates the
		// flag.
		if(th != null)
		{
			th.interrupt();
			th = null;
		}
		
	}
	
	public void setCancelFlag(int flag)
	{
		cancelFlag = flag;
	}
	
	public int getCancelFlag()
	{
		return cancelFlag;
	}
	
	public void setIsNewLocationApplied(boolean isUse)
	{
		isNewLocationApplied = isUse;
	}
	
	public boolean getIsNewLocationApplied()
	{
		return isNewLocationApplied;
	}
	
	public boolean isGetLocation() {
		return isLocation;
	}
	
	
	private void setIsLocation(boolean b) {
		isLocation = b;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double d) {
		latitude = d;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double d) {
		longitude = d;
	}
	
	public String getUseProvider()
	{
		return mclsProvider;
	}
	
	public void setUseProvider(String sProvider)
	{
		mclsProvider = sProvider;
	}

	// ////////////////////////// for NETWORK_PROVIDER Start

	public int getNetworkProviderCondition() {
		// Starts at NotReady and switches to Ready only when the network provider is enabled.
		int rtnValue = NETWORK_PROVIDER_CONDITION.NotReady;
		
		boolean bNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		
		if (bNetwork)
		{
			rtnValue = NETWORK_PROVIDER_CONDITION.Ready;
			mclsProvider = LocationManager.NETWORK_PROVIDER;
		}
		return rtnValue;
	}
	
	public boolean isNetworkProviderEnabled() {
		return locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}
	
	public boolean isGpsProviderEnabled() {
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	private void updateWithNewLocation(Location location) {
		if (location != null) {
			setLatitude(location.getLatitude());
			setLongitude(location.getLongitude());
			setIsLocation(true);

		} else {
			setIsLocation(false);
		}
	}

	public String detectCityFromGeocoder(boolean tryGoogleMapApiIfFails) {
		// Geocodes the stored coordinates, which stay 0.0 and 0.0 until a fix has been stored, so
		// an early call queries the point (0.0, 0.0).
		Geocoder geo = new Geocoder(act, Locale.ENGLISH);
		try {
			SLog.d("lifecycle", "Geocoder trying getFromLocation("+latitude+", "+longitude+", 1), tryGoogleMapApi="+tryGoogleMapApiIfFails);
			List<Address> addresses = geo.getFromLocation(latitude, longitude,
					1);
			SLog.d("lifecycle", "Geocoder got "+addresses);
			// A null or empty list takes the fallback path; a found address may still return a
			// null country code.
			if (addresses != null && addresses.size() > 0) {
				Address address = addresses.get(0);
				SLog.d("lifecycle", "Geocoder got "+address);
				String code = address.getCountryCode();
				return code;
			} else {
				if(tryGoogleMapApiIfFails) {
					SLog.d("lifecycle", "Geocoder got no address. trying google map api");
					return detectCityFromGoogleMapApi();
				} 
				SLog.d("lifecycle", "Geocoder got no address. return null");
				return null;
			}
		} catch (Exception e) {
			SLog.d("lifecycle", "Geocoder got exception : "+e.getMessage());
			e.printStackTrace();
			// Any geocoder failure, such as no reachable geocoding service, gets the same fallback
			// as an empty result.
			return tryGoogleMapApiIfFails? detectCityFromGoogleMapApi() : null;
		}
	}
	
	private String detectCityFromGoogleMapApi() {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				// The doubles are concatenated directly, so 37.5 and 127.0 give latlng=37.5,127.0.
				String urlStr = "https://maps.google.com/maps/api/geocode/json?latlng="+latitude+","+longitude+"&sensor=true";
				
				SLog.d("lifecycle", "GeoMapApi start with "+urlStr);
				HttpGet httpGet = new HttpGet(urlStr);
				HttpClient client = new DefaultHttpClient();

				HttpResponse response;
				StringBuilder stringBuilder = new StringBuilder();

				try {
					long ms = System.currentTimeMillis();
					response = client.execute(httpGet);
					isGeoMapApiGotResponse = true;
					HttpEntity entity = response.getEntity();
					InputStream stream = entity.getContent();
					int b;
					// Each byte becomes one char, so non-ASCII UTF-8 text is split into several
					// chars; the JSON punctuation is ASCII and still parses.
					while ((b = stream.read()) != -1) {
						stringBuilder.append((char) b);
					}
					SLog.d("lifecycle", stringBuilder.toString());

					try {
						JSONObject jsonObject = new JSONObject(stringBuilder.toString());
						// extract first result;
						JSONArray resultsArray = (JSONArray) jsonObject.get("results");
						// An empty results array throws JSONException here, caught below, leaving
						// countryFromGeoMapApi unchanged.
						JSONObject resultObject = resultsArray.getJSONObject(0);
						// extract address-components
						JSONArray addressComponentsArray = (JSONArray) resultObject.get("address_components");
						// Components are scanned in order and the first whose types include
						// country supplies its short_name; the return ends the worker run.
						for(int i = 0; i < addressComponentsArray.length() ; i++) {
							JSONObject addComponent = addressComponentsArray.getJSONObject(i);
							JSONArray typesArray = addComponent.getJSONArray("types");
							for(int j = 0; j < typesArray.length() ; j++) {
								String type = typesArray.getString(j);
								if(type.equalsIgnoreCase("country")) {
									countryFromGeoMapApi = addComponent.getString("short_name");
									SLog.d("lifecycle", "GeoMapApi got "+countryFromGeoMapApi+" ("+(System.currentTimeMillis()-ms)+"milis)");
									return ;
								}
							}
						}
					} catch (JSONException e) {
						SLog.d("lifecycle", "GeoMapApi got JSONException :"+e.getMessage());
					}
				} catch (Exception e) {
					SLog.d("lifecycle", "GeoMapApi got exception :"+e.getMessage());
					return ;
				}
			}
		};
		Thread thread = new Thread(runnable);
		thread.start();
		try {
			SLog.d("lifecycle", "GeoMapApi start join "+thread);
			// Waits at most 10000 ms; if the request is still running, the current field value is
			// returned while the thread keeps going and may write the field later. An interrupt of
			// the caller leads to the same return.
			thread.join(10000L);
			SLog.d("lifecycle", "GeoMapApi finished join "+thread);
		} catch (InterruptedException e) {
			SLog.d("lifecycle", "GeoMapApi got InterruptedException :"+e.getMessage());
		}
		SLog.d("lifecycle", "GeoMapApi return "+countryFromGeoMapApi);
		return countryFromGeoMapApi;
	}
	
	private final LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			
			if(location != null)
			{
				// The same listener is registered on both providers, so the first non-null fix
				// from either wins.
				SLog.d("lifecycle","locationListener got onLocationChanged from "+location.getProvider()+" with "+location.getAccuracy()+" accuracy");
				setLatitude(location.getLatitude());
				setLongitude(location.getLongitude());

				// The message is sent, then updates are removed from every provider, so each
				// registration reports one current fix.
				currentLocationHandler.sendEmptyMessage(CURRENT_LOCATION_STATE.GET_CURRENT_LOCATION_OK);
				
				removeLocationListener();
				setIsLocation(true);
			}
			
		}

		@Override
		public void onProviderDisabled(String provider) {
			
			if (SLog.enabled) {
				SLog.d("locationListener : onProviderDisabled");
			}
		}

		@Override
		public void onProviderEnabled(String provider) {
			
			if (SLog.enabled) {
				SLog.d("locationListener : onProviderEnabled");
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			
			if (SLog.enabled) {
				SLog.d("locationListener : + onStatusChanged");
				SLog.d("locationListener : " +String.valueOf(status));
			}
		}

	};
	
	public void getCurrentLocation()
	{
		
		if (isNetworkProviderEnabled()) {
			SLog.d("lifecycle","query location to NETWORK_PROVIDER");
			// Zero minimum time and distance ask for updates as often as the provider delivers
			// them.
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 0L, 0.0f,
					locationListener);
			
		}
		
		if (isGpsProviderEnabled()) {
			SLog.d("lifecycle","query location to GPS_PROVIDER");
			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 0L, 0.0f,
					locationListener);
		}
	}
	
	public Location getLastKnownLocation() {
		
		
		// The network provider's cached fix is tried first, and GPS only when it gives null, so a
		// cached network fix is preferred even if a GPS one exists.
		Location l = locationManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		
		// If the network provider is not enabled, location will be null
		if (l == null) {
			SLog.d("lifecycle","getLastKnownLocation not found from NETWORK_PROVIDER");
				l = locationManager
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				
				if (l == null) {
					SLog.d("lifecycle","getLastKnownLocation not found from GPS_PROVIDER");
					
				} else {
					SLog.d("lifecycle","getLastKnownLocation found from GPS_PROVIDER");
				}

		} else {
			SLog.d("lifecycle","getLastKnownLocation found from NETWORK_PROVIDER");
		}
		
		if(l != null)
		{
			// Only the coordinates are stored; isLocation is left as it was.
			setLatitude(l.getLatitude());
			setLongitude(l.getLongitude());		
		}
		return l;
	}
	
	public void getLocation(Handler handler) {
		currentLocationHandler = handler;
		
		// The handler can get two messages: LAST_KNOWN_LOCATION_OK now and then either
		// CURRENT_LOCATION_OK from the listener or PROVIDER_ERR when no provider is enabled.
		if(getLastKnownLocation() != null)
			currentLocationHandler.sendEmptyMessage(CURRENT_LOCATION_STATE.GET_LAST_KNOWN_LOCATION_OK);
		
		if (isNetworkProviderEnabled() || isGpsProviderEnabled()) {
			getCurrentLocation();
		} else {
			currentLocationHandler.sendEmptyMessage(CURRENT_LOCATION_STATE.GET_CURRENT_LOCATION_PROVIDER_ERR);
		}
	}
	
	public void removeLocationListener()
	{
		// One call unregisters the listener from both the network and GPS providers it was
		// registered on.
		locationManager.removeUpdates(locationListener);
		 SLog.d("lifecycle","locationListener removed");
	}
}
