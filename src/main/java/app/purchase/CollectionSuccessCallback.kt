/*
 * Publishes the collector's current items, ignoring the passed Failure value.
 */
package app.purchase

import failure.Failure

class CollectionSuccessCallback(
    val collector : PurchasedItemCollector
) : (Failure) -> Unit {
    override fun invoke(it: Failure) {
        collector.publish()
    }
}
