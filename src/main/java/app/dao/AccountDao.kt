package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.model.ChatMessage
import androidx.lifecycle.LiveData

/**
 * Access to chat_message rows by uuid or chat.
 */
@Dao
interface AccountDao {
    /**
     * Expects uuid to be unique; with duplicates, one row is returned.
     */
    @Query("SELECT * FROM chat_message where uuid = :uuid")
    fun findByUuid(uuid: String?): ChatMessage?

    @Query("SELECT * FROM chat_message where uuid = :uuid")
    fun observeByUuid(uuid: String): LiveData<ChatMessage?>

    /**
     * The messages of one chat, by sortOrder, then messageTime, then uuid.
     */
    @Query("SELECT * FROM chat_message WHERE chatId = :chatId order by sortOrder asc, messageTime asc, uuid asc")
    fun getMessagesLive(chatId: Long): LiveData<List<ChatMessage>>

    @Query("SELECT * FROM chat_message WHERE chatId = :chatId order by sortOrder asc, messageTime asc, uuid asc")
    fun findByGroup(chatId: Long): ArrayList<ChatMessage>

    /**
     * The image and video messages of one chat with the given sticky flag, in the same order.
     */
    @Query("SELECT * FROM chat_message WHERE chatId = :chatId AND sticky = :sticky AND (type = 'IMAGE' OR type = 'VIDEO') order by sortOrder asc, messageTime asc, uuid asc")
    fun messagesByChat(chatId: Long, sticky: Boolean): LiveData<List<ChatMessage>>

    @Query("DELETE FROM chat_message WHERE uuid = :uuid")
    fun deleteByUuid(uuid: String?): Int
    /**
     * Returns the new rowid; a duplicate key throws.
     */
    @Insert fun insert(chatMessage: ChatMessage?): Long
    /**
     * Returns the number of rows removed, 0 when absent.
     */
    @Delete fun delete(chatMessage: ChatMessage?): Int
    /**
     * Returns the number of rows changed, 0 when absent.
     */
    @Update fun update(chatMessage: ChatMessage?): Int
}
