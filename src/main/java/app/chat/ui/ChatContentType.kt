package app.chat.ui

/**
 * What a ShowContent entry of the chat list stands for.
 */
enum class ChatContentType {
    CHAT,
}
