package app.chat.settings

class RemoveUserSuccessHandler(private val viewModel: ChatUsersViewModel, private val onSuccess: (Boolean) -> Unit): () -> Unit {
    override fun invoke() {
        this@RemoveUserSuccessHandler.onSuccess.invoke(true)
        // After a removal the app user is sent again, and a failure of that send is reported
        // through onFailure.
        this.viewModel.appUserService.sendAppUser(this.viewModel.onFailure)
    }
}
