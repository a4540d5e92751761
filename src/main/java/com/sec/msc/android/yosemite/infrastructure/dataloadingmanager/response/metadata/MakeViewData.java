/*
 * Converts decoded JSON responses from the content server into the typed metadata objects of a new
 * ResponseInfo, with one public builder for each kind of response. Most builders follow one shape:
 * create a ResponseInfo, ask it for the matching metadata object, record the categories and
 * resultCode, then read the payload only when resultCode is exactly "0" and otherwise keep just
 * resultMessage. While a payload is walked, image URLs are wrapped in CachedBase entries and
 * appended to the caller's imageUriArray in parse order, so one list can gather images across
 * several calls. Date strings pass through one static GMT SimpleDateFormat shared by every
 * instance. Channel numbers go through the room setup manager before falling back to the value the
 * server sent.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import com.sec.msc.android.common.cache.CommonStructure.CachedBase;
import com.sec.msc.android.common.cache.CommonStructure.IWebImage;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance fields, so one instance can serve any number of responses. The state it
 * touches lives elsewhere: the static date formatter, the room setup manager reached through
 * ManagerFactory and, for store data, a static flag in YosemiteConfig.
 */
public class MakeViewData {
	/**
	 * Tag for the SLog calls below, taken from the class's simple name so it follows a rename of
	 * the class.
	 */
	private static final String LOG_TAG = MakeViewData.class.getSimpleName();
    /**
     * The same zone ID is used for parsing and for the Calendars handed back, so a parsed instant
     * reads back with the same wall-clock fields the server sent.
     */
    private static final String ETC_GMT = "Etc/GMT";
    /**
     * The pattern expects a four-digit year, month, day, a 24-hour HH field, minutes and seconds,
     * with no milliseconds and no zone suffix. Because the field is static, every instance shares
     * this one formatter.
     */
    private static final SimpleDateFormat FullDateConverter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static {
        // Runs once at class load, before any parse can happen, so strings are read as GMT and not
        // in the device's default zone. Without it, on a device nine hours ahead of GMT a string
        // ending in 13:30:00 would become the instant 04:30 GMT and every schedule time would
        // shift by the device offset.
        FullDateConverter.setTimeZone(TimeZone.getTimeZone(ETC_GMT));
    }

    /**
     * Turns a server timestamp into a GMT Calendar. It returns null for a null or empty string and
     * for any string the formatter rejects, so every caller that stores the result must accept a
     * null start or end Calendar. Parse failures are logged together with the offending string and
     * are not rethrown, which keeps one malformed time from failing a whole schedule list.
     */
    private Calendar convertDateString(String dateString ) {
        Calendar returnCal = null;
        Date date = null;

        if(dateString!=null && dateString.length()>0) {
            try {
                // SimpleDateFormat is lenient by default. "2014-13-01 00:00:00" rolls over to
                // 2015-01-01, and trailing text after the seconds is ignored. Responses are parsed
                // on their request threads, and one SimpleDateFormat must not parse on two at once.
                synchronized (FullDateConverter) {
                    date = FullDateConverter.parse(dateString);
                }
            } catch (Exception e) {
                // Catching Exception covers ParseException and any runtime error thrown by the
                // formatter; date stays null, so the method falls through and returns null after
                // the log line.
                SLog.et(LOG_TAG, "dateString : " + dateString, e);
            }
            if (date!=null) {
                // A fresh Calendar is made for each call and set to GMT so its fields match the
                // parsed string: a string ending in 13:30:00 reads back HOUR_OF_DAY 13 and MINUTE
                // 30.
                returnCal = Calendar.getInstance(TimeZone.getTimeZone(ETC_GMT));
                returnCal.setTime(date);
            }
        }
        return returnCal;
    }
    
	/**
	 * Builds the home screen response from two arrays, productList and featuredList, which share
	 * one item layout but go to separate collections of the same metadata object. Each product's
	 * image URL is appended to imageUriArray before its other fields are read, so a product that
	 * fails on a later key still leaves its image in the caller's list when the JSONException
	 * escapes.
	 */
	public IResponseInfo makeHomeResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		// Each builder starts from a new ResponseInfo and fills the metadata object it obtains
		// from it; nothing in this class keeps a reference between calls, so the caller reaches
		// the result only through the returned object.
		IResponseInfo responseInfo = new ResponseInfo();
		HomeMetaData inc = responseInfo.createHomeMetaDataInc();
		responseInfo.setMainCategory(category);
		
		// resultCode is required even on failure; a response without it throws JSONException
		// before anything else is parsed.
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		// resultCode is compared as a string, so any value other than exactly "0", including "00"
		// or " 0", counts as a failure. In that case only resultMessage is read, and it must be
		// present or getString throws JSONException. The same check opens most of the builders
		// below.
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else{
			// totalCount and setNum are kept as the strings the server sent; nothing here parses
			// them or checks them against the array lengths.
			inc.setTotalCount(jsonObject.getString("totalCount"));
			inc.setSetNum(jsonObject.getString("setNum"));
		

			JSONArray jsonArray = jsonObject.getJSONArray("productList");
			// addHomeProduct runs only after every field of the item has been read, so an item
			// that throws midway never reaches the metadata, although its image is already in
			// imageUriArray.
			for (int i = 0; i < jsonArray.length(); i++) {
				HomeProduct product = inc.newHomeProduct();
				JSONObject dataObject = jsonArray.getJSONObject(i);

                // Each image entry is a new CachedBase with only m_Url set. No de-duplication
                // takes place, so a URL shared by two products is appended twice.
                CachedBase img = new CachedBase();
                img.m_Url = dataObject.getString("productImageUrl");
                imageUriArray.add(img);
			
				product.setProductId(dataObject.getString("productId"));
				product.setProductImageUrl(dataObject.getString("productImageUrl"));
				product.setProductMainFlag(dataObject.getString("productMainFlag"));
				product.setProductTitle(dataObject.getString("productTitle"));
				product.setProductType(dataObject.getString("productType")); 
				product.setPromotionFlag(dataObject.getString("promotionFlag"));
				product.setPromotionId(dataObject.getString("promotionId"));
				// genreId is the one optional key in a home item; when it is absent the product
				// gets an empty string, so it never holds null from this path.
				product.setGenreId(dataObject.has("genreId") ? dataObject.getString("genreId") : "");
				inc.addHomeProduct(product);
			}
			// The local array variable is reused for featuredList, whose entries go to
			// addHomeFeaturedProduct. Home and featured items stay in separate collections while
			// their images share one list, home images first.
			jsonArray = jsonObject.getJSONArray("featuredList");
			for (int i = 0; i < jsonArray.length(); i++) {
				HomeProduct product = inc.newHomeProduct();
				JSONObject dataObject = jsonArray.getJSONObject(i);

                CachedBase img = new CachedBase();
                img.m_Url = dataObject.getString("productImageUrl");
                imageUriArray.add(img);
			
				
				product.setProductId(dataObject.getString("productId"));
				product.setProductImageUrl(dataObject.getString("productImageUrl"));
				product.setProductMainFlag(dataObject.getString("productMainFlag"));
				product.setProductTitle(dataObject.getString("productTitle"));
				product.setProductType(dataObject.getString("productType")); 
				product.setPromotionFlag(dataObject.getString("promotionFlag"));
				product.setPromotionId(dataObject.getString("promotionId"));
				product.setGenreId(dataObject.has("genreId") ? dataObject.getString("genreId") : "");
				inc.addHomeFeaturedProduct(product);
			}

		}
		
		return responseInfo;
	}
	
	/**
	 * Parses the promotion list: each promotion contributes one image from promotionImageUrl, and
	 * lastRefreshedDate is copied only when the key exists. Both categories are stored. On a
	 * non-zero result code nothing beyond resultMessage is read and imageUriArray is left
	 * untouched.
	 */
	public IResponseInfo makePromotionsResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		PromotionMetaData inc = responseInfo.createPromotionMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else{
			inc.setTotalCount(jsonObject.getString("totalCount"));
			

			JSONArray jsonArray = jsonObject.getJSONArray("promotionList");
			for (int i = 0; i < jsonArray.length(); i++) {
				PromotionProduct product = inc.newPromotionProduct();
				JSONObject dataObject = jsonArray.getJSONObject(i);

                CachedBase img = new CachedBase();
                img.m_Url = dataObject.getString("promotionImageUrl");
                imageUriArray.add(img);
			
				product.setPromotionId(dataObject.getString("promotionId"));
				product.setPromotionImageUrl(dataObject.getString("promotionImageUrl"));
				product.setPromotionTitle(dataObject.getString("promotionTitle"));
				// When lastRefreshedDate is absent the setter is skipped, so the product keeps
				// whatever its class starts with, unlike genreId on the home path, which gets an
				// explicit empty string.
				if(dataObject.has("lastRefreshedDate"))
                 product.setmLastRefreshedDate(dataObject.getString("lastRefreshedDate"));
				inc.addPromotionProduct(product);
			}

		}
		
		return responseInfo;
	}
	
	/**
	 * Reads a seasonal favourites page whose list key depends on subcategory. The promotion title
	 * and the paging values startNum, endNum, allCount and totalCount are stored as strings before
	 * the list is parsed.
	 */
	public IResponseInfo makeSeasonalFavoriteResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		SeasonalFavoriteMetaData inc = responseInfo.createSeasonalFavoriteMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else{
			
			inc.setPromotionTitle(jsonObject.getString("promotionTitle"));
            inc.setStartNum(jsonObject.getString("startNum"));
            inc.setEndNum(jsonObject.getString("endNum"));
            inc.setAllCount(jsonObject.getString("allCount"));
            inc.setTotalCount(jsonObject.getString("totalCount"));
            JSONArray jsonArray = null;
			// Array key choice: "movies" reads moviesList, "tvShows" reads tvShowsList and
			// anything else reads promotionList. compareTo()==0 is plain case-sensitive equality,
			// so "TvShows" falls through to promotionList. A null subcategory throws
			// NullPointerException here, after the header fields are already set.
			if(subcategory.compareTo("movies")==0)
			jsonArray = jsonObject.getJSONArray("moviesList");
		    else if(subcategory.compareTo("tvShows")==0)
				 jsonArray = jsonObject.getJSONArray("tvShowsList");
			else
				 jsonArray = jsonObject.getJSONArray("promotionList");
		
			// Each item contributes one image URL and four fields; an item missing any of them
			// stops the whole parse with a JSONException, leaving earlier images in the caller's
			// list.
			for (int i = 0; i < jsonArray.length(); i++) {
				SeasonalFavoriteProduct product = inc.newSeasonalFavoriteProduct();
				JSONObject dataObject = jsonArray.getJSONObject(i);

                CachedBase img = new CachedBase();
                img.m_Url = dataObject.getString("productImageUrl");
                imageUriArray.add(img);
			
				product.setProductId(dataObject.getString("productId"));
				product.setProductType(dataObject.getString("productType")); 
				product.setProductImageUrl(dataObject.getString("productImageUrl"));
				product.setProductTitle(dataObject.getString("productTitle"));
				
				inc.addSeasonalFavoriteProduct(product);
			}

		}
		
		return responseInfo;
	}
	
	/**
	 * Handles two response shapes selected by subcategory: "genres" yields a genre list with IDs
	 * and names and no images, while the other subcategories yield product lists with images. Both
	 * shapes are stored in the same TVShowMovieMetaData collection through addTVShowMovieProduct.
	 */
	public IResponseInfo makeTVShowMovieResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		TVShowMovieMetaData inc = responseInfo.createTVShowMovieMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		// subcategory must be non-null; equals on null throws NullPointerException before the
		// result code is even read.
		if(subcategory.equals("genres"))
        {
            inc.setResultCode(jsonObject.getString("resultCode"));

            if(!jsonObject.getString("resultCode").equals("0"))
            {
                inc.setResultMessage(jsonObject.getString("resultMessage"));
            }
            else{
                // The genre branch stores only totalCount, not the paging range that the product
                // branch reads.
                inc.setTotalCount(jsonObject.getString("totalCount"));

                    JSONArray jsonArray = jsonObject.getJSONArray("genresList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        TVShowMovieProduct product = inc.newTVShowMovieProduct();
                        JSONObject dataObject = jsonArray.getJSONObject(i);

                        // Genre items carry only an ID and a name, so nothing is appended to
                        // imageUriArray on this path.
                        product.setGenreId(dataObject.getString("genreId"));
                        product.setGenreName(dataObject.getString("genreName"));

                        inc.addTVShowMovieProduct(product);
                    }

            }
        }else
        {
            inc.setResultCode(jsonObject.getString("resultCode"));

            if(!jsonObject.getString("resultCode").equals("0"))
            {
                inc.setResultMessage(jsonObject.getString("resultMessage"));
            }
            inc.setStartNum(jsonObject.getString("startNum"));
            inc.setEndNum(jsonObject.getString("endNum"));
            inc.setAllCount(jsonObject.getString("allCount"));
            inc.setTotalCount(jsonObject.getString("totalCount"));



            // Subcategory to array key: "home" reads homeProductList, "newreleases" reads
            // newreleasesProductList, "bestsellers" reads bestsellersProductList and
            // "productbygenre" reads genreProductList. Each match is exact and case-sensitive.
            JSONArray jsonArray = null;
            if (subcategory.equals("genres"))
            {
                jsonArray = jsonObject.getJSONArray("genresList");
            }
            else if (subcategory.equals("home"))
            {
                jsonArray = jsonObject.getJSONArray("homeProductList");
            }
            else if (subcategory.equals("newreleases"))
            {
                jsonArray = jsonObject.getJSONArray("newreleasesProductList");
            }
            else if (subcategory.equals("bestsellers"))
            {
                jsonArray = jsonObject.getJSONArray("bestsellersProductList");
            }
            else if (subcategory.equals("productbygenre"))
            {
                jsonArray = jsonObject.getJSONArray("genreProductList");
            }
            else
                jsonArray = jsonObject.getJSONArray("none");
            // One image per product, appended before the product's own fields are read.
            for (int i = 0; i < jsonArray.length(); i++) {
                TVShowMovieProduct product = inc.newTVShowMovieProduct();
                JSONObject dataObject = jsonArray.getJSONObject(i);

                CachedBase img = new CachedBase();
                img.m_Url = dataObject.getString("productImageUrl");
                imageUriArray.add(img);

                product.setProductId(dataObject.getString("productId"));
                product.setProductType(dataObject.getString("productType"));
                product.setProductImageUrl(dataObject.getString("productImageUrl"));
                product.setProductTitle(dataObject.getString("productTitle"));
                // Only the by-genre listing carries credits and a genre name. In the other
                // listings these setters are skipped; for productbygenre all four keys are
                // required and any missing one aborts the list.
                if (subcategory.equals("productbygenre")) {
                    product.setCastPeople(dataObject.getString("castPeople"));
                    product.setDirector(dataObject.getString("director"));
                    product.setWriter(dataObject.getString("writer"));
                    product.setGenreName(dataObject.getString("genreName"));
                }
                inc.addTVShowMovieProduct(product);
            }

        }
		
		return responseInfo;
	}
	
	/**
	 * Builds the detail page of one product from a productDetail object plus up to four lists:
	 * cast, related products, episodes and now-on-TV airings. The first three lists are read only
	 * when productDetail flags them with exactly "Y", while nowOnTvList is read on every
	 * successful response. The paging counts for the now-on-TV, related and cast sections come
	 * from the top-level object, not from productDetail.
	 */
	public IResponseInfo makeDetailDescResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		DetailDescMetaData inc = responseInfo.createDetailDescMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else{
			
			
			// Three sets of paging counters, one per section, are kept as strings. They describe
			// the server's pages and are not checked against the lengths of the arrays parsed
			// below.
			inc.setNowOnTvStartNum(jsonObject.getString("nowOnTvStartNum"));
			inc.setNowOnTvEndNum(jsonObject.getString("nowOnTvEndNum"));
			inc.setNowOnTvTotalCount(jsonObject.getString("nowOnTvTotalCount"));
			inc.setNowOnTvAllCount(jsonObject.getString("nowOnTvAllCount"));
			
			inc.setRelatedStartNum(jsonObject.getString("relatedStartNum"));
			inc.setRelatedEndNum(jsonObject.getString("relatedEndNum"));
			inc.setRelatedTotalCount(jsonObject.getString("relatedTotalCount"));
			inc.setRelatedAllCount(jsonObject.getString("relatedAllCount"));
			
			inc.setCastStartNum(jsonObject.getString("castStartNum"));
			inc.setCastEndNum(jsonObject.getString("castEndNum"));
			inc.setCastTotalCount(jsonObject.getString("castTotalCount"));
			inc.setCastAllCount(jsonObject.getString("castAllCount"));
			
			// productDetail is required on success; if it is missing, JSONException is thrown
			// before this response has added anything to imageUriArray.
			JSONObject detailObject = jsonObject.getJSONObject("productDetail");
			
			
			inc.setProductId(detailObject.getString("productId"));
			inc.setProductType(detailObject.getString("productType"));
			inc.setProductTitle(detailObject.getString("productTitle"));
			inc.setSeriesType(detailObject.getString("seriesType"));
			inc.setSeasonProductId(detailObject.getString("seasonProductId"));
			inc.setSeasonNumber(detailObject.getString("seasonNumber"));
			inc.setSeasonTitle(detailObject.getString("seasonTitle"));
			inc.setEpisodeImageUrl(detailObject.getString("episodeImageUrl"));
            // Four detail images are appended in a fixed order, episode, still shot, trailer and
            // cast, and productImageUrl follows a few lines later, so a detail response
            // contributes five entries before any list image.
            CachedBase episodeImg = new CachedBase();
            episodeImg.m_Url = detailObject.getString("episodeImageUrl");
            imageUriArray.add(episodeImg);
            
            inc.setStillShotImageUrl(detailObject.getString("stillShotImageUrl"));
            CachedBase stillShotimg = new CachedBase();
            stillShotimg.m_Url = detailObject.getString("stillShotImageUrl");
            imageUriArray.add(stillShotimg);
            
            inc.setTrailerImageUrl(detailObject.getString("trailerImageUrl"));
            CachedBase trailerImg = new CachedBase();
            trailerImg.m_Url = detailObject.getString("trailerImageUrl");
            imageUriArray.add(trailerImg);
            
            inc.setCastImageUrl(detailObject.getString("castImageUrl"));
            CachedBase castImg = new CachedBase();
            castImg.m_Url = detailObject.getString("castImageUrl");
            imageUriArray.add(castImg);
            
			
			inc.setEpisodeNumber(detailObject.getString("episodeNumber"));
			inc.setEpisodeTitle(detailObject.getString("episodeTitle"));
			inc.setEpisodeCount(detailObject.getString("episodeCount"));
			inc.setReleasedDate(detailObject.getString("releasedDate"));
			inc.setGenreName(detailObject.getString("genreName"));
			inc.setGenreId(detailObject.getString("genreId"));
			inc.setAirDate(detailObject.getString("airDate"));
			inc.setBroadCastingTime(detailObject.getString("broadcastingTime"));
			inc.setRottenTomatoesRating(detailObject.getString("rottenTomatoesRating"));
			inc.setRottenTomatoesReviewCount(detailObject.getString("rottenTomatoesReviewCount"));
			inc.setProductDescription(detailObject.getString("productDescription"));
			inc.setProductImageUrl(detailObject.getString("productImageUrl"));
            CachedBase productImg = new CachedBase();
            productImg.m_Url = detailObject.getString("productImageUrl");
            imageUriArray.add(productImg);
			inc.setDuration(detailObject.getString("duration"));
			inc.setRatingCode(detailObject.getString("ratingCode"));
			inc.setDirector(detailObject.getString("director"));
			inc.setWriter(detailObject.getString("writer"));
			inc.setCastPeople(detailObject.getString("castPeople"));
			inc.setPreferenceType(detailObject.getString("preferenceType"));
			inc.setLikeCount(detailObject.getString("likeCount"));
			inc.setDislikeCount(detailObject.getString("dislikeCount"));
			inc.setFavoriteFlag(detailObject.getString("favoriteFlag"));
			inc.setLiveAvailabilityFlag(detailObject.getString("liveAvailabilityFlag")); 
			
			// The Yn flags are stored as sent. The three read again below gate the optional lists
			// and compare against "Y" exactly, so "y" or "YES" counts as absent.
			inc.setEpisodeExistYn(detailObject.getString("episodeExistYn"));
			inc.setRottenTomatoesExistYn(detailObject.getString("rottenTomatoesExistYn"));
			inc.setStillShotExistYn(detailObject.getString("stillShotExistYn"));
			inc.setTrailerExistYn(detailObject.getString("trailerExistYn"));
			inc.setCastExistYn(detailObject.getString("castExistYn"));
			inc.setRelatedExistYn(detailObject.getString("relatedExistYn"));
			inc.setCpExistYn(detailObject.getString("cpExistYn"));
			inc.setSeasonEpisodeRelExistYn(detailObject.getString("seasonEpisodeRelExistYn"));
			
			// Cast parsing is guarded twice: by castExistYn and by a catch that logs at debug
			// level and carries on. A missing castList or a malformed entry only cuts the cast
			// short; entries and images added before the failure stay in place.
			if(detailObject.getString("castExistYn").equals("Y"))
			{
				try{
					
					JSONArray jsonArray = jsonObject.getJSONArray("castList");
				
					for (int i = 0; i < jsonArray.length(); i++) {
						CastItem item = new CastItem();
						JSONObject dataObject = jsonArray.getJSONObject(i);
					
						item.setCastName(dataObject.getString("castName"));
						item.setCastImageUrl(dataObject.getString("castImageUrl"));
                        CachedBase thumbnail = new CachedBase();
                        thumbnail.m_Url = dataObject.getString("castImageUrl");
                        imageUriArray.add(thumbnail);
						item.setCastId(dataObject.getString("castId"));
						item.setCastRoleName(dataObject.getString("castRoleName"));
					
						
						inc.addDetailDescRelatedProduct(item);
						
					}
				}catch(Exception e)
				{
					SLog.d("JDOE", "No CastList in detailview API");
				}
			}
			
			// Unlike the cast and episode lists, the related list has no catch: with
			// relatedExistYn "Y", a missing relatedList or a missing key in one of its entries
			// aborts the whole builder with JSONException.
			if(detailObject.getString("relatedExistYn").equals("Y"))
			{
				JSONArray jsonArray = jsonObject.getJSONArray("relatedList");
			
				for (int i = 0; i < jsonArray.length(); i++) {
					DetailDescRelatedProduct product = inc.newDetailDescRelatedProduct();
					JSONObject dataObject = jsonArray.getJSONObject(i);

                    CachedBase productImage = new CachedBase();
					product.setProductId(dataObject.getString("productId"));
					product.setProductImageUrl(dataObject.getString("productImageUrl"));
                    productImage.m_Url = dataObject.getString("productImageUrl");
                    imageUriArray.add(productImage);
					product.setProductTitle(dataObject.getString("productTitle"));
					
					inc.addDetailDescRelatedProduct(product);
					
				}
			}
			
			// Episode parsing sits inside a catch that logs and continues, so episodes parsed
			// before an error are kept and later ones are dropped. Episode entries add nothing to
			// imageUriArray.
			if(detailObject.getString("episodeExistYn").equals("Y"))
			{
				try{
					JSONArray jsonArray = jsonObject.getJSONArray("episodeList");
			
					for (int i = 0; i < jsonArray.length(); i++) {
						EpisodeItem product = inc.newEpisodeItem();
						JSONObject dataObject = jsonArray.getJSONObject(i);

                        CachedBase productImage = new CachedBase();
						product.setProductId(dataObject.getString("productId"));
						product.setEpisodeNumber(dataObject.getString("episodeNumber"));
						product.setEpisodeTitle(dataObject.getString("episodeTitle"));
						
						inc.addEpisodeItem(product);
					}
				}catch(Exception e)
				{
					SLog.e("Test", e.toString());
				}
			}
			
			// nowOnTvList is required on every successful detail response and is parsed outside
			// any catch, so its absence fails the builder even when every Yn flag is "N".
			JSONArray jsonArray = jsonObject.getJSONArray("nowOnTvList");
			
			for (int i = 0; i < jsonArray.length(); i++)
			{
				DetailDescNowOnTVItem item = inc.newDetailDescNowOnTVItem();
				JSONObject dataObject = jsonArray.getJSONObject(i);
				
				item.setChannelName(dataObject.getString("channelName"));
				// channelKey is optional here, and getDefaultChannelNumber reads the key again on
				// its own, so the number lookup does not depend on this setter having run.
				if(dataObject.has("channelKey"))
					item.setChannelKey(dataObject.getString("channelKey"));
				item.setChannelNumber(getDefaultChannelNumber(dataObject));
				// startTime and endTime stay raw strings for now-on-TV airings; unlike the
				// schedule builders, no Calendar is derived for them.
				item.setStartTime(dataObject.getString("startTime"));
				item.setEndTime(dataObject.getString("endTime"));
				
				inc.addDetailDescNowOnTVItem(item);
			}
		}
		
		return responseInfo;
	}
	
	/**
	 * Parses the season list of a series. Each season supplies credits, number, title and one
	 * image URL, which is appended to imageUriArray only after the earlier season fields have been
	 * read, so a season missing writer adds no image.
	 */
	public IResponseInfo makeDetailTVSeasonsResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		DetailSeasonsMetaData inc = responseInfo.createDetailSeasonsMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else{
			
			 inc.setStartNum(jsonObject.getString("startNum"));
			 inc.setEndNum(jsonObject.getString("endNum"));
			 inc.setAllCount(jsonObject.getString("allCount"));
			 inc.setTotalCount(jsonObject.getString("totalCount"));

		
			
			 JSONArray jsonArray  = jsonObject.getJSONArray("seasonList");
			for (int i = 0; i < jsonArray.length(); i++) {
				SeasonItem item = inc.newSeasonItem();
				JSONObject dataObject = jsonArray.getJSONObject(i);

                CachedBase thumbnail = new CachedBase();
			
				item.setWriter(dataObject.getString("writer"));
				item.setDirector(dataObject.getString("director"));
				item.setProductId(dataObject.getString("productId"));
				item.setSeasonNumber(dataObject.getString("seasonNumber"));
				item.setSeasonTitle(dataObject.getString("seasonTitle"));
				item.setSeasonImageUrl(dataObject.getString("seasonImageUrl"));
                thumbnail.m_Url = dataObject.getString("seasonImageUrl");
                imageUriArray.add(thumbnail);
				
				inc.addSeasonItem(item);
			}

		}
		
		return responseInfo;
	}
	
	/**
	 * Parses an episode list with purchase, rental, link and rating fields for each episode.
	 * episodeImageUrl is stored on the item, and imageUriArray is not touched by this builder.
	 */
	public IResponseInfo makeDetailTVEpisodesResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		DetailEpisodesMetaData inc = responseInfo.createDetailEpisodesMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else{
			
			 inc.setStartNum(jsonObject.getString("startNum"));
			 inc.setEndNum(jsonObject.getString("endNum"));
			 inc.setAllCount(jsonObject.getString("allCount"));
			 inc.setTotalCount(jsonObject.getString("totalCount"));

		
			
			 JSONArray jsonArray  = jsonObject.getJSONArray("episodeList");
			for (int i = 0; i < jsonArray.length(); i++) {
				EpisodeItem item = inc.newEpisodeItem();
				JSONObject dataObject = jsonArray.getJSONObject(i);
				
				// Most keys in an episode are required. Only productLinkUrlTV and
				// tvLicenseAvailabilityFlag are checked with has(), so a response that drops any
				// other field fails the whole page.
				item.setStartTime(dataObject.getString("startTime"));
				item.setDuration(dataObject.getString("duration"));
				item.setEndTime(dataObject.getString("endTime"));
				item.setLiveAvailabilityFlag(dataObject.getString("liveAvailabilityFlag"));
				item.setServiceType(dataObject.getString("serviceType"));
				item.setRentalType(dataObject.getString("rentalType"));
				item.setProductType(dataObject.getString("productType"));
				item.setProductId(dataObject.getString("productId"));
				item.setProductPrice(dataObject.getString("productPrice"));
				item.setProductCurrencyUnit(dataObject.getString("productCurrencyUnit"));
				item.setEpisodeNumber(dataObject.getString("episodeNumber"));
				item.setEpisodeTitle(dataObject.getString("episodeTitle"));
				item.setEpisodeImageUrl(dataObject.getString("episodeImageUrl"));
				item.setGenreName(dataObject.getString("genreName"));
				item.setCaPartyId(dataObject.getString("caPartyId"));
				
				item.setCaProductId(dataObject.getString("caProductId"));
				item.setCpId(dataObject.getString("cpId"));
				item.setCpName(dataObject.getString("cpName"));
				item.setPurchaseDate(dataObject.getString("purchaseDate"));
				item.setProductDueDate(dataObject.getString("productDueDate"));
				item.setEpisodeNumber(dataObject.getString("episodeNumber"));
				item.setReleasedYear(dataObject.getString("releasedYear"));
				// The key read is releasedDate, while the setter is setReleaseDate; keep the key
				// spelling when editing.
				item.setReleaseDate(dataObject.getString("releasedDate"));
				item.setRatingCode(dataObject.getString("ratingCode"));
				item.setOrderId(dataObject.getString("orderId"));
				
				item.setResolutionType(dataObject.getString("resolutionType"));
				// The key is read as episodetDescription and must match the server's spelling
				// exactly for the description to be found.
				item.setEpisodetDescription(dataObject.getString("episodetDescription"));
				item.setProductLinkUrl(dataObject.getString("productLinkUrl"));
				if(dataObject.has("productLinkUrlTV"))
				 item.setProductLinkUrlTV(dataObject.getString("productLinkUrlTV"));
				item.setDeepLinkType(dataObject.getString("deepLinkType"));
				item.setPurchaseResolutionType(dataObject.getString("purchaseResolutionType"));
				item.setRecommendedFlag(dataObject.getString("recommendedFlag"));
				item.setWatchStatusFlag(dataObject.getString("watchStatusFlag"));
				
				
				// A missing license flag is logged as an error and set to "Y", the same fallback
				// the provider-selection builder uses for its items.
				if(dataObject.has("tvLicenseAvailabilityFlag"))
					item.setTvLicenseAvailabilityFlag(dataObject.getString("tvLicenseAvailabilityFlag"));
                else
                {
                SLog.e(LOG_TAG, "There is no setTvLicenseAvailabilityFlag");
                item.setTvLicenseAvailabilityFlag("Y");
                }



				
				inc.addEpisodeItem(item);
				
			}

		}
		
		return responseInfo;
	}
	
	/**
	 * Reads the still shot gallery; each entry contributes one productImageUrl, stored on the item
	 * and appended to imageUriArray in list order.
	 */
	public IResponseInfo makeDetailStillShotsResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		DetailStillShotsMetaData inc = responseInfo.createDetailStillShotsMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else{
			
			 inc.setStartNum(jsonObject.getString("startNum"));
			 inc.setEndNum(jsonObject.getString("endNum"));
			 inc.setAllCount(jsonObject.getString("allCount"));
			 inc.setTotalCount(jsonObject.getString("totalCount"));

		
			
			 JSONArray jsonArray  = jsonObject.getJSONArray("stillShotList");
			for (int i = 0; i < jsonArray.length(); i++) {
				StillShotItem item = inc.newStillShotItem();
				JSONObject dataObject = jsonArray.getJSONObject(i);

                CachedBase thumbnail = new CachedBase();
				
				
				item.setProductImageUrl(dataObject.getString("productImageUrl"));
                thumbnail.m_Url = dataObject.getString("productImageUrl");
                imageUriArray.add(thumbnail);
				
				inc.addStillShotItem(item);
				
			}

		}
		
		return responseInfo;
	}
	
	/**
	 * Reads the full cast page. Unlike the cast section inside the detail builder, this list is
	 * required on success and any missing key aborts the parse. Items come from inc.newCastItem()
	 * and are stored with addCastItem.
	 */
	public IResponseInfo makeDetailCastsResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		DetailCastsMetaData inc = responseInfo.createDetailCastsMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else{
			
			 inc.setStartNum(jsonObject.getString("startNum"));
			 inc.setEndNum(jsonObject.getString("endNum"));
			 inc.setAllCount(jsonObject.getString("allCount"));
			 inc.setTotalCount(jsonObject.getString("totalCount"));

		
			
			 JSONArray jsonArray  = jsonObject.getJSONArray("castList");
			for (int i = 0; i < jsonArray.length(); i++) {
				CastItem item = inc.newCastItem();
				JSONObject dataObject = jsonArray.getJSONObject(i);

                CachedBase thumbnail = new CachedBase();
			
				
				item.setCastName(dataObject.getString("castName"));
				item.setCastImageUrl(dataObject.getString("castImageUrl"));
                thumbnail.m_Url = dataObject.getString("castImageUrl");
                imageUriArray.add(thumbnail);
				item.setCastId(dataObject.getString("castId"));
				item.setCastRoleName(dataObject.getString("castRoleName"));
				
				inc.addCastItem(item);
				
			}

		}
		
		return responseInfo;
	}
	
	
	/**
	 * Reads one person's profile from the castDetail object. The portrait is the only image and is
	 * appended before the text fields, so it stays in imageUriArray even if a later key is
	 * missing.
	 */
	public IResponseInfo makeCastDetailDescResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		CastDetailMetaData inc = responseInfo.createCastDetailMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else{
			JSONObject castDetailObject = jsonObject.getJSONObject("castDetail");
			
			CachedBase img = new CachedBase();
			inc.setCastImageUrl(castDetailObject.getString("castImageUrl"));
            img.m_Url = castDetailObject.getString("castImageUrl");
            imageUriArray.add(img);
			inc.setCastName(castDetailObject.getString("castName"));
			inc.setCastBirthDate(castDetailObject.getString("castBirthDate"));
			inc.setCastBirthPlace(castDetailObject.getString("castBirthPlace"));
			inc.setCastDescription(castDetailObject.getString("castDescription"));
			// The two Yn flags are stored as sent; nothing in this builder branches on them.
			inc.setRelatedTvShowsExistYn(castDetailObject.getString("relatedTvShowsExistYn"));
			inc.setRelatedMoviesExistYn(castDetailObject.getString("relatedMoviesExistYn"));
		}
		
		return responseInfo;
	}
	
	/**
	 * Reads the titles related to one person. productType selects which halves are read: "02"
	 * movies only, "01" TV shows only, "00" both, movies first. Any other code leaves both halves
	 * empty, and on success a null productType throws NullPointerException.
	 */
	public IResponseInfo makeCastRelatedTvShowsMoviesResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory, String productType) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		CastRelContentsMetaData inc = responseInfo.createCastRelContentsMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else{
			
			// For "00" every counter is read first and the lists afterwards, so a missing
			// tvShowsList fails after the movie images have already been appended.
			if(productType.equals("02")||productType.equals("00")){
			inc.setMovieStartNum(jsonObject.getString("movieStartNum"));
			inc.setMovieEndNum(jsonObject.getString("movieEndNum"));
			inc.setMovieTotalCount(jsonObject.getString("movieTotalCount"));
			inc.setMovieAllCount(jsonObject.getString("movieAllCount"));
			}
			if(productType.equals("01")||productType.equals("00")){
			inc.setTVShowStartNum(jsonObject.getString("tvShowStartNum"));
			inc.setTVShowEndNum(jsonObject.getString("tvShowEndNum"));
			inc.setTVShowTotalCount(jsonObject.getString("tvShowTotalCount"));
			inc.setTVShowAllCount(jsonObject.getString("tvShowAllCount"));
			}

			if(productType.equals("02")||productType.equals("00")){
			JSONArray jsonArray  = jsonObject.getJSONArray("moviesList");
			for (int i = 0; i < jsonArray.length(); i++) {
				// Movie and TV entries come from the same newCastRelProduct factory and are told
				// apart only by the add method that stores them, addCastRelMovieProduct or
				// addCastRelTvShowProduct.
				CastRelProduct product = inc.newCastRelProduct();
				JSONObject dataObject = jsonArray.getJSONObject(i);

                CachedBase img = new CachedBase();

				product.setProductId(dataObject.getString("productId"));
				product.setProductType(dataObject.getString("productType"));
				product.setProductTitle(dataObject.getString("productTitle"));
				product.setProductImageUrl(dataObject.getString("productImageUrl"));
                img.m_Url = dataObject.getString("productImageUrl");
                imageUriArray.add(img);
				inc.addCastRelMovieProduct(product);
			}
			}
			if(productType.equals("01")||productType.equals("00")){
			JSONArray jsonArray  = jsonObject.getJSONArray("tvShowsList");

			for (int i = 0; i < jsonArray.length(); i++) {
				CastRelProduct product = inc.newCastRelProduct();
				JSONObject dataObject = jsonArray.getJSONObject(i);


                CachedBase img = new CachedBase();
			
				product.setProductId(dataObject.getString("productId"));
				product.setProductType(dataObject.getString("productType"));
				product.setProductTitle(dataObject.getString("productTitle"));
				product.setProductImageUrl(dataObject.getString("productImageUrl"));
                img.m_Url = dataObject.getString("productImageUrl");
                imageUriArray.add(img);
				inc.addCastRelTvShowProduct(product);
			}
			}

		}
		
		return responseInfo;
	}
	
	
	/**
	 * Reads a critic review page: the aggregate rating, title and release date, followed by
	 * criticList. Only the main category is stored, and critic entries add nothing to
	 * imageUriArray.
	 */
	public IResponseInfo makeRottenTomatoesResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		RottenTomatoesMetaData inc = responseInfo.createRottenTomatoesMetaDataInc();
		responseInfo.setMainCategory(category);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else{
			inc.setStartNum(jsonObject.getString("startNum"));
			inc.setEndNum(jsonObject.getString("endNum"));
			inc.setAllCount(jsonObject.getString("allCount"));
			inc.setTotalCount(jsonObject.getString("totalCount"));
			inc.setRottenTomatoesRating(jsonObject.getString("rottenTomatoesRating"));
			inc.setProductTitle(jsonObject.getString("productTitle"));
			inc.setReleasedDate(jsonObject.getString("releasedDate"));			
			JSONArray jsonArray = jsonObject.getJSONArray("criticList");
			
			for (int i = 0; i < jsonArray.length(); i++) {
				CriticItem item = inc.newCriticItem();
				JSONObject dataObject = jsonArray.getJSONObject(i);
				
				item.setReviewDescription(dataObject.getString("reviewDescription"));
				// The key read is reviewPublicationName, while the setter drops the Name suffix.
				item.setReviewPublication(dataObject.getString("reviewPublicationName"));
				item.setReviewLikeCount(dataObject.getString("reviewLikeCount"));
				item.setReviewerName(dataObject.getString("reviewerName"));
				item.setReviewPostedTime(dataObject.getString("reviewPostedTime"));
				item.setReviewOriginScore(dataObject.getString("reviewOriginScore"));
				item.setReviewOriginScoreCode(dataObject.getString("reviewOriginScoreCode"));
				
				inc.addCriticItem(item);
				
			}
		}
		
		return responseInfo;
	}
	
	
	/**
	 * Lists the providers that offer one title: product-level fields come from the top-level
	 * object and one CPItem from each cpList entry. Each entry appends two images, channel logo
	 * then provider logo, so three entries give six imageUriArray additions in alternating order.
	 */
	public IResponseInfo makeCpSelectionResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		CPSelectionMetaData inc = responseInfo.createCPSelectionMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else{
			
			inc.setStartNum(jsonObject.getString("startNum"));
			inc.setEndNum(jsonObject.getString("endNum"));
			inc.setAllCount(jsonObject.getString("allCount"));
			inc.setTotalCount(jsonObject.getString("totalCount"));
			inc.setProductId(jsonObject.getString("productId"));
			inc.setProductType(jsonObject.getString("productType"));
			inc.setProductTitle(jsonObject.getString("productTitle"));
			inc.setReleasedYear(jsonObject.getString("releasedYear"));
			inc.setSeasonNumber(jsonObject.getString("seasonNumber"));
			inc.setDuration(jsonObject.getString("duration"));
			inc.setRatingCode(jsonObject.getString("ratingCode"));
			inc.setProductImageUrl(jsonObject.getString("productImageUrl")); 
			inc.setEpisodeNumber(jsonObject.getString("episodeNumber"));
			inc.setGenreName(jsonObject.getString("genreName"));

			JSONArray jsonArray  = jsonObject.getJSONArray("cpList");
			
			for (int i = 0; i < jsonArray.length(); i++)
			{
				CPItem item = inc.newCPItem();
				JSONObject dataObject = jsonArray.getJSONObject(i);

                CachedBase channelLogImage = new CachedBase();
			
			
				
				item.setCaProductId(dataObject.getString("caProductId"));
				item.setCaSeasonProductId(dataObject.getString("caSeasonProductId"));
				item.setChannelName(dataObject.getString("channelName"));
				// channelKey is optional and set only when present; the channel number comes from
				// getDefaultChannelNumber either way.
				if(dataObject.has("channelKey"))
					item.setChannelKey(dataObject.getString("channelKey"));
				item.setChannelNumber(getDefaultChannelNumber(dataObject));
				item.setChannelLogoImageUrl(dataObject.getString("channelLogoImageUrl"));
                channelLogImage.m_Url = dataObject.getString("channelLogoImageUrl");
                imageUriArray.add(channelLogImage);
				
				item.setProductPrice(dataObject.getString("productPrice"));
                // productCurrencyUnit and the rental fields that follow are read without has(), so
                // an entry lacking any of them aborts the whole list.
                item.setmProductCurrencyUnit(dataObject.getString("productCurrencyUnit"));
				item.setServiceType(dataObject.getString("serviceType"));
				item.setSeasonPassFlag(dataObject.getString("seasonPassFlag"));
				item.setRentalType(dataObject.getString("rentalType"));
				item.setRemainingHours(dataObject.getString("remainingHours"));
				item.setPurchaseStatus(dataObject.getString("purchaseStatus"));
				
				item.setCpId(dataObject.getString("cpId"));
				item.setCpName(dataObject.getString("cpName"));
                CachedBase cpLogoImage = new CachedBase();
                item.setCpLogoImageUrl(dataObject.getString("cpLogoImageUrl"));
                cpLogoImage.m_Url = dataObject.getString("cpLogoImageUrl");
                imageUriArray.add(cpLogoImage);
				// The key liveAvailabilityFlag feeds a setter spelled setLiveAvailabilityFalg;
				// keep both names as they stand when editing.
				item.setLiveAvailabilityFalg(dataObject.getString("liveAvailabilityFlag"));
				item.setProductLinkUrl(dataObject.getString("productLinkUrl"));
                if(dataObject.has("productLinkUrlTV"))
				 item.setmProductLinkUrlTV(dataObject.getString("productLinkUrlTV"));
				item.setSdResolutionAvailabilityFlag(dataObject.getString("sdResolutionAvailabilityFlag")); 
				item.setHdResolutionAvailabilityFlag(dataObject.getString("hdResolutionAvailabilityFlag")); 
				item.setResolutionType(dataObject.getString("resolutionType"));
				
				// From here on, absent optional keys get an error log and an explicit fallback:
				// sourceId, deepLinkType, productDueDate, cpWidgetId and the apps widget ID become
				// empty strings, and tvLicenseAvailabilityFlag becomes "Y". These fields are
				// therefore never null from this path.
				if(dataObject.has("sourceId"))
					item.setSourceId(dataObject.getString("sourceId"));
                else
                {
                SLog.e(LOG_TAG, "There is no setSourceId");
                item.setSourceId("");
                }				
				if(dataObject.has("deepLinkType"))
					item.setDeepLinkType(dataObject.getString("deepLinkType"));
                else
                {
                SLog.e(LOG_TAG, "There is no setDeepLinkType");
                    item.setDeepLinkType("");
                }		

				
				if(dataObject.has("productDueDate"))
					item.setProductDueDate(dataObject.getString("productDueDate"));
                else
                {
                    SLog.e(LOG_TAG, "There is no setProductDueDate");
                    item.setProductDueDate("");
                }				

				
				if(dataObject.has("cpWidgetId"))
					item.setCpWidgetId(dataObject.getString("cpWidgetId"));
                else
                {
                    SLog.e(LOG_TAG, "There is no setCpWidgetId");
                    item.setCpWidgetId("");
                }	
					
				if(dataObject.has("samsungAppsWidgetId"))
					item.setSamsungAppsWidgetId(dataObject.getString("samsungAppsWidgetId"));
				else 
				{
					SLog.e(LOG_TAG, "There is no setSamsungAppsWidgetId");
					item.setSamsungAppsWidgetId("");
				}
                
                if(dataObject.has("tvLicenseAvailabilityFlag"))
					item.setTvLicenseAvailabilityFlag(dataObject.getString("tvLicenseAvailabilityFlag"));
                else
                {
                    SLog.e(LOG_TAG, "There is no setTvLicenseAvailabilityFlag");
                    item.setTvLicenseAvailabilityFlag("Y");
                }
				
				inc.addCPItem(item);
				
			}
		}
		
		return responseInfo;
	}
	/**
	 * Reads the outcome of recording a jump to a provider: on success the provider product ID, the
	 * product ID and cpJumpCount, all as strings.
	 */
	public IResponseInfo makeAddCpJumpCountResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		AddCPJumpCountMetaData inc = responseInfo.createAddCPJumpCountMetaDataInc();
		responseInfo.setMainCategory(category);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}else{
			inc.setCAProductId(jsonObject.getString("caProductId"));
			inc.setProductId(jsonObject.getString("productId"));
			inc.setCPJumpCount(jsonObject.getString("cpJumpCount"));
			
			
		}
			return responseInfo;
	}
	
	/**
	 * Reads the outcome of recording a jump to a live channel. Unlike the list builders,
	 * channelKey and channelNumber come from the top-level object, and the number again goes
	 * through getDefaultChannelNumber.
	 */
	public IResponseInfo makeAddTvJumpCountResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category,String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		AddTVJumpCountMetaData inc = responseInfo.createAddTvJumpCountMetaDataInc();
		responseInfo.setMainCategory(category);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else{
			inc.setTvJumpCount(jsonObject.getString("tvJumpCount"));
			inc.setProgramId(jsonObject.getString("programId"));
			inc.setHeadendId(jsonObject.getString("headendId"));
			inc.setChannelDeviceType(jsonObject.getString("channelDeviceType"));
			inc.setSourceId(jsonObject.getString("sourceId"));
			if(jsonObject.has("channelKey"))
				inc.setChannelKey(jsonObject.getString("channelKey"));
			inc.setChannelNumber(getDefaultChannelNumber(jsonObject));

			
		}
			return responseInfo;
	}
	
	/**
	 * Reads the response to a preference update: a separate preferenceResultCode beside the outer
	 * resultCode, plus likeCount and dislikeCount, all kept as strings.
	 */
	public IResponseInfo makeAddPreferenceResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		AddPreferenceMetaData inc = responseInfo.createAddPreferenceMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else{
			inc.setPreferenceResultCode(jsonObject.getString("preferenceResultCode"));
			inc.setLikeCount(jsonObject.getString("likeCount"));
			inc.setDislikeCount(jsonObject.getString("dislikeCount"));
		}
			return responseInfo;
	}
	
	
	/**
	 * Builds the store configuration: a logConfigList object of feature switches, currency and
	 * locale settings, a set of optional availability flags, and storeDataList with one entry per
	 * content provider, each with its logos and widgets. Besides filling metadata it may set a
	 * static flag in YosemiteConfig, so calling it has an effect beyond the returned object.
	 */
	public IResponseInfo makeStoreDataResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray,String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		StoreDataMetaData inc = responseInfo.createStoreDataMetaDataInc();
		responseInfo.setMainCategory(category);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else{
			LogConfigList configList = inc.newLogConfigList();
			// logConfigList must exist on success but may be an empty object. With length 0 every
			// setter is skipped and the fresh LogConfigList is stored as it is, so even the
			// zipCodeType and channelEditYN fallbacks below are not applied.
			JSONObject jsonLogConfListObj = jsonObject.getJSONObject("logConfigList");
			 if(jsonLogConfListObj.length()!=0)
			 {
				configList.setSetUnsetFavoriteYn(jsonLogConfListObj.getString("setUnsetFavoriteYn"));
				configList.setContentsProviderJumpYn(jsonLogConfListObj.getString("contentsProviderJumpYn"));
				configList.setYosemiteStartUpYn(jsonLogConfListObj.getString("yosemiteStartUpYn"));
				configList.setReturnFromCpYn(jsonLogConfListObj.getString("returnFromCpYn"));
				configList.setLikeActionYn(jsonLogConfListObj.getString("likeActionYn"));
				configList.setRenderOnSecondScreenYn(jsonLogConfListObj.getString("renderOnSecondScreenYn"));
				configList.setCurrentLatestVersion(jsonLogConfListObj.getString("currentLatestVersion"));
				configList.setActionsOnSearchResultsYn(jsonLogConfListObj.getString("actionsOnSearchResultsYn"));
				// The key read is forcedUpdateYn, while the setter is setForceUpdateYn;
				// selectFavoriesYn on the next line is read under that exact spelling too.
				configList.setForceUpdateYn(jsonLogConfListObj.getString("forcedUpdateYn"));
				configList.setSelectFavoriesYn(jsonLogConfListObj.getString("selectFavoriesYn"));
				
				configList.setCallNumber(jsonLogConfListObj.getString("callNumber"));
				configList.setTvControlActionsYn(jsonLogConfListObj.getString("tvControlActionsYn"));
				configList.setBrowseContentYn(jsonLogConfListObj.getString("browseContentYn"));
				
				configList.setCrossSiloSearchYn(jsonLogConfListObj.getString("crossSiloSearchYn"));
				configList.setNotifyYosemiteLogLevel(jsonLogConfListObj.getString("notifyYosemiteLogLevel"));
				configList.setDeviceManagementYn(jsonLogConfListObj.getString("deviceManagementYn"));
				configList.setPauseAndResumePlayYn(jsonLogConfListObj.getString("pauseAndResumePlayYn"));
				// Among the switches only selectEPGChannelYn, zipCodeType and channelEditYN are
				// optional. zipCodeType falls back to "01" and channelEditYN to "Y", while a
				// missing selectEPGChannelYn leaves its field unset.
				if (jsonLogConfListObj.has("selectEPGChannelYn"))
					configList.setSelectEPGChannelYn(jsonLogConfListObj.getString("selectEPGChannelYn"));
				configList.setSelectWatchNowYn(jsonLogConfListObj.getString("selectWatchNowYn"));
				configList.setPostingSNSYn(jsonLogConfListObj.getString("postingSNSYn"));
				configList.setCpHostUrl(jsonLogConfListObj.getString("cpHostUrl"));
				if(jsonLogConfListObj.has("zipCodeType"))
				 configList.setZipCodeType(jsonLogConfListObj.getString("zipCodeType"));
				else
				configList.setZipCodeType("01");
				if(jsonLogConfListObj.has("channelEditYN"))
				 configList.setChannelEditYN(jsonLogConfListObj.getString("channelEditYN"));
				else
				configList.setChannelEditYN("Y");
			 }
			
			// The list is attached even when the JSON object was empty, so on success the metadata
			// is always given a LogConfigList from this path.
			inc.setLogConfigList(configList);

					
			inc.setCurrencySign(jsonObject.getString("currencySign"));
			inc.setEulaVersion(jsonObject.getString("eulaVersion"));
			inc.setCurrencyUnitPrecedes(jsonObject.getString("currencyUnitPrecedes"));
			inc.setCurrencyUnitHasPenny(jsonObject.getString("currencyUnitHasPenny"));
			// The top-level optional fields from timeZone onward are set only when present and get
			// no fallback, unlike the provider-level flags below.
			if(jsonObject.has("timeZone"))
				inc.setTimeZone(jsonObject.getString("timeZone"));
			if(jsonObject.has("currencyUnitDivision"))
			inc.setCurrencyUnitDivision(jsonObject.getString("currencyUnitDivision"));
			if(jsonObject.has("domainSupportYn"))
			inc.setDomainSupportYn(jsonObject.getString("domainSupportYn"));
			if(jsonObject.has("decouplingYn"))
			inc.setDecouplingYn(jsonObject.getString("decouplingYn"));
			if(jsonObject.has("serviceType"))
			inc.setServiceType(jsonObject.getString("serviceType"));
			if(jsonObject.has("amPmAffixFlag"))
			inc.setAmPmAffixFlag(jsonObject.getString("amPmAffixFlag"));
			
			
			if(jsonObject.has("accountAvailabilityFlag"))
				inc.setAccountAvailabilityFlag(jsonObject.getString("accountAvailabilityFlag"));
			if(jsonObject.has("advertisementAvailabilityFlag"))
				inc.setAdvertisementAvailabilityFlag(jsonObject.getString("advertisementAvailabilityFlag"));
			if(jsonObject.has("billingAvailabilityFlag"))
				inc.setBillingAvailabilityFlag(jsonObject.getString("billingAvailabilityFlag"));
			if(jsonObject.has("trailerAvailabilityFlag"))				
				inc.setTrailerAvailabilityFlag(jsonObject.getString("trailerAvailabilityFlag"));
			if(jsonObject.has("lastRefreshedDate"))				
				inc.setLastRefreshDate(jsonObject.getString("lastRefreshedDate"));
			// storeDataList is required, and each entry also requires its cpLogoList and
			// widgetList arrays, so a provider without either key fails the whole response.
			JSONArray jsonArray  = jsonObject.getJSONArray("storeDataList");
			

			
			for (int i = 0; i < jsonArray.length(); i++)
			{
				StoreDataItem item = inc.newStoreDataItem();
				JSONObject dataObject = jsonArray.getJSONObject(i);
				
				item.setCpId(dataObject.getString("cpId"));
				String cpName = dataObject.getString("cpName");
				item.setCpName(cpName);

				// An exact, case-sensitive match on one provider name sets a static flag in
				// YosemiteConfig to true. Nothing in this class sets it back to false, so a later
				// store response without that provider leaves the flag as it was.
				if("AOL On".equals(cpName))
					YosemiteConfig.showAolResult = true;

				item.setCpName(cpName);
				item.setCpPartyId(dataObject.getString("cpPartyId"));
				item.setCpInstallUrl(dataObject.getString("cpInstallUrl"));
				item.setTVtoTabletPandPSupport(dataObject.getString("tvToTabletPandPSupportFlag"));
			
				// Missing billing and resume-support flags fall back to empty strings without a
				// log line, unlike the provider-selection builder, which logs each of its
				// fallbacks.
				if(dataObject.has("cpBillingAvailabilityFlag"))
				 item.setcpBillingAvailability(dataObject.getString("cpBillingAvailabilityFlag"));
				else
				 item.setcpBillingAvailability("");
				
				if(dataObject.has("tabletToTvResumeSupportFlag"))
					item.setTabletToTvResumeSupportFlag(dataObject.getString("tabletToTvResumeSupportFlag"));
				else
					item.setTabletToTvResumeSupportFlag("");
					
				JSONArray jLogoArray  = dataObject.getJSONArray("cpLogoList");
			
				
			
				// Every logo URL is appended to imageUriArray, so a provider with three logos adds
				// three entries, in list order.
				for(int j =0;j<jLogoArray.length(); j++)
			{
				JSONObject logoObject = jLogoArray.getJSONObject(j);
                CachedBase logoImg = new CachedBase();
				CPLogo logo = item.newCPLogo();
				
				logo.setCPLogoImageUrl(logoObject.getString("cpLogoImageUrl"));
                logoImg.m_Url = logoObject.getString("cpLogoImageUrl");
                imageUriArray.add(logoImg);
				
				
				item.addCPLogo(logo);
			}
				
				JSONArray jWidgetArray  = dataObject.getJSONArray("widgetList");
			for(int j =0;j<jWidgetArray.length(); j++)
			{
				JSONObject widgetObject = jWidgetArray.getJSONObject(j);
				// A widget with incomplete keys throws inside the try and is dropped silently
				// before addWidget. The loop moves on, so one bad widget does not lose the
				// provider or its other widgets.
				try
				{
				Widget widget = item.newWidget();
				
				widget.setAppTypeId(widgetObject.getString("appTypeId"));
				widget.setResolutionType(widgetObject.getString("resolutionType"));
				widget.setWidgetId(widgetObject.getString("widgetId"));
				widget.setWidgetName(widgetObject.getString("widgetName"));
				widget.setWidgetVersion(widgetObject.getString("widgetVersion"));
				widget.setRunName(widgetObject.getString("runName"));
				widget.setWhereApps(widgetObject.getString("whereApps"));
				
				item.addWidget(widget);
				} catch(Exception e){}
			}
				
				inc.addStoreDataItem(item);
			}
		}
			return responseInfo;
	}
	
	
	/**
	 * Collects autocomplete suggestions: on success the keyWordList strings are added in server
	 * order and the echoed keyWord is stored. A failing result code stores nothing more, not even
	 * resultMessage, unlike the other builders.
	 */
	public IResponseInfo makeSearchAutoCompleteResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		AutoCompleteMetaData inc = responseInfo.createAutoCompleteMetaData();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(jsonObject.getString("resultCode").equals("0"))
		{
			inc.setAllCount(jsonObject.getString("allCount"));
			JSONArray jsonArray = jsonObject.getJSONArray("keyWordList");
			
			// The length is taken once before the loop; each element is read as a string and added
			// in order, so duplicates sent by the server are kept.
			int size = jsonArray.length();
			for (int i = 0; i < size; i++)
			{
				inc.addResultString(jsonArray.getString(i));
			}
			inc.setKeyWord(jsonObject.getString("keyWord"));
		}
		
		return responseInfo;
	}
	
	/**
	 * Builds search results in three sections, live TV, TV shows and movies, each read only when
	 * its total count is above zero. The category order comes from the server or from a default,
	 * and the sections append their product images to imageUriArray in section order.
	 */
	public IResponseInfo makeSearchResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		SearchMetaData inc = responseInfo.createSearchMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else{
			
			// Each total count is stored on the metadata and also kept as a local string for the
			// gating checks below.
			inc.setLiveTVTotalCount(jsonObject.getString("liveTVTotalCount"));
			String liveTVTotalCount = jsonObject.getString("liveTVTotalCount");
			inc.setTVShowsTotalCount(jsonObject.getString("tvShowsTotalCount"));
			String tvShowsTotalCount = jsonObject.getString("tvShowsTotalCount");
			inc.setMoviesTotalCount(jsonObject.getString("moviesTotalCount"));
			String moviesTotalCount = jsonObject.getString("moviesTotalCount");
		
			inc.setLiveTVAllCount(jsonObject.getString("liveTVAllCount"));
			inc.setMoviesAllCount(jsonObject.getString("moviesAllCount"));
			inc.setTVShowsAllCount(jsonObject.getString("tvShowsAllCount"));

			if(jsonObject.has("searchCategoryOrdering"))
			{
				String categorySearchOrder = jsonObject.getString("searchCategoryOrdering");
				
				// The ordering string is split on commas without trimming: "02,01,03" gives
				// {"02","01","03"}, but "02, 01" gives "02" and " 01" with a leading space.
				inc.setCategoryOrder(categorySearchOrder.split(","));
			}
			else
			{
				String[] basicOrder = {"01", "02", "03"};
				inc.setCategoryOrder(basicOrder);
			}
				

			// Integer.parseInt on the count decides whether liveTVList is read: "0" or a negative
			// value skips it, so the array may be absent. A non-numeric count such as "n/a" throws
			// NumberFormatException, which is unchecked and passes out past the JSONException
			// clause.
			if(Integer.parseInt(liveTVTotalCount)>0)
			{
				JSONArray jsonArray  = jsonObject.getJSONArray("liveTVList");
				for (int i = 0; i < jsonArray.length(); i++)
				{
					// Live TV entries carry airing and channel identifiers; clickLog is the only
					// optional key and stays unset when absent.
					SearchLiveTVProduct product = inc.newSearchLiveTVProduct();
					JSONObject dataObject = jsonArray.getJSONObject(i);

                    CachedBase img = new CachedBase();
				
				
					product.setProductId(dataObject.getString("productId"));
					product.setProductType(dataObject.getString("productType"));
					product.setProductTitle(dataObject.getString("productTitle"));
					product.setProductImageUrl(dataObject.getString("productImageUrl"));
                    img.m_Url = dataObject.getString("productImageUrl");
                    imageUriArray.add(img);
					product.setAirDate(dataObject.getString("airDate"));
					product.setLiveAvailabilityFlag(dataObject.getString("liveAvailabilityFlag"));
					product.setDuration(dataObject.getString("duration"));
					product.setCastPeople(dataObject.getString("castPeople"));
					product.setGenre(dataObject.getString("genre"));
					product.setHeadendId(dataObject.getString("headendId"));
					product.setSourceId(dataObject.getString("sourceId"));
					product.setChannelDeviceType(dataObject.getString("channelDeviceType"));
					if(dataObject.has("clickLog"))
						product.setClickLog(dataObject.getString("clickLog"));
					inc.addLiveTVProduct(product);
					
				}
			}
			
			// TV shows and movies share SearchTVShowMovieProduct and one field layout; they differ
			// only in the source array and in addTVShowProduct versus addMovieProduct.
			if(Integer.parseInt(tvShowsTotalCount)>0)
			{
				JSONArray jsonArray  = jsonObject.getJSONArray("tvShowsList");
				for (int i = 0; i < jsonArray.length(); i++)
				{
					SearchTVShowMovieProduct product = inc.newSearchTVShowMovieProduct();
					JSONObject dataObject = jsonArray.getJSONObject(i);

                    CachedBase img = new CachedBase();
				
				
					product.setProductId(dataObject.getString("productId"));
					product.setProductType(dataObject.getString("productType"));
					product.setProductTitle(dataObject.getString("productTitle"));
					product.setProductImageUrl(dataObject.getString("productImageUrl"));
                    img.m_Url = dataObject.getString("productImageUrl");
                    imageUriArray.add(img);
					product.setDuration(dataObject.getString("duration"));
					product.setReleaseDate(dataObject.getString("releasedDate"));
					product.setCastPeople(dataObject.getString("castPeople"));
					product.setGenre(dataObject.getString("genre"));
					if(dataObject.has("clickLog"))
						product.setClickLog(dataObject.getString("clickLog"));
					inc.addTVShowProduct(product);
					
				}
			}
			
			if(Integer.parseInt(moviesTotalCount)>0)
			{
				JSONArray jsonArray  = jsonObject.getJSONArray("moviesList");
				for (int i = 0; i < jsonArray.length(); i++)
				{
					SearchTVShowMovieProduct product = inc.newSearchTVShowMovieProduct();
					JSONObject dataObject = jsonArray.getJSONObject(i);

                    CachedBase img = new CachedBase();
				
				
					product.setProductId(dataObject.getString("productId"));
					product.setProductType(dataObject.getString("productType"));
					product.setProductTitle(dataObject.getString("productTitle"));
					product.setProductImageUrl(dataObject.getString("productImageUrl"));
                    img.m_Url = dataObject.getString("productImageUrl");
                    imageUriArray.add(img);
					product.setDuration(dataObject.getString("duration"));
					product.setReleaseDate(dataObject.getString("releasedDate"));
					product.setCastPeople(dataObject.getString("castPeople"));
					product.setGenre(dataObject.getString("genre"));
					if(dataObject.has("clickLog"))
						product.setClickLog(dataObject.getString("clickLog"));
					inc.addMovieProduct(product);
					
				}
			}
			
			
			
			
		}
		
		return responseInfo;
	}
	
	/**
	 * Reads the schedule of favourite channels. Each program gets raw start and end strings plus
	 * GMT Calendars from convertDateString, which are null when a time fails to parse, and every
	 * program here is marked as a favourite channel.
	 */
	public IResponseInfo makeLiveTVScheduleFavoriteResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		EPGViewMetaData inc = responseInfo.createEPGViewMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else{
			inc.setStartNum(jsonObject.getString("startNum"));
			inc.setEndNum(jsonObject.getString("endNum"));
			inc.setAllCount(jsonObject.getString("allCount"));
			inc.setTotalCount(jsonObject.getString("totalCount"));
			JSONArray jsonArray = jsonObject.getJSONArray("favoriteChannelProgramList");
			
			for (int i = 0; i < jsonArray.length(); i++)
			{
				EPGProgram program = inc.newEPGProgram();
				JSONObject dataObject = jsonArray.getJSONObject(i);

                CachedBase img = new CachedBase();
				
				program.setHeadendId(dataObject.getString("headendId"));
				program.setSourceId(dataObject.getString("sourceId"));
				program.setChannelDeviceType(dataObject.getString("channelDeviceType"));
				if(dataObject.has("channelKey"))
					program.setChannelKey(dataObject.getString("channelKey"));
				// The channel number goes through the room setup lookup once per program, so a
				// page of many programs makes as many lookups.
				program.setChannelNumber(getDefaultChannelNumber(dataObject));
				program.setChannelName(dataObject.getString("channelName"));
				program.setChannelLogoImageUrl(dataObject.getString("channelLogoImageUrl"));
                img.m_Url = dataObject.getString("channelLogoImageUrl");
                imageUriArray.add(img);
				program.setProgramId(dataObject.getString("programId"));
				program.setProgramTitle(dataObject.getString("programTitle"));
				String startTime = dataObject.getString("startTime");
				program.setStartTime(startTime);
				program.setStartCalendar(convertDateString(startTime));
				String endTime = dataObject.getString("endTime");
				program.setEndTime(endTime);
				program.setEndCalendar(convertDateString(endTime));
				
				program.setFavoriteChannel(true);
				program.setSdResolutionAvailabilityFlag(dataObject.getString("sdResolutionAvailabilityFlag")); 
				program.setHdResolutionAvailabilityFlag(dataObject.getString("hdResolutionAvailabilityFlag"));
				
				inc.addFavoriteChannelProgram(program);
			}
		}
		
		return responseInfo;
	}
	
	/**
	 * Same program layout as the favourite schedule but from channelProgramList. favoriteFlag
	 * comes from the server and setFavoriteChannel is false, so programs from the two builders
	 * carry different values in that field.
	 */
	public IResponseInfo makeLiveTVScheduleResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray,String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		EPGViewMetaData inc = responseInfo.createEPGViewMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else
		{
			inc.setStartNum(jsonObject.getString("startNum"));
			inc.setEndNum(jsonObject.getString("endNum"));
			inc.setAllCount(jsonObject.getString("allCount"));
			inc.setTotalCount(jsonObject.getString("totalCount"));
		
			JSONArray jsonArray = jsonObject.getJSONArray("channelProgramList");
			
			
			for (int i = 0; i < jsonArray.length(); i++)
			{
				EPGProgram program = inc.newEPGProgram();
				JSONObject dataObject = jsonArray.getJSONObject(i);

                CachedBase img = new CachedBase();
				
				// Calendars are derived right after the raw strings. A malformed time yields a
				// null Calendar and a log line, not an exception, so the program is still added.
				String startTime = dataObject.getString("startTime");
                program.setStartTime(startTime);
				program.setStartCalendar(convertDateString(startTime));
				String endTime = dataObject.getString("endTime");
                program.setEndTime(endTime);
				program.setEndCalendar(convertDateString(endTime));
				
				program.setHeadendId(dataObject.getString("headendId"));
				program.setSourceId(dataObject.getString("sourceId"));
				program.setChannelDeviceType(dataObject.getString("channelDeviceType"));
			
				program.setChannelName(dataObject.getString("channelName"));
				program.setFavoriteFlag(dataObject.getString("favoriteFlag"));
				program.setProgramId(dataObject.getString("programId"));
				program.setProgramTitle(dataObject.getString("programTitle"));
				if(dataObject.has("channelKey"))
					program.setChannelKey(dataObject.getString("channelKey"));
				program.setChannelNumber(getDefaultChannelNumber(dataObject));
				program.setFavoriteChannel(false);
				program.setSdResolutionAvailabilityFlag(dataObject.getString("sdResolutionAvailabilityFlag")); 
				program.setHdResolutionAvailabilityFlag(dataObject.getString("hdResolutionAvailabilityFlag"));
				
				program.setChannelLogoImageUrl(dataObject.getString("channelLogoImageUrl"));
                img.m_Url = dataObject.getString("channelLogoImageUrl");
                imageUriArray.add(img);
				
				
				inc.addChannelProgram(program);
			}
		}
		
		return responseInfo;
	}
	
	/**
	 * Reads one channel's schedule: channel fields from the top level, including its logo, then
	 * one EPGChannelSchedule per program with its own image. The channel logo is appended first,
	 * so imageUriArray gets the logo followed by the program images in schedule order.
	 */
	public IResponseInfo makeChannelScheduleResponseInfo(JSONObject jsonObject,
                                                         ArrayList<IWebImage> imageUriArray,
                                                         String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		EPGScheduleMetaData inc = responseInfo.createEPGScheduleMetaDataInc();
        // Created before the result check but appended to imageUriArray only on success.
        CachedBase channelLogImage = new CachedBase();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else
		{
			inc.setStartNum(jsonObject.getString("startNum"));
			inc.setEndNum(jsonObject.getString("endNum"));
			inc.setAllCount(jsonObject.getString("allCount"));
			inc.setTotalCount(jsonObject.getString("totalCount"));
			
			inc.setChannelName(jsonObject.getString("channelName"));
			if(jsonObject.has("channelKey"))
				inc.setChannelKey(jsonObject.getString("channelKey"));
			// The channel number for the whole schedule comes from the top-level object through
			// getDefaultChannelNumber, the same lookup the per-item builders use.
			inc.setChannelNumber(getDefaultChannelNumber(jsonObject));
            inc.setChannelLogoImageUrl(jsonObject.getString("channelLogoImageUrl"));
            channelLogImage.m_Url = jsonObject.getString("channelLogoImageUrl");
            imageUriArray.add(channelLogImage);
			inc.setHeadendId(jsonObject.getString("headendId"));
			inc.setSourceId(jsonObject.getString("sourceId"));
			inc.setChannelDeviceType(jsonObject.getString("channelDeviceType"));
			inc.setFavoriteFlag(jsonObject.getString("favoriteFlag"));
			
			inc.setAllCount(jsonObject.getString("allCount"));
			
			JSONArray jsonArray = jsonObject.getJSONArray("channelScheduleList");
			
			for (int i = 0; i < jsonArray.length(); i++)
			{
                CachedBase programImage = new CachedBase();
				EPGChannelSchedule schedule = inc.newEPGChannelSchedule();
				JSONObject dataObject = jsonArray.getJSONObject(i);
				
				

                String startTime = dataObject.getString("startTime");
                schedule.setStartTime(startTime);
                // setStartCaneldar is the setter's actual spelling; the Calendar it receives is
                // null when the time string fails to parse.
                schedule.setStartCaneldar(convertDateString(startTime));
				
                String endTime = dataObject.getString("endTime");
                schedule.setEndTime(endTime);
                schedule.setEndCalendar(convertDateString(endTime));
				
				
				schedule.setProgramId(dataObject.getString("programId"));
				schedule.setProgramTitle(dataObject.getString("programTitle"));
				
				
				
				schedule.setProgramImageUrl(dataObject.getString("programImageUrl"));
                programImage.m_Url = dataObject.getString("programImageUrl");
                imageUriArray.add(programImage);
				schedule.setSdResolutionAvailabilityFlag(dataObject.getString("sdResolutionAvailabilityFlag")); 
				schedule.setHdResolutionAvailabilityFlag(dataObject.getString("hdResolutionAvailabilityFlag"));
				
				inc.addEPGChannelSchedule(schedule);
				
			}
		}
		
		return responseInfo;
	}
	
	
	/**
	 * Reads the channel lineup. Unlike the other channel parsers, channelNumber is taken straight
	 * from the JSON and is required, with no room setup lookup. One logo URL per channel is
	 * appended to imageUriArray.
	 */
	public IResponseInfo makeEpgChannelsResponseInfo(JSONObject jsonObject,
                                                         ArrayList<IWebImage> imageUriArray,
                                                         String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		EpgChannelsMetaData inc = responseInfo.createEpgChannelsMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else
		{
			inc.setAllCount(jsonObject.getString("allCount"));
			inc.setTotalCount(jsonObject.getString("totalCount"));
			inc.setStartNum(jsonObject.getString("startNum"));
			inc.setEndNum(jsonObject.getString("endNum"));
			
			JSONArray jsonArray = jsonObject.getJSONArray("channelList");
			
			for (int i = 0; i < jsonArray.length(); i++)
			{
				CachedBase logoImage = new CachedBase();
				EpgChannel channel = inc.newEPGChannels();
				JSONObject dataObject = jsonArray.getJSONObject(i);
				
				
	
                channel.setHeadendId(dataObject.getString("headendId"));
                channel.setSourceId(dataObject.getString("sourceId"));
                channel.setChannelDeviceType(dataObject.getString("channelDeviceType"));
                channel.setChannelName(dataObject.getString("channelName"));
                channel.setChannelNumber(dataObject.getString("channelNumber"));
                if (dataObject.has("channelKey"))
                    channel.setChannelKey(dataObject.getString("channelKey"));
                logoImage.m_Url = dataObject.getString("channelLogoImageUrl");
                imageUriArray.add(logoImage);
				
				
				inc.addEPGChannel(channel);
				
			}
		}
		
		return responseInfo;
	}
	/**
	 * Reads a program's detail page: nextScheduleList first, then the programDetail object with
	 * times, credits, channel and VOD link. The list is parsed before the object, so a missing
	 * programDetail fails after the schedule entries were built, though none of them touch
	 * imageUriArray.
	 */
	public IResponseInfo makeProgramDetailInfoResponseInfo(JSONObject jsonObject,
	        ArrayList<IWebImage> imageUriArray,
	        String category, String subcategory) throws JSONException  {

        IResponseInfo responseInfo = new ResponseInfo();
        ProgramDetailInfoMetaData inc = responseInfo.createProgramDetailInfoMetaDataInc();
        responseInfo.setMainCategory(category);
        responseInfo.setSubCategory(subcategory);

	        
	        inc.setResultCode(jsonObject.getString("resultCode"));
	        
	        if(!jsonObject.getString("resultCode").equals("0"))
	        {
	            inc.setResultMessage(jsonObject.getString("resultMessage"));
	        }
	        else
	        {
	            inc.setStartNum(jsonObject.getString("startNum"));
	            inc.setEndNum(jsonObject.getString("endNum"));
	            inc.setAllCount(jsonObject.getString("allCount"));
	            inc.setTotalCount(jsonObject.getString("totalCount"));
	        
	            JSONArray jsonArray = jsonObject.getJSONArray("nextScheduleList");
	            
	            for (int i = 0; i < jsonArray.length(); i++)
	            {
	                // Each upcoming airing gets raw times, GMT Calendars that may be null, and its
	                // live flag; no image is read for these entries.
	                ProgramDetailNextSchedule schedule = inc.newProgramDetailNextSchedule();
	                JSONObject dataObject = jsonArray.getJSONObject(i);
	                
	                String startTime = dataObject.getString("startTime");
	                schedule.setStartTime(startTime);
	                schedule.setStartCalendar(convertDateString(startTime));
	                String endTime = dataObject.getString("endTime");
	                schedule.setEndTime(endTime);
	                schedule.setEndCalendar(convertDateString(endTime));
	                schedule.setLiveAvailabilityFlag(dataObject.getString("liveAvailabilityFlag"));

	                inc.addProgramDetailnextSchedule(schedule);
	            }
	            
	            // The program image is the only entry this builder adds to imageUriArray.
	            JSONObject object = jsonObject.getJSONObject("programDetail");

	            
	            CachedBase img = new CachedBase();
	            String startTime = object.getString("startTime");
	            inc.setStartTime(startTime);
	            inc.setStartCalendar(convertDateString(startTime));
	            String endTime = object.getString("endTime");
	            inc.setEndTime(endTime);
	            inc.setEndCalendar(convertDateString(endTime));
	            inc.setProgramImageUrl(object.getString("programImageUrl"));
	            img.m_Url = object.getString("programImageUrl");
	            imageUriArray.add(img);
	            inc.setTitle(object.getString("title"));
	            inc.setEpisodeTitle(object.getString("episodeTitle"));
	            inc.setEpisodeNumber(object.getString("episodeNumber"));
	            inc.setDuration(object.getString("duration"));
	            inc.setFavoriteFlag(object.getString("favoriteFlag"));
	            inc.setProductType(object.getString("productType"));
	            inc.setDirector(object.getString("director"));
	            inc.setWriter(object.getString("writer"));
	            inc.setCastPeople(object.getString("castPeople"));
	            inc.setLiveAvailabilityFlag(object.getString("liveAvailabilityFlag"));
	            inc.setSeasonNumer(object.getString("seasonNumber"));
	            inc.setChannelName(object.getString("channelName"));
	            if(object.has("channelKey"))
	                inc.setChannelKey(object.getString("channelKey"));
	            inc.setChannelNumber(getDefaultChannelNumber(object));
	            inc.setProgramId(object.getString("programId"));
	            // Two keys get fallbacks here: preferenceType becomes "00" and releasedDate an
	            // empty string when absent. The other keys of programDetail, apart from
	            // channelKey, are required.
	            if(object.has("preferenceType"))
	            {
	                inc.setPreferenceType(object.getString("preferenceType"));
	            }
	            else
	            {
	                inc.setPreferenceType("00");
	            }
	            inc.setLikeCount(object.getString("likeCount"));
	            inc.setDislikeCount(object.getString("dislikeCount"));
	            
	            if(object.has("releasedDate"))
	            {
	                inc.setReleaseDate(object.getString("releasedDate"));
	            }
	            else
	            {
	                inc.setReleaseDate("");
	            }
	            inc.setChannelDeviceType(object.getString("channelDeviceType"));
	            inc.setProgramTitle(object.getString("programTitle"));
	            inc.setProgramDescription(object.getString("programDescription"));
	            // vodExistYn is stored through setVodFlag and productId through setVodProductId,
	            // so the VOD fields are fed from these key names.
	            inc.setVodFlag(object.getString("vodExistYn"));
	            inc.setVodProductId(object.getString("productId"));
	            inc.setGenreId(object.getString("genreId"));
	            inc.setSeasonName(object.getString("seasonName"));
	            
	        }
	        
	        return responseInfo;
	    }
	
	/**
	 * Lists headends for channel setup; serviceType is the only optional field of a headend.
	 */
	public IResponseInfo makeHeadendListResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		HeadendListMetaData inc = responseInfo.createHeadendListMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else
		{
			inc.setStartNum(jsonObject.getString("startNum"));
			inc.setEndNum(jsonObject.getString("endNum"));
			inc.setAllCount(jsonObject.getString("allCount"));
			inc.setTotalCount(jsonObject.getString("totalCount"));
			
			JSONArray jsonArray = jsonObject.getJSONArray("headendList");
			
			for (int i = 0; i < jsonArray.length(); i++)
			{
				HeadendItem item = inc.newHeadendItem();
				JSONObject dataObject = jsonArray.getJSONObject(i);
				
				item.setHeadendId(dataObject.getString("headendId"));
				item.setChannelDeviceType(dataObject.getString("channelDeviceType"));
				item.setHeadendName(dataObject.getString("headendName"));

                // serviceType is fetched inside a try, so a headend without it is still added with
                // only a verbose log line; catching Exception also covers any error from
                // setServiceType.
                try {
                    String serviceType = dataObject.getString("serviceType");
                    item.setServiceType(serviceType);
                } catch (Exception ex)
                {
                    SLog.v(LOG_TAG, "headend service type is not supported");
                }
				
				inc.addHeadendItem(item);
			}
			
		}
		
		return responseInfo;
	}
	
	/**
	 * Reads favourites in one of two shapes chosen by subcategory: product favourites for
	 * favorites, favoriteTvshows and favoriteMovies, or channel favourites for favoriteChannels.
	 * Any other subcategory stores the paging counts and no list, and a null subcategory throws
	 * NullPointerException after the counts are set.
	 */
	public IResponseInfo makeFavoriteResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		FavoriteMetaData inc = responseInfo.createFavoriteMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else
		{
			inc.setStartNum(jsonObject.getString("startNum"));
			inc.setEndNum(jsonObject.getString("endNum"));
			inc.setAllCount(jsonObject.getString("allCount"));
			inc.setTotalCount(jsonObject.getString("totalCount"));
			
			if(subcategory.equals("favorites")||subcategory.equals("favoriteTvshows")||subcategory.equals("favoriteMovies")){
			JSONArray jsonArray = jsonObject.getJSONArray("favoriteList");
			
			for (int i = 0; i < jsonArray.length(); i++)
			{
				FavoriteProduct product = inc.newFavoriteProduct();
				JSONObject dataObject = jsonArray.getJSONObject(i);

                CachedBase img = new CachedBase();

                // Favourite products carry channel identifiers too, so channelKey and the number
                // lookup apply here just as in the channel branch.
                product.setProductType(dataObject.getString("productType"));
                if (dataObject.has("channelKey"))
                    product.setChannelKey(dataObject.getString("channelKey"));
                product.setChannelNumber(getDefaultChannelNumber(dataObject));
                product.setSourceId(dataObject.getString("sourceId"));
                product.setHeadendId(dataObject.getString("headendId"));
                product.setChannelDeviceType(dataObject.getString("channelDeviceType"));
                product.setProductId(dataObject.getString("productId"));
                product.setProductTitle(dataObject.getString("productTitle"));
                product.setProductImageUrl(dataObject.getString("productImageUrl"));
                img.m_Url = dataObject.getString("productImageUrl");
                imageUriArray.add(img);
                product.setReleasedYear(dataObject.getString("releasedYear"));
                product.setAirDate(dataObject.getString("airDate"));
                product.setBroadcastingTime(dataObject.getString("broadcastingTime"));
                product.setDuration(dataObject.getString("duration"));
                product.setCastPeople(dataObject.getString("castPeople"));
                product.setNewEpisodeExistYn(dataObject.getString("newEpisodeExistYn"));
                product.setPath(dataObject.getString("path"));

                inc.addFavoriteProduct(product);
			}
		}
			else if(subcategory.equals("favoriteChannels"))
			{
				JSONArray jsonArray = jsonObject.getJSONArray("favoriteChannelList");
				for (int i = 0; i < jsonArray.length(); i++)
				{
					FavoriteChannelProduct product = inc.newFavoriteChannelProduct();
					JSONObject dataObject = jsonArray.getJSONObject(i);

                    CachedBase img = new CachedBase();
				
				
					product.setHeadendId(dataObject.getString("headendId"));
					product.setSourceId(dataObject.getString("sourceId"));
					product.setChannelDeviceType(dataObject.getString("channelDeviceType"));
					if (dataObject.has("channelKey"))
                        product.setChannelKey(dataObject.getString("channelKey"));
					product.setChannelName(dataObject.getString("channelName"));
					product.setChannelNumber(getDefaultChannelNumber(dataObject));
					product.setChannelLogoImageUrl(dataObject.getString("channelLogoImageUrl"));
					// The channel branch reads no productType from the JSON; it stores the fixed
					// code "04" on every channel favourite.
					product.setProductType("04");
                    img.m_Url = dataObject.getString("channelLogoImageUrl");
                    imageUriArray.add(img);
					product.setPath(dataObject.getString("path"));
					
					inc.addFavoriteChannelProduct(product);
				}
				
			}
		}
		
		return responseInfo;
	}
	
	/**
	 * Reads only the result of a favourite change; a successful response carries no payload here.
	 */
	public IResponseInfo makeFavoriteUpdateResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		FavoriteUpdateMetaData inc = responseInfo.createFavoriteUpdateMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
			
		}
		
		return responseInfo;
	}
	
	/**
	 * Reads saved payment methods. allCount is parsed as an int and the list is read only when it
	 * is above zero, so with "0" myPaymentMethodsList may be absent; a non-numeric allCount throws
	 * NumberFormatException.
	 */
	public IResponseInfo makePaymentsMethodResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		PaymentsMethodMetaData inc = responseInfo.createPaymentsMethodMetaDataInc();
		responseInfo.setMainCategory(category);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else
		{
			String allCount = jsonObject.getString("allCount");
			inc.setAllCount(allCount);
			int count = Integer.parseInt(allCount);
			
			if(count>0)
			{
				JSONArray jsonArray = jsonObject.getJSONArray("myPaymentMethodsList");
				for(int i = 0; i < jsonArray.length(); i++)
				{
					MyPaymentMethodItem item = inc.newMyPaymentMethodItem();
					JSONObject dataObject = jsonArray.getJSONObject(i);
					
					item.setPaymentMethod(dataObject.getString("paymentMethod"));
					item.setCardLast4Number(dataObject.getString("cardLast4Number"));
					item.setCreditCardType(dataObject.getString("creditCardType"));
					item.setNickName(dataObject.getString("nickName"));
					item.setExpiryMonth(dataObject.getString("expiryMonth"));
					item.setExpiryYear(dataObject.getString("expiryYear"));
					
					inc.setMyPaymentMethodItem(item);
				}
			}
			
		}
		
		return responseInfo;
	}
	
	/**
	 * Reads the purchase history list with one image per item. The episode fields are optional,
	 * and episodeCount falls back to "0" when absent.
	 */
	public IResponseInfo makePurchaseHistoryResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		PurchaseHistoryMetaData inc = responseInfo.createPurchaseHistoryMetaDataInc();
		responseInfo.setMainCategory(category);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else
		{
			
			inc.setTotalCount(jsonObject.getString("totalCount"));
            inc.setStartNum(jsonObject.getString("startNum"));
            inc.setEndNum(jsonObject.getString("endNum"));
            inc.setAllCount(jsonObject.getString("allCount"));
            inc.setPurchaseContentExistYn(jsonObject.getString("purchaseContentExistYn"));
					
					JSONArray jsonArray = jsonObject.getJSONArray("purchaseHistoryList");
					for(int i = 0; i < jsonArray.length(); i++)
					{
						PurchaseHistoryItem item = inc.newPurchaseHistoryItem();
						JSONObject dataObject = jsonArray.getJSONObject(i);

                        CachedBase img = new CachedBase();
						
						item.setProductId(dataObject.getString("productId"));
						item.setProductTitle(dataObject.getString("productTitle"));
                        item.setSeasonProductId(dataObject.getString("seasonProductId"));
						item.setSeasonNumber(dataObject.getString("seasonNumber"));
                        item.setSeasonPassFlag(dataObject.getString("seasonPassFlag"));
						item.setProductType(dataObject.getString("productType"));
						item.setProductImageUrl(dataObject.getString("productImageUrl"));
                        img.m_Url = dataObject.getString("productImageUrl");
                        imageUriArray.add(img);
						item.setProductPrice(dataObject.getString("productPrice"));
						item.setResolutionType(dataObject.getString("resolutionType"));
						item.setCpName(dataObject.getString("cpName"));
						item.setServiceType(dataObject.getString("serviceType"));
						item.setPurchaseDate(dataObject.getString("purchaseDate"));
						item.setProductDueDate(dataObject.getString("productDueDate"));
						item.setUserId(dataObject.getString("userId"));
						item.setOrderId(dataObject.getString("orderId"));
						item.setCaPartyId(dataObject.getString("caPartyId"));
						item.setRentHours(dataObject.getString("rentHours"));
						
						item.setGenreName(dataObject.getString("genreName"));
						// Both purchase history builders read the key releaseYear, while the
						// episode, provider-selection and favourite builders read releasedYear.
						item.setReleasedYear(dataObject.getString("releaseYear"));
						item.setDuration(dataObject.getString("duration"));

						if(dataObject.has("episodeNumber"))
						item.setEpisodeNumber(dataObject.getString("episodeNumber"));
						
						// tv shows - episode title
						if(dataObject.has("episodeTitle"))
							item.setEpisodeTitle(dataObject.getString("episodeTitle"));
						
						// tv shows - total episode count
						if(dataObject.has("episodeCount"))
							item.setEpisodeCount(dataObject.getString("episodeCount"));
						else
							item.setEpisodeCount("0");
						
						inc.addPurchaseHistoryItem(item);
					}
				
		}
		
		return responseInfo;
	}
	
	/**
	 * Reads purchases that can be played, from playablePurchaseHistoryList, into the same
	 * PurchaseHistoryMetaData type as the full history. It reads more optional keys than the full
	 * history, each set only when present, and requires productLinkUrl.
	 */
	public IResponseInfo makePlayablePurchaseHistoryResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		PurchaseHistoryMetaData inc = responseInfo.createPurchaseHistoryMetaDataInc();
		responseInfo.setMainCategory(category);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else
		{
			inc.setTotalCount(jsonObject.getString("totalCount"));
            inc.setStartNum(jsonObject.getString("startNum"));
            inc.setEndNum(jsonObject.getString("endNum"));
            inc.setAllCount(jsonObject.getString("allCount"));
            inc.setPurchaseContentExistYn(jsonObject.getString("purchaseContentExistYn"));
			
			JSONArray jsonArray = jsonObject.getJSONArray("playablePurchaseHistoryList");
			for(int i = 0; i < jsonArray.length(); i++)
			{
				PurchaseHistoryItem item = inc.newPurchaseHistoryItem();
                JSONObject dataObject = jsonArray.getJSONObject(i);

                CachedBase img = new CachedBase();

                item.setProductId(dataObject.getString("productId"));
                item.setProductTitle(dataObject.getString("productTitle"));
                // seasonTitle is stored through setSeasonProductTitle; the full history builder
                // does not read this key.
                item.setSeasonProductTitle(dataObject.getString("seasonTitle"));
                item.setSeasonProductId(dataObject.getString("seasonProductId"));
                item.setSeasonNumber(dataObject.getString("seasonNumber"));
                item.setSeasonPassFlag(dataObject.getString("seasonPassFlag"));
                item.setProductType(dataObject.getString("productType"));
                item.setProductImageUrl(dataObject.getString("productImageUrl"));
                img.m_Url = dataObject.getString("productImageUrl");
                imageUriArray.add(img);
                item.setProductPrice(dataObject.getString("productPrice"));
                item.setResolutionType(dataObject.getString("resolutionType"));
                item.setCpName(dataObject.getString("cpName"));
                item.setServiceType(dataObject.getString("serviceType"));
                item.setPurchaseDate(dataObject.getString("purchaseDate"));
                item.setProductDueDate(dataObject.getString("productDueDate"));
                item.setUserId(dataObject.getString("userId"));
                item.setOrderId(dataObject.getString("orderId"));
                item.setCaPartyId(dataObject.getString("caPartyId"));
                item.setRentHours(dataObject.getString("rentHours"));

                item.setGenreName(dataObject.getString("genreName"));
                item.setReleasedYear(dataObject.getString("releaseYear"));
                item.setDuration(dataObject.getString("duration"));

                if(dataObject.has("episodeNumber"))
                    item.setEpisodeNumber(dataObject.getString("episodeNumber"));

                // tv shows - episode title
                if(dataObject.has("episodeTitle"))
                    item.setEpisodeTitle(dataObject.getString("episodeTitle"));

                if(dataObject.has("deepLinkType"))
                    item.setDeepLinkType(dataObject.getString("deepLinkType"));

                if(dataObject.has("productCurrencyUnit"))
                    item.setProductCurrencyUnit(dataObject.getString("productCurrencyUnit"));

                if(dataObject.has("caProductId"))
                    item.setCaProductId(dataObject.getString("caProductId"));

                if(dataObject.has("cpId"))
                    item.setCpId(dataObject.getString("cpId"));

                if(dataObject.has("writer"))
                    item.setWriter(dataObject.getString("writer"));

                if(dataObject.has("director"))
                    item.setDirector(dataObject.getString("director"));

                if(dataObject.has("castPeople"))
                    item.setCastPeople(dataObject.getString("castPeople"));

                // Unlike the episode and provider-selection builders, a missing
                // tvLicenseAvailabilityFlag gets no "Y" fallback here; the item keeps whatever its
                // class starts with.
                if(dataObject.has("tvLicenseAvailabilityFlag"))
                    item.setTvLicenseAvailabilityFlag(dataObject.getString("tvLicenseAvailabilityFlag"));

                // tv shows - total episode count
                if(dataObject.has("episodeCount"))
                    item.setEpisodeCount(dataObject.getString("episodeCount"));
                else
                    item.setEpisodeCount("0");

                // purchaseDatetime is read under that spelling and kept apart from the required
                // purchaseDate.
                if(dataObject.has("purchaseDatetime"))
                    item.setPurchaseDateTime(dataObject.getString("purchaseDatetime"));
                item.setProductLinkUrl(dataObject.getString("productLinkUrl"));
                if(dataObject.has("productLinkUrlTV"))
    				item.setProductLinkUrlTV(dataObject.getString("productLinkUrlTV"));
                inc.addPurchaseHistoryItem(item);
			}

		}
		
		return responseInfo;
	}
	
	/**
	 * Reads only the result of registering a card; success carries no payload here.
	 */
	public IResponseInfo makeRegisterCreditCardResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		RegisterCreditCardMetaData inc = responseInfo.createRegisterCreditCardMetaDataInc();
		responseInfo.setMainCategory(category);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
			
		}
		
		return responseInfo;
	}
	
	/**
	 * Reads only the result of removing a card; success carries no payload here.
	 */
	public IResponseInfo makeRemoveCreditCardResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		RemoveCreditCardMetaData inc = responseInfo.createRemoveCreditCardMetaDataInc();
		responseInfo.setMainCategory(category);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
			
		}
		
		return responseInfo;
	}
	
	/**
	 * Reads the list of states as code and name pairs, added in server order.
	 */
	public IResponseInfo makeStateListResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		StateListMetaData inc = responseInfo.createStateListMetaDataInc();
		responseInfo.setMainCategory(category);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
			
		}
		else
		{
			JSONArray jsonArray = jsonObject.getJSONArray("stateList");
			for(int i = 0; i < jsonArray.length(); i++)
			{
				StateItem item = inc.newStateItem();
				JSONObject dataObject = jsonArray.getJSONObject(i);
				
				item.setState(dataObject.getString("state"));
				item.setStateName(dataObject.getString("stateName"));
				
				inc.addStateItem(item);
			}
			
		}
		
		return responseInfo;
	}
	
	/**
	 * On success reads the EULA text from value and its version, both as strings.
	 */
	public IResponseInfo makeEulaResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		EulaMetaData inc = responseInfo.createEulaMetaDataInc();
		responseInfo.setMainCategory(category);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
			
		}
		else
		{
			inc.setValue(jsonObject.getString("value"));
			inc.setVersion(jsonObject.getString("version"));
		}
		
		return responseInfo;
	}
	
	/**
	 * Wraps an already fetched string as the EULA sentence; there is no JSON, result code or
	 * subcategory, so this builder cannot fail on a missing key.
	 */
	public IResponseInfo makeEulaSentenceResponseInfo(String result, String category) {
		IResponseInfo responseInfo = new ResponseInfo();
		EulaSentenceMetaData inc = responseInfo.createEulaSentenceMetaDataInc();
		responseInfo.setMainCategory(category);
		
		inc.setSentence(result);
		
		return responseInfo;
	}

	/**
	 * On success reads the terms version, URL, date and language, all as strings.
	 */
	public IResponseInfo makeAgreementTermsResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		AgreementTermsMetaData inc = responseInfo.createAgreementTermsMetaDataInc();
		responseInfo.setMainCategory(category);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
			
		}
		else
		{
			inc.setTermsVersion(jsonObject.getString("termsVersion"));
			inc.setTermsUrl(jsonObject.getString("termsUrl"));
			inc.setTermsDate(jsonObject.getString("termsDate"));
			inc.setTermsLang(jsonObject.getString("termsLang"));
		}
		
		return responseInfo;
	}

	/**
	 * On success reads regVersion, regCountry and checkedDate, all as strings.
	 */
	public IResponseInfo makeAgreementCheckResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		AgreementCheckMetaData inc = responseInfo.createAgreementCheckMetaDataInc();
		responseInfo.setMainCategory(category);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else
		{
			inc.setRegVersion(jsonObject.getString("regVersion"));
			inc.setRegCountry(jsonObject.getString("regCountry"));
			inc.setCheckedDate(jsonObject.getString("checkedDate"));
		}
		
		return responseInfo;
	}
	
	/**
	 * Reads only the result of an agreement confirmation; no payload is parsed on success.
	 */
	public IResponseInfo makeAgreementConfirmResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		AgreementConfirmMetaData inc = responseInfo.createAgreementConfirmMetaDataInc();
		responseInfo.setMainCategory(category);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		
		return responseInfo;
	}
	
	/**
	 * Reads only the result of an agreement revocation; no payload is parsed on success.
	 */
	public IResponseInfo makeAgreementRevocationResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		AgreementRevocationMetaData inc = responseInfo.createAgreementRevocationMetaDataInc();
		responseInfo.setMainCategory(category);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		
		return responseInfo;
	}
	
	/**
	 * On success stores the single ysmtProductId the server returns; both categories are recorded.
	 */
	public IResponseInfo makeGetProductIdResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		GetProductIdMetaData inc = responseInfo.createGetProductIdMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		else
		{
			inc.setYsmtProductId(jsonObject.getString("ysmtProductId"));
			
		}
		
		return responseInfo;
	}
	
	/**
	 * On success reads irDumpCount as a string; the add variant below has the same shape with its
	 * own metadata type.
	 */
	public IResponseInfo makeGetIRDumpCountResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		GetIRDumpCountMetaData inc =  responseInfo.createGetIRDumpCountMetaDataInc();
		responseInfo.setMainCategory(category);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}else
		{
			inc.setIrDumpCount(jsonObject.getString("irDumpCount"));
		}
		
		return responseInfo;
	}
	
	/**
	 * Same shape as the get variant above, filling AddIRDumpCountMetaData with irDumpCount on
	 * success.
	 */
	public IResponseInfo makeAddIRDumpCountResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		AddIRDumpCountMetaData inc =  responseInfo.createAddIRDumpCountMetaDataInc();
		responseInfo.setMainCategory(category);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}else
		{
			inc.setIrDumpCount(jsonObject.getString("irDumpCount"));
		}
		
		return responseInfo;
	}
	
	/**
	 * Reads recommended programs. Both accepted subcategory values read the same
	 * recommendedProgramList array, so within this builder the subcategory changes only what is
	 * stored as the sub category.
	 */
	public IResponseInfo makeTvGuideRecommendResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		TvGuideRecommendedMetaData inc = responseInfo.createTvGuideRecommendedMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		
		inc.setStartNum(jsonObject.getString("startNum"));
		inc.setEndNum(jsonObject.getString("endNum"));
		inc.setAllCount(jsonObject.getString("allCount"));
		inc.setTotalCount(jsonObject.getString("totalCount"));
		
		
		JSONArray jsonArray  = null;
		// Both subcategories are matched with their exact spelling,
		// recommendedProgramList_commingup included.
		if(subcategory.equals("recommendedProgramList_now")||subcategory.equals("recommendedProgramList_commingup")){
		 jsonArray  = jsonObject.getJSONArray("recommendedProgramList");
		}
		else
			 jsonArray  = jsonObject.getJSONArray("none");
		
		for (int i = 0; i < jsonArray.length(); i++) {
			TvGuideRecommendedProduct product = inc.newTvGuideRecommendedProduct();
			JSONObject dataObject = jsonArray.getJSONObject(i);

            // The image is appended before any other field of the program is read, so a program
            // that fails later still leaves its image in the list.
            CachedBase img = new CachedBase();
            img.m_Url = dataObject.getString("programImageUrl");
            imageUriArray.add(img);
			
		
			product.setHeadendId(dataObject.getString("headendId"));
			product.setSourceId(dataObject.getString("sourceId"));
			product.setChannelDeviceType(dataObject.getString("channelDeviceType"));
			
			if(dataObject.has("channelKey"))
				product.setChannelKey(dataObject.getString("channelKey"));
			
			product.setChannelNumber(getDefaultChannelNumber(dataObject));
			product.setProgramImageUrl(dataObject.getString("programImageUrl"));
			
			product.setProgramId(dataObject.getString("programId"));
			product.setProgramTitle(dataObject.getString("programTitle"));
			product.setMomentType(dataObject.getString("momentType"));
			product.setStartTime(dataObject.getString("startTime"));
            product.setEndTime(dataObject.getString("endTime"));
			// The start and end Calendars come from the same strings set just above, parsed in
			// GMT; either is null if its string fails to parse.
			product.setStartCalendar(convertDateString(dataObject.getString("startTime")));
			product.setEndCalendar(convertDateString(dataObject.getString("endTime")));
			

			inc.addTvGuideRecommendedProduct(product);
		}
		
		return responseInfo;
	}

	/**
	 * Builds a 24-slot timeline from keys recommendedProgramList_01 to recommendedProgramList_24,
	 * padding each slot to at least five entries. The paging values are computed here, not read:
	 * startNum is 1, and endNum, allCount and totalCount all equal the number of entries added.
	 */
	public IResponseInfo makeTvGuideTimelineResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		TvGuideTimelineMetaData inc = responseInfo.createTvGuideTimelineMetaDataInc();

		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);

		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}

		// startNum stays 1; endNum counts every entry added, real or padding, and becomes the
		// total reported at the end.
		int startNum = 1;
		int endNum = 0;

		// ind runs from 1 to 24 and is formatted with %02d, so the keys read are _01 through _24.
		// The first missing key ends the whole loop, not just that slot: if _07 is absent, slots
		// 07 to 24 are skipped and only six slots are built.
		for(int ind = 1; ind <= 24; ind++){
		JSONArray jsonArray  = null;
		if(subcategory.equals("recommendedProgramList"))
		{

			try
			{
				jsonArray  = jsonObject.getJSONArray("recommendedProgramList_"+String.format("%02d", ind));
			} catch (Exception ex)
			{
				SLog.et(LOG_TAG, "Timeline JSON Array Error : recommendedProgramList_"+String.format("%02d", ind), ex);
				// break leaves the outer hour loop, so later slots are never read even when
				// present.
				break;
			}
		}
		else
			 jsonArray  = jsonObject.getJSONArray("none");
		
		// Real programs are added in server order; a slot with seven programs adds all seven with
		// no trimming.
		for (int i = 0; i < jsonArray.length(); i++) {
			TvGuideTimelineProduct product = inc.newTvGuideTimelineProduct();
			JSONObject dataObject = jsonArray.getJSONObject(i);

            CachedBase img = new CachedBase();
			img.m_Url = dataObject.getString("programImageUrl");
            imageUriArray.add(img);
			
		
			product.setHeadendId(dataObject.getString("headendId"));
			product.setSourceId(dataObject.getString("sourceId"));
			product.setChannelDeviceType(dataObject.getString("channelDeviceType"));
			if(dataObject.has("channelKey"))
				product.setChannelKey(dataObject.getString("channelKey"));
			product.setChannelNumber(getDefaultChannelNumber(dataObject));
			product.setProgramImageUrl(dataObject.getString("programImageUrl"));
			
			product.setProgramId(dataObject.getString("programId"));
			product.setProgramTitle(dataObject.getString("programTitle"));
			product.setStartTime(dataObject.getString("startTime"));
            product.setEndTime(dataObject.getString("endTime"));
			product.setStartCalendar(convertDateString(dataObject.getString("startTime")));
			product.setEndCalendar(convertDateString(dataObject.getString("endTime")));
			
			inc.addTvGuideTimelineProduct(product);

			endNum++;
		}
		// pad each hour slot up to 5 entries, repeating the last program or adding blanks
		if(jsonArray.length() < 5) {
			// Worked example: a slot with 3 programs loops with i = 3 and i = 4, adding two copies
			// of the third program, so the slot yields 5 entries and endNum rises by 5.
			for(int i = jsonArray.length(); i< 5; i++) {
				TvGuideTimelineProduct product = inc.newTvGuideTimelineProduct();
				// An empty slot takes this branch on the first pass: one product is filled with
				// empty channel fields and added five times, then break ends the padding loop. It
				// adds no image and leaves program ID and times unset.
				if(jsonArray.length() == 0) {
					SLog.d(LOG_TAG, "Timeline Empty Time : recommendedProgramList_"+String.format("%02d", ind));
					for(int j = 0; j< 5;j++) {
						product.setHeadendId("");
						product.setSourceId("");
						product.setChannelDeviceType("");
						product.setChannelNumber("");
						inc.addTvGuideTimelineProduct(product);

						endNum++;
					}
					break;
				}
				else {
					// Each copy repeats the last program of the slot, image included, so
					// imageUriArray receives that URL once more for every copy.
					JSONObject dataObject  = jsonArray.getJSONObject(jsonArray.length()-1);
                    CachedBase img = new CachedBase();
                    img.m_Url = dataObject.getString("programImageUrl");
                    imageUriArray.add(img);
					SLog.d(LOG_TAG, "Timeline Copy Epg Program title : "+dataObject.getString("programTitle"));
					SLog.d(LOG_TAG, "Timeline Copy Epg Program startTime : "+dataObject.getString("startTime"));
					SLog.d(LOG_TAG, "Timeline Copy Epg Program endTime : "+dataObject.getString("endTime"));
					product.setHeadendId(dataObject.getString("headendId"));
					product.setSourceId(dataObject.getString("sourceId"));
					product.setChannelDeviceType(dataObject.getString("channelDeviceType"));
					if(dataObject.has("channelKey"))
						product.setChannelKey(dataObject.getString("channelKey"));
					product.setChannelNumber(getDefaultChannelNumber(dataObject));
					product.setProgramImageUrl(dataObject.getString("programImageUrl"));

					product.setProgramId(dataObject.getString("programId"));
					product.setProgramTitle(dataObject.getString("programTitle"));
					product.setStartTime(dataObject.getString("startTime"));
                    product.setEndTime(dataObject.getString("endTime"));
					product.setStartCalendar(convertDateString(dataObject.getString("startTime")));
				    product.setEndCalendar(convertDateString(dataObject.getString("endTime")));

					inc.addTvGuideTimelineProduct(product);
					endNum++;
				}
			}
		}
		}

		// Example: slots 01 to 03 holding 3, 0 and 6 programs with _04 missing give 5 + 5 + 6 = 16
		// entries, so startNum is "1" and endNum, allCount and totalCount are "16".
		inc.setStartNum(Integer.toString(startNum));
		inc.setEndNum(Integer.toString(endNum));
		inc.setAllCount(Integer.toString(endNum));
		inc.setTotalCount(Integer.toString(endNum));
		
		return responseInfo;
	}

	/**
	 * Reads either the genre catalogue or the programs of one genre, chosen by subcategory
	 * "genres" as in makeTVShowMovieResponseInfo. Genre entries store genreImageUrl on the product
	 * and do not touch imageUriArray, while program entries append their programImageUrl.
	 */
	public IResponseInfo makeTvGuideGenreResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		TvGuideGenreMetaData inc = responseInfo.createTvGuideGenreMetaDataInc();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);

        if(subcategory.equals("genres"))
        {
            inc.setResultCode(jsonObject.getString("resultCode"));

            if(!jsonObject.getString("resultCode").equals("0"))
            {
                inc.setResultMessage(jsonObject.getString("resultMessage"));
            }
            else{
                inc.setTotalCount(jsonObject.getString("totalCount"));

                JSONArray jsonArray = jsonObject.getJSONArray("genresList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    TvGuideGenreProduct product = inc.newTvGuideGenreProduct();
                    JSONObject dataObject = jsonArray.getJSONObject(i);

                    product.setGenreId(dataObject.getString("genreId"));
                    product.setGenreName(dataObject.getString("genreName"));
                    product.setGenreImageUrl(dataObject.getString("genreImageUrl"));

                    inc.addTvGuideGenreProduct(product);
                }

            }
        }else
        {
            inc.setResultCode(jsonObject.getString("resultCode"));

            if(!jsonObject.getString("resultCode").equals("0"))
            {
                inc.setResultMessage(jsonObject.getString("resultMessage"));
            }
            else{
                inc.setAllCount(jsonObject.getString("allCount"));
                inc.setTotalCount(jsonObject.getString("totalCount"));
                inc.setStartNum(jsonObject.getString("startNum"));
                inc.setEndNum(jsonObject.getString("endNum"));

                JSONArray jsonArray = jsonObject.getJSONArray("genreProgramList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    TvGuideGenreProduct product = inc.newTvGuideGenreProduct();
                    JSONObject dataObject = jsonArray.getJSONObject(i);

                    CachedBase img = new CachedBase();
                    img.m_Url = dataObject.getString("programImageUrl");
                    imageUriArray.add(img);


                    product.setHeadendId(dataObject.getString("headendId"));
                    product.setSourceId(dataObject.getString("sourceId"));
                    product.setChannelDeviceType(dataObject.getString("channelDeviceType"));
                    if(dataObject.has("channelKey"))
                        product.setChannelKey(dataObject.getString("channelKey"));
                    // The channel number goes through the room setup lookup, as in the other
                    // program lists.
                    product.setChannelNumber(getDefaultChannelNumber(dataObject));
                    product.setProgramImageUrl(dataObject.getString("programImageUrl"));

                    product.setProgramId(dataObject.getString("programId"));
                    product.setProgramTitle(dataObject.getString("programTitle"));
                    String startTime = dataObject.getString("startTime");
                    product.setStartTime(startTime);
                    product.setStartCalendar(convertDateString(startTime));
                    product.setEndTime(dataObject.getString("endTime"));
                    product.setEndCalendar(convertDateString(dataObject.getString("endTime")));


                    inc.addTvGuideGenreProduct(product);
                }
            }
        }
		
		return responseInfo;
	}

	/**
	 * Reads only the result code and message of a bug report response, stored in the MetaDataBase
	 * returned by getBugReportMetaData.
	 */
	public IResponseInfo makeBugReportResponseInfo(JSONObject jsonObject, String category, String subcategory) throws JSONException  {
		IResponseInfo responseInfo = new ResponseInfo();
		MetaDataBase inc = responseInfo.getBugReportMetaData();
		responseInfo.setMainCategory(category);
		responseInfo.setSubCategory(subcategory);
		
		inc.setResultCode(jsonObject.getString("resultCode"));
		
		if(!jsonObject.getString("resultCode").equals("0"))
		{
			inc.setResultMessage(jsonObject.getString("resultMessage"));
		}
		
		return responseInfo;
	}
	
	/**
	 * Parses a video feed that has no result code: each element of items becomes an entry whose
	 * player URL comes from the nested player object. Any missing key, including player or its
	 * url, throws JSONException, and the caller gets no ResponseInfo at all.
	 */
	public IResponseInfo makeAOLResponseInfo(JSONObject jsonObject, String category, String subcategory) throws JSONException
	{
        IResponseInfo responseInfo = new ResponseInfo();
        AOLMetadata inc = responseInfo.createAOLMetaDataInc();
        responseInfo.setMainCategory(category);
        responseInfo.setSubCategory(subcategory);

        JSONArray jsonArray = jsonObject.getJSONArray("items");
        for (int i = 0; i < jsonArray.length(); i++) {
            AOLEntry entry = new AOLEntry();
            JSONObject dataObject = jsonArray.getJSONObject(i);

            CachedBase img = new CachedBase();

            entry.setTitle(dataObject.getString("title"));
            // The key-to-field mapping differs from the names: description feeds the content,
            // image the thumbnail URL, pubDate the published value and views the view count.
            entry.setContent(dataObject.getString("description"));
            entry.setDuration(dataObject.getString("duration"));
            entry.setId(dataObject.getString("id"));
            entry.setThumbnailUrl(dataObject.getString("image"));
            entry.setPlayerUrl(dataObject.getJSONObject("player").getString("url"));
            entry.setPublished(dataObject.getString("pubDate"));
            entry.setViewCount(dataObject.getString("views"));

            inc.addAOLList(entry);
        }
        return responseInfo;
    }

    /**
     * Reads the district list; only each entry's cityName is kept, as a plain string added in
     * order.
     */
    public IResponseInfo makeDistrictListResponseInfo(JSONObject jsonObject, ArrayList<IWebImage> imageUriArray, String category, String subcategory) throws JSONException  {
        IResponseInfo responseInfo = new ResponseInfo();
        DistrictListMetaData inc = responseInfo.createDistrictListMetaDataInc();
        responseInfo.setMainCategory(category);
        responseInfo.setSubCategory(subcategory);

        inc.setResultCode(jsonObject.getString("resultCode"));

        if(!jsonObject.getString("resultCode").equals("0"))
        {
            inc.setResultMessage(jsonObject.getString("resultMessage"));
        }
        else
        {
            inc.setStartNum(jsonObject.getString("startNum"));
            inc.setEndNum(jsonObject.getString("endNum"));
            inc.setAllCount(jsonObject.getString("allCount"));
            inc.setTotalCount(jsonObject.getString("totalCount"));

            JSONArray jsonArray  = jsonObject.getJSONArray("districtList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject dataObject = jsonArray.getJSONObject(i);
                inc.addDistrictItem(dataObject.getString("cityName"));
            }
        }

        return responseInfo;
    }

    // prefers the room setup's custom number for the channel key, falling back to the server value
    private String getDefaultChannelNumber(JSONObject dataObject) throws JSONException {
        // The key is read again here rather than passed in, so callers need not set it first. When
        // it is missing, null is passed on to the room setup manager and a debug line records the
        // absence.
        String channelKey = null;
        if(dataObject.has("channelKey"))
            channelKey = dataObject.getString("channelKey");

        else
            SLog.d("Room-Detail", "channelKey is null");

        // A room setup manager is obtained through ManagerFactory on every call, so each channel
        // item in a list triggers its own lookup.
        String channelNumber = ManagerFactory.createRoomSetupManager().getDefaultChannelNumber(channelKey, true);
        // The server's channelNumber is consulted only when the manager returns null; if that key
        // is absent too, null is returned and handed to the caller's setter.
        if(channelNumber == null)
        {
            if (dataObject.has("channelNumber")) {
                channelNumber = dataObject.getString("channelNumber");
            }
        }
        return channelNumber;
    }
}
