/*
 * Socket listener that marks the chat socket state as updated when an incoming event's chat_id
 * matches the open-chat id stored in default shared preferences.
 */
package app.sync

import android.content.Context
import io.socket.emitter.Emitter
import org.json.JSONObject
import app.util.AppLog
import androidx.preference.PreferenceManager

class ChatUpdatedListener(
    private val socketState: app.sync.ChatSocketState,
    private val context: Context
) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        // An empty argument list, a first argument that is not a JSONObject, or a missing chat_id
        // throws, and the exception is only logged.
        try {
            val data = args[0] as JSONObject
            if (data.getLong("chat_id") == PreferenceManager.getDefaultSharedPreferences(
                    this.context
                ).getLong("com.garnoro.close.OPEN_CHAT_ID", -1L)
            ) {
                this.socketState.chatUpdated = true
            }
        } catch (e: Exception) {
            AppLog.logError("Socket IO Something went wrong when chat message was updated from socket", e)
        }
    }
}
