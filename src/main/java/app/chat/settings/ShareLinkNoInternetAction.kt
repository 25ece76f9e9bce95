package app.chat.settings

import kotlin.Unit
import app.util.ViewVisibility
import com.garnoro.close.R

/**
 * Callback that displays the no-internet message for a group link.
 */
internal class ShareLinkNoInternetAction(
	private val fragment: ChatSettingsFragment,
) : () -> Unit {

	/**
	 * Shows the no-internet text as a message and returns this app's Unit, not kotlin.Unit.
	 */
	override fun invoke(): Unit {
		val message = fragment.getResources().getString(R.string.share_link_error_no_internet)
		ViewVisibility.showMessage(fragment, message)
		return Unit
	}

}
