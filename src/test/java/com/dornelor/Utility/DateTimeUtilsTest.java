package com.dornelor.Utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class DateTimeUtilsTest {
    @Test
    public void dateOfBirthRoundTrips() {
        Calendar dob = DateTimeUtils.getLongDateFromString("05 Mar 1990");
        assertEquals(1990, dob.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, dob.get(Calendar.MONTH));
        assertEquals(5, dob.get(Calendar.DAY_OF_MONTH));
        assertEquals("05 Mar 1990", DateTimeUtils.getStringFromCalendar(dob));
    }

    @Test
    public void onlyRealDatesMatchAPattern() {
        assertTrue(DateTimeUtils.getLongDateisString("2016-02-29", "yyyy-MM-dd"));
        assertFalse(DateTimeUtils.getLongDateisString("2015-02-29", "yyyy-MM-dd"));
        assertFalse(DateTimeUtils.getLongDateisString("29/02/2016", "yyyy-MM-dd"));
    }

    @Test
    public void unreadableDateOfBirthGivesToday() {
        Calendar today = Calendar.getInstance();
        Calendar read = DateTimeUtils.getLongDateFromString("");
        assertEquals(today.get(Calendar.YEAR), read.get(Calendar.YEAR));
        assertEquals(today.get(Calendar.DAY_OF_YEAR), read.get(Calendar.DAY_OF_YEAR));
    }
}
