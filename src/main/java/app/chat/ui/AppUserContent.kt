/*
 * Wraps a QueueItem as a chat list entry of origin APP_USER with an optional image, where copy
 * makes a new wrapper that shares the same QueueItem and ImageMeta references, and equality and
 * hash cover both fields.
 */
package app.chat.ui

import app.model.ImageMeta
import app.model.QueueItem

class AppUserContent(val queueItem: QueueItem):ChatItem{

    override fun getType(): MessageOrigin {
        return MessageOrigin.APP_USER
    }

    /**
     * Fixed at zero for every instance, so ordering by sortKey never tells two of these entries
     * apart.
     */
    override val sortKey: Long
        get() = 0L
    var imageMeta: ImageMeta? = null

    override fun copy(): ChatItem {
        val content = AppUserContent(this.queueItem)
        content.imageMeta = this.imageMeta
        return content
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppUserContent) return false

        if (queueItem != other.queueItem) return false
        if (imageMeta != other.imageMeta) return false

        return true
    }

    override fun hashCode(): Int {
        var result = queueItem.hashCode()
        result = 31 * result + (imageMeta?.hashCode() ?: 0)
        return result
    }
}
