/*
 * Response for the CP jump count call: it holds the new count and the product and CA product ids
 * the count refers to, all as strings.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class AddCPJumpCountMetaData extends MetaDataBase {
	private String mCPJumpCount;
	private String mProductId;
	private String mCAProductId;

	/**
	 * Reads and writes the inherited mResultMessage field directly, not through the base methods.
	 */
	@Override
	public void setResultMessage(String resultMessage){
		this.mResultMessage = resultMessage; 
	}
	
	@Override
	public String getResultMessage() {
		return mResultMessage;
	}
	
	public void setCAProductId(String caProductId){
		mCAProductId = caProductId;
	}
	
	
	public String getCAProductId(){
		return mCAProductId;
	}
	
	public void setProductId(String productId){
		mProductId = productId;
	}
	
	
	public String getProductId(){
		return mProductId;
	}
	
	
	public void setCPJumpCount(String cpJumpCount){
		mCPJumpCount = cpJumpCount;
	}
	
	public String getCPJumpCount(){
		return mCPJumpCount;
	}
}
