/*
 * The ShareSource values plus UNKNOWN and EXISTING_CHATS, also usable as a TrackingSource.
 */
package app.onboarding

enum class ShareSourceExtended : TrackingSource {

    UNKNOWN,

    INVITATION,

    INVITED_BY_USER,

    CODE,

    EXISTING_CHATS;
}
