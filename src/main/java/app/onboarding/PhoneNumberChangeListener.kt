/*
 * Callback that mirrors a number and an optional calling code into the onboarding fragment's phone
 * input field and country spinner.
 */
package app.onboarding

import androidx.appcompat.widget.AppCompatSpinner
import app.chat.ui.CountryContent as CountryPhoneCallingCode
import com.google.android.material.textfield.TextInputEditText
import com.garnoro.close.R

internal class PhoneNumberChangeListener
constructor(
    internal val owner: OnboardingFragment
) : (Int?, String) -> Unit {

    override fun invoke(selectedCountry: Int?, number: String) {
        // Only update the input field when its text differs from the number.
        if (number != owner.requireView().findViewById<TextInputEditText>(R.id.phoneNumberInputField).text.toString()) {
            owner.requireView().findViewById<TextInputEditText>(R.id.phoneNumberInputField).setText(number)
            // The equality check keeps setText from rewriting text the field already shows, and
            // setSelection then puts the cursor after the last character.
            owner.requireView().findViewById<TextInputEditText>(R.id.phoneNumberInputField).setSelection(number.length)
        }
        if (selectedCountry != null) {
            // Select the country whose calling code matches.
            val rangeIndex = owner.countries?.map(CountryPhoneCallingCode::extension)?.indexOf(selectedCountry)
            // A null countries list or an indexOf result of -1 leaves the spinner unchanged;
            // otherwise the position in countries is used as the spinner position, so a match at
            // index 2 selects item 2.
            if (rangeIndex != null && rangeIndex != -1) {
                owner.requireView().findViewById<AppCompatSpinner>(R.id.selectCountrySpinner).setSelection(rangeIndex)
            }
        }
    }
}
