package app.onboarding

import app.util.SmsCodeHelper

/**
 * Shares the given URL together with the current show.
 *
 */
internal class ShareUrlHandler
constructor(
    val owner: OnboardingFragment
) : (String) -> Unit {

    // The show is null when the view model or its content is unset; the URL is shared anyway.
    override operator fun invoke(url: String) {
        SmsCodeHelper.shareLink(
            owner,
            url,
            owner.viewModel?.showContentLive?.value?.show,
            1
        )
    }
}
