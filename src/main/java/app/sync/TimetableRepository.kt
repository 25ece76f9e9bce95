package app.sync

import app.dao.TimetableDao
import com.garnoro.close.api.facade.TimetableApiFacade

class TimetableRepository(
    val timetableDao: TimetableDao,
    val timetableApiFacade: TimetableApiFacade,
    @Suppress("UNUSED_PARAMETER") imageService: ImageService) {

    /** Removes the link of a deleted chat message to its timetable. */
    fun deleteChatMessage(chatMessageUuid: String) {
        timetableDao.findSlot(chatMessageUuid)?.let { timetableDao.deleteChatMessageTimetable(it) }
    }
}
