package app.sync

import app.dao.AlarmDao
import com.garnoro.close.model.transfer.EventTypeTranslationKey

class EventTypeService(
        val eventTypeDao: AlarmDao) {

    /**
     * Must be assigned before the first read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventTypeMap: MutableMap<EventTypeTranslationKey, String>
}
