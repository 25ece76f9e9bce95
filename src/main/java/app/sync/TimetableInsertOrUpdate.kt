/*
 * Writes a timetable into the database and makes sure it is linked to a chat. It inserts the
 * timetable if it is new and syncs it if it has changed. It then creates the chat-to-timetable
 * slot when none exists.
 */
package app.sync

import app.model.ChatMessageTimetable
import app.model.full.TimetableFull

internal class TimetableInsertOrUpdate(
    private val timetable: TimetableFull,
    private val repository: TimetableRepository,
    private val chatUuid: String
) {
    fun run() {
        val timetableUuid = timetable.timetable.uuid

        val existingTimetable = repository.timetableDao.getTimetableFull(timetableUuid)
        if (existingTimetable == null) {
            repository.timetableDao.insertTimetableFull(timetable)
        } else {
            // Equality decides this, so an identical stored timetable causes no write.
            if (existingTimetable != timetable) {
                repository.timetableDao.syncTimetableFull(timetable)
            }
        }

        val existingTimetableSlot = repository.timetableDao.findSlotByKeys(chatUuid, timetableUuid)

        // The slot is written only when absent, so running this again adds no second link.
        if (existingTimetableSlot == null) {
            val timetableSlot = ChatMessageTimetable(chatUuid, timetableUuid)
            repository.timetableDao.updateSlot(timetableSlot)
        }
    }
}
