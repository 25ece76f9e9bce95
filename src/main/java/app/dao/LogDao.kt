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
     * Selects only the id column, so the other fields of the returned object keep their defaults;
     * returns null when absent.
     */
    @Query("SELECT id FROM LocalChatState WHERE id = :id")
    fun findById(id: Long): LocalChatState?

    @Insert fun insert(localChatState: LocalChatState?): Long
}
