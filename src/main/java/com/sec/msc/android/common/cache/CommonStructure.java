/*
 * Shared image-request types: an interface exposing one image URI, a basic holder returning its
 * m_Url field, and content type codes.
 */
package com.sec.msc.android.common.cache;

public class CommonStructure {
	public interface IWebImage {
		public String getImageUri();
	}

	public static class CachedBase implements IWebImage {
		public String m_Url;

		public String getImageUri() {
			return m_Url;
		}

	}

	public static final int TYPE_TRACK = 0;
	public static final int TYPE_ALBUM = 1;
}
