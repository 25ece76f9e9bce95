/*
 * Selector returning a ChatMessage's uuid as a String comparison key.
 */
package app.model

object PropertyIdGetter : (ChatMessage) -> String {

  override fun invoke(it: ChatMessage): String {
    return it.uuid
  }
}
