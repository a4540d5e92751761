/*
 * Keeps counter entries in an SQLite table with one row per day. Each row holds a whole
 * ArrayList<CounterTableObject>, serialized by BigDataUtility into a BLOB and keyed by the value
 * from BigDataEventManager.makeTodayFirstMiilisecond. insertToDB replaces or creates today's row,
 * getAllLogs reads the row for one key, getAllPreviousLogs gathers every row except today's, and
 * deleteRow drops a row by key. Each method opens the database through the shared BigDataDbManager
 * and closes its cursor and database in a finally block.
 */
package com.sec.msc.android.yosemite.client.manager.bigdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class CounterTable
{
   protected static final String TABLE_COUNTER= "pageview_count";
   protected static final String KEY_ID = "id";
   protected static final String KEY_BIGDATA_OBJ = "Bigdata_object";
   protected static final String KEY_TIME = "time";
   private Context context;
   /**
    * Database creation sql statement
    */
   protected static String CREATE_COUNTER_TABLE = "CREATE TABLE " + TABLE_COUNTER + "(" + KEY_ID
         + " INTEGER PRIMARY KEY," + KEY_BIGDATA_OBJ + " BLOB ," + KEY_TIME + " NUMBER)";

   /**
    * Helper that opens the database for every method; each method closes what it opened before
    * returning.
    */
   BigDataDbManager dbmanger;

   public CounterTable(Context context)
   {
      this.context = context.getApplicationContext();
      this.dbmanger = new BigDataDbManager(this.context);
   }

   /**
    * The stored list is replaced whole, not merged, so obj must already hold every entry for the
    * day. Returns -1 if the query gave no cursor or any step threw, 0 after updating an existing
    * row, and otherwise the result of insert, which is the new row id or -1.
    */
   public synchronized long insertToDB(ArrayList<CounterTableObject> obj)
   {
      long time = BigDataEventManager.makeTodayFirstMiilisecond();
      ContentValues values = new ContentValues();
      values.put(KEY_BIGDATA_OBJ, BigDataUtility.serializeObject(obj));
      values.put(KEY_TIME, time);

      SQLiteDatabase db = null;
      Cursor cur = null;
      try
      {
         db = this.dbmanger.getWritableDatabase();
         cur = db.query(TABLE_COUNTER, null, KEY_TIME + "=?", new String[]
         { time + "" }, null, null, null);
         if (cur == null)
         {
            return -1;
         }
         else if (cur.getCount() > 0)
         { // record exists
            db.update(TABLE_COUNTER, values, KEY_TIME + "=?", new String[]
            { time + "" });
            return 0;
         }
         else
         {
            return db.insert(TABLE_COUNTER, null, values);
         }
      }
      catch (Exception e)
      {
         return -1;
      }
      finally
      {
         if (cur != null && !cur.isClosed())
         {
            cur.close();
         }
         if (db != null && db.isOpen())
         {
            db.close();
         }
      }
   }



   /**
    * Reads only the first row matching milli_time. With no row, or if any step throws, the empty
    * list created first is returned; if deserializing yields null, null is returned.
    */
   public ArrayList<CounterTableObject> getAllLogs(long milli_time)
   {
      ArrayList<CounterTableObject> arrlist = new ArrayList<CounterTableObject>();
      SQLiteDatabase db = null;
      Cursor cur = null;
      try
      {
         db = this.dbmanger.getReadableDatabase();
         cur = db.query(TABLE_COUNTER, null, KEY_TIME + "=?",new String[] { milli_time + "" }, null, null, null );
         if (cur != null && cur.getCount() > 0)
         {
            cur.moveToFirst();
            arrlist = (ArrayList<CounterTableObject>) BigDataUtility.deserializeObject(cur.getBlob(cur.getColumnIndex(KEY_BIGDATA_OBJ)));
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      finally
      {
         if (cur != null && !cur.isClosed())
         {
            cur.close();
         }
         if (db != null && db.isOpen())
         {
            db.close();
         }
      }
      return arrlist;
   }

   /**
    * After each row's entries a marker object carrying that row's key is appended, so callers can
    * tell where one day ends. For rows A with two entries and B with one, the result is a1, a2,
    * markerA, b1, markerB; row order is whatever the query returns, as no ordering is requested.
    * If an exception occurs midway, the entries gathered so far are returned.
    */
   public ArrayList<CounterTableObject> getAllPreviousLogs()
   {
      long milli_time = BigDataEventManager.makeTodayFirstMiilisecond();
      ArrayList<CounterTableObject> arrlist = new ArrayList<CounterTableObject>();
      SQLiteDatabase db = null;
      Cursor cur = null;
      try
      {
         db = this.dbmanger.getReadableDatabase();
         cur = db.query(TABLE_COUNTER, null, KEY_TIME+"<>?",new String[] { milli_time + "" }, null, null, null );
         if (cur != null && cur.getCount() > 0)
         {
            cur.moveToFirst();
            do
            {
               long time = cur.getLong(cur.getColumnIndex(KEY_TIME));
               ArrayList<CounterTableObject> temparr = (ArrayList<CounterTableObject>) BigDataUtility.deserializeObject(cur.getBlob(cur.getColumnIndex(KEY_BIGDATA_OBJ)));
               if(temparr!=null)
               {
                  arrlist.addAll(temparr);
               }
               arrlist.add(createEndingListObject(time));
            } while(cur.moveToNext());
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      finally
      {
         if (cur != null && !cur.isClosed())
         {
            cur.close();
         }
         if (db != null && db.isOpen())
         {
            db.close();
         }
      }
      return arrlist;
   }

   /**
    * The marker has only first_milli_of_day set; its strings stay empty and its counts zero.
    */
   public CounterTableObject createEndingListObject(long milli)
   {
      return new CounterTableObject(milli);
   }

   /**
    * Any failure is swallowed, so the caller gets no sign whether a row was removed.
    */
   public void deleteRow(long milli)
   {
     SQLiteDatabase db  = null;
    try
    {
       db = this.dbmanger.getWritableDatabase();
       db.delete(TABLE_COUNTER, KEY_TIME+" = ?", new String[]{milli+""});
    }
    catch (Exception e)
   {
    }
    finally
    {
       if (db != null && db.isOpen())
       {
          db.close();
       }
    }
   }
}
