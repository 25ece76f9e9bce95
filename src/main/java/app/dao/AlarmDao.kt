/*
 * Plain Room access to EventTypeTranslation rows: one unfiltered read of the whole table, plus
 * insert, delete and update of single rows.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.model.EventTypeTranslation

@Dao
interface AlarmDao {
    @Query("SELECT * FROM EventTypeTranslation")
    fun getAll(): ArrayList<EventTypeTranslation?>?
    @Insert fun insert(eventTypeTranslation: EventTypeTranslation?)
    @Delete fun delete(eventTypeTranslation: EventTypeTranslation?)
    @Update fun update(eventTypeTranslation: EventTypeTranslation?)
}
