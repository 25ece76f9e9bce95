package updates

import androidx.lifecycle.Observer
import app.chat.ui.AppUserContent
import imageviewer.ImageViewerFragment

/**
 * The image viewer's photos still waiting in the outgoing queue (the view model's queueItems): the
 * pager's list is rebuilt with them. The second argument, passed as 14 by the image viewer, is not
 * used.
 */
class QueueListObserver(private val fragment: ImageViewerFragment, @Suppress("UNUSED_PARAMETER") kind: Int) : Observer<List<AppUserContent>> {
    override fun onChanged(items: List<AppUserContent>?) {
        fragment.refreshItems()
    }
}
