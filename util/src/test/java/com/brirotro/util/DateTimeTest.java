/*
 * Tests the date and time wrappers Timestamps, Dates, Times and WebiDateTime. It converts between
 * the JDBC text form, the 12- and 24-hour UI forms and epoch millis in a named zone, and compares
 * and subtracts values of the same kind. It also pins the host-zone rule for date-only values, a
 * locking order for comparisons made from two threads at once, and the errors raised when kinds or
 * zones do not match.
 */
package com.brirotro.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class DateTimeTest {

    @Test
    void jdbcAndUiFormsConvertInTheGivenZone() throws Exception {
        Timestamps ts = new Timestamps("America/New_York");
        ts.setJDBCTimestamp("2024-03-05 14:03:09");
        // In early March New York is five hours behind UTC, so 14:03:09 local is 19:03:09Z, and
        // the same instant in Chicago reads one hour earlier, 13:03:09.
        assertEquals("03/05/2024 02:03:09 PM", ts.getUITimestamp());
        assertEquals(Instant.parse("2024-03-05T19:03:09Z").toEpochMilli(), ts.getMillis());
        ts.setBaseTimeZone("America/Chicago");
        assertEquals("2024-03-05 13:03:09", ts.getJDBCTimestamp());

        Dates date = new Dates("America/New_York");
        date.setUIDate("07/04/1961");
        assertEquals("1961-07-04", date.getJDBCDate());
        // February 30 does not exist, so parsing is expected to reject it with a ParseException
        // rather than roll over into March.
        assertThrows(ParseException.class, () -> date.setUIDate("02/30/2011"));

        Times time = new Times("GMT");
        time.setJDBCTime("23:15:00");
        assertEquals("11:15:00 PM", time.getUITime());
    }

    @Test
    void sameKindsCompareAndSubtract() throws Exception {
        Timestamps early = new Timestamps("GMT");
        early.setJDBCTimestamp("2024-03-05 10:00:00");
        Timestamps late = new Timestamps("GMT");
        // The 24-hour UI form is set on one value and the JDBC form on the other, so the
        // comparison works on the instants and not on the input text.
        late.setUI24Timestamp("03/07/2024 13:30:00");
        assertTrue(early.compareTo(late) < 0);
        assertTrue(late.compareTo(early) > 0);

        WebiDateTime from = new WebiDateTime();
        from.setTime("2024-03-05 10:00:00", WebiDateTime.JDBC_TIMESTAMP, WebiDateTime.DATE_TIME);
        WebiDateTime to = new WebiDateTime();
        to.setTime("03/07/2024 13:30:00", WebiDateTime.UI_TIMESTAMP24, WebiDateTime.DATE_TIME);
        assertTrue(from.compareDates(to) < 0);
        // From 03/05 10:00 to 03/07 13:30 is two days and 3.5 hours: 2 * 1440 + 210 = 3090
        // minutes.
        assertEquals(2 * 24 * 60 + 210, to.diffDates(from, WebiDateTime.RETURN_MINUTES));
        // 3090 minutes is 51.5 hours, and the expected result is 51.
        assertEquals(51, to.diffDates(from, WebiDateTime.RETURN_HOURS));
        assertEquals("2024-03-07", to.getTime(WebiDateTime.JDBC_DATE));
    }

    @Test
    void datePartOnlyIsTheLastSecondOfThatDayInTheHostZoneAndOffsetsAreInMinutes() throws Exception {
        // The default zone is global JVM state, so it is saved here and restored in the finally
        // block; otherwise later tests would run in whichever zone the loop left behind.
        TimeZone host = TimeZone.getDefault();
        SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            for (String[] zoneAndDay : new String[][] {{"Asia/Tokyo", "2024-03-05"}, {"America/New_York", "2024-07-04"}}) {
                TimeZone.setDefault(TimeZone.getTimeZone(zoneAndDay[0]));
                local.setTimeZone(TimeZone.getDefault());
                Dates day = new Dates();
                day.setJDBCDate(zoneAndDay[1]);
                // The expected instant is 23:59:59 on the given day, read in the host zone the
                // loop has just set, for one zone ahead of UTC and one behind it.
                assertEquals(zoneAndDay[1] + " 23:59:59", local.format(day.getDate()));
            }
        } finally {
            TimeZone.setDefault(host);
        }
        // Kolkata is UTC+5:30, so the offset is 5 * 60 + 30 = 330 minutes.
        assertEquals(330, DateTime.getTimeZoneOffSetMinutes("Asia/Kolkata"));
    }

    @Test
    void comparingTheSamePairBothWaysAtOnceDoesNotDeadlock() throws Exception {
        WebiDateTime first = new WebiDateTime();
        WebiDateTime second = new WebiDateTime();
        CompletableFuture<Integer> compare;
        // The test holds second's monitor while the comparison runs on another thread. If
        // compareDates locked first and then waited for second, getTime on first would block and
        // the 5-second get would time out.
        synchronized (second) {
            compare = CompletableFuture.supplyAsync(() -> {
                try {
                    return first.compareDates(second);
                } catch (UtilsException ex) {
                    throw new IllegalStateException(ex);
                }
            });
            Thread.sleep(200);
            assertNotNull(CompletableFuture.supplyAsync(first::getTime).get(5, TimeUnit.SECONDS));
        }
        // Both values are made with no input, so the earlier-or-equal result only shows that the
        // comparison finished once the monitor was released.
        assertTrue(compare.get(5, TimeUnit.SECONDS) <= 0);
    }

    @Test
    void mismatchedKindsOrZonesCannotBeCompared() {
        // A date cannot be compared with a time, and two timestamps in different zones cannot be
        // compared either; each case must raise UtilsException rather than return an order.
        assertThrows(UtilsException.class, () -> new Dates().compareTo(new Times()));
        assertThrows(UtilsException.class, () -> new Timestamps("GMT").compareTo(new Timestamps("America/New_York")));
        WebiDateTime dateOnly = new WebiDateTime(WebiDateTime.DATE_PART);
        WebiDateTime full = new WebiDateTime();
        // A date-only value set up with DATE_PART cannot be compared with or subtracted from a
        // full date-time.
        assertThrows(UtilsException.class, () -> dateOnly.compareDates(full));
        assertThrows(UtilsException.class, () -> dateOnly.diffDates(full, WebiDateTime.RETURN_DAYS));
    }
}
