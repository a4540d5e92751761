/*
 * Checked exception that adds no fields or behaviour of its own.
 */
package com.samsung.mediahub.ics.contentProvider;

public class NotAvailableWifiException extends Exception{
	
	private static final long serialVersionUID = 1L;
}
