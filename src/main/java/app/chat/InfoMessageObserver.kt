/*
 * Applies info message contents to the displayed chat list, keyed by the queue item id held in
 * `knownUuids`.
 */
package app.chat

import app.chat.ui.AppUserContent
import app.util.AppLog
import app.util.lazyLog

internal class InfoMessageObserver(private val fragment: ChatFragment) :
  (List<AppUserContent>?) -> Unit {

  override fun invoke(infoMessageContentList: List<AppUserContent>?) {
    with(fragment) {
      if (!infoMessageContentList.isNullOrEmpty()) {
        for (item in infoMessageContentList) {
          val infoMessageUuid = item.queueItem.id
          // Unknown ids are appended at the end, remembered, and may trigger a scroll to the
          // bottom.
          if (!knownUuids.contains(infoMessageUuid)) {
            displayChatMessageList.add(item)
            chatMessageAdapter.notifyItemInserted(displayChatMessageList.lastIndex)
            knownUuids.add(infoMessageUuid)
            scrollToBottomIfNeeded()
          } else {
            // A known id is replaced in place only when its content differs. If no row with that
            // id is shown, the item is ignored.
            val idx = displayChatMessageList.indexOfFirst {
              it is AppUserContent && it.queueItem.id == infoMessageUuid
            }
            if (idx > -1) {
              val existingInfoMessage = displayChatMessageList[idx]
              if (item != existingInfoMessage) {
                displayChatMessageList[idx] = item
                chatMessageAdapter.notifyItemChanged(idx)
              }
            }
          }
        }
      }
      AppLog.lazyLog {
        debug {
          title("ib/state")
        }
      }
    }
  }
}
