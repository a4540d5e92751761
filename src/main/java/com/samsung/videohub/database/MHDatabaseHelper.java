/*
 * Owns the local SQLite database video_hub.db through SQLiteOpenHelper: the framework calls
 * onCreate the first time the file is opened and onUpgrade when the stored version is lower than
 * DATABASE_VERSION. onCreate builds six tables: a settings table seeded with one row of zeros,
 * four two-column tables, and a per-item media list keyed by an autoincrement _id. onUpgrade does
 * no migration; it drops every table and rebuilds through onCreate, so all stored rows are lost
 * whenever the version number rises.
 */
package com.samsung.videohub.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MHDatabaseHelper extends SQLiteOpenHelper {

    /**
     * File name inside the app's database directory; renaming it leaves the old file in place and
     * starts a fresh, empty database.
     */
    private static final String DATABASE_NAME = "video_hub.db";
    /**
     * Raising this value triggers onUpgrade on existing installs, which wipes all six tables;
     * going from 31 to 32, for example, deletes every cached row.
     */
    private static final int DATABASE_VERSION = 31;

    public MHDatabaseHelper(Context context) {
        // A null factory means the default cursor factory; the database is not opened here but on
        // the first getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Meant to hold a single settings row, which the INSERT that follows seeds.
        db.execSQL("CREATE TABLE tb_mediahub_info (" +
                "sim_card INTEGER, " +
                "eula_version TEXT, " +
                "did INTEGER, " +
                "currency_symbol TEXT, " +
                "currency_position INTEGER" +
                ");"
        );

        // The five values map to the columns in declaration order, so adding a column to the
        // CREATE above without adding a value here makes this INSERT fail and onCreate abort; TEXT
        // columns such as eula_version store the text '0' under SQLite's type affinity.
        db.execSQL("INSERT INTO tb_mediahub_info VALUES (" +
                "0, 0, 0, 0, 0" +
                ");"
        );

        // No primary key or unique constraint, so nothing here stops the same key from being
        // inserted more than once.
        db.execSQL("CREATE TABLE tb_mediahub_data (" +
                "mediahub_data_key TEXT, " +
                "mediahub_data_vaule TEXT" +
                ");");

        db.execSQL("CREATE TABLE tb_mediahub_card (" +
                "mediahub_card_key TEXT, " +
                "mediahub_card_data TEXT" +
                ");");

        db.execSQL("CREATE TABLE tb_mediahub_hd_support_devices (" +
                "hd_support_devices_nickname TEXT, " +
                "hd_support_devices_id TEXT" +
                ");");

        db.execSQL("CREATE TABLE tb_mediahub_first_play (" +
                "first_play_product_id INTEGER, " +
                "first_play_video_attr_type_code TEXT" +
                ");");

        // Declaring _id as INTEGER PRIMARY KEY AUTOINCREMENT makes it the rowid and keeps deleted
        // ids from being reused; columns declared LONG get SQLite's NUMERIC affinity, because that
        // type name matches no INTEGER, TEXT, BLOB or REAL rule.
        db.execSQL("CREATE TABLE tb_mediahub_mymedia_list (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "order_id INTEGER, " +
                "order_item_id INTEGER, " +
                "license INTEGER, " +
                "pricing_type_code TEXT, " +
                "episode_title TEXT, " +
                "product_id INTEGER, " +
                "saffron_item_id INTEGER, " +
                "saffron_user_license_id INTEGER, " +
                "title TEXT, " +
                "parent_product_id INTEGER, " +
                "parent_product_title TEXT, " +
                "release_date TEXT, " +
                "thumbnail_url TEXT, " +
                "large_poster_url TEXT, " +
                "parent_thumbnail_url TEXT, " +
                "duration TEXT, " +
                "actor TEXT, " +
                "DIRECTOR TEXT, " +
                "genre TEXT, " +
                "purchase_date TEXT, " +
                "due_date TEXT, " +
                "rent_days INTEGER, " +
                "file_size_1080p LONG, " +
                "file_size_720p LONG, " +
                "fhd_file_size LONG, " +
                "hd_file_size LONG, " +
                "sd_file_size LONG, " +
                "file_status TEXT, " +
                "availability TEXT, " +
                "hdmi_yn TEXT, " +
                "archive_yn TEXT, " +
                "nesting_status TEXT, " +
                "resumePos INTEGER," +
                "video_attr_type_code TEXT, " +
                "video_attr_type_code_2 TEXT, " +
                "synopsis TEXT, " +
                "download_storage INTEGER, " +
                "drm_license_status INTEGER, " +
                "product_type_code TEXT, " +
                "mpaa_rating TEXT, " +
                "licensed_date TEXT, " +
                "wfd_yn TEXT, " +
                "last_episode_yn TEXT, " +
                "audio_language TEXT, " +
                "sub_title TEXT, " +
                "_data TEXT, " +
                "download_fhd_type TEXT, " +
                "download_hd_type TEXT, " +
                "download_sd_type TEXT, " +
                "download_fhd_type_2 INTEGER, " +
                "download_hd_type_2 INTEGER, " +
                "download_sd_type_2 INTEGER, " +
                "dash_stream_fhd_type INTEGER, " +
                "dash_stream_hd_type INTEGER, " +
                "dash_stream_sd_type INTEGER, " +
                "stream_fhd_type INTEGER, " +
                "stream_hd_type INTEGER, " +
                "stream_sd_type INTEGER, " +
                "pricing_type_hd_buy_type_code TEXT, " +
                "pricing_type_hd_buy_re_rental_yn TEXT, " +
                "pricing_type_hd_buy_promotion_id INTEGER, " +
                "pricing_type_hd_buy_price REAL, " +
                "pricing_type_hd_buy_rent_days INTEGER, " +
                "pricing_type_hd_rent_type_code TEXT, " +
                "pricing_type_hd_rent_re_rental_yn TEXT, " +
                "pricing_type_hd_rent_promotion_id INTEGER, " +
                "pricing_type_hd_rent_price REAL, " +
                "pricing_type_hd_rent_rent_days INTEGER, " +
                "pricing_type_sd_buy_type_code TEXT, " +
                "pricing_type_sd_buy_re_rental_yn TEXT, " +
                "pricing_type_sd_buy_promotion_id INTEGER, " +
                "pricing_type_sd_buy_price REAL, " +
                "pricing_type_sd_buy_rent_days INTEGER, " +
                "pricing_type_sd_rent_type_code TEXT, " +
                "pricing_type_sd_rent_re_rental_yn TEXT, " +
                "pricing_type_sd_rent_promotion_id INTEGER, " +
                "pricing_type_sd_rent_price REAL, " +
                "pricing_type_sd_rent_rent_days INTEGER, " +
                "pricing_type_3d_buy_type_code TEXT, " +
                "pricing_type_3d_buy_re_rental_yn TEXT, " +
                "pricing_type_3d_buy_promotion_id INTEGER, " +
                "pricing_type_3d_buy_price REAL, " +
                "pricing_type_3d_buy_rent_days INTEGER, " +
                "pricing_type_3d_rent_type_code TEXT, " +
                "pricing_type_3d_rent_re_rental_yn TEXT, " +
                "pricing_type_3d_rent_promotion_id INTEGER, " +
                "pricing_type_3d_rent_price REAL, " +
                "pricing_type_3d_rent_rent_days INTEGER" +
                ");");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The framework calls onUpgrade only when the versions differ, so on that path this check
        // always passes; it only matters if onUpgrade is called directly.
        if (oldVersion != newVersion) {
            // IF EXISTS lets a database that lacks any of these tables still upgrade without an
            // error.
            db.execSQL("DROP TABLE IF EXISTS tb_mediahub_info");
            db.execSQL("DROP TABLE IF EXISTS tb_mediahub_data");
            db.execSQL("DROP TABLE IF EXISTS tb_mediahub_card");
            db.execSQL("DROP TABLE IF EXISTS tb_mediahub_hd_support_devices");
            db.execSQL("DROP TABLE IF EXISTS tb_mediahub_first_play");
            db.execSQL("DROP TABLE IF EXISTS tb_mediahub_mymedia_list");

            // Rebuilds the schema and re-seeds the single info row; the framework runs onUpgrade
            // inside a transaction, so a failure here rolls back the drops as well.
            onCreate(db);
        }
    }

}
