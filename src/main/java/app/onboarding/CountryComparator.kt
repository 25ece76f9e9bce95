/*
 * Orders country entries by their extension value, casting each item to CountryContent, so T must
 * be that type at runtime.
 */
package app.onboarding

import app.chat.ui.CountryContent as CountryPhoneCallingCode

internal class CountryComparator<T>
    : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues(
            (o1 as CountryPhoneCallingCode).extension,
            (o2 as CountryPhoneCallingCode).extension
        )
}
