package com.sec.android.jni.met.ivy;

/**
 * A property entry holding the attributes of the property
 */
public class IvyProperty extends ICElement {
		/***************************************************************
		* An enumType value indicates which property it is 
		* and the int and string values depend on this enumType
		* */
		int enumType;
		int numValue;
		String strValue;
		boolean bBitSet;
		
		//When this constructor is called enumType will be set to 0 and numValue to 0
		public IvyProperty() {
	 		enumType=0;
			numValue=0;	

			strValue=null;
	 		bBitSet = false;
		}
		/**
		 * strValue starts null and bBitSet false; only the four-argument constructor sets a
		 * string.
		 */
		public IvyProperty(int enumType, int numValue) {
	 		this.enumType=enumType;
			this.numValue=numValue;	
			strValue=null;
	 		bBitSet = false;
		}
		public IvyProperty(int enumType, int numValue, String strValue, boolean bitSet) {
			this.enumType=enumType;
			this.numValue=numValue;	
			this.strValue=strValue;
	 		this.bBitSet = bitSet;
		}
		/**
		 * numValue mirrors the flag: 1 when bitSet is true, 0 when it is false.
		 */
		public IvyProperty(int enumType,  boolean bitSet) {
			this.enumType=enumType;
			if (bitSet==true)
				this.numValue=1;
			else
				this.numValue=0;
		
			this.strValue=null;
	 		this.bBitSet = bitSet;
		}

		public String getStrValue() {
			return this.strValue;
		}
}
