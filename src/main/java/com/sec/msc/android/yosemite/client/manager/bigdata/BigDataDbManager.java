/*
 * Opens the SQLite database bigdata at schema version 1 through SQLiteOpenHelper and creates the
 * table from CounterTable.CREATE_COUNTER_TABLE on first open.
 */
package com.sec.msc.android.yosemite.client.manager.bigdata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * This class handles creation and upgrade of the BigData database.
 */
public class BigDataDbManager extends SQLiteOpenHelper{
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "bigdata";

    public BigDataDbManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CounterTable.CREATE_COUNTER_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only after DATABASE_VERSION is raised; it discards pageview_count and its rows,
        // then reruns onCreate.
        db.execSQL("DROP TABLE IF EXISTS pageview_count");
        onCreate(db);
    }
}
