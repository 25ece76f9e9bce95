package app.model

import app.triggers.TriState
import java.util.Date

/**
 * Identity is the internal id alone: equals and hashCode ignore every mutable field below.
 */
class AppUser(val internalAppUserId: Byte) {

  override fun toString(): String {
    return "AppUser(internalAppUserId=$internalAppUserId)"
  }

  override fun hashCode(): Int {
    // Widening a Byte keeps distinct ids distinct, so hashes never collide between different
    // users.
    return internalAppUserId.toInt()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AppUser) return false

    if (internalAppUserId != other.internalAppUserId) return false

    return true
  }

  var serverId: Long? = null
  var email: String? = null
  var createdDate: Date? = null
  var phoneNumber: String? = null
  var firstName: String? = null
  var lastName: String? = null
  var roles: MutableList<String>? = null
  var locale: String? = null
  var timezone: String? = null
  var lastLoginDate: Date? = null
  var birthDate: Date? = null
  var updatedDate: Date? = null
  var deletedDate: Date? = null

  /**
   * Statuses start as UNKNOWN rather than a yes or no until they are set.
   */
  var verificationStatus: TriState = TriState.UNKNOWN
  var paymentStatus: TriState = TriState.UNKNOWN
  var consentStatus: TriState = TriState.UNKNOWN
  var pushStatus: TriState = TriState.UNKNOWN
  var emailStatus: TriState = TriState.UNKNOWN
  var phoneStatus: TriState = TriState.UNKNOWN
  var kycStatus: TriState = TriState.UNKNOWN

  var avatarUrl: String? = null
}
