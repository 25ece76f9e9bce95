/*
 * Holds the settings screen's state: services taken from the application graph at construction,
 * MutableLiveData for the profile image, loading, deleting and error states, and a cache of
 * profile images by ImageKey. processImageFromCamera converts the captured photo on an IO
 * coroutine, posts isLoading true and uploads it; SaveProfilePhotoAction then fetches the stored
 * image while ProfileUpdateFailureHandler takes errors, and both paths clear isLoading. Received
 * images pass through ProfileUpdateListener, which fills the cache and publishes to userProfile.
 */
package settings

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData as y_2
import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

import app.di.AppComponentImpl
import app.model.AppUser
import app.model.ImageMeta
import app.sync.AppUserService
import app.sync.PermissionRequester
import app.triggers.ImageKey
import app.util.AppLog
import app.camera.CameraUtils

import com.garnoro.close.CloseApplication
import com.garnoro.close.utils.LogForCrashlyticsException

import java.util.HashMap

import base.BaseViewModel

/**
 * View model of the settings screen, holding the [AppUser], its profile image and the
 * screen's loading, deleting and error states.
 */
class SettingsViewModel(application: Application) : BaseViewModel(application) {

    lateinit var appUserService: AppUserService
    lateinit var permissionService: PermissionRequester
    lateinit var currentUser: LiveData<AppUser>

    /**
     * MutableLiveData under an import alias; background code must use postValue, while value and
     * setValue belong to the main thread.
     */
    var errorMessage = y_2<String>()
    var userProfile = y_2<ImageMeta>()
    var isLoading = y_2<Boolean>()
    var isDeleting = y_2<Boolean>()

    /**
     * Filled by ProfileUpdateListener; the fragment checks it to avoid reloading an image it
     * already has.
     */
    val profilesById = HashMap<ImageKey, ImageMeta>()
    val profileUpdateListener = ProfileUpdateListener()

    init {
        // The cast throws ClassCastException if the graph is another type; all three lateinit
        // fields are set here, so they are ready after construction.
        val injected = CloseApplication.graph as AppComponentImpl
        appUserService = injected.coreService.get()
        permissionService = injected.permissionRequester()
        currentUser = appUserService.appUserDao.observeSettings() as LiveData<AppUser>
    }

    /**
     * Converts the captured camera image to Base 64 and uploads it as the user's profile photo.
     */
    fun processImageFromCamera() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val image64 = CameraUtils.capturedImageToBase64(
                    getApplication<Application>()
                )
                // A null result means the conversion failed; an error is posted and isLoading is
                // never set, so nothing needs to clear it.
                if (image64 != null) {
                    isLoading.postValue(true)
                    val onFailure = ProfileUpdateFailureHandler(this@SettingsViewModel)
                    val onSaved = SaveProfilePhotoAction(this@SettingsViewModel, onFailure)
                    appUserService.userApiFacade.setUserProfilePhoto(
                        image64,
                        onSaved,
                        onFailure)
                } else {
                    AppLog.logException(LogForCrashlyticsException("Getting image capture and convert to Base 64", null))
                    errorMessage.postValue("Error in processing picture (Resizing)")
                }
            } catch ( e: OutOfMemoryError ){
                AppLog.logError("Getting image capture and convert to Base 64 - OutOfMemoryError", e)
                AppLog.logError("Getting image capture and convert to Base 64 - OutOfMemoryError", e)
                errorMessage.postValue("Error in processing picture (Out Of Memory)")
            }
        }
    }

    /**
     * Caches a received profile image by its key and publishes it to [userProfile].
     */
    inner class ProfileUpdateListener : (ImageMeta?) -> Unit {
        override fun invoke(image: ImageMeta?) {
            // setValue is main-thread only, so this must run on the main thread; a null image
            // clears userProfile and leaves the cache as it is.
            isLoading.value = false
            image?.run {
                profilesById[imageKey] = image
                userProfile.value = image
            } ?: userProfile.setValue(null)
        }
    }
}
