/*
 * Holds the chat socket, its live state, and a volatile chat-updated flag whose writes are visible
 * across threads.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import io.socket.client.Socket

class ChatSocketState {
    var socket: Socket? = null
    var stateLiveData = MutableLiveData<Boolean>()

    @Volatile
    var chatUpdated: Boolean = false
}
