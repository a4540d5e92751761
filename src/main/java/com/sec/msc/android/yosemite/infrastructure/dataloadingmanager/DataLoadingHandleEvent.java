/*
 * Defines string identifiers for subscribing, unsubscribing and naming handlers. Each value is
 * built only from constant expressions, so every field is a compile-time constant that Java copies
 * into any class reading it, and changing a value means rebuilding those classes too. No two
 * constants share a value, so an exact string comparison can tell any pair apart. The class holds
 * no state and has no methods.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager;

public class DataLoadingHandleEvent {
	/**
	 * The prefix is joined with no separator, so the subscribe value becomes
	 * "com.sec.msc.android.common.uitlsEVENT_HANDLER_SUBSCRIBE". Keep this spelling as it is,
	 * since every prefixed value changes with it.
	 */
	private static final String EVENT_PREFIX = "com.sec.msc.android.common.uitls";
	
	public static final String EVENT_HANDLER_SUBSCRIBE = EVENT_PREFIX + "EVENT_HANDLER_SUBSCRIBE";
	public static final String EVENT_HANDLER_UNSUBSCRIBE = EVENT_PREFIX + "EVENT_HANDLER_UNSUBSCRIBE";
	public static final String EVENT_HANDLER_ID_BIOGRAPHY = EVENT_PREFIX + "EVENT_HANDLER_ID_BIOGRAPHY";
	public static final String EVENT_HANDLER_ID_ROTTEN_TOMATOES = EVENT_PREFIX + "EVENT_HANDLER_ID_ROTTEN_TOMATOES";
	
	public static final String EVENT_HANDLER_ID_ACTIVIEBAR = EVENT_PREFIX + "EVENT_HANDLER_ID_ACTIVIEBAR";
	public static final String EVENT_HANDLER_ID_GUIDE_LIST = EVENT_PREFIX + "EVENT_HANDLER_ID_GUIDE_LIST";
	public static final String EVENT_HANDLER_ID_GUIDE_DETAIL = EVENT_PREFIX + "EVENT_HANDLER_ID_GUIDE_DETAIL";
	public static final String EVENT_HANDLER_ID_TV_GUIDE_RECOMMENDED = EVENT_PREFIX + "EVENT_HANDLER_ID_TV_GUIDE_RECOMMENDED";
	public static final String EVENT_HANDLER_ID_TV_GUIDE_TIMELINE = EVENT_PREFIX + "EVENT_HANDLER_ID_TV_GUIDE_TIMELINE";
	public static final String EVENT_HANDLER_ID_TV_GUIDE_GENRE = EVENT_PREFIX + "EVENT_HANDLER_ID_TV_GUIDE_GENRE";
	/**
	 * The value ends in EVENT_HANDLER_ID_TV_GUIDE_WIDGET_RECOMMENDED rather than the field's own
	 * name, so matching must use this field and not a string built from its name. It still differs
	 * from the TV_GUIDE_RECOMMENDED value.
	 */
	public static final String EVENT_HANDLER_ID_TV_WIDGET_RECOMMENDED = EVENT_PREFIX + "EVENT_HANDLER_ID_TV_GUIDE_WIDGET_RECOMMENDED";
	public static final String EVENT_HANDLER_ID_CHANNEL_GUIDE_VIEW = EVENT_PREFIX + "EVENT_HANDLER_ID_CHANNEL_GUIDE_VIEW";
	
	public static final String EVENT_HANDLER_ID_CP_SELECTION = EVENT_PREFIX + "EVENT_HANDLER_ID_CP_SELECTION";

	public static final String EVENT_HANDLER_ID_COMMON = EVENT_PREFIX + "EVENT_HANDLER_ID_COMMON";
	
	public static final String EVENT_HANDLER_ID_DISTRICTLIST = EVENT_PREFIX + "EVENT_HANDLER_ID_DISTRICTLIST";
	public static final String EVENT_HANDLER_ID_HEADENDLIST = EVENT_PREFIX + "EVENT_HANDLER_ID_HEADENDLIST";
	public static final String EVENT_HANDLER_ID_STORE_DATA = EVENT_PREFIX + "EVENT_HANDLER_ID_STORE_DATA";

	public static final String EVENT_HANDLER_ID_MY_CONTENTS = EVENT_PREFIX + "EVENT_HANDLER_ID_MY_CONTENTS";
	public static final String EVENT_HANDLER_ID_EULA_AND_QUICK_SETUP = EVENT_PREFIX + "EVENT_HANDLER_ID_EULA_AND_QUICK_SETUP";
	public static final String EVENT_HANDLER_ID_EGP_POPUP = EVENT_PREFIX + "EVENT_HANDLER_ID_EGP_POPUP";
	public static final String EVENT_HANDLER_ID_ACTIVITYPOPUP = EVENT_PREFIX + "EVENT_HANDLER_ID_ACTIVITYPOPUP";

	public static final String EVENT_HANDLER_ID_OTHER_EPISODES = EVENT_PREFIX + "EVENT_HANDLER_ID_OTHER_EPISODES";

    public static final String EVENT_HANDLER_ID_DETAILVIEW = EVENT_PREFIX + "EVENT_HANDLER_ID_DETAILVIEW";
	public static final String EVENT_HANDLER_ID_STILLSHOT = EVENT_PREFIX + "EVENT_HANDLER_ID_STILLSHOT";

    public static final String EVENT_HANDLER_ID_HOME = EVENT_PREFIX + "EVENT_HANDLER_ID_HOME";
	
	public static final String EVENT_HANDLER_ID_SEASONALFAVORITES = EVENT_PREFIX + "EVENT_HANDLER_ID_SEASONALFAVORITES";
    public static final String EVENT_HANDLER_ID_FAVORITES = EVENT_PREFIX + "EVENT_HANDLER_ID_FAVORITES";
    public static final String EVENT_HANDLER_ID_MY_PAGE = EVENT_PREFIX + "EVENT_HANDLER_ID_MY_PAGE";

	/**
	 * This field and the next skip EVENT_PREFIX, so their values are the bare names, for example
	 * "EVENT_HANDLER_ID_BUG_REPORT". Code that checks for the prefix will not match them.
	 */
	public static final String EVENT_HANDLER_ID_BUG_REPORT = "EVENT_HANDLER_ID_BUG_REPORT";
	public static final String EVENT_HANDLER_ID_IR_DUMP_COUNT = "EVENT_HANDLER_ID_IR_DUMP_COUNT";
	
	/**
	 * Prefixed values resume here: each value is the prefix joined to the field name, as for most
	 * fields above, so search and the three after it follow that pattern.
	 */
	public static final String EVENT_HANDLER_ID_SEARCH = EVENT_PREFIX + "EVENT_HANDLER_ID_SEARCH";
	
	public static final String EVENT_HANDLER_ID_MOVIES = EVENT_PREFIX + "EVENT_HANDLER_ID_MOVIES";
	public static final String EVENT_HANDLER_ID_TVSHOWS = EVENT_PREFIX + "EVENT_HANDLER_ID_TVSHOWS";
	public static final String EVENT_HANDLER_ID_ADVANCED_SEARCH_OPTION = EVENT_PREFIX + "EVENT_HANDLER_ID_ADVANCED_SEARCH_OPTION";
}
