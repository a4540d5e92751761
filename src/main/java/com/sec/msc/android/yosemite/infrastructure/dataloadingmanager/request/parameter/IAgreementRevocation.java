/*
 * Adds no members; an implementation only needs to answer getSubcategory.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IAgreementRevocation extends ICommonParameter {

}
