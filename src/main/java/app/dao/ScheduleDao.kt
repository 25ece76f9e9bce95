/*
 * Room access to GeofenceEntity rows: the whole table as a property, a list filtered by ids and
 * start date, one row observed by id, and writes that return a row id or count.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.model.GeofenceEntity
import java.util.Date
import androidx.lifecycle.LiveData

@Dao
interface ScheduleDao {
    @get:Query("SELECT * FROM GeofenceEntity")
    val all: ArrayList<GeofenceEntity?>?

    @Query("SELECT * FROM GeofenceEntity WHERE id IN (:ids) AND dateStart > :date")
    fun findByIdsAndDate(ids: List<Long?>?, date: Date?): ArrayList<GeofenceEntity?>?

    @Insert fun insert(geofenceEntity: GeofenceEntity?): Long
    @Delete fun delete(geofenceEntity: GeofenceEntity?): Int
    @Update fun update(geofenceEntity: GeofenceEntity?): Int
    @Query("SELECT * FROM GeofenceEntity WHERE id=:id")
    fun observeById(id: Long): LiveData<GeofenceEntity?>?
}
