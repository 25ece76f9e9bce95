/*
 * Sets the privacy step's title for users invited by another user. The title includes the current
 * show's name and the inviter's nickname, or a placeholder name when no inviter is given.
 */
package app.onboarding

import android.widget.TextView
import app.model.User
import app.onboarding.ShareSource as JoinMethod
import com.garnoro.close.R
import com.garnoro.close.model.transfer.ResourceStringId

internal class PrivacyTitleObserver(private val fragment: OnboardingFragment) :
    Function1<User?, Unit> {
    override fun invoke(invitedByUser: User?) {
        val viewModel = fragment.viewModel
        // The title only applies to invitations by another user
        if (viewModel?.trackingContext != ShareSourceExtended.INVITED_BY_USER &&
            viewModel?.trackingContext != JoinMethod.INVITED_BY_USER
        ) {
            return
        }
        val show = viewModel?.showContentLive?.value?.show
        var userName = if (invitedByUser != null) invitedByUser.nickname
            else viewModel?.getResourceString(ResourceStringId.ONBOARDING_PLACEHOLDER_USER_NAME)

        fragment.requireView().findViewById<TextView>(R.id.privacyTitle).text =
            fragment.requireContext().getString(
                R.string.onboarding_title_invited_by_user_nickname_privacy,
                userName,
                show?.name
            )
    }
}
