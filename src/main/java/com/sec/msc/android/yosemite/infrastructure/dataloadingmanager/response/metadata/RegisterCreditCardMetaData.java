/*
 * Adds no members, so instances carry only what MetaDataBase holds.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class RegisterCreditCardMetaData 
extends MetaDataBase{
}
