package com.garnoro.close.application

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.garnoro.close.CloseApplication
import app.tasks.QueueRunnerTask
import app.di.AppComponentImpl
import app.sync.QueueProcessor
import java.util.Timer
import app.util.AppLog

/**
 * Service that drives the queue processor on a repeating timer.
 */
class QueueRunnerService : Service() {

    companion object {
        @Volatile
        var running: Boolean = false
    }

    internal lateinit var queueService: QueueProcessor
    private var timer: Timer? = null
    private var queueTimerTask: QueueRunnerTask? = null

    init {
        val graph = CloseApplication.graph as AppComponentImpl
        queueService = graph.geofenceSync.get()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        running = false

        AppLog.log("stopTimer")
        queueTimerTask?.cancel()
        queueTimerTask = null

        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Repeated start requests are ignored while the service is already running.
        if (!running) {
            running = true

            // The timer is created only in the completion callback, so periodic runs begin after
            // the first queue items are processed.
            queueService.processFirstQueueItems {
                timer = Timer()
                val task = QueueRunnerTask(this@QueueRunnerService)
                queueTimerTask = task
                // Runs immediately and then every 3000 ms.
                timer?.schedule(task, 0L, 3000L)
            }
        }

        return START_STICKY
    }
}
