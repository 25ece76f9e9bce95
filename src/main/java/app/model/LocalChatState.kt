package app.model

import app.triggers.MembershipChange

/**
 * Defaults describe a joined chat with no pending or unread messages and the first tab open.
 */
data class LocalChatState(
  val localChatStateId: Long = 0, 
  val chatId: Long, 
  val notDownloadedChatMessages: Long = 0, 
  val unreadChatMessages: Long = 0,
  val unreadInfoMessages: Long = 0,
  val lastOpenedTabIndex: Int = 0,
  val chatPresenceState: MembershipChange = MembershipChange.JOINED) {
}
