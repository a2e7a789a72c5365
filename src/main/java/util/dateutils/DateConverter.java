package util.dateutils;

import java.sql.Timestamp;

/**
 * Date arithmetic helpers.
 */
public final class DateConverter {

    private DateConverter() {
    }

    /** Moves the given timestamp forward by the milliseconds, in place. */
    public static void addMilliseconds(Timestamp date, long milliseconds) {
        // Works in place; negative values move back, and sub-millisecond nanos are dropped.
        date.setTime(date.getTime() + milliseconds);
    }
}
