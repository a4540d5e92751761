/*
 * Drives three objects of the hidden platform class android.os.DVFSHelper, labelled CPU, CORE_NUM
 * and GPU, and reaches them only through reflection. The constructor looks up the helper methods,
 * builds the three objects and sets an extra option on each. boost starts a worker thread that
 * acquires all three and holds them until boost calls stop arriving for a timeout period, then
 * releases them. getInstance keeps rebuilding the singleton while the shared isInitialized flag is
 * false.
 */
package com.sec.msc.android.yosemite.infrastructure.common.util;

import android.content.Context;
import android.os.Build;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.YosemiteApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Booster {
    private static Booster instance = null;
    /**
     * Static and shared with getInstance: it stays false after a failed constructor, so the next
     * getInstance call builds a new instance and retries.
     */
    private static boolean isInitialized = false;

    private final boolean isBoosterSupported;
    private boolean isBoosting = false;
    private long lastRequest = 0;
    private String TAG = "Booster";
    private final int BOOST_TIMEOUT = 1500;
    private int boostTimeout = BOOST_TIMEOUT;

    private Booster(Context context) {
        // Means API level 17 or later; on older levels every boost and release call does nothing.
        isBoosterSupported = Build.VERSION.SDK_INT > 16;

        if (isBoosterSupported) {
            try{
                final Class<?> dvfsHelper = Class.forName("android.os.DVFSHelper");
                final Constructor<?> constructor = dvfsHelper.getDeclaredConstructor(Context.class,int.class);
                constructor.setAccessible(true);

                getSupportedCPUFrequency = dvfsHelper.getDeclaredMethod("getSupportedCPUFrequency");
                getSupportedCPUCoreNum = dvfsHelper.getDeclaredMethod("getSupportedCPUCoreNum");
                getSupportedGPUFrequency = dvfsHelper.getDeclaredMethod("getSupportedGPUFrequency");
                addExtraOption = dvfsHelper.getDeclaredMethod("addExtraOption", String.class, long.class);
                acquire = dvfsHelper.getDeclaredMethod("acquire");
                release = dvfsHelper.getDeclaredMethod("release");

                TYPE_CPU_MIN = dvfsHelper.getField("TYPE_CPU_MIN");
                TYPE_CPU_CORE_NUM_MIN = dvfsHelper.getField("TYPE_CPU_CORE_NUM_MIN");
                TYPE_GPU_MIN = dvfsHelper.getField("TYPE_GPU_MIN");

                cpuBooster = constructor.newInstance(context, 12);
                cpuCoreBooster = constructor.newInstance(context, 14);
                gpuBooster = constructor.newInstance(context, 16);

                // Each helper gets an extra option set to the first entry of its supported table.
                // A null table skips the option, while an empty table throws, lands in the catch
                // and leaves isInitialized false.
                int[] supportedCPUFreqTable = (int[]) getSupportedCPUFrequency.invoke(cpuBooster);
                if(supportedCPUFreqTable != null){
                    addExtraOption.invoke(cpuBooster, "CPU", supportedCPUFreqTable[0]);
                }

                int[] supportedCPUCoreTable = (int[]) getSupportedCPUCoreNum.invoke(cpuCoreBooster);
                if(supportedCPUCoreTable != null){
                    addExtraOption.invoke(cpuCoreBooster, "CORE_NUM", supportedCPUCoreTable[0]);
                }

                int[] getSupportedGPUFreqTable = (int[]) getSupportedGPUFrequency.invoke(gpuBooster);
                if(getSupportedGPUFreqTable != null){
                    addExtraOption.invoke(gpuBooster, "GPU", getSupportedGPUFreqTable[0]);
                }

                isInitialized = true;
                SLog.d(TAG, "init success");
            }catch(Exception e){
                SLog.et(TAG, "init error", e);
            }
        } else {
            // Marked initialized so that getInstance stops rebuilding on unsupported devices.
            isInitialized = true;
            SLog.d(TAG, "booster not supported");
        }
    }

    public static Booster getInstance(Context context) {
        if(instance == null || !isInitialized) {
            instance = new Booster(context);
        }
        return instance;
    }

    public static Booster getInstance() {
        return getInstance(YosemiteApplication.getInstance());
    }

    public synchronized void boost() {
        if (isBoosterSupported && isInitialized) {
            lastRequest = System.currentTimeMillis();
            // While a worker is running, a further call only moves lastRequest forward, which
            // keeps the worker alive.
            if (!isBoosting) {
                isBoosting = true;
                boostTimeout = BOOST_TIMEOUT;
                lastThread = new Thread(worker);
                lastThread.start();
            }
        }
    }

    public synchronized void boost(int timeout) {
        if (isBoosterSupported && isInitialized) {
            lastRequest = System.currentTimeMillis();
            if (!isBoosting) {
                isBoosting = true;
                // The timeout is applied only when a new worker starts; during a running boost it
                // keeps the value it started with.
                boostTimeout = timeout;
                lastThread = new Thread(worker);
                lastThread.start();
            }
        }
    }
    Runnable worker = new Runnable() {

        @Override
        public void run() {
            try{
                acquire.invoke(cpuBooster);
                acquire.invoke(cpuCoreBooster);
                acquire.invoke(gpuBooster);
                SLog.d(TAG, "acquire success");
            }catch(Exception e){
                // Clearing the flag lets the next boost call start a new worker, and release is
                // then attempted on all three helpers.
                isBoosting = false;
                SLog.et(TAG, "acquire error", e);
                release();
                return;
            }

            // Example with a 1500 ms timeout: boost at 0 and again at 1000. The worker wakes at
            // 1500, sees 500 ms since the last request and sleeps again. At 3000 it sees 2000 ms,
            // clears the flag and releases.
            while(isBoosting) {
                try {
                    Thread.sleep(boostTimeout);
                } catch (InterruptedException e) {
                    /* ignore */
                }
                if((System.currentTimeMillis() - lastRequest) > boostTimeout) isBoosting = false;
            }

            release();

        }
    };
    Thread lastThread = null;
    /**
     * Can be called from outside to end a boost early. Clearing isBoosting makes the worker leave
     * its loop after its current sleep, and the worker then calls release again.
     */
    public synchronized void release() {
        if (isBoosterSupported && isInitialized) {
            isBoosting = false;


            try{
                release.invoke(cpuBooster);
                release.invoke(cpuCoreBooster);
                release.invoke(gpuBooster);
                SLog.d(TAG, "release success");
            }catch(Exception e){
                SLog.et(TAG, "release error", e);
            }

        }
    }

    /**
     * Helper objects for the CPU, CORE_NUM and GPU options, acquired and released in this order.
     */
    private Object cpuBooster;
    private Object cpuCoreBooster;
    private Object gpuBooster;

    private Method getSupportedCPUFrequency;
    private Method getSupportedCPUCoreNum;
    private Method getSupportedGPUFrequency;
    private Method addExtraOption;
    private Method acquire;
    private Method release;

    private Field TYPE_CPU_MIN; // CPU Frequency
    private Field TYPE_CPU_CORE_NUM_MIN; // CPU Core Number
    private Field TYPE_GPU_MIN; // GPU Frequency
}
