/*
 * Selector returning a ChatMessage's sortOrder, usable with compareValuesBy.
 */
package app.model

object GroupSortOrderGetter : (ChatMessage) -> Comparable<*> {

  override fun invoke(it: ChatMessage): Comparable<*> {
    return it.sortOrder
  }
}
