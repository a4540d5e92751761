package com.sec.android.jni.met.ivy;

/**
 * <p>Description: Class to create Factory Object which provides the several control component objects. </p>
 *
 */
public class ICIvyObjectFactory {

	/**
	 * Each control is created on first request and kept for the factory's life, and every later
	 * call returns that one instance. Nothing here clears these fields. Each factory holds its own
	 * set.
	 */
	private ICViewControl m_ICViewControl;
	private ICDeviceCommonControl m_ICDeviceCommonControl;
	private ICSourceList m_ICSourceList;
	private ICProgramList m_ICProgramList;
	private ICChannelList m_ICChannelList;
	private ICFavoriteList m_ICFavoriteList;
	private ICScheduleList m_ICScheduleList;
	private ICEventManager m_ICEventManager;
	private ICBDControl m_ICBDControl;
	private ICDeviceList m_ICDeviceList;
	private ICHTSControl m_ICHTSControl;
	private ICMBRControl m_ICMBRControl;
	private ICRADevice m_ICRADevice;
	private ICAPControl m_ICAPControl;

	/**
	 * <p>Method to get ViewControl Object from IvyFactory</p>
	 * @return ICViewControl
	 */
	public ICViewControl GetViewControl() {
		// Braces are omitted here, unlike the other getters. Only the assignment is conditional,
		// so a line added below it would run on every call.
		if(m_ICViewControl == null)
			m_ICViewControl = new ICViewControl();

		return m_ICViewControl;
	}

	/**
	 * <p>Method to get DeviceCommonControl Object from IvyFactory</p>
	 * @return ICDeviceCommonControl
	 */
	public ICDeviceCommonControl GetDeviceCommonControl() {
		if(m_ICDeviceCommonControl == null) {
			m_ICDeviceCommonControl = new ICDeviceCommonControl();
		}
		return m_ICDeviceCommonControl;
	}
	
	/**
	 * <p>Method to get SourceList Object from IvyFactory</p>
	 * @return ICSourceList
	 */
	public ICSourceList GetSourceList() {
		if(m_ICSourceList == null) {
			m_ICSourceList = new ICSourceList();
		}
		return m_ICSourceList;
	}
	
	/**
	 * <p>Method to get ProgramList Object from IvyFactory</p>
	 * @return ICProgramList
	 */
	public ICProgramList GetProgramList() {
		if(m_ICProgramList == null) {
			m_ICProgramList = new ICProgramList();
		}
		return m_ICProgramList;
	}
	
	/**
	 * <p>Method to get ChannelList Object from IvyFactory</p>
	 * @return ICChannelList
	 */
	public ICChannelList GetChannelList() {
		if(m_ICChannelList == null) {
			m_ICChannelList = new ICChannelList();
		}
		return m_ICChannelList;
	}
	
	/**
	 * <p>Method to get FavoriteList Object from IvyFactory</p>
	 * @return ICFavoriteList
	 */
	public ICFavoriteList GetFavoriteList() {
		if(m_ICFavoriteList == null) {
			m_ICFavoriteList = new ICFavoriteList();
		}
		return m_ICFavoriteList;
	}
	
	/**
	 * <p>Method to get ScheduleList Object from IvyFactory</p>
	 * @return ICScheduleList
	 */
	public ICScheduleList GetScheduleList() {
		if(m_ICScheduleList == null) {
			m_ICScheduleList = new ICScheduleList();
		}
		return m_ICScheduleList;
	}
	
	/**
	 * <p>Method to get EventManager Object from IvyFactory</p>
	 * @return ICEventManager
	 */
	public ICEventManager GetEventManager() {
		if(m_ICEventManager == null) {
			m_ICEventManager = new ICEventManager();
		}
		return m_ICEventManager;
	}
	
	/**
	 * <p>Method to get BDControl Object from IvyFactory</p>
	 * @return ICBDControl
	 */
	public ICBDControl GetBDControl() {
		if(m_ICBDControl == null) {
			m_ICBDControl = new ICBDControl();
		}
		return m_ICBDControl;
	}
	
	/**
	 * <p>Method to get DeviceList Object from IvyFactory</p>
	 * @return ICDeviceList
	 */
	public ICDeviceList GetICDeviceList() {
		// This getter is named GetICDeviceList, unlike the other getters, but it follows the same
		// create-once rule.
		if(m_ICDeviceList == null) {
			m_ICDeviceList = new ICDeviceList();
		}
		return m_ICDeviceList;
	}
	
	/**
	 * <p>Method to get HTSControl Object from IvyFactory</p>
	 * @return ICHTSControl
	 */
	public ICHTSControl GetHTSControl() {
		if(m_ICHTSControl == null) {
			m_ICHTSControl = new ICHTSControl();
		}
		return m_ICHTSControl;
	}

	/**
	 * <p>Method to get MBRControl Object from IvyFactory</p>
	 * @return ICMBRControl
	 */
	public ICMBRControl GetMBRControl() {
		if(m_ICMBRControl == null) {
			m_ICMBRControl = new ICMBRControl();
		}
		return m_ICMBRControl;
	}

	/**
	 * <p>Method to get RADevice Object from IvyFactory</p>
	 * @return ICRADevice
	 */
	public ICRADevice GetRADevice() {
		if(m_ICRADevice == null) {
			m_ICRADevice = new ICRADevice();
		}
		return m_ICRADevice;
	}

	/**
	 * <p>Method to get APControl Object from IvyFactory</p>
	 * @return ICAPControl
	 */
	public ICAPControl GetAPControl() {
		// ICAPControl is constructed only when this getter is first called. No other getter
		// creates it.
		if (m_ICAPControl == null) {
			m_ICAPControl = new ICAPControl();
		}

		return m_ICAPControl;
	}
}
