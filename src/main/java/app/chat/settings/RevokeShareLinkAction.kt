/*
 * Revokes a share link given its URL, using the text after the last slash as the link id. Success
 * clears the cached URL and calls onSuccess; failure calls onError.
 */
package app.chat.settings

class RevokeShareLinkAction(private val viewModel: ChatUsersViewModel,
                                   private val onError: () -> Unit,
                                   private val onSuccess: () -> Unit): (String) -> Unit {
    override fun invoke(url: String) {
        val clearHandler = ClearShareLinkHandler(this.viewModel, this.onSuccess)
        val id = url.substringAfterLast("/")
        this.viewModel.run {
            this.chatService.chatApiFacade.revokeShareLink(id, RevokeShareLinkSuccessHandler(clearHandler), RevokeShareLinkFailureHandler(this, this@RevokeShareLinkAction.onError))
        }
    }
}
