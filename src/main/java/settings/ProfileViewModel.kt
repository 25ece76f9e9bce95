/*
 * Fragment-scoped ViewModel that fetches the permission requester from the application graph at
 * creation, for ProfileCameraFragment.
 */
package settings

import android.app.Application
import base.BaseViewModel
import com.garnoro.close.CloseApplication
import app.di.AppComponentImpl
import app.sync.PermissionRequester as PermissionService

class ProfileViewModel(
    app: Application
) : BaseViewModel(app) {

    lateinit var permissionService: PermissionService

    init {
        permissionService = (CloseApplication.graph as AppComponentImpl).permissionRequester()
    }
}
