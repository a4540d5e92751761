/*
 * Queues TV-out suspend and resume requests and carries them out on a worker thread against the
 * platform TV-out service, whose methods are found by reflection. The constructor checks
 * SecFeature flags and, when TV-out is enabled, binds the service and looks up the suspend, resume
 * and is-suspended methods. suspendTvOut and resumeTvOut hand a request to addRequest, which keeps
 * only the newest one in mRequestArrayList and starts a new thread when the previous one has
 * finished. That thread waits a settle delay, takes the newest request and calls
 * suspendTvOutInternal or resumeTvOutInternal, re-queuing the request when polling reaches
 * TIME_OUT. Requests are dropped and the worker loop ends while the static cable flag is false.
 */
package com.sec.android.app.atp.hdmi;

import android.content.Context;
import android.os.Handler;
import android.os.ITvOutService;
import android.os.ServiceManager;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class TVOutRestriction implements Runnable {
    /**
     * Poll limit of the internal methods; the retry check treats reaching it as a timeout.
     */
    static final int TIME_OUT = 40;
    private static final String TVOUT = "tvoutservice";
    /**
     * Prefix of the message text logged through DEBUG2; the tag passed here is always empty, so
     * these entries appear under ATP-DEBUG.
     */
    static String DBGTAG = "[HDMIREstriction]";
    public static String ACTION_TVOUT_PLUG = "android.intent.action.TVOUT_PLUG";
    public static String ACTION_HDMI_PLUG = "android.intent.action.HDMI_PLUG";
    /**
     * Static, so shared by every instance; addRequest ignores requests and the worker loop exits
     * while it is false.
     */
    static boolean isCablePlugged = false;
    /**
     * Result of isTVOutSupport, set once at construction; when false both internal operations only
     * show a toast and return 0.
     */
    private boolean mTVOutEnable = false;
    ITvOutService tvoutService = null;
    /**
     * Reflected ITvOutService methods, each null when no method of the expected name exists; a
     * null mIsSuspendMethod switches the internal operations from polling to a fixed 2 s sleep.
     */
    Method mResumeMethod = null;
    Method mSuspendMethod = null;
    Method mIsSuspendMethod = null;
    Context mContext = null;
    Handler mPostHandler = new Handler();
    Thread mProcessingThread = null;
    Toast mToastView = null;
    /**
     * Counts suspendTvOutInternal calls over the object's life and only appears in toast text;
     * separate from the local poll counters of the same name.
     */
    int count = 0;
    /**
     * True while no worker is expected to run; implementThread sets it when it finds the list
     * empty, and addRequest then builds a new thread.
     */
    boolean mThreadFinished = true;

    /**
     * Request kinds passed from the public methods to the worker; UNKNOWN marks that no request is
     * being handled.
     */
    public enum TVOutRequest {
        SUSPEND(0),
        RESUME(1),
        UNKNOWN(2);
        
        private int value;

        TVOutRequest(int i) {
            this.value = i;
        }

        public int value() {
            return this.value;
        }

        public void set(int val) {
            this.value = val;
        }
    }

    /**
     * True when no is-suspended query method was found, which is the case where the internal
     * operations sleep a fixed time instead of polling.
     */
    public boolean isGalaxyS() {
        return this.mIsSuspendMethod == null;
    }

    /**
     * Empty here, so every status message routed through it is dropped unless a subclass overrides
     * it.
     */
    protected void showToast(String vMessage) {
    }

    /**
     * Request the worker is handling; reset to UNKNOWN at the start of each pass and to null after
     * a request completes.
     */
    TVOutRequest mLastRequestIsSuspend = TVOutRequest.UNKNOWN;
    /**
     * Last request that finished without being re-queued; written only by implementThread.
     */
    TVOutRequest mCurrentTVOutStatus = TVOutRequest.UNKNOWN;
    /**
     * Pending requests, guarded by the list's own monitor; addRequest clears it before adding, so
     * it holds at most one entry and a newer request replaces an unprocessed older one.
     */
    ArrayList<TVOutRequest> mRequestArrayList;

    public void create() {
    }

    public void finish() {
    }

    public TVOutRestriction(Context vContext) {
        // Feature detection and reflective binding happen only here, so the service handle and
        // methods stay fixed for the object's lifetime.
        this.mTVOutEnable = isTVOutSupport();
        this.mRequestArrayList = new ArrayList<>();
        this.mContext = vContext;
    }

    /**
     * Sets the flag for all instances; setting it false makes a running worker stop at its next
     * loop check without clearing the pending request.
     */
    public void setCablePlugged(boolean vValue) {
        isCablePlugged = vValue;
    }

    // Looks up the TV-out feature flags in SecFeature and, if enabled, binds the TV-out service methods via reflection.
    private final boolean isTVOutSupport() {
        boolean _isMultiDisplay = false;
        try {
            Class<?> _cls = Class.forName("com.sec.android.app.SecFeature");
            // Scans the public fields of SecFeature for either flag name; the first one that reads
            // true binds the service and returns true, while a false or unreadable flag lets the
            // scan continue.
            for (Field _property : _cls.getFields()) {
                String _name = _property.getName();
                if (_name.compareTo("BOARD_USES_SDTV") == 0 || _name.compareTo("SEC_USES_TVOUT_HDMI") == 0) {
                    try {
                        // A fresh instance is created so instance fields can be read as well as
                        // static ones; failing to create it or read the field is printed and the
                        // scan moves on.
                        boolean _value = _property.getBoolean(_cls.newInstance());
                        DEBUG2.SHOW_DEBUG_BREAKLINE("");
                        DEBUG2.SHOW_DEBUG("", String.valueOf(DBGTAG) + "::isTVOutSupport() - Property Name: " + _name + " - value:" + _value);
                        DEBUG2.SHOW_DEBUG_BREAKLINE("");
                        if (_value) {
                            // A null handle from this binding is what later makes the internal
                            // operations report that the service is not running.
                            this.tvoutService = ITvOutService.Stub.asInterface(ServiceManager.getService("tvoutservice"));
                            this.mResumeMethod = getResumeMethod();
                            this.mSuspendMethod = getSuspendMethod();
                            this.mIsSuspendMethod = getIsSuspendMethod();
                            return true;
                        }
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
            // No matching flag read true, so TV-out is treated as unsupported and no methods are
            // bound.
            return _isMultiDisplay;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return _isMultiDisplay;
    }

    /**
     * Returns the first declared method named TvoutHDMIIsSuspended or isSuspended, or null;
     * callers invoke it with no arguments and parse its result's string form as a boolean.
     */
    private Method getIsSuspendMethod() {
        try {
            Class<?> _service = Class.forName("android.os.ITvOutService");
            Method[] _methodName = _service.getDeclaredMethods();
            for (Method _m : _methodName) {
                String _rl = _m.getName();
                DEBUG2.SHOW_DEBUG("", String.valueOf(DBGTAG) + "getIsSuspendMethod() - Method name:" + _rl);
                if (_rl.compareTo("TvoutHDMIIsSuspended") == 0 || _rl.compareTo("isSuspended") == 0) {
                    return _m;
                }
            }
        } catch (ClassNotFoundException cne) {
            cne.printStackTrace();
        } catch (IllegalArgumentException ne) {
            ne.printStackTrace();
        }
        return null;
    }

    /**
     * Matches either spelling of the suspend name with any parameter list; suspendTvOutInternal
     * passes no argument or one empty string depending on how many parameters it declares.
     */
    private Method getSuspendMethod() {
        try {
            Class<?> _service = Class.forName("android.os.ITvOutService");
            Method[] _methodName = _service.getDeclaredMethods();
            for (Method _m : _methodName) {
                String _rl = _m.getName();
                if (_rl.compareTo("TvoutSuspend") == 0 || _rl.compareTo("TvOutSuspend") == 0) {
                    return _m;
                }
            }
        } catch (ClassNotFoundException cne) {
            cne.printStackTrace();
        } catch (IllegalArgumentException ne) {
            ne.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the suspend lookup, only a parameterless resume method is accepted, because
     * resumeTvOutInternal always invokes it without arguments.
     */
    private Method getResumeMethod() {
        try {
            Class<?> _service = Class.forName("android.os.ITvOutService");
            Method[] _methodName = _service.getDeclaredMethods();
            for (Method _m : _methodName) {
                String _rl = _m.getName();
                if (_rl.compareTo("TvoutResume") == 0 && _m.getParameterTypes().length == 0
                        || _rl.compareTo("TvOutResume") == 0 && _m.getParameterTypes().length == 0) {
                    return _m;
                }
            }
        } catch (ClassNotFoundException cne) {
            cne.printStackTrace();
        } catch (IllegalArgumentException ne) {
            ne.printStackTrace();
        }
        return null;
    }

    /**
     * Both public entry points return at once; the service call happens later on the worker
     * thread.
     */
    public void suspendTvOut() {
        addRequest(TVOutRequest.SUSPEND);
    }

    public void resumeTvOut() {
        addRequest(TVOutRequest.RESUME);
    }

    /**
     * Synchronized on the instance and then on the list; the list lock is the same one
     * implementThread takes when reading requests.
     */
    private synchronized void addRequest(TVOutRequest vIsSuspendRequest) {
        if (!isCablePlugged) {
            showToast("addRequest() - Cable is unplugged!");
        } else {
            synchronized (this.mRequestArrayList) {
                // Clearing first keeps only the newest request: a suspend followed quickly by a
                // resume leaves just RESUME for the worker.
                this.mRequestArrayList.clear();
                this.mRequestArrayList.add(vIsSuspendRequest);
                showToast("addRequest() - step(1)");
                // A worker counts as active when mThreadFinished is false and the thread is
                // missing or not terminated; it then picks up the new entry itself, and is started
                // here only if it was created but never started.
                if (!this.mThreadFinished && (this.mProcessingThread == null || this.mProcessingThread.getState() != Thread.State.TERMINATED)) {
                    if (this.mProcessingThread != null && this.mProcessingThread.getState() == Thread.State.NEW) {
                        showToast("addRequest() - step(3)");
                        this.mProcessingThread.start();
                    }
                } else {
                    // A terminated Thread cannot be restarted, so a fresh one is built;
                    // mThreadFinished goes false before start so a second call does not spawn
                    // another.
                    showToast("addRequest() - step(2)");
                    this.mThreadFinished = false;
                    this.mProcessingThread = null;
                    this.mProcessingThread = new Thread(this);
                    this.mProcessingThread.start();
                }
            }
        }
    }

    // Returns the number of 100 ms polls spent waiting for the service to report the suspended state.
    private int suspendTvOutInternal() {
        // Local poll counter returned to the worker; this.count below is the separate lifetime
        // call count.
        int count = 0;
        this.count++;
        if (!isCablePlugged) {
            DEBUG2.SHOW_ERROR("", String.valueOf(DBGTAG) + "suspendTvOut() - Cable is unplugged!");
            showToast("suspendTvOut() - Cable is unplugged!");
        } else {
            DEBUG2.SHOW_DEBUG("", String.valueOf(DBGTAG) + "suspendTvOut() - Tv OUT Suspend!!!");
            if (this.mTVOutEnable) {
                if (this.tvoutService == null) {
                    DEBUG2.SHOW_ERROR("", String.valueOf(DBGTAG) + "suspendTvOut() - TvOutService Not running");
                    showToast("suspendTvOut() - TvOutService Not running");
                } else if (this.mSuspendMethod != null) {
                    try {
                        // If the service already reports suspended, 0 is returned without calling
                        // suspend, which implementThread records as a completed request.
                        if (this.mIsSuspendMethod != null) {
                            // The result is read through its string form, so any value whose text
                            // is not true, ignoring case, counts as not suspended.
                            boolean _isSuspended = Boolean.parseBoolean(this.mIsSuspendMethod.invoke(this.tvoutService, new Object[0]).toString());
                            if (_isSuspended) {
                                DEBUG2.SHOW_DEBUG("", String.valueOf(DBGTAG) + "suspendTvOut() - no need to suspend (1)");
                                return 0;
                            }
                        }
                        showToast("suspendTvOut() - start requesting suspend...[" + this.count + "]");
                        // Covers both suspend signatures accepted by getSuspendMethod: no
                        // parameters, or one that receives an empty string.
                        if (this.mSuspendMethod.getParameterTypes().length == 0) {
                            this.mSuspendMethod.invoke(this.tvoutService, new Object[0]);
                        } else {
                            this.mSuspendMethod.invoke(this.tvoutService, "");
                        }
                        showToast("suspendTvOut() - finish invoking suspend...[" + this.count + "]");
                        if (this.mIsSuspendMethod != null) {
                            // Polls every 100 ms until suspended or TIME_OUT increments; if the
                            // fourth check reports suspended, count is 3 and the request counts as
                            // done, while 40 means about 4 s of sleeping and the worker re-queues.
                            while (true) {
                                boolean _isSuspended2 = Boolean.parseBoolean(this.mIsSuspendMethod.invoke(this.tvoutService, new Object[0]).toString());
                                if (_isSuspended2 || count == TIME_OUT) {
                                    break;
                                }
                                count++;
                                try {
                                    Thread.sleep(100L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Without a query method the outcome cannot be checked, so it waits a
                            // fixed 2 s and returns 0, which never triggers a retry.
                            try {
                                Thread.sleep(2000L);
                            } catch (InterruptedException e2) {
                                e2.printStackTrace();
                            }
                        }
                        showToast("Tv Out is suspened - count:" + count);
                        return count;
                    } catch (IllegalArgumentException e3) {
                        e3.printStackTrace();
                    } catch (IllegalAccessException e3) {
                        e3.printStackTrace();
                    } catch (InvocationTargetException e4) {
                        e4.printStackTrace();
                    }
                } else {
                    DEBUG2.SHOW_ERROR("", String.valueOf(DBGTAG) + "suspendTvOut() - Can't find suspend method");
                }
            } else {
                showToast("suspendTvOut() - mTVOutEnable = false");
            }
        }
        return 0;
    }

    // Returns the number of 100 ms polls spent waiting for the service to leave the suspended state.
    private int resumeTvOutInternal() {
        DEBUG2.SHOW_DEBUG("", String.valueOf(DBGTAG) + "resumeTvOut() - Tv OUT Resume!!!");
        // The cable flag is not checked here; implementThread reaches this only when the flag was
        // true at the start of its pass.
        int count = 0;
        if (!this.mTVOutEnable) {
            showToast("suspendTvOut() - mTVOutEnable = false");
        } else if (this.tvoutService == null) {
            DEBUG2.SHOW_DEBUG("", String.valueOf(DBGTAG) + "resumeTvOut() - TvOutService Not running");
            showToast("resumeTvOut() - TvOutService Not running");
        } else if (this.mResumeMethod != null) {
            try {
                // Returns 0 when the service already reports not suspended, so resuming an active
                // output completes at once.
                if (this.mIsSuspendMethod != null) {
                    boolean _isSuspended = Boolean.parseBoolean(this.mIsSuspendMethod.invoke(this.tvoutService, new Object[0]).toString());
                    if (!_isSuspended) {
                        DEBUG2.SHOW_DEBUG("", String.valueOf(DBGTAG) + "resumeTvOut() - IsSuspendMetho.invoke result:" + this.mIsSuspendMethod.invoke(this.tvoutService, new Object[0]).toString());
                        return 0;
                    }
                }
                this.mResumeMethod.invoke(this.tvoutService, new Object[0]);
                if (this.mIsSuspendMethod != null) {
                    // Same polling as for suspend, but waiting for the suspended state to clear;
                    // returning TIME_OUT makes implementThread queue RESUME again.
                    while (true) {
                        boolean _isSuspended2 = Boolean.parseBoolean(this.mIsSuspendMethod.invoke(this.tvoutService, new Object[0]).toString());
                        if (!_isSuspended2 || count == TIME_OUT) {
                            break;
                        }
                        count++;
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        Thread.sleep(2000L);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                }
                showToast("Tv Out is resumed - count:" + count);
                return count;
            } catch (IllegalArgumentException e3) {
                e3.printStackTrace();
            } catch (IllegalAccessException e3) {
                e3.printStackTrace();
            } catch (InvocationTargetException e4) {
                e4.printStackTrace();
            }
        } else {
            DEBUG2.SHOW_ERROR("", String.valueOf(DBGTAG) + "resumeTvOut() - Can't find resume method");
            showToast("resumeTvOut() - Can't find resume method");
        }
        return 0;
    }

    /**
     * Each pass waits, takes and clears the newest request, runs it, then records the result or
     * re-queues it after a timeout; the loop returns with mThreadFinished true once the list is
     * empty, or ends when the cable flag is false.
     */
    private void implementThread() {
        // Starts at 20 so the first pass adds no back-off; afterwards it holds the returned poll
        // count, and values under 10 add (10 - count) * 100 ms, e.g. a count of 3 adds 700 ms and
        // 0 adds 1 s.
        int _retryCount = 20;
        while (isCablePlugged) {
            try {
                this.mLastRequestIsSuspend = TVOutRequest.UNKNOWN;
                synchronized (this.mRequestArrayList) {
                    // This first read only peeks at the newest entry to choose the settle delay;
                    // it stays in the list during the sleeps, so a request arriving meanwhile
                    // replaces it.
                    if (this.mRequestArrayList.size() <= 0) {
                        this.mThreadFinished = true;
                        return;
                    }
                    this.mLastRequestIsSuspend = this.mRequestArrayList.get(this.mRequestArrayList.size() - 1);
                }
                // Settle delays: 2 s extra when there is no query method, 1 s for SUSPEND with
                // isSuspended or for any RESUME, and 100 ms for SUSPEND with TvoutHDMIIsSuspended.
                if (this.mIsSuspendMethod == null) {
                    Thread.sleep(2000L);
                }
                if (this.mLastRequestIsSuspend == TVOutRequest.SUSPEND) {
                    if (this.mIsSuspendMethod != null && this.mIsSuspendMethod.getName().compareTo("isSuspended") == 0) {
                        Thread.sleep(1000L);
                    } else if (this.mIsSuspendMethod != null) {
                        Thread.sleep(100L);
                    }
                } else if (this.mLastRequestIsSuspend == TVOutRequest.RESUME) {
                    Thread.sleep(1000L);
                }
                if (_retryCount < 10) {
                    Thread.sleep((10 - _retryCount) * 100);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.mLastRequestIsSuspend = TVOutRequest.UNKNOWN;
            // Takes and clears the request under the lock, so an addRequest arriving during the
            // service call lands in an empty list and is handled on the next pass.
            synchronized (this.mRequestArrayList) {
                if (this.mRequestArrayList.size() <= 0) {
                    this.mThreadFinished = true;
                    return;
                } else {
                    this.mLastRequestIsSuspend = this.mRequestArrayList.get(this.mRequestArrayList.size() - 1);
                    this.mRequestArrayList.clear();
                }
            }
            _retryCount = 0;
            // The returned poll count drives both the retry decision below and the back-off delay
            // on the next pass.
            if (this.mLastRequestIsSuspend == TVOutRequest.SUSPEND) {
                _retryCount = suspendTvOutInternal();
            } else if (this.mLastRequestIsSuspend == TVOutRequest.RESUME) {
                _retryCount = resumeTvOutInternal();
            }
            // Timed out waiting for the service: queue the same request again unless a newer one arrived.
            if (_retryCount >= TIME_OUT && isCablePlugged) {
                // Re-adds only into an empty list, so a newer request queued during the call takes
                // precedence over the retry.
                synchronized (this.mRequestArrayList) {
                    if (this.mRequestArrayList.size() == 0) {
                        this.mRequestArrayList.add(this.mLastRequestIsSuspend);
                    }
                }
            } else {
                // Also reached after a timeout when the cable flag has become false, in which case
                // the loop then exits.
                this.mCurrentTVOutStatus = this.mLastRequestIsSuspend;
            }
            this.mLastRequestIsSuspend = null;
        }
    }

    /**
     * Entry point of the worker thread built in addRequest; it clears mThreadFinished again before
     * running the loop.
     */
    @Override
    public void run() {
        this.mThreadFinished = false;
        implementThread();
    }
}
