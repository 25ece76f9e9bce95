/*
 * Selector returning a ChatMessage's sticky value, usable with compareValuesBy.
 */
package app.model

object GroupCodeGetter : (ChatMessage) -> Comparable<*> {

  override fun invoke(it: ChatMessage): Comparable<*> {
    return it.sticky
  }
}
