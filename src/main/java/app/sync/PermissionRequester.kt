/*
 * Checks camera and storage permissions for a fragment, records the outcome on the current app
 * user, and starts a request when access is missing. Each method returns true only when the
 * permission is already granted. Otherwise it marks the user as denied, stamps the time of asking,
 * saves the user, and then either shows a rationale dialog or asks the system directly, returning
 * false. A later grant arrives asynchronously, so a false result means the caller must check again
 * afterwards.
 */
package app.sync

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garnoro.close.R
import java.util.Date
import app.triggers.TriState
import app.callback.BaseFragment

class PermissionRequester(
    val appUserService: AppUserService
) {
    /**
     * A fragment without a context gets false with no user update and no request.
     */
    fun requestCameraPermission(fragment: Fragment): Boolean {
        fragment.context?.also { context ->
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
            ) {
                // The user is saved only when the stored state changes, so repeated checks on a
                // granted permission cause no writes.
                appUserService.appUser?.also { appUser ->
                    if (appUser.canAccessCamera != TriState.YES) {
                        appUser.canAccessCamera = TriState.YES
                        appUserService.updateAppUserWithContext(context, appUser)
                    }
                }
                return true
            } else {
                // With no loaded app user, nothing is recorded and neither the dialog nor the
                // system request appears.
                appUserService.appUser?.also { appUser ->
                    appUser.canAccessCamera = TriState.NO
                    appUser.askedForCameraPermission = Date()
                    appUserService.updateAppUserWithContext(context, appUser)
                    // The rationale dialog is used when the platform reports that an explanation
                    // should be shown. Otherwise the system prompt is requested straight away.
                    if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        androidx.appcompat.app.AlertDialog.Builder(context)
                            .setMessage(R.string.camera_request_permission)
                            .setPositiveButton(
                                R.string.allow,
                                PermissionDialogClickListener(fragment, 0)
                            )
                            .setNegativeButton(R.string.don_t_allow, DialogDismissListener(0))
                            .create()
                            .show()
                    } else {
                        // Request code 1 identifies the camera result in the fragment's
                        // permission-result callback.
                        fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), 1)
                    }
                }
            }

        }
        // Reached whenever access was not already granted, including when there is no context.
        return false
    }

    /**
     * Follows the same flow as the camera method, with the media flag and its own request code.
     */
    fun requestStoragePermission(baseFragment: BaseFragment): Boolean {
        baseFragment.context?.also { context ->
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                appUserService.appUser?.also { appUser ->
                    if (appUser.canAccessMedia != TriState.YES) {
                        appUser.canAccessMedia = TriState.YES
                        appUserService.updateAppUserWithContext(context, appUser)
                    }
                }
                return true
            } else {
                appUserService.appUser?.also { appUser ->
                    appUser.canAccessMedia = TriState.NO
                    // A refused storage permission also stamps when it was asked.
                    appUser.askedForReadExternalStoragePermission = Date()
                    appUserService.updateAppUserWithContext(context, appUser)
                    if (baseFragment.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        AlertDialog.Builder(baseFragment.context)
                            .setMessage(R.string.read_external_storage_allow_message)
                            .setPositiveButton(
                                R.string.allow,
                                FragmentClickListener(
                                    0,
                                    baseFragment
                                )
                            )
                            .setNegativeButton(R.string.don_t_allow, NoOpDialogListener(0))
                            .create()
                            .show()
                    } else {
                        // Request code 4 distinguishes the storage result from the camera
                        // request's code 1.
                        baseFragment.requestPermissions(
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                            4
                        )
                    }
                }
            }

        }
        return false
    }
}
