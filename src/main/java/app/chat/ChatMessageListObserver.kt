/*
 * Finds the previous messages missing from the new list, publishes them as `unreadMessages`, and
 * evicts their cached content. It then stores the new list and rebuilds the chat content. The list
 * must be non-null, or `!!` throws.
 */
package app.chat

import androidx.lifecycle.MutableLiveData
import app.model.ChatMessage

internal class ChatMessageListObserver(private val viewModel: ChatViewModel) :
  (List<ChatMessage>?) -> Unit {

  override fun invoke(chatMessageList: List<ChatMessage>?) {
    val newList = chatMessageList!!

    val oldList = viewModel.messages
    // `minus` compares by equality, so old [a,b,c] against new [b,c] yields [a].
    val oldUnreadMessages = oldList?.minus(newList) ?: emptyList<ChatMessage>()

    (viewModel.unreadMessages as (MutableLiveData<Any?>)).value = oldUnreadMessages

    oldUnreadMessages.forEach {
      viewModel.chatMessageContentMap.remove(it.uuid)
      viewModel.infoMessageContentMap.remove(it.uuid)
    }

    viewModel.messages = newList
    viewModel.rebuildChatContent()
  }
}
