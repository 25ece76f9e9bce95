package app.analytics

import android.os.Bundle
import app.model.Chat
import app.model.ChatMessage
import app.model.Show
import app.model.ShopProduct
import app.model.SurveyQuestion

/**
 * The properties of one analytics event, as [Tracker] sends them to Firebase Analytics.
 *
 * Each put names a property twice, in camel case and in snake case; Firebase takes the snake-case
 * name (letters, digits and underscores), so the camel-case name is not sent.
 */
class EventParams() {

    /** The decompiled callers pass Kotlin's default-arguments mask (`EventParams(7)`). */
    constructor(@Suppress("UNUSED_PARAMETER") defaultsMask: Int) : this()

    /** What Firebase gets: the snake-case names and their values. */
    val bundle = Bundle()

    fun putString(key: String, snakeKey: String, value: String?) {
        if (value != null) bundle.putString(snakeKey, value)
    }

    fun putInt(key: String, value: Int, snakeKey: String) {
        bundle.putLong(snakeKey, value.toLong())
    }

    fun putLong(key: String, value: Long, snakeKey: String) {
        bundle.putLong(snakeKey, value)
    }

    /** Firebase keeps no booleans: sent as "true" / "false". */
    fun putBoolean(key: String, snakeKey: String, value: Boolean) {
        bundle.putString(snakeKey, value.toString())
    }

    companion object {
        @JvmStatic
        fun addShow(params: EventParams, show: Show) {
            params.putLong("showId", show.id, "show_id")
            params.putString("showName", "show_name", show.name)
        }

        @JvmStatic
        fun addChat(params: EventParams, chat: Chat) {
            params.putLong("chatId", chat.id, "chat_id")
        }

        @JvmStatic
        fun addMessage(params: EventParams, message: ChatMessage) {
            params.putString("messageUuid", "message_uuid", message.uuid)
            params.putString("messageType", "message_type", message.type)
        }

        /** The properties of an event about a chat message: its show, chat and the message. */
        @JvmStatic
        fun forMessage(show: Show, chat: Chat, message: ChatMessage): EventParams {
            val params = EventParams()
            addShow(params, show)
            addChat(params, chat)
            addMessage(params, message)
            return params
        }

        /** [forMessage] and the shop product the event is about. */
        @JvmStatic
        fun shopProductProperties(show: Show, chat: Chat, message: ChatMessage, product: ShopProduct): EventParams {
            val params = forMessage(show, chat, message)
            params.putString("shopProductUuid", "shop_product_uuid", product.uuid)
            params.putString("shopProductName", "shop_product_name", product.name)
            return params
        }

        @JvmStatic
        fun addFailureCode(params: EventParams, failureCode: Int, @Suppress("UNUSED_PARAMETER") product: ShopProduct) {
            params.putInt("failureCode", failureCode, "failure_code")
        }

        /** [forMessage] and the survey question the event is about. */
        @JvmStatic
        fun forQuestion(show: Show, chat: Chat, message: ChatMessage, question: SurveyQuestion): EventParams {
            val params = forMessage(show, chat, message)
            params.putLong("questionId", question.id, "question_id")
            params.putString("questionName", "question_name", question.name)
            return params
        }
    }
}
