package com.sec.android.jni.met.ivy;

/**
 * <p>Description: Class is to create object provider factory which provides object for several wrapper components which provides functionality for different devices like TV, STB and RA. </p>
 *
 */

public class ICIvyManager {


	/**
	 * Created on the first GetIvyFactory call and shared by all callers afterwards.
	 */
	private static ICIvyObjectFactory m_ICIvyObjectFactory = null;

	/**
	 * <p>Method to Initialize Ivy Core.</p>
	 * @param str_param
	 * @return bool success
	 */
	public static native boolean InitializeIvyCore(String str_param);

	public static native boolean InitializeIvyCoreWithUPnP(String str_param) ;
	public static native boolean InitializeIvyCoreWithRA(String str_param) ;
	/**
	 * <p>Method to DeInitialize Ivy Core. </p>
	 * @return bool
	 */
	public static native boolean DeInitializeIvyCore();

	public static native boolean DeInitializeIvyCoreWithUPnP() ;
	public static native boolean DeInitializeIvyCoreWithRA() ;

	/**
	 * <p>Method to factory reset the Ivy core </p>
	 * @return bool
	 */
	public static native boolean	FactoryReset();

	public static native boolean Sleep();

	/**
	 * <p>Method to wake up the Ivy core </p>
	 * @return bool
	 */
	public static native boolean WakeUp();


	/**
	 * <p>Method to get the Ivy component factory which provides different component wrapper objects </p>
	 * @return ICIvyObjectFactory
	 */
	public static ICIvyObjectFactory GetIvyFactory(){
		// This does not initialize the core. The same factory is returned whether or not
		// InitializeIvyCore was called or succeeded.
		if(m_ICIvyObjectFactory == null) {
			m_ICIvyObjectFactory = new ICIvyObjectFactory();
		}
		return m_ICIvyObjectFactory;
	}

}
