/*
 * Adds nothing to MetaDataBase, and IResponseInfo returns it as the favorite-update result type.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class FavoriteUpdateMetaData extends MetaDataBase {
}
