/*
 * Display settings for a timetable: color strings for names, times, countdowns, background,
 * separator and arrow, flags for showing end times and dates, and an optional hide time.
 */
package app.model

import java.util.Date

data class Timetable (
  @JvmField
  val uuid: String,
  @JvmField
  val beginTimeColor: String,
  @JvmField
  val endTimeColor: String,
  @JvmField
  val nameColor: String,
  @JvmField
  val backgroundColor: String,
  @JvmField
  val separatorColor: String,
  @JvmField
  val arrowColor: String,
  @JvmField
  val countdownTimeColor: String,
  @JvmField
  val countdownNameColor: String,
  @JvmField
  val displayEndTimes: Boolean,
  @JvmField
  val displayDates: Boolean,
  @JvmField
  val hideWidgetAt: Date?
)
