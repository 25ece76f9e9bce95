/*
 * Formats an integer price as currency text in the device locale. The amount is divided by ten to
 * the power of the currency's default fraction digits, then formatted with that currency. A
 * three-letter symbol is swapped for a short sign when one is known. Missing input or an
 * unsupported currency code yields null.
 */
package app.util

import com.garnoro.close.utils.LogForCrashlyticsException
import java.text.NumberFormat
import java.util.Currency
import kotlin.math.pow

object PriceFormatter {
    // Custom symbols that replace three-letter currency symbols
    private val CURRENCY_SYMBOLS = mapOf(
        "USD" to "$",
        "EUR" to "€",
        )


    @JvmStatic
    fun formatPrice(priceInMicros: Int?, currencyCode: String?): String? {

        if (priceInMicros == null|| currencyCode.isNullOrEmpty())
            return null

        val format = NumberFormat.getCurrencyInstance()
        try {
            // An unsupported code throws IllegalArgumentException, which is caught below.
            val currency = Currency.getInstance(currencyCode)
            format.also { fmt ->
                fmt.currency = currency
                fmt.minimumFractionDigits = currency.defaultFractionDigits
                fmt.maximumFractionDigits = currency.defaultFractionDigits
            }

            // For USD with 2 fraction digits, 1999 becomes 19.99. For JPY with 0 digits, 1999
            // stays 1999.
            val displayAmount = priceInMicros.div(10.0.pow(currency.defaultFractionDigits))
            var priceDescription: String = format.format(displayAmount)

            // Replace system currency symbol with custom symbol if available
            if (currency.symbol.length == 3) {
                CURRENCY_SYMBOLS[currency.symbol]?.let {
                    priceDescription = priceDescription.replace(currency.symbol, it)
                }
            }

            return priceDescription
        }
        catch (e: IllegalArgumentException) {
            // ex. when currency code is not supported
            AppLog.logException(LogForCrashlyticsException("Failed to format the price", e))
        }

        return null
    }
}
