/*
 * Singleton function object that returns uuid, PurchasedItem's tie-breaker after sortOrder.
 */
package app.model

object UuidSelector2: (PurchasedItem)-> String {
    override fun invoke(item: PurchasedItem): String {
        return item.uuid
    }
}
