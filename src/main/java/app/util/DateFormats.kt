/*
 * Shared date and time formatters plus a helper that formats hours and minutes.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFormats {
    val dateFormat = SimpleDateFormat("MMM dd yyyy")
    val dateTimeFormat = SimpleDateFormat("MMM dd yyyy, HH:mm")

    val shortDateTimeFormat = SimpleDateFormat("MMM dd, HH:mm")
    val timeFormat = SimpleDateFormat("HH:mm")

    /**
     * Builds a new formatter for each call. A null timeZone keeps the default zone, and a
     * RuntimeException is logged and yields an empty string.
     */
    fun formatTime(date: Date, timeZone : TimeZone?): String {
        return try {
            SimpleDateFormat("HH:mm", Locale.getDefault()).apply { if (null != timeZone) this.timeZone = timeZone }.format(date)
        } catch (e: RuntimeException) {
            AppLog.logError("fromDateToTime null pointer", e)
            ""
        }
    }
}
