package com.garnoro.close.utils

import android.content.Context
import com.garnoro.close.R
import com.google.android.gms.location.GeofenceStatusCodes

/**
 * Text for a failed geofence registration's status code.
 */
object LocationUtil {

    /**
     * The geofence status codes (1000 not available, 1001 too many geofences, 1002 too many
     * pending intents) are named by GeofenceStatusCodes; any other code is an unknown error.
     */
    @JvmStatic
    fun getErrorString(context: Context, errorCode: Int): String =
        when (errorCode) {
            GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE,
            GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES,
            GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS -> GeofenceStatusCodes.getStatusCodeString(errorCode)
            else -> context.resources.getString(R.string.geofence_error_unknown)
        }
}
