package app.chat.settings

import app.model.User

/**
 * Listener that executes an action upon selecting a user for deletion.
 */
interface UserDeleteListener {

	/**
	 * Receives the user picked for deletion; what happens next is up to the implementation.
	 */
	fun onUserSelected(user: User)

}
