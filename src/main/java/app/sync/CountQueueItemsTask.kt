package app.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CountQueueItemsTask(
    private val queueService: QueueService,
    private val onCountResult: (Int) -> Unit
) {

    /**
     * The count is read on the caller's dispatcher; only the callback runs on Main.
     */
    suspend fun run() {
        val count = queueService.getQueueItemDao().countToBeProcessed()

        withContext(Dispatchers.Main) {
            onCountResult.invoke(count)
        }
    }
}
