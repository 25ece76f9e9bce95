/*
 * Public failure carrying a payment failure type int, with equality and hashing on that int alone.
 */
package failure

import app.enums.ConstantMappings
import app.hashing.IntHashes

class PaymentFailure
constructor(
    internal val paymentFailureType: Int
) : Failure {

    override fun toString(): String =
        buildString {
            append("Failure Other")
            append("(")
            append("paymentFailureType=")
            // ConstantMappings.paymentErrorToString turns the int into the text shown inside the
            // parentheses.
            append(ConstantMappings.paymentErrorToString(paymentFailureType))
            append(")")
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentFailure) return false
        // Two PaymentFailure objects with the same type count as equal, even when they were
        // created separately.
        return (paymentFailureType == other.paymentFailureType)
    }

    override fun hashCode(): Int {
        return IntHashes.hashOf(paymentFailureType)
    }
}
