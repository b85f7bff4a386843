package com.dornelor.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Reads and writes the date texts of the server. The date of birth of the profile is
 * "dd MMM yyyy" with English month names, e.g. "05 Mar 1990".
 */
public class DateTimeUtils {

    private static final String DOB_FORMAT = "dd MMM yyyy";

    /**
     * True when the text is a real date under the pattern: "1990-02-30" fails "yyyy-MM-dd".
     */
    public static boolean getLongDateisString(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Parses a "dd MMM yyyy" date of birth. A text that does not parse gives the current date.
     */
    public static Calendar getLongDateFromString(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(DOB_FORMAT, Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Gives the date as "dd MMM yyyy", the form getLongDateFromString reads back.
     */
    public static String getStringFromCalendar(Calendar calendar) {
        return new SimpleDateFormat(DOB_FORMAT, Locale.ENGLISH).format(calendar.getTime());
    }
}
