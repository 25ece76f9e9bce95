package app.sync

import android.content.Context
import app.callback.ClosureSupplier
import app.triggers.TriState
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.garnoro.close.R
import androidx.activity.EnumConversions

internal class UserStatusTaskCallback(
    private val userHolder: GeofenceService,
    private val context: Context
) : ClosureSupplier<Task<*>, Unit> {

    override fun invoke(task: Task<*>) {
        if (task.isSuccessful) {
            // Geofence register update successful
            val au = userHolder.appUserHolder.appUser
            // Saved only when the status actually changes, avoiding a save on every successful
            // update.
            if (au != null && au.kycStatus !== TriState.YES) {
                au.kycStatus = TriState.YES
                userHolder.appUserHolder.save(context, au)
            }
        } else {
            // Geofence register update failed
            val e = task.exception
            val errorMessage = (e as? ApiException)?.let {
                com.garnoro.close.utils.LocationUtil.getErrorString(context, it.status.statusCode)
            } ?: context.resources.getString(R.string.geofence_error_unknown)
            // An ApiException whose status code is 1000 is skipped for logging, but kycStatus is
            // still set to NO below.
            if (task.exception is ApiException) {
                val apiException = (task.exception as ApiException)
                if (apiException.status.statusCode != 1000) { // status code 1000 is not logged
                    EnumConversions.logCrash(errorMessage)
                }
            } else {
                EnumConversions.logCrash(errorMessage)
            }

            // Every failure, logged or not, marks kycStatus as NO.
            val au = userHolder.appUserHolder.appUser
            if (au != null && au.kycStatus !== TriState.NO) {
                au.kycStatus = TriState.NO
                userHolder.appUserHolder.save(context, au)
            }
        }
    }

}
