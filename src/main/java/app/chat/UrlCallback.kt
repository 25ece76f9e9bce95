package app.chat

/** The chat's generated share link: kept in the view model for the next share, then opened. */
class UrlCallback(private val viewModel: ChatViewModel, private val onUrl: (String) -> Unit) : (String) -> Unit {
    override fun invoke(url: String) {
        viewModel.shareLink = url
        onUrl(url)
    }
}
