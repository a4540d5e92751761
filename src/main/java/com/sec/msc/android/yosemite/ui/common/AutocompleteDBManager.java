package com.sec.msc.android.yosemite.ui.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sec.msc.android.common.log.SLog;

/**
 * SQLite helper for the autocomplete word list: one table "search" with an autoincrement _id and a
 * non-null text column. Call openDB() before removing, updating or reading words. Only the insert
 * checks for a missing connection.
 */
public class AutocompleteDBManager extends SQLiteOpenHelper {
    private static final String LOG_TAG = AutocompleteDBManager.class.getSimpleName();
    private static final String DB_NAME = "autocomplete.db";
    private static final int DB_VERSION_NUMBER = 1;
    private static final String DB_TABLE_NAME = "search";

    // Columns for the main table
    private static final String DB_COLUMN_1_NAME = "search_auto_complete";
   
    private static final String DB_CREATE_SCRIPT = "create table " + DB_TABLE_NAME 
        + " (_id integer primary key autoincrement, "
        + DB_COLUMN_1_NAME + " text not null" + ");)";
    
    // Get hold of the database instance
    private SQLiteDatabase sqliteDBInstance = null;
    
    /**
     * Schema version 1. The file is created lazily, on the first getWritableDatabase() call in
     * openDB().
     */
    public AutocompleteDBManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION_NUMBER);
    }

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		SLog.v("SQLiteSearchAssistant", "Creating the database...");
	    db.execSQL(DB_CREATE_SCRIPT);
	}

	// Open a Connection
    public void openDB() throws SQLException {
    	SLog.v("SQLiteSearchAssistant", "Checking sqliteDBInstance...");
        // The cached handle is reused, so repeated openDB() calls open the database only once.
        if(sqliteDBInstance == null) {
        	SLog.v("SQLiteSearchAssistant", "Creating sqliteDBInstance...");
        	sqliteDBInstance = this.getWritableDatabase();
        }
    }

    // Close the exiting connection
    public void closeDB() {
        if(sqliteDBInstance != null && sqliteDBInstance.isOpen()) {
        	sqliteDBInstance.close();
        	// The handle is cleared so isOpenDB() reports false and the next openDB() reopens the
        	// database.
        	sqliteDBInstance = null;
        }       
    }

    // Insert values into the table
    public long insertAutoCompleteWord(String auto_word) {
    	// Create a new map of values, where column names are the keys
        ContentValues  contentValues = new ContentValues();
        contentValues.put(DB_COLUMN_1_NAME, auto_word);
        SLog.v("SQLiteSearchAssistant", "Inserting: " + auto_word);
        // Returns -1 when the database is not open, the same value SQLiteDatabase.insert returns
        // on failure, so callers test one value.
        return (sqliteDBInstance == null)?(-1 ):sqliteDBInstance.insert(DB_TABLE_NAME, null, contentValues);
    }
    
    // Remove a word from the main table
    public boolean removetAutoCompleteWord(String auto_word) {
    	// Deletes every row holding exactly this word, so duplicates all go at once. The result is
    	// true only if at least one row was removed.
    	int result = sqliteDBInstance.delete(DB_TABLE_NAME, 
    			DB_COLUMN_1_NAME + "=?", new String[]{String.valueOf(auto_word)});
    	
    	return (result > 0)?(true):(false);
    }   
    
    // Update a word in the database
    public long updateAutoCompleteWord(String old_auto_word, String new_auto_word) {
    	// Create new map of values, where column names are the keys
        ContentValues   contentValues = new ContentValues();
        contentValues.put(DB_COLUMN_1_NAME, new_auto_word);
        
        // Rewrites every row matching the old word and returns the number of rows changed, 0 if
        // none matched.
        return sqliteDBInstance.update(DB_TABLE_NAME, contentValues, 
        		DB_COLUMN_1_NAME + "=?", new String[]{String.valueOf(old_auto_word)});
    }
    
    // Get all words from the database
    public String [] getAllAutoCompleteWord() {
    	Cursor cursor = null;
    	// rows returned from query
        String[] results = new String[0];
        
    	// query for the words
    	try {
			// With no selection and no order, rows come back in whatever order SQLite yields.
			cursor = sqliteDBInstance.query(DB_TABLE_NAME, 
					new String[]{DB_COLUMN_1_NAME}, 
					null, null, null, null, null);
		
			if(cursor != null && cursor.getCount() > 0) {
				// define results list
				results = new String [cursor.getCount()];
				int n = 0;
				while(cursor.moveToNext()) {
					// add the word to results
					results[n++] = cursor.getString(cursor.getColumnIndex(DB_COLUMN_1_NAME));
				}				
			}
    	} catch(Exception e) { SLog.et(LOG_TAG, e.getMessage(), e); results = new String[0]; } 
		finally { if(cursor != null) cursor.close(); }
    	
		// Never null: an empty table or any query failure gives a zero-length array.
		return results;
	}
    
    // Return whether the DB is open or not
    public boolean isOpenDB() {
    	return (sqliteDBInstance == null)?(false):(sqliteDBInstance.isOpen());
    }
}
