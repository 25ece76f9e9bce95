/*
 * Represents one purchased item within a collection, with its codes, prices and links, and sorts
 * itself through two selector objects. Only receiver and receiverState can change after creation,
 * and images is filled in later.
 */
package app.model

data class PurchasedItem(@JvmField val uuid: String,

                         @JvmField
                         val purchasedItemCollectionUuid: String,

                         @JvmField
                         val typeCode: Long,
                         @JvmField
                         val templateCode: Long,
                         @JvmField
                         val sortOrder: Long,

                         @JvmField
                         val scanCode: String?,
                         @JvmField
                         val humanReadableCode: String?,

                         @JvmField
                         val numberOfImages: Int,
                         @JvmField
                         val numberOfTicketImages: Int,

                         @JvmField val name: String?,
                         @JvmField
                         val description: String?,

                         @JvmField
                         val currency: String?,
                         @JvmField
                         val price: Int?,
                         @JvmField
                         val tax: Int?,
                         @JvmField
                         val priceInclTax: Int?,

                         @JvmField
                         val infoUrl: String?,
                         @JvmField
                         val infoButtonText: String?,

                         @JvmField
                         val buyMoreUrl: String?,
                         @JvmField
                         val buyMoreButtonText: String?,

                         @JvmField
                         var receiver: String?,
                         @JvmField
                         var receiverState: String
) : Comparable<PurchasedItem> {
    // Set after construction; reading it first throws, and it takes no part in equals or copy.
    lateinit var images: List<PublicImage>

    // ordered by sortOrder, then by uuid
    override fun compareTo(other: PurchasedItem): Int {
        // compareValuesBy compares sortOrder first and uses uuid only on a tie; for example,
        // sortOrder 2 comes before 5, and two items that both have sortOrder 3 are ordered by
        // string comparison of their uuids.
        return compareValuesBy(this, other, SortOrderSelector2, UuidSelector2)
    }
}
