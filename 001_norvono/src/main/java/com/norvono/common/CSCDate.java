/*
 * Date subclass that copies another Date's instant and, when serialized, writes its local calendar
 * fields from year to second; on deserialization its time is rebuilt from those fields.
 */
package com.norvono.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A java.util.Date whose serialized form stores each calendar field explicitly.
 */
public class CSCDate extends Date {

    /**
     * The calendar round trip keeps the exact millisecond value; a null date throws
     * NullPointerException in setTime.
     */
    public CSCDate(Date date) {
        super();

        Calendar aCalendar = new GregorianCalendar();
        aCalendar.setTime(date);
        setTime(aCalendar.getTime().getTime());
    }

    /**
     * Milliseconds are not written, and the fields use the writer's default time zone, so
     * 10:15:30.750 reads back as 10:15:30.000, and a reader in another zone gets the same clock
     * time at a different instant.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        Calendar aCalendar = new GregorianCalendar();
        aCalendar.setTime(this);

        // Each field is explicitly saved as int, year, month, ...
        out.writeInt(aCalendar.get(Calendar.YEAR));
        out.writeInt(aCalendar.get(Calendar.MONTH));
        out.writeInt(aCalendar.get(Calendar.DAY_OF_MONTH));
        out.writeInt(aCalendar.get(Calendar.HOUR_OF_DAY));
        out.writeInt(aCalendar.get(Calendar.MINUTE));
        out.writeInt(aCalendar.get(Calendar.SECOND));
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        Calendar newCalendar = new GregorianCalendar();

        // Fields are read in same order as previously written...
        newCalendar.set(Calendar.YEAR, in.readInt());
        newCalendar.set(Calendar.MONTH, in.readInt());
        newCalendar.set(Calendar.DAY_OF_MONTH, in.readInt());
        newCalendar.set(Calendar.HOUR_OF_DAY, in.readInt());
        newCalendar.set(Calendar.MINUTE, in.readInt());
        newCalendar.set(Calendar.SECOND, in.readInt());
        // The new calendar starts at the current time, so without this the reader's current
        // milliseconds would end up in the result.
        newCalendar.set(Calendar.MILLISECOND, 0);

        setTime(newCalendar.getTime().getTime());
    }
}
