/*
 * Gives a read-only view of a product as a type, one main and three numbered sub-information
 * strings, and a thumbnail URL. Because it extends Serializable, every implementation is marked
 * serializable.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.io.Serializable;

/**
 * 
 * The IProductInformation interface to wrap all subinformations
 * 
 */
public interface IProductInformation extends Serializable {

    String getProductType();

    /**
     * The three numbered sub fields carry no fixed meaning here; each implementation decides what
     * goes in them.
     */
    String getSubInformation1();

    String getSubInformation2();

    String getSubInformation3();

    String getMainInformation();

    String getThumbnailUrl();
}
