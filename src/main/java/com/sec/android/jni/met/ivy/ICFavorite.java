/*
 * Defines the integer codes for favourite properties, favourite kinds and favourite folders. It
 * also declares native lookups of the channel or source that a favourite refers to.
 */
package com.sec.android.jni.met.ivy;

public class ICFavorite 
{
	public enum Property
	{
		PROP_NULL(0),
		
		FAVORITE_KIND_ENUM(1),
		FAVORITE_FOLDER_ENUM(2),
		FAVORITE_FOLDER_ORDER(3),
		;
		
	    private final int value;
	    Property(int value) {
	        this.value = value;
	    }
	    public int value() {
	        return value;
	    }
	}
	
	/**
	 * 
	 * Favorite source types.
	 * 
	 */
	public enum KindType
	{
		FAVORITE_CHANNEL(0),
		FAVORITE_SOURCE(1),
		;
		
	    private final int value;
	    KindType(int value) {
	        this.value = value;
	    }
	    public int value() {
	        return value;
	    }
	}

	/**
	 * 
	 * Favorite Folder number.
	 * 
	 */
	public enum FavoriteFolder
	{
		/**
		 * Each folder value is a distinct power of two from 1 to 16, so no two folders share a
		 * bit. Folders OR'ed into one int stay separable; for example, FAVORITE_ONE |
		 * FAVORITE_THREE equals 1 | 4 = 5.
		 */
		FAVORITE_ONE(1),
		FAVORITE_TWO(1 << 1),
		FAVORITE_THREE(1 << 2),
		FAVORITE_FOUR(1 << 3),
		FAVORITE_FIVE(1 << 4),		
		;
		
	    private final int value;
	    FavoriteFolder(int value) {
	        this.value = value;
	    }
	    public int value() {
	        return value;
	    }
	}
	
    native public IvyChannel GetAssociatedChannel();
    native public IvySource GetAssociatedSource();
}
