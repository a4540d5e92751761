/*
 * Singleton that listens for favorite-update broadcasts and passes each one on to registered
 * listeners. ChangeBroadcastPitcher sends the intent; the receiver reads its extras by the
 * pitcher's keys and calls each listener in registration order. The receiver is registered once,
 * when the singleton is first built, with the Context given then.
 */
package com.sec.msc.android.yosemite.infrastructure.common.broadcasting.change;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.BroadcastCatcher;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.change.listener.ChangeFavoriteUpdatedListener;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ChangeBroadcastCatcher extends BroadcastCatcher {
    
    private static ChangeBroadcastCatcher instance = null;
    
    /**
     * Adding one listener twice makes it receive each update twice; unregistering removes all
     * equal entries.
     */
    private List<ChangeFavoriteUpdatedListener> changeFavoriteUpdatedListenerList = new Vector<ChangeFavoriteUpdatedListener>();
    
    private ChangeBroadcastCatcher(Context context)  {
        
        this.context = context;
        
        IntentFilter favoriteFilter = new IntentFilter();
        
        favoriteFilter.addAction(ChangeBroadcastAction.CHANGE_CHANNEL_FAVORITE_UPDATED);
        
        // On API 33 and up the flag-taking overload is used, and RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(favoriteReceiver, favoriteFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(favoriteReceiver, favoriteFilter);
        }
        
    }
    
    /**
     * Synchronized so two threads cannot build two instances and register two receivers; the
     * context argument is ignored after the first call.
     */
    public synchronized static ChangeBroadcastCatcher getInstance(Context context) {
        
        if (instance == null) {
            instance = new ChangeBroadcastCatcher(context);
        }
        
        return instance;
    }
    
    /**
     * Instance field initializers run before the constructor body, so this receiver already exists
     * when the constructor registers it.
     */
    private BroadcastReceiver favoriteReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            
            String headendId = intent.getStringExtra(ChangeBroadcastPitcher.EXTRA_HEADEND_ID);
            String channelDeviceType = intent.getStringExtra(ChangeBroadcastPitcher.EXTRA_CHANNELDEVICE_TYPE);
            String sourceId = intent.getStringExtra(ChangeBroadcastPitcher.EXTRA_SOURCE_ID);
            String channelNumber = intent.getStringExtra(ChangeBroadcastPitcher.EXTRA_CHANNEL_NUMBER);
            // A missing boolean extra reads as false; missing string extras reach listeners as
            // null.
            boolean isFavorite = intent.getBooleanExtra(ChangeBroadcastPitcher.EXTRA_IS_FAVORITE, false);
            
            Iterator<ChangeFavoriteUpdatedListener> iter = changeFavoriteUpdatedListenerList.iterator();
            while(iter.hasNext()) {
                
                ChangeFavoriteUpdatedListener listener = iter.next();
                
                // The filter admits only this action, so the check passes for each delivered
                // intent.
                if (intent.getAction().equals(ChangeBroadcastAction.CHANGE_CHANNEL_FAVORITE_UPDATED)) {
                    listener.onChannelFavoriteUpdated(headendId, channelDeviceType, sourceId, channelNumber, isFavorite);
                }
                
            }
            
        }
        
    };
    
    public void registerChangeFavoriteUpdatedListener(ChangeFavoriteUpdatedListener listener) {
        
        changeFavoriteUpdatedListenerList.add(listener);
        
    }
    
    /**
     * Removing through the iterator avoids a ConcurrentModificationException from this loop, and
     * keeps going so every equal entry is dropped.
     */
    public void unregisterChangeFavoriteUpdatedListener(ChangeFavoriteUpdatedListener listener) {
        
        Iterator<ChangeFavoriteUpdatedListener> iter = changeFavoriteUpdatedListenerList.iterator();
        while(iter.hasNext()) {
            
            ChangeFavoriteUpdatedListener exist = iter.next();
            
            if (exist.equals(listener)) {
                
                iter.remove();
                
            }
            
        }
        
    }
    
}
