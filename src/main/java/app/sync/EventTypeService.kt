package app.sync

import android.content.Context
import app.dao.AlarmDao
import com.garnoro.close.model.transfer.ResourceStringId
import app.model.EventTypeTranslation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.garnoro.close.model.transfer.EventTypeTranslationKey

class EventTypeService(
        val eventTypeDao: AlarmDao) {

    /**
     * Must be assigned before the first read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventTypeMap: MutableMap<EventTypeTranslationKey, String>

    /** Replaces the stored translations with [translations] in the background (saveList). */
    fun updateList(translations: List<EventTypeTranslation>) {
        GlobalScope.launch(Dispatchers.IO) {
            saveList(translations)
        }
    }

    /**
     * Replaces the stored event type translations with [translations] and refills [eventTypeMap]
     * from them (the map's key is the event type and label).
     */
    fun saveList(translations: List<EventTypeTranslation>) {
        eventTypeDao.getAll()?.filterNotNull()?.forEach { eventTypeDao.delete(it) }
        translations.forEach { eventTypeDao.insert(it) }
        loadEventTypeMap()
    }

    /** Fills [eventTypeMap] from the stored translations. */
    fun loadEventTypeMap() {
        eventTypeMap = eventTypeDao.getAll().orEmpty().filterNotNull().associate {
            EventTypeTranslationKey(it.eventType, it.label) to it.translation
        }.toMutableMap()
    }

    /**
     * The show's event type translation of [resourceStringId]'s label, else the app's own string.
     * The translation may hold the same format arguments as the string.
     */
    fun getResourceString(resourceStringId: ResourceStringId, context: Context, eventType: String?): String =
        eventType?.let { if (::eventTypeMap.isInitialized) eventTypeMap[EventTypeTranslationKey(it, resourceStringId.translationLabel)] else null }
            ?: context.getString(resourceStringId.resourceId)
}
