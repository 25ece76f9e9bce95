/*
 * Lists image kinds with the path, auth requirement and cacheability that each one uses.
 */
package app.triggers

enum class ImageType(
    val path: String,
    val requiresAuth: Boolean,
    val isCacheable: Boolean,
) {
    CHAT_MESSAGE("chat/message", true, true),
    /**
     * PRELOADED_CHAT_MESSAGE shares CHAT_MESSAGE's path and flags, so the path alone does not
     * identify the entry.
     */
    PRELOADED_CHAT_MESSAGE("chat/message", true, true),
    USER_PROFILE("user/profile", false, false),
    PHOTO_FILTER("filter", false, true),
    SHOW_COVER("show/cover", false, true),
    SHOW_BACKGROUND("show/background", false, true),
    QUEUE_ITEM("queue/item", false, false),
    PURCHASED_ITEM_PROOF("purchased/item/proof", true, false),
    PURCHASED_ITEM_ARTWORK("purchased/item/artwork", true, true),
    TICKET_ARTWORK("ticket/artwork", true, true),
    UNSUPPORTED("", false, false),
}
