/*
 * Result handler for removing one user from the group. On failure it restores that user's row
 * controls and shows a toast. On success it sends a USER_REMOVE event carrying the show and chat.
 */
package app.chat.settings

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import app.analytics.AnalyticsEvent as TrackingEvent
import app.analytics.EventParams as TrackingProperties
import kotlin.Unit
import app.model.User
import app.player.Registry
import com.garnoro.close.R
import kotlinx.android.synthetic.main.fragment_group_settings.*

/**
 * Callback for the result of removing a user: restores the user's row when the removal failed
 * and tracks the removal when it succeeded.
 */
internal class UserRemovedAction(
	private val fragment: ChatSettingsFragment,

	private val user: User,
) : (Boolean) -> Unit {

	override fun invoke(success: Boolean): Unit {
		val view = fragment.groupSettingsUsersInfo

		// Rows are keyed by userId. A missing row skips the restore, but the failure toast is
		// still shown.
		val avatarView = view.avatarViews.get(user.userId)

		if (avatarView != null && !success) {
			val moreView = avatarView.findViewById<ImageView>(R.id.infoUserMore)
			// The more icon comes back only while the view has a pending update; otherwise it
			// stays invisible and keeps its space.
			moreView.visibility =
					if (view.pendingUpdate) View.VISIBLE else View.INVISIBLE

			val progressView = avatarView.findViewById<ProgressBar>(R.id.infoUserLoading)
			progressView.visibility = View.GONE
		}
		// requireContext throws if the fragment is no longer attached when the result arrives.
		if (!success) Toast.makeText(fragment.requireContext(), R.string.group_settings_options_delete_failed, Toast.LENGTH_LONG).show()

		if (success) {
			val tracker = view.tracker
			val show = view.show
			val chat = view.chat
			// A success is tracked only when tracker, show and chat are all set; otherwise it
			// passes silently.
			if (tracker != null && show != null && chat != null) {
				val event = TrackingEvent.USER_REMOVE
				val properties = Registry(7)
				TrackingProperties.addShow(properties, show)
				TrackingProperties.addChat(properties, chat)
				tracker.track(event, properties)
			}
		}
		return Unit
	}

}
