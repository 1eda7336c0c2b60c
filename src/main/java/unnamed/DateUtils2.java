package unnamed;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Calendar day helpers.
 */
public final class DateUtils2 {
    private DateUtils2() {
    }

    public static Calendar toCalendar(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return calendar;
    }

    /** Sets the calendar to the start of its day (midnight, local time). */
    public static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Whole calendar days from the first date to the second, ignoring the time of day: 23:00 and
     * 01:00 on the next day are 1 day apart. Negative when the second comes first.
     */
    public static long daysBetween(Calendar from, Calendar to) {
        return TimeUnit.MILLISECONDS.toDays(startOfDayUtc(to) - startOfDayUtc(from));
    }

    private static long startOfDayUtc(Calendar calendar) {
        Calendar utc = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis();
    }
}
