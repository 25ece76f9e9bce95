/*
 * Sends a fullscreen-image analytics event for a chat message. It loads the chat and its show once
 * and caches them on the view model, so later calls skip the lookups.
 */
package imageviewer

import app.chat.ui.ChatItem
import app.chat.ui.ChatMessageContent
import app.analytics.AnalyticsEvent
import app.analytics.Tracker
import app.analytics.EventParams

fun ImageFullscreenViewTracker(item: ChatItem, viewModel: ImageViewerViewModel, analytics: Tracker) {
    if (item is ChatMessageContent) {
        // Nothing is tracked without a chat id, or when the chat or show lookup returns null; a
        // null lookup is tried again on the next call.
        viewModel.chatId?.let {
            if (null == viewModel.chat) {
                viewModel.chat = viewModel.chatService.getChat(it)
            }
            viewModel.chat?.let { chat ->
                if (null == viewModel.show) {
                    viewModel.show = viewModel.showService.getShow(chat.showId)
                }
                viewModel.show?.let { show ->
                    analytics.track(AnalyticsEvent.IMAGE_FULLSCREEN_VIEW, EventParams.forMessage(show, chat, item.chatMessage))
                }
            }
        }
    }
}
