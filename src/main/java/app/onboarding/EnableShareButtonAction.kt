/*
 * Callback that ends the loading state of the share-link button, passing true to finishLoading;
 * the fragment must have a view, since requireView throws otherwise.
 */
package app.onboarding

import com.garnoro.close.R
import com.garnoro.close.ui.view.LoadingButton

internal class EnableShareButtonAction
constructor(
    internal val owner: OnboardingFragment
) : () -> Unit {
    override operator fun invoke() {
        owner.requireView().findViewById<LoadingButton>(R.id.shareLinkButton).finishLoading(true)
    }
}
