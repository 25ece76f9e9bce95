/*
 * Success callback that stores the generated URL in the owner's shareLink before passing it on to
 * the wrapped callback.
 */
package app.onboarding

internal class ShareUrlSuccess
constructor(
    internal val owner: OnboardingViewModel,
    internal val callback: (String) -> Unit
) : (String) -> Unit {
    override operator fun invoke(url: String) {
        owner.shareLink = url
        callback(url)
    }
}
