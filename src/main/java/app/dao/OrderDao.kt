/*
 * Room access to PreloadedChatMessage rows: lookups by uuid, chat, user id range and date, a count
 * of rows since a date, and single or bulk writes that return a row id or count.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.model.PreloadedChatMessage
import java.util.Date

@Dao
interface OrderDao {
    @Query("SELECT * FROM PreloadedChatMessage")
    fun getAllOrders(): ArrayList<PreloadedChatMessage?>

    /**
     * Lists the newest rows first, by date.
     */
    @Query("SELECT * FROM PreloadedChatMessage WHERE chat_id = :chatId ORDER BY date DESC")
    fun findByUserId(chatId: Long): ArrayList<PreloadedChatMessage?>

    /**
     * Both ends of the range are inclusive, and pending or cancelled rows are skipped; when
     * several rows match, Room returns only the first one.
     */
    @Query("SELECT * FROM PreloadedChatMessage WHERE :fromId <= user_id AND user_id <= :toId AND is_pending_request = 0 AND is_cancelled = 0 AND date >= :date")
    fun findByRangeAndDate(fromId: Long, toId: Long, date: Date?): PreloadedChatMessage?

    @Query("SELECT * FROM PreloadedChatMessage WHERE uuid = :uuid")
    fun findByUuid(uuid: String?): PreloadedChatMessage?

    @Query("SELECT * FROM PreloadedChatMessage WHERE uuid = :uuid AND date >= :date LIMIT 1")
    fun findByUuidAndDate(uuid: String?, date: Date?): PreloadedChatMessage?

    @Query("SELECT * FROM PreloadedChatMessage WHERE date >= :date")
    fun findOrdersSince(date: Date?): ArrayList<PreloadedChatMessage?>

    /**
     * Counts the rows dated at or after the given date.
     */
    @Query("SELECT COUNT(*) FROM PreloadedChatMessage WHERE date >= :date")
    fun countSince(date: Date?): Int

    @Insert
    fun insertItem(item: PreloadedChatMessage?): Long
    @Delete fun delete(item: PreloadedChatMessage?): Int
    @Update fun update(item: PreloadedChatMessage?): Int
    /**
     * Deletes every given row in one call and returns how many were removed.
     */
    @Delete fun deleteAll(items: List<PreloadedChatMessage?>): Int
}
