/*
 * Turns an existing chat message content into a carousel. The constructor reuses that content's
 * message and takes over most of its attached fields. Child contents then go into items. Equality
 * adds items to the parent's checks, and copy deep-copies each child while sharing the attached
 * field objects.
 */
package app.chat.ui

class CarouselContent(mainChatMessageContent: ChatMessageContent) :
    ChatMessageContent(mainChatMessageContent.chatMessage) {

    override fun getType(): MessageOrigin = MessageOrigin.CAROUSEL

    val items = ArrayList<ChatMessageContent>()
        init {
        // shopStatus is not among these assignments, so a carousel built directly from another
        // content starts with shopStatus null.
        this.appUser = mainChatMessageContent.appUser
        this.imageMeta = mainChatMessageContent.imageMeta
        this.sender = mainChatMessageContent.sender
        this.extraData = mainChatMessageContent.extraData
        this.userContentList = mainChatMessageContent.userContentList
        this.ticketCollection = mainChatMessageContent.ticketCollection
        this.shopProductFull = mainChatMessageContent.shopProductFull
        this.timetable = mainChatMessageContent.timetable
        this.isOutgoing = mainChatMessageContent.isOutgoing
        this.isEdited = mainChatMessageContent.isEdited
        this.isVisible = mainChatMessageContent.isVisible
    }

    override fun canEqual(other: Any): Boolean = other is CarouselContent

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarouselContent) return false
        // The reverse canEqual call means a plain ChatMessageContent and a carousel never compare
        // equal, whichever side equals is called on.
        if (!other.canEqual(this)) return false
        if (!super.equals(other)) return false

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun copy(): CarouselContent {
        // A plain intermediate content is built only to pass this object's field values into the
        // carousel constructor.
        val content = ChatMessageContent(this.chatMessage)
        copyFieldsTo(content)
        val carousel = CarouselContent(content)
        for(i in this.items) {
            carousel.items.add(i.copy())
        }
        // Applied to the carousel itself as well, because the constructor's init block does not
        // carry shopStatus and this call sets it along with the rest.
        copyFieldsTo(carousel)
        return carousel
    }
}
