package countrylist

import app.chat.ui.CountryContent
import com.google.i18n.phonenumbers.PhoneNumberUtil

/** The countries a phone number can be registered in, with their calling codes (libphonenumber). */
object CountryAdapter {
    @JvmStatic
    val countries: List<CountryContent> by lazy {
        val util = PhoneNumberUtil.getInstance()
        util.supportedRegions.map { CountryContent(it, util.getCountryCodeForRegion(it)) }
    }
}
