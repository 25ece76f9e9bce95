/*
 * Selector returning a ChatMessage's messageTime, usable with compareValuesBy.
 */
package app.model

object KeyCodeGetter : (ChatMessage) -> Comparable<*> {

  override fun invoke(it: ChatMessage): Comparable<*> {
    return it.messageTime
  }
}
