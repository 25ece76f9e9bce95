/*
 * Turns a wait time in seconds into an offline error message. It shows the message on the input of
 * the current step: the phone field on the phone step, the code view on the code step.
 */
package app.onboarding

import com.google.android.material.textfield.TextInputLayout
import com.garnoro.close.R
import com.garnoro.close.ui.onboarding.view.VerificationCodeView
import kotlin.math.ceil

internal class ErrorMessageObserver(private val fragment: OnboardingFragment) :
    Function1<Int?, Unit> {
    override fun invoke(seconds: Int?) {
        // Null, zero or negative seconds show nothing and leave any existing error in place.
        if (seconds != null && seconds > 0) {
            val errorMessage =
                if (seconds <= 60) {
                    fragment.requireContext()
                        .getString(R.string.failure_offline_1_minute)
                } else {
                    // Minutes round up, so 61 seconds gives 2 and 120 seconds also gives 2.
                    fragment.requireContext().getString(R.string.failure_offline_x_minutes,
                        ceil(seconds / 60.0).toInt()
                    )
                }
            // On other steps, or with no view model, the message is dropped.
            when (fragment.viewModel?.stepChannel?.value) {
                OnboardingStep.STEP_1_PHONE ->
                    fragment.requireView()
                        .findViewById<TextInputLayout>(R.id.phoneNumberInputLayout).apply {
                        error = errorMessage
                    }
                OnboardingStep.STEP_2_CODE ->
                    fragment.requireView()
                        .findViewById<VerificationCodeView>(R.id.verificationCodeView).apply {
                        error = errorMessage
                    }
                else -> {}
            }
        }
    }
}
