/*
 * Keeps the signed-in app user cached in memory and in the settings DAO, and sends its data and
 * device details to the user API. appUserFromDB fills the cache from the DAO on first use, while
 * update, fillLocalesAndSave and the methods built on them write the DAO and then the cache.
 * Several methods read only the cached appUser and do nothing when it, its userId or its apiToken
 * is missing. fetchHomeSpace hands the parts of one API response to the show, chat, invitation,
 * publisher and event type services. The update methods do their work on a GlobalScope IO
 * coroutine and call back on the main dispatcher.
 */
package app.sync

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.LocaleList
import android.provider.Settings
import androidx.core.content.edit
import com.garnoro.close.api.facade.UserApiFacade
import com.garnoro.close.model.transfer.AppUserTransfer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.preference.PreferenceManager
import app.model.AppUser
import failure.Failure
import app.dao.SettingsDao
import app.util.AppLog
import java.util.Locale
import app.model.ImageMeta
import app.triggers.ImageKey
import app.triggers.ImageType

class AppUserService (
    private val application: Application,
    val appUserDao: SettingsDao,
    private val showService: ShowService,
    private val chatService: ChatSyncManager,
    private val eventTypeService: EventTypeService,
    private val invitationService: InvitationRepository,
    val imageService: ImageService,
    private val publisherService: PublisherService,
    val userService: UserService,
    val userApiFacade: UserApiFacade
) {
    @JvmField
    var appUser: AppUser? = null

    /** [appUser], for the Java callers that read it through its getter. */
    fun getAppUser(): AppUser? = appUser

    /**
     * Checks the cache, then the DAO, and with no stored row inserts a new AppUser(0) and reads it
     * back. It runs under the instance lock so two first callers cannot both insert the row.
     */
    val appUserFromDB: AppUser?
        get() = synchronized(this) {
            if (appUser == null) {
                appUser = appUserDao.get()
                if (appUser == null) {
                    // The cache takes the re-read row, not the constructed object, so it holds
                    // whatever the DAO stored.
                    appUserDao.insert(AppUser(0))
                    appUser = appUserDao.get()
                }
            }
            appUser
        }


    /**
     * Loads the app user through userService from the database or the API. With no cached userId,
     * neither callback is called.
     */
    fun refreshUser(
        successCallBack: (Any) -> Unit,
        failureCallback: (Failure) -> Unit
    ) {
        val userId = appUser?.userId
        if (userId != null) {
            userService.getFromDbOrApiById(userId,
                UserResultHandler(
                    appUserService = this,
                    successCallBack = successCallBack,
                    failureCallback = failureCallback
                ), failureCallback)
        }
    }

    /**
     * Success adapter for refreshUser: it runs refreshUserSettings before passing the user on, so
     * the caller sees a refreshed record.
     */
    private class UserResultHandler(
        private val appUserService: AppUserService,
        private val successCallBack: (Any) -> Unit,
        private val failureCallback: (Failure) -> Unit) : (Any) -> Unit {
        override fun invoke(user: Any) {
            appUserService.refreshUserSettings()
            successCallBack(user)
        }
    }

    /**
     * On success, each section of the home space response replaces that service's list; chats also
     * receive the current cached appUser.
     */
    fun fetchHomeSpace(failureCallback: (Failure) -> Unit) {
        userApiFacade.getHomeSpace({ it ->
            val shows = it.shows
            showService.updateFullList(shows)
            chatService.updateFullList(it.chats, appUser)
            invitationService.updateListAs(it.invitations)
            val newList = it.publishers
            publisherService.updateList(newList)
            eventTypeService.updateList(it.eventTypeTranslations)
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
            // edit from core-ktx applies the change asynchronously by default, so the write does
            // not block this callback.
            sharedPreferences
                .edit {
                    putLong(
                        "com.garnoro.close.UNREAD_DISCOVERY_ITEMS",
                        it.unreadDiscoveryItems
                    )
                }
        }, failureCallback)
    }

    /**
     * Runs only when a cached user has a non-empty apiToken. The version has the form "name
     * (code)", e.g. versionName 1.2 with code 34 gives "1.2 (34)".
     */
    fun sendDeviceParameters(context: Context) {
        // A local copy keeps the null check and the later uses on the same object, even if the
        // field is reassigned.
        val appUser = this.appUser
        if (appUser != null && !appUser.apiToken.isNullOrEmpty()) {
            val pInfo: PackageInfo? = try {
                val packageManager: PackageManager = context.packageManager
                packageManager.getPackageInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                AppLog.logError("version not found", e)
                null
            }
            val version = if (pInfo != null) {
                String.format("%s (%d)", pInfo.versionName,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode else pInfo.versionCode)

            } else {
                "UNKNOWN"
            }
            // Settings.Global.getString returns null when the setting is absent, so deviceName can
            // be null.
            val deviceName = Settings.Global.getString(context.contentResolver,
                Settings.Global.DEVICE_NAME)

            // Both result callbacks are empty, so the outcome is not reported.
            userApiFacade.setDeviceParameters(appUser, version, deviceName, {}) {}
        }
    }

    /**
     * The lock covers only launching the coroutine. The DAO write, then the cache assignment,
     * happen later on IO, and callback runs on Main after both.
     */
    fun update(appUser: AppUser, callback: () -> Unit) {
        synchronized(this) { GlobalScope.launch(Dispatchers.IO) {
                appUserDao.update(appUser)
                this@AppUserService.appUser = appUser
                withContext(Dispatchers.Main) { callback() }
        } }
    }

    /**
     * Order matters: fillLocalesAndSave stores tempAppUser in the cache, so the following
     * refreshUserSettings and sendAppUser act on the new user and its languages.
     */
    fun updateAndSendAppUserToApi(tempAppUser: AppUser, callback: () -> Unit) {
        synchronized(this) {
            GlobalScope.launch(Dispatchers.IO) {
                fillLocalesAndSave(tempAppUser)

                refreshUserSettings()

                sendAppUser()

                withContext(Dispatchers.Main) { callback() }
            }
        }
    }

    /**
     * Stores the device language tags in preferredLanguages, e.g. "en-US,de-DE" becomes ["en-US", "de-DE"], and
     * updates both the DAO and the cache.
     */
    fun fillLocalesAndSave(it: AppUser) {
        val locale: Locale
        val languages: List<String>
        // From API 24 (N) every default locale is kept in priority order; earlier versions supply
        // only the single default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locales = LocaleList.getDefault()
            languages = locales.toLanguageTags().split(",")
        } else {
            // language code of the user, using language tags defined in RFC
            // 5646.
            locale = Locale.getDefault()
            languages = listOf(locale.toLanguageTag())
        }
        it.preferredLanguages = languages
        appUserDao.update(it)
        // The cache is set after the DAO write, so a reader of appUser sees a saved state.
        appUser = it
    }

    /** Fetches the users related to the app user and syncs each into the database. */
    fun getRelatedUsers(failureCallback: (Failure) -> Unit) {
        userApiFacade.getRelatedUsers({ users ->
            users.forEach { userService.syncUser(it) }
        }, failureCallback)
    }

    /** Loads the app user's profile image; with no app user id the result is no image. */
    fun loadAppUserImage(successCallBack: (ImageMeta?) -> Unit, failureCallback: (Failure) -> Unit) {
        val userId = appUser?.userId
        if (userId != null) {
            imageService.fetchLatestImage(ImageKey(ImageType.USER_PROFILE, userId), null, successCallBack, failureCallback)
        } else {
            successCallBack(null)
        }
    }

    /**
     * Asks userService to delete and update the record for the cached userId; without a userId
     * nothing happens.
     */
    fun refreshUserSettings() {
        val userId = appUser?.userId
        if (userId != null) {
            userService.deleteAndUpdateUser(userId)
        }
    }

    /**
     * sendDeviceParameters runs with the user still cached, before update stores the new one.
     * sendAppUser runs in update's callback on Main, after the new user is cached, so the new data
     * is sent.
     */
    fun updateAppUserWithContext(context: Context, appUser: AppUser) {
        synchronized(this) { GlobalScope.launch(Dispatchers.IO) {
            sendDeviceParameters(context)
            update(appUser) {
                sendAppUser()
            }
        } }
    }

    /**
     * Sends nothing unless a token exists and userId, nickname and preferredLanguages are all
     * non-null; a missing publicId is sent as an empty string. The answer's publicId is stored
     * (AppUserTransferCallback).
     */
    fun sendAppUser() {
        // A local copy, so the checks and the transfer fields all read one object.
        val currentUser = appUser
        if (currentUser != null && !currentUser.apiToken.isNullOrEmpty()) {
            currentUser.run {
                val userId = currentUser.userId
                val nickname = currentUser.nickname
                val preferredLanguages = currentUser.preferredLanguages
                if (userId != null && nickname != null && preferredLanguages != null) {
                    userApiFacade.setAppUser(
                        AppUserTransfer(
                            id = userId,
                            nickname = nickname,
                            dateOfBirth = dateOfBirth,
                            countryCode = countryCode,
                            phoneNumberCountryCode = phoneNumberCountryCode,
                            phoneNumber = phoneNumber,
                            preferredLanguages = preferredLanguages,
                            publicId = publicId ?: ""
                        ), AppUserTransferCallback(this@AppUserService)) {}
                }
            }
        }
    }
}
