/*
 * Builds the row holder for a chat view type. createViewHolder finds the MessageOrigin constant
 * (imported as ChatItemType) whose viewType matches. It then picks the holder class by that
 * constant's ordinal and passes each holder the constructor's shared dependencies plus the
 * adapter's messageAdapterType. CarouselViewHolder is given the factory itself, so nested carousel
 * pages are built through this same method. An unmatched view type is logged and gets an
 * EmptySpaceViewHolder, so the caller never receives null.
 */
package app.chat.click

import app.chat.ChatFragment
import app.chat.ChatMessageAdapter
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager as z_2
import androidx.recyclerview.widget.RecyclerView
import com.garnoro.close.utils.LogForCrashlyticsException
import timetable.CountdownManager
import app.carousel.CarouselPositionStorage
import app.chat.ui.MessageOrigin as ChatItemType
import config.RemoteConfig
import app.sync.AnalyticsProvider
import app.sync.TemplateEngine as MessageTracker
import app.util.AppLog
import app.chat.click.SurveyViewHolder as DialogMessageViewHolder
import app.chat.click.LinkTimetableViewHolder as InteractiveMessageViewHolder
// Ordinals 8 and 11 follow MessageOrigin's order: WEB_WIDGET is 8, PURCHASED_ITEM_COLLECTION 11.
import app.chat.click.WebWidgetViewHolder as ActionMessageViewHolder
import app.chat.click.ShopProductHolder as FullWidthMediaViewHolder
import app.chat.click.PurchasedItemCollectionHolder as WidgetMessageViewHolder
import app.chat.click.LinkedInMessageHolder as PromptMessageViewHolder
import app.chat.click.HeadingViewHolder as StaticItemViewHolder
import app.chat.click.ShowHeaderHolder as FragmentLinkedViewHolder
import app.chat.click.ChatMessageViewHolder2 as DefaultMessageViewHolder
import app.chat.click.EmptySpaceViewHolder as FallbackViewHolder

class ChatViewHolderFactory(
  val chatFragment: ChatFragment,
  val eventAdapter: CountdownManager,
  val remoteConfig: RemoteConfig,
  val chatMessageAdapter: ChatMessageAdapter,
  val layoutInflater: LayoutInflater,
  val chatTracker: AnalyticsProvider,
  messageTracker: MessageTracker,
  val fragmentManager: z_2,
  val carouselPositionStorage: CarouselPositionStorage
) {

  fun createViewHolder(
    viewType: Int,
    parent: RecyclerView,
    isCarouselLayoutParams: Boolean
  ): ChatMessageViewHolder {
    // This is a linear search over all constants, and the first match wins, so two constants
    // sharing a viewType would always resolve to the earlier one.
    val type = ChatItemType.values()
        .firstOrNull { type -> type.viewType == viewType }
    if (type != null) {
      // The branches key on declaration order, so reordering MessageOrigin changes which holder
      // each type gets. Ordinals not listed, such as 0 to 3, fall to ChatMessageViewHolder2, which
      // also receives the type.
      val viewHolder: ChatMessageViewHolder = when (type.ordinal) {
        4 -> DialogMessageViewHolder(
            layoutInflater,
            parent,
            chatFragment,
            chatMessageAdapter.messageAdapterType,
            fragmentManager
        )
        // Ordinals 5 and 6 build the same LinkTimetableViewHolder class through different
        // constructors. One is given the fragment and the other the CountdownManager.
        5 -> InteractiveMessageViewHolder(
            layoutInflater,
            parent,
            chatFragment,
            chatMessageAdapter.messageAdapterType
        )
        6 -> InteractiveMessageViewHolder(
            layoutInflater,
            parent,
            eventAdapter,
            chatMessageAdapter.messageAdapterType
        )
        // isCarouselLayoutParams is passed only here and to the ordinal-10 holder; here it becomes
        // WebPageViewHolder's isFullWidth.
        7 -> WebPageViewHolder(
            layoutInflater,
            parent,
            chatFragment,
            isCarouselLayoutParams,
            chatMessageAdapter.messageAdapterType,
            fragmentManager
        )
        8 -> ActionMessageViewHolder(
            layoutInflater,
            parent,
            chatFragment,
            chatMessageAdapter.messageAdapterType
        )
        9 -> TicketCollectionViewHolder(
            layoutInflater,
            parent,
            chatFragment,
            remoteConfig,
            chatMessageAdapter.messageAdapterType
        )
        10 -> FullWidthMediaViewHolder(
            layoutInflater,
            parent,
            chatMessageAdapter.messageAdapterType,
            isCarouselLayoutParams,
            fragmentManager
        )
        11 -> WidgetMessageViewHolder(
            layoutInflater,
            parent,
            chatFragment,
            chatMessageAdapter.messageAdapterType
        )
        12 -> PromptMessageViewHolder(
            layoutInflater,
            parent,
            chatFragment,
            chatMessageAdapter.messageAdapterType
        )
        // Passing this lets the carousel create its pages through this same method with
        // isCarouselLayoutParams true.
        13 -> CarouselViewHolder(
            layoutInflater,
            parent,
            this,
            chatTracker,
            chatMessageAdapter.messageAdapterType,
            carouselPositionStorage
        )
        14 -> StaticItemViewHolder(
            layoutInflater,
            parent
        )
        15 -> FragmentLinkedViewHolder(
            layoutInflater,
            parent,
            chatFragment
        )
        else -> DefaultMessageViewHolder(
            layoutInflater,
            parent,
            type,
            chatMessageAdapter,
            chatFragment
        )
      }
      return viewHolder
    }
    // This is reached only when no constant's viewType matches.
    AppLog.logException(LogForCrashlyticsException("No view type for invite contacts", null))
    return FallbackViewHolder(
        layoutInflater,
        parent
    )
  }

}
