/*
 * Declares an empty checked exception with only a fixed serialization identifier.
 */
package com.sec.msc.android.yosemite.client.helper;

public class RemoteTvServiceNotBindedException extends Exception {

    private static final long serialVersionUID = 1442843484056254276L;

}
