/*
 * Resets the chat message sync state when the socket reconnects, as long as the remote flag
 * retrieveChatMessagesOnSocketEventAndroid is on. The reset needs a recorded false followed by
 * true, and the state is recorded only while the flag is on.
 */
package app.chat

class SocketStateObserver(private val chatFragment: ChatFragment, private val viewModel: ChatViewModel) :
    (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        if (chatFragment.remoteConfig.getBoolean("retrieveChatMessagesOnSocketEventAndroid")) {
            if (chatFragment.wasSocketConnected == false) {
                if (connected) {
                    // reconnected after a disconnect: reset the message sync state
                    val messageSync = viewModel.chatMessageService
                    messageSync.lastRequestTime = 0L
                    messageSync.callTrigger = 3
                    messageSync.isRequested = false
                }
            }
            chatFragment.wasSocketConnected = connected
        }
    }
}
