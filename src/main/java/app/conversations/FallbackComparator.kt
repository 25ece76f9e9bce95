/*
 * Wraps a comparator and breaks its ties by show name in ascending order.
 */
package app.conversations

import app.chat.ui.ShowContent

class FallbackComparator(private val fallback: Comparator<ShowContent>): Comparator<ShowContent> {
  override fun compare(lhs: ShowContent, rhs: ShowContent): Int {
    val primaryComparison = fallback.compare(lhs, rhs)
    return when (primaryComparison) {
      0 -> {
        compareValues(lhs.show.name, rhs.show.name)
      }
      else -> primaryComparison
    }
  }
}
