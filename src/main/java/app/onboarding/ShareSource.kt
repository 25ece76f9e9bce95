/*
 * Three tracking sources, usable wherever a TrackingSource is expected.
 */
package app.onboarding

enum class ShareSource : TrackingSource {

    INVITATION,

    INVITED_BY_USER,

    CODE;
}
