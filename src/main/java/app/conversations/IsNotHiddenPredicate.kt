/*
 * Sort key used to group items by the show's flag.
 */
package app.conversations

import app.chat.ui.ShowContent

object IsNotHiddenPredicate: Function1<ShowContent, Boolean> {
  /**
   * Items whose flag is false sort first under compareBy.
   */
  override fun invoke(item: ShowContent): Boolean { return !item.show.displayStartDateTime }

}
