package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.model.ChatMessage
import androidx.lifecycle.LiveData

/**
 * Access to ChatMessage rows by uuid, id or group.
 */
@Dao
interface AccountDao {
    /**
     * Expects uuid to be unique; with duplicates, one row is returned.
     */
    @Query("SELECT * FROM ChatMessage WHERE uuid = :uuid")
    fun findByUuid(uuid: String?): ChatMessage?

    @Query("SELECT * FROM ChatMessage WHERE uuid = :uuid")
    fun observeByUuid(uuid: String?): LiveData<ChatMessage?>?

    @Query("SELECT * FROM ChatMessage WHERE id = :id")
    fun observeById(id: Long): LiveData<ChatMessage?>?

    @Query("SELECT * FROM ChatMessage WHERE `group_id` = :groupId")
    fun findByGroup(groupId: Long): ArrayList<ChatMessage?>?

    @Query("SELECT * FROM ChatMessage WHERE id = :id AND is_incoming_message = :flag LIMIT 1")
    fun observeByIdAndFlag(id: Long, flag: Boolean): LiveData<ChatMessage?>?

    @Query("DELETE FROM ChatMessage WHERE uuid = :uuid")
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
