/*
 * Base for broadcast receivers; subclasses store the Context they register with.
 */
package com.sec.msc.android.yosemite.infrastructure.common.broadcasting;

import android.content.Context;

public abstract class BroadcastCatcher {
    
    protected Context context = null;
    
}
