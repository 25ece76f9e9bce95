package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.model.User
import androidx.lifecycle.LiveData

/**
 * Access to User rows; the table name is backquoted in the queries.
 */
@Dao
interface TrainingPlanDao {
    /**
     * Observable over every row, typed as a single User.
     */
    @get:Query("SELECT * FROM `User`")
    val all: LiveData<User?>?

    @Insert fun insert(user: User?)
    @Delete fun delete(user: User?)
    @Update fun update(user: User?)
    /**
     * Key lookup; returns null when absent.
     */
    @Query("SELECT * FROM `User` WHERE id = :id")
    fun findById(id: Long): User?

    @Query("SELECT COUNT(id) FROM `User` WHERE id IN (:ids)")
    fun countByIds(ids: List<Long?>?): LiveData<Int?>?
}
