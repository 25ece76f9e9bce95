package app.converters;

import java.util.Date;

/**
 * Room type converter: a Date is stored as its epoch milliseconds; NULL stays null both ways.
 */
public final class DateConverter {
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
