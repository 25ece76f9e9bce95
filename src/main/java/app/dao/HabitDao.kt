/*
 * Room access to Invitation rows: the whole table observed through LiveData or read once, plus
 * single-row insert, delete and update.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.model.Invitation
import androidx.lifecycle.LiveData

@Dao
interface HabitDao {
    @Query("SELECT * FROM Invitation")
    fun observeAll(): LiveData<List<Invitation>>

    @Query("SELECT * FROM Invitation")
    fun getAll(): ArrayList<Invitation?>
    @Insert fun insert(invitation: Invitation?)
    @Delete fun delete(invitation: Invitation?)
    @Update fun update(invitation: Invitation?)
}
