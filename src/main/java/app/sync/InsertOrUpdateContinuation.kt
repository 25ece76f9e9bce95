/*
 * Inserts or updates one user by userId and keeps its cached profile image in step. A new user
 * gets its image fetched. A changed user is updated, and its image is deleted and fetched again
 * only when userProfileImageUpdatedAt differs.
 */
package app.sync

import app.model.User
import app.triggers.ImageKey
import app.triggers.ImageType

internal fun UserService.insertOrUpdateContinuation(user: User) {
    val imageType = ImageType.USER_PROFILE
    val existingUser = userDao.findById(user.userId)

    if (existingUser != null) {
        // An equal stored user causes no write and no image work.
        if (existingUser != user) {
            userDao.update(user)
            if (existingUser.userProfileImageUpdatedAt != user.userProfileImageUpdatedAt) {
                val imageKey = ImageKey(imageType, user.userId)
                imageService.deleteImageData(imageKey)
                imageService.fetchImageIfNotCached(imageKey, null)
            }
        }
    } else {
        userDao.insert(user)
        val imageKey = ImageKey(imageType, user.userId)
        imageService.fetchImageIfNotCached(imageKey, null)
    }
}
