/*
 * Failure carrying an other-error type int, compared and hashed by that int alone.
 */
package failure

import androidx.activity.h_2
import app.hashing.IntHashes

internal class Other
constructor(
    internal val otherErrorType: Int
) : Failure {

    override fun toString(): String =
        buildString {
            append("Failure Other")
            append("(")
            append("otherErrorType=")
            // The int is formatted for the text by h_2.G.
            append(h_2.G(otherErrorType))
            append(")")
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Other) return false
        return (otherErrorType == other.otherErrorType)
    }

    // Equal values give equal hashes, since both equals and hashCode use only otherErrorType.
    override fun hashCode(): Int {
        return IntHashes.hashOf(otherErrorType)
    }
}
