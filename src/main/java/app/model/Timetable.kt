package app.model

import java.util.Date

/**
 * Colors are kept as raw strings; a null hideWidgetAt sets no hide time.
 */
data class Timetable (
  val uuid: String,
  val beginTimeColor: String,
  val endTimeColor: String,
  val nameColor: String,
  val backgroundColor: String,
  val separatorColor: String,
  val arrowColor: String,
  val countdownTimeColor: String,
  val countdownNameColor: String,
  val displayEndTimes: Boolean,
  val displayDates: Boolean,
  val hideWidgetAt: Date?
)
