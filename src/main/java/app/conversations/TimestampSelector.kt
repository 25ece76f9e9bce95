/*
 * Sort key that picks the show's display date.
 */
package app.conversations

import app.chat.ui.ShowContent
import java.util.Date

object TimestampSelector: Function1<ShowContent, Date> {
  override fun invoke(item: ShowContent): Date { return item.show.displayDateTime }

}
