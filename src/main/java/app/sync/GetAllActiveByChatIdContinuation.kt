/*
 * Loads a chat's photo filters from the DAO's findSince with the current time on the IO
 * dispatcher, drops null entries, and passes the list to the callback on the main thread through
 * ResultDelivery. The companion launch starts this in GlobalScope, so it is not cancelled with any
 * caller's lifecycle.
 */
package app.sync

import app.model.PhotoFilter
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class GetAllActiveByChatIdContinuation(
    private val service: app.sync.PhotoFilterRepository,
    private val chatId: Long,
    private val result: (List<PhotoFilter>) -> Unit
) {
    suspend operator fun invoke() {
        // Date() is taken when the query runs, so the cutoff is that moment.
        val images = this.service.photoFilterDao.findSince(this.chatId, Date()).filterNotNull()
        ResultDelivery(this.result, images).invoke()
    }

    private class ResultDelivery(
        private val callback: (List<PhotoFilter>) -> Unit,
        private val images: List<PhotoFilter>
    ) {
        suspend operator fun invoke() {
            withContext(Dispatchers.Main) {
                callback(images)
            }
        }
    }

    companion object {
        /** Runs the query for the chat's active photo filters on the IO dispatcher (the camera). */
        @JvmStatic
        fun launch(service: app.sync.PhotoFilterRepository, chatId: Long, result: (List<PhotoFilter>) -> Unit) {
            GlobalScope.launch(Dispatchers.IO) {
                GetAllActiveByChatIdContinuation(service, chatId, result)()
            }
        }
    }
}
