/*
 * For each geofence, looks up the preloaded chat message for that geofence and chat that is valid
 * at the current time, stamps it with a new lastUpdatedAt and saves it. All found messages are
 * then passed to callback on the main thread.
 */
package app.sync

import app.model.GeofenceEntity
import app.model.PreloadedChatMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class GeofenceHitCoroutine(
        private val geofenceList: List<GeofenceEntity>,
        private val repository: PreloadedChatMessageScheduler,
        private val callback: (List<PreloadedChatMessage>) -> Unit
) {
    suspend fun invokeSuspend
            () {

        val preloadedMessages = mutableListOf<PreloadedChatMessage>()

        geofenceList.forEach { geofence ->
            repository.preloadedChatMessageDao.findByRangeAndDate(geofence.geofenceId, geofence.chatId, Date())?.let {
                it.lastUpdatedAt = Date()
                repository.preloadedChatMessageDao.update(it)
                preloadedMessages.add(it)
            }
        }

        // The callback runs once per invocation, even when no message was found and the list is
        // empty.
        withContext(Dispatchers.Main) { callback.invoke(preloadedMessages) }
    }
}
