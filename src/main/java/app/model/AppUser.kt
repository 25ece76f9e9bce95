/*
 * Holds mutable profile and permission state for one user, keyed by a byte-sized internal id.
 * equals, hashCode and toString read only internalAppUserId, so changing any other field never
 * alters equality or hash position.
 */
package app.model

import app.triggers.TriState
import java.util.Date

class AppUser(val internalAppUserId: Byte) {

  override fun toString(): String {
    return "AppUser(internalAppUserId=$internalAppUserId)"
  }

  /**
   * Widens the byte directly, so an id of -3 hashes to -3; ids range from -128 to 127.
   */
  override fun hashCode(): Int {
    return internalAppUserId.toInt()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AppUser) return false

    if (internalAppUserId != other.internalAppUserId) return false

    return true
  }

  var userId: Long? = null
  var nickname: String? = null
  var dateOfBirth: Date? = null
  var countryCode: String? = null
  var phoneNumberCountryCode: String? = null
  var phoneNumber: String? = null
  var preferredLanguages: List<String>? = null
  var apiToken: String? = null
  var firebaseToken: String? = null
  var askedForCameraPermission: Date? = null
  var askedForContactPermission: Date? = null
  var askedForLocationPermission: Date? = null
  var askedForReadExternalStoragePermission: Date? = null

  /**
   * Permission flags start as TriState.UNKNOWN instead of null until some check assigns them.
   */
  var canReceivePushNotifications: TriState = TriState.UNKNOWN
  var canUseLocationServicesAlways: TriState = TriState.UNKNOWN
  var canUseLocationServicesWhenInUse: TriState = TriState.UNKNOWN
  var canAccessContacts: TriState = TriState.UNKNOWN
  var canAccessCamera: TriState = TriState.UNKNOWN
  var canAccessMedia: TriState = TriState.UNKNOWN
  var hasLocationServicesEnabled: TriState = TriState.UNKNOWN

  var publicId: String? = null
}
