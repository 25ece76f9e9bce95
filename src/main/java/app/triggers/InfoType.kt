/*
 * Enumerates kinds of information block, with UNSUPPORTED as the fallback.
 */
package app.triggers

enum class InfoType {
    ADDITIONAL_PRODUCT_INFORMATION,
    ADDITIONAL_TICKET_INFORMATION,
    RESERVATION,
    PRODUCT_INFORMATION,
    INFORMATION,
    VENUE,
    SEAT,
    UNSUPPORTED,
}
