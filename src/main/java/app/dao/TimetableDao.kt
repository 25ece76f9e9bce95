package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.model.ChatMessageTimetable
import app.model.Timetable
import app.model.TimetableTimeSlot
import app.model.full.TimetableFull
import androidx.lifecycle.LiveData

@Dao
abstract class TimetableDao {
    @Transaction
    @Query("SELECT * FROM Timetable WHERE uuid = :uuid")
    abstract fun getTimetableFull(uuid: String?): TimetableFull?

    @Transaction
    open fun insertTimetableFull(timetableFull: TimetableFull) {
        // The header is updated rather than inserted, so it must already be stored; if it is
        // absent nothing is written and no error is raised.
        updateHeader(timetableFull.timetable)
        // Each slot is a plain insert, so a slot that is already stored aborts the whole
        // transaction.
        for (slot in timetableFull.timeSlots) {
            insertEntry(slot)
        }
    }

    // Stored slots matching the given ones are updated, new ones inserted, the rest deleted.
    @Transaction
    open fun syncTimetableFull(timetableFull: TimetableFull) {
        // The header row is deleted here and never re-inserted within this method.
        deleteHeader(timetableFull.timetable)
        // Keyed by slot uuid; if two stored slots share a uuid, associateBy keeps the last one,
        // and the earlier one is never deleted.
        val existing = findEntriesBySemester(timetableFull.timetable.uuid)
            .associateBy({ it.uuid }, { it }).toMutableMap()

        // Example: stored {a,b}, given {b,c}: b is updated, c inserted, a deleted.
        for (slot in timetableFull.timeSlots) {
            if (existing.containsKey(slot.uuid)) {
                updateEntry(slot)
                existing.remove(slot.uuid)
            } else {
                insertEntry(slot)
            }
        }
        // Whatever is still in the map had no matching given slot and is deleted.
        if (existing.isNotEmpty()) {
            for (item in existing.values) {
                deleteEntry(item)
            }
        }
    }

    @Query("SELECT * FROM Timetable WHERE uuid = :uuid")
    abstract fun findHeader(uuid: String?): Timetable?

    @Query("SELECT * FROM TimetableTimeSlot WHERE timetable_id = :timetableUuid")
    abstract fun findEntriesBySemester(timetableUuid: String?): ArrayList<TimetableTimeSlot>

    /**
     * This selects from TimetableTimeSlot but maps the rows to ChatMessageTimetable, so the
     * columns must fit that type.
     */
    @Query("SELECT * FROM TimetableTimeSlot WHERE timetable_uuid = :timetableUuid AND time_slot_uuid = :slotUuid")
    abstract fun findSlotByKeys(timetableUuid: String?, slotUuid: String?): ChatMessageTimetable?

    @Query("SELECT * FROM TimetableTimeSlot WHERE chat_message_uuid = :uuid")
    abstract fun findSlot(uuid: String?): ChatMessageTimetable?
    @Update
    abstract fun updateHeader(timetable: Timetable?)

    /**
     * Rows are matched by primary key; a missing row is a silent no-op.
     */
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
     * Returns an observable count that re-emits when the table changes.
     */
    @Query("SELECT count(*) FROM TimetableTimeSlot WHERE chat_message_uuid IN(:entries)")
    abstract fun countEntries(entries: ArrayList<ChatMessageTimetable?>?): LiveData<Int?>?

    @Query("SELECT * FROM TimetableTimeSlot WHERE chat_message_uuid IN(:entries)")
    abstract fun findEntries(entries: String?): ArrayList<ChatMessageTimetable?>?

    @Update
    abstract fun updateSlot(chatMessageTimetable: ChatMessageTimetable?)

    /**
     * Default ABORT strategy, so a duplicate key throws.
     */
    @Insert
    abstract fun insertSlot(chatMessageTimetable: ChatMessageTimetable?)
}
