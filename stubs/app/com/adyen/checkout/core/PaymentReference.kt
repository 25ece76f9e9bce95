package com.adyen.checkout.core

import java.io.Serializable

/**
 * Stands in for the Adyen Checkout 2.x SDK's PaymentReference (not served): names one payment
 * session so the checkout screen can find it; here it carries the session data it came from.
 */
class PaymentReference(val paymentSessionData: String) : Serializable
