/*
 * Stores, reads and removes public_image rows, which are looked up by their ImageKey.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.PublicImage
import app.triggers.ImageKey

@Dao
interface NoteDao {
    /**
     * The stored image with this key, or null.
     */
    @Query("SELECT * FROM public_image WHERE imageKey = :imageKey") fun findByKey(imageKey: ImageKey?): PublicImage?
    @Update fun update(publicImage: PublicImage?)
    @Delete fun delete(publicImage: PublicImage?)
    /**
     * REPLACE turns this insert into an upsert, so a row whose key is already stored is
     * overwritten instead of making the insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun upsert(publicImage: PublicImage?)
}
