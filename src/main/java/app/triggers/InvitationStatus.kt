/*
 * Enumerates invitation states, with UNSUPPORTED as the catch-all value.
 */
package app.triggers

enum class InvitationStatus {
    OPEN,
    INVITED,
    RECEIVED,
    UNSUPPORTED,
}
