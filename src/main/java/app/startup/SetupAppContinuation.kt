package app.startup

import android.content.Intent
import app.model.EventTypeTranslation
import app.util.ShowUtils
import com.garnoro.close.CloseApplication
import com.garnoro.close.application.BackgroundService
import com.garnoro.close.application.QueueRunnerService
import com.garnoro.close.model.transfer.EventTypeTranslationKey

/**
 * The work CloseApplication.onCreate launches off the main thread: load (or create) the app user
 * and take its API token for the requests, fill the event type translations from the database,
 * tell the server about the device when the user is registered, and start the background and
 * queue services.
 */
class SetupAppContinuation(private val application: CloseApplication) {

    suspend fun invoke() {
        val appUserService = application.config
        // Reading it loads the stored app user, inserting the single row on a first start.
        val appUser = appUserService.appUserFromDB
        // The requests and the socket carry the signed-in user's API token (none before sign-in).
        ShowUtils.emptyValue = appUser?.apiToken ?: ""

        val eventTypeService = application.settings
        eventTypeService.eventTypeMap = eventTypeService.eventTypeDao.getAll().orEmpty()
            .filterNotNull()
            .associate { t: EventTypeTranslation -> EventTypeTranslationKey(t.eventType, t.label) to t.translation }
            .toMutableMap()

        if (appUser?.apiToken != null) {
            appUserService.sendDeviceParameters(application)
        }

        application.startService(Intent(application, BackgroundService::class.java))
        application.startService(Intent(application, QueueRunnerService::class.java))
    }
}
