package observers

import androidx.lifecycle.Observer
import app.chat.ui.ChatMessageContent
import imageviewer.ImageViewerFragment

/**
 * The image viewer's chat images (the view model's messageItems): the pager's list is rebuilt with
 * them. The second argument, passed as 16 by the image viewer, is not used.
 */
class MessageListObserver(private val fragment: ImageViewerFragment, @Suppress("UNUSED_PARAMETER") kind: Int) : Observer<List<ChatMessageContent>> {
    override fun onChanged(items: List<ChatMessageContent>?) {
        fragment.refreshItems()
    }
}
