/*
 * Acts only on a REQUEST status and only when the fragment has a context. If fine location is
 * granted, the app user's when-in-use and always flags are set to YES and saved. Otherwise they
 * are set to NO, the time of asking is stamped, and the user sees either a rationale dialog or the
 * system permission prompt.
 */
package app.chat

import android.app.AlertDialog
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.conversations.InvitationStatus
import app.sync.DialogDismissListener
import app.sync.NoOpCallback
import app.sync.PermissionDialogClickListener
import app.triggers.TriState
import com.garnoro.close.R
import java.util.Date

/**
 * Handles a location permission request: stores the permission state on the app user
 * and asks for the permission when it is not granted.
 */
internal class LocationPermissionHandler(
    private val fragment: ChatFragment,
    private val viewModel: ChatViewModel
) : (InvitationStatus) -> Unit {

    override fun invoke(status: InvitationStatus) {
        if (status == InvitationStatus.REQUEST) {
            val permissionService = viewModel.permissionService
            val context = fragment.context
            if (context != null) {
                // Only ACCESS_FINE_LOCATION is checked, and both TriState flags follow this one
                // result.
                val permission = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    val userService = permissionService.appUserService
                    val appUser = userService.appUser
                    // The user is saved only when at least one flag is not already YES, so
                    // repeated requests with the permission granted write nothing.
                    if (appUser != null && (appUser.canUseLocationServicesWhenInUse != TriState.YES || appUser.canUseLocationServicesAlways != TriState.YES)) {
                        appUser.canUseLocationServicesWhenInUse = TriState.YES
                        appUser.canUseLocationServicesAlways = TriState.YES
                        userService.updateAppUserWithContext(context, appUser)
                    }
                } else {
                    // With no app user loaded, nothing is stored and no prompt is shown.
                    val appUser = permissionService.appUserService.appUser
                    if (appUser != null) {
                        if (appUser.canUseLocationServicesWhenInUse != TriState.NO || appUser.canUseLocationServicesAlways != TriState.NO) {
                            appUser.canUseLocationServicesWhenInUse = TriState.NO
                            appUser.canUseLocationServicesAlways = TriState.NO
                            permissionService.appUserService.updateAppUserWithContext(context, appUser)
                        }
                        // The ask time is stamped on every denied request, even when both flags
                        // were already NO, and saved through update with NoOpCallback.
                        appUser.askedForLocationPermission = Date()
                        permissionService.appUserService.update(appUser, NoOpCallback)
                        // When the platform says a rationale should be shown, the dialog's
                        // continue button hands over to PermissionDialogClickListener instead of
                        // requesting directly; otherwise the request goes out at once with request
                        // code 3.
                        if (fragment.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
                            val builder = AlertDialog.Builder(fragment.context)
                            builder.setMessage(R.string.location_allow_message)
                            builder.setPositiveButton(
                                R.string.dialog_continue,
                                PermissionDialogClickListener(fragment, 1)
                            )
                            builder.setNegativeButton(
                                R.string.dialog_cancel,
                                DialogDismissListener(1)
                            )
                            builder.create().show()
                        } else {
                            fragment.requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION"), 3)
                        }
                    }
                }
            }
        }
    }
}
