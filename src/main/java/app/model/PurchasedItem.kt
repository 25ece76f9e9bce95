package app.model

/**
 * Equality covers all constructor fields, but ordering uses only sortOrder and uuid, so compareTo
 * can return 0 for unequal items.
 */
data class PurchasedItem(val uuid: String,

                         val purchasedItemCollectionUuid: String,

                         val typeCode: Long,
                         val templateCode: Long,
                         val sortOrder: Long,

                         val scanCode: String?,
                         val humanReadableCode: String?,

                         val numberOfImages: Int,
                         val numberOfTicketImages: Int,

                         val name: String?,
                         val description: String?,

                         val currency: String?,
                         val price: Int?,
                         val tax: Int?,
                         val priceInclTax: Int?,

                         val infoUrl: String?,
                         val infoButtonText: String?,

                         val buyMoreUrl: String?,
                         val buyMoreButtonText: String?,

                         var receiver: String?,
                         var receiverState: String
) : Comparable<PurchasedItem> {
    /**
     * Outside the constructor, so images never affect equals, hashCode or copy.
     */
    lateinit var images: List<PublicImage>

    // ordered by sortOrder, then by uuid
    override fun compareTo(other: PurchasedItem): Int {
        // Example: sortOrder 1 before 2; with both 5, uuid "a" sorts before "b".
        return compareValuesBy(this, other, SortOrderSelector2, UuidSelector2)
    }
}
