/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.samsung.mediahub.ics.sp.request.post;

public class PostCommonService {
}
