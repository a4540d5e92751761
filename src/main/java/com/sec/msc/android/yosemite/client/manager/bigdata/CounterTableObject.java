/*
 * Holds one counted page event: current and previous page ids, an event id, a content id, the log
 * time, accumulated residence time and a count, plus a day key used when the object marks the end
 * of a day's entries. It is Serializable so CounterTable can store lists of it as a BLOB, and
 * Parcelable through CREATOR, writeToParcel and the Parcel constructor.
 */
package com.sec.msc.android.yosemite.client.manager.bigdata;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * This is the counter table object class
 *
 */
public class CounterTableObject implements Serializable, Parcelable
{
   private String crrntpageid = "";
   private String prev_pageid = "";
   private String eventid = "";
   private String contentid = "";
   private long first_milli_of_day = 0;
   private long timeoflog;
   private long residencetime;
   private int countnumber;

   public CounterTableObject()
   {
   }
   /**
    * Builds the day-end marker used by CounterTable; every other field keeps its default.
    */
   public CounterTableObject(long milli)
   {
      first_milli_of_day = milli;
   }

   /**
    * Must read in exactly the order writeToParcel writes (four strings, three longs, then the
    * int); changing one side alone shifts every later field.
    */
   public CounterTableObject(Parcel parcel)
   {
      crrntpageid = parcel.readString();
      eventid = parcel.readString();
      prev_pageid = parcel.readString();
      contentid = parcel.readString();
      timeoflog = parcel.readLong();
      first_milli_of_day = parcel.readLong();
      residencetime = parcel.readLong();
      countnumber = parcel.readInt();
   }

   /**
    * The previous page id is kept only when eventsid equals "1102"; for any other event it stays
    * empty. eventsid must not be null, because equals is called on it. A new entry starts with a
    * count of one.
    */
   public CounterTableObject(String crntpage, String prevpg,String eventsid, long timeoflog, long residence,String contentid)
   {
      this.crrntpageid= crntpage;
      if(eventsid.equals("1102"))
      {
         this.prev_pageid= prevpg;
      }
      this.eventid= eventsid;
      this.timeoflog = timeoflog;
      this.residencetime= residence;
      countnumber= 1;
      this.contentid = contentid;
   }

   public String getContentid()
   {
      return contentid;
   }
   public void setContentid(String contentid)
   {
      this.contentid = contentid;
   }
   public long getFirst_milli_of_day()
   {
      return first_milli_of_day;
   }
   public void setFirst_milli_of_day(long first_milli_of_day)
   {
      this.first_milli_of_day = first_milli_of_day;
   }
   public String getCrrntpageid()
   {
      return crrntpageid;
   }
   public void setCrrntpageid(String crrntpageid)
   {
      this.crrntpageid = crrntpageid;
   }
   public String getPrev_pageid()
   {
      return prev_pageid;
   }
   public void setPrev_pageid(String prev_pageid)
   {
      this.prev_pageid = prev_pageid;
   }
   public String getEventid()
   {
      return eventid;
   }
   public void setEventid(String eventid)
   {
      this.eventid = eventid;
   }
   public long getTimeoflog()
   {
      return timeoflog;
   }
   public void setTimeoflog(long timeoflog)
   {
      this.timeoflog = timeoflog;
   }
   public long getResidencetime()
   {
      return residencetime;
   }
   public void setResidencetime(long residencetime)
   {
      this.residencetime = residencetime;
   }
   public int getCountnumber()
   {
      return countnumber;
   }
   public void setCountnumber(int countnumber)
   {
      this.countnumber = countnumber;
   }
   /**
    * Together with addResidenceTime, lets a repeated entry be merged into an equal existing one
    * rather than added again.
    */
   public void incrementCountNumber()
   {
      countnumber++;
   }
   public void addResidenceTime(long restime)
   {
      residencetime+=restime;
   }
   @Override
   public boolean equals(Object o)
   {
      if(o!=null && o instanceof CounterTableObject)
      {
         CounterTableObject obj = (CounterTableObject)o;
         return crrntpageid.equals(obj.getCrrntpageid()) && eventid.equals(obj.getEventid());
      }
      else
      {
         return super.equals(o);
      }
   }

   public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
   {
      @Override
      public CounterTableObject createFromParcel(Parcel parcel)
      {
         return new CounterTableObject(parcel);
      }

      @Override
      public CounterTableObject[] newArray(int i)
      {
         return new CounterTableObject[i];
      }
   };

   @Override
   public int describeContents()
   {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      dest.writeString(crrntpageid);
      dest.writeString(eventid);
      dest.writeString(prev_pageid);
      dest.writeString(contentid);
      dest.writeLong(timeoflog);
      dest.writeLong(first_milli_of_day);
      dest.writeLong(residencetime);
      dest.writeInt(countnumber);
   }
}
