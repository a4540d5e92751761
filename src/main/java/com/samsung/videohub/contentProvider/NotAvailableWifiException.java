/*
 * An empty checked exception type; it carries no message or data.
 */
package com.samsung.videohub.contentProvider;

public class NotAvailableWifiException extends Exception {

    private static final long serialVersionUID = 1L;
}
