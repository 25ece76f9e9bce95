/*
 * A header entry for a show in the chat list, with origin SHOW_HEADER and a fixed sort key of
 * zero. The show, image and ChatUser list are set after construction. copy builds a new header
 * that shares those three references. Equality and hash use the same three fields and need the
 * exact class. toString prints the show name, image path and list size instead of the full
 * objects.
 */
package app.chat.ui

import app.model.ImageMeta
import app.model.Show

class ShowHeaderContent: ChatItem{

    override fun getType(): MessageOrigin {
        return MessageOrigin.SHOW_HEADER
    }

    override val sortKey: Long
        get() = 0
    var show: Show? = null
    var imageMeta: ImageMeta? = null
    var userContentList: List<ChatUser>? = null

    override fun copy(): ChatItem {
        val content = ShowHeaderContent()
        content.show = this.show
        content.imageMeta = this.imageMeta
        content.userContentList = this.userContentList
        return content
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects subclasses as well as other types.
        if (javaClass != other?.javaClass) return false

        other as ShowHeaderContent

        if (show != other.show) return false
        if (imageMeta != other.imageMeta) return false
        if (userContentList != other.userContentList) return false

        return true
    }

    override fun hashCode(): Int {
        // A null show counts as 0, just like the other nullable fields below.
        var result = show?.hashCode() ?:0
        result = 31 * result + (imageMeta?.hashCode() ?: 0)
        result = 31 * result + (userContentList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShowHeaderMessageContent(show=${show?.name}, imageMeta=${imageMeta?.imagePath}, userContentList=${userContentList?.size})"
    }
}
