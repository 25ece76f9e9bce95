/*
 * The base for show-backed contents: each subclass fixes a contentType, while this class holds the
 * show plus an optional image, thumbnail, ChatUser list and owner, all assigned after
 * construction.
 */
package app.chat.ui

import app.model.ImageMeta
import app.model.Publisher
import app.model.Show

abstract class ShowContent(val show: Show) {
    abstract val contentType: ChatContentType

    var imageMeta: ImageMeta? = null
    var thumbnailMeta: ImageMeta? = null
    var userContentList: List<ChatUser>? = null
    var owner: Publisher? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Accepts any ShowContent subclass here, and the subclasses check javaClass first to
        // compare only exact types.
        if (other !is ShowContent) return false

        if (show != other.show) return false
        if (imageMeta != other.imageMeta) return false
        if (thumbnailMeta != other.thumbnailMeta) return false
        if (userContentList != other.userContentList) return false
        if (owner != other.owner) return false

        return true
    }

    /**
     * owner is compared in equals but left out of this hash, which still keeps equal objects
     * hashing alike because the hash covers a subset of the compared fields.
     */
    override fun hashCode(): Int {
        var result = show.hashCode()
        result = 31 * result + (imageMeta?.hashCode() ?: 0)
        result = 31 * result + (thumbnailMeta?.hashCode() ?: 0)
        result = 31 * result + (userContentList?.hashCode() ?: 0)
        return result
    }
}
