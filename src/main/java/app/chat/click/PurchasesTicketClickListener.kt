/*
 * Handles a tap on a ticket at a given position in a ticket collection message. The remote config
 * flag "displayNewFullScreenTicketAndroid" decides the path. When it is set, the fragment's
 * openTicket handles the tap. Otherwise the listener launches PurchasesViewerActivity with the
 * message uuid, chat id and tapped position as extras, applies a slide-up transition and tracks
 * PURCHASES_OPEN.
 */
package app.chat.click

import app.chat.ChatFragment
import android.app.Activity
import android.content.Intent
import com.garnoro.close.R
import com.garnoro.close.ui.chat.viewer.PurchasesViewerActivity
import app.analytics.AnalyticsEvent
import app.analytics.Tracker
import app.model.Chat
import app.model.Show
import app.chat.ui.ChatMessageContent
import app.analytics.EventParams

class PurchasesTicketClickListener(
  val viewHolder: TicketCollectionViewHolder,
  val message: ChatMessageContent
) : (Int) -> Unit {
  override fun invoke(position: Int) {
    if (viewHolder.remoteConfig.getBoolean("displayNewFullScreenTicketAndroid")) {
      viewHolder.chatFragment.openTicket(message.chatMessage, position)
    } else {
      // Opens the purchases viewer on the tapped ticket and tracks the opening
      val chatFragment: ChatFragment = viewHolder.chatFragment
      val chatMessage = message.chatMessage
      val intent = Intent(chatFragment.context, PurchasesViewerActivity::class.java)
      intent.putExtra("com.garnoro.close.CHAT_MESSAGE_UUID", chatMessage.uuid)
      intent.putExtra("com.garnoro.close.CHAT_ID", chatFragment.chatId)
      intent.putExtra("com.garnoro.close.PURCHASED_ITEM_TICKET_POSITION", position)
      chatFragment.startActivity(intent)
      val activity: Activity? = chatFragment.activity
      // The transition is skipped when the fragment has no activity.
      activity?.overridePendingTransition(R.anim.slide_up, R.anim.no_change)
      val tracker: Tracker = chatFragment.analytics()
      val show: Show? = chatFragment.currentChat
      val chat: Chat? = chatFragment.currentMember
      // The event is sent only when both currentChat and currentMember are non-null; otherwise the
      // viewer still opens untracked.
      if (show != null && chat != null) {
        tracker.track(
            AnalyticsEvent.PURCHASES_OPEN,
            EventParams.forMessage(show, chat, chatMessage)
        )
      }
    }
  }
}
