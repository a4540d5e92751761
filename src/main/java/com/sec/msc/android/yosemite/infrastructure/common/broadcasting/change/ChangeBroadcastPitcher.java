/*
 * Singleton that sends favorite-update broadcasts limited to the app's own package. The extra keys
 * defined here are the ones ChangeBroadcastCatcher reads back, so both sides must use these
 * constants.
 */
package com.sec.msc.android.yosemite.infrastructure.common.broadcasting.change;

import android.content.Context;
import android.content.Intent;

import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.BroadcastPitcher;

public class ChangeBroadcastPitcher extends BroadcastPitcher {
    
    private ChangeBroadcastPitcher() {
        
    }
    
    public final static String EXTRA_HEADEND_ID = "headendId";
    /**
     * The key text is spelled as written; receivers must use the constant rather than retype the
     * string.
     */
    public final static String EXTRA_CHANNELDEVICE_TYPE = "channelDevyceType";
    public final static String EXTRA_SOURCE_ID = "sourceId";
    public final static String EXTRA_CHANNEL_NUMBER = "channelNumber";
    public final static String EXTRA_IS_FAVORITE = "isFavorite";
    
    private static ChangeBroadcastPitcher instance = null;
    
    private ChangeBroadcastPitcher(Context context) {
        
        this.context = context;
        
    }
    
    /**
     * The first Context wins and later arguments are ignored; if that first Context is null,
     * notifyFavoriteUpdated fails at getPackageName.
     */
    public synchronized static ChangeBroadcastPitcher getInstance(Context context) {
        
        if (instance == null) {
            
            instance = new ChangeBroadcastPitcher(context);
            
        }
        
        return instance;
        
    }
    
    
    public void notifyFavoriteUpdated(String headendId, String channelDeviceType, String sourceId, String channelNumber, boolean isFavorite){
        
        Intent intent = new Intent();
        intent.setAction(ChangeBroadcastAction.CHANGE_CHANNEL_FAVORITE_UPDATED);
        // Limiting the intent to this package means it can reach the catcher's not-exported
        // receiver.
        intent.setPackage(context.getPackageName());
        
        intent.putExtra(EXTRA_HEADEND_ID, headendId);
        intent.putExtra(EXTRA_CHANNELDEVICE_TYPE, channelDeviceType);
        intent.putExtra(EXTRA_SOURCE_ID, sourceId);
        intent.putExtra(EXTRA_CHANNEL_NUMBER, channelNumber);
        intent.putExtra(EXTRA_IS_FAVORITE, isFavorite);
        
        // sendBroadcast returns at once; listeners run later, when the receiver's onReceive is
        // called.
        context.sendBroadcast(intent);
        
    }
    
}
