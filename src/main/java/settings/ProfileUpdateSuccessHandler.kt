/*
 * Success callback for a profile image: posts isLoading false, then hands the possibly null
 * ImageMeta to profileUpdateListener.
 */
package settings

import app.model.ImageMeta

internal class ProfileUpdateSuccessHandler(
    private val viewModel: SettingsViewModel
) : (ImageMeta?) -> Unit {
    override fun invoke(image: ImageMeta?) {
        viewModel.isLoading.postValue(false)
        viewModel.profileUpdateListener.invoke(image)
    }
}
