package com.sec.msc.android.yosemite.client.manager.connection;

import com.sec.msc.android.yosemite.infrastructure.model.device.Device;

import java.util.List;

/**
 * Connection requests return true once issued. The outcome arrives later through the TV broadcast
 * listeners.
 */
public interface IConnectionManager {

	/**
	 * Get TV connection status
	 * 
	 * @return - true (connected), false (disconnected)
	 */
	public boolean isConnected();
	
	/**
	 * Connect to TV
	 * 
	 * @return - true (connection request success), 
	 */
	public boolean connect(Device device);

	/**
	 * Retry connect last connecting device
	 */
	public void retryConnect();

	/**
	 * Disconnect TV
	 * 
	 * @return - true (disconnection request success), false (disconnection request fail)
	 */
    public boolean disconnect();

    /**
     * Disconnect TV
     * 
     * @return - true (disconnection request success), false (disconnection request fail)
     */
    public boolean disconnectImplicit();

    /**
     * Uninitializing disconnects first if a TV is connected.
     */
    public boolean isInitializeYosemiteLibrary();
    public void initializeYosemiteLibrary();
    public void uninitializeYosemiteLibrary();
    public List<Device> getDeviceList();
    public Device getConnectedDevice();
    public Device getConnectingDevice();
    /**
     * Returns false without refreshing when the remote service is not bound.
     */
    public boolean refreshDevice();

    //--------------------------
	// DeviceListChangedListener 등록 부분
	//--------------------------
	public void registerDeviceListChangedListener(DeviceListChangedListener listener);
	/**
	 * Removes every registration of that same listener instance.
	 */
	public void unregisterDeviceListChangedListener(DeviceListChangedListener listener);

	public boolean isConnectingInProgress();
    public boolean isConnectionAvailable();

    public boolean isDualViewSupportedOnMobile();
    public boolean isDualViewSupportedOnTv();
    public boolean isDualViewAvailable();

    public String getRunningAppOnTv();
}
