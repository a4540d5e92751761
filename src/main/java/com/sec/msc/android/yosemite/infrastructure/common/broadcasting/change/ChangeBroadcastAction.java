/*
 * Action string shared by the pitcher that sends and the catcher that filters favorite updates.
 */
package com.sec.msc.android.yosemite.infrastructure.common.broadcasting.change;

public class ChangeBroadcastAction {
    
    public static final String CHANGE_CHANNEL_FAVORITE_UPDATED = "CHANGE_CHANNEL_FAVORITE_UPDATED";
    
}
