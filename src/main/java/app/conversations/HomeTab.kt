package app.conversations

/** The two lists of the home space: upcoming shows and attended (past) shows. */
enum class HomeTab {
    INDEX_UPCOMING_CONVERSATIONS,
    INDEX_PAST_CONVERSATIONS,
}
