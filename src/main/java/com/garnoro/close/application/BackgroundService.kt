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
import app.sync.PhotoFilterRepository
import app.sync.PreloadedChatMessageScheduler
import app.sync.SocketConnectErrorListener
import app.sync.SocketConnectListener
import app.sync.SocketDisconnectListener
import app.sync.SocketExceptionListener
import app.sync.ChatUpdatedListener
import app.util.AppLog
import app.util.ShowUtils
import app.tasks.CloseConfig
import config.RemoteConfig
import io.socket.client.IO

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

        /** When the last preload ran (ms); 0 makes the next tick preload at once. */
        @Volatile
        var lastPreloadTime: Long = 0L
    }

    private val failureLogger = FailureLogger()

    internal lateinit var chatStore: RemoteConfig
    private lateinit var socketService: ChatSocketState
    internal lateinit var preloadedChatMessageService: PreloadedChatMessageScheduler
    internal lateinit var geofenceService: GeofenceService
    internal lateinit var notificationService: PhotoFilterRepository

    private var timer: Timer? = null
    private var timerTask: PreloadTask? = null

    /**
     * Dependencies come from the application graph at construction, so CloseApplication.graph must
     * already be set when the service is created.
     */
    init {
        val graph = CloseApplication.graph as AppComponentImpl
        chatStore = graph.analyticsTracker.get()
        socketService = graph.chatSocketState.get()
        preloadedChatMessageService = graph.contactSync.get()
        geofenceService = graph.geofenceService()
        notificationService = PhotoFilterRepository(
            photoFilterDao = graph.surveyStore.get(),
            photoFilterApiFacade = graph.photoFilterApi.get(),
            queueManager = graph.imageService()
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
        socketService.socket?.disconnect()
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
                val options = IO.Options()
                // Restricts the transport to websocket only.
                options.transports = arrayOf("websocket")
                options.auth = hashMapOf("token" to ShowUtils.emptyValue)

                socketService.socket = IO.socket(CloseConfig().socketUrl, options)
                // All listeners are registered before the socket is opened so no early event is
                // missed.
                socketService.socket?.on("connect", SocketConnectListener(socketService))
                socketService.socket?.on(
                    "disconnect",
                    SocketDisconnectListener(socketService)
                )
                socketService.socket?.on(
                    "connect_error",
                    SocketConnectErrorListener()
                )
                socketService.socket?.on("exception", SocketExceptionListener())

                socketService.socket?.on("chat_message", ChatUpdatedListener(socketService, this))

                // opens the socket on its event thread
                socketService.socket?.connect()
            } catch (ex: Exception) {
                AppLog.logError("Socket IO could not be started", ex)
            }
        }

        return START_STICKY
    }
}
