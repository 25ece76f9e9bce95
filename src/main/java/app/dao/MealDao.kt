/*
 * Room access to Publisher rows: the whole table observed through LiveData or read once, plus
 * single-row insert, delete and update.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.model.Publisher
import androidx.lifecycle.LiveData

@Dao
interface MealDao {
    @Query("SELECT * FROM Publisher")
    fun observeAll(): LiveData<List<Publisher>>

    @Query("SELECT * FROM Publisher")
    fun getAll(): ArrayList<Publisher?>
    @Insert fun insert(publisher: Publisher?)
    @Delete fun delete(publisher: Publisher?)
    @Update fun update(publisher: Publisher?)
}
