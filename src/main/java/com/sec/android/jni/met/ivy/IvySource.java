/*
 * Describes one input source with public fields for ID, device name, type enums, favorite data and
 * flags. The constructor sets ID, device name and favorite order to empty, and the three enums to
 * UNKNOWN_SOURCE, SOURCENAME_UNKNOWN and TV_DEVICE; by Java defaults the boolean fields start
 * false and srcFavoriteFolder starts at 0.
 */
package com.sec.android.jni.met.ivy;

public class IvySource extends ICElement {
	public boolean fSrcsrcSupportView;
	public String srcID;
	public ICSource.SourceType srcType;
	public ICSource.SourceNameType srcNameType;
	public String strDeviceName;
    public ICSource.SourceDeviceCategory srcDeviceCategory;
    public boolean srcConnected;
    
	public String favoriteOrder;
	public boolean isFavoriteSource;
	public boolean srcEditable;
	
	public int srcFavoriteFolder;
	
	public String GetSrcID() {
		return this.srcID;
	}
	
	public void SetSrcID(String strID){
		this.srcID = strID;
	}

	
	public String GetDeviceName() {
		return strDeviceName;
	}

	
	public void SetDeviceName(String strDName){
		strDeviceName = strDName;
	}
	
	public String GetFavoriteOrder() {
		return this.favoriteOrder;
	}
	
	public void SetFavoriteOrder(String value) {
		this.favoriteOrder=value;
	}
	
	/**
	 * The fields are public, so a direct null write to srcType, srcNameType or srcDeviceCategory
	 * makes the matching ToInt getter throw NullPointerException.
	 */
	public int GetSrcTypeToInt() {
		return this.srcType.value();
		}
			public int GetSrcNameTypeToInt() {
			return this.srcNameType.value();
		}
			public int GetDeviceCategoryToInt() {
			return this.srcDeviceCategory.value();
		}
			public void SetSrcType(int value) {
				this.srcType = ICSource.SourceType.getEnum(value);
			}
			public void SetSrcNameType(int value){
				this.srcNameType = ICSource.SourceNameType.getEnum(value);
			}
			public void SetDeviceCategory(int value){
				this.srcDeviceCategory = ICSource.SourceDeviceCategory.getEnum(value);
			}
			
			 /**
			  * Implemented in native code through JNI; takes the target name type and an
			  * ICIvyError argument.
			  */
			 public native boolean ModifyDisplayName(ICSource.SourceNameType nameType, ICIvyError error);

			
			public IvySource()
			{
				srcID = "";		
				strDeviceName = "";
				favoriteOrder = "";
				srcType = ICSource.SourceType.UNKNOWN_SOURCE;
				srcNameType = ICSource.SourceNameType.SOURCENAME_UNKNOWN;
                srcDeviceCategory = ICSource.SourceDeviceCategory.TV_DEVICE;
			}
}
