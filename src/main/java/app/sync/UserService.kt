/*
 * Syncs users between the local database and the user API. Lookups read userDao first and fall
 * back to userApiFacade. Writes run on the IO dispatcher in GlobalScope, so callers neither block
 * nor learn when the writes end. Profile images are fetched through imageService only for users
 * with a profile-image update time.
 */
package app.sync

import app.dao.TrainingPlanDao
import app.model.ImageMeta
import app.model.User
import app.triggers.ImageKey
import app.triggers.ImageType
import app.util.AppLog
import com.garnoro.close.api.facade.UserApiFacade
import failure.Failure
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserService
@Inject
constructor(
    val userDao: TrainingPlanDao,
    val imageService: ImageService,
    val userApiFacade: UserApiFacade
) {

    fun syncUser(user: User) {
        GlobalScope.launch(Dispatchers.IO) {
            insertOrUpdateContinuation(user)
        }
    }

    /** Syncs the user into the database and loads its profile image into the callbacks. */
    fun syncUser(user: User, successCallBack: (ImageMeta?) -> Unit, failureCallback: (Failure) -> Unit) {
        // The image load starts without waiting for the database write launched here.
        syncUser(user)
        loadProfileImage(user, successCallBack, failureCallback)
    }

    fun loadProfileImage(user: User, successCallBack: (ImageMeta?) -> Unit, failureCallback: (Failure) -> Unit) {
        // No update time means no image, so success is reported with null instead of a fetch.
        if (user.userProfileImageUpdatedAt != null) {
            val imageKey = ImageKey(ImageType.USER_PROFILE, user.userId)
            imageService.fetchLatestImage(imageKey, null, successCallBack, failureCallback)
        } else {
            successCallBack.invoke(null)
        }
    }


    fun getFromDbOrApiById(id: Long, successCallback: (User) -> Unit, failureCallback: (Failure) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val userFromDb = userDao.findById(id)

            // The database read runs on IO, and the switch to Main happens before either the API
            // request or the success callback for a stored user. A user fetched from the API is
            // passed on but not stored here.
            withContext(Dispatchers.Main) {
                if (userFromDb == null) {
                    userApiFacade.getUser(id, { user ->
                        successCallback.invoke(user)
                    }, failureCallback)
                } else {
                    successCallback.invoke(userFromDb)
                }
            }
        }
    }

    /**
     * Makes sure the users are in the database: each id that has no row there is fetched from the
     * API and stored. Runs its database reads on the calling (worker) thread.
     */
    fun getFromDbOrApiById(ids: List<Long>) {
        for (id in ids) {
            if (userDao.findById(id) == null) {
                // A fetched user is stored through syncUser. A failed fetch is only logged, so the
                // loop goes on with the next id.
                userApiFacade.getUser(id, { syncUser(it) }, { AppLog.log("getUser $id failed: $it") })
            }
        }
    }

    fun deleteAndUpdateUser(userId: Long) {
        GlobalScope.launch(Dispatchers.IO) {
            DeleteAndUpdateUserAction(this@UserService, userId)()
        }
    }
}
