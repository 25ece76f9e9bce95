/*
 * Holds an integer status type and an optional PaymentFailure, and compares by identity because it
 * overrides no equality.
 */
package app.chat.ui

import failure.PaymentFailure

class ShopStatus (
    @JvmField
    val shopStatusType: Int, val statusData: PaymentFailure? = null
)
