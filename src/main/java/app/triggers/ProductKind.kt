/*
 * Enumerates generic and named product and ticket kinds, with an UNSUPPORTED fallback.
 */
package app.triggers

enum class ProductKind {
    GENERIC_PRODUCT,
    GENERIC_TICKET,
    TICKET_MAMMA_MIA,
    TICKET_THE_JANE,
    TICKET_ARTIS_PARK,
    TICKET_ARTIS_MICROPIA,
    TICKET_ARTIS_PARK_MICROPIA,
    TICKET_NATURALIS,
    UNSUPPORTED,
}
