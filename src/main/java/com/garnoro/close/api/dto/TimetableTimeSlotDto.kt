/*
 * Holds one named time slot, linked back to its timetable by timetableUuid.
 */
package com.garnoro.close.api.dto

import java.util.Date

/**
 * Only description may be null.
 */
data class TimetableTimeSlotDto(val uuid: String, val timetableUuid: String, val beginTime: Date, val endTime: Date, val name: String, val description: String?, val countdownTo: Boolean, val sortOrder: Int)
