/*
 * Stand-in for the app backend's content database: titles (movies, TV shows with seasons and
 * episodes), casts, genres, providers, promotions, channels, headends and texts read from
 * backend-data.json, and TV schedules computed from each channel's repeating program rotation
 * around any requested time. Used by BackendServer.
 */
package com.sec.msc.stub.backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Catalog {
	static final long MINUTE = 60000L;

	/** A title the app can ask for by id: a movie or show, or a show's season or episode. */
	static final class Title {
		JSONObject product;
		JSONObject season;
		JSONObject episode;
		String id;

		String type() {
			return product.optString("productType");
		}

		JSONObject latestSeason() {
			JSONArray seasons = product.optJSONArray("seasons");
			return season != null ? season : seasons == null ? null : seasons.optJSONObject(seasons.length() - 1);
		}
	}

	/** One showing of a channel's program. */
	static final class Airing {
		JSONObject channel;
		JSONObject program;
		long start;
		long end;

		String programId() {
			return channel.optString("sourceId") + "-" + (start / MINUTE);
		}
	}

	final JSONObject mData;
	final Map<String, Title> mTitles = new LinkedHashMap<String, Title>();
	final Map<String, JSONObject> mCasts = new LinkedHashMap<String, JSONObject>();
	final Map<String, JSONObject> mGenres = new LinkedHashMap<String, JSONObject>();
	final Map<String, JSONObject> mProviders = new LinkedHashMap<String, JSONObject>();
	final Map<String, JSONObject> mChannels = new LinkedHashMap<String, JSONObject>();
	final Map<String, JSONObject> mHeadends = new LinkedHashMap<String, JSONObject>();
	final Map<String, JSONObject> mPromotions = new LinkedHashMap<String, JSONObject>();
	final List<JSONObject> mProducts = new ArrayList<JSONObject>();

	Catalog(JSONObject data) throws JSONException {
		mData = data;
		index(data.getJSONArray("casts"), "castId", mCasts);
		index(data.getJSONArray("genres"), "genreId", mGenres);
		index(data.getJSONArray("providers"), "cpId", mProviders);
		index(data.getJSONArray("channels"), "sourceId", mChannels);
		index(data.getJSONArray("headends"), "headendId", mHeadends);
		index(data.getJSONArray("promotions"), "promotionId", mPromotions);
		JSONArray products = data.getJSONArray("products");
		for (int i = 0; i < products.length(); i++) {
			JSONObject product = products.getJSONObject(i);
			mProducts.add(product);
			addTitle(product.getString("productId"), product, null, null);
			JSONArray seasons = product.optJSONArray("seasons");
			for (int s = 0; seasons != null && s < seasons.length(); s++) {
				JSONObject season = seasons.getJSONObject(s);
				String seasonId = product.getString("productId") + "S" + season.getString("seasonNumber");
				season.put("productId", seasonId);
				addTitle(seasonId, product, season, null);
				JSONArray episodes = season.getJSONArray("episodes");
				for (int e = 0; e < episodes.length(); e++) {
					JSONObject episode = episodes.getJSONObject(e);
					episode.put("productId", seasonId + "E" + (e + 1));
					episode.put("episodeNumber", String.valueOf(e + 1));
					addTitle(seasonId + "E" + (e + 1), product, season, episode);
				}
			}
		}
	}

	void addLineups(JSONObject data) throws JSONException {
		index(data.getJSONArray("channels"), "sourceId", mChannels);
		index(data.getJSONArray("headends"), "headendId", mHeadends);
	}

	static Catalog load() throws Exception {
		InputStream in = Catalog.class.getResourceAsStream("backend-data.json");
		if (in == null) {
			File file = new File(System.getProperty("stub.backend.data", "stubs/com/sec/msc/stub/backend/backend-data.json"));
			in = new FileInputStream(file);
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return new Catalog(new JSONObject(new String(out.toByteArray(), "UTF-8")));
		} finally {
			in.close();
		}
	}

	private static void index(JSONArray array, String key, Map<String, JSONObject> map) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			map.put(array.getJSONObject(i).getString(key), array.getJSONObject(i));
		}
	}

	private void addTitle(String id, JSONObject product, JSONObject season, JSONObject episode) {
		Title title = new Title();
		title.id = id;
		title.product = product;
		title.season = season;
		title.episode = episode;
		mTitles.put(id, title);
	}

	List<JSONObject> products(String productType) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject product : mProducts) {
			if (productType == null || productType.length() == 0 || productType.contains(product.optString("productType"))) {
				list.add(product);
			}
		}
		return list;
	}

	/** Sorts by "01" release date (newest first), "02" popularity, "03" title. */
	static void sort(List<JSONObject> list, final String sortType) {
		Collections.sort(list, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				if ("01".equals(sortType)) {
					return b.optString("releasedDate").compareTo(a.optString("releasedDate"));
				} else if ("03".equals(sortType)) {
					return a.optString("productTitle").compareToIgnoreCase(b.optString("productTitle"));
				}
				return b.optInt("popularity") - a.optInt("popularity");
			}
		});
	}

	String genreName(String genreId) {
		JSONObject genre = mGenres.get(genreId);
		return genre == null ? "" : genre.optString("genreName");
	}

	String castPeople(JSONObject product) {
		StringBuilder sb = new StringBuilder();
		JSONArray casts = product.optJSONArray("casts");
		for (int i = 0; casts != null && i < casts.length(); i++) {
			JSONObject cast = mCasts.get(casts.optJSONObject(i).optString("castId"));
			if (cast != null) {
				sb.append(sb.length() > 0 ? ", " : "").append(cast.optString("castName"));
			}
		}
		return sb.toString();
	}

	/** Whether the keyword is found in the field(s) the search type names (00 all, 01 title, 02 cast, 03 director, 04 year). */
	boolean matches(JSONObject product, String searchType, String keyWord) {
		String kw = keyWord.toLowerCase();
		boolean title = product.optString("productTitle").toLowerCase().contains(kw);
		boolean cast = castPeople(product).toLowerCase().contains(kw);
		boolean director = product.optString("director").toLowerCase().contains(kw);
		if ("01".equals(searchType)) {
			return title;
		} else if ("02".equals(searchType)) {
			return cast;
		} else if ("03".equals(searchType)) {
			return director;
		} else if ("04".equals(searchType)) {
			return product.optString("releasedDate").startsWith(keyWord);
		}
		return title || cast || director;
	}

	/** Channels of a headend with their numbers, sorted by "01" channel number or "02" name. */
	List<JSONObject> lineup(JSONObject headend, final String sortType) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray lineup = headend.getJSONArray("lineup");
		for (int i = 0; i < lineup.length(); i++) {
			JSONObject entry = lineup.getJSONObject(i);
			JSONObject channel = mChannels.get(entry.getString("sourceId"));
			JSONObject item = new JSONObject(channel, new String[] {"sourceId", "channelName", "programs"});
			item.put("channelNumber", entry.getString("channelNumber"));
			item.put("headendId", headend.getString("headendId"));
			item.put("channelDeviceType", headend.getString("channelDeviceType"));
			item.put("channelKey", headend.getString("headendId") + "_" + entry.getString("sourceId"));
			list.add(item);
		}
		Collections.sort(list, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				if ("02".equals(sortType)) {
					return a.optString("channelName").compareToIgnoreCase(b.optString("channelName"));
				}
				return Integer.parseInt(a.optString("channelNumber")) - Integer.parseInt(b.optString("channelNumber"));
			}
		});
		return list;
	}

	/** The program a channel shows at the given time; the rotation repeats from the epoch on. */
	static Airing airingAt(JSONObject channel, long time) {
		JSONArray programs = channel.optJSONArray("programs");
		long cycle = 0;
		for (int i = 0; i < programs.length(); i++) {
			cycle += programs.optJSONObject(i).optLong("minutes");
		}
		long minute = Math.floorDiv(time, MINUTE);
		long offset = Math.floorMod(minute, cycle);
		long begin = minute - offset;
		for (int i = 0;; i++) {
			long length = programs.optJSONObject(i).optLong("minutes");
			if (offset < length) {
				Airing airing = new Airing();
				airing.channel = channel;
				airing.program = programs.optJSONObject(i);
				airing.start = begin * MINUTE;
				airing.end = (begin + length) * MINUTE;
				return airing;
			}
			offset -= length;
			begin += length;
		}
	}

	/** Airings of a channel from the one on air at {@code from} until {@code to}. */
	static List<Airing> airings(JSONObject channel, long from, long to) {
		List<Airing> list = new ArrayList<Airing>();
		for (Airing airing = airingAt(channel, from); airing.start < to; airing = airingAt(channel, airing.end)) {
			list.add(airing);
		}
		return list;
	}

	/** Finds the airing a program id names, or null if no program starts there. */
	Airing airing(String programId) {
		int dash = programId.lastIndexOf('-');
		JSONObject channel = dash < 0 ? null : mChannels.get(programId.substring(0, dash));
		if (channel == null) {
			return null;
		}
		try {
			long start = Long.parseLong(programId.substring(dash + 1)) * MINUTE;
			Airing airing = airingAt(channel, start);
			return airing.start == start ? airing : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static String time(long millis) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("Etc/GMT"));
		return format.format(new Date(millis));
	}

	/** The app's standardTime ("yyyyMMddHHmmss", GMT); the current time when missing or unreadable. */
	static long standardTime(String value) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		format.setTimeZone(TimeZone.getTimeZone("Etc/GMT"));
		try {
			return format.parse(value).getTime();
		} catch (Exception e) {
			return System.currentTimeMillis();
		}
	}
}
