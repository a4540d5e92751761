package com.sec.msc.android.yosemite.service.remotetv.provider.setup;

import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoconKey;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoteControlDeviceType;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlActivity;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlContext;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlSetting;

import java.util.List;

/**
 * Settings are kept per room and, within a room, per device type. The tune provider asks for the
 * STB setting and then the TV setting, and treats null from getRemoteControlSetting as not set up.
 * So an implementation must return null, not an empty setting, when nothing is saved for that
 * pair. testCandidateCodeset signals failure with null rather than an error value.
 * getCandidateCodesetCount is per room, but testCandidateCodeset takes only an index. Callers
 * should stay within the count for the room they are setting up.
 */
public interface IRemoteControlSetupProvider {

	/**
	 * Get supported brand list by device type
	 * @param roomId
	 * @param deviceType
	 * @return
	 */
	public List<String> getBrandList(String roomId, RemoteControlDeviceType deviceType, boolean isSearchedCandidateCodesets);

	/**
	 * Get revised remote control setting list by room id
	 * @param roomId
	 * @return
	 */
	public List<RemoteControlSetting> getRemoteControlList(String roomId);

	/**
	 * Save Remote Control Setting
	 * @param roomId
	 * @param deviceType
	 * @param setting
	 */
	public void saveRemoteControlSetting(String roomId, RemoteControlDeviceType deviceType, RemoteControlSetting setting);

	/**
	 * Delete Remote Control Setting of device type
	 * @param roomId
	 * @param deviceType
	 */
	public void deleteRemoteControlSetting(String roomId, RemoteControlDeviceType deviceType);
	
	/**
	 * Delete all remote control setting for room
	 * @param roomId
	 */
	public void deleteAllRemoteControlSetting(String roomId);

	/**
	 * Get remote control setting by room id and device type
	 * @param roomId
	 * @param deviceType
	 * @return
	 */
	public RemoteControlSetting getRemoteControlSetting(String roomId, RemoteControlDeviceType deviceType);
	
	
	/**
	 * Save last remote control status
	 * @param roomId
	 * @param remoteControlActivityType
	 * @param remoconMode
	 * @param deviceType
	 */
	public void saveLastRemoteControlStatus(String roomId, RemoteControlActivity.Type remoteControlActivityType, RemoteControlContext.RemoconMode remoconMode, RemoteControlDeviceType deviceType);
	
	/**
	 * Save last noti remote control status
	 * @param roomId
	 * @param remoteControlActivityType
	 */
	public void saveLastNotiRemoteControlStatus(String roomId, RemoteControlActivity.Type remoteControlActivityType);
	
	/**
	 * Get RemoteControl activity tab list by room id and preference audio out device
	 * @param roomId
	 * @return
	 */
	public RemoteControlContext getRemoteControlContext(String roomId);
	
	/**
	 * Get Remote Control Context for noti selector
	 * @param roomId
	 * @return
	 */
	public RemoteControlContext getNotiRemoteControlContext(String roomId);
	
	/**
	 * Check if a remote control is set up for the room
	 * @param roomId
	 * @return
	 */
	public boolean isRemoteControlSetuped(String roomId);
	
	/**
	 * Get remote setup preference audio device
	 * @param roomId
	 * @return
	 */
	public RemoteControlDeviceType getPreferenceAudioOutDevice(String roomId);
	
	/**
	 * Save remote setup preference audio device
	 * @param roomId
	 * @param audioOutDevice
	 */
	public void savePreferenceAudioOutDevice(String roomId, RemoteControlDeviceType audioOutDevice);
	
	/**
	 * Initialize remocon library
	 */
	public void initializeRemoconLibrary();
	
	/**
	 * Return Number of Candidate Codesets
	 * @return
	 */
	public int getCandidateCodesetCount(String roomId);
	
	/**
	 * Return candidate codeset power on success fail: null
	 * @param codesetIndex
	 * @return
	 */
	public String testCandidateCodeset(int codesetIndex, RemoconKey remoconKey);
	
	/**
	 * check if the country id supportable
	 * @param roomId
	 * @return
	 */
	public boolean isSupportedCountry(String roomId);
	
	/**
	 * check if the RC is ready to use
	 * @param roomId
	 * @return
	 */
	public boolean isRemoteControlUsable(String roomId);
	
}
