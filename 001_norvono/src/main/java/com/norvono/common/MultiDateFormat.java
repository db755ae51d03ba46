package com.norvono.common;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * This is a <code>DateFormat</code> class which will parse a wide variety of
 * date formats and will always produce output in the form "MM/dd/yyyy". A time
 * of day that follows the date is accepted and kept. The date twin of
 * <code>MultiTimeFormat</code>.
 */
public class MultiDateFormat extends DateFormat
{

   private static final long serialVersionUID = 1L;

   /**
    * output format to which we will convert
    */
   private DateFormat outputFormat;

   /**
    * valid <code>DateFormat</code>s we will accept, tried in this order
    */
   private DateFormat[] acceptedFormats;

   /**
    * Derived from <code>DateFormat</code>, initializes the output format and
    * the accepted formats (each one strict).
    */
   public MultiDateFormat()
   {
      super();
      calendar = Calendar.getInstance();
      numberFormat = NumberFormat.getIntegerInstance();
      outputFormat = new SimpleDateFormat("MM/dd/yyyy");
      acceptedFormats = new DateFormat[] {
         // first the formats with a time of day, so the time is not left over
         getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM),
         getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM),
         new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"),
         new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss"),
         new SimpleDateFormat("MM/dd/yy HH:mm:ss"),
         new SimpleDateFormat("MM/dd/yy HH:mm"),
         // then the localized date formats
         getDateInstance(DateFormat.SHORT),
         getDateInstance(DateFormat.MEDIUM),
         getDateInstance(DateFormat.LONG),
         // then not localized formats ...
         new SimpleDateFormat("MM/dd/yy"),
         new SimpleDateFormat("MM-dd-yy"),
         new SimpleDateFormat("MM.dd.yy"),
         new SimpleDateFormat("yyyy-MM-dd"),
         new SimpleDateFormat("yyyy/MM/dd"),
         new SimpleDateFormat("yyyyMMdd"),
         new SimpleDateFormat("MMddyyyy"),
         new SimpleDateFormat("dd-MMM-yy"),
         new SimpleDateFormat("MMM dd, yyyy")
      };
      for (int i = 0; i < acceptedFormats.length; i++)
      {
         acceptedFormats[i].setLenient(false);
      }
   }

   /**
    * This parses all valid formats. A format that reads the whole remaining
    * text wins; otherwise the first format that reads a date at all.
    */
   public Date parse(String source, ParsePosition pos)
   {
      Date partialDate = null;
      int partialIndex = -1;
      int start = pos.getIndex();

      for (int i = 0; i < acceptedFormats.length; i++)
      {
         ParsePosition tempPos = new ParsePosition(start);
         Date tempDate = acceptedFormats[i].parse(source, tempPos);
         if (tempDate == null)
         {
            continue;
         }
         if (tempPos.getIndex() == source.length())
         {
            pos.setIndex(tempPos.getIndex());
            return tempDate;
         }
         if (partialDate == null)
         {
            partialDate = tempDate;
            partialIndex = tempPos.getIndex();
         }
      }

      if (partialDate != null)
      {
         pos.setIndex(partialIndex);
      }
      else
      {
         pos.setErrorIndex(start);
      }
      return partialDate;
   }

   /**
    * Formats a <code>Date</code> into "MM/dd/yyyy" format.
    * @see java.text.DateFormat#format(java.util.Date, java.lang.StringBuffer, java.text.FieldPosition)
    */
   public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition)
   {
      return(outputFormat.format(date, toAppendTo, fieldPosition));
   }
}
