package com.sec.android.jni.met.ivy;

import java.util.Vector;

/**
 * <p>Description: Class to get program list and search programs. </p>
 *
 */
public class ICProgramList {

	/** get the program list with mentioned program properties.
	 * @see ICProgram
	 * @param elementList  vector of type ICProgram which is list of programs
	 * @param filterData  vector of ICProgram.Property values to be populated for the programs.
	 * @param errorObj  reference to ICIvyError object which will get filled in case of error return from this API.
	 * @param callType  Information about the synchronous(GET) or asynchronous(POST) call of the API.
	 * @return bool status
	 */
	public native boolean GetList(Vector elementList, Vector filterData, ICIvyError errorObj, ICCallType callType);
		
	/** Get filtered programs according to similar search string.
	 * @see ICProgram
	 * @param str similar search string
	 * @param filterData  vector of type ICProgram which is list of programs
	 * @param errorObj  reference to ICIvyError object which will get filled in case of error return from this API.
	 * @param callType  Information about the synchronous(GET) or asynchronous(POST) call of the API.
	 * @return bool status
	 */
	public native boolean GetFilteredPrograms(String str,Vector filterData, ICIvyError errorObj,ICCallType callType);
	
	/** Search similar string elements with substring criteria
	 * @param similarStrEnum  property to search by
	 * @param srcElemVector  vector of elements to be considered for search
	 * @param resultElemVector vector which receives the resulting element search list 
	 */
	public static native void SearchSimilarStringList(IvyProperty similarStrEnum, Vector srcElemVector, Vector resultElemVector);

}
