/*
 * Records a video-start analytics event for a chat message item. It finds the chat from the view
 * model's chat id, then that chat's show; each is fetched once and kept on the view model.
 */
package imageviewer

import app.chat.ui.ChatItem
import app.chat.ui.ChatMessageContent
import app.analytics.AnalyticsEvent
import app.analytics.Tracker
import app.analytics.EventParams

fun VideoViewTracker(item: ChatItem, viewModel: ImageViewerViewModel, analytics: Tracker) {
    // Items other than ChatMessageContent are ignored. A missing chat id, or a chat or show that
    // cannot be found, also ends the call without tracking.
    if (item is ChatMessageContent) {
        viewModel.chatId?.let {
            if (null == viewModel.chat) {
                viewModel.chat = viewModel.chatService.getChat(it)
            }
            viewModel.chat?.let { chat ->
                if (null == viewModel.show) {
                    viewModel.show = viewModel.showService.getShow(chat.showId)
                }
                viewModel.show?.let { show ->
                    analytics.track(AnalyticsEvent.VIDEO_START, EventParams.forMessage(show, chat, item.chatMessage))
                }
            }
        }
    }
}
