/*
 * Tracks the connected TV's input source, supported features, source list and MBR devices through
 * Ivy calls, as one eagerly created singleton. The constructor registers an event listener. A
 * source-change event re-reads the current source, and an MBR-list-change event reloads the MBR
 * list; each is followed by a broadcast. notifyTvConnected resets the flags and the cached last
 * source, then re-fills the feature flags, the source list and the MBR list; until it runs,
 * getSourceList returns null and both flags are false. getCurrentMbrDevice matches the cached last
 * source against the MBR list, so it relies on getCurrentSource having been called.
 */
package com.sec.msc.android.yosemite.service.remotetv.provider.tvstatus;

import com.sec.android.jni.met.ivy.ICCallType;
import com.sec.android.jni.met.ivy.ICDeviceCommonControl;
import com.sec.android.jni.met.ivy.ICDeviceList;
import com.sec.android.jni.met.ivy.ICIvyError;
import com.sec.android.jni.met.ivy.ICIvyManager;
import com.sec.android.jni.met.ivy.ICMBRControl;
import com.sec.android.jni.met.ivy.ICSource;
import com.sec.android.jni.met.ivy.ICSourceList;
import com.sec.android.jni.met.ivy.IvyMBRDeviceList;
import com.sec.android.jni.met.ivy.IvySource;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.BroadcastPitcherFactory;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.TvBroadcastPitcher;
import com.sec.msc.android.yosemite.infrastructure.external.IvyEvent;
import com.sec.msc.android.yosemite.infrastructure.external.IvyEventGateway;
import com.sec.msc.android.yosemite.infrastructure.external.IvyEventListener;

import java.util.Vector;

public class TvStatusProviderImpl implements ITvStatusProvider {

    private static final String LOG_TAG = TvStatusProviderImpl.class.getSimpleName();
    private static final TvStatusProviderImpl instance = new TvStatusProviderImpl();
    
    private TvBroadcastPitcher tvBroadcastPitcher = BroadcastPitcherFactory.createTvBroadcastPicther();
    private IvyEventGateway ivyEventGateway = IvyEventGateway.getInstance();
    
    /**
     * All Ivy calls in this class share this SYNC call type and read their out-parameters right
     * after the call.
     */
    private ICCallType call_type = new ICCallType(ICCallType.ECallType.SYNC);
    
    private boolean isMBRSupported = false;
    private boolean isDualViewSupportedOnTv = false;
    
    /**
     * Refilled in place by updateMbrDeviceList and searched by getCurrentMbrDevice.
     */
    private Vector<IvyMBRDeviceList> mbrDeviceListVector = new Vector<IvyMBRDeviceList>();
    private Vector<String> availableActionsList = null;
    private Vector<IvySource> sourceList = null;
    
    private static final String GET_MBR_DEVICE_LIST = "GetMBRDeviceList";
    private static final String START_CLONE_VIEW = "StartCloneView";
    /**
     * Set by getCurrentSource and cleared on connection; null means no source has been read yet.
     */
    private ICSource.SourceType lastSourceType = null;
    
    private IvyEventListener ivyEventHandler = new IvyEventListener() {

        @Override
        public void onEvent(IvyEvent event) {
            SLog.d(LOG_TAG, "onEvent : " + event.name());
            switch (event) {
            case TV_SOURCE_CHANGED:
                // Called for its side effect of refreshing lastSourceType before the broadcast, so
                // receivers calling getLastSource see the new source.
                getCurrentSource();
                tvBroadcastPitcher.notifyTvSourceChanged();
                break;
            case MBR_DEVICE_LIST_CHANGED:
                // Reloaded before the broadcast so receivers see the new device list.
                updateMbrDeviceList();
                tvBroadcastPitcher.notifyTvMbrSettingChanged();
                break;
            default:
                break;
            }
        }
    };

    private TvStatusProviderImpl() {
        // Runs once, when the static instance is built during class initialization.
        ivyEventGateway.registerIvyEventListener(ivyEventHandler);
    }
    
    public static ITvStatusProvider getInstance() {
        return instance;
    }
    
    @Override
	public ICSource.SourceType getCurrentSource() {

		ICIvyError error = new ICIvyError();
    	IvySource refSource = new IvySource();
    	ICDeviceCommonControl iface = ICIvyManager.GetIvyFactory().GetDeviceCommonControl();
        // GetSource fills refSource, whose srcType is then both cached and returned.
        iface.GetSource(refSource, error, call_type);
		
		SLog.i(LOG_TAG, ""+refSource.srcType.name());
		
		this.lastSourceType = refSource.srcType;
		return refSource.srcType;
	}
    
    @Override
    public ICSource.SourceType getLastSource() {
    	// Falls back to UNKNOWN_SOURCE when nothing has been read since connection, so callers
    	// never receive null.
    	return lastSourceType != null ? lastSourceType : ICSource.SourceType.UNKNOWN_SOURCE;
    }
    
	@Override
	public void setSource(IvySource source) {
		ICDeviceCommonControl iface = ICIvyManager.GetIvyFactory().GetDeviceCommonControl();
		ICIvyError ivyError = new ICIvyError();
		iface.SetSource(source, ivyError, call_type);
	}

	@Override
	public IvyMBRDeviceList getCurrentMbrDevice() {
	    IvyMBRDeviceList currentMbrDevice = null;
        ICSource.SourceType currentSource = getLastSource();

        for (IvyMBRDeviceList mbrDevice : mbrDeviceListVector) {
            // Compares by enum name; the first entry matching the last read source wins, and null
            // is returned when no entry matches.
            if (mbrDevice.srcType.name().equals(currentSource.name())) {
                currentMbrDevice = mbrDevice;
                break;
            }
        }

        SLog.d(LOG_TAG, "getCurrentMbrDevice = " + (currentMbrDevice != null ? currentMbrDevice.GetBrandName() + " " + currentMbrDevice.deviceType + " "
                        + currentMbrDevice.srcType.name() : "NULL"));
        
        return currentMbrDevice;
	}

    @Override
    public boolean isMBRSupported() {
        return isMBRSupported;
    }

    @Override
    public boolean isDualViewSupportedOnTv() {
    	return isDualViewSupportedOnTv;
    }

	@Override
	public Vector<IvySource> getSourceList() {
		return sourceList;
	}

	@Override
	public void notifyTvConnected() {
		// Reset first so that a failed action query leaves both features reported as unsupported
		// and no stale source cached.
		this.isMBRSupported = false;
    	this.isDualViewSupportedOnTv = false;
    	this.lastSourceType = null;
    	availableActionsList = this.getAvailableActions();
    	if(availableActionsList != null) {
    		for(String actionName : availableActionsList) {
    			// For example, an action list containing "GetMBRDeviceList" but not
    			// "StartCloneView" sets only isMBRSupported.
    			if(GET_MBR_DEVICE_LIST.equals(actionName)) {
    				isMBRSupported = true;
    			} else if(START_CLONE_VIEW.equals(actionName)) {
    				isDualViewSupportedOnTv = true;
    			}
    		}
    	}
    	
    	// Null if the source list query returns an error or throws.
    	sourceList = getSupportedSourceList();
        updateMbrDeviceList();
	}
	
	
	private Vector<IvySource> getSupportedSourceList() {
		Vector<IvySource> sourceList = new Vector<IvySource>();
		ICIvyError ivyError = new ICIvyError();
		try {
			ICSourceList iface = ICIvyManager.GetIvyFactory().GetSourceList();
	        iface.GetList(new Vector<>(), sourceList, ivyError, call_type);
	        // Only a SUCCESS_NOERROR result is returned; any other code or an exception yields
	        // null instead of the filled list.
	        if(ivyError.GetErrorCode() == ICIvyError.IvyErrorCodes.SUCCESS_NOERROR) {
	        	return sourceList;
	        }
		} catch(Exception e) {
			SLog.et(LOG_TAG, e);
		}
		return null;
	}

	private Vector<String> getAvailableActions() {
		Vector<String> availableActionsList = new Vector<String>();
    	ICIvyError ivyError = new ICIvyError();
	    try {
	    	ICDeviceList iface = ICIvyManager.GetIvyFactory().GetICDeviceList();
		    iface.GetAvailableActions(availableActionsList, ivyError, call_type);
		    // Same rule as getSupportedSourceList: null on error or exception, which
		    // notifyTvConnected treats as no supported actions.
		    if(ivyError.GetErrorCode() == ICIvyError.IvyErrorCodes.SUCCESS_NOERROR) {
		    	return availableActionsList;
		    }
	    } catch(Exception e) {
	        SLog.et(LOG_TAG, e);
	    }
	    return null;
	}
    
    private void updateMbrDeviceList() {
    	// Cleared first so that the Ivy call fills the shared vector with only the current
    	// entries.
    	mbrDeviceListVector.clear();
	    ICIvyError error = new ICIvyError();
	    ICMBRControl iface = ICIvyManager.GetIvyFactory().GetMBRControl();
        iface.GetMBRDeviceList(mbrDeviceListVector, error, call_type);
	}
}
