/*
 * Merges a batch of chat message contents into the fragment's displayed list, either updating rows
 * already shown or inserting new rows in sort order. Each change is reported to the adapter for
 * that row, and `displayedCount` is kept in step with each insert and removal. `isRebuildingList`
 * is true while the merge runs. Group contents also remove the standalone rows of the group's
 * other members. After the merge the list may scroll to the bottom.
 */
package app.chat

import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.AppUserContent
import app.chat.ui.CarouselContent
import app.chat.ui.ChatMessageContent
import app.chat.ui.ChatMessageGroupContent
import app.util.AppLog
import app.util.lazyLog
import com.garnoro.close.R

internal class ChatListObserver(private val fragment: ChatFragment) :
  (List<ChatMessageContent>?) -> Unit {

  override fun invoke(chatMessageContentList: List<ChatMessageContent>?) {
    with(fragment) {
      if (!chatMessageContentList.isNullOrEmpty()) {
        isRebuildingList = true

        val recycler = findCachedViewById(R.id.chatRecyclerView) as RecyclerView
        // Scroll metrics are read but not used further
        recycler.height
        recycler.paddingTop
        recycler.paddingBottom
        recycler.computeVerticalScrollRange()
        recycler.computeVerticalScrollOffset()

        // Track read state
        sortedChatMessages.addAll(chatMessageContentList.mapTo(mutableListOf()) { it.chatMessage })
        // The incoming messages are appended to `sortedChatMessages` before the display list is
        // merged.
        val lastRead = sortedChatMessages.findLast { it.origin == 1 }

        val adapter = chatMessageAdapter
        // The batch is at least 50 and otherwise the current `displayedCount`: with 20 shown, the
        // last 50 incoming items are processed, and with 120 shown, the last 120.
        val batchStart = if (displayedCount < 50) 50 else displayedCount

        chatMessageContentList.takeLast(batchStart).forEach { content ->
          val uuid = content.chatMessage.uuid
          // Carousel contents are matched by their `carousel` value rather than by uuid, so a
          // carousel's row is found again even under a different message uuid.
          val existingIdx = if (content is CarouselContent) {
            displayChatMessageList.indexOfFirst {
              it is CarouselContent &&
                it.chatMessage.carousel == content.chatMessage.carousel
            }
          } else {
            indexOfChatMessage(uuid)
          }

          if (existingIdx > -1) {
            val existing = displayChatMessageList[existingIdx]
            // An existing row whose survey status is not 1 is kept as it is when the incoming copy
            // has status 1.
            val keepActive =
              existing is ChatMessageContent &&
                existing.extraData?.survey != null &&
                existing.extraData?.survey?.status != 1 &&
                content.extraData?.survey?.status == 1
            // Equal contents are skipped, so the adapter is not told about rows that did not
            // change.
            if (content != existing && !keepActive) {
              displayChatMessageList[existingIdx] = content.copy()
              adapter.notifyItemChanged(existingIdx)
            }
          } else {
            // For origin 4 messages only, an `AppUserContent` row whose queue item has the same
            // uuid is replaced in place instead of adding a new row.
            val queueMatchIdx =
              if (content.chatMessage.origin == 4) {
                displayChatMessageList.indexOfFirst {
                  it is AppUserContent && it.queueItem.uuid == uuid
                }
              } else {
                -1
              }

            if (queueMatchIdx > -1) {
              val queueItem = displayChatMessageList[queueMatchIdx]
              if (queueItem is AppUserContent) {
                // The queue item is attached to the content before the copy is stored.
                content.appUser = queueItem
              }
              displayChatMessageList[queueMatchIdx] = content.copy()
              displayedCount++

              adapter.notifyItemChanged(queueMatchIdx)
              // The row above is refreshed as well, and the check skips this when the row is at
              // index 0.
              if (queueMatchIdx - 1 >= 0) {
                adapter.notifyItemChanged(queueMatchIdx - 1)
              }
            } else {
              val matchedIdx = displayChatMessageList.indexOfFirst {
                it is ChatMessageContent &&
                  it.chatMessage.sortOrder > content.chatMessage.sortOrder
              }
              val queueInsertAt = displayChatMessageList.indexOfFirst {
                it is AppUserContent && it.queueItem.createdAt.time > content.chatMessage.sortOrder
              }
              // New rows go before the first message with a higher `sortOrder` or the first queue
              // item created later, whichever comes first. For example, matches at 5 and 3 insert
              // at 3, and no match for either appends at the end.
              val insertAt = when {
                matchedIdx <= -1 -> queueInsertAt
                queueInsertAt == -1 -> matchedIdx
                matchedIdx < queueInsertAt -> matchedIdx
                else -> queueInsertAt
              }
              if (insertAt > -1) {
                displayChatMessageList.add(insertAt, content.copy())
              } else {
                displayChatMessageList.add(content.copy())
              }
              val idx = if (insertAt > -1) insertAt else displayChatMessageList.lastIndex

              if (idx > -1) {
                adapter.notifyItemInserted(idx)
                if (idx - 1 >= 0) {
                  adapter.notifyItemChanged(idx - 1)
                }
              }
              displayedCount++
            }
          }

          // For a group, the uuids of its other items, excluding the group's own, name the
          // standalone rows to drop. Each row is removed and reported one at a time.
          if (content is ChatMessageGroupContent) {
            val idsToRemove = content.items
              .filter { it.chatMessage.uuid != uuid }
              .map { it.chatMessage.uuid }

            val groupRemovals = displayChatMessageList.filter {
              it is ChatMessageContent && idsToRemove.contains(it.chatMessage.uuid)
            }
            groupRemovals.forEach { item ->
              val pos = displayChatMessageList.indexOf(item)
              displayChatMessageList.removeAt(pos)
              adapter.notifyItemRangeRemoved(pos, 1)
              displayedCount--
            }
          }
        }

        // Auto-scroll is skipped on the first non-empty batch, because `hasInitialLoad` only turns
        // true after this check.
        if (!isLoadingMoreMessages && !blockAutoScroll && hasInitialLoad) {
          scrollToBottomIfNeeded()
        }
        hasInitialLoad = true

        isRebuildingList = false
      }

      // The log entry is written even when the list is null or empty.
      AppLog.lazyLog {
        debug {
          title("chat/state")
        }
      }
    }
  }
}
