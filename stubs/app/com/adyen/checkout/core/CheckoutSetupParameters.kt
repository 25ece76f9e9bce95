package com.adyen.checkout.core

import android.app.Activity
import android.provider.Settings

/**
 * Stands in for the Adyen Checkout 2.x SDK's CheckoutSetupParameters (not served): what the app
 * sends its server to create a payment session. The SDK derives the token from the device; the
 * stand-in uses the device's Android id.
 */
class CheckoutSetupParameters(activity: Activity) {
    val sdkToken: String =
        Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
