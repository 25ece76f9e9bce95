package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.model.LocalChatState

/**
 * Access to LocalChatState rows.
 */
@Dao
interface LogDao {
    /**
     * The state of one chat; null when absent.
     */
    @Query("SELECT * FROM local_chat_state WHERE chatId = :chatId")
    fun findById(chatId: Long): LocalChatState?

    @Insert fun insert(localChatState: LocalChatState?): Long
}
