package app.tasks

import app.di.AppComponentImpl
import app.sync.GeofenceDataHandler
import app.sync.InsertPreloadedMessages
import app.sync.PhotoFilterListHandler
import com.garnoro.close.CloseApplication
import com.garnoro.close.application.BackgroundService
import com.garnoro.close.application.FailureLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.TimerTask

/**
 * BackgroundService's 1 s tick. Once per "preloadedTimerIntervalMsAndroid" (Remote Config, 30 s by
 * default), or at once after lastPreloadTime was reset to 0, it fetches the preloaded chat messages
 * (stored, their alarms set), the geofences (registered with the device) and the photo filters.
 */
class PreloadTask(private val service: BackgroundService) : TimerTask() {

    private val failureLogger = FailureLogger()

    override fun run() {
        val now = System.currentTimeMillis()
        val interval = service.chatStore.getLong("preloadedTimerIntervalMsAndroid")
        if (BackgroundService.lastPreloadTime != 0L && now - BackgroundService.lastPreloadTime < interval) return
        // Stamped before the calls, so the next ticks don't fetch again while these are running.
        BackgroundService.lastPreloadTime = now

        val graph = CloseApplication.graph as AppComponentImpl
        val scheduler = service.preloadedChatMessageService
        scheduler.preloadedChatMessageApiFacade.getPreloadedChatMessages({ messages ->
            GlobalScope.launch(Dispatchers.IO) {
                InsertPreloadedMessages(messages, scheduler, failureLogger).run()
                scheduler.scheduleAlarms(service, messages)
            }
        }, failureLogger)

        graph.geofenceApi.get().getGeofences(GeofenceDataHandler(service.geofenceService, service), failureLogger)

        val photoFilters = service.notificationService
        photoFilters.photoFilterApiFacade.getPhotoFilters(PhotoFilterListHandler(photoFilters, failureLogger), failureLogger)
    }
}
