package app.sync

import android.app.Application
import app.util.CryptoUtil
import java.util.Date

/**
 * Resolves the {{name}} placeholders in template texts (deep link urls, display conditions) of a
 * chat: chatId, timestamp (ms) and date (ms of the given date). Unknown names are left as written.
 * Built by the graph as the one class behind the TemplateService / SocketService / SyncService /
 * ChatRepository names.
 */
class TemplateEngine(
    val application: Application,
    val chatSyncManager: ChatSyncManager,
    val chatStorageService: ChatStorageService,
    val cryptoUtil: CryptoUtil,
) : TimestampMatchHandler {

    /** Resolves the placeholders of [value] for the chat [contextId] at the current time. */
    fun resolve(value: String, contextId: Long): String = replaceTemplateValues(value, contextId, null, Date())

    fun replaceTemplateValues(text: String, chatId: Long, time: Long?, date: Date?): String =
        PLACEHOLDER.replace(text, MatchedTimestampCallback(this, chatId, time, date))

    override fun resolve(value: String, timestamp: Long, time: Long?, date: Date?): String =
        when (value) {
            "chatId" -> timestamp.toString()
            "timestamp" -> (time ?: System.currentTimeMillis()).toString()
            "date" -> (date ?: Date()).time.toString()
            else -> "{{$value}}"
        }

    companion object {
        private val PLACEHOLDER = Regex("\\{\\{([A-Za-z0-9_.]+)\\}\\}")
    }
}

/** What MatchedTimestampCallback hands each placeholder name to. */
interface TimestampMatchHandler {
    fun resolve(value: String, timestamp: Long, time: Long?, date: Date?): String
}
