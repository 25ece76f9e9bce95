/*
 * Orders show contents by displayDateTime, newest first.
 */
package app.conversations

import app.chat.ui.ShowContent

class ByTimestampComparator: Comparator<ShowContent> {
  override fun compare(lhs: ShowContent, rhs: ShowContent): Int {
    val leftDate = lhs.show.displayDateTime

    val rightDate = rhs.show.displayDateTime
    // The arguments are swapped on purpose, which makes the order descending.
    return compareValues(rightDate, leftDate)
  }
}
