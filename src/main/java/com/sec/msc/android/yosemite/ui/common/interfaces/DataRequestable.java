/*
 * Contract for starting a metadata load from a request argument and common parameters;
 * PagerFragment sends its requests to the hosting activity through it.
 */
package com.sec.msc.android.yosemite.ui.common.interfaces;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICommonParameter;

public interface DataRequestable {
	
	public void retriveMetaData(IRequestArgument argu, ICommonParameter param);

}
