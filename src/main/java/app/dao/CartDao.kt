package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.model.Chat
import androidx.lifecycle.LiveData

@Dao
interface CartDao {
    /**
     * Rows come back unordered.
     */
    @Query("SELECT * FROM Chat")
    fun getAll(): ArrayList<Chat?>

    /**
     * Observable form of findById below; it emits null when the row is absent.
     */
    @Query("SELECT * FROM Chat WHERE id = :id")
    fun observeById(id: Long): LiveData<Chat?>?

    @Query("SELECT * FROM Chat WHERE id = :id")
    fun findById(id: Long): Chat?

    @Query("SELECT * FROM Chat WHERE user_id = :userId AND is_selected = 1")
    fun observeByUserId(userId: Long): LiveData<Chat?>?

    @Insert fun insert(chat: Chat?): Long
    /**
     * Returns the number of rows deleted: 0 when no stored row matches.
     */
    @Delete fun delete(chat: Chat?): Int
    /**
     * Returns the number of rows updated: 0 when the key is not stored.
     */
    @Update fun update(chat: Chat?): Int
    /**
     * Only selected rows with chat_id equal to 0 are returned.
     */
    @Query("SELECT * FROM Chat WHERE is_selected = 1 AND chat_id = 0")
    fun observeSelected(): LiveData<ArrayList<Chat?>?>?
}
