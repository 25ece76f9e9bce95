/*
 * Deletes the stored profile image data of one user.
 */
package app.sync

import app.triggers.ImageKey
import app.triggers.ImageType

class DeleteAppUserImageCoroutine(
        private val userId: Long?,
        private val appUserService: AppUserService) {

    fun invokeSuspend() {
        // userId must be non-null here; a null throws NullPointerException before anything is
        // deleted.
        val key = ImageKey(type = ImageType.USER_PROFILE, id = userId!!)
        appUserService.imageService.deleteImageData(key)
    }
}
