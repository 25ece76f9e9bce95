/*
 * Selector returning a PurchasedItemProperty's uuid; last tie-breaker in its compareTo.
 */
package app.model

object UuidGetter : (PurchasedItemProperty) -> String {

  override fun invoke(it: PurchasedItemProperty): String {
    return it.uuid
  }
}
