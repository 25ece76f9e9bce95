/*
 * Handles a failed queue item. It logs the item and its failure as an exception, deletes the item
 * from the queue table instead of retrying it, and releases one semaphore permit.
 */
package app.sync

import app.model.QueueItem
import app.util.AppLog
import com.garnoro.close.utils.LogForCrashlyticsException
import failure.Failure
import java.util.concurrent.Semaphore

class MarkQueueItemFailed(
    private val queueItem: QueueItem,
    private val failure: Failure,
    private val queueService: QueueProcessor,
    private val semaphore: Semaphore
) {
    fun run() {
        AppLog.logException(LogForCrashlyticsException("Mark as failed queueItem $queueItem because of failure $failure", null))
        queueService.queueItemDao.delete(queueItem)
        semaphore.release()
    }
}
