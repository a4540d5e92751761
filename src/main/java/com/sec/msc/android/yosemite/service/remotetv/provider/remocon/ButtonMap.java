/*
 * Translates the app's RemoconKey values, and single digit characters, into three key
 * vocabularies: the integer codes of getUeiRemoconKey and getUeiNumber, REMOCONCODE constants, and
 * MBRIRKey constants. Every method is a static switch, except that the three RemoconKey mappers
 * share the static isPlay flag and flip it on each PLAY_PAUSE lookup, so play and pause alternate
 * across calls and across mappers. The RemoconKey mappers return null for keys they do not list,
 * and their key sets differ, so a key may map in one vocabulary and be null in another. The
 * character mappers differ in their fallback for non-digits.
 */
package com.sec.msc.android.yosemite.service.remotetv.provider.remocon;

import com.sec.android.app.qwertyremocon.rccore.REMOCONCODE;
import com.sec.android.jni.met.ivy.MBRIRKey;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoconKey;

public class ButtonMap {

    private static final String LOG_TAG = ButtonMap.class.getSimpleName();
    /**
     * Process-wide play/pause toggle read and flipped by the PLAY_PAUSE case of all three
     * RemoconKey mappers. It starts true, so the first PLAY_PAUSE lookup flips it to false and
     * yields the pause code, the second yields play, and so on. Because the flag is shared,
     * translating one PLAY_PAUSE press through two mappers gives opposite codes: getUeiRemoconKey
     * returning 20 is followed by getMBRIRKey returning KEY_PLAY.
     */
    private static boolean isPlay = true;

    /**
     * Returns the integer code for a key, boxed so that keys without a case come back as null;
     * callers must check before unboxing. Codes are not unique: ENTER and OK both give 24, MENU
     * and POPUP_MENU both give 27. Digits map to their own value, so NUMBER_7 gives 7, matching
     * getUeiNumber. A null key throws NullPointerException, as any switch on a null enum reference
     * does.
     */
    public static Integer getUeiRemoconKey(RemoconKey remoconKey) {
        Integer ueiKey;

        switch (remoconKey) {
            case POWER:
                ueiKey = 10;
                break;
            case SOURCE:
                ueiKey = 33;
                break;
            case VOLUME_UP:
                ueiKey = 15;
                break;
            case VOLUME_DOWN:
                ueiKey = 16;
                break;
            case VOLUME_MUTE:
                ueiKey = 17;
                break;
            case CHANNEL_UP:
                ueiKey = 13;
                break;
            case CHANNEL_DOWN:
                ueiKey = 14;
                break;
            case NUMBER_0:
                ueiKey = 0;
                break;
            case NUMBER_1:
                ueiKey = 1;
                break;
            case NUMBER_2:
                ueiKey = 2;
                break;
            case NUMBER_3:
                ueiKey = 3;
                break;
            case NUMBER_4:
                ueiKey = 4;
                break;
            case NUMBER_5:
                ueiKey = 5;
                break;
            case NUMBER_6:
                ueiKey = 6;
                break;
            case NUMBER_7:
                ueiKey = 7;
                break;
            case NUMBER_8:
                ueiKey = 8;
                break;
            case NUMBER_9:
                ueiKey = 9;
                break;
            case DASH:
                ueiKey = 43;
                break;
            case ENTER:
                ueiKey = 24;
                break;
            case MENU:
                ueiKey = 27;
                break;
            case BACK:
                ueiKey = 45;
                break;
            case INFO:
                ueiKey = 49;
                break;
            case EXIT:
                ueiKey = 50;
                break;
            case HOME:
                ueiKey = 46;
                break;
            case POPUP_MENU:
                ueiKey = 27;
                break;
            case UP:
                ueiKey = 29;
                break;
            case DOWN:
                ueiKey = 30;
                break;
            case LEFT:
                ueiKey = 32;
                break;
            case RIGHT:
                ueiKey = 31;
                break;
            case OK:
                ueiKey = 24;
                break;
            case PLAY:
                ueiKey = 19;
                break;
            case PAUSE:
                ueiKey = 20;
                break;
            // The flag is flipped before it is read: from true this call yields 20 and leaves
            // isPlay false, and the next call flips it back and yields 19.
            case PLAY_PAUSE:
                isPlay = !isPlay;
                ueiKey = isPlay ? 19 : 20;
                break;
            case REC:
                ueiKey = 21;
                break;
            case STOP:
                ueiKey = 18;
                break;
            case REW:
                ueiKey = 23;
                break;
            case FF:
                ueiKey = 22;
                break;
            case REWIND_SKIP:
                ueiKey = 36;
                break;
            case FOWARD_SKIP:
                ueiKey = 37;
                break;
            case GUIDE:
                ueiKey = 58;
                break;
            case SMARTHUB:
                ueiKey = 77;
                break;
            case TOOLS:
                ueiKey = 48;
                break;
            case HISTORY:
                ueiKey = 78;
                break;
            case PRECH:
                ueiKey = 25;
                break;
            case RED:
                ueiKey = 39;
                break;
            case GREEN:
                ueiKey = 40;
                break;
            case YELLOW:
                ueiKey = 41;
                break;
            case BLUE:
                ueiKey = 42;
                break;
            // Every RemoconKey not listed above lands here and yields null.
            default:
                ueiKey = null;
                break;
        }

        return ueiKey;
    }

    /**
     * Returns the REMOCONCODE for a key, or null for keys without a case. The key set matches
     * getUeiRemoconKey except that HOME has no case here, so HOME yields null. ENTER and OK both
     * give REMOCON_ENTER, BACK gives REMOCON_RETURN, and GUIDE and SMARTHUB give REMOCON_CHLIST
     * and REMOCON_CONTENTS. A null key throws NullPointerException.
     */
    public static REMOCONCODE getIAppRemoconKey(RemoconKey remoconKey) {
        REMOCONCODE code;

        switch (remoconKey) {
            case POWER:
                code = REMOCONCODE.REMOCON_POWER;
                break;
            case SOURCE:
                code = REMOCONCODE.REMOCON_SOURCE;
                break;
            case VOLUME_UP:
                code = REMOCONCODE.REMOCON_VOLUP;
                break;
            case VOLUME_DOWN:
                code = REMOCONCODE.REMOCON_VOLDOWN;
                break;
            case VOLUME_MUTE:
                code = REMOCONCODE.REMOCON_MUTE;
                break;
            case CHANNEL_UP:
                code = REMOCONCODE.REMOCON_CHUP;
                break;
            case CHANNEL_DOWN:
                code = REMOCONCODE.REMOCON_CHDOWN;
                break;
            case NUMBER_0:
                code = REMOCONCODE.REMOCON_0;
                break;
            case NUMBER_1:
                code = REMOCONCODE.REMOCON_1;
                break;
            case NUMBER_2:
                code = REMOCONCODE.REMOCON_2;
                break;
            case NUMBER_3:
                code = REMOCONCODE.REMOCON_3;
                break;
            case NUMBER_4:
                code = REMOCONCODE.REMOCON_4;
                break;
            case NUMBER_5:
                code = REMOCONCODE.REMOCON_5;
                break;
            case NUMBER_6:
                code = REMOCONCODE.REMOCON_6;
                break;
            case NUMBER_7:
                code = REMOCONCODE.REMOCON_7;
                break;
            case NUMBER_8:
                code = REMOCONCODE.REMOCON_8;
                break;
            case NUMBER_9:
                code = REMOCONCODE.REMOCON_9;
                break;
            case DASH:
                code = REMOCONCODE.REMOCON_DASH;
                break;
            case ENTER:
                code = REMOCONCODE.REMOCON_ENTER;
                break;
            case MENU:
                code = REMOCONCODE.REMOCON_MENU;
                break;
            case BACK:
                code = REMOCONCODE.REMOCON_RETURN;
                break;
            case INFO:
                code = REMOCONCODE.REMOCON_INFO;
                break;
            case EXIT:
                code = REMOCONCODE.REMOCON_EXIT;
                break;
            // POPUP_MENU gets its own constant here, whereas the other two mappers send it as the
            // MENU code.
            case POPUP_MENU:
                code = REMOCONCODE.REMOCON_BD_POPUPMENU;
                break;
            case UP:
                code = REMOCONCODE.REMOCON_UP;
                break;
            case DOWN:
                code = REMOCONCODE.REMOCON_DOWN;
                break;
            case LEFT:
                code = REMOCONCODE.REMOCON_LEFT;
                break;
            case RIGHT:
                code = REMOCONCODE.REMOCON_RIGHT;
                break;
            case OK:
                code = REMOCONCODE.REMOCON_ENTER;
                break;
            case PLAY:
                code = REMOCONCODE.REMOCON_PLAY;
                break;
            case PAUSE:
                code = REMOCONCODE.REMOCON_PAUSE;
                break;
            // Same shared toggle as the integer mapper: a PLAY_PAUSE lookup here also changes what
            // the next PLAY_PAUSE lookup in the other two mappers returns.
            case PLAY_PAUSE:
                isPlay = !isPlay;
                code = isPlay ? REMOCONCODE.REMOCON_PLAY : REMOCONCODE.REMOCON_PAUSE;
                break;
            case REC:
                code = REMOCONCODE.REMOCON_REC;
                break;
            case STOP:
                code = REMOCONCODE.REMOCON_STOP;
                break;
            case REW:
                code = REMOCONCODE.REMOCON_REW;
                break;
            case FF:
                code = REMOCONCODE.REMOCON_FF;
                break;
            case REWIND_SKIP:
                code = REMOCONCODE.REMOCON_REWIND_RE;
                break;
            case FOWARD_SKIP:
                code = REMOCONCODE.REMOCON_FORWARD_RE;
                break;
            case GUIDE:
                code = REMOCONCODE.REMOCON_CHLIST;
                break;
            case SMARTHUB:
                code = REMOCONCODE.REMOCON_CONTENTS;
                break;
            case TOOLS:
                code = REMOCONCODE.REMOCON_TOOLS;
                break;
            case HISTORY:
                code = REMOCONCODE.REMOCON_HISTORY_BAR;
                break;
            case PRECH:
                code = REMOCONCODE.REMOCON_PRECH;
                break;
            case RED:
                code = REMOCONCODE.REMOCON_RED;
                break;
            case GREEN:
                code = REMOCONCODE.REMOCON_GREEN;
                break;
            case YELLOW:
                code = REMOCONCODE.REMOCON_YELLOW;
                break;
            case BLUE:
                code = REMOCONCODE.REMOCON_BLUE;
                break;
            // Reached by HOME and by any other unlisted key; yields null.
            default:
                code = null;
                break;
        }

        return code;
    }

    /**
     * Returns the MBRIRKey constant for a key, or null for keys without a case; SMARTHUB and
     * HISTORY have no case here, while HOME does. Several keys share a constant: ENTER and OK both
     * give KEY_JOYSTICK_OK, MENU and POPUP_MENU both give KEY_MENU. BLUE gives KEY_CYAN. A null
     * key throws NullPointerException.
     */
    public static MBRIRKey getMBRIRKey(RemoconKey remoconKey) {
        MBRIRKey ueiKey;

        switch (remoconKey) {
            case POWER:
                ueiKey = MBRIRKey.KEY_POWER;
                break;
            case SOURCE:
                ueiKey = MBRIRKey.KEY_SOURCE;
                break;
            case VOLUME_UP:
                ueiKey = MBRIRKey.KEY_VOLUP;
                break;
            case VOLUME_DOWN:
                ueiKey = MBRIRKey.KEY_VOLDOWN;
                break;
            case VOLUME_MUTE:
                ueiKey = MBRIRKey.KEY_MUTE;
                break;
            case CHANNEL_UP:
                ueiKey = MBRIRKey.KEY_CHANNEL_UP;
                break;
            case CHANNEL_DOWN:
                ueiKey = MBRIRKey.KEY_CHANNEL_DOWN;
                break;
            case NUMBER_0:
                ueiKey = MBRIRKey.KEY_0;
                break;
            case NUMBER_1:
                ueiKey = MBRIRKey.KEY_1;
                break;
            case NUMBER_2:
                ueiKey = MBRIRKey.KEY_2;
                break;
            case NUMBER_3:
                ueiKey = MBRIRKey.KEY_3;
                break;
            case NUMBER_4:
                ueiKey = MBRIRKey.KEY_4;
                break;
            case NUMBER_5:
                ueiKey = MBRIRKey.KEY_5;
                break;
            case NUMBER_6:
                ueiKey = MBRIRKey.KEY_6;
                break;
            case NUMBER_7:
                ueiKey = MBRIRKey.KEY_7;
                break;
            case NUMBER_8:
                ueiKey = MBRIRKey.KEY_8;
                break;
            case NUMBER_9:
                ueiKey = MBRIRKey.KEY_9;
                break;
            // DASH is sent as KEY_CLEAR in this vocabulary, which is not the constant getMbrNumber
            // sends for a non-digit character.
            case DASH:
                ueiKey = MBRIRKey.KEY_CLEAR;
                break;
            case ENTER:
                ueiKey = MBRIRKey.KEY_JOYSTICK_OK;
                break;
            case MENU:
                ueiKey = MBRIRKey.KEY_MENU;
                break;
            case BACK:
                ueiKey = MBRIRKey.KEY_RETURN;
                break;
            case INFO:
                ueiKey = MBRIRKey.KEY_INFO;
                break;
            case EXIT:
                ueiKey = MBRIRKey.KEY_EXIT;
                break;
            case HOME:
                ueiKey = MBRIRKey.KEY_HOME;
                break;
            case POPUP_MENU:
                ueiKey = MBRIRKey.KEY_MENU;
                break;
            case UP:
                ueiKey = MBRIRKey.KEY_JOYSTICK_UP;
                break;
            case DOWN:
                ueiKey = MBRIRKey.KEY_JOYSTICK_DOWN;
                break;
            case LEFT:
                ueiKey = MBRIRKey.KEY_JOYSTICK_LEFT;
                break;
            case RIGHT:
                ueiKey = MBRIRKey.KEY_JOYSTICK_RIGHT;
                break;
            case OK:
                ueiKey = MBRIRKey.KEY_JOYSTICK_OK;
                break;
            case PLAY:
                ueiKey = MBRIRKey.KEY_PLAY;
                break;
            case PAUSE:
                ueiKey = MBRIRKey.KEY_PAUSE;
                break;
            // Flips the shared isPlay flag like the other two mappers, so from the initial true,
            // successive presses give KEY_PAUSE, KEY_PLAY, KEY_PAUSE.
            case PLAY_PAUSE:
                isPlay = !isPlay;
                ueiKey = isPlay ? MBRIRKey.KEY_PLAY : MBRIRKey.KEY_PAUSE;
                break;
            case REC:
                ueiKey = MBRIRKey.KEY_REC;
                break;
            case STOP:
                ueiKey = MBRIRKey.KEY_STOP;
                break;
            case REW:
                ueiKey = MBRIRKey.KEY_REWIND;
                break;
            case FF:
                ueiKey = MBRIRKey.KEY_FF;
                break;
            case REWIND_SKIP:
                ueiKey = MBRIRKey.KEY_REWIND_;
                break;
            case FOWARD_SKIP:
                ueiKey = MBRIRKey.KEY_FF_;
                break;
            case GUIDE:
                ueiKey = MBRIRKey.KEY_CH_LIST;
                break;
            case TOOLS:
                ueiKey = MBRIRKey.KEY_TOOLS;
                break;
            case PRECH:
                ueiKey = MBRIRKey.KEY_PRECH;
                break;
            case RED:
                ueiKey = MBRIRKey.KEY_RED;
                break;
            case GREEN:
                ueiKey = MBRIRKey.KEY_GREEN;
                break;
            case YELLOW:
                ueiKey = MBRIRKey.KEY_YELLOW;
                break;
            case BLUE:
                ueiKey = MBRIRKey.KEY_CYAN;
                break;
            // SMARTHUB, HISTORY and any other unlisted key end here with null.
            default:
                ueiKey = null;
                break;
        }

        return ueiKey;
    }

    /**
     * Maps a digit character to its integer code, the same value the NUMBER_n case of
     * getUeiRemoconKey yields, so '7' gives 7. Every other character, including '-', '.', a space
     * or a letter, falls to 43, the code getUeiRemoconKey uses for DASH, so this method never
     * returns null. Only the ASCII characters '0' to '9' match; other Unicode digits also give 43.
     */
    public static Integer getUeiNumber(char number) {
        Integer code;
        switch (number) {
            case '0':
                code = 0;
                break;
            case '1':
                code = 1;
                break;
            case '2':
                code = 2;
                break;
            case '3':
                code = 3;
                break;
            case '4':
                code = 4;
                break;
            case '5':
                code = 5;
                break;
            case '6':
                code = 6;
                break;
            case '7':
                code = 7;
                break;
            case '8':
                code = 8;
                break;
            case '9':
                code = 9;
                break;
            default:
                code = 43;
        }

        return code;
    }

    /**
     * Maps a digit character to KEY_0 through KEY_9; every other character gives KEY_PLUS100, so
     * the result is never null. Because getMBRIRKey sends DASH as KEY_CLEAR, a '-' passed here as
     * a character and a DASH key passed to getMBRIRKey produce different keys.
     */
    public static MBRIRKey getMbrNumber(char number) {
        MBRIRKey code;
        switch (number) {
            case '0':
                code = MBRIRKey.KEY_0;
                break;
            case '1':
                code = MBRIRKey.KEY_1;
                break;
            case '2':
                code = MBRIRKey.KEY_2;
                break;
            case '3':
                code = MBRIRKey.KEY_3;
                break;
            case '4':
                code = MBRIRKey.KEY_4;
                break;
            case '5':
                code = MBRIRKey.KEY_5;
                break;
            case '6':
                code = MBRIRKey.KEY_6;
                break;
            case '7':
                code = MBRIRKey.KEY_7;
                break;
            case '8':
                code = MBRIRKey.KEY_8;
                break;
            case '9':
                code = MBRIRKey.KEY_9;
                break;
            default:
                // Any non-digit, '-' and '.' included, ends here rather than at a dash or clear
                // key.
                code = MBRIRKey.KEY_PLUS100;
        }

        return code;
    }

    /**
     * Maps a digit character to REMOCON_0 through REMOCON_9, and both '-' and '.' to REMOCON_DASH.
     * Unlike the other two character mappers it returns null for anything else, such as a space or
     * a letter, so callers must check. Example: the characters of "7.1" give REMOCON_7,
     * REMOCON_DASH, REMOCON_1.
     */
    public static REMOCONCODE getIAppNumber(char number) {
        REMOCONCODE code;
        switch (number) {
            case '0':
                code = REMOCONCODE.REMOCON_0;
                break;
            case '1':
                code = REMOCONCODE.REMOCON_1;
                break;
            case '2':
                code = REMOCONCODE.REMOCON_2;
                break;
            case '3':
                code = REMOCONCODE.REMOCON_3;
                break;
            case '4':
                code = REMOCONCODE.REMOCON_4;
                break;
            case '5':
                code = REMOCONCODE.REMOCON_5;
                break;
            case '6':
                code = REMOCONCODE.REMOCON_6;
                break;
            case '7':
                code = REMOCONCODE.REMOCON_7;
                break;
            case '8':
                code = REMOCONCODE.REMOCON_8;
                break;
            case '9':
                code = REMOCONCODE.REMOCON_9;
                break;
            // '-' falls through to '.', so either separator produces the same dash code.
            case '-':
            case '.':
                code = REMOCONCODE.REMOCON_DASH;
                break;
            // Any other character has no code in this vocabulary and yields null.
            default:
                code = null;
        }

        return code;
    }

}
