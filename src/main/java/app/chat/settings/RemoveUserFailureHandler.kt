/*
 * Reports false to the caller's callback after a failed removal, then forwards the failure to
 * failureCallback.
 */
package app.chat.settings

import failure.Failure

class RemoveUserFailureHandler(private val viewModel: ChatUsersViewModel, private val onSuccess: (Boolean) -> Unit): (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        this@RemoveUserFailureHandler.onSuccess.invoke(false)
        this.viewModel.failureCallback.invoke(failure)
    }
}
