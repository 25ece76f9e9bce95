/*
 * Failure carrying an API error type, with equality based on that type and a readable toString.
 */
package failure

import app.enums.StringFormats
import app.hashing.IntHashes

internal class ApiError
constructor(
    internal val errorType: Int
) : Failure {

    override fun toString(): String =
        buildString {
            append("Failure ApiError")
            append("(")
            append("apiErrorType=")
            // The int is shown by name through StringFormats.apiErrorName, giving text such as
            // Failure ApiError(apiErrorType=<name>).
            append(StringFormats.apiErrorName(errorType))
            append(")")
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiError) return false
        return (errorType == other.errorType)
    }

    override fun hashCode(): Int {
        // Consistent with equals, which compares only errorType, so equal errors hash alike.
        return IntHashes.hashOf(errorType)
    }
}
