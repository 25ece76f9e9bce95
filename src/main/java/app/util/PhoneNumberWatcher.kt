package app.util

import android.text.Editable
import android.text.TextWatcher
import countrylist.CountryAdapter
import app.onboarding.PhoneNumberChangeListener

/**
 * A [TextWatcher] implementation that detects and extracts phone numbers from text input.
 *
 * This watcher processes inserted text, removes non-digit characters, replaces a leading
 * "00" with "+" and, for numbers starting with "+", detects the country code.
 *
 * @property onNumberDetected A callback that will be invoked when a phone number is detected.
 *                           Parameters: (Country Code, Phone Number)
 * @property minLength The minimum length of inserted text required before attempting to parse
 *                    a phone number. Fixed at 4 characters.
 */
internal class PhoneNumberWatcher(private val onNumberDetected: PhoneNumberChangeListener) : TextWatcher {
    private val minLength = 4

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Only an insertion of at least four characters at position 0 into empty text (before ==
        // 0) counts, for example a paste, not typing.
        if (s == null || count < minLength || start != 0 || before != 0) return

        // Remove all non-numeric and non-plus characters
        var checkPhoneNumber = s.toString()
        // The doubled backslash also keeps backslashes in the result, along with digits and '+'.
        checkPhoneNumber = NON_DIGITS.replace(checkPhoneNumber, "")

        // Replace a 00 prefix with +
        checkPhoneNumber = LEADING_ZEROS.replace(checkPhoneNumber, "+")

        var countryCode: String? = null
        // With a + prefix, try to split off the longest matching country code
        if (checkPhoneNumber.startsWith("+")) {
            checkPhoneNumber = checkPhoneNumber.removePrefix("+")

            val knownCodes = CountryAdapter.countries.map { it.extension.toString() }
            // Longest codes are tried first, so a longer code wins over a shorter one that is its
            // prefix.
            for (supportedCountryCode in knownCodes.sortedWith(LongerFirstComparator<String>())) {
                if (checkPhoneNumber.startsWith(supportedCountryCode)) {
                    checkPhoneNumber = checkPhoneNumber.removePrefix(supportedCountryCode)

                    countryCode = supportedCountryCode
                    break
                }
            }
        }

        // Return the parsed components
        onNumberDetected(countryCode?.toInt(), checkPhoneNumber)
    }

    override fun afterTextChanged(s: Editable?) {}

    companion object {
        /** Regex pattern to match non-digit characters except '+' */
        private val NON_DIGITS = Regex("[^0-9\\\\+]+")

        /** Regex pattern to match leading '00' */
        private val LEADING_ZEROS = Regex("^00")
    }
}
