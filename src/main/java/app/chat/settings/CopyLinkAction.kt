/*
 * Clipboard callback for an invite link. It copies the link as plain text, shows a feedback
 * message and records a share through chatTracker. All three steps need the fragment's context.
 */
package app.chat.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.h_2
import kotlin.Unit
import app.util.AppLog
import app.util.ViewVisibility
import com.garnoro.close.R

/**
 * Callback that copies a group link to the clipboard.
 */
internal class CopyLinkAction(
	private val fragment: ChatSettingsFragment,
) : (String) -> Unit {

	override fun invoke(link: String): Unit {
		val context = fragment.context

		if (context != null) {
			try {
				// The nullable cast lets a missing clipboard service skip the copy without
				// failing.
				val clipboard: ClipboardManager? = context
					.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

				val clip = ClipData.newPlainText("", link)
				clipboard?.setPrimaryClip(clip)
			} catch (e: SecurityException) {
				// Even after a SecurityException, the feedback message and the tracking below
				// still run.
				AppLog.logError("No permission to content of clipboard at copyTextToClipboard", e)
			}

			val message = fragment.getResources().getString(R.string.copy_link_feedback)
			ViewVisibility.showMessage(fragment, message)

			fragment.chatTracker.trackChatShareLink(fragment.activity)
		} else {
			// With no context, nothing is copied, shown or tracked.
			h_2.w("No context, so no text can be copied to clipboard.", null)
		}
		return Unit
	}

}
