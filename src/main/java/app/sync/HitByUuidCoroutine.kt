/*
 * Looks up the preloaded chat message with the given uuid that is valid now, updates its
 * lastUpdatedAt, saves it and hands it to callback on the main thread. If no message matches,
 * callback is not called.
 */
package app.sync

import app.model.PreloadedChatMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class HitByUuidCoroutine(
        private val repository: PreloadedChatMessageScheduler,
        private val uuid: String,
        private val callback: (PreloadedChatMessage) -> Unit
) {
    suspend fun invokeSuspend
            () {

        repository.preloadedChatMessageDao.findByUuidAndDate(uuid, Date())?.let {
            it.lastUpdatedAt = Date()
            repository.preloadedChatMessageDao.update(it)
            withContext(Dispatchers.Main) { callback.invoke(it) }
        }
    }
}
