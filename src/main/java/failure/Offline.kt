/*
 * Failure for the offline case, with fixed text and the default equality, which compares identity.
 */
package failure

internal class Offline : Failure {
    override fun toString(): String =
        buildString {
            append("Failure Offline")
        }
}
