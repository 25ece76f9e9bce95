/*
 * Room access to user rows: all of them observed, some observed by a list of ids, one read by id,
 * plus single-row insert, delete and update.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.model.User
import androidx.lifecycle.LiveData

/**
 * Access to user rows.
 */
@Dao
interface TrainingPlanDao {
    /**
     * Observable over every row.
     */
    @Query("SELECT * FROM user")
    fun usersLiveData(): LiveData<List<User>>

    @Insert fun insert(user: User?)
    @Delete fun delete(user: User?)
    @Update fun update(user: User?)
    /**
     * Returns null when no user has this id.
     */
    @Query("SELECT * FROM user where id = :id")
    fun findById(id: Long): User?

    @Query("SELECT * FROM user where id in (:ids)")
    fun getUsers(ids: List<Long>): LiveData<List<User>>
}
