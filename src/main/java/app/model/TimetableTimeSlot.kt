package app.model

import java.util.Date

/**
 * Slot times use java.util.Date, so it is mutable and has millisecond precision.
 */
data class TimetableTimeSlot(
    val uuid: String,
    val timetableUuid: String,

    val beginTime: Date,
    val endTime: Date,

    val name: String,
    val description: String?,

    val countdownTo: Boolean,
    val sortOrder: Int,
)
