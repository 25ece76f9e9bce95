package app.chat.click

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.v_2
import com.garnoro.close.R
import com.garnoro.close.utils.LogForCrashlyticsException
import ge.CarouselPositionStorage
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

  val carouselAdapter = CarouselAdapter()
  var isActive: Boolean = false

  /**
   * Each page is a full chat item made by the shared factory, so a carousel can hold any message
   * type.
   */
  inner class CarouselAdapter : RecyclerView.e_2<RecyclerView.a0>() {

    val items = arrayListOf<ChatMessageContent>()

    override fun a(): Int = items.size

    /**
     * The item's type is returned as the view type so the factory builds the matching holder.
     */
    override fun c(position: Int): Int = items[position].itemType().viewType

    override fun h(
      holder: RecyclerView.a0,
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

    override fun i(
      parent: RecyclerView,
      viewType: Int
    ): RecyclerView.a0 {
      val viewHolder =
        viewHolderFactory.createViewHolder(
            viewType,
            parent,
            true
        )
      // -1 is MATCH_PARENT in both directions, so each page fills the carousel.
      viewHolder.a_5.layoutParams = RecyclerView.n_2(-1, -1)
      return viewHolder
    }

  }

  class CarouselLayoutManager(context: Context) : LinearLayoutManager(
      LinearLayoutManager.HORIZONTAL
  ) {
    /**
     * Returns n times C instead of the default; init sets C to 5.
     */
    override fun O0(state: RecyclerView.x_2): Int {
      return n * C
    }
  }

  init {
    a_5.chatItemRecyclerView.setAdapter(carouselAdapter)
    val carouselLayoutManager = CarouselLayoutManager(
        a_5.context
    )
    carouselLayoutManager.C = 5
    a_5.chatItemRecyclerView.setLayoutManager(carouselLayoutManager)
    // The page listener stores the last page and tracks page views as the carousel scrolls.
    VisibleItemTracker(
        carouselLayoutManager,
        a_5.chatItemRecyclerView,
        carouselAdapter,
        null,
        40
    ).setListener(CarouselPageListener(this))
    if (messageAdapterType == 1) {
      // Right padding of outerWidth minus innerWidth, applied for adapter type 1 only.
      val rightPadding = outerWidth - innerWidth
      a_5.chatItemRecyclerView.setPadding(
          a_5.chatItemRecyclerView.paddingLeft, a_5.chatItemRecyclerView.paddingTop, rightPadding,
          a_5.chatItemRecyclerView.paddingBottom
      )
    }
    // Snapping keeps one page aligned after each fling.
    val snapHelper = v_2()
    snapHelper.a(a_5.chatItemRecyclerView)
  }

  override fun bind(
    position: Int,
    item: ChatItem,
    isSpeechBubble: Boolean,
    isCurrentlyVisible: Boolean
  ) {
    val carouselContent = item as CarouselContent
    isActive = isCurrentlyVisible
    // The contents are replaced entirely, so a recycled holder never shows pages from its previous
    // carousel.
    carouselAdapter.items.clear()
    carouselAdapter.items.addAll(carouselContent.items)
    carouselAdapter.d()
    val replyTo = carouselContent.chatMessage.replyToUuid

    // Restores the last page the user saw for this carousel
    if (replyTo != null) {
      val scrollPosition = carouselPositionStorage.positions[replyTo]
      // With no stored page for this reply-to uuid, the carousel starts at the first page.
      a_5.chatItemRecyclerView.c0(scrollPosition ?: 0)
    }

    if (messageAdapterType == 1) {
      adjustForMaxWidth(
          a_5,
          a_5.chatItemRecyclerView,
          carouselContent
      )
    }
  }

  /**
   * Tracks the first page as position 1, matching the one-based numbering of CarouselPageListener.
   */
  override fun onVisible() {
    val messageBeingViewed = carouselAdapter.items.getOrNull(0)
    if (messageBeingViewed != null) {
      chatTracker.trackCarouselView(
          messageBeingViewed.chatMessage,
          1,
          carouselAdapter.a()
      )
    } else {
      AppLog.report(
          LogForCrashlyticsException("Should have item data for carousel position: 1", null)
      )
    }
  }
}
