/*
 * Room access to image_meta rows, looked up by one ImageKey or by a list of them, with update,
 * delete and an upsert.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import androidx.room.OnConflictStrategy
import app.model.ImageMeta
import app.triggers.ImageKey

@Dao
interface QuestionDao {
    /**
     * Keys that are not stored add nothing.
     */
    @Query("SELECT * FROM image_meta where imageKey in (:imageKeys)")
    fun findByImageKeys(imageKeys: List<ImageKey>): ArrayList<ImageMeta>

    /**
     * Returns null when no row has this key.
     */
    @Query("SELECT * FROM image_meta where imageKey = :imageKey")
    fun findByKey(imageKey: ImageKey?): ImageMeta?
    @Update fun update(imageMeta: ImageMeta?)
    @Delete fun delete(imageMeta: ImageMeta?)
    /**
     * REPLACE turns the insert into an upsert for a key that is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun upsert(imageMeta: ImageMeta?)
}
