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
import androidx.lifecycle.LiveData

/**
 * Access to queue_item rows.
 */
@Dao
abstract class SessionDao {
    @Query("SELECT * FROM queue_item WHERE id = :id")
    abstract fun findById(id: Long): QueueItem?

    @Query("SELECT * FROM queue_item WHERE pickUpToken = :pickUpToken ORDER BY id")
    abstract fun findByPickUpToken(pickUpToken: String?): ArrayList<QueueItem?>?


    @Query("SELECT * FROM queue_item WHERE id = :id")
    abstract fun observeById(id: Long): LiveData<QueueItem?>?

    @Query("SELECT * FROM queue_item WHERE userId = :userId")
    abstract fun observeByUserId(userId: Long): LiveData<QueueItem?>?

    @Query("UPDATE queue_item SET pickUpToken = :pickUpToken, status = 'PROCESSING' WHERE status = 'READY' AND executeAt <= :date")
    abstract fun pickUp(pickUpToken: String?, date: Date?): Int

    /**
     * Returns the rowid; a duplicate key throws.
     */
    @Insert abstract fun insert(queueItem: QueueItem?): Long

    /**
     * Inclusive of start.
     */
    @Query("SELECT COUNT(id) FROM queue_item WHERE createdAt >= :start")
    abstract fun countSince(start: Date?): Int

    /**
     * COUNT(id) skips rows whose id is NULL.
     */
    @Query("SELECT COUNT(id) FROM queue_item")
    abstract fun countAll(): Int

    /**
     * Returns the number of rows deleted.
     */
    @Delete abstract fun delete(queueItem: QueueItem?): Int
    @Update abstract fun update(queueItem: QueueItem?): Int


    // Picks up the READY rows that are due under a fresh random token and returns them.
    @Transaction
    open fun createWithUuid(): MutableList<QueueItem?>? {
        // A random version-4 uuid, so a collision with a stored token is very unlikely.
        val uuid = UUID.randomUUID().toString()
        // Due now; picked-up rows leave READY, so a second pick-up does not take them again.
        pickUp(uuid, Date())
        // Read inside the same transaction, so the marked rows are visible here.
        return findByPickUpToken(uuid)
    }
}
