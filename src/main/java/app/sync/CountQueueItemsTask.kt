/*
 * Counts the queue items still to be processed in the caller's coroutine context, then delivers
 * the number to the callback on Dispatchers.Main.
 */
package app.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CountQueueItemsTask(
    private val queueService: QueueProcessor,
    private val onCountResult: (Int) -> Unit
) {

    suspend fun run() {
        val count = (queueService.queueItemDao as app.dao.QueueDao).countToBeProcessed()

        withContext(Dispatchers.Main) {
            onCountResult.invoke(count)
        }
    }
}
