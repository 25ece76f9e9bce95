package callbacks

import android.view.View
import app.onboarding.OnboardingFragment
import app.onboarding.OnboardingViewModel

/**
 * The onboarding's "no verification code" button (kind 5): the user goes back to the phone number
 * step to change the number, and the code is sent again from there.
 */
class ViewClickCallback(
    private val owner: OnboardingFragment,
    private val kind: Int,
    private val viewModel: OnboardingViewModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        viewModel.isPhoneChange = true
        viewModel.startPhoneStep()
    }
}
