/*
 * Enumerates four phone number categories, with OTHER and no UNSUPPORTED entry.
 */
package app.triggers

enum class PhoneType {
    HOME,
    MOBILE,
    WORK,
    OTHER,
}
