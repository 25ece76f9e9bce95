package app.model

import app.triggers.PassageDirection
import java.util.Date

data class GeofenceEntity (
  val geofenceId: Long,
  val chatId: Long,
  val name: String,
  val city: String,
  val country: String,
  val latitude: Double,
  val longitude: Double,
  val radius: Double,
  val type: PassageDirection,
  val showPushNotification: Boolean,
  val message: String?,
  val startDateTime: Date?,
  val endDateTime: Date?
) {
  /**
   * Body property, so excluded from equals and copy; copies reset it to 0.
   */
  var localId: Long = 0
}
