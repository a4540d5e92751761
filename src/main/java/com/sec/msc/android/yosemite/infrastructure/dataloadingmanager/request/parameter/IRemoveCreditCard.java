/*
 * Marker for credit card removal requests; it adds nothing beyond the common parameters.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IRemoveCreditCard extends ICommonParameter {

}
