/*
 * Identifies a purchased item collection only by its uuid, with equality from the data class.
 */
package app.model

data class PurchasedItemCollection (
    @JvmField
    val uuid: String
)
