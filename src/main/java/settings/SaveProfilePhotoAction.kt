/*
 * Runs once a profile photo upload succeeds: refreshes the app user and the user settings, then
 * fetches the user's latest profile image. ProfileUpdateSuccessHandler receives that image and the
 * passed failureCallback gets any error. A missing app user or userId skips both id-based steps,
 * but refreshUserSettings still runs.
 */
package settings

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import sync.RefreshAppUserCoroutine
import app.triggers.ImageKey
import app.triggers.ImageType
import failure.Failure

/**
 * Runs after a new profile photo was uploaded.
 */
internal class SaveProfilePhotoAction(
    private val viewModel: SettingsViewModel,
    private val failureCallback: (Failure) -> Unit
) : () -> Unit {

    override fun invoke() {
        val onSuccess = ProfileUpdateSuccessHandler(viewModel)
        viewModel.appUserService.appUser?.run {
            userId?.run {
                // launch is not awaited, so this refresh runs alongside the settings refresh and
                // the image fetch below, in no fixed order.
                GlobalScope.launch(
                    Dispatchers.IO,
                    CoroutineStart.DEFAULT,
                    RefreshAppUserCoroutine(this,viewModel.appUserService))
            }
        }
        viewModel.appUserService.refreshUserSettings()
        viewModel.appUserService.appUser?.run {
            userId?.run {
                viewModel.appUserService.imageService.fetchLatestImage(
                    ImageKey(
                        ImageType.USER_PROFILE, this ), null, onSuccess, failureCallback)
            }
        }
    }
}
