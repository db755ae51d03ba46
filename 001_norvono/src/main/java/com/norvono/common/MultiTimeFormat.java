package com.norvono.common;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This is a <code>DateFormat</code> class which will parse a wide variety of
 * formats and will always produce output in the form "HH:mm". This is designed
 * to parse times only!
 */
public class MultiTimeFormat extends DateFormat
{

   private static final long serialVersionUID = 1L;
   
   /**
    * output format to which we will convert
    */
   private DateFormat outputFormat;
   
   /**
    * array of valid <code>DateFormat</code>s we will accept
    */
   private static final DateFormat[] acceptedFormats =
   {
      // first include formats which are localized
      getTimeInstance(java.text.DateFormat.MEDIUM),
      getTimeInstance(java.text.DateFormat.LONG),
      getTimeInstance(java.text.DateFormat.MEDIUM),
      // then not localized formats ...
      new SimpleDateFormat("HHmmss"),
      new SimpleDateFormat("HH:mm:ss"),
      new SimpleDateFormat("HH.mm.ss"),
      new SimpleDateFormat("HH/mm/ss"),
      new SimpleDateFormat("HH-mm-ss"),
      new SimpleDateFormat("HH mm ss"),
      getTimeInstance(java.text.DateFormat.SHORT),
      // now some with just hour and minute ...
      new SimpleDateFormat("HHmm"),
      new SimpleDateFormat("HH:mm"),
      new SimpleDateFormat("HH.mm"),
      new SimpleDateFormat("HH/mm"),
      new SimpleDateFormat("HH-mm"),
      new SimpleDateFormat("HH mm"),
      // finally, we will even allow just hour, although it is sketchy
      new SimpleDateFormat("HH"),      
            
   };

   /**
    * Static initializer to turn off leniency for each 
    * <code>SimpleDateFormat</code>.
    */
   static
   {
      for (int i = 0; i < acceptedFormats.length; i++)
      {
         acceptedFormats[i].setLenient(false);
      }
   }
   
   /**
    * Derived from <code>DateFormat</code>, initializes the output format.
    */
   public MultiTimeFormat()
   {
      super();
      outputFormat = new SimpleDateFormat("HH:mm");
   }

   /**
    * This parses all valid formats.
    */
   public Date parse(String source, ParsePosition pos)
   {
      Date tempDate = null;
      
      for (int i = 0; i < acceptedFormats.length; i++)
      {
         tempDate = acceptedFormats[i].parse(source, pos);
         if (tempDate != null)
         {
            break;
         }
      }
      
      return(tempDate);
      
   }

   /**
    * Formats a <code>Date</code> into "HH:mm" format. 
    * @see java.text.DateFormat#format(java.util.Date, java.lang.StringBuffer, java.text.FieldPosition)
    */
   public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition)
   {
      return(outputFormat.format(date, toAppendTo, fieldPosition));
   }
}
