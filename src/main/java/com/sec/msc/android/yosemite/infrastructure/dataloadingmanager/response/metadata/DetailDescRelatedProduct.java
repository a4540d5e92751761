/*
 * Represents one related product as an id, image URL and title, each a String that stays null
 * until its setter runs.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class DetailDescRelatedProduct {
    private String mProductId;
    private String mProductImageUrl;
    private String mProductTitle;
    
    /**
     * No check ties the id to the title or URL; each setter changes only its own field.
     */
    public void setProductId(String productId){
         mProductId = productId;
    }
    
    public String getProductId(){
         return mProductId;
    }
    
    public void setProductImageUrl(String productImageUrl){
        mProductImageUrl = productImageUrl;
    }
    
    public String getProductImageUrl(){
        return mProductImageUrl;
    }
    
    public void setProductTitle(String productTitle){
        mProductTitle = productTitle;
    }
    
    public String getProductTitle(){
        return mProductTitle;
    }
}
