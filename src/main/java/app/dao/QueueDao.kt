package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import app.model.QueueItem

/**
 * Access to queue_item rows: SessionDao's reads, writes and pick-up, plus what the queue screens
 * count and watch.
 */
@Dao
abstract class QueueDao : SessionDao() {
    @Query("SELECT COUNT(id) FROM queue_item WHERE status IN ('PREPARING', 'READY', 'PROCESSING')")
    abstract fun countToBeProcessed(): Int

    @Query("SELECT * FROM queue_item WHERE chatId = :chatId AND type IN ('ADD_CHAT_MESSAGE', 'ADD_CHAT_MESSAGE_WITH_PHOTO') ORDER BY id")
    abstract fun getQueuedMessagesLive(chatId: Long): LiveData<List<QueueItem>>
}
