/*
 * Names server endpoints by path; UNSUPPORTED carries an empty path.
 */
package app.triggers

enum class ApiEndpoint(
    val path: String,
) {
    USER_REGISTRATION("register_user"),
    END_RESULT_STATUS("get_status"),
    UNSUPPORTED(""),
}
