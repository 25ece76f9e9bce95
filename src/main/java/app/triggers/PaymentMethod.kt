/*
 * Enumerates payment methods, with UNSUPPORTED as the fallback value.
 */
package app.triggers

enum class PaymentMethod {
    ADYEN,
    OFFLINE,
    UNSUPPORTED,
}
