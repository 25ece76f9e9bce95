/*
 * Describes a chat's geofence: a center point and radius, a passage direction, an optional push
 * message and an optional start and end time.
 */
package app.model

import app.triggers.PassageDirection
import java.util.Date

data class GeofenceEntity (
  @JvmField
  val geofenceId: Long,
  @JvmField
  val chatId: Long,
  @JvmField
  val name: String,
  @JvmField
  val city: String,
  @JvmField
  val country: String,
  @JvmField
  val latitude: Double,
  @JvmField
  val longitude: Double,
  @JvmField
  val radius: Double,
  @JvmField
  val type: PassageDirection,
  @JvmField
  val showPushNotification: Boolean,
  @JvmField
  val message: String?,
  @JvmField
  val startDateTime: Date?,
  @JvmField
  val endDateTime: Date?
) {
  /**
   * This property is declared in the body, so equals, hashCode and toString ignore it, and copy()
   * resets it to 0.
   */
  @JvmField
  var localId: Long = 0
}
