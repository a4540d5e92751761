/*
 * Writes log records as CSV lines into files under a BigDataLogs directory, using two instances
 * held in a static array: the first getInstance call builds the instant-log writer at index 0, the
 * second the DB-log writer at index 1. Each instance owns one append-mode UTF-16 writer that stays
 * open between calls. createCSVFileOfInstantLogs needs the index-0 instance and
 * createCSVFileOfDbLogs the index-1 instance, since each sets up only its own file and flag map. A
 * missing file is recreated with a header before the record is written.
 */
package com.sec.msc.android.yosemite.client.manager.bigdata;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;

/**
 * Class for creating the CSV file from Bigdata Module
 *
 */
public class CsvWriter
{
   /**
    * Assigned only after a successful construction and never reset, so a failed construction
    * leaves it null and the next getInstance call retries the same position.
    */
   private static CsvWriter csvWriterForInstantLog = null;

   /**
    * Static, so each construction overwrites the context both instances use to build
    * internal-storage paths.
    */
   private static Context context = null;

   private static CsvWriter csvWriterForDbLog = null;

   /**
    * Index 0 holds the instant-log writer and index 1 the DB-log writer; an index stays null until
    * its getInstance call succeeds.
    */
   private static CsvWriter[] instances = new CsvWriter[2];

   private boolean writeinstantlogFileOnSDCard = false;

   private boolean isInstantLogFileCreated;

   private boolean isHeadersAvailableIninstantlogFile;

   /**
    * Holds the "File Creation" and "Headers Creation" flags; set only on the DB-log instance.
    */
   private HashMap<String, Boolean> mapForDbLog = null;

   /**
    * Set only on the instant-log instance by createCsvFileDirectory; the file itself appears when
    * a FileOutputStream first opens it.
    */
   private File logFile;

   private File logFileDb = null;

   /**
    * Used by both write paths of this instance and replaced when its file has to be recreated.
    */
   private Writer writer = null;

   private String fileNameForinstantlogFile;

   private String fileNameForDblogFile = null;

   private boolean writeDblogFileOnSDCard;

   /**
    * Variable mExternalStorageAvailable is used to temporary store
    * whether external storage is mounted on the device.
    */
   private boolean mExternalStorageAvailable;

   private boolean isDbLogFileCreated;

   private boolean isHeadersAvailableInDblogFile;

   /**
    * Position passed to the constructor: 0 for the instant log, 1 for the DB log.
    */
   private int val = 0;

   private HashMap<String, Boolean> mapForInstantLog;

   /**
    * position 0 selects the instant log and 1 the DB log; any other value opens no file. Because
    * the file is appended to, each construction adds another header line. The writer stays open
    * after the constructor returns.
    */
   private CsvWriter(Context context, String fileName, Boolean writeOnSdCard, int position) throws IOException
   {
      this.context = context;
      this.val = position;
      try
      {
         switch (val)
         {
            case 0:
               fileNameForinstantlogFile = "BigDataInstantLogs.csv";
               this.writeinstantlogFileOnSDCard = writeOnSdCard;
               // createCsvFileDirectory sets logFile as a side effect, so it must run before the
               // stream is opened on logFile.
               mapForInstantLog = createCsvFileDirectory(this.fileNameForinstantlogFile, this.writeinstantlogFileOnSDCard);
               // open the instant log file in append mode
               writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile.getAbsolutePath(), true), "UTF-16"));
               writeCsvHeaderForInstantLog(writer, "Category", "SvcCode", "Activity", "Userid", "Body", "DeviceId", "AppVersion",
                     "DeviceTypeCode", "Timestamp", "PlatformId", "ModelId");
               mapForInstantLog.remove("Headers Creation");
               mapForInstantLog.put("Headers Creation", true);
               break;

            case 1:
               fileNameForDblogFile = "BigDataDbLogs.csv";
               this.writeDblogFileOnSDCard = writeOnSdCard;
               // Likewise sets logFileDb before the stream below opens it.
               mapForDbLog = createCsvFileDirectoryOfDbLog(this.fileNameForDblogFile, this.writeDblogFileOnSDCard);

               // open the DB log file in append mode
               writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFileDb.getAbsolutePath(), true), "UTF-16"));
               writeCsvHeaderForDbLog(writer, "Location of Logs", "Content Id", "Activity", "PreviousPageid", "Count Number",
                     "First Milli of Day", "Residence Time", "Time of log");
               mapForDbLog.remove("Headers Creation");
               mapForDbLog.put("Headers Creation", true);
               break;
         }
         // writer stays null for a position other than 0 or 1, hence the guard.
         if (writer != null)
         {
            writer.flush();
         }
      }
      catch (Exception e)
      {
         // The writer is closed and the failure passed on, so no instance is returned when the
         // file could not be opened.
         if (writer != null)
         {
            writer.close();
         }
         throw e;
      }
   }

   /**
    *@param context
    *@param fileName
    *@param writeOnSdCard
    *@return
    *@throws IOException
    *Returned object we will getinstances[0] for the first time i.e instant logs
    *if its created but Db Logs not created means we will get csvWriterForDbLog reference in
    *second call of this function
    */
   public static CsvWriter[] getInstance(Context context, String fileName, Boolean writeOnSdCard) throws IOException
   {
      // Once both positions exist, nothing new is built and the same array is returned.
      if (csvWriterForInstantLog == null)
      {
         csvWriterForInstantLog = new CsvWriter(context, fileName, writeOnSdCard, 0);
         instances[0]= csvWriterForInstantLog;

      }
      else if (csvWriterForDbLog == null)
      {
         csvWriterForDbLog = new CsvWriter(context, fileName, writeOnSdCard, 1);
         instances[1] = csvWriterForDbLog;
      }
      return instances;
   }

   private void writeCsvHeaderForInstantLog(Writer writer, String col1, String col2, String col3, String col4, String col5,
         String col6, String col7, String col8, String col9, String col10, String col11) throws IOException
   {
      // Only the first two separators are bare commas; from the third on each is followed by a
      // space, so the header reads "Category,SvcCode,Activity, Userid, Body, ..." and later fields
      // carry a leading space.
      String line = String.format("%s,%s,%s, %s, %s, %s, %s, %s, %s, %s, %s\n", col1, col2, col3, col4, col5, col6, col7, col8, col9,
            col10, col11);
      writer.write(line);
   }

   private void writeCsvHeaderForDbLog(Writer writer, String col1, String col2, String col3, String col4, String col5, String col6,
         String col7, String col8) throws IOException
   {
      // Same layout with eight columns: bare commas after the first two fields, then comma and
      // space.
      String line = String.format("%s,%s,%s, %s, %s, %s, %s, %s\n", col1, col2, col3, col4, col5, col6, col7, col8);
      writer.write(line);
   }

   private void writeCsvDataForinstantLog(Writer writer, String col1, String col2, String col3, String col4, String col5, String col6,
         String col7, String col8, String col9, String col10, String col11) throws IOException
   {
      // Values are written as given, in the header's layout.
      String line = String.format("%s,%s,%s, %s, %s, %s, %s, %s, %s, %s, %s\n", col1, col2, col3, col4, col5, col6, col7, col8, col9,
            col10, col11);
      writer.write(line);
   }

   private void writeCsvDataForDbLog(Writer writer, String col1, String col2, String col3, String col4, String col5, String col6,
         String col7, String col8) throws IOException
   {
      String line = String.format("%s,%s,%s, %s, %s, %s, %s, %s\n", col1, col2, col3, col4, col5, col6, col7, col8);
      writer.write(line);
   }

   private void writeCsvRowSeparatorForInstantLog(Writer writer, String col1, String col2, String col3, String col4, String col5,
         String col6, String col7, String col8, String col9, String col10, String col11) throws IOException
   {
      // Called with all empty strings, so it writes a line of only commas and spaces, leaving a
      // blank row after each record.
      String line = String.format("%s,%s,%s, %s, %s, %s, %s, %s, %s, %s, %s\n", col1, col2, col3, col4, col5, col6, col7, col8, col9,
            col10, col11);
      writer.write(line);
   }

   private void writeCsvRowSeparatorForDBLog(Writer writer, String col1, String col2, String col3, String col4, String col5,
         String col6, String col7, String col8) throws IOException
   {
      String line = String.format("%s,%s,%s, %s, %s, %s, %s, %s\n", col1, col2, col3, col4, col5, col6, col7, col8);
      writer.write(line);
   }

   /**
    * This is the access point to create the csv file of instant logs
    */
   public void createCSVFileOfInstantLogs(BigDataObject object)
   {
      // mapForInstantLog exists only on the instant-log instance; on the DB-log instance it is
      // null and unboxing here throws.
      isInstantLogFileCreated = mapForInstantLog.get("File Creation");
      isHeadersAvailableIninstantlogFile = mapForInstantLog.get("Headers Creation");

      String category = object.getCategory();
      String svcCode = object.getSvccode();
      String activity = object.getActivity();
      String userid = object.getUser_id();
      String body = object.getBody();
      String deviceId = object.getDevice_id();
      String appVersion = object.getApp_version();
      String deviceTypeCode = object.getDevice_type_code();
      String timestamp = BigDataUtility.setTimeFormat("yyyy-MM-dd HH:mm:ss", object.getTimestamp());
      String platformId = object.getPlatform_id();
      String modelId = object.getModel_id();
      // If the file has gone, this instance recreates it at its own location with a header.
      // The write is then retried on this instance, which checks its own logFile again.
      if (logFile.exists())
      {
         try
         {
            writeCsvDataForinstantLog(writer, category, svcCode, activity, userid, body, deviceId, appVersion, deviceTypeCode,
                  timestamp, platformId, modelId);
            writeCsvRowSeparatorForInstantLog(writer, "", "", "", "", "", "", "", "", "", "", "");
            // Flushed after every record so the line reaches the file while the writer stays open.
            writer.flush();
         }
         catch (IOException e)
         {
            e.printStackTrace();
         }
      }
      else
      {
         try
         {
            if (writer != null)
            {
               // The old writer still points at the removed file, so it is closed before a new one
               // is opened.
               writer.close();
            }
            mapForInstantLog = createCsvFileDirectory(this.fileNameForinstantlogFile, this.writeinstantlogFileOnSDCard);
            // Opening in append mode creates the file, so the recursive call below finds it and
            // takes the write branch; if creation fails an IOException is caught here and the
            // recursion stops.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile.getAbsolutePath(), true), "UTF-16"));
            writeCsvHeaderForInstantLog(writer, "Category", "SvcCode", "Activity", "Userid", "Body", "DeviceId", "AppVersion",
                  "DeviceTypeCode", "Timestamp", "PlatformId", "ModelId");
            mapForInstantLog.put("Headers Creation", true);
            createCSVFileOfInstantLogs(object);
         }
         catch (IOException e)
         {
            // Failures are only printed; the record is lost and the caller is not told.
            e.printStackTrace();
         }
      }
   }

   /**
    * This is the access point to create the csv file of DB logs
    */
   public void createCSVFileOfDbLogs(CounterTableObject object)
   {
      // mapForDbLog exists only on the DB-log instance; on the instant-log instance it is null and
      // unboxing here throws.
      isDbLogFileCreated = mapForDbLog.get("File Creation");
      isHeadersAvailableInDblogFile = mapForDbLog.get("Headers Creation");

      // Location is fixed and the content id column is always written empty; the object's
      // contentid is not written.
      String location = "FetchedFromDb";
      String contentId = "";
      // Joins page and event ids, so page P7 with event 1102 gives "P7:1102".
      String crntpageId_eventid = object.getCrrntpageid() + ":" + object.getEventid();
      String getprevpageid = object.getPrev_pageid();
      String countNumber = String.valueOf(object.getCountnumber());
      String firstMiliOfDay = String.valueOf(object.getFirst_milli_of_day());
      // Integer division by 1000: 2500 becomes "2" and 999 becomes "0".
      String residenceTime = String.valueOf(object.getResidencetime()/1000);
      String timeOfLog = BigDataUtility.setTimeFormat("yyyy-MM-dd HH:mm:ss", object.getTimeoflog());
      // Same recovery as the instant log: a missing file is reopened with a header and the record
      // written by a recursive call.
      if (logFileDb.exists())
      {
         try
         {
            writeCsvDataForDbLog(writer, location, contentId, crntpageId_eventid, getprevpageid, countNumber, firstMiliOfDay, residenceTime,
                  timeOfLog);
            writeCsvRowSeparatorForDBLog(writer, "", "", "", "", "", "", "", "");
            writer.flush();
         }
         catch (IOException e)
         {
            e.printStackTrace();
         }
      }
      else
      {
         try
         {
            if (writer != null)
            {
               writer.close();
            }
            mapForDbLog = createCsvFileDirectoryOfDbLog(this.fileNameForDblogFile, this.writeDblogFileOnSDCard);
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFileDb.getAbsolutePath(), true), "UTF-16"));
            writeCsvHeaderForDbLog(writer, "Location of Logs", "Content Id", "Activity", "PreviousPageid", "Count Number",
                  "First Milli of Day", "Residence Time", "Time of log");
            mapForDbLog.put("Headers Creation", true);
            createCSVFileOfDbLogs(object);
         }
         catch (IOException e)
         {
            e.printStackTrace();
         }
      }
   }

   /**
    * True only for MEDIA_MOUNTED; a read-only mount or any other state counts as unavailable,
    * which sends the log to internal storage.
    */
   private boolean checkExternalMedia()
   {
      mExternalStorageAvailable = false;
      String state = Environment.getExternalStorageState();
      if (Environment.MEDIA_MOUNTED.equals(state))
      {
         // Can read and write the media
         mExternalStorageAvailable = true;
      }
      else
      {
         // Can't read or write
         mExternalStorageAvailable = false;
      }
      return mExternalStorageAvailable;
   }

   /*
    * Prepares the directory and file of the instant logs on internal or external storage,
    * depending on writeOnSdCard
    */
   private HashMap<String, Boolean> createCsvFileDirectory(String fileName, boolean writeOnSdCard) throws IOException
   {
      HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();
      isInstantLogFileCreated = false;
      isHeadersAvailableIninstantlogFile = false;
      // With writeOnSdCard true but external storage not writable, the file goes to the internal
      // files directory, the same place used when writeOnSdCard is false.
      if (writeOnSdCard)
      {
         File sdcardDirFile = null;
         File file = null;
         if (!checkExternalMedia())
         {
            // The separator before "/BigDataLogs/" gives a doubled slash, which File normalizes to
            // one.
            String location = context.getFilesDir().getAbsolutePath() + File.separator + "/BigDataLogs/";
            File dir = new File(location);
            sdcardDirFile = dir;
            // mkdir creates only the last directory level and its result is ignored; if it fails,
            // opening the stream later throws.
            sdcardDirFile.mkdir();
            file = new File(sdcardDirFile, fileName);
            isInstantLogFileCreated = true;
            isHeadersAvailableIninstantlogFile = false;
         }
         else
         {
            sdcardDirFile = new File(Environment.getExternalStorageDirectory(), "/BigDataLogs/");
            // create this directory if not already created
            sdcardDirFile.mkdir();
            file = new File(sdcardDirFile, fileName);
            isInstantLogFileCreated = true;
            isHeadersAvailableIninstantlogFile = false;
         }
         logFile = file;
      }
      else
      {
         String location = context.getFilesDir().getAbsolutePath() + File.separator + "/BigDataLogs/";
         File dir = new File(location);
         File phoneDirFile = dir;
         phoneDirFile.mkdir();
         File file = new File(phoneDirFile, fileName);
         isInstantLogFileCreated = true;
         isHeadersAvailableIninstantlogFile = false;
         logFile = file;
      }
      // The flags are the same on every path: file true, headers false, since no header has been
      // written yet.
      hashMap.put("File Creation", true);
      hashMap.put("Headers Creation", false);
      return hashMap;
   }

   /*
    * Prepares the directory and file of the DB logs on internal or external storage,
    * depending on writeOnSdCard
    */
   private HashMap<String, Boolean> createCsvFileDirectoryOfDbLog(String fileName, boolean writeOnSdCard) throws IOException
   {
      // Mirrors createCsvFileDirectory but sets logFileDb and returns its own map, so both logs
      // share the BigDataLogs directory under different file names.
      HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();
      isDbLogFileCreated = false;
      isHeadersAvailableInDblogFile = false;
      if (writeOnSdCard)
      {
         File sdcardDirFile = null;
         File file = null;
         if (!checkExternalMedia())
         {
            String location = context.getFilesDir().getAbsolutePath() + File.separator + "/BigDataLogs/";
            File dir = new File(location);
            sdcardDirFile = dir;
            sdcardDirFile.mkdir();
            file = new File(sdcardDirFile, fileName);
            isDbLogFileCreated = true;
            isHeadersAvailableInDblogFile = false;
         }
         else
         {
            sdcardDirFile = new File(Environment.getExternalStorageDirectory(), "/BigDataLogs/");
            // create this directory if not already created
            sdcardDirFile.mkdir();
            file = new File(sdcardDirFile, fileName);
            isDbLogFileCreated = true;
            isHeadersAvailableInDblogFile = false;
         }
         logFileDb = file;

      }
      else
      {
         String location = context.getFilesDir().getAbsolutePath() + File.separator + "/BigDataLogs/";
         File dir = new File(location);
         File phoneDirFile = dir;
         phoneDirFile.mkdir();
         File file = new File(phoneDirFile, fileName);
         isDbLogFileCreated = true;
         isHeadersAvailableInDblogFile = false;
         logFileDb = file;
      }
      hashMap.put("File Creation", true);
      hashMap.put("Headers Creation", false);
      return hashMap;
   }
}
