package app.sync

import app.enums.ConstantMappings
import app.enums.QueueItemStatus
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
            queueItem.createdDate = cal.time
        }
        // Clearing the priority and resetting the status puts the item back among ordinary pending
        // work.
        queueItem.priority = null
        queueItem.status = QueueItemStatus.values()[1]
        queueService.queueItemDao.update(queueItem)
        AppLog.log("semaphore release by retry - queue item ${queueItem.id}")
        // Released last, once the updated item is stored.
        semaphore.release()
    }
}
