/*
 * Immutable value record for one named slot of a timetable, holding its begin and end times, a
 * countdown flag and a sort order.
 */
package app.model

import java.util.Date

data class TimetableTimeSlot(
    @JvmField
    val uuid: String,
    @JvmField
    val timetableUuid: String,

    @JvmField
    val beginTime: Date,
    @JvmField
    val endTime: Date,

    @JvmField
    val name: String,
    @JvmField
    val description: String?,

    @JvmField
    val countdownTo: Boolean,
    @JvmField
    val sortOrder: Int,
)
