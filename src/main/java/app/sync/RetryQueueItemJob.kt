package app.sync

import app.enums.ConstantMappings
import app.model.QueueItem
import app.util.AppLog
import java.util.Calendar
import java.util.concurrent.Semaphore

class RetryQueueItemJob(
    private val queueItem: QueueItem,
    private val queueService: QueueProcessor,
    private val semaphore: Semaphore
) {
    fun run() {
        // Types with a positive frame duration are pushed that many seconds into the future before
        // retry; others keep their original date.
        if (ConstantMappings.getFrameDuration(queueItem.type) > 0) {
            val cal = Calendar.getInstance()
            cal.add(Calendar.SECOND, ConstantMappings.getFrameDuration(queueItem.type))
            queueItem.executeAt = cal.time
        }
        // Clearing the pick-up token and resetting the status to READY (2) puts the item back among
        // ordinary pending work.
        queueItem.name = null
        queueItem.priority = 2
        queueService.queueItemDao.update(queueItem)
        AppLog.log("semaphore release by retry - queue item ${queueItem.id}")
        // Released last, once the updated item is stored.
        semaphore.release()
    }
}
