/*
 * Translates between three-digit mobile country code strings and two-letter codes in both
 * directions, using two hand-filled lookup tables. The constructor fills both tables once, each
 * from its own list of literal puts, and the two public getters only read them afterwards. Because
 * each table is a separate list, the reverse lookup is not derived from the forward one. Where
 * several keys share a value, the reverse table keeps whichever put ran last, so a round trip can
 * land on a different code than it started from, e.g. "460" gives "CN" but "CN" gives "461".
 * Lookups are exact, case-sensitive string matches and answer null for anything not listed.
 */
package com.sec.msc.android.common.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Each instance builds and owns its own pair of tables, so every construction repeats the full
 * fill. Nothing writes to the tables after the constructor, so one instance can serve any number
 * of lookups.
 */
public class MobileCountryCode {
	// mcc : nc (mobile country code of different countries) mapping
	private ConcurrentHashMap<String,String> fromMCCtoNC = new ConcurrentHashMap<String,String>();
	/**
	 * Keyed by two-letter codes, and each key holds one value. A code listed with several numbers
	 * keeps only the last one put, e.g. "US" ends as "316".
	 */
	private ConcurrentHashMap<String,String> fromNCtoMMC = new ConcurrentHashMap<String,String>();
	
	/**
	 * Fills both tables eagerly, so no separate setup call is needed before the first lookup.
	 */
	public MobileCountryCode() {		
		initialize();		
	}
	
	/**
	 * Returns the three-digit string stored for the given two-letter code, e.g. "AU" gives "505",
	 * or null when the code is absent. Matching is case-sensitive, so "au" gives null, and a null
	 * argument makes ConcurrentHashMap.get throw NullPointerException.
	 */
	public String getMCCfromNC(String nc) {
		return fromNCtoMMC.get(nc);
	}
	
	/**
	 * Returns the two-letter code for a three-digit string, e.g. "234" gives "GB". The key must
	 * match exactly as text, so "0505" or " 505" gives null, and a number must be turned into its
	 * decimal string first. A null argument throws NullPointerException from
	 * ConcurrentHashMap.get.
	 */
	public String getNCfromMCC(String mcc) {
		return fromMCCtoNC.get(mcc);
	}	
		
	/**
	 * Fills the forward table and then the reverse one. The two steps touch separate maps, so
	 * their order has no effect on the result.
	 */
	private void initialize() {
		initialize_fromMCCtoNC();
		initialize_fromNCtoMMC();
	}
	
	/**
	 * Rebuilds the forward table from literals. Puts run top to bottom and a repeated key keeps
	 * its last value, so an entry placed lower replaces an earlier one with the same code.
	 */
	private void initialize_fromMCCtoNC() {
		// Clearing first means a repeated call yields exactly the listed entries rather than a
		// merge with old ones. When called from the constructor the map is already empty here.
		fromMCCtoNC.clear();
		fromMCCtoNC.put("412", "AF");
		fromMCCtoNC.put("276", "AL");
		fromMCCtoNC.put("603", "DZ");
		fromMCCtoNC.put("544", "AS");
		fromMCCtoNC.put("213", "AD");
		fromMCCtoNC.put("631", "AO");
		fromMCCtoNC.put("365", "AI");
		fromMCCtoNC.put("344", "AG");
		fromMCCtoNC.put("722", "AR");
		fromMCCtoNC.put("283", "AM");
		fromMCCtoNC.put("363", "AW");
		fromMCCtoNC.put("505", "AU");
		fromMCCtoNC.put("232", "AT");
		fromMCCtoNC.put("400", "AZ");
		fromMCCtoNC.put("364", "BS");
		fromMCCtoNC.put("426", "BH");
		fromMCCtoNC.put("470", "BD");
		fromMCCtoNC.put("342", "BB");
		fromMCCtoNC.put("257", "BY");
		fromMCCtoNC.put("206", "BE");
		fromMCCtoNC.put("702", "BZ");
		fromMCCtoNC.put("616", "BJ");
		fromMCCtoNC.put("350", "BM");
		fromMCCtoNC.put("402", "BT");
		fromMCCtoNC.put("736", "BO");
		fromMCCtoNC.put("218", "BA");
		fromMCCtoNC.put("652", "BW");
		fromMCCtoNC.put("724", "BR");
		fromMCCtoNC.put("348", "VG");
		fromMCCtoNC.put("528", "BN");
		fromMCCtoNC.put("284", "BG");
		fromMCCtoNC.put("613", "BF");
		fromMCCtoNC.put("642", "BI");
		fromMCCtoNC.put("456", "KH");
		fromMCCtoNC.put("624", "CM");
		fromMCCtoNC.put("302", "CA");
		fromMCCtoNC.put("625", "CV");
		fromMCCtoNC.put("346", "KY");
		fromMCCtoNC.put("623", "CF");
		fromMCCtoNC.put("622", "TD");
		fromMCCtoNC.put("730", "CL");
		// Two codes map to the same letters here. The forward table keeps both keys, while the
		// reverse table can hold only one of them for "CN".
		fromMCCtoNC.put("460", "CN");
		fromMCCtoNC.put("461", "CN");
		fromMCCtoNC.put("732", "CO");
		fromMCCtoNC.put("654", "KM");
		fromMCCtoNC.put("629", "CG");
		fromMCCtoNC.put("548", "CK");
		fromMCCtoNC.put("712", "CR");
		fromMCCtoNC.put("612", "CI");
		fromMCCtoNC.put("219", "HR");
		fromMCCtoNC.put("368", "CU");
		fromMCCtoNC.put("280", "CY");
		fromMCCtoNC.put("230", "CZ");
		fromMCCtoNC.put("630", "CD");
		fromMCCtoNC.put("238", "DK");
		fromMCCtoNC.put("638", "DJ");
		fromMCCtoNC.put("366", "DM");
		fromMCCtoNC.put("370", "DO");
		fromMCCtoNC.put("514", "TL");
		fromMCCtoNC.put("740", "EC");
		fromMCCtoNC.put("602", "EG");
		fromMCCtoNC.put("706", "SV");
		fromMCCtoNC.put("627", "GQ");
		fromMCCtoNC.put("657", "ER");
		fromMCCtoNC.put("248", "EE");
		fromMCCtoNC.put("636", "ET");
		fromMCCtoNC.put("750", "FK");
		fromMCCtoNC.put("288", "FO");
		fromMCCtoNC.put("542", "FJ");
		fromMCCtoNC.put("244", "FI");
		fromMCCtoNC.put("208", "FR");
		fromMCCtoNC.put("742", "GF");
		fromMCCtoNC.put("547", "PF");
		fromMCCtoNC.put("628", "GA");
		fromMCCtoNC.put("607", "GM");
		fromMCCtoNC.put("282", "GE");
		fromMCCtoNC.put("262", "DE");
		fromMCCtoNC.put("620", "GH");
		fromMCCtoNC.put("266", "GI");
		fromMCCtoNC.put("202", "GR");
		fromMCCtoNC.put("290", "GL");
		fromMCCtoNC.put("352", "GD");
		fromMCCtoNC.put("340", "GP");
		fromMCCtoNC.put("535", "GU");
		fromMCCtoNC.put("704", "GT");
		fromMCCtoNC.put("611", "GN");
		fromMCCtoNC.put("632", "GW");
		fromMCCtoNC.put("738", "GY");
		fromMCCtoNC.put("372", "HT");
		fromMCCtoNC.put("708", "HN");
		fromMCCtoNC.put("454", "HK");
		fromMCCtoNC.put("216", "HU");
		fromMCCtoNC.put("274", "IS");
		// Like the pair for "CN", both "404" and "405" resolve to "IN" in this direction.
		fromMCCtoNC.put("404", "IN");
		fromMCCtoNC.put("405", "IN");
		fromMCCtoNC.put("510", "ID");
		fromMCCtoNC.put("432", "IR");
		fromMCCtoNC.put("418", "IQ");
		fromMCCtoNC.put("272", "IE");
		fromMCCtoNC.put("425", "IL");
		fromMCCtoNC.put("222", "IT");
		fromMCCtoNC.put("338", "JM");
		// Both "441" and "440" give "JP". Listing order does not matter in this direction because
		// the keys differ.
		fromMCCtoNC.put("441", "JP");
		fromMCCtoNC.put("440", "JP");
		fromMCCtoNC.put("416", "JO");
		fromMCCtoNC.put("401", "KZ");
		fromMCCtoNC.put("639", "KE");
		fromMCCtoNC.put("545", "KI");
		fromMCCtoNC.put("467", "KP");
		fromMCCtoNC.put("450", "KR");
		fromMCCtoNC.put("419", "KW");
		fromMCCtoNC.put("437", "KG");
		fromMCCtoNC.put("457", "LA");
		fromMCCtoNC.put("247", "LV");
		fromMCCtoNC.put("415", "LB");
		fromMCCtoNC.put("651", "LS");
		fromMCCtoNC.put("618", "LR");
		fromMCCtoNC.put("606", "LY");
		fromMCCtoNC.put("295", "LI");
		fromMCCtoNC.put("246", "LT");
		fromMCCtoNC.put("270", "LU");
		fromMCCtoNC.put("455", "MO");
		fromMCCtoNC.put("294", "MK");
		fromMCCtoNC.put("646", "MG");
		fromMCCtoNC.put("650", "MW");
		fromMCCtoNC.put("502", "MY");
		fromMCCtoNC.put("472", "MV");
		fromMCCtoNC.put("610", "ML");
		fromMCCtoNC.put("278", "MT");
		fromMCCtoNC.put("551", "MH");
		// This overwrites the "GP" value put earlier for "340", so getNCfromMCC("340") returns
		// "MQ", while getMCCfromNC("GP") still returns "340".
		fromMCCtoNC.put("340", "MQ");
		fromMCCtoNC.put("609", "MR");
		fromMCCtoNC.put("617", "MU");
		fromMCCtoNC.put("334", "MX");
		fromMCCtoNC.put("550", "FM");
		fromMCCtoNC.put("259", "MD");
		fromMCCtoNC.put("212", "MC");
		fromMCCtoNC.put("428", "MN");
		fromMCCtoNC.put("297", "ME");
		fromMCCtoNC.put("354", "MS");
		fromMCCtoNC.put("604", "MA");
		fromMCCtoNC.put("643", "MZ");
		fromMCCtoNC.put("414", "MM");
		fromMCCtoNC.put("649", "NA");
		fromMCCtoNC.put("536", "NR");
		fromMCCtoNC.put("429", "NP");
		fromMCCtoNC.put("204", "NL");
		fromMCCtoNC.put("362", "AN");
		fromMCCtoNC.put("546", "NC");
		fromMCCtoNC.put("530", "NZ");
		fromMCCtoNC.put("710", "NI");
		fromMCCtoNC.put("614", "NE");
		fromMCCtoNC.put("621", "NG");
		fromMCCtoNC.put("534", "MP");
		fromMCCtoNC.put("242", "NO");
		fromMCCtoNC.put("422", "OM");
		fromMCCtoNC.put("410", "PK");
		fromMCCtoNC.put("552", "PW");
		fromMCCtoNC.put("423", "PS");
		fromMCCtoNC.put("714", "PA");
		fromMCCtoNC.put("537", "PG");
		fromMCCtoNC.put("744", "PY");
		fromMCCtoNC.put("716", "PE");
		fromMCCtoNC.put("515", "PH");
		fromMCCtoNC.put("260", "PL");
		fromMCCtoNC.put("268", "PT");
		fromMCCtoNC.put("330", "PR");
		fromMCCtoNC.put("427", "QA");
		fromMCCtoNC.put("647", "RE");
		fromMCCtoNC.put("226", "RO");
		fromMCCtoNC.put("250", "RU");
		fromMCCtoNC.put("635", "RW");
		fromMCCtoNC.put("356", "KN");
		fromMCCtoNC.put("358", "LC");
		fromMCCtoNC.put("308", "PM");
		fromMCCtoNC.put("360", "VC");
		fromMCCtoNC.put("549", "WS");
		fromMCCtoNC.put("292", "SM");
		fromMCCtoNC.put("626", "ST");
		fromMCCtoNC.put("420", "SA");
		fromMCCtoNC.put("608", "SN");
		fromMCCtoNC.put("220", "RS");
		fromMCCtoNC.put("633", "SC");
		fromMCCtoNC.put("619", "SL");
		fromMCCtoNC.put("525", "SG");
		fromMCCtoNC.put("231", "SK");
		fromMCCtoNC.put("293", "SI");
		fromMCCtoNC.put("540", "SB");
		fromMCCtoNC.put("637", "SO");
		fromMCCtoNC.put("655", "ZA");
		fromMCCtoNC.put("214", "ES");
		fromMCCtoNC.put("413", "LK");
		fromMCCtoNC.put("634", "SD");
		fromMCCtoNC.put("746", "SR");
		fromMCCtoNC.put("653", "SZ");
		fromMCCtoNC.put("240", "SE");
		fromMCCtoNC.put("228", "CH");
		fromMCCtoNC.put("417", "SY");
		fromMCCtoNC.put("466", "TW");
		fromMCCtoNC.put("436", "TJ");
		fromMCCtoNC.put("640", "TZ");
		fromMCCtoNC.put("520", "TH");
		fromMCCtoNC.put("615", "TG");
		fromMCCtoNC.put("539", "TO");
		fromMCCtoNC.put("374", "TT");
		fromMCCtoNC.put("605", "TN");
		fromMCCtoNC.put("286", "TR");
		fromMCCtoNC.put("438", "TM");
		fromMCCtoNC.put("376", "TC");
		fromMCCtoNC.put("641", "UG");
		fromMCCtoNC.put("255", "UA");
		// Three keys lead to "AE" here; the reverse table keeps only one number for it.
		fromMCCtoNC.put("424", "AE");
		fromMCCtoNC.put("430", "AE");
		fromMCCtoNC.put("431", "AE");
		fromMCCtoNC.put("235", "GB");
		fromMCCtoNC.put("234", "GB");
		// The run "310" to "316" all resolve to "US". A code outside the run, such as "317",
		// returns null because only listed strings are present.
		fromMCCtoNC.put("310", "US");
		fromMCCtoNC.put("311", "US");
		fromMCCtoNC.put("312", "US");
		fromMCCtoNC.put("313", "US");
		fromMCCtoNC.put("314", "US");
		fromMCCtoNC.put("315", "US");
		fromMCCtoNC.put("316", "US");
		fromMCCtoNC.put("332", "VI");
		fromMCCtoNC.put("748", "UY");
		fromMCCtoNC.put("434", "UZ");
		fromMCCtoNC.put("541", "VU");
		fromMCCtoNC.put("225", "VA");
		fromMCCtoNC.put("734", "VE");
		fromMCCtoNC.put("452", "VN");
		fromMCCtoNC.put("543", "WF");
		fromMCCtoNC.put("421", "YE");
		fromMCCtoNC.put("645", "ZM");
		// A code added here has no reverse entry until a matching put is also added to
		// initialize_fromNCtoMMC, since neither table is built from the other.
		fromMCCtoNC.put("648", "ZW");		
	}
	
	/**
	 * Rebuilds the reverse table from its own list of literal puts. For letters listed more than
	 * once, each put replaces the previous value, so the number kept is whichever line comes last
	 * in this method.
	 */
	private void initialize_fromNCtoMMC() {
		// As in the forward builder, clearing makes the result depend only on the puts below, not
		// on earlier contents.
		fromNCtoMMC.clear();
		fromNCtoMMC.put("AF", "412");
		fromNCtoMMC.put("AL", "276");
		fromNCtoMMC.put("DZ", "603");
		fromNCtoMMC.put("AS", "544");
		fromNCtoMMC.put("AD", "213");
		fromNCtoMMC.put("AO", "631");
		fromNCtoMMC.put("AI", "365");
		fromNCtoMMC.put("AG", "344");
		fromNCtoMMC.put("AR", "722");
		fromNCtoMMC.put("AM", "283");
		fromNCtoMMC.put("AW", "363");
		fromNCtoMMC.put("AU", "505");
		fromNCtoMMC.put("AT", "232");
		fromNCtoMMC.put("AZ", "400");
		fromNCtoMMC.put("BS", "364");
		fromNCtoMMC.put("BH", "426");
		fromNCtoMMC.put("BD", "470");
		fromNCtoMMC.put("BB", "342");
		fromNCtoMMC.put("BY", "257");
		fromNCtoMMC.put("BE", "206");
		fromNCtoMMC.put("BZ", "702");
		fromNCtoMMC.put("BJ", "616");
		fromNCtoMMC.put("BM", "350");
		fromNCtoMMC.put("BT", "402");
		fromNCtoMMC.put("BO", "736");
		fromNCtoMMC.put("BA", "218");
		fromNCtoMMC.put("BW", "652");
		fromNCtoMMC.put("BR", "724");
		fromNCtoMMC.put("VG", "348");
		fromNCtoMMC.put("BN", "528");
		fromNCtoMMC.put("BG", "284");
		fromNCtoMMC.put("BF", "613");
		fromNCtoMMC.put("BI", "642");
		fromNCtoMMC.put("KH", "456");
		fromNCtoMMC.put("CM", "624");
		fromNCtoMMC.put("CA", "302");
		fromNCtoMMC.put("CV", "625");
		fromNCtoMMC.put("KY", "346");
		fromNCtoMMC.put("CF", "623");
		fromNCtoMMC.put("TD", "622");
		fromNCtoMMC.put("CL", "730");
		fromNCtoMMC.put("CN", "460");
		// This replaces "460" from the line above, so getMCCfromNC("CN") returns "461". Swapping
		// the two lines would make it return "460".
		fromNCtoMMC.put("CN", "461");
		fromNCtoMMC.put("CO", "732");
		fromNCtoMMC.put("KM", "654");
		fromNCtoMMC.put("CG", "629");
		fromNCtoMMC.put("CK", "548");
		fromNCtoMMC.put("CR", "712");
		fromNCtoMMC.put("CI", "612");
		fromNCtoMMC.put("HR", "219");
		fromNCtoMMC.put("CU", "368");
		fromNCtoMMC.put("CY", "280");
		fromNCtoMMC.put("CZ", "230");
		fromNCtoMMC.put("CD", "630");
		fromNCtoMMC.put("DK", "238");
		fromNCtoMMC.put("DJ", "638");
		fromNCtoMMC.put("DM", "366");
		fromNCtoMMC.put("DO", "370");
		fromNCtoMMC.put("TL", "514");
		fromNCtoMMC.put("EC", "740");
		fromNCtoMMC.put("EG", "602");
		fromNCtoMMC.put("SV", "706");
		fromNCtoMMC.put("GQ", "627");
		fromNCtoMMC.put("ER", "657");
		fromNCtoMMC.put("EE", "248");
		fromNCtoMMC.put("ET", "636");
		fromNCtoMMC.put("FK", "750");
		fromNCtoMMC.put("FO", "288");
		fromNCtoMMC.put("FJ", "542");
		fromNCtoMMC.put("FI", "244");
		fromNCtoMMC.put("FR", "208");
		fromNCtoMMC.put("GF", "742");
		fromNCtoMMC.put("PF", "547");
		fromNCtoMMC.put("GA", "628");
		fromNCtoMMC.put("GM", "607");
		fromNCtoMMC.put("GE", "282");
		fromNCtoMMC.put("DE", "262");
		fromNCtoMMC.put("GH", "620");
		fromNCtoMMC.put("GI", "266");
		fromNCtoMMC.put("GR", "202");
		fromNCtoMMC.put("GL", "290");
		fromNCtoMMC.put("GD", "352");
		// Gives "340", but the forward table maps "340" to "MQ", so converting "GP" to a number
		// and back yields "MQ".
		fromNCtoMMC.put("GP", "340");
		fromNCtoMMC.put("GU", "535");
		fromNCtoMMC.put("GT", "704");
		fromNCtoMMC.put("GN", "611");
		fromNCtoMMC.put("GW", "632");
		fromNCtoMMC.put("GY", "738");
		fromNCtoMMC.put("HT", "372");
		fromNCtoMMC.put("HN", "708");
		fromNCtoMMC.put("HK", "454");
		fromNCtoMMC.put("HU", "216");
		fromNCtoMMC.put("IS", "274");
		fromNCtoMMC.put("IN", "404");
		// Overwrites "404", leaving "IN" mapped to "405".
		fromNCtoMMC.put("IN", "405");
		fromNCtoMMC.put("ID", "510");
		fromNCtoMMC.put("IR", "432");
		fromNCtoMMC.put("IQ", "418");
		fromNCtoMMC.put("IE", "272");
		fromNCtoMMC.put("IL", "425");
		fromNCtoMMC.put("IT", "222");
		fromNCtoMMC.put("JM", "338");
		fromNCtoMMC.put("JP", "441");
		// "JP" ends as "440" because this put comes second.
		fromNCtoMMC.put("JP", "440");
		fromNCtoMMC.put("JO", "416");
		fromNCtoMMC.put("KZ", "401");
		fromNCtoMMC.put("KE", "639");
		fromNCtoMMC.put("KI", "545");
		fromNCtoMMC.put("KP", "467");
		fromNCtoMMC.put("KR", "450");
		fromNCtoMMC.put("KW", "419");
		fromNCtoMMC.put("KG", "437");
		fromNCtoMMC.put("LA", "457");
		fromNCtoMMC.put("LV", "247");
		fromNCtoMMC.put("LB", "415");
		fromNCtoMMC.put("LS", "651");
		fromNCtoMMC.put("LR", "618");
		fromNCtoMMC.put("LY", "606");
		fromNCtoMMC.put("LI", "295");
		fromNCtoMMC.put("LT", "246");
		fromNCtoMMC.put("LU", "270");
		fromNCtoMMC.put("MO", "455");
		fromNCtoMMC.put("MK", "294");
		fromNCtoMMC.put("MG", "646");
		fromNCtoMMC.put("MW", "650");
		fromNCtoMMC.put("MY", "502");
		fromNCtoMMC.put("MV", "472");
		fromNCtoMMC.put("ML", "610");
		fromNCtoMMC.put("MT", "278");
		fromNCtoMMC.put("MH", "551");
		// Shares "340" with "GP". Each is its own key here, so both lookups return "340".
		fromNCtoMMC.put("MQ", "340");
		fromNCtoMMC.put("MR", "609");
		fromNCtoMMC.put("MU", "617");
		fromNCtoMMC.put("MX", "334");
		fromNCtoMMC.put("FM", "550");
		fromNCtoMMC.put("MD", "259");
		fromNCtoMMC.put("MC", "212");
		fromNCtoMMC.put("MN", "428");
		fromNCtoMMC.put("ME", "297");
		fromNCtoMMC.put("MS", "354");
		fromNCtoMMC.put("MA", "604");
		fromNCtoMMC.put("MZ", "643");
		fromNCtoMMC.put("MM", "414");
		fromNCtoMMC.put("NA", "649");
		fromNCtoMMC.put("NR", "536");
		fromNCtoMMC.put("NP", "429");
		fromNCtoMMC.put("NL", "204");
		fromNCtoMMC.put("AN", "362");
		fromNCtoMMC.put("NC", "546");
		fromNCtoMMC.put("NZ", "530");
		fromNCtoMMC.put("NI", "710");
		fromNCtoMMC.put("NE", "614");
		fromNCtoMMC.put("NG", "621");
		fromNCtoMMC.put("MP", "534");
		fromNCtoMMC.put("NO", "242");
		fromNCtoMMC.put("OM", "422");
		fromNCtoMMC.put("PK", "410");
		fromNCtoMMC.put("PW", "552");
		fromNCtoMMC.put("PS", "423");
		fromNCtoMMC.put("PA", "714");
		fromNCtoMMC.put("PG", "537");
		fromNCtoMMC.put("PY", "744");
		fromNCtoMMC.put("PE", "716");
		fromNCtoMMC.put("PH", "515");
		fromNCtoMMC.put("PL", "260");
		fromNCtoMMC.put("PT", "268");
		fromNCtoMMC.put("PR", "330");
		fromNCtoMMC.put("QA", "427");
		fromNCtoMMC.put("RE", "647");
		fromNCtoMMC.put("RO", "226");
		fromNCtoMMC.put("RU", "250");
		fromNCtoMMC.put("RW", "635");
		fromNCtoMMC.put("KN", "356");
		fromNCtoMMC.put("LC", "358");
		fromNCtoMMC.put("PM", "308");
		fromNCtoMMC.put("VC", "360");
		fromNCtoMMC.put("WS", "549");
		fromNCtoMMC.put("SM", "292");
		fromNCtoMMC.put("ST", "626");
		fromNCtoMMC.put("SA", "420");
		fromNCtoMMC.put("SN", "608");
		fromNCtoMMC.put("RS", "220");
		fromNCtoMMC.put("SC", "633");
		fromNCtoMMC.put("SL", "619");
		fromNCtoMMC.put("SG", "525");
		fromNCtoMMC.put("SK", "231");
		fromNCtoMMC.put("SI", "293");
		fromNCtoMMC.put("SB", "540");
		fromNCtoMMC.put("SO", "637");
		fromNCtoMMC.put("ZA", "655");
		fromNCtoMMC.put("ES", "214");
		fromNCtoMMC.put("LK", "413");
		fromNCtoMMC.put("SD", "634");
		fromNCtoMMC.put("SR", "746");
		fromNCtoMMC.put("SZ", "653");
		fromNCtoMMC.put("SE", "240");
		fromNCtoMMC.put("CH", "228");
		fromNCtoMMC.put("SY", "417");
		fromNCtoMMC.put("TW", "466");
		fromNCtoMMC.put("TJ", "436");
		fromNCtoMMC.put("TZ", "640");
		fromNCtoMMC.put("TH", "520");
		fromNCtoMMC.put("TG", "615");
		fromNCtoMMC.put("TO", "539");
		fromNCtoMMC.put("TT", "374");
		fromNCtoMMC.put("TN", "605");
		fromNCtoMMC.put("TR", "286");
		fromNCtoMMC.put("TM", "438");
		fromNCtoMMC.put("TC", "376");
		fromNCtoMMC.put("UG", "641");
		fromNCtoMMC.put("UA", "255");
		fromNCtoMMC.put("AE", "424");
		fromNCtoMMC.put("AE", "430");
		// This is the last of three puts for "AE", so getMCCfromNC("AE") returns "431". "424" and
		// "430" are reachable only as keys of the forward table.
		fromNCtoMMC.put("AE", "431");
		fromNCtoMMC.put("GB", "235");
		// "GB" ends as "234" since this put follows the one for "235".
		fromNCtoMMC.put("GB", "234");
		fromNCtoMMC.put("US", "310");
		fromNCtoMMC.put("US", "311");
		fromNCtoMMC.put("US", "312");
		fromNCtoMMC.put("US", "313");
		fromNCtoMMC.put("US", "314");
		fromNCtoMMC.put("US", "315");
		// After seven successive puts for "US", only "316" remains here. The other six numbers
		// appear only as keys of the forward table.
		fromNCtoMMC.put("US", "316");
		fromNCtoMMC.put("VI", "332");
		fromNCtoMMC.put("UY", "748");
		fromNCtoMMC.put("UZ", "434");
		fromNCtoMMC.put("VU", "541");
		fromNCtoMMC.put("VA", "225");
		fromNCtoMMC.put("VE", "734");
		fromNCtoMMC.put("VN", "452");
		fromNCtoMMC.put("WF", "543");
		fromNCtoMMC.put("YE", "421");
		fromNCtoMMC.put("ZM", "645");
		// Adding a new pair means adding a put here as well as in initialize_fromMCCtoNC. The
		// constructor runs both, so no other change is needed for the pair to be found.
		fromNCtoMMC.put("ZW", "648");
	}
}
