/*
 * Failure callback for profile updates: forwards the Failure to the view model's failureCallback,
 * then posts isLoading false.
 */
package settings

import failure.Failure

internal class ProfileUpdateFailureHandler(
    private val viewModel: SettingsViewModel
) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        viewModel.failureCallback.invoke(failure)
        viewModel.isLoading.postValue(false)
    }
}
