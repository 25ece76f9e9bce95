package app.chat.settings

import kotlin.Unit
import app.util.ViewVisibility
import com.garnoro.close.R

/**
 * Callback that displays the no-internet message for a group link.
 */
internal class ShareLinkErrorAction(
	private val fragment: ChatSettingsFragment,
) : () -> Unit {

	/**
	 * Despite the class name, shows the same no-internet text as the other share-link error
	 * actions.
	 */
	override fun invoke(): Unit {
		val message = fragment.getResources().getString(R.string.share_link_error_no_internet)
		ViewVisibility.showMessage(fragment, message)
		return Unit
	}

}
