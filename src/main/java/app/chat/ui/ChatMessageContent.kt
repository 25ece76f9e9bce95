/*
 * Wraps one ChatMessage together with the UI data attached to it, such as sender, images, survey,
 * ticket collection, shop product, timetable and display flags, and is the base for group and
 * carousel contents. getType maps the message's content type, or failing that its origin number,
 * to a MessageOrigin, and sortKey combines sort order with message time. copyFieldsTo is where
 * attached fields move between instances; both copy and the subclasses use it. Equality goes
 * through canEqual, so a subclass carrying extra state never equals a plain instance.
 */
package app.chat.ui

import app.model.ChatMessage
import app.model.ImageMeta
import app.model.SurveyAnswer
import app.model.full.PurchasedItemCollectionFull
import app.model.full.ShopProductFull
import app.model.full.SurveyFull
import app.model.full.TimetableFull
import app.triggers.ContentType

open class ChatMessageContent(@JvmField val chatMessage: ChatMessage):ChatItem{

    override fun getType(): MessageOrigin {
        when (chatMessage.contentType) {
            ContentType.WEB_PAGE ->       return MessageOrigin.WEB_PAGE
            ContentType.WEB_WIDGET ->     return MessageOrigin.WEB_WIDGET
            ContentType.SHOP_PRODUCT ->   return MessageOrigin.SHOP_PRODUCT
            ContentType.PURCHASED_ITEM_COLLECTION -> {
                // Gives PURCHASED_ITEM_COLLECTION only when a ticket collection is loaded and none
                // of its items has type code 1402, and an empty item list counts as none. A null
                // collection, or any item with that code, falls through to TICKET_COLLECTION.
                if (ticketCollection?.purchasedItems?.none { it.purchasedItem.typeCode == 1402L } == true )
                    return MessageOrigin.PURCHASED_ITEM_COLLECTION
                return MessageOrigin.TICKET_COLLECTION
            }
            ContentType.COUNTDOWN_CLOCK ->    return MessageOrigin.TIMETABLE
            ContentType.SURVEY ->         return MessageOrigin.SURVEY
            ContentType.LINK ->           return MessageOrigin.LINK
            ContentType.LINKEDIN ->       return MessageOrigin.LINKEDIN
            ContentType.HEADING_1 ->     return MessageOrigin.HEADING
            else -> {}
        }

        // Other content types are classified by the position of the message origin
        return when (chatMessage.origin - 1) {
            // Origin 1 maps to SHOW, 2 to CHAT, 3 to OTHER_USER and 4 to APP_USER, and any other
            // value, including 0, throws NoWhenBranchMatchedException.
            0 -> MessageOrigin.SHOW
            1 -> MessageOrigin.CHAT
            2 -> MessageOrigin.OTHER_USER
            3 -> MessageOrigin.APP_USER
            else -> throw NoWhenBranchMatchedException()
        }
    }
    /**
     * Computed as sortOrder times 10^12 plus the time value. For example, sortOrder 2 with time
     * 5,000 gives 2,000,000,005,000. The product fits in a Long only while sortOrder stays below
     * about 9.2 million.
     */
    override val sortKey: Long
        get() = 1000_000_000_000 * chatMessage.sortOrder + chatMessage.messageTime.time

    /**
     * The attached data starts null and is assigned after construction, and copy shares these
     * objects rather than cloning them.
     */
    var appUser: AppUserContent? = null
    var imageMeta: ImageMeta? = null
    var sender: ChatMessageSenderData? = null
    var extraData: SurveyFull? = null
    var userContentList: List<SurveyAnswer>? = null
    var ticketCollection: PurchasedItemCollectionFull? = null
    var shopProductFull: ShopProductFull? = null
    var timetable: TimetableFull? = null
    var shopStatus: UserListItem? = null

    /**
     * The display flags are all false until something assigns them.
     */
    var isOutgoing = false
    var isEdited = false
    var isVisible = false

    /**
     * True only for the TEXT, IMAGE and VIDEO content types.
     */
    fun isTextOrMedia():Boolean = chatMessage.contentType == ContentType.TEXT
                            || chatMessage.contentType == ContentType.IMAGE
                            || chatMessage.contentType == ContentType.VIDEO

    /**
     * Because && binds tighter than ||, text or media qualifies only with origin 3 or 1, while
     * WEB_PAGE, WEB_WIDGET, SHOP_PRODUCT and SURVEY qualify at any origin.
     */
    fun isLinkLike():Boolean = isTextOrMedia() && ( chatMessage.origin == 3 || chatMessage.origin == 1 ) ||
                                chatMessage.contentType == ContentType.WEB_PAGE ||
                                chatMessage.contentType == ContentType.WEB_WIDGET ||
                                chatMessage.contentType == ContentType.SHOP_PRODUCT ||
                                chatMessage.contentType == ContentType.SURVEY

    /**
     * Assigns every attached field and flag to target by reference, but not chatMessage, which
     * target already holds from its constructor. Subclass lists such as items are not touched, so
     * the subclass copy methods fill those themselves.
     */
    fun copyFieldsTo(target: ChatMessageContent) {
        target.appUser = appUser
        target.imageMeta = imageMeta
        target.sender = sender
        target.extraData = extraData
        target.userContentList = userContentList
        target.ticketCollection = ticketCollection
        target.shopStatus = shopStatus
        target.shopProductFull = shopProductFull
        target.timetable = timetable
        target.isOutgoing = isOutgoing
        target.isEdited = isEdited
        target.isVisible = isVisible
    }
    /**
     * Gives a new wrapper around the same ChatMessage, with all attached objects shared through
     * copyFieldsTo.
     */
    override fun copy(): ChatMessageContent {
        val content = ChatMessageContent(this.chatMessage)
        copyFieldsTo(content)
        return content
    }
    /**
     * Prints only the message and whether a shop product is attached, leaving the other fields
     * out.
     */
    override fun toString(): String {
        return "ChatMessageContent(chatMessage=$chatMessage) shopProductFull exists:${shopProductFull!=null}"
    }

    /**
     * Subclasses override this to accept only their own type. equals calls it on the other object,
     * which keeps comparisons symmetric across the hierarchy.
     */
    open fun canEqual(other: Any): Boolean = other is ChatMessageContent

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMessageContent) return false
        if (!other.canEqual(this)) return false

        if (chatMessage != other.chatMessage) return false
        if (appUser != other.appUser) return false
        if (imageMeta != other.imageMeta) return false
        if (sender != other.sender) return false
        if (extraData != other.extraData) return false
        if (userContentList != other.userContentList) return false
        if (ticketCollection != other.ticketCollection) return false
        if (shopProductFull != other.shopProductFull) return false
        if (shopStatus != other.shopStatus) return false
        if (timetable != other.timetable) return false
        if (isOutgoing != other.isOutgoing) return false
        if (isEdited != other.isEdited) return false
        if (isVisible != other.isVisible) return false

        return true
    }

    /**
     * Mixes in every field that equals compares, counting null as 0, with the usual multiply-by-31
     * step; the field order differs from equals, which does not change the result's consistency.
     */
    override fun hashCode(): Int {
        var result = chatMessage.hashCode()
        result = 31 * result + (appUser?.hashCode() ?: 0)
        result = 31 * result + (imageMeta?.hashCode() ?: 0)
        result = 31 * result + (sender?.hashCode() ?: 0)
        result = 31 * result + (extraData?.hashCode() ?: 0)
        result = 31 * result + (userContentList?.hashCode() ?: 0)
        result = 31 * result + (ticketCollection?.hashCode() ?: 0)
        result = 31 * result + (shopStatus?.hashCode() ?: 0)
        result = 31 * result + (shopProductFull?.hashCode() ?: 0)
        result = 31 * result + (timetable?.hashCode() ?: 0)
        result = 31 * result + isOutgoing.hashCode()
        result = 31 * result + isEdited.hashCode()
        result = 31 * result + isVisible.hashCode()
        return result
    }
}
