/*
 * Reacts to chat updates by storing the chat info and refreshing the chat state. It reloads users
 * when the membership or invite lists change.
 */
package app.chat

import androidx.lifecycle.Observer
import app.model.full.ChatWithState
import app.triggers.ImageKey
import app.triggers.ImageType

internal class ChatStateObserver(private val viewModel: ChatViewModel) : (ChatWithState?) -> Unit {
  override fun invoke(chatWithState: ChatWithState?) {
    val oldChat = viewModel.chatInfo?.chat
    viewModel.chatInfo = chatWithState
    val chat = chatWithState?.chat

    // This setup runs only while `isSyncing` is false and sets the flag at once. It fetches the
    // show's cover and background images, observes the show record, polls messages, and may send
    // deep-link storage values.
    if (!viewModel.isSyncing) {
      viewModel.isSyncing = true
      if (chat != null) {
        val showId = chat.showId
        viewModel.showService.fetchShows(
          ImageKey(ImageType.SHOW_COVER, showId),
          null,
          viewModel.onChatMetaLoaded,
          viewModel.onImageLoadFailed
        )
        viewModel.showService.fetchShows(
          ImageKey(ImageType.SHOW_BACKGROUND, showId),
          null,
          viewModel.onShowMetaLoaded,
          viewModel.onImageLoadFailed
        )
        val showSrc = viewModel.showService.showDao.observeById(showId)!!
        viewModel.chatState.addSource(showSrc, Observer(ShowObserver(viewModel)))
      }
      viewModel.pollChatMessages()
      if (viewModel.isInitialized) {
        if (chat != null) {
          if (viewModel.shouldSendStorageValues) viewModel.chatService.sendDeepLinkStorage(chat)
        }
      }
    }
    viewModel.updateChatState()

    // Users reload when any chat user id was not requested yet, or when the invited ids or phone
    // numbers differ from the previous chat.
    val userIdsChanged = chat?.userIds != null &&
      !viewModel.requestedUserIds.containsAll(chat.userIds)
    val inviteeChanged = oldChat?.invitedUserIds != chat?.invitedUserIds
    val phoneChanged = oldChat?.invitedPhoneNumbers != chat?.invitedPhoneNumbers

    if (userIdsChanged || inviteeChanged || phoneChanged) {
      chat?.userIds?.let { viewModel.loadUsers(it) }
      chat?.invitedUserIds?.let { viewModel.loadUsers(it) }
    }
  }
}
