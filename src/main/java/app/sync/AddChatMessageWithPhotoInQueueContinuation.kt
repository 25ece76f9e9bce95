/*
 * Enqueues a chat message with a photo: it is inserted at priority 1, its image is saved to disk
 * under the new row id, then the row is raised to priority 2 and processing is triggered.
 */
package app.sync

import app.triggers.ImageKey
import app.triggers.ImageType
import app.model.QueueItem
import com.garnoro.close.model.transfer.ImageData
import java.util.UUID

internal class AddChatMessageWithPhotoInQueueContinuation(
    private val chatId: Long,
    private val text: String,
    private val queue: QueueProcessor,
    private val imageData: ImageData
) {
    operator fun invoke() {
        val uuid = UUID.randomUUID().toString()
        // Queue item type 2: chat message with a photo
        val queueItem =
            QueueItem(uuid, 2, this.chatId, this.text)
        queueItem.priority = 1
        val queueId = this.queue.queueItemDao.insert(queueItem)
        // If the row cannot be re-read by the returned id, no image is saved and processing is not
        // triggered.
        val insertedQueueItem = this.queue.queueItemDao.findById(queueId)
        if (insertedQueueItem != null) {
            val imageRefernce = ImageKey(ImageType.QUEUE_ITEM, queueId)
            this.queue.imageService.saveImageToDisk(imageRefernce, this.imageData)
            insertedQueueItem.priority = 2
            this.queue.queueItemDao.update(insertedQueueItem)
            this.queue.processFirstQueueItems()
        }
    }
}
