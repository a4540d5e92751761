/*
 * Wraps a TVOutRestriction in a lazily created, process-wide instance and forwards cable-state,
 * suspend/resume and create/finish calls to it, catching and printing every Error or Throwable so
 * none reaches the caller. getInstance must be called first, and the Context given on later calls
 * is ignored once the instance exists. If the TVOutRestriction constructor throws, the field stays
 * null, and each forwarding call then fails inside its own try block and only prints a stack
 * trace.
 */
package com.sec.android.jni.player;

import android.content.Context;

import com.sec.android.app.atp.hdmi.TVOutRestriction;

public class ATPTVOutRestriction {
  TVOutRestriction mTVOutRestrictionInstance = null;
  static ATPTVOutRestriction mATPTVOutRestrictionInstance = null;
  boolean isTVOutDisabled = false;
  public ATPTVOutRestriction(Context mContext){
    try{
      mTVOutRestrictionInstance = new TVOutRestriction(mContext);
    } catch(Error mError){
      mError.printStackTrace();
    } catch(Throwable mThrowable){
      mThrowable.printStackTrace();
    }
  }
  /**
   * Being static synchronized, concurrent first calls cannot build two wrappers; a failed
   * construction leaves the field null, so the next call tries again.
   */
  public static synchronized ATPTVOutRestriction getInstance(Context mContext){
    try{
      if(null == mATPTVOutRestrictionInstance){
        mATPTVOutRestrictionInstance = new ATPTVOutRestriction(mContext);
      }
    } catch(Error mError){
      mError.printStackTrace();
    } catch(Throwable mThrowable){
      mThrowable.printStackTrace();
    }
    return mATPTVOutRestrictionInstance;
  }
  public synchronized void setCablePlugged(boolean bIsPlugged){
    try{
    mTVOutRestrictionInstance.setCablePlugged(bIsPlugged);
    } catch(Error mError){
      mError.printStackTrace();
    } catch(Throwable mThrowable){
      mThrowable.printStackTrace();
    }
  }
  public synchronized void suspendTvOut(){
    try{
      mTVOutRestrictionInstance.suspendTvOut();
    } catch(Error mError){
      mError.printStackTrace();
    } catch(Throwable mThrowable){
      mThrowable.printStackTrace();
    }
  }
  public synchronized void resumeTvOut(){
    try{
      mTVOutRestrictionInstance.resumeTvOut();
    } catch(Error mError){
      mError.printStackTrace();
    } catch(Throwable mThrowable){
      mThrowable.printStackTrace();
    }
  }
  public void create(){
    try{
    mTVOutRestrictionInstance.create();
    } catch(Error mError){
      mError.printStackTrace();
    } catch(Throwable mThrowable){
      mThrowable.printStackTrace();
    }
  }
  public void finish(){
    try{
    mTVOutRestrictionInstance.finish();
    }catch(Error mError){
      mError.printStackTrace();
    } catch(Throwable mThrowable){
      mThrowable.printStackTrace();
    }
  }
}
