package app.chat.settings

/**
 * Each action asks for the same share link and differs only in which handlers run once it is
 * available.
 */
class ShareLinkActions(private val fragment: ChatSettingsFragment) : ShareLinkActionsListener {
    override fun onShareLinkCreate() {
        fragment.viewModel?.generateShareLink(onSuccessCallback = ShareLinkCreatedHandler(fragment), onErrorCallback = ShareLinkCreateErrorHandler(fragment))
    }

    override fun onShareLinkCopy() {
        fragment.viewModel?.generateShareLink(onSuccessCallback = ShareLinkCopyHandler(fragment), onErrorCallback = ShareLinkCopyErrorHandler(fragment))
    }

    override fun onShareLinkSend() {
        fragment.viewModel?.generateShareLink(onSuccessCallback = ShareLinkSendHandler(fragment), onErrorCallback = ShareLinkSendErrorHandler(fragment))
    }
}
