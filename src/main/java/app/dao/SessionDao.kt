package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.model.QueueItem
import java.util.Date
import java.util.UUID
import query.UserQuery

/**
 * Access to QueueItem rows.
 */
@Dao
abstract class SessionDao {
    @Query("SELECT * FROM QueueItem WHERE id = :id")
    abstract fun findById(id: Long): QueueItem?

    @Query("SELECT * FROM QueueItem WHERE uuid = :uuid")
    abstract fun findByUuid(uuid: String?): ArrayList<QueueItem?>?


    @Query("SELECT * FROM QueueItem WHERE id = :id")
    abstract fun observeById(id: Long): UserQuery<QueueItem?>?

    @Query("SELECT * FROM QueueItem WHERE user_id = :userId")
    abstract fun observeByUserId(userId: Long): UserQuery<QueueItem?>?

    @Query("INSERT OR REPLACE INTO QueueItem(uuid, created_at) VALUES (:uuid, :date)")
    abstract fun insertWithDate(uuid: String?, date: Date?): Int

    /**
     * Returns the rowid; a duplicate key throws.
     */
    @Insert abstract fun insert(queueItem: QueueItem?): Long

    /**
     * Inclusive of start.
     */
    @Query("SELECT COUNT(id) FROM QueueItem WHERE created_at >= :start")
    abstract fun countSince(start: Date?): Int

    /**
     * COUNT(id) skips rows whose id is NULL.
     */
    @Query("SELECT COUNT(id) FROM QueueItem")
    abstract fun countAll(): Int

    /**
     * Returns the number of rows deleted.
     */
    @Delete abstract fun delete(queueItem: QueueItem?): Int
    @Update abstract fun update(queueItem: QueueItem?): Int


    // Inserts a row under a fresh random uuid and returns the rows stored under it.
    @Transaction
    open fun createWithUuid(): MutableList<QueueItem?>? {
        // A random version-4 uuid, so a collision with a stored row is very unlikely.
        val uuid = UUID.randomUUID().toString()
        // Created with the current time; a conflict on uuid would replace the old row.
        insertWithDate(uuid, Date())
        // Read inside the same transaction, so the new row is visible here.
        return findByUuid(uuid)
    }
}
