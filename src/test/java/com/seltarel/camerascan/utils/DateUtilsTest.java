/*
 * Checks DateUtils boundary and formatting methods against values computed with java.time in the
 * system default zone, so the expectations hold in any zone. Boundaries are epoch seconds running
 * from 00:00:00 to 23:59:59, and weeks run Monday to Sunday. Unparsable input gives 0.
 */
package com.seltarel.camerascan.utils;

import static org.junit.Assert.assertEquals;

import java.time.*;
import java.time.format.DateTimeFormatter;
import org.junit.Test;

public class DateUtilsTest {
    private final DateUtils d = new DateUtils();
    private static final ZoneId Z = ZoneId.systemDefault();

    private static long sec(LocalDateTime t) {
        return t.atZone(Z).toEpochSecond();
    }

    private static String fmt(long ms, String p) {
        return DateTimeFormatter.ofPattern(p).format(Instant.ofEpochMilli(ms).atZone(Z));
    }

    @Test
    public void boundsOfWeeksDaysAndMonths() {
        // A midweek day, a Sunday and a Monday cover the middle and both ends of a week, and the
        // day string serves as the failure message.
        for (String day : new String[] {"2024-05-15", "2024-05-19", "2024-05-13"}) {
            LocalDate date = LocalDate.parse(day);
            assertEquals(day, sec(date.with(DayOfWeek.MONDAY).atStartOfDay()), d.getWeekStartTime(day));
            assertEquals(day, sec(date.with(DayOfWeek.SUNDAY).atTime(23, 59, 59)), d.getWeekEndTime(day));
        }
        // A leap-year February, so the day bounds and the month end must allow a 29th day.
        assertEquals(sec(LocalDateTime.of(2024, 2, 29, 0, 0)), d.getDayStartTime("2024-02-29"));
        assertEquals(sec(LocalDateTime.of(2024, 2, 29, 23, 59, 59)), d.getDayEndTime("2024-02-29"));
        assertEquals(sec(LocalDateTime.of(2024, 2, 1, 0, 0)), d.getMonthStartTime("2024-02"));
        assertEquals(sec(LocalDateTime.of(2024, 2, 29, 23, 59, 59)), d.getMonthEndTime("2024-02"));
        assertEquals(0, d.getWeekStartTime("not a date"));
        assertEquals(0, d.getMonthEndTime("2024/02"));
    }

    @Test
    public void formatsAndConversions() {
        long ms = sec(LocalDateTime.of(2024, 3, 9, 7, 5, 3)) * 1000;
        assertEquals("2024-03-09", d.parseTimeInMillisToString(ms, 5));
        assertEquals("2024年03月09日 07:05:03", d.parseTimeInMillisToString(ms, 10));
        // Both overloads scale by 86400: 1.5 × 86400 = 129600, and 30000 × 86400 = 2592000000,
        // which needs a long.
        assertEquals(129600L, d.getDaysToSec("1.5"));
        assertEquals(2592000000L, d.getDaysToSec(30000));
        long now = System.currentTimeMillis();
        // For the current day getWeekData returns a weekday label, with Monday mapping to index 0
        // of the seven-character string. Nine days back it switches to a date format with minutes.
        assertEquals("周" + "一二三四五六日".charAt(LocalDate.now().getDayOfWeek().getValue() - 1), d.getWeekData(now));
        long old = now - Duration.ofDays(9).toMillis();
        assertEquals(fmt(old, "yyyy-MM-dd HH:mm"), d.getWeekData(old));
    }
}
