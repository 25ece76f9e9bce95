/*
 * Enumerates the two passage directions, entering and exiting, with no fallback.
 */
package app.triggers

enum class PassageDirection {
    ENTER,
    EXIT,
}
