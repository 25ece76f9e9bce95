/*
 * Sends a purchase-open analytics event. In a background coroutine it looks up the chat message by
 * uuid, then the chat by id, then the show by the chat's showId. It builds event params from all
 * three and adds the purchased item's name when present. Each lookup result is stored in a field
 * and not repeated once set, and a null lookup ends that call without tracking.
 */
package app.purchase

import app.analytics.AnalyticsEvent
import app.analytics.Tracker
import app.di.AppComponentImpl
import app.model.Chat
import app.model.ChatMessage
import app.model.PurchasedItem
import app.model.Show
import app.sync.ChatMessageService
import app.sync.ChatSyncManager
import app.sync.ShowService
import app.analytics.EventParams
import com.garnoro.close.CloseApplication
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PurchaseTracker()
{
    /**
     * Services are taken from the app graph at construction, so CloseApplication.graph must
     * already be an AppComponentImpl or the cast throws.
     */
    private val chatMessageService: ChatMessageService = (CloseApplication.graph as AppComponentImpl).chatSession.get()
    private val chatService: ChatSyncManager = (CloseApplication.graph as AppComponentImpl).chatSyncManager()
    private val showService: ShowService = (CloseApplication.graph as AppComponentImpl).showService()
    private val tracker: Tracker = (CloseApplication.graph as AppComponentImpl).bannerStore.get()

    /**
     * Never cleared once set, so later calls reuse these objects even when given different ids.
     */
    private var chatMessage: ChatMessage? = null
    private var chat: Chat? = null
    private var show: Show? = null

    fun trackPurchaseOpen(
        messageId : String,
        chatId : Long,
        purchasedItem: PurchasedItem)
    {
        // Lookups run in a coroutine; each result is cached for later calls
        GlobalScope.launch {
            if (this@PurchaseTracker.chatMessage == null) {
                this@PurchaseTracker.chatMessage = chatMessageService.chatMessageDao
                    .findByUuid(messageId)
            }
            // A null result stops this run; the field stays null, so the next call tries the
            // lookup again.
            val chatMessage = this@PurchaseTracker.chatMessage ?: return@launch

            if (this@PurchaseTracker.chat == null) {
                this@PurchaseTracker.chat = chatService.getChat(chatId)
            }
            val chat = this@PurchaseTracker.chat ?: return@launch

            if (this@PurchaseTracker.show == null) {
                this@PurchaseTracker.show = showService.getShow(chat.showId)
            }
            val show = this@PurchaseTracker.show ?: return@launch

            val purchaseEvent = AnalyticsEvent.PURCHASE_OPEN
            val properties = EventParams.forMessage(show, chat, chatMessage)

            purchasedItem.let {
                if (it.name != null) {
                    properties.putString("purchase", "purchase_name", it.name)
                }
            }


            tracker.track(purchaseEvent, properties)
        }
    }

}
