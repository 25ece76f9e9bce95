/*
 * Room access to PhotoFilter rows: found by pharmacy_id, listed by previous_id from a date on, or
 * read in full, plus single-row writes.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.model.PhotoFilter
import java.util.Date

@Dao
interface ReminderDao {
    /**
     * Matches on pharmacy_id; if several rows share that value, Room returns only the first.
     */
    @Query("SELECT * FROM PhotoFilter WHERE pharmacy_id = :id")
    fun findById(id: Long): PhotoFilter?

    @Query("SELECT * FROM PhotoFilter WHERE previous_id = :id AND date >= :date")
    fun findSince(id: Long, date: Date?): ArrayList<PhotoFilter?>

    @Query("SELECT * FROM PhotoFilter")
    fun getAll(): ArrayList<PhotoFilter?>
    @Insert fun insert(photoFilter: PhotoFilter?)
    @Delete fun delete(photoFilter: PhotoFilter?)
    @Update fun update(photoFilter: PhotoFilter?)
}
