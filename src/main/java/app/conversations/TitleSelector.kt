/*
 * Sort key that picks the show's name.
 */
package app.conversations

import app.chat.ui.ShowContent

object TitleSelector: Function1<ShowContent, String> {
  override fun invoke(item: ShowContent): String { return item.show.name }

}
