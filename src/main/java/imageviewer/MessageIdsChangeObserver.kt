/*
 * Keeps the view model's queue list current and rebuilds the queue items only when the ordered id
 * list changes.
 */
package imageviewer

import app.model.QueueItem

class MessageIdsChangeObserver(private val viewModel: ImageViewerViewModel) : (List<QueueItem>?) -> Unit {
    override fun invoke(queueEntries: List<QueueItem>?) {
        // A reordering counts as a change; edits to items whose ids stay the same do not.
        val prevIdList = viewModel.queueEntries?.map { it.id }
        val newIdList = queueEntries?.map { it.id }

        // Store for later processing or reprocessing
        viewModel.queueEntries = queueEntries

        // Check IDs only
        if (prevIdList != newIdList) {
            viewModel.refreshQueueItems()
        }
    }
}
