package util.dateutils;

import java.sql.Timestamp;
import java.util.concurrent.TimeUnit;

/**
 * Date arithmetic helpers.
 */
public final class DateConverter {

    private DateConverter() {
    }

    /** Moves the given timestamp forward by the days (back when negative), in place. */
    public static void addDays(Timestamp date, int days) {
        int subMillisecondNanos = date.getNanos() % 1000000;
        date.setTime(date.getTime() + TimeUnit.DAYS.toMillis(days));
        date.setNanos(date.getNanos() + subMillisecondNanos);
    }
}
