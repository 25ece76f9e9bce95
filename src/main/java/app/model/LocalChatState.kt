/*
 * Keeps locally stored per-chat counters and screen state.
 */
package app.model

import app.triggers.MembershipChange

/**
 * Every field except chatId has a default, so a new state needs only the chat id. It then has zero
 * counts, tab 0 and JOINED.
 */
data class LocalChatState(
  @JvmField
  val localChatStateId: Long = 0,
  @JvmField
  val chatId: Long,
  @JvmField
  val notDownloadedChatMessages: Long = 0,
  @JvmField
  val unreadChatMessages: Long = 0,
  @JvmField
  val unreadInfoMessages: Long = 0,
  @JvmField
  val lastOpenedTabIndex: Int = 0,
  @JvmField
  val chatPresenceState: MembershipChange = MembershipChange.JOINED) {
}
