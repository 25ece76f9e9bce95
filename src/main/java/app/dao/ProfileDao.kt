/*
 * Writes ChatStorage rows for a chat, either from given fields through INSERT OR REPLACE or as
 * whole entities.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.model.ChatStorage

@Dao
interface ProfileDao {
    /**
     * OR REPLACE overwrites a row that conflicts on a key instead of failing.
     */
    @Query("INSERT OR REPLACE INTO ChatStorage(chat_id, firstname, image_id)" +
        "VALUES (:chatId, :name, :showId)")
    fun create(chatId: Long, name: String?, showId: Long): ChatStorage?

    @Insert fun insert(chatStorage: ChatStorage?): Long
    @Update fun update(chatStorage: ChatStorage?): Int
}
