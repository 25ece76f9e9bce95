/*
 * Read-only chat record; generated equals and hashCode cover all eight constructor fields, while
 * the overridden toString omits invitees and publicId.
 */
package app.model

data class Chat(@JvmField val id: Long, @JvmField val showId: Long, @JvmField val adminUserId: Long, @JvmField val unreadMessages: Long, @JvmField val userIds: List<Long>, @JvmField val invitedUserIds: List<Long>, @JvmField val invitedPhoneNumbers: List<String>,
                @JvmField
                val publicId: String) {

  override fun toString(): String {
    return "Chat(id=$id, showId=$showId, adminUserId=$adminUserId, unreadMessages=$unreadMessages, userIds=$userIds)"
  }
}
