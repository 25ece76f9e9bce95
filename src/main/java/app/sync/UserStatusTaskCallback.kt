package app.sync

import android.content.Context
import app.triggers.TriState
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.garnoro.close.R
import androidx.activity.h_2
import com.google.android.gms.tasks.OnCompleteListener

internal class UserStatusTaskCallback(
    private val userHolder: GeofenceService,
    private val context: Context
) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            // Geofence register update successful
            val au = userHolder.appUserService.appUser
            // Saved only when the status actually changes, avoiding a save on every successful
            // update.
            if (au != null && au.hasLocationServicesEnabled !== TriState.YES) {
                au.hasLocationServicesEnabled = TriState.YES
                userHolder.appUserService.updateAppUserWithContext(context, au)
            }
        } else {
            // Geofence register update failed
            val e = task.exception
            val errorMessage = (e as? ApiException)?.let {
                com.garnoro.close.utils.LocationUtil.getErrorString(context, it.status.statusCode)
            } ?: context.resources.getString(R.string.geofence_error_unknown)
            // An ApiException whose status code is 1000 is skipped for logging, but the status is
            // still set to NO below.
            if (task.exception is ApiException) {
                val apiException = (task.exception as ApiException)
                if (apiException.status.statusCode != 1000) { // status code 1000 is not logged
                    h_2.w(errorMessage, null)
                }
            } else {
                h_2.w(errorMessage, null)
            }

            // Every failure, logged or not, marks hasLocationServicesEnabled as NO.
            val au = userHolder.appUserService.appUser
            if (au != null && au.hasLocationServicesEnabled !== TriState.NO) {
                au.hasLocationServicesEnabled = TriState.NO
                userHolder.appUserService.updateAppUserWithContext(context, au)
            }
        }
    }

}
