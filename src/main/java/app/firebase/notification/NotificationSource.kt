/*
 * Lists three origins a notification can have, two outside the app and one in-app.
 */
package app.firebase.notification

enum class NotificationSource {
    SERVER_OUTSIDE,
    APP_TRIGGERED_OUTSIDE,
    IN_APP
}
