/*
 * Turns a PTEvent's numeric type, param1 and param2 into readable labels and writes them to the
 * verbose log. showEvent resets two label fields to "NONE", picks a type label in its switch, and
 * for four of the types hands off to a per-type helper. That helper overwrites mParam1String, and
 * in one case the param2 helper also overwrites mParam2String. The fields carry those labels only
 * from the helper back to the three log calls at the end of showEvent, so they mean nothing
 * outside one call.
 */
package com.samsung.channel.mw;

import com.samsung.smartview.util.Logger;
import com.sec.android.jni.met.ivy.PTEvent;

public class EventLog {
    
    /**
     * Label for param1 written by the getParam1* helpers; "NONE" means no lookup ran for this
     * event type, while "UNKNOWN" means a lookup ran but param1 matched no case.
     */
    private String mParam1String;
    /**
     * Label for param2, set only by getParam2StringPlayerMediaIvalid; otherwise it stays "NONE"
     * from the reset in showEvent.
     */
    private String mParam2String;

    public EventLog() {
    }

    /**
     * a_event must be non-null because its type field is read straight away. Example: type
     * 19810711 with param1 4 and param2 3 logs "EVENT_IVY_PLAYER(19810711)",
     * "PLAY_MEDIA_INVALID(4)" and "INVALID_SERVICE_NOT_AVAILABLE(3)".
     */
    public void showEvent(PTEvent a_event) {
        String TypeString;
        // The reset must come first: the fields outlive each call, so without it labels from the
        // previous event would be logged for an event whose type skips the helpers.
        mParam1String = "NONE";
        mParam2String = "NONE";

        switch (a_event.type) {
            case 19810711:
                TypeString = "EVENT_IVY_PLAYER";
                getParam1Player(a_event);
                break;
            case 19810712:
                TypeString = "EVENT_IVY_TVVIEW";
                getParam1TvView(a_event);
                break;
            case 19810713:
                TypeString = "EVENT_IVY_TV_CONNECTION";
                getParam1TvConnection(a_event);
                break;
            case 19810714:
                TypeString = "EVENT_IVY_SET_ACTION_RESULT";
                getParam1SetActionResult(a_event);
                break;
            // From here on, types get a type label but no param lookup, so both params log as
            // "NONE" with only their raw numbers.
            case 19810715:
                TypeString = "EVENT_IVY_INTERNAL_TVVIEW_EVENT";
                break;
            case 19810716:
                TypeString = "EVENT_IVY_INTERNAL_TV_CONNECTION";
                break;
            case 19810717:
                TypeString = "EVENT_IVY_ASYNC_FUNCTION_COMPLETE";
                break;
            case 19810718:
                TypeString = "EVENT_IVY_RA_EVENT";
                break;
            case 19810719:
                TypeString = "EVENT_IVY_INTERNAL_INVALID_MAX";
                break;
            // An unmatched type logs "NONE", the same text that untranslated params show.
            default:
                TypeString = "NONE";
                break;
        }

        // Each line pairs the label with the raw number, so codes with no case in any switch can
        // still be read from the log.
        Logger.v("EventLog-1", "Type : " + TypeString + "(" + a_event.type + ")");
        Logger.v("EventLog-2", "Param1 : " + mParam1String + "(" + a_event.param1 + ")");
        Logger.v("EventLog-3", "Param2 : " + mParam2String + "(" + a_event.param2 + ")");

    }

    /**
     * Value 9 has no case, so it falls to "UNKNOWN" like any other value outside the listed ones.
     */
    private void getParam1Player(PTEvent a_event) {
        switch (a_event.param1) {
            case 1:
                mParam1String = "PLAY_MEDIA_AUDIO_ONLY";
                break;
            case 2:
                mParam1String = "PLAY_MEDIA_VIDEO_ONLY";
                break;
            case 3:
                mParam1String = "PLAY_MEDIA_AUDIO_VIDEO";
                break;
            case 4:
                mParam1String = "PLAY_MEDIA_INVALID";
                // Only this param1 value looks up param2; for every other player result param2
                // stays "NONE".
                getParam2StringPlayerMediaIvalid(a_event);
                break;
            case 5:
                mParam1String = "PLAY_MEDIA_ERROR";
                break;
            case 6:
                mParam1String = "PLAY_RESOLUTION_CHANGED";
                break;
            case 7:
                mParam1String = "PLAY_AUDIO_SAMPLING_RATE_CHANGED";
                break;
            case 8:
                mParam1String = "PLAY_PMT_INFO_CHANGED";
                break;
            case 10:
                mParam1String = "PLAY_GENERAL_ERROR";
                break;
            case 11:
                mParam1String = "PLAY_UNKNOWN";
                break;
            default:
                mParam1String = "UNKNOWN";
                break;
        }
    }

    /**
     * Value 21 has no case and falls to "UNKNOWN"; param2 is never looked up for this type.
     */
    private void getParam1TvView(PTEvent a_event) {
        switch (a_event.param1) {
            case 1:
                mParam1String = "MAINTV_CHANNEL_CHANGED";
                break;
            case 2:
                mParam1String = "SECONDTV_CHANNEL_CHANGED";
                break;
            case 3:
                mParam1String = "CHANNEL_LIST_UPDATED";
                break;
            case 4:
                mParam1String = "PROGRAM_CHANGED";
                break;
            case 5:
                mParam1String = "MAINTV_SOURCE_CHANGED";
                break;
            case 6:
                mParam1String = "SECONDTV_SOURCE_CHANGED";
                break;
            case 7:
                mParam1String = "SOURCE_LIST_UPDATED";
                break;
            case 8:
                mParam1String = "SCHEDULE_LIST_UPDATED";
                break;
            case 9:
                mParam1String = "VIEW_STOPPED_DISCONNECT_SOURCE";
                break;
            case 10:
                mParam1String = "AVAILABLE_CLONEVIEW";
                break;
            case 11:
                mParam1String = "RECORD_CHANNEL_CHANGED";
                break;
            case 12:
                mParam1String = "CLONEVIEW_CHANNEL_CHANGED";
                break;
            case 13:
                mParam1String = "CLONEVIEW_SOURCE_CHANGED";
                break;
            case 14:
                mParam1String = "CHANNEL_LIST_TYPE_CHANGED";
                break;
            case 15:
                mParam1String = "UPDATE_BANNER_INFORMATION";
                break;
            case 16:
                mParam1String = "HTS_AUDIO_EFFECT_CHANGED";
                break;
            case 17:
                mParam1String = "HTS_SPEAKER_DISTANCE_CHANGED";
                break;
            case 18:
                mParam1String = "HTS_SPEAKER_LEVEL_CHANGED";
                break;
            case 19:
                mParam1String = "BROWSER_CHANGED";
                break;
            case 20:
                mParam1String = "AV_OFF_CHANGED";
                break;
            case 22:
                mParam1String = "VIEW_DISCONNECT_PRIORITY";
                break;
            case 23:
                mParam1String = "FAVORITE_NAME_CHANGED";
                break;
            case 24:
                mParam1String = "ACR_CHANNEL_CHANGED";
                break;
            case 25:
                mParam1String = "ACR_MESSAGE_CHANGED";
                break;
            case 26:
                mParam1String = "HTS_SPEAKER_LAYOUT_CHANGED";
                break;
            default:
                mParam1String = "UNKNOWN";
                break;
        }
    }

    private void getParam1TvConnection(PTEvent a_event) {
        switch (a_event.param1) {
            case 1:
                mParam1String = "TV_CONNECTED";
                break;
            case 2:
                mParam1String = "TV_DISCONNECTED";
                break;
            case 3:
                mParam1String = "TV_ACTION_CACHE_UPDATE";
                break;
            case 4:
                mParam1String = "TV_POWER_OFF";
                break;
            case 5:
                mParam1String = "TV_ADDED";
                break;
            case 6:
                mParam1String = "TV_DELETED";
                break;
            default:
                mParam1String = "UNKNOWN";
                break;
        }
    }

    private void getParam1SetActionResult(PTEvent a_event) {
        switch (a_event.param1) {
            case 1:
                mParam1String = "SET_AVOFF_SUCCESS";
                break;
            case 2:
                mParam1String = "SET_AVOFF_FAILED";
                break;
            case 3:
                mParam1String = "SET_MAINTVCHANNEL_SUCCESS";
                break;
            case 4:
                mParam1String = "SET_MAINTVCHANNEL_FAILED";
                break;
            case 5:
                mParam1String = "SET_MAINTVEXTERNALSOURCE_SUCCESS";
                break;
            case 6:
                mParam1String = "SET_MAINTVEXTERNALSOURCE_FAILED";
                break;
            default:
                mParam1String = "UNKNOWN";
                break;
        }
    }

    /**
     * Called only from the PLAY_MEDIA_INVALID branch of getParam1Player, so these labels apply
     * only to that pairing of type and param1.
     */
    private void getParam2StringPlayerMediaIvalid(PTEvent a_event) {
        switch (a_event.param2) {
            case 1:
                mParam2String = "INVALID_NO_SIGNAL";
                break;
            case 2:
                mParam2String = "INVALID_LOCKED";
                break;
            case 3:
                mParam2String = "INVALID_SERVICE_NOT_AVAILABLE";
                break;
            case 4:
                mParam2String = "INVALID_3D_NOT_AVAILABLE";
                break;
            case 5:
                mParam2String = "INVALID_SCRAMBLED_CHANNEL";
                break;
            case 6:
                mParam2String = "INVALID_DATA_SERVICE";
                break;
            case 7:
                mParam2String = "INVALID_CHECK_CABLE";
                break;
            case 8:
                mParam2String = "INVALID_ADULT_SCENE_BLOCK";
                break;
            case 9:
                mParam2String = "INVALID_PARENTAL_LOCK";
                break;
            case 10:
                mParam2String = "INVALID_NOT_AVAILABLE";
                break;
            default:
                mParam2String = "UNKNOWN";
                break;
        }
    }
}
