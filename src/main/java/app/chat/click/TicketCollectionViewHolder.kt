/*
 * Shows the tickets of a purchased-item collection message in a pager. bind reuses the pager's
 * TicketListPagerAdapter if one is set, creating it on first bind. It maps each purchased item to
 * a TicketContent whose owner is worked out from the shop status and receiver, sorts the results
 * and refreshes the adapter. Taps go to PurchasesTicketClickListener, which reads chatFragment and
 * remoteConfig back from this holder.
 */
package app.chat.click

import app.chat.ChatFragment
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.garnoro.close.R
import kotlinx.android.synthetic.main.item_chat_ticket_collection.view.itemTicketViewPager
import app.chat.ui.ChatItem
import app.chat.ui.ChatMessageContent
import config.RemoteConfig
import ticketlist.TicketListPagerAdapter
import tickets.TicketContent as TicketPurchaseState
import tickets.TicketOwner

class TicketCollectionViewHolder(
  layoutInflater: LayoutInflater,
  parent: RecyclerView,
  val chatFragment: ChatFragment,
  val remoteConfig: RemoteConfig,
  val messageAdapterType: Int
) : ChatMessageViewHolder(
    layoutInflater.inflate(
        R.layout.item_chat_ticket_collection,
        parent,
        false
    )
) {

  /** The holder's item view (RecyclerView.ViewHolder.itemView), under the name this file uses. */
  private val a_5: View
    get() = itemView

  override fun bind(
    position: Int,
    item: ChatItem,
    isSpeechBubble: Boolean,
    isCurrentlyVisible: Boolean
  ) {
    val messageListItem = item as ChatMessageContent
    val chatMessageFetched = messageListItem.ticketCollection
    // The adapter is created once per holder and kept across rebinds of a recycled view.
    val adapterExists = a_5.itemTicketViewPager.adapter is TicketListPagerAdapter
    var adapter = if (adapterExists) {
      a_5.itemTicketViewPager.adapter as TicketListPagerAdapter
    } else {
      null
    }
    if (adapter == null) {
      adapter =
        TicketListPagerAdapter(
            ResourcesCompat.getColor(
                a_5.resources,
                R.color.textOnboardingText,
                a_5.context.theme
            ), R.drawable.placeholder_ticket, false
        )
      a_5.itemTicketViewPager.adapter = adapter
    }
    a_5.itemTicketViewPager.setPageMargin(a_5.resources.getDimensionPixelOffset(R.dimen.ticket_pager_margin))
    a_5.itemTicketViewPager.setInitialHeight(resources.getDimensionPixelSize(R.dimen.ticket_view_init_height))

    val user = messageListItem.shopStatus
    val youString = a_5.context.getString(R.string.you)
    // A null collection or null purchasedItems yields an empty list. sorted() orders the entries
    // by TicketContent's own Comparable ordering.
    val ticketData = chatMessageFetched?.purchasedItems?.map { ticket ->
      TicketPurchaseState(
          ticket,
          null,
          null,
          TicketOwner.forReceiver(
              user,
              ticket.purchasedItem.receiver,
              youString
          )
      )
    }?.sorted() ?: listOf()

    adapter.items = ticketData
    adapter.notifyDataSetChanged()
    // The listener is rebuilt on every bind so that it captures the current message rather than
    // one from an earlier bind.
    adapter.onTicketClick = PurchasesTicketClickListener(this, messageListItem)

    // When tickets exist, the pager resets to the first ticket without animation, so a recycled
    // view does not keep an earlier message's page.
    if (chatMessageFetched?.purchasedItems?.isNotEmpty() == true) {
      itemView.itemTicketViewPager.setCurrentItem(0, false)
    }
    itemView.itemTicketViewPager.bindMessageFrame(messageAdapterType, isSpeechBubble)
  }

}
