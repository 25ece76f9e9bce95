package app.model

data class Chat(val id: Long, val showId: Long, val adminUserId: Long, val unreadMessages: Long, val userIds: List<Long>, val invitedUserIds: List<Long>, val invitedPhoneNumbers: List<String>,
                val publicId: String) {

  /**
   * Only ids, counts and user ids are printed; invitees, phone numbers and publicId are left out.
   */
  override fun toString(): String {
    return "Chat(id=$id, showId=$showId, adminUserId=$adminUserId, unreadMessages=$unreadMessages, userIds=$userIds)"
  }
}
