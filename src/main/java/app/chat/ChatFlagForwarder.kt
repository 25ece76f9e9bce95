package app.chat

/**
 * Forwards a loading flag to viewModel.isLoading.
 */
internal class ChatFlagForwarder(private val viewModel: ChatViewModel) : (Boolean) -> Unit {

    override fun invoke(loading: Boolean) {
        // The flag is set on every call, even if unchanged.
        viewModel.isLoading.value = loading
    }
}
