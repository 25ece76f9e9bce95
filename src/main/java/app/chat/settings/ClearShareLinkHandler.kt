/*
 * Clears the cached share URL so a new one is fetched, then runs onDone.
 */
package app.chat.settings

class ClearShareLinkHandler(private val viewModel: ChatUsersViewModel, private val onDone: () -> Unit): () -> Unit {
    override fun invoke() = this.viewModel.run {
        this.shareLinkUrl = null
        this@ClearShareLinkHandler.onDone.invoke()
    }
}
