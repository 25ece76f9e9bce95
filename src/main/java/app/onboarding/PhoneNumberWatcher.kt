/*
 * Enables the next button only while the phone number field holds at least four characters.
 */
package app.onboarding

import android.text.Editable
import watcher.SimpleTextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.garnoro.close.R
import com.garnoro.close.ui.view.LoadingButton

/**
 * [PhoneNumberWatcher] handles changes of the value of the phone number field
 * in [OnboardingFragment].
 *
 */
internal class PhoneNumberWatcher
constructor(
    internal val owner: OnboardingFragment
) : SimpleTextWatcher(1) {

    override fun afterTextChanged(s: Editable?) {
        val phoneNumber = owner.requireView().findViewById<TextInputEditText>(R.id.phoneNumberInputField).text.toString()
        // For example, "123" keeps the button disabled and "1234" enables it; the text is read
        // from the field, not from s.
        owner.requireView().findViewById<LoadingButton>(R.id.nextButton).setButtonEnabled(phoneNumber.length >= 4)
    }
}
