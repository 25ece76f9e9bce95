/*
 * Shows a horizontally paging list of chat messages inside a single chat row. The nested adapter
 * holds items that bind copies in. Each page's holder comes from the shared ChatViewHolderFactory
 * with carousel layout params. The init block wires a horizontal layout manager, a
 * VisibleItemTracker that calls CarouselPageListener as pages become visible, and a
 * PagerSnapHelper. The bind method restores the page stored in CarouselPositionStorage under the
 * message's carousel id, and the listener keeps that entry current as the user swipes.
 */
package app.chat.click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.garnoro.close.R
import com.garnoro.close.utils.LogForCrashlyticsException
import app.carousel.CarouselPositionStorage
import kotlinx.android.synthetic.main.item_carousel.view.chatItemRecyclerView
import app.chat.ui.CarouselContent
import app.chat.ui.ChatItem
import app.chat.ui.ChatMessageContent
import app.sync.AnalyticsProvider
import app.util.AppLog
import app.util.VisibleItemTracker

class CarouselViewHolder(
  layoutInflater: LayoutInflater,
  parent: RecyclerView,
  val viewHolderFactory: ChatViewHolderFactory,
  val chatTracker: AnalyticsProvider,
  val messageAdapterType: Int,
  val carouselPositionStorage: CarouselPositionStorage
) : ChatMessageViewHolder(
    layoutInflater.inflate(
        R.layout.item_carousel,
        parent,
        false
    )
) {

  /** The holder's item view (RecyclerView.ViewHolder.itemView), under the name this file uses. */
  private val a_5: View
    get() = itemView

  /**
   * bind replaces this adapter's items, and CarouselPageListener reads them by page index.
   */
  val carouselAdapter = CarouselAdapter()
  /**
   * This is the visibility from the last bind. It is handed to each page holder in
   * onBindViewHolder, so it only reaches pages bound after it changes.
   */
  var isActive: Boolean = false

  inner class CarouselAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = arrayListOf<ChatMessageContent>()

    override fun getItemCount(): Int = items.size

    /**
     * The view type comes from the item's type, and ChatViewHolderFactory maps it back to a holder
     * class.
     */
    override fun getItemViewType(position: Int): Int = items[position].getType().viewType

    override fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      position: Int
    ) {
      holder as ChatMessageViewHolder
      val item = items[position]
      holder.bind(
          position,
          item,
          false,
          isActive
      )
    }

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): RecyclerView.ViewHolder {
      // The true flag asks the factory for carousel layout params, which WebPageViewHolder and the
      // ordinal-10 holder receive.
      val viewHolder =
        viewHolderFactory.createViewHolder(
            viewType,
            parent as RecyclerView,
            true
        )
      // -1 is MATCH_PARENT for both width and height, so each page fills the carousel viewport
      // that PagerSnapHelper pages through.
      viewHolder.itemView.layoutParams = RecyclerView.LayoutParams(-1, -1)
      return viewHolder
    }

  }

  class CarouselLayoutManager(context: Context) : LinearLayoutManager(
      context, LinearLayoutManager.HORIZONTAL, false
  ) {
    /**
     * Lays out the carousel's width times the initial prefetch count ahead; init sets it to 5.
     */
    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
      return width * initialPrefetchItemCount
    }
  }

  init {
    a_5.chatItemRecyclerView.setAdapter(carouselAdapter)
    val carouselLayoutManager = CarouselLayoutManager(
        a_5.context
    )
    // Combined with getExtraLayoutSpace, this lays out five carousel widths of extra space beyond
    // the visible page.
    carouselLayoutManager.initialPrefetchItemCount = 5
    a_5.chatItemRecyclerView.setLayoutManager(carouselLayoutManager)
    VisibleItemTracker(
        carouselLayoutManager,
        a_5.chatItemRecyclerView,
        carouselAdapter,
        null,
        true
    ).observeVisibleItems(CarouselPageListener(this))
    // For adapter type 1, the right padding becomes outerWidth minus innerWidth; for example, 400
    // and 340 give 60 px.
    if (messageAdapterType == 1) {
      val rightPadding = outerWidth - innerWidth
      a_5.chatItemRecyclerView.setPadding(
          a_5.chatItemRecyclerView.paddingLeft, a_5.chatItemRecyclerView.paddingTop, rightPadding,
          a_5.chatItemRecyclerView.paddingBottom
      )
    }
    // Each fling settles on exactly one page.
    val snapHelper = PagerSnapHelper()
    snapHelper.attachToRecyclerView(itemView.chatItemRecyclerView)
  }

  override fun bind(
    position: Int,
    item: ChatItem,
    isSpeechBubble: Boolean,
    isCurrentlyVisible: Boolean
  ) {
    val carouselContent = item as CarouselContent
    isActive = isCurrentlyVisible
    // The items are replaced wholesale and the whole list is refreshed, so a recycled holder shows
    // no pages from an earlier message.
    carouselAdapter.items.clear()
    carouselAdapter.items.addAll(carouselContent.items)
    carouselAdapter.notifyDataSetChanged()
    val replyTo = carouselContent.chatMessage.carousel

    // Restores the last page the user saw for this carousel
    if (replyTo != null) {
      val scrollPosition = carouselPositionStorage.positions[replyTo]
      // With no stored page, the carousel starts at index 0.
      itemView.chatItemRecyclerView.scrollToPosition(scrollPosition ?: 0)
    }

    if (messageAdapterType == 1) {
      bindContentLayout(
          a_5,
          a_5.chatItemRecyclerView,
          carouselContent
      )
    }
  }

  /**
   * Tracks the first page as position 1 together with the page count. An empty carousel is logged
   * instead.
   */
  override fun onDisplayed() {
    val messageBeingViewed = carouselAdapter.items.getOrNull(0)
    if (messageBeingViewed != null) {
      chatTracker.trackCarouselView(
          messageBeingViewed.chatMessage,
          1,
          carouselAdapter.itemCount
      )
    } else {
      AppLog.logException(
          LogForCrashlyticsException("Should have item data for carousel position: 1", null)
      )
    }
  }
}
