/*
 * Maps a genre name to an equalizer preset number. Two parallel arrays pair each of 27 genre names
 * with a preset. getEqDefined loads them into the shared static map when it finds the map empty,
 * then looks up the exact name, falling back to the normal preset. The remaining constants name
 * preset numbers and single-bit command flags.
 */
package com.sec.msc.android.common.utils;

import com.sec.msc.android.common.log.SLog;

import java.util.HashMap;

public class SoundAliveUtil {

	public static final int SOUNDALIVE_PRESET_AUTO = -1;
	public static final int SOUNDALIVE_PRESET_NORMAL = 0;
	public static final int SOUNDALIVE_PRESET_POP = 1;
	public static final int SOUNDALIVE_PRESET_ROCK = 2;
	public static final int SOUNDALIVE_PRESET_DANCE = 3;
	public static final int SOUNDALIVE_PRESET_JAZZ = 4;
	public static final int SOUNDALIVE_PRESET_CLASSIC = 5;
	public static final int SOUNDALIVE_PRESET_VOCAL = 6;
	public static final int SOUNDALIVE_PRESET_BASS_BOOST = 7;
	public static final int SOUNDALIVE_PRESET_TREBLE_BOOST = 8;
	public static final int SOUNDALIVE_PRESET_MTHEATER = 9;
	public static final int SOUNDALIVE_PRESET_EXTERNALIZATION = 10;
	public static final int SOUNDALIVE_PRESET_CAFE = 11;
	public static final int SOUNDALIVE_PRESET_CONCERT_HALL = 12;
	public static final int SOUNDALIVE_PRESET_USER = 13;
	public static final int SOUNDALIVE_PRESET_VOICE = 14;
	public static final int SOUNDALIVE_PRESET_MOVIE = 15;
	public static final int SOUNDALIVE_PRESET_VIRT51 = 16;

	/**
	 * The values are distinct powers of two, so they can be OR-ed into one mask and tested bit by
	 * bit.
	 */
	public static final int SA_SET_PRESET = 1;
	public static final int SA_SET_USEREQ_DATA = 2;
	public static final int SA_SET_VISUALIZATION = 4;
	public static final int SA_GET_VISUALIZATION_DATA = 8;
	public static final int SA_SET_PUMP = 16;
	public static final int SA_GET_PUMP_DATA = 32;
	public static final int SA_SET_SPEED = 64;
	public static final int SA_SET_EXTENDED_PARAM = 128;

	/**
	 * Filled on demand by getEqDefined. The fill runs only while the map is empty, so the genre
	 * table is loaded once into this map.
	 */
	public static final HashMap<String, Integer> mGenreEqMap = new HashMap<String, Integer>();
	public static int autoeq_genre;

	private static String[] ID3_GENRES = { "Alternative/Indie", "Blues", "Children's", "Classical", "ComedySpoken",
			"Country", "Dance", "Easy Listening", "Electronic", "Folk", "Religious", "House", "Holiday", "Jazz",
			"Latin", "Others", "Soundtrack", "New Age", "Pop", "R&B/Soul", "Rap/Hip Hop", "Reggae", "Rock", "Trance",
			"Unknown", "Vocal", "World" };

	// preset for each entry of ID3_GENRES, in the same order
	private static int[] ID3_TO_DEFINED_EQ = {
			SOUNDALIVE_PRESET_ROCK, SOUNDALIVE_PRESET_JAZZ, SOUNDALIVE_PRESET_POP, // alternative/indie, blues, children's
			SOUNDALIVE_PRESET_CLASSIC, SOUNDALIVE_PRESET_POP, SOUNDALIVE_PRESET_POP, // classical, comedy/spoken, country
			SOUNDALIVE_PRESET_DANCE, SOUNDALIVE_PRESET_POP, SOUNDALIVE_PRESET_DANCE, // dance, easy listening, electronic
			SOUNDALIVE_PRESET_ROCK, SOUNDALIVE_PRESET_POP, SOUNDALIVE_PRESET_DANCE, // folk, religious, house
			SOUNDALIVE_PRESET_POP, SOUNDALIVE_PRESET_JAZZ, SOUNDALIVE_PRESET_DANCE, // holiday, jazz, latin
			SOUNDALIVE_PRESET_POP, SOUNDALIVE_PRESET_CLASSIC, SOUNDALIVE_PRESET_CLASSIC, // others, soundtrack, new age
			SOUNDALIVE_PRESET_POP, SOUNDALIVE_PRESET_POP, SOUNDALIVE_PRESET_DANCE, // pop, r&b/soul, rap/hip hop
			SOUNDALIVE_PRESET_POP, SOUNDALIVE_PRESET_ROCK, SOUNDALIVE_PRESET_DANCE, // reggae, rock, trance
			SOUNDALIVE_PRESET_POP, SOUNDALIVE_PRESET_POP, SOUNDALIVE_PRESET_POP, // unknown, vocal, world
	};

	/**
	 * Walks ID3_GENRES by index and reads the preset at the same index. The two arrays must
	 * therefore stay the same length and in the same order.
	 */
	private static void initGenreHashMap() {
		for (int i = 0; i < ID3_GENRES.length; i++) {
			mGenreEqMap.put(ID3_GENRES[i], ID3_TO_DEFINED_EQ[i]);
		}
	}

	/**
	 * Example: "Blues" returns 4 (jazz) and "Rock" returns 2. Matching is exact and
	 * case-sensitive, so "rock", null or any name not in the list returns 0 (normal).
	 */
	public static int getEqDefined(String strGenre) {
		int r2vsMode = SOUNDALIVE_PRESET_NORMAL;
		if (mGenreEqMap.isEmpty()) {
			initGenreHashMap();
		}

		if (mGenreEqMap.containsKey(strGenre)) {
			r2vsMode = mGenreEqMap.get(strGenre);
		}

		// The check skips building the formatted message when SLog.enabled is false.
		if (SLog.enabled)
			SLog.d(String.format("getEqDefined : Genre[%s] return r2VsMode[%d]", strGenre, r2vsMode));
		return r2vsMode;
	}
}
