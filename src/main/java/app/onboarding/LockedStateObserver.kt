/*
 * Switches the onboarding inputs between a locked and an unlocked look, depending on the current
 * step. On the phone step, locking tints the next button with the error colour and starts its
 * loading state. It also disables the country and phone inputs and hides the description, and
 * unlocking reverses all of this and clears the phone error. On the code step, locking shows an
 * error-tinted progress bar and disables the no-code button, and unlocking hides the bar and
 * restores the primary tint. Other steps, or a missing view model, are ignored.
 */
package app.onboarding

import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import app.util.hide
import app.util.show
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.garnoro.close.R
import com.garnoro.close.ui.onboarding.view.VerificationCodeView
import com.garnoro.close.ui.view.LoadingButton

internal class LockedStateObserver(private val fragment: OnboardingFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(locked: Boolean) {
        when (fragment.viewModel?.stepChannel?.value) {
            OnboardingStep.STEP_1_PHONE -> {
                val view = fragment.requireView()
                locked.let {
                    if (it == true) {
                        // The tint goes on the inner MaterialButton. Because also returns the
                        // LoadingButton itself, startLoading is called on the outer button.
                        view.findViewById<LoadingButton>(R.id.nextButton).also { button ->
                            button.findViewById<MaterialButton>(R.id.button)
                                .backgroundTintList =
                                ContextCompat.getColorStateList(button.context, R.color.colorError)
                        }.startLoading()
                        view.findViewById<AppCompatSpinner>(R.id.selectCountrySpinner).isEnabled =
                            false
                        view.findViewById<TextInputEditText>(R.id.phoneNumberInputField).isEnabled =
                            false
                        view.findViewById<TextView>(R.id.phoneNumberDescription).hide()
                    } else {
                        view.findViewById<LoadingButton>(R.id.nextButton).finishLoading(enableButton = true)
                        view.findViewById<AppCompatSpinner>(R.id.selectCountrySpinner).isEnabled =
                            true
                        view.findViewById<TextInputEditText>(R.id.phoneNumberInputField).isEnabled =
                            true
                        view.findViewById<TextView>(R.id.phoneNumberDescription).show()
                        // This clears any phone error, including one shown by
                        // ErrorMessageObserver.
                        view.findViewById<TextInputLayout>(R.id.phoneNumberInputLayout).error =
                            null
                    }
                }
            }
            OnboardingStep.STEP_2_CODE -> {
                val view = fragment.requireView()
                locked.let {
                    if (it == true) {
                        // While locked, the code view's own spinner takes the error colour and is
                        // shown, and the retry button is hidden.
                        view.findViewById<VerificationCodeView>(R.id.verificationCodeView)
                            .let { codeView ->
                                codeView.findViewById<ContentLoadingProgressBar>(R.id.verificationCodeProgressBar).indeterminateTintList =
                                    ContextCompat.getColorStateList(
                                        codeView.context,
                                        R.color.colorError
                                    )
                                codeView.setProgressBarVisible(true)
                                codeView.setRetryButtonVisible(false)
                            }
                        // The no-code button stays disabled until the unlocked branch runs.
                        view.findViewById<MaterialButton>(R.id.noVerificationCodeButton).isEnabled =
                            false
                    } else {
                        view.findViewById<VerificationCodeView>(R.id.verificationCodeView)
                            .let { codeView ->
                                codeView.error = null
                                codeView.setProgressBarVisible(false)
                                // Retry appears only when the code is complete; an incomplete code
                                // keeps it hidden.
                                if (codeView.isCodeComplete) {
                                    codeView.setRetryButtonVisible(true)
                                }
                                // Resets the spinner tint from the error colour back to primary.
                                codeView.findViewById<ContentLoadingProgressBar>(R.id.verificationCodeProgressBar).indeterminateTintList =
                                    ContextCompat.getColorStateList(codeView.context, R.color.primary)
                            }
                        view.findViewById<MaterialButton>(R.id.noVerificationCodeButton).isEnabled =
                            true
                    }
                }
            }
            else -> {}
        }
    }
}
