/*
 * Holds the settings passed to the native view calls StartView, StartCloneView and
 * GetBannerInformation: a channel, a source, a URL, a program title, stream details and several
 * enum modes. The constructor gives all twelve fields non-null defaults. The viewMode, forceView,
 * drmType, viewAuxInfo and clone-view fields each have an enum setter and an int setter that maps
 * through that enum's getEnum. chType has only an int setter. Getters hand back the stored objects
 * themselves, so edits to a returned channel, source or stream info change this config.
 */
package com.sec.android.jni.met.ivy;

public class ICViewConfig
{
	String programTitle = "";
	/**
	 * SatID has a setter but no getter in this class; because the field is package-private, only
	 * code in this package can read it.
	 */
	String SatID = "";
	IvyChannel channelPtr;
	IvySource sourcePtr;
	ICChannel.ChannelListSupportType chType;
	String viewURL; 
	ViewMode viewMode;
	ForceViewType forceView;
	DRMType drmType;
	ViewAuxInfo viewAuxInfo;
	ICSupportStreamInfo supportStreamInfo; 
	ICSource.CloneViewOtherModeType cloneViewOtherModeType;
	
	
	/**
	 * Defaults: empty strings, a fresh IvyChannel and IvySource, CHLIST_ALL, VIEWMODE_UNKNOWN,
	 * FORCEVIEW_NORMAL, DRMTYPE_HDCP, VIEWAUXINFO_OK, CLONEVIEW_OTHERMODE_NONE, and a new
	 * stream-info object. The getters therefore return non-null values until a setter stores null.
	 */
	public ICViewConfig(){
		programTitle = new String();
		SatID = new String();
		viewURL = new String();
		channelPtr = new IvyChannel();
		sourcePtr = new IvySource();
		viewMode = ViewMode.VIEWMODE_UNKNOWN;
		forceView = ForceViewType.FORCEVIEW_NORMAL;
		drmType = DRMType.DRMTYPE_HDCP;
		viewAuxInfo = ViewAuxInfo.VIEWAUXINFO_OK;		
		chType = ICChannel.ChannelListSupportType.CHLIST_ALL;
		cloneViewOtherModeType = ICSource.CloneViewOtherModeType.CLONEVIEW_OTHERMODE_NONE;
		// ICSupportStreamInfo is a non-static inner class, so creating it needs an enclosing
		// instance; this one is bound to the config under construction.
		supportStreamInfo = new ICSupportStreamInfo(); 
		
		
	}
	
	/**
	 * This is the only way to set chType, and the int is mapped through
	 * ChannelListSupportType.getEnum.
	 */
	public void SetChlistSupportType(int value)
	{
		chType = ICChannel.ChannelListSupportType.getEnum(value);
	}
	
	public ICChannel.ChannelListSupportType GetChlistSupportType()
	{
		return chType;
	}
	/**
	 * Because the class is inner and non-static, code elsewhere must create it as config.new
	 * ICSupportStreamInfo(). Its seven string fields start empty, and each setter stores its input
	 * exactly as given.
	 */
	public class ICSupportStreamInfo{
		String container = "";
		String videoFormat = "";
		String audioFormat = "";
		String xResolution = "";
		String yResolution = "";
		String audioSamplingRate = "";
		String audioChannels = ""; 
	
		public void SetContainer(String input)
		{
			container = input;
		}
		public void SetVideoFormat(String input)
		{
			videoFormat = input;
		}
		public void SetAudioFormat(String input)
		{
			audioFormat = input;
		}
		public void SetXResolution(String input)
		{
			xResolution = input;
		}
		public void SetYResolution(String input)
		{
			yResolution = input;
		}
		public void SetAudioSamplingRate(String input)
		{
			audioSamplingRate = input;
		}
		public void SetAudioChannels(String input)
		{
			audioChannels = input;
		} 
	
		public String GetContainer()
		{
			return container;
		}
		public String GetVideoFormat()
		{
			return videoFormat;
		}
		public String GetAudioFormat()
		{
			return audioFormat ;
		}
		public String GetXResolution()
		{
			return xResolution;
		}
		public String GetYResolution()
		{
			return yResolution;
		}
		public String GetAudioSamplingRate()
		{
			return audioSamplingRate;
		}
		public String GetAudioChannels()
		{
			return audioChannels;
		}
	}
	
	public ICSupportStreamInfo GetSupportStreamInfo()
	{
		return supportStreamInfo;
	}
	
	/**
	 * Stores the caller's object by reference, so later changes the caller makes to it show
	 * through GetSupportStreamInfo.
	 */
	public void SetSupportStreamInfo(ICSupportStreamInfo supportStreamInfoinput)
	{
		supportStreamInfo = supportStreamInfoinput;
	}
	/**
	 * Returns the int code instead of the enum. If null was stored through the enum setter, this
	 * throws NullPointerException.
	 */
	public int GetCloneViewOtherModeType()
	{
		return cloneViewOtherModeType.value();
	}
	public void SetCloneViewOtherModeType(ICSource.CloneViewOtherModeType type)
	{
		cloneViewOtherModeType = type;
	}
	
	/**
	 * Maps the int through CloneViewOtherModeType.getEnum, so an unknown code such as 9 becomes
	 * CLONEVIEW_OTHERMODE_UNKNOWN.
	 */
	public void SetCloneViewOtherModeType(int nType){
		this.cloneViewOtherModeType = ICSource.CloneViewOtherModeType.getEnum(nType);
	}
	
	public String GetViewURL()
	{
		return viewURL;
	}
	public void SetViewURL(String str)
	{
		viewURL = str;
	}
	public ViewMode GetViewMode()
	{
		return viewMode;
	}
	public void SetViewMode(ViewMode viewmode)
	{
		viewMode = viewmode;
	}
	
	/**
	 * The int overloads for view mode, force view, DRM type and aux info leave the mapping to each
	 * enum's own getEnum.
	 */
	public void SetViewMode(int nViewMode){
		this.viewMode = ViewMode.getEnum(nViewMode);
	}
	
	public ForceViewType GetforceView()
	{
		return forceView;
	}
	
	public void SetForceView(ForceViewType forceview)
	{
		forceView = forceview;
	}
	
	public void SetForceView(int nForceView){
		this.forceView = ForceViewType.getEnum(nForceView);
	}
	
	public DRMType GetDRMType()
	{
		return drmType;
	}
	public void SetDRMType(DRMType type)
	{
		this.drmType = type;
	}

	public void SetDRMType(int nType){
		this.drmType = DRMType.getEnum(nType);
	}
	public ViewAuxInfo GetViewAuxInfo()
	{
		return viewAuxInfo;
	}
	public void SetViewAuxInfo(ViewAuxInfo viewauxinfo)
	{
		this.viewAuxInfo = viewauxinfo;
	}
	
	public void SetViewAuxInfo(int auxInfo){
		this.viewAuxInfo = ViewAuxInfo.getEnum(auxInfo);
	}
	
	/**
	 * Returns the stored IvyChannel itself, so changing it changes what this config carries.
	 */
	public IvyChannel GetChannelPtr()
	{
		return channelPtr;
	}
	public void SetChannelPtr(IvyChannel chinfo)
	{
		channelPtr = chinfo;
	}
	public IvySource GetSourcePtr()
	{
		return sourcePtr;
	}
	public void SetSourcePtr(IvySource srcinfo)
	{
		this.sourcePtr = srcinfo;
	}
	public String GetProgramTitle()
	{
		return programTitle;
	}
	public void SetProgramTitle(String str)
	{
		this.programTitle = str;
	}
	public void SetSatID(String str)
	{
		SatID = str;
	}

}
