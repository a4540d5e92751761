/*
 * Stand-in for the vendor's com.sec.log.util.DecryptUtil, which reads the encrypted developer
 * configuration file msc_service.prop. This stand-in decodes nothing and always refuses: no file
 * content is handed out, the file is never valid, and its expiry date is already past.
 */
package com.sec.log.util;

import java.util.Date;

public class DecryptUtil {

	/** Refuses: hands out no content. */
	public static String decrypt(String path) {
		return null;
	}

	/** Refuses: no file is valid. */
	public static boolean isPropValid() {
		return false;
	}

	public static String getUserName() {
		return null;
	}

	/** Already expired. */
	public static Date getExpDate() {
		return new Date(0);
	}
}
