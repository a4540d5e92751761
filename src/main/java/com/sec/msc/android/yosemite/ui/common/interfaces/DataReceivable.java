/*
 * Callback contract for receiving loaded results: either parsed metadata or an image path, each
 * tagged with the server call key and status code.
 */
package com.sec.msc.android.yosemite.ui.common.interfaces;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;

public interface DataReceivable {
	
	public void parseResponseMetaData(IResponseInfo result, String serverCallKey, String successCode);
	public void parseResponseImageData( String imagePath, String serverCallKey, String successCode);
}
