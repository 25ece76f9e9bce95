/*
 * Room access to the AppUser table, observed or read once, with insert and update.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.model.AppUser
import androidx.lifecycle.LiveData

@Dao
interface SettingsDao {
    @Query("SELECT * FROM AppUser LIMIT 1")
    fun observeSettings(): LiveData<AppUser?>

    /**
     * There is no LIMIT here, but Room still returns only the first row.
     */
    @Query("SELECT * FROM AppUser")
    fun get(): AppUser?

    @Insert fun insert(appUser: AppUser): Long
    @Update fun update(appUser: AppUser): Int
}
