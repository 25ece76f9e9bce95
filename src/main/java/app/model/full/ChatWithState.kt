package app.model.full

import app.model.Chat
import app.model.LocalChatState

/**
 * Чат с его локальным статусом.
 */
data class ChatWithState (

    val chat: Chat,

    val localChatState: LocalChatState?

)
