package tickets

import app.model.ImageMeta
import app.model.full.PurchasedItemFull

/**
 * What a ticket view (TicketItemView) shows: the purchased item with its properties, the ticket's
 * background image, its code image and its owner, when known.
 */
data class TicketContent(
    val fullItem: PurchasedItemFull,
    val imageMeta: ImageMeta?,
    val codeImageMeta: ImageMeta? = null,
    val owner: TicketOwner? = null
) : Comparable<TicketContent> {
    /** Tickets are listed in their purchased items' order (sort order, then uuid). */
    override fun compareTo(other: TicketContent): Int = fullItem.purchasedItem.compareTo(other.fullItem.purchasedItem)
}
