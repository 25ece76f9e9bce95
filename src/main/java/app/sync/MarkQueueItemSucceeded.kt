/*
 * Completes a processed queue item. It deletes the item, removes any image data stored under a
 * QUEUE_ITEM key with the item's id, and releases one semaphore permit.
 */
package app.sync

import app.model.QueueItem
import app.triggers.ImageKey
import app.triggers.ImageType
import java.util.concurrent.Semaphore

class MarkQueueItemSucceeded(
    private val queueItem: QueueItem,
    private val queueService: QueueProcessor,
    private val semaphore: Semaphore
) {
    fun run() {
        val id = queueItem.id
        queueService.queueItemDao.delete(queueItem)
        val imageKey = ImageKey(ImageType.QUEUE_ITEM, id)
        queueService.imageService.deleteImageDataIfExists(imageKey)
        semaphore.release()
    }
}
