package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import androidx.room.OnConflictStrategy
import app.model.ImageMeta
import app.triggers.ImageKey

/**
 * Access to ImageMeta rows.
 */
@Dao
interface QuestionDao {
    /**
     * Rows with is_upload equal to 1 are skipped; ids that are not stored add nothing.
     */
    @Query("SELECT * FROM ImageMeta WHERE chat_id IN(:chatIds) AND is_upload = 0")
    fun findByIds(chatIds: List<Long?>?): ArrayList<ImageMeta?>?

    @Insert fun insert(imageKey: ImageKey?): ImageMeta?
    @Update fun update(imageMeta: ImageMeta?)
    @Delete fun delete(imageMeta: ImageMeta?)
    /**
     * Inserts the row, or updates it when its key is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun upsert(imageMeta: ImageMeta?)
}
