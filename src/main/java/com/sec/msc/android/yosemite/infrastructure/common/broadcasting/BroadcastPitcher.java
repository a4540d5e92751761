/*
 * Base for broadcast senders; subclasses store the Context they send through.
 */
package com.sec.msc.android.yosemite.infrastructure.common.broadcasting;

import android.content.Context;

public abstract class BroadcastPitcher {
    
    protected Context context = null;
}
