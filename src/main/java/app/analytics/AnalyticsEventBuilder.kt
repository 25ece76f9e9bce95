package app.analytics

import app.model.AppUser
import app.model.Chat
import app.model.ChatMessage
import app.model.Show
import app.model.full.PurchasedItemCollectionFull
import app.player.Registry

/** Adds the app's objects to an event's [properties], which go to [Tracker.track]. */
class AnalyticsEventBuilder {

    @JvmField
    val properties = Registry(7)

    /** [properties], for the Java callers that read them through their getter. */
    fun getProperties(): Registry = properties

    fun withAppUser(appUser: AppUser) {
        appUser.userId?.let { properties.putLong2(it, "appUserId", "app_user_id") }
    }

    fun withShow(show: Show?) {
        if (show != null) EventParams.addShow(properties, show)
    }

    fun withChat(chat: Chat?) {
        if (chat != null) EventParams.addChat(properties, chat)
    }

    fun withMessage(message: ChatMessage) {
        EventParams.addMessage(properties, message)
    }

    fun withPurchase(purchase: PurchasedItemCollectionFull?) {
        if (purchase != null) {
            properties.putString("purchasedItemCollectionUuid", "purchased_item_collection_uuid",
                purchase.purchasedItemCollection.uuid)
        }
    }

    fun withChooserApp(app: String?) {
        app?.let { properties.putString("chooserApp", "chooser_app", it) }
    }

    fun withLink(link: String?) {
        link?.let { properties.putString("link", "link", it) }
    }
}
