/*
 * Holds a timetable's colors and display flags together with its list of time slots.
 */
package com.garnoro.close.api.dto

import java.util.Date

/**
 * hideWidgetAt is the only nullable field, so a timetable may carry no hide time.
 */
data class TimetableDto(val uuid: String, val showId: Long, val beginTimeColor: String, val endTimeColor: String, val nameColor: String, val backgroundColor: String, val separatorColor: String, val arrowColor: String, val countdownTimeColor: String, val countdownNameColor: String, val displayEndTimes: Boolean, val displayDates: Boolean, val hideWidgetAt: Date?, val timeSlots: List<TimetableTimeSlotDto>)
