package com.garnoro.close.application

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.garnoro.close.CloseApplication
import java.util.Timer
import app.tasks.PreloadTask
import app.di.AppComponentImpl
import app.sync.ChatSocketState
import app.sync.GeofenceService
import app.sync.PhotoFilterService
import app.sync.PreloadedChatMessageScheduler
import app.sync.SocketConnectErrorListener
import app.sync.SocketConnectListener
import app.sync.SocketDisconnectListener
import app.sync.SocketExceptionListener
import app.sync.ChatUpdatedListener
import app.util.AppLog
import app.util.ShowUtils
import tc.RemoteConfig

/**
 * Long-lived service that runs the preload timer and owns the chat socket; START_STICKY asks the
 * system to recreate it after it is killed.
 */
class BackgroundService : Service() {

    companion object {
        /**
         * Volatile so the start guard in onStartCommand sees writes made on other threads.
         */
        @Volatile
        var running: Boolean = false

        var startTime: Long = 0L
    }

    private val failureLogger = FailureLogger()

    private lateinit var chatStore: RemoteConfig
    private lateinit var socketService: ChatSocketState
    private lateinit var preloadedChatMessageService: PreloadedChatMessageScheduler
    private lateinit var geofenceService: GeofenceService
    private lateinit var notificationService: PhotoFilterService

    private var timer: Timer? = null
    private var timerTask: PreloadTask? = null

    /**
     * Dependencies come from the application graph at construction, so CloseApplication.graph must
     * already be set when the service is created.
     */
    init {
        val graph = CloseApplication.graph as AppComponentImpl
        chatStore = graph.settingsRepository.get()
        socketService = graph.permissionChecker.get()
        preloadedChatMessageService = graph.contactSync.get()
        geofenceService = graph.createGeofenceService()
        notificationService = PhotoFilterService(
            eventChatRepository = graph.surveyStore.get(),
            eventChatApiService = graph.photoFilterApi.get(),
            meetingRepository = graph.createMeetingRepository()
        )
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        // Cleared first so a later start command sets the timer and socket up again.
        running = false

        AppLog.log("stopTimer")

        // The task and timer are both cancelled and dropped so no tick runs after the service is
        // gone.
        timerTask?.cancel()
        timerTask = null
        timer?.cancel()
        timer = null

        // closes the socket on its event thread
        socketService.socket?.let { zg.a_2.a(rg.p_2(it)) }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // onStartCommand runs on every start request; the flag keeps the timer and socket from
        // being created twice.
        if (!running) {
            running = true

            timer = Timer()
            val task = PreloadTask(this@BackgroundService)
            timerTask = task
            // Starts immediately and then fires every 1000 ms.
            timer?.schedule(task, 0L, 1000L)

            try {
                val options = rg.c_2.a_2()
                // Restricts the transport to websocket only.
                options.l = arrayOf("websocket")
                options.q = hashMapOf("token" to ShowUtils.emptyValue)

                socketService.socket = rg.c_2.a(options)
                // All listeners are registered before the socket is opened so no early event is
                // missed.
                socketService.socket?.c("connect", SocketConnectListener(socketService))
                socketService.socket?.c(
                    "disconnect",
                    SocketDisconnectListener(socketService)
                )
                socketService.socket?.c(
                    "connect_error",
                    SocketConnectErrorListener()
                )
                socketService.socket?.c("exception", SocketExceptionListener())

                socketService.socket?.c("chat_message", ChatUpdatedListener(socketService, this))

                // opens the socket on its event thread
                socketService.socket?.let { zg.a_2.a(rg.n_2(it)) }
            } catch (ex: Exception) {
                AppLog.logError("Socket IO could not be started", ex)
            }
        }

        return START_STICKY
    }
}
