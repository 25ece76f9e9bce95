package app.chat.settings

/**
 * Listener for all actions a user can take for a shared invite link.
 */
interface ShareLinkActionsListener {

	/**
	 * One callback for each action on the shared link: share, copy or revoke.
	 */
	fun onShareLink()

	fun onCopyLink()

	fun onRevokeLink()

}
