/*
 * Enumerates the two membership changes, joining and removal, with no fallback.
 */
package app.triggers

enum class MembershipChange {
    JOINED,
    REMOVED,
}
