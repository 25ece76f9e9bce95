package app.conversations

/**
 * Adapts loadRelatedUsers to a no-argument callback.
 */
class ReloadRelatedUsersAction(private val viewModel: ConversationListViewModel) : Function0<Unit> {
  override fun invoke() = viewModel.loadRelatedUsers()
}
