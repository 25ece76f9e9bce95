/*
 * Reloads related users and the home space when invoked.
 */
package app.conversations

import app.conversations.HomeSpaceViewModel as ConversationListViewModel
class ReloadRelatedUsersAction(private val viewModel: ConversationListViewModel) : Function0<Unit> {
  override fun invoke() = viewModel.loadRelatedUsers()
}
