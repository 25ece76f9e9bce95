package app.sync

import androidx.lifecycle.LiveData
import app.dao.TimetableDao
import app.model.full.ChatMessageTimetableFull
import com.garnoro.close.api.facade.TimetableApiFacade

class TimetableRepository(
    val timetableDao: TimetableDao,
    val timetableApiFacade: TimetableApiFacade,
    @Suppress("UNUSED_PARAMETER") imageService: ImageService) {

    /** The stored timetables linked to these chat messages, again on every change. */
    fun getTimetables(chatMessageUuids: List<String>): LiveData<List<ChatMessageTimetableFull>> =
        timetableDao.observeTimetablesForChatMessages(ArrayList(chatMessageUuids))

    /** Removes the link of a deleted chat message to its timetable. */
    fun deleteChatMessage(chatMessageUuid: String) {
        timetableDao.findSlot(chatMessageUuid)?.let { timetableDao.deleteChatMessageTimetable(it) }
    }
}
