package app.chat.ui

/**
 * The display type of a chat list entry; its viewType is the RecyclerView view type. The order
 * matters: ChatMessageViewHolder2 picks the bubble layout by the ordinal of the first four (app
 * user, other user and show, chat) and ChatViewHolderFactory picks the holder by the ordinal.
 */
enum class MessageOrigin {
    APP_USER,
    OTHER_USER,
    SHOW,
    CHAT,
    SURVEY,
    LINK,
    TIMETABLE,
    WEB_PAGE,
    WEB_WIDGET,
    TICKET_COLLECTION,
    SHOP_PRODUCT,
    PURCHASED_ITEM_COLLECTION,
    LINKEDIN,
    CAROUSEL,
    HEADING,
    SHOW_HEADER;

    val viewType: Int
        get() = ordinal
}
