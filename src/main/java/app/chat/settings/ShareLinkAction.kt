/*
 * Shares the link through SmsCodeHelper with request code 1, which onActivityResult checks, then
 * records a share.
 */
package app.chat.settings

import kotlin.Unit
import app.util.SmsCodeHelper

/**
 * Callback that shares a group link.
 */
internal class ShareLinkAction(
	private val fragment: ChatSettingsFragment,
) : (String) -> Unit {

	override fun invoke(link: String): Unit {
		SmsCodeHelper.shareLink(fragment, link, fragment.show, 1)
		fragment.chatTracker.trackChatShareLink(fragment.activity)
		return Unit
	}

}
