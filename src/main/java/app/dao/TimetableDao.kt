/*
 * Room access to a Timetable with its TimetableTimeSlot rows, and to the ChatMessageTimetable
 * links from chat messages. insertTimetableFull writes a timetable and its slots in one
 * transaction. syncTimetableFull updates the timetable and reconciles the stored slots with the
 * given ones by slot uuid. The other methods are single-row reads and writes, plus an observed
 * list of linked timetables.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.model.ChatMessageTimetable
import app.model.Timetable
import app.model.TimetableTimeSlot
import app.model.full.ChatMessageTimetableFull
import app.model.full.TimetableFull
import androidx.lifecycle.LiveData

@Dao
abstract class TimetableDao {
    @Transaction
    @Query("SELECT * FROM Timetable WHERE uuid = :uuid")
    abstract fun getTimetableFull(uuid: String?): TimetableFull?

    @Transaction
    open fun insertTimetableFull(timetableFull: TimetableFull) {
        // The header is written first, then the slots; all are plain inserts, so any key already
        // stored throws and rolls back the whole insert.
        insertHeader(timetableFull.timetable)
        for (slot in timetableFull.timeSlots) {
            insertEntry(slot)
        }
    }

    // Stored slots matching the given ones are updated, new ones inserted, the rest deleted.
    @Transaction
    open fun syncTimetableFull(timetableFull: TimetableFull) {
        // This is an update, so the timetable must already be stored for it to change.
        updateHeader(timetableFull.timetable)
        // Keyed by slot uuid (the primary key).
        val existing = findEntriesBySemester(timetableFull.timetable.uuid)
            .associateBy({ it.uuid }, { it }).toMutableMap()

        // Example: with stored slots {a,b} and given slots {b,c}, b is updated, c is inserted, and
        // a, still left in the map, is deleted.
        for (slot in timetableFull.timeSlots) {
            if (existing.containsKey(slot.uuid)) {
                updateEntry(slot)
                existing.remove(slot.uuid)
            } else {
                insertEntry(slot)
            }
        }
        if (existing.isNotEmpty()) {
            for (item in existing.values) {
                deleteEntry(item)
            }
        }
    }

    /**
     * Room binds the ? placeholders in the order of the method's parameters.
     */
    @Query("SELECT * FROM timetable WHERE uuid = ?")
    abstract fun findHeader(uuid: String?): Timetable?

    @Query("SELECT * FROM timetable_time_slot WHERE timetableUuid = ?")
    abstract fun findEntriesBySemester(timetableUuid: String?): ArrayList<TimetableTimeSlot>

    /**
     * Looks up the link for one pair of chat message and timetable.
     */
    @Query("SELECT * FROM chat_message_x_timetable WHERE chatMessageUuid = ? AND timetableUuid = ?")
    abstract fun findSlotByKeys(chatMessageUuid: String?, timetableUuid: String?): ChatMessageTimetable?

    @Query("SELECT * FROM chat_message_x_timetable WHERE chatMessageUuid = ?")
    abstract fun findSlot(uuid: String): ChatMessageTimetable?
    @Update
    abstract fun updateHeader(timetable: Timetable?)

    @Delete
    abstract fun deleteHeader(timetable: Timetable?)

    @Update
    abstract fun updateEntry(timeSlot: TimetableTimeSlot?)

    @Insert
    abstract fun insertHeader(timetable: Timetable?)

    @Insert
    abstract fun insertEntry(timeSlot: TimetableTimeSlot?)

    @Delete
    abstract fun deleteEntry(timeSlot: TimetableTimeSlot?)

    /**
     * Removes only the link; the timetable and its slots stay.
     */
    @Delete
    abstract fun deleteChatMessageTimetable(chatMessageTimetable: ChatMessageTimetable?)

    /**
     * Returns the links with their timetables; re-emits when any of the three tables changes.
     */
    @Transaction
    @Query("SELECT * FROM  chat_message_x_timetable  WHERE chatMessageUuid in (:chatMessageUuids)")
    abstract fun observeTimetablesForChatMessages(chatMessageUuids: ArrayList<String>): LiveData<List<ChatMessageTimetableFull>>

    /**
     * Lists all links that point at one timetable.
     */
    @Query("SELECT * FROM chat_message_x_timetable WHERE timetableUuid = ?")
    abstract fun findEntries(timetableUuid: String?): ArrayList<ChatMessageTimetable?>?

    /**
     * Links a chat message to a timetable (insert; a stored pair is replaced).
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateSlot(chatMessageTimetable: ChatMessageTimetable?)
}
