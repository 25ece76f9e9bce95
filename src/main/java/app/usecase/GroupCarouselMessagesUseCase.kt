package app.usecase

import app.chat.ui.CarouselContent
import app.chat.ui.ChatMessageContent

/**
 * Puts the messages that name the same carousel into one CarouselContent entry: the message
 * with the lowest carousel sort order is its main content and all of them are its items, in
 * carousel order. Messages without a carousel stay as they are.
 */
class GroupCarouselMessagesUseCase {

    operator fun invoke(contents: Collection<ChatMessageContent>): List<ChatMessageContent> {
        val result = ArrayList<ChatMessageContent>()
        val carousels = LinkedHashMap<String, MutableList<ChatMessageContent>>()
        for (content in contents) {
            val carousel = content.chatMessage.carousel
            if (carousel == null) {
                result.add(content)
            } else {
                carousels.getOrPut(carousel) { ArrayList() }.add(content)
            }
        }
        for (members in carousels.values) {
            val sorted = members.sortedBy { it.chatMessage.carouselSortOrder ?: Long.MAX_VALUE }
            val carouselContent = CarouselContent(sorted.first())
            carouselContent.items.addAll(sorted)
            result.add(carouselContent)
        }
        return result
    }
}
