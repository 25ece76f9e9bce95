/*
 * Room access to Show rows, read once or observed through LiveData, either by id or in full, plus
 * single-row insert, delete and update.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.model.Show
import androidx.lifecycle.LiveData

@Dao
interface BadgeDao {
    /**
     * Observed by id; the LiveData holds null while no row has that id.
     */
    @Query("SELECT * FROM Show WHERE id=:id")
    fun observeById(id: Long): LiveData<Show?>?

    @Query("SELECT * FROM Show WHERE id=:id")
    fun findById(id: Long): Show?

    @Query("SELECT * FROM Show")
    fun observeAll(): LiveData<List<Show>>

    @Query("SELECT * FROM Show")
    fun getAll(): ArrayList<Show?>
    @Insert fun insert(show: Show?)
    @Delete fun delete(show: Show?)
    @Update fun update(show: Show?)
}
