/*
 * Holds a PaymentService under the name config and has no behavior of its own.
 */
package app.viewmodel

import app.sync.PaymentService

class BuyProductUseCase(
    val config: PaymentService
)
