/*
 * Revoke callback for a shared link. It opens a confirmation dialog whose message includes the
 * link. Confirming goes to FragmentClickListener, and cancelling goes to a NoOpDialogListener.
 */
package app.chat.settings

import android.app.AlertDialog
import kotlin.Unit
import app.sync.FragmentClickListener
import app.sync.NoOpDialogListener
import com.garnoro.close.R

/**
 * Callback that asks in a dialog whether a shared link should be revoked.
 */
internal class RevokeLinkAction(
	private val fragment: ChatSettingsFragment,
) : (String) -> Unit {

	override fun invoke(link: String): Unit {
		val activity = fragment.activity
		val resources = fragment.getResources()

		// If either the activity or the resources are missing, no dialog is shown and the call
		// does nothing.
		if (activity != null && resources != null) {
			val dialog = AlertDialog.Builder(activity)
			dialog.setTitle(resources.getString(R.string.revoke_link))

			val message = resources.getString(R.string.revoke_link_description, link)
			dialog.setMessage(message)

			// The positive button reuses the title's revoke label.
			dialog.setPositiveButton(resources.getString(R.string.revoke_link),
				FragmentClickListener(1, fragment))

			dialog.setNegativeButton(resources.getString(R.string.cancel), NoOpDialogListener(1))
			val alert = dialog.create()
			alert.show()
		}

		return Unit
	}

}
