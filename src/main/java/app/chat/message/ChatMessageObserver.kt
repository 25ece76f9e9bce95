/*
 * Mirrors each loaded message content into the view model's messageData. For non-null content it
 * also feeds the view model's chat from the DAO row for that message's chatId. This links the
 * message load to the chat, and so to the show lookup.
 */
package app.chat.message

import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import app.chat.ui.ChatMessageContent

internal class ChatMessageObserver(
    private val viewModel: ChatViewModel
) : Observer<ChatMessageContent> {

  override fun onChanged(chatMessageContent: ChatMessageContent?) {
    viewModel.messageData.value = chatMessageContent
    if (chatMessageContent != null) {
      val chatService = viewModel.chatService
      val chatId = chatMessageContent.chatMessage.chatId
      // The identity map only wraps the DAO LiveData. Each call makes a new LiveData, so every
      // non-null emission adds another source to chat and earlier ones stay attached.
      val chatSource = Transformations.map(chatService.chatDao.getChat(chatId)) {
        it
      }
      viewModel.chat.addSource(chatSource, Observer {
        viewModel.chat.value = it
      })
    }
  }
}
