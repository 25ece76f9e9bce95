/*
 * Routes the settings screen's share, copy and revoke actions through generateShareLink, so each
 * one reuses a cached URL or requests one, with its own success and error action. Nothing happens
 * while the fragment has no view model.
 */
package app.chat.settings

class ShareLinkActions(private val fragment: ChatSettingsFragment) : ShareLinkActionsListener {
    override fun onShareLink() {
        fragment.viewModel?.generateShareLink(onSuccessCallback = ShareLinkAction(fragment), onErrorCallback = ShareLinkNoInternetAction(fragment))
    }

    override fun onCopyLink() {
        fragment.viewModel?.generateShareLink(onSuccessCallback = CopyLinkAction(fragment), onErrorCallback = ShareLinkErrorAction(fragment))
    }

    override fun onRevokeLink() {
        fragment.viewModel?.generateShareLink(onSuccessCallback = RevokeLinkAction(fragment), onErrorCallback = ShareLinkOfflineAction(fragment))
    }
}
