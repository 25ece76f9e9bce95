package app.chat.settings

class RemoveUserSuccessHandler(private val viewModel: ChatUsersViewModel, private val onSuccess: (Boolean) -> Unit): () -> Unit {
    override fun invoke() {
        this@RemoveUserSuccessHandler.onSuccess.invoke(true)
        // After a removal the home space is fetched again (the chat's members), and a failure of
        // that fetch is reported through failureCallback.
        this.viewModel.appUserService.fetchHomeSpace(this.viewModel.failureCallback)
    }
}
