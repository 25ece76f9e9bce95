package app.analytics

import app.model.Chat
import app.model.ChatMessage
import app.model.Show
import app.model.ShopProduct
import app.model.SurveyQuestion
import app.player.Registry

/**
 * The app's objects added to an analytics event's properties, a [Registry] kind 7 (`Registry(7)`),
 * which [Tracker] sends to Firebase Analytics.
 *
 * Each put names a property twice, in camel case (the list log) and in snake case (the Bundle
 * Firebase gets).
 */
object EventParams {

    @JvmStatic
    fun addShow(params: Registry, show: Show) {
        params.putLong2(show.id, "showId", "show_id")
        params.putString("showName", "show_name", show.name)
    }

    @JvmStatic
    fun addChat(params: Registry, chat: Chat) {
        params.putLong2(chat.id, "chatId", "chat_id")
    }

    @JvmStatic
    fun addMessage(params: Registry, message: ChatMessage) {
        params.putString("messageUuid", "message_uuid", message.uuid)
        params.putString("messageType", "message_type", message.type)
    }

    /** The properties of an event about a chat message: its show, chat and the message. */
    @JvmStatic
    fun forMessage(show: Show, chat: Chat, message: ChatMessage): Registry {
        val params = Registry(7)
        addShow(params, show)
        addChat(params, chat)
        addMessage(params, message)
        return params
    }

    /** [forMessage] and the shop product the event is about. */
    @JvmStatic
    fun shopProductProperties(show: Show, chat: Chat, message: ChatMessage, product: ShopProduct): Registry {
        val params = forMessage(show, chat, message)
        params.putString("shopProductUuid", "shop_product_uuid", product.uuid)
        product.name?.let { params.putString("shopProductName", "shop_product_name", it) }
        return params
    }

    @JvmStatic
    fun addFailureCode(params: Registry, failureCode: Int, @Suppress("UNUSED_PARAMETER") product: ShopProduct) {
        params.putInt("failureCode", failureCode, "failure_code")
    }

    /** [forMessage] and the survey question the event is about. */
    @JvmStatic
    fun forQuestion(show: Show, chat: Chat, message: ChatMessage, question: SurveyQuestion): Registry {
        val params = forMessage(show, chat, message)
        params.putLong2(question.id, "questionId", "question_id")
        params.putString("questionName", "question_name", question.name)
        return params
    }
}
